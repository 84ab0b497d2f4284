/*
 * Lets the page pick an image from the camera or the album. The handler stores the callback,
 * builds a MediaChooser and asks for camera and storage permissions; once they are granted it
 * opens the camera or album, keeping requestCode and the compress flag in fields. The result
 * arrives later through onActivityResult, which saves the image under the chooser's save path and
 * answers through the stored callback with its path or an error code.
 */
package com.brivitro.framework.webapp.bridge.handler;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivitro.framework.webapp.R;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.MediaChooser;
import com.brivitro.framework.webapp.bridge.api.WebApiErrorCode;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;
import com.brivitro.framework.webapp.bridge.bean.request.ChooseImageInfo;
import com.brivitro.framework.webapp.bridge.bean.response.ChooseImageBean;
import com.brivitro.framework.webapp.util.ImageCompress;

import java.io.File;

/**
 * @Description 选择图片
 */
public class MediaHandler extends JSBridgeHandler {

    /**
     * Created anew on each call and kept so onActivityResult can read the photo path and the save
     * directory.
     */
    private MediaChooser chooser;

    /**
     * Holds the page's compress choice between handler and onActivityResult.
     */
    private boolean imageCompress;

    @Override
    public void handler(String data, CallBackFunction function) {
        setCallBack(function);
        chooser           = new MediaChooser(activity);
        //参数转换
        ChooseImageInfo info = new Gson().fromJson(data, ChooseImageInfo.class);
        // Refusing the permissions answers at once with PERMISSION ("1003") and opens nothing.
        requestPermission(granted -> {
            if (granted) {
                chooser.createSaveImageFile();
                //是否压缩
                this.imageCompress = info.isCompress();
                //是否调取相机
                if (info.isCamera()) {
                    // Set directly rather than through startActivityForResult, because the chooser
                    // launches the activity itself with this code.
                    requestCode = REQUEST_CAMERA;
                    chooser.openCamera(requestCode);
                } else {
                    requestCode = REQUEST_ALBUM;
                    chooser.openAlbum(requestCode);
                }

            } else {
                WebResponseBean response = new WebResponseBean();
                response.fail(WebApiErrorCode.PERMISSION, getString(R.string.no_permission));
                function.onCallBack(response.toString());
            }
        }, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        super.onActivityResult(resultCode, data);
        WebResponseBean response = new WebResponseBean();
        // Any result other than RESULT_OK, such as backing out of the picker, answers CANAEL_OPT
        // ("1008"). With RESULT_OK but an empty path, the answer is UNFOUND_PICTURE ("1006").
        if (resultCode == RESULT_OK) {
            String path = chooser.getPhotoPath(requestCode, resultCode, data);

            if (!TextUtils.isEmpty(path)) {
                // The saved copy is named Image plus the current time in milliseconds, so each
                // save gets a new file name.
                File image = new File(path);
                //目标文件
                path = ImageCompress.saveBitmapToFile(image, chooser.getImageSavePath() + "/Image" + System.currentTimeMillis() + ".jpg",
                        imageCompress);
                // Only the camera's own shot is removed after copying; a file picked from the
                // album is left in place.
                if (requestCode == REQUEST_CAMERA) {
                    //只删除照片
                    image.delete();
                }
                //此处切记需要重置
                this.imageCompress = false;
                response.success(new ChooseImageBean().addPath(path));
            } else {
                // This branch leaves imageCompress as it was; the next call sets it again once
                // permission is granted.
                response.fail(WebApiErrorCode.UNFOUND_PICTURE, getString(R.string.unfound_picture));
            }
            callBack.onCallBack(response.toString());
        } else {
            callBack.onCallBack(response.onFail(WebApiErrorCode.CANAEL_OPT, getString(R.string.opt_cancel)));
        }

    }

    @Override
    public String getName() {
        return WebApiName.CHOOSEIMAGE_REQUEST_API;
    }

}
