/*
 * Shows a floating overlay with live battery current, CPU usage, frame rate and memory figures for
 * the app's own process, and sets up the other debug services at startup. init must run first. It
 * stores the Application and builds the hidden overlay. On a background thread it then tries to
 * open the command connection and, whatever the result, starts a single-thread scheduler that
 * polls every 700 ms. Each tick samples the enabled metrics off the main thread and posts every
 * view change through a main-looper Handler. The overlay is visible only while the connection
 * succeeded and at least one of the four enable flags is true.
 */
package com.brivitro.framework.zmas.debug;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitro.framework.zmas.R;
import com.brivitro.framework.zmas.ZMASScan;
import com.brivitro.framework.zmas.app.ApplicationManager;
import com.brivitro.framework.zmas.base.cmd.BackgroundExecutor;
import com.brivitro.framework.zmas.base.cmd.CmdTools;
import com.brivitro.framework.zmas.base.cmd.SPService;
import com.brivitro.framework.zmas.base.net.interceptor.stetho.NetworkReporterImpl;
import com.brivitro.framework.zmas.base.util.AppUtil;
import com.brivitro.framework.zmas.base.util.BatteryUtil;
import com.brivitro.framework.zmas.base.util.CpuUtil;
import com.brivitro.framework.zmas.base.util.FpsUtil;
import com.brivitro.framework.zmas.base.util.LogPrintUtil;
import com.brivitro.framework.zmas.base.util.MemUtils;
import com.brivitro.framework.zmas.debug.floating.FloatTool;
import com.brivitro.framework.zmas.debug.floating.FloatWindow;
import com.brivitro.framework.zmas.debug.floating.ViewStateListener;

