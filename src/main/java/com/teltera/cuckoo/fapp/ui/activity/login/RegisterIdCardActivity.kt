/*
 * Collects front and back ID-card photos for registration, compresses each into a byte array,
 * previews it and uploads both through the view model. A camera button records which side is being
 * captured and opens a bottom menu. The chosen menu item asks for a permission and then launches
 * the EasyPhotos camera or album with request code 101 (front) or 102 (back). onActivityResult
 * stores and previews the result, and the confirm button uploads only when both sides are set.
 * Observers attached in onResume and removed in onStop retry the upload after a token refresh and
 * open RegisterResultActivity once the upload returns.
 */
package com.teltera.cuckoo.fapp.ui.activity.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.brivitro.framework.Event
import com.brivitro.framework.PermissionManager
import com.brivitro.framework.ui.menu.bottom.BottomCancelClickListener
import com.brivitro.framework.ui.menu.bottom.BottomMenuItemClickListener
import com.brivitro.framework.ui.menu.bottom.BottomPushPopupMenu
import com.brivitro.framework.ui.menu.bottom.data.BottomData
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.tools.ViewToImgUtil
import com.teltera.cuckoo.fapp.common.tools.glide.GlideEngine
import com.teltera.cuckoo.fapp.common.viewModel.RegisterActivityViewModel
import com.teltera.cuckoo.fapp.databinding.ActivityRegisterIdCardBinding

/**
 * @Class：RegisterIdCardActivity
 * @Use：身份信息采集，正反面拍摄
 **/
class RegisterIdCardActivity : BaseActivity<ActivityRegisterIdCardBinding, RegisterActivityViewModel>() {

