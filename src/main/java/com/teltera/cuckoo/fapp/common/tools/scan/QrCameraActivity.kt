/*
 * Runs a QR scanning screen on top of CaptureActivity. Once camera permission is granted,
 * startFinder attaches a live analyzer, and an image picked from the gallery is decoded by
 * scanningImage with a QRCodeReader. On either path, a successful scan is put into the activity
 * result under "result" and passed to SignatureRNModule.setQRCodeResult, then the screen finishes.
 * The close button and the back key pass null instead. Both success paths share resultIntent,
 * which is created on first use.
 */
package com.teltera.cuckoo.fapp.common.tools.scan

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.camera.view.PreviewView

import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.gyf.immersionbar.ImmersionBar
import com.heyteago.qrcode.Utils
import com.heyteago.qrcode.decoding.RGBLuminanceSource
import com.king.zxing.CaptureActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.ViewfinderView
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.brivitro.framework.PermissionManager
import com.brivitro.framework.upgrade.util.UpgradeUtil
import com.teltera.cuckoo.fapp.common.R
import com.teltera.cuckoo.fapp.common.rn.rnBridge.SignatureRNModule
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar

import java.io.File
import java.util.Hashtable
import java.util.regex.Pattern

/**
 * 二维码扫描自定义界面
 */
class QrCameraActivity : CaptureActivity() {
    private var previewView: PreviewView? = null
    private var viewfinderView: ViewfinderView? = null
    /**
     * Created by whichever success path runs first, and cleared in onDestroy.
     */
    private var resultIntent: Intent? = null
    private var flashLightLayout: LinearLayoutCompat? = null
    private var albumLayout: LinearLayoutCompat? = null
    private var btnKs: ImageButton? = null
    private var toolBar: ZTKYToolBar? = null