import java.text.DecimalFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ZDebugManager {

    private static ZDebugManager zDebugManager;
    /**
     * Single thread, so polling ticks never overlap and the metric samples of one tick run one
     * after another.
     */
    private final ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    /**
     * Every change to propretyView goes through this handler, because the sampling runs on the
     * scheduler thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DecimalFormat decimalFormat = new DecimalFormat();
    private String appKey;

    private Application application;
    /**
     * Written by the background connection task in init and read by each tick and by the window
     * listener; it stays false until that task succeeds, and the overlay stays hidden meanwhile.
     */
    private boolean cmdSuccess;
    private boolean batteryEnable;
    private boolean cpuEnable;
    private boolean fpsEnable;
    private boolean memEnable;

    private View propretyView;

    private ZDebugManager() {
        // Two fixed decimals: 12.3456 shows as "12.35" and 3 as "3.00".
        decimalFormat.applyPattern("0.00");
    }

    public static ZDebugManager getInstance() {
        if (zDebugManager == null) {
            synchronized (ZDebugManager.class) {
                if (zDebugManager == null) {
                    zDebugManager = new ZDebugManager();
                }
            }
        }
        return zDebugManager;
    }

    /**
     * Order matters: application must be stored and FloatTool set up before initPropretyView
     * inflates and registers the overlay. Each call builds another overlay window and, once its
     * connection task ends, schedules another polling task.
     */
    public void init(Application application, String appKey) {
        this.application = application;
        this.appKey = appKey;
        SPService.init(application);
        NetworkReporterImpl.getInstance().openReporter(true);

        FloatTool.getInstance().init(application);
        FloatTool.getInstance().setFloat(application);

        initPropretyView();

        // 连接cmd命令的adb执行接口
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    cmdSuccess = CmdTools.generateConnection();
                    LogPrintUtil.e("Lego_ZMAS_ZTest", "连接adb接口:" + cmdSuccess);
                } catch (Exception e) {
                    LogPrintUtil.e("Lego_ZMAS_ZTest", "连接adb异常:" + e.getMessage());
                } finally {
                    // In finally so polling starts even when the connection attempt throws; in
                    // that case every tick takes the hide branch because cmdSuccess stays false.
                    getPropertyInfo();
                }
            }
        });

        // 加载扫码功能
        ZMASScan.init(application);
    }

    public String getAppKey() {
        return appKey;
    }

    private void initPropretyView() {
        // Inflated without a parent and kept hidden until a tick or a show/hide callback applies
        // the visibility rule.
        propretyView = LinearLayout.inflate(application, R.layout.window_zmas_sdk_test_property_layout, null);
        propretyView.setVisibility(View.GONE);
        FloatWindow.with(application)
                .setView(propretyView)
                .setY(5)
                .setTag("proprety_window_tag")
                .setViewStateListener(new ViewStateListener() {
                    @Override
                    public void onPositionUpdate(int x, int y) {
                        // do nothing
                    }

                    @Override
                    public void onShow() {
                        // Show and hide both reapply the polling loop's rule, so showing the
                        // window cannot reveal the overlay while the connection failed or no
                        // metric is enabled.
                        propretyView.setVisibility(cmdSuccess &&
                                (batteryEnable || cpuEnable || fpsEnable || memEnable) ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onHide() {
                        propretyView.setVisibility(cmdSuccess &&
                                (batteryEnable || cpuEnable || fpsEnable || memEnable) ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onDismiss() {
                        // do nothing
                    }

                    @Override
                    public void onMoveAnimStart() {
                        // do nothing
                    }

                    @Override
                    public void onMoveAnimEnd() {
                        // do nothing
                    }

                    @Override
                    public void onBackToDesktop() {
                        // do nothing
                    }
                }).build();
    }

    // 定时获取属性值
    private void getPropertyInfo() {
        // First tick 700 ms after start, then every 700 ms; a tick that runs long delays the next
        // one rather than running alongside it.
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (cmdSuccess && (batteryEnable || cpuEnable || fpsEnable || memEnable)) {
                    // Each row's visibility is recomputed from its flag on every tick, so a setter
                    // call shows up within about 700 ms.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            propretyView.setVisibility(View.VISIBLE);
                            propretyView.findViewById(R.id.llBattery).setVisibility(batteryEnable ? View.VISIBLE : View.GONE);
                            propretyView.findViewById(R.id.llCpu).setVisibility(cpuEnable ? View.VISIBLE : View.GONE);
                            propretyView.findViewById(R.id.llFps).setVisibility(fpsEnable ? View.VISIBLE : View.GONE);
                            propretyView.findViewById(R.id.llMem).setVisibility(memEnable ? View.VISIBLE : View.GONE);
                        }
                    });

                    if (batteryEnable) {
                        // Sampled on the scheduler thread; only the finished text crosses to the
                        // main thread.
                        float current = BatteryUtil.getCurrentByAm(application);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                TextView tvBattery = propretyView.findViewById(R.id.tvBattery);
                                tvBattery.setText(current + "mA");
                            }
                        });
                    }
                    if (cpuEnable) {
                        int appId = Process.myPid();
                        // Only this process's pid is passed, so cpus[0] holds its value.
                        final float[] cpus = CpuUtil.getCurrent(new int[]{appId});
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                TextView tvCpus = propretyView.findViewById(R.id.tvCpu);
                                tvCpus.setText(decimalFormat.format(cpus[0]) + "%");
                            }
                        });
                    }
                    if (fpsEnable) {
                        // The top activity's class name is read again on each tick, so the figure
                        // follows whichever activity is in front, together with this process and
                        // package.
                        final int fps = FpsUtil.loadFpsDataForProc(ApplicationManager.getInstance().getTopActivity().getClass().getName(),
                                AppUtil.getProcessName(), AppUtil.getPackageName());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                TextView tvCpus = propretyView.findViewById(R.id.tvFps);
                                tvCpus.setText(fps + "fps");
                            }
                        });

                    }
                    if (memEnable) {
                        int appId = Process.myPid();
                        // memes[0] is labelled pss and memes[1] private dirty. Each is divided by
                        // 1024 as a long before formatting, so 153700 becomes 150 and shows as
                        // "150.00".
                        final long[] memes = MemUtils.getCurrent(application, appId);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                TextView tvCpus = propretyView.findViewById(R.id.tvMem);
                                tvCpus.setText("pss:" + decimalFormat.format(memes[0] / 1024) + "MB/priavteDirty:" + decimalFormat.format(memes[1] / 1024) + "MB");
                            }
                        });
                    }
                } else {
                    // Taken on every tick while the rule fails, so switching all flags off hides
                    // the overlay within one period.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            propretyView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }, 700, 700, TimeUnit.MILLISECONDS);
    }

    /**
     * Null until init has run.
     */
    public Application getApplication() {
        return application;
    }

    public boolean isCmdSuccess() {
        return cmdSuccess;
    }


    public boolean isBatteryEnable() {
        return batteryEnable;
    }

    /**
     * The setters only flip flags; the next tick picks up the change and nothing redraws
     * immediately.
     */
    public void batteryEnable(boolean batteryEnable) {
        this.batteryEnable = batteryEnable;
    }

    public boolean isCpuEnable() {
        return cpuEnable;
    }

    public void cpuEnable(boolean cpuEnable) {
        this.cpuEnable = cpuEnable;
    }

    public boolean isFpsEnable() {
        return fpsEnable;
    }

    public void fpsEnable(boolean fpsEnable) {
        this.fpsEnable = fpsEnable;
    }

    public boolean isMemEnable() {
        return memEnable;
    }

    public void memEnable(boolean memEnable) {
        this.memEnable = memEnable;
    }
}
