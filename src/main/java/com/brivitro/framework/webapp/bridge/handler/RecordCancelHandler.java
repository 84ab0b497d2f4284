/*
 * Cancels the running audio recording and answers success, or a not-started failure.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.sound.record.AudioRecordManager;
import com.brivitro.framework.webapp.R;
import com.brivitro.framework.webapp.bridge.api.WebApiErrorCode;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;

/**
 * cancelRecord: drops the running recording. 1015 when none runs.
 */
public class RecordCancelHandler extends JSBridgeHandler<Object, Object> {

    @Override
    public void handler(Object data, CallBackFunction function) {
        // cancel() reports whether a recording was running, so one call both drops the recording
        // and picks the answer. False gives the not-started failure with its localized message.
        if (AudioRecordManager.getInstance().cancel()) {
            function.onCallBack(new WebResponseBean<>().onSuccess());
        } else {
            function.onCallBack(new WebResponseBean<>().onFail(WebApiErrorCode.AUDIO_RECORD_NOT_START, getString(R.string.audio_record_not_start)));
        }
    }

    @Override
    public String getName() {
        return WebApiName.CANCEL_RECORD;
    }
}
