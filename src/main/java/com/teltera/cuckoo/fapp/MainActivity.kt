/*
 * Decides the first screen at launch: it reads a stored "loginStatus" flag through perfUtil, opens
 * MenuActivity when it is true or LoginActivity otherwise, then closes itself.
 */
package com.teltera.cuckoo.fapp

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.databinding.ActivityMainBinding
import com.teltera.cuckoo.fapp.ui.activity.login.LoginActivity
import com.teltera.cuckoo.fapp.ui.activity.menu.MenuActivity

@Route(path = "/app/MainActivity")
class MainActivity : BaseActivity<ActivityMainBinding, LegoViewModel>(){
    var login = false

    override fun getContentViewId(): Int {
        return R.layout.activity_main
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)

        // A missing key falls back to false, so a first launch goes to the login screen.
        login = perfUtil.getBoolean("loginStatus",false)

        if(login) {
            startActivity(MenuActivity::class.java)
        }else{
            startActivity(LoginActivity::class.java)
        }
        // Finishing keeps this routing screen out of the back stack.
        finish()
    }

}
