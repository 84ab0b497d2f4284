/*
 * Shows the signed-in user's QR business card, fills it from stored preferences, and lets the user
 * save the card as an image or share it to WeChat. Both buttons first request write-storage
 * permission through PermissionManager. Saving renders qrInfoSaveLayout straight to storage.
 * Sharing opens a lazily built bottom menu whose item listener renders the same layout to a
 * bitmap, wraps it in a WeChat image message and sends it to a chat (id 1) or to Moments (id 2). A
 * new wxApi client is created on every share.
 */
package com.teltera.cuckoo.fapp.ui.activity.my

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.brivitro.framework.PermissionManager
import com.brivitro.framework.lego.LegoViewModel
import com.brivitro.framework.tools.BitmapUtil
import com.brivitro.framework.ui.menu.bottom.BottomCancelClickListener
import com.brivitro.framework.ui.menu.bottom.BottomMenuItemClickListener
import com.brivitro.framework.ui.menu.bottom.BottomPushPopupMenu
import com.brivitro.framework.ui.menu.bottom.data.BottomData
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.tools.PhoneNumUtil
import com.teltera.cuckoo.fapp.common.tools.ViewToImgUtil
import com.teltera.cuckoo.fapp.common.tools.WxUtil
import com.teltera.cuckoo.fapp.common.tools.glide.GlideUtil
import com.teltera.cuckoo.fapp.databinding.ActivityQrInfoBinding

class QrInfoActivity : BaseActivity<ActivityQrInfoBinding, LegoViewModel>() {

    /**
     * The ids 1 and 2 are matched by the item listener's when, so changing an id here means
     * changing the matching branch there.
     */
    val bottomDataList: ArrayList<BottomData> by lazy {
        arrayListOf(
            BottomData("分享到微信好友", 1),
            BottomData("分享到微信朋友圈", 2)
        )
    }

    /**
     * Built only on first use, which is after the listener fields below have been initialized
     * during construction, so the builder never receives null listeners.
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
     * Tapping cancel shows a toast and then dismisses the popup.
     */
    private var iBottomCancelClickListener = BottomCancelClickListener({
        toast("已取消");
        closeMenu()
    })

