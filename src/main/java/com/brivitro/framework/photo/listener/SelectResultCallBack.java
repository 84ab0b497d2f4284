package com.brivitro.framework.photo.listener;

import java.util.List;

/**
 * 选择结果回调
 */
public interface SelectResultCallBack {

    /**
     * @param paths   选中文件的路径
     * @param artwork 是否勾选了原图
     */
    void onResult(List<String> paths, Boolean artwork);
}
