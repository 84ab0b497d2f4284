/*
 * Shows the face-recognition user's details and, via the yes button, moves on to ID-card
 * registration. On each resume it attaches observers to the view model's messages, then requests
 * the user info with the stored token. A refresh-token signal triggers a token refresh and a
 * retry. A true certification result closes the screen. Observers are removed in onStop so the
 * next resume does not stack duplicates.
 */
package com.teltera.cuckoo.fapp.ui.activity.login

import android.os.Bundle
import android.view.View
import com.brivitro.framework.Event
import com.brivitro.framework.upgrade.UpgradeManager
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.tools.UpgradeUtils
import com.teltera.cuckoo.fapp.common.viewModel.RegisterActivityViewModel
import com.teltera.cuckoo.fapp.databinding.ActivityRegisterUserInfoBinding

/**
 * description:用户注册信息展示
 */
class RegisterUserInfoActivity :
    BaseActivity<ActivityRegisterUserInfoBinding, RegisterActivityViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding?.vm = viewModel

        try {
            // Upgrade setup runs before the check. Any exception from either only shows a toast,
            // so the screen still opens.
            UpgradeUtils.initUpgrade(getActivity())

            UpgradeManager.getInstance().checkUpgrade(getActivity()) //你的activity对象
        } catch (e: Exception) {
            toast("版本升级获取失败")
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_register_user_info
    }

    override fun enableEvent(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        try {
            // Observers must exist before the request so that the reply, refresh signal or
            // certification result is handled.
            updateUI()

            getFaceUserInfo()
        } catch (e: Exception) {
            toast("获取用户信息失败！")
        }
    }

    /**
     * 注册人脸识别按钮点击事件
     */
    fun registerUserInfoOnclick(view: View) {
        when (view.id) {
            R.id.register_user_info_yes_btn -> {
                startActivity(RegisterIdCardActivity::class.java)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the observe calls in updateUI. Without removal, each resume would add another
        // observer, repeating toasts and token refreshes.
        viewModel?.refreshTokenMessage?.removeObservers(this)
        viewModel?.faceUserInfoMessage?.removeObservers(this)
        viewModel?.certificationMessage?.removeObservers(this)
    }

    override fun onMessageEvent(event: Event<*>?) {
        super.onMessageEvent(event)
        // An "exitRegister" event closes this screen.
        when (event?.msg) {
            "exitRegister" -> {
                finish()
            }
        }
    }

    /**
     * 更新视图显示
     */
    private fun updateUI() {
        viewModel?.refreshTokenMessage?.observe(this, { integer ->
            if (integer == true) {
                refreshToken(object : BaseActivity.ActivityTokenCallBack {
                    override fun onSuccess() {
                        // Retries the request after the token refresh succeeds.
                        getFaceUserInfo()
                    }
                })
            }
        })

        viewModel?.faceUserInfoMessage?.observe(this, {
            binding?.userInfo = it
        })

        viewModel?.certificationMessage?.observe(this, {
            if (it) {
                toast("你已实名认证！")
                finish()
            }
        })
    }

    /**
     * 获取人脸识别用户信息
     */
    private fun getFaceUserInfo() {
        viewModel?.apply {
            // Reads the saved token type and access token, with empty defaults.
            val token_type = perfUtil.getString("token_type", "")!!
            val access_token = perfUtil.getString("access_token", "")!!
            getFaceUserInfo(token_type, access_token)
        }
    }
}
