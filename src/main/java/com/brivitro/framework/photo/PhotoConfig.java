/*
 * Carries every option of the media picker, with defaults set at the fields, plus the two
 * callbacks that receive the result or an error. Each setter returns this same instance, so
 * options chain into one expression. PhotoPicker holds one instance and replaces it with a fresh
 * default one on clear.
 */
package com.brivitro.framework.photo;

import com.brivitro.framework.photo.listener.SelectErrorListener;
import com.brivitro.framework.photo.listener.SelectResultCallBack;
import com.brivitro.framework.photo.type.ImageSwitchType;
import com.brivitro.framework.photo.type.MediaSelectType;

/**
 * 选择器配置，setter 可链式调用
 */
public class PhotoConfig {

    private PhotoType photoType = PhotoType.SELECT;
    private MediaSelectType mediaSelectType = MediaSelectType.PHOTO;
    private ImageSwitchType switchType = ImageSwitchType.MULTI;
    /**
     * Up to 9 files may be selected by default.
     */
    private int maxCount = 9;
    /**
     * Long.MAX_VALUE means there is no size limit until one is set.
     */
    private long fileMaxSize = Long.MAX_VALUE;
    /**
     * 4 columns per grid row by default.
     */
    private int rowCount = 4;
    /**
     * reverseSelect and showOriginalDrawing start off, and canPreView starts on, unless set.
     */
    private boolean reverseSelect;
    /**
     * Defaults to TOP; see PositionType.
     */
    private PositionType positionType = PositionType.TOP;
    private boolean canPreView = true;
    private boolean showOriginalDrawing;
    /**
     * Defaults to TEXT; closeIconRes and closeTxt stay unset, as 0 and null, until a caller sets
     * them.
     */
    private PhotoCloseType photoCloseType = PhotoCloseType.TEXT;
    private int closeIconRes;
    private String closeTxt;
    /**
     * Null until set, so any code that saves an edited image must allow for a missing path.
     */
    private String savePath;
    /**
     * Both callbacks stay null unless set, so code that reads them must allow for null.
     */
    private SelectResultCallBack selectResultCallBack;
    private SelectErrorListener selectErrorListener;

    public PhotoType getPhotoType() {
        return photoType;
    }

    public PhotoConfig setPhotoType(PhotoType photoType) {
        this.photoType = photoType;
        return this;
    }

    public MediaSelectType getMediaSelectType() {
        return mediaSelectType;
    }

    public PhotoConfig setMediaSelectType(MediaSelectType mediaSelectType) {
        this.mediaSelectType = mediaSelectType;
        return this;
    }

    public ImageSwitchType getSwitchType() {
        return switchType;
    }

    public PhotoConfig setSwitchType(ImageSwitchType switchType) {
        this.switchType = switchType;
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * No range check is made: zero or a negative count is stored as given.
     */
    public PhotoConfig setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public long getFileMaxSize() {
        return fileMaxSize;
    }

    /**
     * 单个文件的最大字节数
     */
    public PhotoConfig setFileMaxSize(long fileMaxSize) {
        this.fileMaxSize = fileMaxSize;
        return this;
    }

    public int getRowCount() {
        return rowCount;
    }

    /**
     * 每行显示的个数
     */
    public PhotoConfig setRowCount(int rowCount) {
        this.rowCount = rowCount;
        return this;
    }

    public boolean isReverseSelect() {
        return reverseSelect;
    }

    public PhotoConfig setReverseSelect(boolean reverseSelect) {
        this.reverseSelect = reverseSelect;
        return this;
    }

    public PositionType getPositionType() {
        return positionType;
    }

    public PhotoConfig setPositionType(PositionType positionType) {
        this.positionType = positionType;
        return this;
    }

    public boolean isCanPreView() {
        return canPreView;
    }

    public PhotoConfig setCanPreView(boolean canPreView) {
        this.canPreView = canPreView;
        return this;
    }

    public boolean isShowOriginalDrawing() {
        return showOriginalDrawing;
    }

    public PhotoConfig setShowOriginalDrawing(boolean showOriginalDrawing) {
        this.showOriginalDrawing = showOriginalDrawing;
        return this;
    }

    public PhotoCloseType getPhotoCloseType() {
        return photoCloseType;
    }

    public PhotoConfig setPhotoCloseType(PhotoCloseType photoCloseType) {
        this.photoCloseType = photoCloseType;
        return this;
    }

    public int getCloseIconRes() {
        return closeIconRes;
    }

    public PhotoConfig setCloseIconRes(int closeIconRes) {
        this.closeIconRes = closeIconRes;
        return this;
    }

    public String getCloseTxt() {
        return closeTxt;
    }

    public PhotoConfig setCloseTxt(String closeTxt) {
        this.closeTxt = closeTxt;
        return this;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * 头像模式下编辑后图片的保存路径
     */
    public PhotoConfig setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public SelectResultCallBack getSelectResultCallBack() {
        return selectResultCallBack;
    }

    public PhotoConfig setSelectResultCallBack(SelectResultCallBack selectResultCallBack) {
        this.selectResultCallBack = selectResultCallBack;
        return this;
    }

    public SelectErrorListener getSelectErrorListener() {
        return selectErrorListener;
    }

    public PhotoConfig setSelectErrorListener(SelectErrorListener selectErrorListener) {
        this.selectErrorListener = selectErrorListener;
        return this;
    }
}