    /**
     * Compressed front image, filled by a request-101 result and cleared by the "resetImg" event;
     * the confirm button needs this and idCardBackSideImg to be non-null.
     */
    private var idCardPositiveImg: ByteArray? = null
    private var idCardBackSideImg: ByteArray? = null
    /**
     * True while the front side is being captured and false for the back; the permission callbacks
     * read it to choose request code 101 or 102.
     */
    private var register = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

    }

    fun registerIdCardOnClick(view: View) {
        when (view.id) {
            R.id.register_id_card_back_side_camera_btn -> {
                register = false
                bottomPopupWindow.show(this)
            }
            R.id.register_id_card_yes_btn -> {
                // Blocks the upload until both sides hold data, which is what lets uploadIdCard
                // use !! on both fields.
                if (idCardPositiveImg != null && idCardBackSideImg != null) {
                    uploadIdCard()
                } else {
                    toast("请拍摄正反面身份证照片")
                }
            }
            R.id.register_id_card_positive_camera_btn -> {
                register = true
                bottomPopupWindow.show(this)
            }
        }
    }

    /**
     * The ids 1 and 2 are what iBottomMenuItemClickListener matches on: 1 opens the camera and 2
     * opens the album.
     */
    val bottomDataList: ArrayList<BottomData> by lazy {
        arrayListOf(BottomData("相机拍照", 1), BottomData("从相册选择", 2))
    }

    /**
     * Built lazily on the first show, so the item and cancel listeners it reads are already set by
     * then.
     */
    val bottomPopupWindow: BottomPushPopupMenu by lazy {
        BottomPushPopupMenu.Builder()
                .context(this)
                .bottomDataList(bottomDataList)
                .bottomMenuItemClickListener(iBottomMenuItemClickListener)
                .bottomCancelClickListener(iBottomCancelClickListener)
                .showCancelItem(true)
                .build()
    }

    /**
     * Allows at most one photo, so onActivityResult reads only index 0 of the returned list.
     */
    private fun startPhoto(code: Int) {
        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                .setFileProviderAuthority(packageName + ".fileProvider")
                .setCount(1)//参数说明：最大可选数
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(code)
    }

    private fun startCamera(code: Int) {
        EasyPhotos.createCamera(this, false)
                .setFileProviderAuthority(packageName + ".fileProvider")
                .setCount(1)//参数说明：最大拍照数
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(code)

    }

    /**
     * The menu closes right after the permission request starts, and the launch happens later in
     * the callback. For example, front button, item 1, permission granted gives startCamera(101).
     */
    private val iBottomMenuItemClickListener: BottomMenuItemClickListener? by lazy {
        BottomMenuItemClickListener {
            when (it.id) {
                //相机拍照
                1 -> {
                    PermissionManager.getInstance().request(activity, {
                        if (it) {
                            if (register) {
                                startCamera(101)
                            } else {
                                startCamera(102)
                            }
                        } else {
                            toast("权限被拒绝，获取相机失败！")
                        }
                    }, Manifest.permission.CAMERA)
                }
                //从相册选择
                2 -> {
                    PermissionManager.getInstance().request(activity, {
                        if (it) {
                            if (register) {
                                startPhoto(101)
                            } else {
                                startPhoto(102)
                            }
                        } else {
                            toast("权限被拒绝，无法访问相册！")
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
            closeMenu()
        }
    }

    /**
     * Cancelling only dismisses the menu and leaves both stored images as they were.
     */
    private var iBottomCancelClickListener: BottomCancelClickListener? = BottomCancelClickListener {
        toast("已取消")
        closeMenu()
    }

    private fun closeMenu() {
        bottomPopupWindow.dismiss()
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick keeps the earlier image. The field is
     * overwritten before the check, so a failed compression leaves it null or empty and the
     * preview unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> {
                    val resultPhotos: ArrayList<Photo> = data?.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS)!!
                    val path = resultPhotos[0].path
                    idCardPositiveImg = ViewToImgUtil.imageCompress(path, 30, 200L)//图片压缩
                    if (idCardPositiveImg == null || idCardPositiveImg!!.isEmpty()) {
                        toast("图片打开失败，请联系管理员")
                        return
                    }
                    binding?.registerIdCardPositiveImg?.setImageBitmap(byteToBitmap(idCardPositiveImg!!))
                }
                102 -> {
                    val resultPhotos: ArrayList<Photo> = data?.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS)!!
                    val path = resultPhotos[0].path//从<code>data</code>中获取返回的图片信息
                    idCardBackSideImg = ViewToImgUtil.imageCompress(path, 30, 200L)
                    if (idCardBackSideImg == null || idCardBackSideImg!!.isEmpty()) {
                        toast("图片打开失败，请联系管理员")
                        return
                    }
                    binding?.registerIdCardBackSideImg?.setImageBitmap(byteToBitmap(idCardBackSideImg!!))
                }
            }
        }
    }

    /**
     * Observers are attached on every resume and removed again in onStop, so only one of each is
     * active at a time.
     */
    override fun onResume() {
        super.onResume()
        updateUI()
    }

    /**
     * @Use：图片显示
     **/
    private fun byteToBitmap(byteArray: ByteArray): Bitmap {
        // Decodes the whole compressed array so the preview shows exactly the bytes that will be
        // uploaded.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

    /**
     * 监听UI更新
     */
    private fun updateUI() {
        // 需要刷新Token时，刷新成功后重新上传
        viewModel?.refreshTokenMessage?.observe(this, Observer<Boolean?> {
            // Only true starts a refresh, and on success the upload is retried with the images
            // already stored.
            if (it == true) {
                refreshToken(object : BaseActivity.ActivityTokenCallBack {
                    override fun onSuccess() {
                        uploadIdCard()
                    }
                })
            }
        })
        //身份信息上传返回的数据,进入注册结果界面
        viewModel?.uploadIdCardMessage?.observe(this, Observer<String> {
            // Sends the server reply as text together with both image byte arrays to the result
            // screen.
            startActivity(
                    Intent(activity, RegisterResultActivity::class.java)
                            .putExtra("idCardData", it.toString())
                            .putExtra("idCardPositiveImg", idCardPositiveImg)
                            .putExtra("idCardBackSideImg", idCardBackSideImg))
        })
    }

    /**
     * @Use：身份证上传
     **/
    internal fun uploadIdCard() {
        // Returns without doing anything when there is no view model; the token type and access
        // token are read from preferences on each call.
        val viewModel = viewModel ?: return
        val tokenType = perfUtil.getString("token_type", "")!!
        val accessToken = perfUtil.getString("access_token", "")!!
        // Relies on both images being non-null, which the confirm-button check guarantees.
        viewModel.uploadIdCard(tokenType, accessToken, idCardPositiveImg!!, idCardBackSideImg!!)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with updateUI in onResume, so observers from earlier resumes do not pile up.
        viewModel?.refreshTokenMessage?.removeObservers(this)
        viewModel?.uploadIdCardMessage?.removeObservers(this)
    }

    override fun onMessageEvent(event: Event<*>?) {
        super.onMessageEvent(event)
        // "resetImg" clears both images and restores the placeholder artwork, so the confirm
        // button asks for new photos; "exitRegister" closes this screen.
        if (event?.msg == "resetImg") {
            idCardBackSideImg = null
            idCardPositiveImg = null
            binding?.registerIdCardPositiveImg?.setImageResource(R.mipmap.id_card_positive)
            binding?.registerIdCardBackSideImg?.setImageResource(R.mipmap.id_card_back_side)

        } else if (event?.msg == "exitRegister") {
            finish()
        }
    }

    override fun getContentViewId() = R.layout.activity_register_id_card

    /**
     * Returning true makes the base class deliver events to onMessageEvent.
     */
    override fun enableEvent() = true
}
