/*
 * Reads a server IP and port and builds a base URL from them. It saves the URL in preferences
 * under "setIpAddress" and passes it to HttpUtil, then routes to the main activity and closes this
 * screen.
 */
package com.teltera.cuckoo.fapp.ui.activity.login.text

import android.os.Bundle
import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.databinding.ActivityLoginTextBinding
import com.teltera.cuckoo.fapp.common.tools.network.service.HttpUtil

class LoginTextActivity : BaseActivity<ActivityLoginTextBinding, LegoViewModel>() {


    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        initOut()
    }

    private fun initOut() {
        binding?.btnIp?.setOnClickListener {
            val ip = binding?.edIp?.text.toString()
            val dk = binding?.edDk?.text.toString()
            // Only empty text is rejected; each empty field stops the click with its own toast.
            if (ip == "") {
                toast("ip不能为空")
                return@setOnClickListener
            }
            if (dk == "") {
                toast("端口不能为空")
                return@setOnClickListener
            }
            val setIpAddress = "http" + "://" + ip   + ":"  +dk  + "/"
            perfUtil.putString("setIpAddress", setIpAddress)
            HttpUtil.setIpAddress(setIpAddress);
            startWithRouter("/app/MainActivity");
            finish()
        }
    }


    override fun getContentViewId(): Int {
        return R.layout.activity_login_text
    }
}
