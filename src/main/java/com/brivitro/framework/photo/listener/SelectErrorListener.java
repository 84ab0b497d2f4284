package com.brivitro.framework.photo.listener;

import com.brivitro.framework.photo.type.ErrorType;

/**
 * 选择失败监听
 */
public interface SelectErrorListener {

    /**
     * @return true 关闭选择器，false 只拒绝本次选择
     */
    boolean onError(ErrorType errorType);
}
