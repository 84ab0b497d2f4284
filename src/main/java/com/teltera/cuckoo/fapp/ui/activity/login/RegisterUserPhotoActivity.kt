/*
 * Captures a face photo from the camera with id "1" during registration and uploads it together
 * with ID-card data and images received through the intent. initView reads those extras, then
 * waits for the first layout of the texture view, which it squares and rounds before requesting
 * CAMERA permission and building Camera2Helper. A tap on the yes button sets isTakePhoto and asks
 * the helper for a photo. onTakePhotoSuccess stores the bytes and calls uploadFace. View-model
 * LiveData then either triggers a token refresh and retry, or saves the returned fields, sends an
 * exit event and finishes. Face counts from onFaceDetect flow through faceTipMessage into the tip
 * text view.
 */
package com.teltera.cuckoo.fapp.ui.activity.login

import android.Manifest
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.hardware.camera2.CameraDevice
import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.brivitro.framework.EventManager
import com.brivitro.framework.PermissionManager
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.view.cameraView.Camera2Helper
import com.teltera.cuckoo.fapp.common.view.cameraView.Camera2Listener
import com.teltera.cuckoo.fapp.common.view.cameraView.RoundBorderView
import com.teltera.cuckoo.fapp.common.viewModel.RegisterActivityViewModel
import com.teltera.cuckoo.fapp.databinding.ActivityRegisterUserPhotoBinding
import org.json.JSONObject

/**
 * 注册流程中的人脸拍照页面，拍摄员工人脸照片并与身份证信息一起上传
 */
