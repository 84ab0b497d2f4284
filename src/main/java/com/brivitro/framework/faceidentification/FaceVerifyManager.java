/*
 * Runs a face-verification flow through one shared instance. setLicense and init configure the
 * face SDK. start requests permissions and asks the server for a record whose status must be
 * "passed" before it opens FaceVerifyActivity. verify posts the device id and token to the server
 * and reports the ticket or the error. Because start stores the token, callback and activity that
 * verify, fail and cancel rely on, it must run first. Every outcome reaches the caller only
 * through onSuccess or onFail.
 */
package com.brivitro.framework.faceidentification;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.brivitro.framework.faceidentification.face.FaceSDKResSettings;
import com.brivitro.framework.faceidentification.face.FaceVerifyActivity;
import com.brivitro.framework.faceidentification.net.FaceIdentificationService;
import com.brivitro.framework.faceidentification.net.FaceInfoBean;
import com.brivitro.framework.faceidentification.net.FaceVerifyBean;
import com.brivitro.framework.faceidentification.net.FaceVerifyBody;
import com.brivitro.framework.net.Networking;
import com.brivitro.framework.tools.Util;
import com.brivitro.framework.ui.dialog.ZTPDialog;
import com.brivitro.framework.ui.dialog.ZTPProgressBar;

import java.util.Arrays;
import java.util.UUID;

import io.reactivex.functions.Consumer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 人脸识别管理类
 */
public class FaceVerifyManager {

    /**
     * Created eagerly, so every caller shares one device id and one stored token, callback and
     * activity.
     */
    private static FaceVerifyManager instance = new FaceVerifyManager();
    /**
     * Base URL read by getNetService. openDebug replaces it, and because services are built per
     * request, the change applies to every later call.
     */
    private String mFaceHost = "https://sso.example";
    private String mLicenseId;
    private String mLicenseFileName;
    private String mDeviceID;
    private String mToken;
    private FaceVerifyCallBack mFaceVerifyCallBack;
    private Activity mActivity;
    private ZTPDialog mZtpDialog;

