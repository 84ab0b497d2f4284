/*
 * Opens the gesture-lock screen only after a one-time privacy consent, which is stored in
 * preferences under "privacy_policy". onCreate calls privacy(). That method either forwards
 * straight to GestureLockActivity or shows a dialog whose views are wired by
 * onBindChildViewListener. Accepting requires the checkbox to be checked: it initializes the SDK,
 * saves the flag and forwards. Declining dismisses the dialog and closes the activity. The policy
 * link opens CustomWebActivity with the url that privacy() sets.
 */
package com.teltera.cuckoo.fapp.ui.activity.gesturelock

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.brivitro.framework.ui.RichTextView
import com.brivitro.framework.ui.ZTPToast
import com.brivitro.framework.ui.dialog.IDialog
import com.brivitro.framework.ui.dialog.ZTPDialog
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseApplication
import com.teltera.cuckoo.fapp.common.tools.shareperfence.PerfUtil
import com.teltera.cuckoo.fapp.ui.activity.cpic.CustomWebActivity

class StartActivity : AppCompatActivity() {
    /**
     * Lazy, so the PerfUtil is built on first use in privacy() rather than while the activity is
     * being constructed.
     */
    val perfUtil: PerfUtil by lazy {
        PerfUtil(this)
    }
    private var policy = true
    /**
     * Null until privacy() runs; the link callback reads it when building the web intent.
     */
    private var url: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        privacy()
    }

    private fun privacy() {
        // Defaults to false, so a fresh install with no stored value shows the dialog.
        policy = perfUtil.getBoolean("privacy_policy", false)
        url = "https://privacy.example/policy.html"
        if (!policy) {
            ZTPDialog.Builder(this)
                .setDialogView(R.layout.dialog_privacy_policy)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setOnBindChildViewListener(onBindChildViewListener)
                .show()
        } else {
            // finish() takes this screen off the back stack, so Back from the lock screen does not
            // return here.
            startActivity(Intent(this, GestureLockActivity::class.java))
            finish()
        }
    }

    /**
     * The confirm button text starts white and turns green only while the checkbox is checked,
     * which matches whether a tap on it will proceed.
     */
    val onBindChildViewListener: IDialog.OnBindChildViewListener = IDialog.OnBindChildViewListener { dialog, holder, position ->
        val textView: TextView =  holder.findViewById(R.id.dialog_text_content)
        val richTextView: RichTextView = holder.findViewById(R.id.dialog_rich_text_content)
        val off: Button = holder.findViewById(R.id.bt_dialog_off)
        val on: Button = holder.findViewById(R.id.bt_dialog_on)
        val view: CheckBox = holder.findViewById(R.id.radio_on)
        on.setTextColor(Color.WHITE)
        textView.text = "\t\t\t\t" +
                "本APP尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化得服务，本APP会按照本隐私权政策的规定使用和披露您的个人信息。但本APP将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，本APP不会将这些信息对外披露或向第三方提供。本APP会不时更新本隐私权政策。您在同意本APP服务使用协议之时，即视为您已同意本隐私权政策全部内容。本隐私权政策属于本APP服务使用协议不可分割的一部分。"
        richTextView.text = "更多详情,敬请查阅《快运＋隐私权政策》全文。我们承诺：将以业界领先的个人信息安全保护水平，全力守护您的信息安全！  "
        richTextView.setLinkProperty("《快运＋隐私权政策》", Color.BLUE, onLinkClickCallBack)
        view.setOnClickListener {
            if (view.isChecked) {
                on.setTextColor(resources.getColor(R.color.doodle_color_green, null))
            } else {
                on.setTextColor(Color.WHITE)
            }
        }
        // Declining saves nothing, so the dialog appears again on the next launch.
        off.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        on.setOnClickListener {
            // The checkbox is the only gate. SDK init and the stored flag happen only when it is
            // checked; an unchecked tap just shows a toast and leaves the dialog open.
            if (view.isChecked) {
                BaseApplication.ininitSdk()
                // Once this is true, later launches skip the dialog and go straight to
                // GestureLockActivity.
                perfUtil.putBoolean("privacy_policy", true)
                val intent = Intent(this, GestureLockActivity::class.java)
                startActivity(intent)
                dialog.dismiss()
                finish()
            } else {
                ZTPToast.show(this, "请确实阅读隐私权政策")
            }
        }
    }

    /**
     * 隐私权政策点击事件
     */
    private val onLinkClickCallBack = RichTextView.IOnLinkClickCallBack {
        // The dialog is only shown from privacy(), which sets url first, so url is set by the time
        // the link can be tapped.
        val intent = Intent(this, CustomWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", "快运+隐私政策")
        startActivity(intent)
    }
}
