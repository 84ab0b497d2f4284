/*
 * Saves an image into the public DCIM folder on a worker thread. It takes the bytes from Base64
 * data or downloads them with OkHttp, then writes a timestamped .jpg. On the UI thread it asks the
 * media scanner to index the file and answers. Any exception along the way becomes one failure
 * answer.
 */
package com.brivitro.framework.webapp.bridge.handler;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.brivitro.framework.tools.FileUtil;
import com.brivitro.framework.webapp.R;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.api.WebApiErrorCode;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;
import com.brivitro.framework.webapp.bridge.bean.request.SaveImageInfo;
import com.brivitro.framework.webapp.thread.WebWorkThread;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * saveImage: puts an image (Base64 data, or downloaded from a URL) into the album (DCIM).
 */
public class SaveImageHandler extends JSBridgeHandler<SaveImageInfo, Object> {

    @Override
    public void handler(SaveImageInfo data, CallBackFunction function) {
        // Decoding, downloading and writing all run off the UI thread, and both answers are posted
        // back with runOnUiThread.
        WebWorkThread.getInstance().run(() -> {
            try {
                byte[] bytes;
                if (data.getBase64() != null) {
                    String b64 = data.getBase64();
                    // Everything up to the first comma is dropped, so "data:image/png;base64,AAA"
                    // decodes "AAA". With no comma, indexOf gives -1 and substring(0) keeps the
                    // whole string.
                    bytes = Base64.decode(b64.substring(b64.indexOf(',') + 1), Base64.DEFAULT);
                } else {
                    // Base64 wins when both are given, and the url is used only when base64 is
                    // null. A non-2xx status throws, so it takes the failure path.
                    try (Response response = new OkHttpClient().newCall(new Request.Builder().url(data.getUrl()).build()).execute()) {
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                        bytes = response.body().bytes();
                    }
                }
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                // The name is fourteen digits, from year down to second, plus .jpg whatever the
                // image format. Two saves within the same second get the same name.
                File file = new File(dir, new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg");
                FileUtil.save(file.getPath(), bytes);
                // The scan broadcast goes out before the success answer, both on the UI thread.
                activity.runOnUiThread(() -> {
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    function.onCallBack(new WebResponseBean<>().onSuccess());
                });
            } catch (Exception e) {
                // Every failure, whether decode, network or write, gives the same UNFOUND_FILE
                // code and save-failed text.
                activity.runOnUiThread(() -> function.onCallBack(new WebResponseBean<>().onFail(WebApiErrorCode.UNFOUND_FILE, getString(R.string.save_image_failed))));
            }
        });
    }

    @Override
    public String getName() {
        return "saveImage";
    }
}
