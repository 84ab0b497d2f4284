/*
 * Captures an ID card photo with a fixed camera and hands the bytes back to the calling screen.
 * After the texture view's first layout, the view is resized to a square, and then the camera
 * helper is built and started. Once the camera opens, the view's height is refitted to the
 * preview's aspect ratio. The shutter button asks the helper for a photo, and the success callback
 * sets result code 1000 or 1001 from the "cardType" extra, then finishes. Resume, pause and
 * destroy start, stop and release the helper, and an "exitRegister" event closes the screen.
 */
package com.teltera.cuckoo.fapp.ui.activity.login

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.hardware.camera2.CameraDevice
import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.brivitro.framework.Event
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.view.cameraView.Camera2Helper
import com.teltera.cuckoo.fapp.common.view.cameraView.Camera2Listener
import com.teltera.cuckoo.fapp.common.viewModel.RegisterActivityViewModel
import com.teltera.cuckoo.fapp.databinding.ActivityTakeIdCardPhotoBinding
import kotlin.math.min

class TakeIdCardPhotoActivity : BaseActivity<ActivityTakeIdCardPhotoBinding, RegisterActivityViewModel>(),
    Camera2Listener, ViewTreeObserver.OnGlobalLayoutListener {
    private var camera2Helper: Camera2Helper? = null
    private var cardType = 0
    private var isTakePhoto = false//是否正在拍照
    private val CAMERA_ID = "0"
    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        getActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //锁定当前方向
        getActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        //卡的类型
        cardType=intent.getIntExtra("cardType", 0)
        // Camera setup waits for this callback because the view has no measured width or height
        // before the first layout pass.
        binding?.takeIdCardPhotoTextureView!!.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    //点击事件
    fun takeIdCardOnclick(view: View) {
        when (view.id) {
            R.id.take_id_card_photo_back_btn ->finish() //返回按钮
            R.id.take_id_card_photo_btn->{//拍照
                // The flag is cleared again in onTakePhotoSuccess.
                isTakePhoto=true
                camera2Helper?.takePhoto()
            }
            else->{}
        }
    }

    private fun initCamera() {
        // The helper gets the view's layout-param size that onGlobalLayout has just set, so this
        // must run after that resize; if build() returns null, nothing is started.
        camera2Helper = Camera2Helper.Builder().cameraListener(this).specificCameraId(CAMERA_ID)
            .context(getActivity())
            .previewOn(binding?.takeIdCardPhotoTextureView)
            .previewViewSize(Point(binding?.takeIdCardPhotoTextureView!!.layoutParams.width,binding?.takeIdCardPhotoTextureView!!.layoutParams.height))
            .rotation(getActivity().windowManager.defaultDisplay.rotation)
            .build()
            ?.apply {
            start()
        }
    }

    override fun onGlobalLayout() {
        // The listener is removed first so that the layout pass caused by the resize below does
        // not run this method again and build a second helper.
        binding?.takeIdCardPhotoTextureView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val layoutParams = binding?.takeIdCardPhotoTextureView!!.layoutParams
        layoutParams.apply {
            // Integer math, with the multiply done before the divide: a 900x1200 view gives min
            // 900, times 4/3 = 1200, so the params become 1200x1200.
            width = min(
                binding?.takeIdCardPhotoTextureView!!.width,
                binding?.takeIdCardPhotoTextureView!!.height
            )*4/3
            height = width
        }
        binding?.takeIdCardPhotoTextureView!!.layoutParams = layoutParams
        binding?.takeIdCardPhotoTextureView!!.turnRound()
        initCamera()
    }

    override fun onCameraOpened(
        cameraDevice: CameraDevice?,
        cameraId: String?,
        previewSize: Size?,
        displayOrientation: Int,
        isMirror: Boolean
    ) {
        println("-------->$previewSize")
        // The layout change is posted so it runs on the UI thread.
        runOnUiThread {
            val layoutParams = binding?.takeIdCardPhotoTextureView!!.layoutParams
            // At 0 or 180 degrees the preview ratio is used as is, otherwise it is swapped: width
            // 1200 with a 1440x1080 preview gives 900 at 0 degrees and 1600 at 90.
            if (displayOrientation % 180 == 0) {
                layoutParams.height = layoutParams.width * previewSize!!.height / previewSize.width
            } else {
                layoutParams.height = layoutParams.width * previewSize!!.width / previewSize.height
            }
            binding?.takeIdCardPhotoTextureView?.layoutParams = layoutParams

        }
    }

    override fun onTakePhotoSuccess(photoByte: ByteArray?) {
            runOnUiThread {
                // A null or empty array sets no result and shows a toast, but the activity still
                // finishes.
                if(photoByte!=null&&photoByte.isNotEmpty()){
                    println("---------->压缩长度" + photoByte.size)
                    // Card type 0 returns code 1000 and any other value returns 1001, with the
                    // bytes under "resultData".
                    if (cardType == 0) {
                        setResult(1000, Intent().putExtra("resultData",photoByte))
                    } else {
                        setResult(1001, Intent().putExtra("resultData",photoByte))
                    }
                } else {
                    toast("拍照出错,请联系管理员")
                }
                isTakePhoto = false
                finish()

            }
    }

    override fun onTakePhotoErr(msg: String?) {
        // Unlike the success path, this leaves the screen open.
        toast("拍照失败，请联系管理员")
    }

    override fun onPreview(
        y: ByteArray?,
        u: ByteArray?,
        v: ByteArray?,
        previewSize: Size?,
        yRowStride: Int,
        uRowStride: Int,
        vRowStride: Int
    ) {
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the helper is still null, because it is only built after layout;
        // later resumes restart what onPause stopped.
        camera2Helper?.start()
    }

    override fun onPause() {
        super.onPause()
        camera2Helper?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        camera2Helper?.release()
    }

    override fun onCameraClosed() {
    }

    override fun onCameraError(e: Exception?) {
        toast("打开相机失败，请联系管理员：${e?.message}")
    }

    override fun onFaceDetect(number: Int) {

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_take_id_card_photo
    }

    override fun enableEvent(): Boolean {
        return true
    }

    override fun onMessageEvent(event: Event<*>?) {
        super.onMessageEvent(event)
        // Other events only reach the base handler.
        if("exitRegister"==event?.msg){
            finish()
        }
    }
}