class RegisterUserPhotoActivity : BaseActivity<ActivityRegisterUserPhotoBinding, RegisterActivityViewModel>(),
    Camera2Listener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Passed to Camera2Helper.Builder.specificCameraId to choose which camera opens.
     */
    private val cameraId: String = "1"
    /**
     * Lets onTakePhotoSuccess handle only photos that were requested, and is reset after each one
     * it handles.
     */
    private var isTakePhoto: Boolean = false

    /**
     * 身份证识别信息
     */
    private var idCardData: JSONObject? = null

    /**
     * 证件正面图片
     */
    private var idCardPositiveImg: ByteArray? = null

    /**
     * 证件反面图片
     */
    private var idCardBackSideImg: ByteArray? = null

    /**
     * 员工头像
     */
    private var faceImg: ByteArray? = null

    private var camera2Helper: Camera2Helper? = null
    /**
     * Last face count from onFaceDetect, read by the one-second poller in mFaceDetect().
     */
    var mFaceDetect: Int = 0
    private var roundBorderView: RoundBorderView? = null
    override fun getContentViewId(): Int {
        return R.layout.activity_register_user_photo
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        val idCardDataStr = intent.getStringExtra("idCardData")
        idCardData = JSONObject(idCardDataStr!!)
        // finish() only schedules closing, so the rest of initView still runs after either check
        // fails.
        idCardPositiveImg = intent.getByteArrayExtra("idCardPositiveImg")
        idCardBackSideImg = intent.getByteArrayExtra("idCardBackSideImg")
        if (idCardData == null) {
            toast("没有识别到身份证信息，请联系管理员")
            finish()
        }

        if (idCardPositiveImg == null || idCardBackSideImg == null) {
            toast("获取身份证照片失败，请联系管理员")
            finish()
        }

        // The view's real size is known only after layout, so the camera setup is started from
        // onGlobalLayout.
        binding!!.registerUserPhotoTextureView.viewTreeObserver.addOnGlobalLayoutListener(this)

        // Same capture path as the face poller: the flag is set first so the resulting photo is
        // accepted.
        binding?.registerUserPhotoYesBtn?.setOnClickListener {
            isTakePhoto = true
            camera2Helper?.takePhoto()
        }
        onCanSuccess()
    }

    private fun updateUI() {
        // A true value asks for a token refresh; on success the upload is retried with faceImg,
        // which is why onTakePhotoSuccess keeps the bytes.
        viewModel?.refreshTokenMessage?.observe(this) {
            if (it == true) {
                refreshToken(object : BaseActivity.ActivityTokenCallBack {
                    override fun onSuccess() {
                        uploadFace(faceImg)
                    }
                })
            }
        }

        // The result map's three values are saved to preferences, then event 1 "exitRegister" is
        // sent through EventManager before this screen closes.
        viewModel?.uploadFacePhotoMessage?.observe(this) {
            perfUtil.putString("idCardCode", it["idCardCode"])
            perfUtil.putString("residenceAddress", it["residenceAddress"])
            perfUtil.putString("issuingAgency", it["issuingAgency"])
            EventManager.getInstance().sendEvent(1, "exitRegister")
            finish()
        }
    }

    internal fun uploadFace(photoByte: ByteArray?) {
        viewModel?.apply {
            // The token type and access token come from preferences, defaulting to empty strings,
            // and are passed to uploadFacePhoto with the ID data; the !! calls throw if any input
            // is null.
            val tokenType = perfUtil.getString("token_type", "")!!
            val accessToken = perfUtil.getString("access_token", "")!!

            uploadFacePhoto(
                tokenType, accessToken, photoByte!!,
                idCardData!!, idCardPositiveImg!!, idCardBackSideImg!!
            )
        }
    }

    private fun initCamera() {
        // previewViewSize reads the layout params already squared in onGlobalLayout, so this must
        // run after that resize.
        val builder = Camera2Helper.Builder()
            .cameraListener(this)
            .specificCameraId(cameraId)
            .context(activity)
            .setOpenFace(true)
            .previewOn(binding?.registerUserPhotoTextureView)
            .previewViewSize(
                Point(
                    binding!!.registerUserPhotoTextureView.layoutParams.width,
                    binding!!.registerUserPhotoTextureView.layoutParams.height
                )
            )
            .rotation(activity.windowManager.defaultDisplay.rotation)
            .build()
        camera2Helper = builder
        camera2Helper?.start()

    }

    override fun onGlobalLayout() {
        // Removed first so the relayout caused by the new params does not run this method again
        // and repeat the permission request.
        binding!!.registerUserPhotoTextureView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val layoutParams = binding!!.registerUserPhotoTextureView.layoutParams
        val width = binding!!.registerUserPhotoTextureView.width
        val height = binding!!.registerUserPhotoTextureView.height
        // Square side is three quarters of the smaller dimension; for a 1080x1920 view it is
        // 1080*3/4 = 810.
        val size = Math.min(width, height) * 3 / 4
        layoutParams.width = size
        layoutParams.height = size
        binding!!.registerUserPhotoTextureView.layoutParams = layoutParams
        binding!!.registerUserPhotoTextureView.turnRound()
        PermissionManager.getInstance().request(
            activity,
            { granted ->
                if (granted) {
                    // 权限允许，进行后续操作
                    initCamera()
                } else {
                    // 权限被拒绝，根据需求做相应处理
                    toast("权限被拒绝，检查是否获取相机权限！")
                }
            },
            Manifest.permission.CAMERA
        )
    }

    override fun onCameraOpened(
        camera: CameraDevice?,
        cameraId: String?,
        previewSize: Size?,
        displayOrientation: Int,
        isMirror: Boolean
    ) {
        println("---------->$previewSize")
        // The callback may arrive off the main thread, so view changes are posted to the UI
        // thread.
        runOnUiThread {
            val layoutParams = binding!!.registerUserPhotoTextureView.layoutParams
            // At 0 or 180 degrees the preview keeps its own aspect; otherwise width and height
            // swap. With width 810 and a 1280x720 preview, 90 degrees gives 810*1280/720 = 1440,
            // while 0 gives 810*720/1280 = 455 after integer division.
            if (displayOrientation % 180 == 0) {
                layoutParams.height = layoutParams.width * previewSize!!.height / previewSize.width
            } else {
                layoutParams.height = layoutParams.width * previewSize!!.width / previewSize.height
            }
            // The border view is created once and added to the same ConstraintLayout with the
            // texture view's params; later opens only update its params.
            if (roundBorderView == null) {
                roundBorderView = RoundBorderView(activity)
                val parent = binding!!.registerUserPhotoTextureView.parent as ConstraintLayout
                parent.addView(roundBorderView, layoutParams)
            } else {
                roundBorderView!!.layoutParams = layoutParams
            }
            // Both views use half the texture view's height as corner radius.
            binding!!.registerUserPhotoTextureView.setRadius(
                binding!!.registerUserPhotoTextureView.height / 2
            )
            binding!!.registerUserPhotoTextureView.turnRound()
            roundBorderView!!.setRadius(binding!!.registerUserPhotoTextureView.height / 2)
            roundBorderView!!.turnRound()
        }
    }

    override fun onCameraClosed() {
    }

    override fun onCameraError(e: java.lang.Exception?) {
        toast("打开相机失败，请联系管理员："+e?.message)
    }

    override fun onPreview(y: ByteArray?, u: ByteArray?, v: ByteArray?, previewSize: Size?, yRowStride: Int, uRowStride: Int, vRowStride: Int) {


    }

    override fun onTakePhotoSuccess(photoByte: ByteArray?) {
        runOnUiThread {
            // Photos arriving without a pending request are ignored. An empty result shows the yes
            // button so the user can retry.
            if (isTakePhoto) {
                if (photoByte == null || photoByte.isEmpty()) {
                    toast("拍摄失败，请联系管理员")
                    binding?.registerUserPhotoYesBtn?.visibility = View.VISIBLE
                } else {
                    faceImg = photoByte
                    uploadFace(photoByte)
                }
                isTakePhoto = false
            }
        }
    }

    override fun onTakePhotoErr(msg: String) {
        toast("拍照失败，请联系管理员")
    }

    /**
     * postValue lets this run off the main thread; exactly one face shows the keep-in-frame tip,
     * and any other count shows the face-the-phone tip.
     */
    override fun onFaceDetect(number: Int) {
        mFaceDetect = number
        if (mFaceDetect == 1) {
            viewModel?.faceTipMessage?.postValue("请保持脸部在框内")
        } else {
            viewModel?.faceTipMessage?.postValue("请正对手机")
        }
    }

    private fun onCanSuccess() {
        // Copies every new tip from the LiveData into the tip text view.
        viewModel?.faceTipMessage?.observe(this, Observer {
            binding?.tvLlJc?.let { textView ->
                textView.text = viewModel?.faceTipMessage?.value
            }
        })
    }

    private fun mFaceDetect() {
        // On a new thread, waits one second and takes a photo only if exactly one face is still
        // detected.
        Thread {
            Thread.sleep(1000)
            if (mFaceDetect == 1) {
                isTakePhoto = true
                camera2Helper?.takePhoto()
            }
        }.start()
    }

    override fun onResume() {
        super.onResume()
        // Observers added here are removed in onStop.
        updateUI()
        // camera2Helper stays null until permission is granted, so this call does nothing on the
        // first resume.
        camera2Helper?.start()
    }

    override fun onStop() {
        super.onStop()
        viewModel?.refreshTokenMessage?.removeObservers(this)
        viewModel?.uploadFacePhotoMessage?.removeObservers(this)
    }

    override fun onPause() {
        super.onPause()
        // The camera is stopped while paused and restarted in onResume, and is fully released only
        // in onDestroy.
        camera2Helper?.stop()
    }
    override fun onDestroy() {
        super.onDestroy()
        camera2Helper?.release()
    }
}
