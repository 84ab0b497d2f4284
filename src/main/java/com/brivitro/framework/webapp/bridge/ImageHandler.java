/*
 * Offers actions on an image given by url in a bottom sheet. Share and preview go back to the
 * WebActivity, and save loads the bitmap through Glide into the DCIM directory. Meanwhile a
 * screenshot of the current web view is decoded for a QR code on a worker thread. The decoded text
 * and the two QR views are shared state, and showPreviewQRCodeItem reveals the QR item only when a
 * non-empty result and both views are present. Dismissing the sheet clears that state.
 */
package com.brivitro.framework.webapp.bridge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brivitro.framework.webapp.R;
import com.brivitro.framework.webapp.WebActivity;
import com.brivitro.framework.webapp.WebLog;
import com.brivitro.framework.webapp.thread.WebWorkThread;
import com.brivitro.framework.webapp.util.QRCodeDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageHandler{
    protected WebActivity activity;
    private String qrCode;
    private View v_line_3;
    private TextView txt_image_preview_qr;

    public ImageHandler(WebActivity activity) {
        this.activity = activity;
    }

    private void resetViewState(){
        qrCode = null;
        v_line_3 = null;
        txt_image_preview_qr = null;
    }

    public void show(String url) {
        WebLog.d("ImageHandler >>>>> show called and url is " + url);
        resetViewState();

        // Decoding starts before the dialog is built; its result is posted back to the UI thread
        // and shown only if the QR views are set by then.
        decodeQRCode(this.activity);

        final BottomSheetDialog dialog = new BottomSheetDialog(this.activity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_image_handler);

        dialog.findViewById(R.id.txt_image_share).setOnClickListener(c -> {
            dialog.dismiss();
            doShareImage(url);
        });

        dialog.findViewById(R.id.txt_image_preview).setOnClickListener(c -> {
            dialog.dismiss();
            doPreviewImage(url);
        });

        dialog.findViewById(R.id.txt_image_save).setOnClickListener(c -> {
            dialog.dismiss();
            doSaveImage(url);
        });

        dialog.findViewById(R.id.txt_image_cancel).setOnClickListener(c -> {
            dialog.dismiss();
        });

        // Clearing on dismiss drops the view references, so a decode finishing after the sheet
        // closes only stores the text and reveals nothing.
        dialog.setOnDismissListener(dialog1 -> resetViewState());

        v_line_3 = dialog.findViewById(R.id.v_line_3);

        txt_image_preview_qr = dialog.findViewById(R.id.txt_image_preview_qr);
        txt_image_preview_qr.setOnClickListener(c -> {
            dialog.dismiss();
            doPreviewQRCode();
        });

        showPreviewQRCodeItem();

        dialog.show();
    }

    private void doShareImage(String url) {
        this.activity.shareImage(url);
    }

    private void doPreviewImage(String url) {
        this.activity.doPreviewImageAction(url);
    }

    /**
     * Glide delivers the bitmap asynchronously. The file name is the current local time as
     * yyyyMMddHHmmss plus ".jpg", so two saves within one second share a name and the second
     * overwrites the first.
     */
    private void doSaveImage(final String url) {
        try {
            Glide.with(this.activity)
                    .asBitmap()
                    .load(url)
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            if(bitmap != null){
                                save2Album(bitmap, (new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())).format(new Date())+".jpg");
                            }else {
                                ImageHandler.this.activity.toast(R.string.save_image_failed);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        }catch (Exception e){
            this.activity.toast(R.string.save_image_failed);
            e.printStackTrace();
        }
    }

    /**
     * An empty or absent result logs an error and does nothing.
     */
    private void doPreviewQRCode(){
        if(TextUtils.isEmpty(qrCode)){
            WebLog.e("ImageHandler >>>>> doPreviewQRCode called but qrCode is empty");
            return;
        }
        this.activity.doDecodeQRCodeAction(qrCode);
    }

    /**
     * Writes a JPEG at quality 80 into the public DCIM directory, then on the UI thread broadcasts
     * a media-scan intent for that file and shows a success toast. The finally block closes the
     * stream when the write failed before the explicit close.
     */
    private void save2Album(Bitmap bitmap, String fileName) {
        FileOutputStream fos = null;
        try{
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName);
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();

            this.activity.runOnUiThread(() -> {
                //通知图库更新
                this.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                this.activity.toast(R.string.save_album);
            });
        }catch (Throwable e){
            this.activity.toast(R.string.save_image_failed);
            e.printStackTrace();
        }finally {
            if(fos != null){
                try {
                    fos.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void decodeQRCode(final WebActivity activity){
        // Capture stays on the calling thread, where the views are touched. Only the decode runs
        // on WebWorkThread, and the result returns through runOnUiThread before qrCode or the
        // views are touched.
        final Bitmap bitmap = captureScreen(activity);
        if(bitmap == null){
            WebLog.e("ImageHandler >>>>> captureScreen return null");
            return;
        }
        WebWorkThread.getInstance().run(() -> {
            String result = QRCodeDecoder.syncDecodeQRCode(bitmap);
            WebLog.d("ImageHandler >>>>> decodeQRCode called and result is " + result);
            activity.runOnUiThread(() -> {
                qrCode = result;
                showPreviewQRCodeItem();
            });
        });
    }

    /**
     * Falls back to the window's decor view when no web view is current; any exception yields
     * null, which makes decodeQRCode skip decoding.
     */
    private Bitmap captureScreen(WebActivity activity){
        try {
            View view = activity.getCurrentWebView();
            if (view == null) {
                view = activity.getWindow().getDecorView();
            }

            return captureView(view);
        }catch (Throwable e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies a region of measured width by measured height from the drawing cache, then disables
     * and destroys the cache so the view does not keep it.
     */
    private Bitmap captureView(View view){
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bitmap;
    }

    private void showPreviewQRCodeItem(){
        if(TextUtils.isEmpty(qrCode)){
            return;
        }

        if(v_line_3 != null && txt_image_preview_qr != null) {
            v_line_3.setVisibility(View.VISIBLE);
            txt_image_preview_qr.setVisibility(View.VISIBLE);
        }
    }

}
