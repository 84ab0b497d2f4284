/*
 * Takes one performance sample for the test run named by appKey and id, and posts it to the
 * consumption test host. The constructor makes sure the per-key and per-id screenshot folders
 * exist under ZTestManager.SAVE_PATH. run posts a screenshot task to the main thread, reads fps,
 * memory, CPU and traffic for this process on the calling thread, adds the sample to
 * ZTestManager's history, and uploads it. The screenshot and the upload proceed independently, so
 * either may finish first.
 */
package com.brivitro.framework.zmas.test;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.brivitro.framework.network.ZNet;
import com.brivitro.framework.network.callback.Callback;
import com.brivitro.framework.zmas.app.ApplicationManager;
import com.brivitro.framework.zmas.base.net.NetHelper;
import com.brivitro.framework.zmas.base.net.bean.Response;
import com.brivitro.framework.zmas.base.util.AppUtil;
import com.brivitro.framework.zmas.base.util.CpuUtil;
import com.brivitro.framework.zmas.base.util.FileUtil;
import com.brivitro.framework.zmas.base.util.FpsUtil;
import com.brivitro.framework.zmas.base.util.GsonUtil;
import com.brivitro.framework.zmas.base.util.LogPrintUtil;
import com.brivitro.framework.zmas.base.util.MemUtils;
import com.brivitro.framework.zmas.base.util.NetUtils;
import com.brivitro.framework.zmas.base.util.ScreenUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据上报线程
 */
public class UpLoadRunnable implements Runnable {

    /**
     * 性能测试类型
     */
    private static final String TEST_TYPE = "test";

    private static final String CONTENT_TYPE = "performance";

    private final String appKey;

    private final long id;

    /**
     * Bound to the main looper, so the screenshot task runs on the UI thread whichever thread
     * executes run.
     */
    private final Handler handler;

    public UpLoadRunnable(String appKey, long id) {
        this.appKey = appKey;
        this.id = id;
        handler = new Handler(Looper.getMainLooper());

        // 如果存放截图的文件夹不存在就新建一个
        File file = new File(ZTestManager.SAVE_PATH + File.separator + appKey);
        // mkdir creates a single level, so the appKey folder must exist before the id folder below
        // it can be made.
        if (!file.exists()) {
            file.mkdir();
        }
        file = new File(ZTestManager.SAVE_PATH + File.separator + appKey + File.separator + id);
        if (!file.exists()) {
            file.mkdir();
        }
    }

    @Override
    public void run() {
        // 1.保存当前页面的截图
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The top activity is read when the posted task runs, which can be after run has
                // already returned.
                Activity activity = ApplicationManager.getInstance().getTopActivity();
                Bitmap bitmap = ScreenUtil.screenShotWithoutStatusBar(activity);
                Bitmap compressed = FileUtil.compressBitmap(bitmap, .3f);
                // Each file is named by the current time in milliseconds, so successive samples
                // for the same id land side by side instead of replacing one another.
                String path = FileUtil.saveBitmap(compressed, ZTestManager.SAVE_PATH + File.separator + appKey + File.separator
                    + id, System.currentTimeMillis() + ".png", 20);
                LogPrintUtil.d("Lego_ZMAS_ZTest", "应用页面保存地址：" + path);
            }
        });

        // The envelope carries appKey and type, and the content map is serialised into a JSON
        // string, so the posted body holds JSON nested as a string.
        Map<String, Object> params = new HashMap<>(3);
        // 每一次性能测试跟应用关联
        params.put("appKey", appKey);
        params.put("type", TEST_TYPE);
        // 每一个测试有唯一的id跟它对应
        Map<String, Object> content = new HashMap<>(3);
        content.put("appKey", appKey);
        content.put("id", id);

        // 性能测试内容
        Map<String, Object> performance = new HashMap<>(4);
        ///// 2.fps
        performance.put("fps", FpsUtil.loadFpsDataForProc(
            ApplicationManager.getInstance().getTopActivity().getClass().getName(), AppUtil.getProcessName(),
            AppUtil.getPackageName()));
        ///// 3.内存
        long[] memory = MemUtils.getCurrent(ApplicationManager.getInstance().getApplication(), Process.myPid());
        LogPrintUtil.d("Lego_ZMAS_ZTest", "内存信息：" + GsonUtil.toJson(memory));
        // Only element 1 of the memory array is sent, divided by 1024 with integer division; for
        // example, 204800 becomes 200.
        performance.put("memory", memory[1] / 1024);
        ///// 4.cpu
        float[] cpus = CpuUtil.getCurrent(new int[] {Process.myPid()});
        LogPrintUtil.d("Lego_ZMAS_ZTest", "CPU信息：" + GsonUtil.toJson(cpus));
        // Only the first value is sent, matching the single pid passed in.
        performance.put("cpu", cpus[0]);
        ///// 5.net
        Map<String, Object> net = new HashMap<>(2);
        float[] flows = NetUtils.getCurrent(new int[] {Process.myPid()});
        LogPrintUtil.d("Lego_ZMAS_ZTest", "流量信息：" + GsonUtil.toJson(flows));
        // Element 2 of the flow array is reported as up and element 0 as down.
        net.put("up", flows[2]);
        net.put("down", flows[0]);
        performance.put("net", net);
        content.put("performance", performance);

        // 加入内存中的历史记录中，便于展示曲线图
        ZTestManager.getInstance().addHistory(content);

        // History receives the content map itself, before this string copy is made. The upload
        // result is only logged, never retried or returned to the caller.
        params.put("content", GsonUtil.toJson(content));

        // 上报性能测试数据
        ZNet.postString().url(NetHelper.CONSUMPTION_TEST_HOST + "/ws/post").content(GsonUtil.toJson(params))
            .execute(new Callback<Response<Object>>() {
                @Override
                public void onError(Exception e) {
                    LogPrintUtil.e("Lego_ZMAS_ZTest", "性能上报异常：" + e.getMessage());
                }

                @Override
                public void onResponse(Response<Object> response) {
                    LogPrintUtil.d("Lego_ZMAS_ZTest", "性能上报成功");
                }
            });
    }

}
