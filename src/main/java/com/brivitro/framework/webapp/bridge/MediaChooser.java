/*
 * Lets a web page in either the platform WebView or the com.tencent.smtt WebView pick a file or an
 * image, through a bottom sheet offering camera or album, or through a generic content picker.
 * onShowFileChooser stores the page's callback in a field and starts an activity for result. The
 * host activity must later pass its onActivityResult arguments to getPhotoPath, which resolves a
 * file path and, for page-started image requests, delivers it to the stored callback. Camera shots
 * go to a timestamped .jpg under the save folder, and that file and its Uri are kept in fields
 * between launch and result.
 */
package com.brivitro.framework.webapp.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebView;
import com.brivitro.framework.webapp.R;
import com.brivitro.framework.webapp.WebLog;

import java.io.File;

public class MediaChooser {

    /**
     * 图片选择器类型
     */
    public static final int REQUEST_ALBUM = 11101;      // 相册

    public static final int REQUEST_CAMERA = 11102;     // 相机

    public static final int REQUEST_FILE = 11103;       // 文件选择器

    /**
     * The _SYS codes are the ones the page-started flow uses, and getPhotoPath answers the stored
     * page callbacks only for these two; REQUEST_ALBUM and REQUEST_CAMERA only return a path.
     */
    public static final int REQUEST_ALBUM_SYS = 11111;  // 网页调用相册

    public static final int REQUEST_CAMERA_SYS = 11110; // 网页调用相机

    protected Activity activity;

    /**
     * Each callback is answered at most once through releaseCallBack or webChooseImageCallBack and
     * then set to null.
     */
    private ValueCallback<Uri[]> chooseCallback;         // 用来接收H5发出的file选择请求

    private ValueCallback<Uri[]> chooseCallbackX5;       // 用来接收H5发出的file选择请求

    /**
     * Set by openCamera and read back by getPhotoPath on API 24 and above, so the same instance
     * must handle both the launch and the result.
     */
    private File cameraSavePath;

    private String imageSavePath;

    /**
     * The Uri handed to the camera as EXTRA_OUTPUT; below API 24, getPhotoPath takes the photo
     * path from it.
     */
    private Uri imageUrl;

    public MediaChooser(Activity activity) {
        this.activity = activity;
    }

    /**
     * Fills imageSavePath with imageFolder() on first use and creates the directory if it is
     * absent; openCamera builds its file from imageSavePath, so this must run before it, as
     * openSystemCamera does once permission is granted.
     */
    public void createSaveImageFile() {
        if (TextUtils.isEmpty(imageSavePath)) {
            imageSavePath = imageFolder().getAbsolutePath();
        }
        File savePath = new File(imageSavePath);
        if (!savePath.exists()) {
            savePath.mkdirs();
        }
    }