    /**
     * onActivityResult checks this code to recognise the reply from the gallery chooser.
     */
    private val REQUEST_CODE_SCAN_GALLERY = 100
    private val REQUEST_CODE = 10086
    private var photo_path  : String? = null
    /**
     * Holds the last bitmap decoded by scanningImage. The bounds-only decode leaves it null until
     * the second decode runs.
     */
    private var scanBitmap  : Bitmap? = null
    /**
     * Shown while a gallery image is decoded, and dismissed whether or not a code is found.
     */
    private var mProgress   : ProgressDialog? = null
    private var imageView   : ImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_qr_camera
    }

    /**
     * Base setup runs first, then the status bar and the view lookups. If the user refuses the
     * permission, only a toast is shown and startFinder is never called.
     */
    override fun initCameraScan() {
        super.initCameraScan()
        ImmersionBar.with(this).init()
        initView()

        PermissionManager.getInstance()
                .request(
                        this@QrCameraActivity, PermissionManager.PermissionCallback { b ->
                    if (!b) {
                        UpgradeUtil.toast(this@QrCameraActivity, "权限被拒绝，部分功能将无法使用！")
                    } else {
                        startFinder()
                    }
                },
                        Manifest.permission.CAMERA,
                        Manifest.permission.VIBRATE
                )
    }

    /**
     * Builds a DecodeConfig and hands it to a MultiFormatAnalyzer on the base class's camera scan.
     * Until this runs, no analyzer from this class is set.
     */
    fun startFinder() {
        //初始化解码配置
        val config = DecodeConfig()
        config.setHints(DecodeFormatManager.ALL_HINTS) //设置解码格式
                .setFullAreaScan(true) //设置是否全区域识别
                .setAreaRectRatio(1f) //设置识别区域比例
                .setAreaRectVerticalOffset(0) //设置识别区域垂直方向偏移量
                .setAreaRectHorizontalOffset(0) //设置识别区域水平方向偏移量
        getCameraScan().setVibrate(true) //设置是否震动
            .setNeedAutoZoom(true) //二维码太小时可自动缩放
            .setNeedTouchZoom(true) //多指触摸滑动调节缩放
            .setAnalyzer(MultiFormatAnalyzer(config)) //设置分析器

    }

    /**
     * 初始化布局
     */
    private fun initView() {
        btnKs = findViewById(R.id.btn_ks)
        previewView = findViewById(R.id.previewView)
        viewfinderView = findViewById(R.id.viewfinderView)
        imageView = findViewById(R.id.ivFlashlight)
        toolBar = findViewById(R.id.qr_title_toolbar)
        toolBar?.getTitleView()?.setTextColor(Color.WHITE)
        toolBar?.getIvBackView()?.setColorFilter(Color.WHITE)
        // These are hard casts, so both layouts must exist in activity_qr_camera.
        flashLightLayout = findViewById<View>(R.id.flashLightLayout) as LinearLayoutCompat
        albumLayout = findViewById<View>(R.id.albumLayout) as LinearLayoutCompat
        flashLightLayout?.setOnClickListener {
             toggleTorchState()
        }
        albumLayout?.setOnClickListener {
            selectPhoto()
        }
        // Reports null and finishes without calling setResult, which leaves the activity result at
        // the Android default of RESULT_CANCELED.
        btnKs?.setOnClickListener {
            SignatureRNModule.setQRCodeResult(null)
            finish()
        }
    }
    /**
     * Asks for storage permission each time the album button is pressed. If it is refused, only a
     * toast is shown.
     */
    private fun selectPhoto() {
        PermissionManager.getInstance()
                .request(
                        this@QrCameraActivity, PermissionManager.PermissionCallback { b ->
                    if (!b) {
                        UpgradeUtil.toast(this@QrCameraActivity, "权限被拒绝，部分功能将无法使用！")
                    } else {
                        navigatePhoto()
                    }
                },
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
    }
    private fun navigatePhoto() {
        val openAlbumIntent = Intent(Intent.ACTION_GET_CONTENT)
        openAlbumIntent.type = "image/*"
        startActivityForResult(
            Intent.createChooser(openAlbumIntent, "Select QRCode pic"),
            REQUEST_CODE_SCAN_GALLERY
        )
    }
    /**
     * Handles a live camera result. The text form goes into the intent extra, while the Result
     * object itself goes to SignatureRNModule.
     */
    override fun onScanResultCallback(result: Result?): Boolean {
        Log.e("TAG", "onScanResultCallback: $result")
        if (resultIntent == null) {
            resultIntent = Intent()
        }
        // result may be null here. Kotlin's toString on null yields the text "null" rather than
        // throwing.
        resultIntent!!.putExtra("result", result.toString())
        setResult(RESULT_OK, resultIntent)
        SignatureRNModule.setQRCodeResult(result)
        finish()
        return false
    }
    /**
     * super runs first, so the activity is already finishing when null is reported.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        SignatureRNModule.setQRCodeResult(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        resultIntent = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled pick, a null intent or any other request skips straight to super without
        // showing the dialog.
        if ((resultCode == RESULT_OK) && (data != null)){
            if (requestCode == REQUEST_CODE_SCAN_GALLERY){
                // The returned Uri is turned into a file path. scanningImage treats a null or
                // empty path as "no code".
                photo_path = Utils.getRealPathFromUri(this@QrCameraActivity, data.data)
                mProgress = ProgressDialog(this@QrCameraActivity)
                mProgress!!.setMessage("正在扫描...")
                mProgress!!.setCancelable(false);
                mProgress!!.show();
                // Decoding runs inside this call, between showing the dialog and dismissing it.
                val result = scanningImage(photo_path)
                if (result != null) {
                    Log.e("TAG", "onScanResultCallback: $result")
                    if (resultIntent == null) {
                        resultIntent = Intent()
                    }
                    resultIntent!!.putExtra("result", result.toString())
                    setResult(RESULT_OK, resultIntent)
                    mProgress!!.dismiss()
                    SignatureRNModule.setQRCodeResult(result)
                    finish()
                } else {
                  mProgress!!.dismiss()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)

    }
    /**
     * Returns null for an empty path, a name without an accepted image extension, a missing file,
     * a file that does not decode as an image, or an image with no decodable QR code.
     */
    private fun scanningImage(path: String?): Result? {
        if (TextUtils.isEmpty(path)) {
            return null
        }
        // 只处理存在的图片文件
        if (!Pattern.compile(".+(.jpg|.bmp|.jpeg|.png|.gif|.JPG|.BMP|.JPEG|.PNG|.GIF)$").matcher(path).find()) {
            return null
        }
        if (!File(path).exists()) {
            return null
        }
        val hints: Hashtable<DecodeHintType, Any?> = Hashtable()
        hints[DecodeHintType.CHARACTER_SET] = "UTF8" // 设置二维码内容的编码

        val options = BitmapFactory.Options()
        // With this flag set, decodeFile fills only outWidth and outHeight and returns null.
        options.inJustDecodeBounds = true // 先获取原大小
        scanBitmap = BitmapFactory.decodeFile(path, options)
        options.inJustDecodeBounds = false // 获取新的大小
        // One sample step per 200 pixels of height, truncated. An image 1000 px tall gives 5, and
        // one 150 px tall gives 0, which is raised to 1. BitmapFactory rounds inSampleSize down to
        // a power of two, so 5 decodes at quarter size.
        var sampleSize: Int = (options.outHeight / 200F).toInt()
        if (sampleSize <= 0)
            sampleSize = 1
        options.inSampleSize = sampleSize
        scanBitmap = BitmapFactory.decodeFile(path, options)
        if (scanBitmap == null) {
            return null
        }
        // Wraps the scaled bitmap as a luminance source. HybridBinarizer turns it into the
        // black-and-white image that QRCodeReader reads.
        val bitmap1: RGBLuminanceSource? = RGBLuminanceSource(scanBitmap)
        val bitmap2: BinaryBitmap? = BinaryBitmap(HybridBinarizer(bitmap1))
        val reader: QRCodeReader = QRCodeReader()

        try {
            // Only QR codes are tried here, unlike the live scan, which uses every format in
            // ALL_HINTS. Each of the three decode exceptions is printed and the method returns
            // null.
            return reader.decode(bitmap2, hints)
        } catch (e: NotFoundException) {
            e.printStackTrace()
        } catch (e: ChecksumException) {
            e.printStackTrace()
        } catch (e: FormatException) {
            e.printStackTrace()
        }
        return null
    }
}
