/*
 * Shows a privacy settings screen with two parts: a toggle that stores the "isShowPhone"
 * preference, and a button that opens a policy dialog. Both dialogs inflate dialog_privacy_policy
 * and differ only in what their bind listeners put into it. The policy dialog's second button
 * opens a withdrawal confirmation on top of it. Confirming clears all preferences, stores
 * "privacy_policy" as false and exits the app. The link in the policy text opens CustomWebActivity
 * with the url field, which mOnChecked sets before the dialog is shown.
 */
package com.teltera.cuckoo.fapp.ui.activity.my

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.brivitro.framework.lego.LegoViewModel
import com.brivitro.framework.ui.RichTextView
import com.brivitro.framework.ui.dialog.IDialog
import com.brivitro.framework.ui.dialog.ZTPDialog
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.base.BaseApplication
import com.teltera.cuckoo.fapp.databinding.ActivityPrivacyBinding
import com.teltera.cuckoo.fapp.ui.activity.cpic.CustomWebActivity

class PrivacyActivity : BaseActivity<ActivityPrivacyBinding, LegoViewModel>() {
    override fun getContentViewId(): Int {
        return R.layout.activity_privacy
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initShowPhone()
    }

    private fun initShowPhone() {
        // The saved state (false if never stored) is applied before the listener is attached, so
        // restoring it does not trigger a write back.
        binding?.privacyPhoneIcon?.isChecked = perfUtil.getBoolean("isShowPhone",false)
        // Each toggle stores the new state, so the preference always matches the checkbox.
        binding?.privacyPhoneIcon?.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked) {
                perfUtil.putBoolean("isShowPhone",true)
            }else {
                perfUtil.putBoolean("isShowPhone",false)
            }
        }
    }

    /**
     * Stays null until the privacy button is clicked; the policy link callback reads it when the
     * link is tapped.
     */
    private var url : String ? = null

    /**
     * Only privacy_privacy_btn is handled; views with any other id do nothing.
     */
    fun mOnChecked(view: View) {
        when(view.id){
            R.id.privacy_privacy_btn ->{
                // Set before the dialog is shown so the link callback passes this address to
                // CustomWebActivity.
                url = "https://privacy.example/kyaddprivacy.html"
                ZTPDialog.Builder(activity)
                    .setDialogView(R.layout.dialog_privacy_policy)
                    .setCancelable(true)
                    .setCancelableOutSide(true)
                    .setOnBindChildViewListener(onBindChildViewListener)
                    .show()
            }
        }

    }
    /**
     * Fills the shared dialog layout as the policy dialog: body text, a rich-text line with a
     * clickable link, "确定" to close and "撤回隐私" to start withdrawal.
     */
    val onBindChildViewListener: IDialog.OnBindChildViewListener =
            IDialog.OnBindChildViewListener { dialog, view, _ ->
                val btnOff = view.findViewById<Button>(R.id.bt_dialog_off)
                val btnOn = view.findViewById<Button>(R.id.bt_dialog_on)
                val checkBox: CheckBox = view.findViewById<CheckBox>(R.id.radio_on)
                val txContent: TextView = view.findViewById<TextView>(R.id.dialog_text_content)
                val richText: RichTextView = view.findViewById<RichTextView>(R.id.dialog_rich_text_content)
                btnOn.setTextColor(Color.WHITE)
                txContent.setText("\t\t\t\t" +
                        "本APP尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化得服务，本APP会按照本隐私权政策的规定使用" +
                        "和披露您的个人信息。但本APP将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，" +
                        "本APP不会将这些信息对外披露或向第三方提供。本APP会不时更新本隐私权政策。您在同意本APP服务使用协议之时，即视为您已同意本隐私" +
                        "权政策全部内容。本隐私权政策属于本APP服务使用协议不可分割的一部分。")
                richText.text = "更多详情,敬请查阅《快运＋隐私权政策》全文。" +
                        "我们承诺：将以业界领先的个人信息安全保护水平，全力守护您的信息安全！  "
                // Only the bracketed title inside the rich text becomes a blue link.
                richText.setLinkProperty("《快运＋隐私权政策》", Color.BLUE, object : RichTextView.IOnLinkClickCallBack{
                    override fun OnLinkClick() {
                        val intent = Intent(this@PrivacyActivity,
                            CustomWebActivity::class.java)
                        intent.putExtra("url",url)
                        intent.putExtra("title","快运+隐私政策")
                        startActivity(intent)
                    }
                })
                // INVISIBLE hides the checkbox but keeps its space in the layout, unlike the GONE
                // used for richText in the withdrawal dialog.
                checkBox.visibility = View.INVISIBLE
                btnOff.setText("确定")
                btnOn.setText("撤回隐私")
                // The policy dialog is not dismissed here, so the confirmation opens on top of it.
                btnOn.setOnClickListener {
                    onWithdraw()
                }
                btnOff.setOnClickListener { dialog.dismiss() }
            }

    private fun onWithdraw() {
        ZTPDialog.Builder(activity)
            .setDialogView(R.layout.dialog_privacy_policy)
            .setCancelable(true)
            .setCancelableOutSide(true)
            .setOnBindChildViewListener(onWithdrawViewListener)
            .show()
    }
    /**
     * Fills the same layout as a confirmation prompt and hides the rich-text line so only the
     * warning remains.
     */
    val onWithdrawViewListener: IDialog.OnBindChildViewListener =
        IDialog.OnBindChildViewListener { dialog, view, _ ->
            val btnOff = view.findViewById<Button>(R.id.bt_dialog_off)
            val btnOn = view.findViewById<Button>(R.id.bt_dialog_on)
            val checkBox: CheckBox = view.findViewById<CheckBox>(R.id.radio_on)
            val txContent: TextView = view.findViewById<TextView>(R.id.dialog_text_content)
            val richText: RichTextView = view.findViewById<RichTextView>(R.id.dialog_rich_text_content)
            btnOn.setTextColor(Color.WHITE)
            txContent.setText("确定撤回隐私协议吗？撤回后我们将无法为您提供服务")
            txContent.textSize = 14f
            richText.visibility = View.GONE
            checkBox.visibility = View.INVISIBLE
            btnOn.setText("确定撤回")
            btnOff.setText("取消")
            btnOn.setOnClickListener {
                // The preferences are cleared before "privacy_policy" is written. In the reverse
                // order, clearAll would also erase that false value.
                perfUtil.clearAll()
                perfUtil.putBoolean("privacy_policy",false)
                BaseApplication.exitApp()
                dialog.dismiss()
            }
            btnOff.setOnClickListener { dialog.dismiss() }
        }



}
