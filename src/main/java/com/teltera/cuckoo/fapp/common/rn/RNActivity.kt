/*
 * Hosts a LegoReactRootView that starts the React page named by the rn_url extra, and picks
 * sysCode and appkey from the rn_name extra. Once the page has started, a background thread waits
 * one second and then starts LoginHistoryService with that sysCode. Back must be pressed twice
 * within 2000 ms to finish. Permission requests from the React side go through requestPermissions,
 * which stores the listener that onRequestPermissionsResult calls later.
 */
package com.teltera.cuckoo.fapp.common.rn

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.brivitro.framework.lego.LegoViewModel
import com.brivitro.framework.zrn.LegoReactRootView
import com.teltera.cuckoo.fapp.common.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.base.BaseApplication
import com.teltera.cuckoo.fapp.common.databinding.ActivityRnactivityBinding
import com.teltera.cuckoo.fapp.common.service.LoginHistoryService
import java.util.Date
import javax.security.auth.callback.Callback
import kotlin.math.abs

class RNActivity : BaseActivity<ActivityRnactivityBinding,LegoViewModel>(),  PermissionAwareActivity {

    //退出时间
    private var exitTime = 0

    private var mPermissionListener: PermissionListener? = null
    private var mPermissionsCallback: Callback? = null

    private var url: String? = ""
    /**
     * Set in upDataUi before setLoginHistory puts it in the service intent; it stays empty when
     * rn_name matches neither known name.
     */
    private var sysCode:String?=""
    private var appkey:String?=""

    /**
     * Built on first access with this activity as context; this one instance is started, added to
     * rnLayout and destroyed in onDestroy.
     */
    private val legoReactRootView: LegoReactRootView by lazy {
        LegoReactRootView(this)
    }

    private val layoutParams: LinearLayout.LayoutParams by lazy {
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    override fun getContentViewId() = R.layout.activity_rnactivity

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base class gets null instead of savedInstanceState, so no saved state reaches it
        // after the activity is recreated.
        super.onCreate(null)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        upDataUi()

    }

    private fun upDataUi(){
         url = intent.getStringExtra("rn_url") ?: ""
        Log.d("getName","rn_url============================ "+url+" ")
        // A missing name matches neither name below and leaves sysCode and appkey empty.
        val s = intent.getStringExtra("rn_name") ?: ""
        // An empty url shows a toast and returns before the view starts, so setLoginHistory is
        // never reached.
        if (url == ""){
            toast("跳转地址错误，url:$url")
            return
        }
        if (!TextUtils.isEmpty(s)&&s=="数据驾驶舱"){
         sysCode="DC_APP"
         appkey="zrndcim"
        }else if (!TextUtils.isEmpty(s)&&s=="网管工作台"){
         sysCode="RMS_APP"
         appkey="zrnrms"
        }
        Log.e("getName","rn_url============================ "+url+" ")
        // The root view is resumed with this activity and started on url before it is added; a
        // null binding skips only the add.
        legoReactRootView.layoutParams = layoutParams
        legoReactRootView.onHostResume(this)
        legoReactRootView.startApp(url)
        binding?.rnLayout?.addView(legoReactRootView)

      setLoginHistory()
    }

    private fun setLoginHistory() {
        //延迟1秒启动登录历史服务
        val intent = Intent(BaseApplication.activity, LoginHistoryService::class.java)
        intent.putExtra("sysCode", sysCode)
        intent.putExtra("isPermission", false)
        // A plain thread sleeps the 1000 ms so the UI thread is not blocked, then starts the
        // service with sysCode and isPermission set to false.
        Thread {
            Thread.sleep(1000)
            startService(intent)
        }.start()
    }

    override fun onBackPressed() {
        // 实现双击退出功能
        val cur = abs(Date().time.toInt())
        // cur is the millisecond clock cut to Int and made positive; a gap over 2000 ms shows the
        // hint and records this press, and a closer press finishes.
        if (abs(cur - exitTime) > 2000) {
            toast("再按一次返回工作台")
            exitTime = cur
        } else finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        legoReactRootView.destroy()
        if (mPermissionsCallback!=null){
            mPermissionsCallback = null
        }
    }

    override fun checkPermission(permission: String, pid: Int, uid: Int): Int {
        return super.checkPermission(permission, pid, uid)
    }

    override fun checkSelfPermission(permission: String): Int {
        return super.checkSelfPermission(permission)
    }

    override fun requestPermissions(permissions: Array<out String>?, requestCode: Int, listener: PermissionListener?) {
        // The listener is kept for onRequestPermissionsResult; a null permissions array throws
        // NullPointerException at the !!.
        mPermissionListener = listener
        requestPermissions(permissions!!, requestCode)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is wrapped and passed on here; the listener is cleared once it returns true.
        val callback = object : Callback {
            fun invoke() {
                // A listener that returns false stays set and is called again for later results.
                if (mPermissionListener != null && mPermissionListener!!.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                    mPermissionListener = null
                }
            }
        }
        mPermissionsCallback = callback
        callback.invoke()
    }
}
