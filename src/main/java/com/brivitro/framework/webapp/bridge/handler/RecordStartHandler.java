/*
 * Answers the bridge call "startRecord" by asking WebActivity's RecordPermissions for storage and
 * audio permissions, then either reporting a failure or starting AudioRecordManager, depending on
 * which permission callback fires. The immediate reply goes through function. A later reply,
 * carrying the Base64 audio and its seconds, goes through mMaxRecordEndfunction when the recording
 * finishes and the manager's flag asks for it.
 */
package com.brivitro.framework.webapp.bridge.handler;

import android.Manifest;

import com.google.gson.Gson;
import com.brivitro.framework.sound.record.AudioRecordCountDownListener;
import com.brivitro.framework.sound.record.AudioRecordManager;
import com.brivitro.framework.tools.Base64Util;
import com.brivitro.framework.webapp.R;
import com.brivitro.framework.webapp.WebActivity;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.api.WebApiErrorCode;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;
import com.brivitro.framework.webapp.bridge.bean.request.SoundRecordInfo;
import com.brivitro.framework.webapp.bridge.bean.response.SoundRecordBean;
import com.brivitro.framework.webapp.util.RecordPermissions;

/**
 * @desc： 开始录音 JSApi方法
 * @class： com.brivitro.framework.webapp.bridge.handler.RecordStartHandler
 */
public class RecordStartHandler extends JSBridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        // One response bean is shared by all three permission callbacks; each fills it with
        // success or fail and then sends it once through function.
        WebResponseBean webResponseBean = new WebResponseBean();
        // When activity is not a WebActivity, no permission request is made and function is never
        // called.
        if (activity instanceof WebActivity) {
            ((WebActivity) activity).getRecordPermissions().requestPermissions(activity, (WebActivity) activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, new RecordPermissions.RequestPermissionCallBack() {
                @Override
                public void granted() {
                    // granted() reports AUDIO_RECORD_PERMISSION_ALLOW_NOT_START instead of
                    // starting; only havePermission() starts a recording.
                    webResponseBean.fail(WebApiErrorCode.AUDIO_RECORD_PERMISSION_ALLOW_NOT_START, getString(R.string.audio_record_permission_allow_not_start));
                    function.onCallBack(webResponseBean.toString());
                }

                @Override
                public void denied() {
                    webResponseBean.fail(WebApiErrorCode.PERMISSION, getString(R.string.audio_record_permission_fail));
                    function.onCallBack(webResponseBean.toString());
                }

                @Override
                public void havePermission() {
                    // Calling start while AudioRecordManager already reports recording gives
                    // AUDIO_RECORD_STARTED and leaves the running recording as it is.
                    if (!AudioRecordManager.getInstance().isRecording()) {
                        Gson gson = new Gson();
                        // data is parsed only after permission is confirmed; a null result, as
                        // Gson gives for null or empty JSON, skips start but still falls through
                        // to success.
                        SoundRecordInfo soundRecordInfo = gson.fromJson(data, SoundRecordInfo.class);
                        if (soundRecordInfo != null) {
                            AudioRecordManager.getInstance().start(activity, soundRecordInfo.getDuration(), new AudioRecordCountDownListener() {
                                @Override
                                public void onFinish() {
                                    // The end reply is sent only when the manager's flag is set;
                                    // otherwise the file is neither encoded nor deleted here.
                                    if (AudioRecordManager.getInstance().getNeedCallRecordEnd()) {
                                        WebResponseBean webResponseBean1 = new WebResponseBean<SoundRecordBean>();
                                        SoundRecordBean soundRecordBean = new SoundRecordBean();
                                        // The last recorded file is read and Base64-encoded before
                                        // deleteLastRecordAudio removes it, so these steps must
                                        // keep this order.
                                        soundRecordBean.setFile(Base64Util.encodeBase64File(AudioRecordManager.getInstance().getLastFullName()));
                                        soundRecordBean.setDuration(AudioRecordManager.getInstance().getSecondsTime());
                                        webResponseBean1.success(soundRecordBean);
                                        mMaxRecordEndfunction.onCallBack(webResponseBean1.toString());
                                        // Clearing the field after the reply means the saved page
                                        // callback is answered once.
                                        mMaxRecordEndfunction = null;
                                        AudioRecordManager.getInstance().deleteLastRecordAudio();
                                    }
                                }
                            });
                        }
                        webResponseBean.success();
                    } else {
                        webResponseBean.fail(WebApiErrorCode.AUDIO_RECORD_STARTED, getString(R.string.audio_record_started));
                    }
                    // Runs on every havePermission path, so the immediate reply always arrives
                    // before the recording finishes.
                    function.onCallBack(webResponseBean.toString());
                }
            });
        }
    }

    @Override
    public String getName() {
        return "startRecord";
    }
}
