/*
 * Shows the signed-in user's real-name certification status. Opening the screen registers two
 * LiveData observers, then loads the avatar, the name and the status; the status request reads its
 * token fields from preferences. When the view model reports that the token needs refreshing, the
 * token is refreshed and the status request is sent again. The observers are dropped in onStop and
 * registered again in onRestart.
 */
package com.teltera.cuckoo.fapp.ui.activity.my

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.tools.dialog.ZTKYDialog
import com.teltera.cuckoo.fapp.common.tools.glide.GlideUtil
import com.teltera.cuckoo.fapp.common.viewModel.WorkbenchFragmentViewModel
import com.teltera.cuckoo.fapp.databinding.ActivityCertificationBinding

class CertificationActivity : BaseActivity<ActivityCertificationBinding, WorkbenchFragmentViewModel>() {
    override fun getContentViewId() =
        R.layout.activity_certification

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        updateUI()

        initUserInfo()
    }

    private fun updateUI() {
        // A true value means the token must be refreshed. getData runs only after the refresh
        // succeeds, so the status request is repeated with the new token.
        viewModel?.refreshTokenMessage?.observe(this, Observer {
            if (it) {
                refreshToken(object : ActivityTokenCallBack {
                    override fun onSuccess() {
                        getData()
                    }
                })
            }
        })

        // True means certified: the labels switch to certified and uploaded, and the revoke button
        // gets its dialog. False only resets the labels.
        viewModel?.certificationMessage?.observe(this, Observer {
            if (it) {
                binding?.certificationUserStatus?.text = "已实名"

                binding?.certificationUserImgStatus?.text = "已上传"

                binding?.certificationUserIdImgStatus?.text = "已上传"

                // The confirm action of the revoke dialog shows a failure toast and closes the
                // dialog; it sends no request.
                binding?.certificationUserClearBtn?.setOnClickListener {
                    ZTKYDialog.showActivityDialog(
                        this,
                        "吊销实人认证",
                        "吊销实人认证后可能影响您正常使用中通快运+，请谨慎操作。",
                        "取消",
                        "确定"
                    ) { dialog ->
                        Toast.makeText(this, "吊销实人认证失败", Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                    }
                }
            } else {
                binding?.certificationUserStatus?.text = "未实名"

                binding?.certificationUserImgStatus?.text = "未上传"

                binding?.certificationUserIdImgStatus?.text = "未上传"
            }
        })
    }

    private fun initUserInfo() {
        val activity = activity

        // The avatar URL is stored under "tit_icon" and falls back to titleIcon.
        val icon = perfUtil.getString("tit_icon", titleIcon)

        GlideUtil.loadCircleImage(activity, icon, binding?.certificationUserIcon)

        binding?.certificationUserName?.text = perfUtil.getString("personalName", "")

        getData()
    }

    fun getData() {
        // Each string is read with an empty default and asserted non-null; the final argument is
        // always false here.
        viewModel?.getUserIsCertification(
            perfUtil.getString("token_type", "")!!,
            perfUtil.getString("access_token", "")!!,
            perfUtil.getBoolean("isWxLogin", false),
            perfUtil.getString("openId", "")!!,
            perfUtil.getString("unionId", "")!!,
            false
        )
    }

    fun certificationOnClick(view: View) {
        when (view.id) {

        }
    }

    override fun onRestart() {
        super.onRestart()
        // Registers again the observers that onStop removed.
        updateUI()
    }

    override fun onStop() {
        // Both observers are removed here and registered again in onRestart, so the latest
        // message is delivered once this screen is visible again.
        super.onStop()
        viewModel?.refreshTokenMessage?.removeObservers(this)
        viewModel?.certificationMessage?.removeObservers(this)
    }
}
