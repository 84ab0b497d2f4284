/*
 * Lets the user view and replace their profile picture: the stored icon path is loaded into the
 * image view on start, and a bottom sheet opened from the toolbar offers camera, album or saving
 * the current picture. Camera and album choices first request permissions, then launch the
 * EasyPhotos picker with request code 101. The picked path goes to intentIcon, which starts a
 * square system crop writing to a fresh file. The crop result, under ACTIVITY_RESULT, calls
 * upDataUI, which reads the output URI that intentIcon stored in uritempFile, saves its path under
 * the "tit_icon" preference and reloads the view, so intentIcon must run before that result
 * arrives.
 */
package com.teltera.cuckoo.fapp.ui.activity.my

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.brivitro.framework.PermissionManager
import com.brivitro.framework.imageeditor.ImageEditorManager
import com.brivitro.framework.lego.LegoViewModel
import com.brivitro.framework.ui.menu.bottom.BottomMenuItemClickListener
import com.brivitro.framework.ui.menu.bottom.BottomPushPopupMenu
import com.brivitro.framework.ui.menu.bottom.data.BottomData
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.tools.ImageUtils
import com.teltera.cuckoo.fapp.common.tools.KYLog
import com.teltera.cuckoo.fapp.common.tools.ViewToImgUtil
import com.teltera.cuckoo.fapp.common.tools.animation.ShowAndHideAnimUtil
import com.teltera.cuckoo.fapp.common.tools.glide.GlideEngine
import com.teltera.cuckoo.fapp.common.tools.glide.GlideUtil
import com.teltera.cuckoo.fapp.databinding.ActivityPersonIconBinding
import java.io.File

class PersonIconActivity : BaseActivity<ActivityPersonIconBinding, LegoViewModel>() {

    private var savedImagePath: String? = null
    /**
     * Destination file for the crop output, replaced with a newly created file on every call to
     * intentIcon.
     */
    private var iconFile: File? = null

