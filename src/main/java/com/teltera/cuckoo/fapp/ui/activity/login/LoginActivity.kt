/*
 * Phone login screen offering SMS-code and WeChat sign-in. Requesting a code first checks the
 * phone through the view model and then shows a block puzzle. The puzzle result is passed with the
 * phone to sendCode, while the view model's sendTime LiveData drives the code button's label and
 * its re-enabling. A successful loginResult is written to preferences and leads to MenuActivity.
 * WeChat login instead sends an auth request and completes when an Event with msg "wxLogin"
 * arrives, and getResources resets the configuration whenever the truncated font scale is not 1.
 */
package com.teltera.cuckoo.fapp.ui.activity.login

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import com.example.verificationcodedemo.widget.BlockPuzzleDialog
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.brivitro.framework.Event
import com.brivitro.framework.PermissionManager
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.service.LoginHistoryService
import com.teltera.cuckoo.fapp.common.tools.WxUtil
import com.teltera.cuckoo.fapp.common.viewModel.LoginActivityViewModel
import com.teltera.cuckoo.fapp.databinding.ActivityLoginBinding
import com.teltera.cuckoo.fapp.ui.activity.menu.MenuActivity
import com.teltera.cuckoo.fapp.ui.activity.my.HelpActivity

@Route(path = "/app/LoginActivity")
class LoginActivity : BaseActivity<ActivityLoginBinding, LoginActivityViewModel>() {
    private var wxApi: IWXAPI? = null
    override fun getContentViewId(): Int = R.layout.activity_login
    override fun enableEvent(): Boolean = true
    /**
     * Lazy, so the dialog is built once, on first use in updateUI during initView.
     */
    private val blockPuzzleDialog: BlockPuzzleDialog by lazy { BlockPuzzleDialog(this) }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Cleared on every entry, so a status left from an earlier session does not survive
        // opening this screen.
        perfUtil.putBoolean("loginStatus", false)
        updateUI()
    }

    /**
     * 初始化微信登录
     */
    private fun initWx() {
        // The same id goes to createWXAPI and registerApp; the receiver registers it again
        // whenever WeChat broadcasts the refresh action.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        wxApi?.registerApp("YOUR_WX_APP_ID")
        //将该app注册到微信
        val intentFilter = IntentFilter().also { it.addAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP") }
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // 将该app注册到微信
                wxApi?.registerApp("YOUR_WX_APP_ID")
            }
        }, intentFilter)
    }

    /**
     * The phone is read from the field before branching, and the tapped view's id picks the
     * action.
     */
    fun loginOnclick(view: View) {
        val phone = this.binding?.loginPhone?.text.toString().trim()
        when (view.id) {
            R.id.login_code_btn -> {
                // No code is sent here; sending happens in the puzzle's result listener set in
                // updateUI, and only after checkLogin accepts the phone.
                if (viewModel!!.checkLogin(phone)) {
                    blockPuzzleDialog.show()
                }
            }
            R.id.login_phone_btn -> {
                if (viewModel!!.checkLogin(phone)) {
                    val code = this.binding?.loginCode?.text.toString().trim()
                    // The result arrives asynchronously through loginResult, which is observed in
                    // updateUI.
                    viewModel?.smsLogin(phone, code)
                }
            }
            R.id.login_question_btn -> {
                startActivity(Intent(this@LoginActivity.activity, HelpActivity::class.java).putExtra("toolbarColor", 1));
            }
            R.id.login_register_procedure_btn -> {
                startActivity(RegisterProcedureActivity::class.java)
            }
            // The WeChat button and the WeChat view start the same flow.
            R.id.login_wx_btn -> WXLogin()
            R.id.login_wx_view -> WXLogin()
        }
    }

    /**
     * 微信登录
     */
    private fun WXLogin() {
        // Returns early with a toast when WeChat is missing, before initWx registers anything.
        val isWxAppInstalledAndSupported = WxUtil.isWxAppInstalledAndSupported(this)
        if (!isWxAppInstalledAndSupported) {
            toast("请先安装微信！")
            return
        }
        initWx()
        // On SDK 21 and below, neither the permission request nor the auth request is made.
        if (Build.VERSION.SDK_INT > 21) {
            PermissionManager.getInstance().request(activity, { allPermissionGranted ->
                        if (allPermissionGranted) {
                            // The auth request is sent only when every listed permission is
                            // granted, carrying a fixed state string.
                            val req = SendAuth.Req()
                            req.scope = "snsapi_userinfo"
                            req.state = "zto56_wx_login"
                            wxApi?.sendReq(req)
                        } else {
                            toast("微信登录需要获取相关权限，拒绝将无法使用该功能")
                        }
                      },
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE
            )
        }
    }

    private fun updateUI() {
        // Prefills the phone saved by the last successful SMS login; WeChat login stores an empty
        // string here instead.
        val phone = perfUtil.getString("login_phone", "").toString().trim()
        binding?.loginPhone?.setText(phone)
        // The button label follows sendTime, but the button is re-enabled only when the label
        // equals the initial prompt text; any other label leaves it as the puzzle callback set it.
        viewModel?.sendTime?.observe(this) {
            binding?.loginCodeBtn?.text = it
            if (it == "获取验证码") {
                binding?.loginCodeBtn?.isEnabled = true
            }
        }
        // Saves the token fields, the login flag and the field's phone under two keys before
        // moving to MenuActivity.
        viewModel?.loginResult?.observe(this) {
            perfUtil.putString("access_token", it.access_token) // 验证key
            perfUtil.putString("refresh_token", it.refresh_token) // 刷新秘钥key
            perfUtil.putString("expires_in", it.expires_in)
            perfUtil.putString("scope", it.scope)
            perfUtil.putString("token_type", it.token_type)
            perfUtil.putBoolean("loginStatus", true) // 保存登录成功的状态
            perfUtil.putString("userPhone", binding?.loginPhone?.text.toString().trim())
            perfUtil.putString("login_phone", binding?.loginPhone?.text.toString().trim())
            startActivity(MenuActivity::class.java)
            finish()
            println("---------登录是否销毁>$isFinishing")
        }

        // Disables the code button before sending, so taps cannot open another puzzle. The errCode
        // event or the prompt label coming back through sendTime re-enables it.
        blockPuzzleDialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
            override fun onResultsClick(result: String) {
                val phone = binding?.loginPhone?.text.toString().trim()
                Log.e("LoginActivity", "result:$result")
                binding?.loginCodeBtn?.isEnabled = false
                binding?.loginCode?.requestFocus()
                viewModel?.sendCode(phone, result)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer belongs to the view model, so it is cancelled here when the screen is
        // destroyed.
        viewModel?.timer?.cancel()
    }

    /**
     * 接收发送信息的事件
     */
    override fun onMessageEvent(event: Event<*>?) {
        super.onMessageEvent(event)
        // errCode re-enables the code button that the puzzle callback disabled, letting the user
        // request a code again.
        if (event?.msg == "errCode") {
            binding?.loginCodeBtn?.isEnabled = true
        } else if (event?.msg == "wxLogin") {
            // WeChat login finishes here: it starts LoginHistoryService with sysCode "Login", then
            // opens MenuActivity. Unlike SMS login, no tokens are written here and the saved phone
            // is cleared.
            val loginHistoryServiceIntent = Intent(this, LoginHistoryService::class.java)
            loginHistoryServiceIntent.putExtra("sysCode", "Login")
            loginHistoryServiceIntent.putExtra("isPermission", false)
            startService(loginHistoryServiceIntent)
            startActivity(MenuActivity::class.java)
            perfUtil.putString("login_phone", "")
            finish()
            println("---------登录是否销毁>$isFinishing")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        //禁止app字体大小跟随系统字体大小调节
        if (newConfig.fontScale.toInt() != 1) {
            // Reading resources runs the getResources override below, which applies the reset; the
            // returned value itself is unused.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        //禁止app字体大小跟随系统字体大小调节
        if (res.configuration.fontScale.toInt() != 1) {
            val newConfig = Configuration()
            newConfig.setToDefaults() //设置默认
            // The fresh Configuration has every field at its default, fontScale 1 included, and is
            // applied to the Resources that is returned.
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }
}
