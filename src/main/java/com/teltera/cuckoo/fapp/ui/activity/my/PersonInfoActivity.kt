/*
 * Shows the user's profile details, read from stored preferences, together with a certification
 * status fetched through the view model. getData sends the stored token and login values to the
 * view model. A true certificationMessage sets the label to "已认证" and false sets "未认证", while a
 * true refreshTokenMessage refreshes the token and calls getData again. onResume reloads the icon,
 * so a change saved under "tit_icon" by PersonIconActivity shows on return.
 */
package com.teltera.cuckoo.fapp.ui.activity.my

import android.os.Bundle
import android.view.View
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.tools.PhoneNumUtil
import com.teltera.cuckoo.fapp.common.tools.glide.GlideUtil
import com.teltera.cuckoo.fapp.common.viewModel.WorkbenchFragmentViewModel
import com.teltera.cuckoo.fapp.databinding.ActivityPersonInfoBinding

/**
 * 个人信息界面
 */
class PersonInfoActivity : BaseActivity<ActivityPersonInfoBinding, WorkbenchFragmentViewModel>() {

    override fun getContentViewId(): Int {
        return R.layout.activity_person_info
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The observers are attached before initUserInfo calls getData, so the first certification
        // result already has a listener.
        updateUI()
        initUserInfo()
    }

    private fun updateUI() {
        // Only a true value triggers the refresh, and the certification request is repeated only
        // after refreshToken reports success.
        viewModel?.refreshTokenMessage?.observe(this, {
            //刷新token  成功后 ，获取实名认证信息
            if (it) {
                refreshToken(object : ActivityTokenCallBack {
                    override fun onSuccess() {
                        getData()
                    }
                })
            }
        })

        viewModel?.certificationMessage?.observe(
            this, {
                if (it) {
                    binding?.personInfoCheckStatusText?.text = "已认证"
                } else {
                    binding?.personInfoCheckStatusText?.text = "未认证"
                }
            }
        )
    }

    /**
     * Every argument is read from preferences with an empty or false default; the last argument is
     * always false here.
     */
    fun getData() {
        viewModel?.getUserIsCertification(
            perfUtil.getString("token_type", "")!!,
            perfUtil.getString("access_token", "")!!,
            perfUtil.getBoolean("isWxLogin", false)!!,
            perfUtil.getString("openId", "")!!,
            perfUtil.getString("unionId", "")!!,
            false
        )
    }

    fun personInfoOnClick(view: View) {
        // Routes clicks by view id; any other id is ignored.
        when (view.id) {
            R.id.person_info_check_btn -> startActivity(CertificationActivity::class.java)
            R.id.person_info_qr_img_btn -> startActivity(QrInfoActivity::class.java)
            R.id.person_info_icon_btn -> startActivity(PersonIconActivity::class.java)
        }
    }

    private fun initUserInfo() {

        GlideUtil.loadCircleImage(
            activity,
            perfUtil.getString("tit_icon", titleIcon),
            binding?.personInfoIconIcon
        )
        binding?.personInfoNicknameText?.text = perfUtil.getString("userName", "")
        binding?.personInfoNameText?.text = perfUtil.getString("personalName", "")
        binding?.personInfoIdText?.text = perfUtil.getString("personalCode", "")
        // The number is masked by PhoneNumUtil unless "isShowPhone" is true, and a missing flag
        // counts as false.
        if (!perfUtil.getBoolean("isShowPhone", false)!!) {
            binding?.personInfoPhoneText
                ?.text = PhoneNumUtil.hidePhone(perfUtil.getString("userMobnum", "")!!)
        } else {
            binding?.personInfoPhoneText?.text = perfUtil.getString("userMobnum", "")
        }
        // Company and branch name are joined with a hyphen.
        binding?.personInfoSiteText?.text = perfUtil.getString("company", "") + "-" +
                perfUtil.getString("orgBrnchName", "")
        getData()
        binding?.personInfoAreaText?.text = perfUtil.getString("userAddr", "")
    }

    override fun onResume() {
        super.onResume()
        // Reloads the icon each time the screen comes to the foreground, picking up a path written
        // by PersonIconActivity.
        GlideUtil.loadCircleImage(
            activity,
            perfUtil.getString("tit_icon", titleIcon),
            binding?.personInfoIconIcon
        )
    }

    override fun onRestart() {
        super.onRestart()
        updateUI()
    }

    override fun onStop() {
        super.onStop()
        // Stops token and certification updates from reaching this screen once it is stopped. The
        // observers are registered in initView and again in onRestart.
        viewModel?.refreshTokenMessage?.removeObservers(this);
        viewModel?.certificationMessage?.removeObservers(this);
    }
}