    /**
     * Request code for the crop screen; it must differ from 101, the picker's code, so
     * onActivityResult can tell the two results apart.
     */
    private val ACTIVITY_RESULT: Int = 0X67
    /**
     * file: URI of iconFile handed to the crop as its output; it stays null until intentIcon has
     * run, and upDataUI reads its path.
     */
    private var uritempFile: Uri? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_person_icon
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initUserIcon()
        ImageEditorManager.getInstance().init(activity)
    }


    /**
     * 头像菜单
     */
    private val menuList by lazy {
        // The click listener matches on each item's text, not its number, so these labels must
        // stay identical to the strings in the when branches below.
        arrayListOf(
            BottomData("拍照", 0x1),
            BottomData("从手机相册选择", 0x2),
            BottomData("保存到相册", 0x3)
        )
    }

    /**
     * Built once on first use; the same instance is shown from the toolbar and dismissed by
     * closeMenu.
     */
    private val bottomMenu by lazy {
        BottomPushPopupMenu.Builder().context(activity)
            .bottomDataList(menuList)
            .showCancelItem(true)
            .bottomMenuItemClickListener(bottomMenuClick)
            .build()
    }

    private val bottomMenuClick by lazy {
        BottomMenuItemClickListener { data ->
            when (data.text) {
                "拍照" -> {
                    // Taking a photo needs storage and camera permissions; the camera starts only
                    // when all are granted, and it reports back under request code 101.
                    PermissionManager.getInstance().request(
                        activity,
                        { isAllGranted ->
                            if (isAllGranted) {
                                EasyPhotos.createCamera(this, true)
                                    .setFileProviderAuthority("$packageName.fileProvider")
                                    .start(101)
                            } else {
                                toast("未授予权限，无法拍照失败")
                            }
                        },
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"
                    )
                }
                "从手机相册选择" -> {
                    PermissionManager.getInstance().request(
                        activity,
                        { isAllGranted ->
                            if (isAllGranted) {
                                // setCount(1) limits the album to a single photo, which is why
                                // onActivityResult reads only index 0.
                                EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                                    .setFileProviderAuthority("$packageName.fileProvider")
                                    .setCount(1)
                                    .setPuzzleMenu(false)
                                    .setCleanMenu(false)
                                    .start(101)
                            } else {
                                toast("未授予权限，获取相册失败")
                            }
                        },
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                    )
                }
                "保存到相册" -> {
                    PermissionManager.getInstance().request(
                        activity,
                        { isAllGranted ->
                            if (isAllGranted) {
                                // Saves what the image view currently shows, passing the view
                                // itself rather than the stored file.
                                ViewToImgUtil.viewSaveToImage(binding?.personIconImg!!, activity)
                            } else {
                                toast("未授予权限，保存失败")
                            }
                        },
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                }
            }
            // Dismisses the sheet once any item has been handled, including a text that matches no
            // branch.
            closeMenu()
        }
    }

    /**
     * 拍照或者 相册后 获取文件路径
     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            101 -> {
                // A cancelled camera or picker leaves the current icon unchanged.
                if (resultCode != RESULT_OK) {
                    return
                }
                /// 获取选择结果
                val resultPhotos: ArrayList<Photo> =
                    data?.getParcelableArrayListExtra("keyOfEasyPhotosResult")!!
                intentIcon(resultPhotos[0].path)
            }
            ACTIVITY_RESULT -> {
                if (resultCode == RESULT_OK) {
                    if (resultCode == RESULT_OK) {
                        // Errors while updating the view after a crop are printed and otherwise
                        // ignored.
                        try {

                            upDataUI()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

    }

    /**
     *更新图像ui
     */
    fun upDataUI() {
        runOnUiThread(Runnable {
            Log.e(
                KYLog.TAG,
                "onActivityResult 显示的图片路径: " + uritempFile?.path
            )
            try {
                Thread.sleep(100)
                // Persisting the path under "tit_icon" lets initUserIcon here and
                // PersonInfoActivity later show the new icon.
                perfUtil.putString("tit_icon", uritempFile?.path)
                GlideUtil.loadImage(activity, uritempFile?.path, binding?.personIconImg)
            } catch (e: Exception) {
                e.printStackTrace();
            }
        })
    }


    /**
     * Turns the picked file into a content URI for the crop input, creates a new output file and
     * records its URI in uritempFile for upDataUI.
     */
    private fun intentIcon(pathFile: String?) {
        val inputFile = File(pathFile!!)
        val imageCaptureUri = ImageUtils.getImageContentUri(activity, inputFile)

        //创建⽤来保存照⽚的⽂件
        iconFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The flag passed to createImageFile depends on whether the device runs Android 10
            // (API 29) or later.
            ImageUtils.createImageFile(this, true)
        } else {
            ImageUtils.createImageFile(this, false)
        }

        val intent: Intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(imageCaptureUri, "image/*")

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra("crop", "true")
        // aspectX aspectY 是裁剪框宽⾼的⽐例
        intent.putExtra("scale", true)
        // Equal aspect values of 1 and 1 make the crop box square.
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
        intent.putExtra("return-data", true)

        //创建uri并传给Extra output
        uritempFile = Uri.fromFile(iconFile)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile)


        val resInfoList = packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // Each app that can handle the crop action is granted read and write access to the source
        // URI, so whichever one is picked can open it.
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            grantUriPermission(
                packageName,
                imageCaptureUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }

        // If no app handles the crop action, nothing is started and the icon stays as it was.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, ACTIVITY_RESULT)
        }
    }


    private fun initUserIcon() {
        // Shows the path saved under "tit_icon", passing titleIcon as the default.
        GlideUtil.loadImage(
            activity,
            perfUtil.getString("tit_icon", titleIcon),
            binding?.personIconImg
        )
        ShowAndHideAnimUtil.startAnim(binding?.personIconImg!!)

        // The toolbar's menu icon is the only entry point to the bottom sheet.
        binding?.personIconToolbar?.setOnMenuIconClickListener {
            bottomMenu.show(activity)
        }
    }

    private fun closeMenu() {
        bottomMenu.dismiss()
    }
}
