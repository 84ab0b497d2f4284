/*
 * Stand-in (README: stand-ins) for the captcha widgets that the app vendors under
 * com.example.verificationcodedemo (no registry serves them): written from their callers and layouts,
 * working against the stand-in server's captcha/get and captcha/check.
 */
package com.example.verificationcodedemo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.brivitro.framework.net.Networking;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltera.cuckoo.fapp.common.databinding.DialogBlockPuzzleBinding;
import com.teltera.cuckoo.fapp.common.tools.network.service.HttpUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The slider captcha shown before an SMS code is sent: the server's puzzle (captcha/get) is shown,
 * the piece is slid into its gap, and the drop point is checked (captcha/check). A passed check
 * hands the server's one-time key to the listener; a failed one loads a new puzzle.
 */
public class BlockPuzzleDialog extends Dialog {
    public interface OnResultsListener {
        void onResultsClick(String result);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private DialogBlockPuzzleBinding binding;
    private OnResultsListener listener;
    private String token;

    public BlockPuzzleDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnResultsListener(OnResultsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogBlockPuzzleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvDelete.setOnClickListener(v -> dismiss());
        binding.tvRefresh.setOnClickListener(v -> load());
        binding.dragView.setDragListener(this::check);
    }

    @Override
    protected void onStart() {
        super.onStart();
        load();
    }

    private static String url(String path) {
        return Networking.serverUrl(HttpUtil.INSTANCE.getIpAddress() + path);
    }

    /** Asks the server for a new puzzle. */
    private void load() {
        binding.rlPb.setVisibility(View.VISIBLE);
        post(new Request.Builder().url(url("captcha/get")).post(new FormBody.Builder().build()).build(), reply -> {
            JsonObject result = reply.getAsJsonObject("result");
            token = result.get("token").getAsString();
            binding.dragView.setUp(image(result.get("backgroundImage").getAsString()),
                    image(result.get("pieceImage").getAsString()), result.get("pieceY").getAsInt());
        });
    }

    private void check(int x) {
        RequestBody body = new FormBody.Builder().add("token", String.valueOf(token)).add("x", String.valueOf(x)).build();
        post(new Request.Builder().url(url("captcha/check")).post(body).build(), reply -> {
            binding.dragView.ok(reply.get("message").getAsString());
            String key = reply.getAsJsonObject("result").get("captchaVerification").getAsString();
            main.postDelayed(() -> {
                dismiss();
                if (listener != null) listener.onResultsClick(key);
            }, 500);
        });
    }

    private interface Reply {
        void ok(JsonObject reply);
    }

    /** Runs the request; a passed reply goes to ok on the main thread, a refused one shows its message and loads a new puzzle. */
    private void post(Request request, Reply ok) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> failed("网络异常，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                main.post(() -> {
                    JsonObject reply;
                    try {
                        reply = JsonParser.parseString(text).getAsJsonObject();
                    } catch (RuntimeException e) {
                        failed("验证码加载失败");
                        return;
                    }
                    binding.rlPb.setVisibility(View.GONE);
                    if (reply.has("success") && reply.get("success").getAsBoolean()) {
                        ok.ok(reply);
                    } else {
                        failed(reply.has("message") ? reply.get("message").getAsString() : "验证失败");
                        main.postDelayed(BlockPuzzleDialog.this::reload, 800);
                    }
                });
            }
        });
    }

    private void reload() {
        if (isShowing()) load();
    }

    private void failed(String message) {
        binding.rlPb.setVisibility(View.GONE);
        binding.dragView.fail(message);
    }

    private static Bitmap image(String base64) {
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