    /**
     * A random UUID with its four dashes removed leaves 32 hex characters. It is generated once
     * per class load, not derived from the device.
     */
    private FaceVerifyManager() {
        // 设备唯一标识
        mDeviceID = UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 获取单例
     *
     * @return 控制类
     */
    public static FaceVerifyManager getInstance() {
        return instance;
    }

    /**
     * 开启debug模式
     */
    public void openDebug() {
        this.mFaceHost = "http://10.9.36.159:3002";
    }

    /**
     * 配置授权文件信息
     *
     * @param licenseId       授权ID
     * @param licenseFileName 授权文件
     */
    public void setLicense(String licenseId, String licenseFileName) {
        // These values are only stored here. They reach the SDK when init runs, so call this
        // first.
        mLicenseId = licenseId;
        mLicenseFileName = licenseFileName;
    }

    /**
     * SDK初始化
     *
     * @param application 应用程序
     * @param livenessTypeEnums    活体动作，包含眨眼，张嘴，点头，左右偏头，所有动作的一个或多个的随机组合
     */
    public void init(Application application, LivenessTypeEnum... livenessTypeEnums) {
        Util.setApplication(application);
        // 需要先初始化SDK，设置授权id与授权文件
        FaceSDKManager.getInstance().initialize(application, mLicenseId, mLicenseFileName);
        FaceSDKResSettings.initializeResId();

        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();

        // 设置活体动作，通过设置list集合，控制动作的有无以及先后顺序
        config.setLivenessTypeList(Arrays.asList(livenessTypeEnums));
        // 设置动作活体是否随机
        config.setLivenessRandom(true);
        //五官遮挡阀值
        config.setOcclusionValue(0.5f);
        //图片亮度阀值
        config.setBrightnessValue(40f);
        //图片模糊阀值
        config.setBlurnessValue(0.5f);
        //设置人脸大小阀值
        config.setMinFaceSize(200);
        //非人脸阀值
        config.setNotFaceValue(0.6f);
        // 人脸姿态角阀值，分别代表：俯仰角度、翻滚角度、偏航角度
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        // 设置是否做质量检测
        config.setCheckFaceQuality(true);
        // 设置图片裁切的阀值
        config.setCropFaceValue(400);
        //声音提示
        config.setSound(true);

        // The thresholds set above are applied by passing the modified config back to the SDK.
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    public void start(final Activity acitvity, String token, final FaceVerifyCallBack faceVerifyCallBack) {
        // The token and callback are stored before the permission result arrives, so they are kept
        // even if access is denied.
        mToken = token;
        mFaceVerifyCallBack = faceVerifyCallBack;
        // requestEachCombined emits one combined Permission, which is granted only when all three
        // permissions are granted.
        new RxPermissions(acitvity)
                .requestEachCombined(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(final Permission permission) {
                        if (permission.granted) {
                            // The activity is saved only when permission is granted, and verify
                            // later shows its progress dialog on it.
                            mActivity = acitvity;
                            mZtpDialog = ZTPProgressBar.show(acitvity);
                            getNetService().getCretInfo().enqueue(new Callback<FaceInfoBean>() {
                                @Override
                                public void onResponse(Call<FaceInfoBean> call, Response<FaceInfoBean> response) {
                                    mZtpDialog.dismiss();
                                    if (!response.isSuccessful()) {
                                        // A non-2xx response passes the HTTP reason phrase to the
                                        // caller.
                                        faceVerifyCallBack.onFail(response.message());
                                    } else {
                                        FaceInfoBean body = response.body();
                                        // Both the business flag and a status of exactly "passed"
                                        // are required before the capture screen opens. Any other
                                        // status goes to onFail.
                                        if (body.isBizOK() && TextUtils.equals(body.status, "passed")) {
                                            acitvity.startActivity(new Intent(acitvity, FaceVerifyActivity.class));
                                        } else {
                                            faceVerifyCallBack.onFail("您尚未完成实名认证，请到示例应用完成实名认证");
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<FaceInfoBean> call, Throwable t) {
                                    mZtpDialog.dismiss();
                                    faceVerifyCallBack.onFail("网络请求失败，请检查您的网络设置");
                                }
                            });

                        } else {
                            faceVerifyCallBack.onFail("未获取到权限");
                        }
                    }
                });
    }

    public void verify() {
        // Uses the activity that start stored. The dialog field is reassigned, and the callbacks
        // dismiss whatever dialog it currently holds.
        mZtpDialog = ZTPProgressBar.show(mActivity);
        // The body carries the same device id and token that getNetService also sends as headers.
        getNetService().faceVerify(new FaceVerifyBody(mDeviceID, mToken)).enqueue(new Callback<FaceVerifyBean>() {
            @Override
            public void onResponse(Call<FaceVerifyBean> call, Response<FaceVerifyBean> response) {
                mZtpDialog.dismiss();
                if (!response.isSuccessful()) {
                    mFaceVerifyCallBack.onFail(response.message());
                } else {
                    FaceVerifyBean body = response.body();
                    // On business success, the ticket goes to onSuccess. Otherwise, the server's
                    // message goes to onFail.
                    if (body.isBizOK()) {
                        mFaceVerifyCallBack.onSuccess(body.getTicket());
                    } else {
                        mFaceVerifyCallBack.onFail(body.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<FaceVerifyBean> call, Throwable t) {
                mZtpDialog.dismiss();
                mFaceVerifyCallBack.onFail("网络请求失败，请检查您的网络设置");
            }
        });
    }

    public void fail(boolean isTimeout) {
        // isTimeout only chooses between two fixed messages, and both are sent to onFail.
        mFaceVerifyCallBack.onFail(isTimeout ? "实人认证超时" : "实人认证失败");
    }

    public void cancel() {
        // Cancellation is reported through onFail, so callers can tell it apart from a failure
        // only by its message.
        mFaceVerifyCallBack.onFail("取消认证");
    }

    private FaceIdentificationService getNetService() {
        // A new client is built on every call, so the current host and token are read each time.
        // The headers carry the package name, the random device id and the stored token.
        return new Networking(mFaceHost)
                .addHeader("X-Bundle-Id", Util.getPackageName())
                .addHeader("X-Device-Id", mDeviceID)
                .addHeader("X-Access-Token", mToken)
                .build(FaceIdentificationService.class);
    }

}
