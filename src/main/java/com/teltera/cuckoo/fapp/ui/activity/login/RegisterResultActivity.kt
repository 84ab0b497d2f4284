/*
 * Shows the ID card details recognised on an earlier screen, lets the user correct them, and
 * passes them on to RegisterUserPhotoActivity. The details arrive as a JSON string extra, and the
 * front and back photos arrive as byte array extras. initView reads these extras and initData
 * fills the fields and images from them. The view model's isCanNext flag is true while editing is
 * switched on, and confirming is refused in that state. The toolbar menu text sends "resetImg" and
 * closes this screen, and an "exitRegister" event also closes it.
 */
package com.teltera.cuckoo.fapp.ui.activity.login

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.brivitro.framework.Event
import com.brivitro.framework.EventManager
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.tools.IdCardCheckUtil
import com.teltera.cuckoo.fapp.common.viewModel.RegisterActivityViewModel
import com.teltera.cuckoo.fapp.databinding.ActivityRegisterResultBinding

import org.json.JSONException
import org.json.JSONObject

class RegisterResultActivity :
    BaseActivity<ActivityRegisterResultBinding, RegisterActivityViewModel>() {
    /**
     * Parsed from the "idCardData" extra and edited in place when the user confirms, so any
     * corrections are carried in the object that is forwarded.
     */
    private var idCardData: JSONObject? = null
    private var idCardPositiveImg: ByteArray? = null
    private var idCardBackSideImg: ByteArray? = null
    override fun getContentViewId(): Int = R.layout.activity_register_result

    override fun enableEvent(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val idCardDataStr = intent.getStringExtra("idCardData")
        idCardData = JSONObject(idCardDataStr!!)
        idCardPositiveImg = intent.getByteArrayExtra("idCardPositiveImg")
        idCardBackSideImg = intent.getByteArrayExtra("idCardBackSideImg")
        if (idCardData == null) {
            toast("没有识别到身份证信息，请联系管理员")
            finish()
        }
        // Both photos are required because initData decodes each one with a non-null assertion.
        if (idCardPositiveImg == null || idCardBackSideImg == null) {
            toast("获取身份证照片失败，请联系管理员")
            finish()
            return
        }
        initData()
        binding?.vm = viewModel
    }

    @Throws(JSONException::class)
    fun registerResultOnclick(view: View) {
        when (view.id) {
            R.id.register_result_yes_btn -> {
                // While isCanNext is true the fields are being edited and may hold unfinished
                // text. The user must first press the toggle button, which then reads "完成", to
                // leave edit mode.
                if (viewModel?.isCanNext?.get()!!) {
                    toast("编辑后请先确保数据正确，并点击完成")
                    return
                }
                if (TextUtils.isEmpty(binding?.registerResultName?.text)) {
                    toast("姓名不正确")
                    return
                }
                // Only the ID number gets a full format check; validity must also contain a
                // separator, and the other fields are only checked for being non-empty.
                if (!IdCardCheckUtil.isIDNumber(binding?.registerResultIdCard?.text?.toString()?.trim())) {
                    toast("身份证号码不正确")
                    return
                }
                if (TextUtils.isEmpty(binding?.registerResultTime?.text)) {
                    toast("有效期限不正确")
                    return
                }
                if (TextUtils.isEmpty(binding?.registerResultAddress?.text)) {
                    toast("户籍地址不正确")
                    return
                }
                if (TextUtils.isEmpty(binding?.registerResultIssue?.text)) {
                    toast("签发机关不正确")
                    return
                }
                // These puts overwrite the recognised values under the same keys. The original
                // 签发日期 and 失效日期 keys stay in the JSON beside the new combined 日期 key.
                idCardData?.put("姓名", binding?.registerResultName?.text?.toString()?.trim())
                idCardData?.put("身份证号码", binding?.registerResultIdCard?.text?.toString()?.trim())
                // Validity text is "start-end"; it needs the separator, and dots turn into dashes
                val timeText = binding?.registerResultTime?.text?.toString()?.trim() ?: ""
                if (!timeText.contains("-")) {
                    toast("有效期限不正确")
                    return
                }
                idCardData?.put("日期", timeText.replace(".", "-"))
                idCardData?.put("住址", binding?.registerResultAddress?.text?.toString()?.trim())
                idCardData?.put("签发机关", binding?.registerResultIssue?.text?.toString()?.trim())
                // The same three extra names used to start this screen are passed on, so the next
                // screen reads its input the same way.
                startActivity(
                    Intent(this.getActivity(), RegisterUserPhotoActivity::class.java)
                        .putExtra("idCardData", idCardData.toString())
                        .putExtra("idCardPositiveImg", idCardPositiveImg)
                        .putExtra("idCardBackSideImg", idCardBackSideImg)
                )
            }
            // Toggles edit mode: isCanNext, the button label and the field backgrounds always
            // change together.
            R.id.register_result_update -> {
                if (viewModel?.isCanNext?.get()!!) {
                    viewModel?.registerResultUpdateText?.set("点击编辑")
                    viewModel?.isCanNext?.set(false)
                    showEdit(0)
                } else {
                    viewModel?.registerResultUpdateText?.set("完成")
                    viewModel?.isCanNext?.set(true)
                    showEdit(R.drawable.register_result_edit_back)
                }
            }
        }
    }

    /**
     * Passing 0 removes the background, which is how edit mode is hidden again. A drawable id
     * shows every field as editable.
     */
    private fun showEdit(drawable: Int) {
        binding?.registerResultName?.setBackgroundResource(drawable)
        binding?.registerResultIdCard?.setBackgroundResource(drawable)
        binding?.registerResultTime?.setBackgroundResource(drawable)
        binding?.registerResultAddress?.setBackgroundResource(drawable)
        binding?.registerResultIssue?.setBackgroundResource(drawable)
    }

    /**
     * isCanNext starts false so that confirming is allowed until the user turns on editing.
     * getString throws JSONException if any of the expected keys is missing from the recognised
     * data.
     */
    private fun initData() {
        viewModel?.isCanNext?.set(false)
        binding?.registerResultToolbar?.setOnMenuTextClickListener {
            // Sent with id 1 before finishing, so that other screens listening for "resetImg" can
            // clear the photos they captured.
            EventManager.getInstance().sendEvent(1, "resetImg")
            this.finish()
        }
        binding?.registerResultName?.setText(idCardData?.getString("姓名"))
        binding?.registerResultIdCard?.setText(idCardData?.getString("身份证号码"))
        // Joined as start-end so the confirm button finds the separator. For example, 2020.01.01
        // and 2040.01.01 show as 2020.01.01-2040.01.01 and are later stored as
        // 2020-01-01-2040-01-01.
        binding?.registerResultTime?.setText(
            idCardData?.getString("签发日期") + "-" + idCardData?.getString("失效日期")
        )
        binding?.registerResultAddress?.setText(idCardData?.getString("住址"))
        binding?.registerResultIssue?.setText(idCardData?.getString("签发机关"))
        binding?.registerResultIdCardImg1?.setImageBitmap(byteToBitmap(idCardPositiveImg!!))
        binding?.registerResultIdCardImg2?.setImageBitmap(byteToBitmap(idCardBackSideImg!!))
    }

    /**
     * Decodes the whole array, from offset 0 for its full length.
     */
    private fun byteToBitmap(imgByte: ByteArray): Bitmap {
        return BitmapFactory.decodeByteArray(imgByte, 0, imgByte.size)
    }

    override fun onMessageEvent(event: Event<*>?) {
        super.onMessageEvent(event)
        // Any other message is left to the base class, which has already seen the event through
        // super.
        if (event?.msg == "exitRegister") {
            finish()
        }
    }
}