    /**
     * Ids other than 1 or 2 match no branch and only reach the final closeMenu. Each early return
     * skips that final call, so it dismisses the menu itself first.
     */
    private var iBottomMenuItemClickListener = BottomMenuItemClickListener { bottomData: BottomData ->
        when (bottomData.id) {
            1 -> {
                if (!WxUtil.isWxAppInstalledAndSupported(this)) {
                    toast("请先安装微信！")
                    closeMenu()
                    return@BottomMenuItemClickListener
                }
                // Recreated on every tap and stored in the wxApi field, which the send call below
                // reads back.
                wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)

                // The card layout is drawn into a bitmap, so the shared image matches what is on
                // screen at the moment of the tap.
                val bmp: Bitmap =
                    ViewToImgUtil.viewToImageBitmap(binding?.qrInfoSaveLayout!!, getActivity())
                // 初始化一个WXImageObject对象，填写图片difang
                val imgObj: WXImageObject = WXImageObject(bmp)
                // 用WXImageObject对象初始化一个WXMediaMessage对象
                val msg = WXMediaMessage()
                msg.mediaObject = imgObj

                // 设置消息的缩略图
                val thumbBmp: Bitmap = Bitmap.createScaledBitmap(bmp, 1, 1, true)
                bmp.recycle()
                msg.thumbData = BitmapUtil.bitmap2Bytes(thumbBmp) // 设置缩略图


                // 构造一个Req
                val req: SendMessageToWX.Req = SendMessageToWX.Req()
                // The current time in milliseconds serves as the transaction string, so two
                // requests made in the same millisecond would get the same value.
                req.transaction = System.currentTimeMillis().toString() // transaction字段用于唯一标识一个请求

                req.message = msg

                // No scene is set, so the request keeps the Req's default scene.
                wxApi?.sendReq(req)
            }
            2 -> {
                if (!WxUtil.isWxAppInstalledAndSupported(this)) {
                    toast("请先安装微信！")
                    closeMenu()
                    return@BottomMenuItemClickListener
                }
                wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)

                // 微信支持分享到朋友圈的最低版本
                val timelineSupported = wxApi?.wxAppSupportAPI!! >= 553779201

                if (timelineSupported) {
                    if (!WxUtil.isWxAppInstalledAndSupported(this)) {
                        toast("请先安装微信！")
                        closeMenu()
                        return@BottomMenuItemClickListener
                    }
                    val bmp: Bitmap =
                        ViewToImgUtil.viewToImageBitmap(binding?.qrInfoSaveLayout!!, getActivity())
                    // 初始化一个WXImageObject对象，填写图片difang
                    val imgObj: WXImageObject = WXImageObject(bmp)
                    // 用WXImageObject对象初始化一个WXMediaMessage对象
                    val msg = WXMediaMessage()
                    msg.mediaObject = imgObj

                    // 设置消息的缩略图
                    val thumbBmp: Bitmap = Bitmap.createScaledBitmap(bmp, 1, 1, true)
                    bmp.recycle()
                    msg.thumbData = BitmapUtil.bitmap2Bytes(thumbBmp) // 设置缩略图


                    // 构造一个Req
                    val req: SendMessageToWX.Req = SendMessageToWX.Req()
                    req.transaction = System.currentTimeMillis().toString() // transaction字段用于唯一标识一个请求

                    req.message = msg
                    // Setting the scene is the only way this request differs from the one built
                    // for id 1.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline // 控制发送到朋友圈

                    wxApi?.sendReq(req)
                } else {
                    toast("不支持分享朋友圈！")
                    closeMenu()
                }
            }
        }
        // Reached after either share path has sent its request or shown its unsupported toast.
        closeMenu()
    }

    /**
     * Dispatches on the clicked view's id. The permission callback receives whether
     * WRITE_EXTERNAL_STORAGE was granted, and only a grant leads on to saving or to the share
     * menu.
     */
    fun qrInfoOnClick(view: View) {
        when (view.id) {
            R.id.qr_info_save_btn -> {
                PermissionManager.getInstance().request(getActivity(), { isSucceed ->
                    // 如果权限授权成功了就去处理自己的逻辑，失败的话进行一个失败的 Toast 提示
                    if (isSucceed) {
                        // Renders the same layout used for sharing and writes it out as an image.
                        ViewToImgUtil.viewSaveToImage(binding?.qrInfoSaveLayout!!, getActivity())
                    } else {
                        toast("未授予权限，保存失败")
                    }
                }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            R.id.qr_info_share_btn -> {
                PermissionManager.getInstance().request(getActivity(), { isSucceed ->
                    // 如果权限授权成功了就去处理自己的逻辑，失败的话进行一个失败的 Toast 提示
                    if (isSucceed) {
                        bottomPopupWindow.show(this)
                    } else {
                        toast("未授予权限，分享失败")
                    }
                }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * Reading bottomPopupWindow here builds the lazy menu if it does not exist yet.
     */
    private fun closeMenu() {
        bottomPopupWindow.dismiss()
    }

    private var wxApi: IWXAPI? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_qr_info
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initUserInfo()
    }

    /**
     * Missing preference strings fall back to an empty string, and a missing avatar falls back to
     * titleIcon.
     */
    private fun initUserInfo() {
        GlideUtil.loadCircleImage(
            getActivity(),
            perfUtil.getString("tit_icon", titleIcon),
            binding?.qrInfoIcon
        )
        binding?.qrInfoName?.text = perfUtil.getString("userName", "")
        binding?.qrInfoCompanyName?.text = perfUtil.getString("company", "")

        binding?.qrInfoContent?.text = "物通人和，不负重托"

        binding?.qrInfoCompanyName1?.text = "公司：" + perfUtil.getString("company", "")
        binding?.qrInfoDepartmentName?.text = "部门：" + perfUtil.getString("orgBrnchName", "")

        // When isShowPhone is false or absent, the number is masked by PhoneNumUtil.hidePhone. The
        // !! relies on getString returning the "" default instead of null.
        val showPhone = perfUtil.getBoolean("isShowPhone", false)
        if (!showPhone) {
            binding?.qrInfoPhone?.text = "手机：" + PhoneNumUtil.hidePhone(perfUtil.getString("userMobnum", "")!!)
        } else {
            binding?.qrInfoPhone?.text = "手机：" + perfUtil.getString("userMobnum", "")
        }


        binding?.qrInfoEmail?.text = "邮箱：" + perfUtil.getString("userEmail", "")


    }

}
