/*
 * Reports the current loudness of the running recording, wrapped in a VolumeBean. It gives a
 * not-started failure when nothing is recording.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.sound.record.AudioRecordManager;
import com.brivitro.framework.webapp.R;
import com.brivitro.framework.webapp.bridge.api.WebApiErrorCode;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;
import com.brivitro.framework.webapp.bridge.bean.response.VolumeBean;
import com.brivitro.framework.webapp.bridge.CallBackFunction;

/**
 * getRecordVolume: the loudness of the running recording, 0-100. 1015 when none runs.
 */
public class RecordVolumeHandler extends JSBridgeHandler<Object, Object> {

    @Override
    public void handler(Object data, CallBackFunction function) {
        // Volume is read only while isRecording is true, the same guard that stop uses.
        if (AudioRecordManager.getInstance().isRecording()) {
            VolumeBean bean = new VolumeBean();
            // getVolume's value goes into the answer unchanged. This handler does no scaling or
            // clamping of its own.
            bean.setVolume(AudioRecordManager.getInstance().getVolume());
            function.onCallBack(new WebResponseBean<VolumeBean>().success(bean).toString());
        } else {
            // Gives the same failure code and message as the stop and cancel handlers.
            function.onCallBack(new WebResponseBean<>().onFail(WebApiErrorCode.AUDIO_RECORD_NOT_START, getString(R.string.audio_record_not_start)));
        }
    }

    @Override
    public String getName() {
        return WebApiName.GET_RECORD_VOLUME;
    }
}