    /**
     * The folder where the page's chosen and taken pictures are saved; local image urls are served from it alone.
     */
    public static File imageFolder() {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator
                + "ztobox"
                + File.separator
                + "webPhonto");
    }

    /**
     * With isCaptureOnly the camera opens at once and the sheet is never shown; otherwise the
     * sheet ignores outside touches and back, so one of its three buttons must decide, and only
     * Cancel answers the page callbacks directly.
     */
    private void chooseImage(boolean isCaptureOnly) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_choose_picker_type);
        if (isCaptureOnly) {
            // 直接打开相机
            openSystemCamera();
            return;
        }
        dialog.findViewById(R.id.textView_camera).setOnClickListener(view -> {
            dialog.dismiss();
            openSystemCamera();
        });
        dialog.findViewById(R.id.textView_open_album).setOnClickListener(view -> {
            // Uses REQUEST_ALBUM_SYS so that getPhotoPath forwards the chosen image to the page.
            Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent1, REQUEST_ALBUM_SYS);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.textView_cancel).setOnClickListener(view -> {
            releaseCallBack();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * requestEachCombined emits one combined result that is granted only when all three
     * permissions are granted; on refusal the page receives an empty array, which ends its pending
     * request.
     */
    private void openSystemCamera() {
        // 申请权限,打开系统相机
        new RxPermissions(activity)
                .requestEachCombined(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        createSaveImageFile();
                        openCamera(REQUEST_CAMERA_SYS);
                    } else {
                        releaseCallBack();
                        Toast.makeText(activity, "权限不足，无法拍照", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * An empty Uri array tells the page that nothing was chosen; each field is cleared afterwards
     * so it is not answered twice.
     */
    private void releaseCallBack() {
        if (chooseCallback != null) {
            chooseCallback.onReceiveValue(new Uri[0]);
            chooseCallback = null;
        }
        if (chooseCallbackX5 != null) {
            chooseCallbackX5.onReceiveValue(new Uri[0]);
            chooseCallbackX5 = null;
        }
    }

    public boolean isOnlyChooseImage(WebChromeClient.FileChooserParams fileChooserParams) {
        String[] acceptTypes = new String[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            acceptTypes = fileChooserParams.getAcceptTypes();
        }
        if (acceptTypes == null || acceptTypes.length == 0) {
            return false;
        }
        for (String type : acceptTypes) {
            if (!type.contains("image")) return false;
        }
        return true;
    }

    /**
     * Same test for the com.tencent.smtt FileChooserParams type.
     */
    public boolean isOnlyChooseImage(com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        String[] acceptTypes = new String[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            acceptTypes = fileChooserParams.getAcceptTypes();
        }
        if (acceptTypes == null || acceptTypes.length == 0) {
            return false;
        }
        for (String type : acceptTypes) {
            if (!type.contains("image")) return false;
        }
        return true;
    }

    // X5 WebView 的文件选择回调
    public boolean onShowFileChooser(
            WebView webView, final com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback,
            com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        // 标记当前的Callback,方便后续调用
        chooseCallbackX5 = filePathCallback;
        // Image-only requests go to the sheet, or straight to the camera when the page asks for
        // capture; anything else opens an openable-content picker under REQUEST_FILE. Both
        // branches return true, reporting the chooser as handled.
        if (isOnlyChooseImage(fileChooserParams)) {
            boolean isCaptureOnly;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                isCaptureOnly = fileChooserParams.isCaptureEnabled();
            } else {
                isCaptureOnly = false;
            }
            chooseImage(isCaptureOnly);
            return true;
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(intent, REQUEST_FILE);
            return true;
        }
    }

    // 系统 WebView 的文件选择回调
    public boolean onShowFileChooser(
            android.webkit.WebView view, final ValueCallback<Uri[]> filePathCallback,
            android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
        // 标记当前的Callback,方便后续调用
        chooseCallback = filePathCallback;
        // Same branching as the com.tencent.smtt version, with the callback kept in chooseCallback
        // instead.
        if (isOnlyChooseImage(fileChooserParams)) {
            boolean isCaptureOnly;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                isCaptureOnly = fileChooserParams.isCaptureEnabled();
            } else {
                isCaptureOnly = false;
            }
            chooseImage(isCaptureOnly);
            return true;
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(intent, REQUEST_FILE);
            return true;
        }
    }

    /**
     * Pass REQUEST_ALBUM or REQUEST_ALBUM_SYS so that getPhotoPath recognises the result.
     */
    public void openAlbum(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Needs imageSavePath to be set first by createSaveImageFile. The file is named from the
     * current epoch milliseconds, so a photo taken at 1700000000000 becomes 1700000000000.jpg.
     */
    public void openCamera(int requestCode) {
        cameraSavePath = new File(imageSavePath, System.currentTimeMillis() + ".jpg");
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUrl = FileProvider.getUriForFile(
                        activity,
                        activity.getPackageName() + ".fileprovider",
                        cameraSavePath);
                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                imageUrl = Uri.fromFile(cameraSavePath);
            }
        } catch (Throwable e) {
            // A failure here is only logged, and the capture intent is still sent with whatever
            // imageUrl holds.
            WebLog.e("MediaChooser >>>>> " + e.toString());
        }
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUrl);
        activity.startActivityForResult(captureIntent, requestCode);
    }

    private void webChooseImageCallBack(String photo) {
        if (TextUtils.isEmpty(photo)) {
            releaseCallBack();
            return;
        }
        Uri[] results = new Uri[]{Uri.parse("file://" + photo)};
        if (chooseCallback != null) {
            chooseCallback.onReceiveValue(results);
            chooseCallback = null;
        }
        if (chooseCallbackX5 != null) {
            chooseCallbackX5.onReceiveValue(results);
            chooseCallbackX5 = null;
        }
    }

    public String getImageSavePath() {
        return imageSavePath;
    }

    // 返回选取或拍摄的图片路径，网页发起的请求同时回调结果
    public String getPhotoPath(int requestCode, int resultCode, Intent data) {
        String path = null;
        if (requestCode == REQUEST_CAMERA) {
            // Camera paths come from the file picked in openCamera, not from data, because the
            // camera writes to EXTRA_OUTPUT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                path = String.valueOf(cameraSavePath);
            } else {
                path = imageUrl.getEncodedPath();
            }
        } else if (requestCode == REQUEST_ALBUM) {
            if (data != null) {
                Uri uri = data.getData();
                // RealPathFromUriUtils turns the picker's content Uri into a filesystem path.
                path = RealPathFromUriUtils.getRealPathFromUri(activity,uri);
            }
        } else if (requestCode == REQUEST_ALBUM_SYS) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    path = RealPathFromUriUtils.getRealPathFromUri(activity,uri);
                    webChooseImageCallBack(path);
                }
            } else {
                releaseCallBack();
                path = "";
            }
        } else if (requestCode == REQUEST_CAMERA_SYS) {
            if (resultCode == Activity.RESULT_OK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    path = String.valueOf(cameraSavePath);
                } else {
                    path = imageUrl.getEncodedPath();
                }
                webChooseImageCallBack(path);
            } else {
                releaseCallBack();
                path = "";
            }
        }
        return path;
    }

}
