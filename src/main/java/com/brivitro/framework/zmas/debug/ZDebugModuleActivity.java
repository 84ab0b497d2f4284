/*
 * Debug menu screen whose tiles open the device, app, log and metric detail screens. The scan tile
 * runs the QR scanner. A result that starts with the remote-debug router prefix and carries
 * non-empty appKey and type query parameters switches on WebDebugManager with those values. Any
 * other result, including a router link missing either parameter, opens the scan result screen
 * with the raw text.
 */
package com.brivitro.framework.zmas.debug;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brivitro.framework.zmas.R;
import com.brivitro.framework.zmas.ZMASScan;
import com.brivitro.framework.zmas.debug.property.BatteryActivity;
import com.brivitro.framework.zmas.debug.property.CpuActivity;
import com.brivitro.framework.zmas.debug.property.FpsActivity;
import com.brivitro.framework.zmas.debug.property.MemActivity;
import com.brivitro.framework.zmas.debug.property.net.NetRequestActivity;
import com.brivitro.framework.zmas.debug.tools.AppInfoActivity;
import com.brivitro.framework.zmas.debug.tools.AppLogActivity;
import com.brivitro.framework.zmas.debug.tools.DeviceInfoActivity;
import com.brivitro.framework.zmas.debug.tools.ScanResultActivity;
import com.brivitro.framework.zmas.scan.ScanListener;

public class ZDebugModuleActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this launch from a non-activity context such as the Application.
     * Any launch failure is printed and swallowed, so callers never see an error.
     */
    public static void start(Context context) {
        try {
            Intent intent = new Intent(context, ZDebugModuleActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zmas_sdk_ztest_module_layout);

        // Every tile shares this activity as its listener and onClick dispatches on the view id,
        // so a new tile needs both a registration here and a branch there.
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.llDevice).setOnClickListener(this);
        findViewById(R.id.llApp).setOnClickListener(this);
        findViewById(R.id.llLog).setOnClickListener(this);
        findViewById(R.id.llScan).setOnClickListener(this);
        findViewById(R.id.llHz).setOnClickListener(this);
        findViewById(R.id.llCPU).setOnClickListener(this);
        findViewById(R.id.llMemory).setOnClickListener(this);
        findViewById(R.id.llBattery).setOnClickListener(this);
        findViewById(R.id.llNet).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        } else if (view.getId() == R.id.llDevice) {
            startActivity(new Intent(this, DeviceInfoActivity.class));
        } else if (view.getId() == R.id.llApp) {
            startActivity(new Intent(this, AppInfoActivity.class));
        } else if (view.getId() == R.id.llLog) {
            startActivity(new Intent(this, AppLogActivity.class));
        } else if (view.getId() == R.id.llScan) {
            ZMASScan.scan(new ScanListener() {
                @Override
                public void onResult(String result, int format, int width) {
                    // A router link ending in "?appKey=abc&type=network" enables remote debugging
                    // with app key abc and debug type network. That type becomes the outer "type"
                    // of each post, not the network/socket tag.
                    if (result.startsWith(WebDebugManager.WEB_SOCKET_ROUTER)) {
                        Uri uri = Uri.parse(result);
                        if (!TextUtils.isEmpty(uri.getQueryParameter(WebDebugManager.WEB_SOCKET_APPKEY))
                                && !TextUtils.isEmpty(uri.getQueryParameter(WebDebugManager.WEB_SOCKET_TYPE))) {
                            WebDebugManager.getInstance().enable(true);
                            WebDebugManager.getInstance().setDebugAppKey(uri.getQueryParameter(WebDebugManager.WEB_SOCKET_APPKEY));
                            WebDebugManager.getInstance().setDebugType(uri.getQueryParameter(WebDebugManager.WEB_SOCKET_TYPE));
                            Toast.makeText(ZDebugModuleActivity.this, "开启调试模式", Toast.LENGTH_SHORT).show();
                            // Returning here keeps a recognised debug link from also opening the
                            // result screen.
                            return;
                        }
                    }

                    //直接显示扫码结果
                    Intent intent = new Intent(ZDebugModuleActivity.this, ScanResultActivity.class);
                    // ScanResultActivity reads the raw scanned text under this key.
                    intent.putExtra("SCAN_RESULT_KEY", result);
                    startActivity(intent);
                }

                @Override
                public void onFail(int errorCode) {
                    String errorMsg = "扫描识别失败";
                    // Codes 0 and 1 get their own messages; every other code keeps the generic
                    // failure text set above.
                    if (errorCode == 0) {
                        errorMsg = "用户主动取消";
                    } else if (errorCode == 1) {
                        errorMsg = "未识别到二维码";
                    }

                    Toast.makeText(ZDebugModuleActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (view.getId() == R.id.llHz) {
            startActivity(new Intent(this, FpsActivity.class));
        } else if (view.getId() == R.id.llCPU) {
            startActivity(new Intent(this, CpuActivity.class));
        } else if (view.getId() == R.id.llMemory) {
            startActivity(new Intent(this, MemActivity.class));
        } else if (view.getId() == R.id.llBattery) {
            startActivity(new Intent(this, BatteryActivity.class));
        } else if (view.getId() == R.id.llNet) {
            startActivity(new Intent(this, NetRequestActivity.class));
        }
    }
}
