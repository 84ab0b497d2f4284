/*
 * Hosts a React Native view for testing. When the activity is launched with a non-empty "rn_url"
 * extra, the test button loads the URL typed into the edit field into a LegoReactRootView inside
 * testLayout, and a second button navigates through ARouter to "/app/CpicActivity". The activity
 * closes only on a second back press within 2000 ms. React Native permission requests pass through
 * it, and it holds each listener until that listener reports it is done.
 */
package com.teltera.cuckoo.fapp

import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.ReactInstanceManager
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.brivitro.framework.lego.LegoViewModel
import com.brivitro.framework.zrn.LegoReactRootView
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.databinding.ActivityTestBinding
import java.util.Date
import javax.security.auth.callback.Callback

class TestActivity: BaseActivity<ActivityTestBinding,LegoViewModel>(),
        DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    /**
     * Time of the last accepted back press in milliseconds, truncated to Int; 0 means there has
     * been no press yet.
     */
    private var exitTime = 0
    private var mPermissionListener: PermissionListener? = null
    private var mPermissionsCallback: Callback? = null
    private var mReactInstanceManager: ReactInstanceManager? = null
    private var url = ""
    /**
     * Lazy, so the view is built on the first button press and the same instance serves every
     * later URL.
     */
    private val legoReactRootView by lazy { LegoReactRootView(this@TestActivity) }
    private val layoutParams by lazy { LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT) }
    override fun getContentViewId(): Int {
        return R.layout.activity_test
    }
    override fun initView(bundle: Bundle?) {
        super.initView(bundle)

        url = intent.getStringExtra("rn_url") ?: ""

        // Without the extra, the method returns before the click listeners are set, so neither
        // button responds.
        if(url == ""){
            toast("跳转地址错误，url:${url}")
            return
        }

        binding?.testBtn?.setOnClickListener {
            url = binding?.testEdit?.text.toString().trim()
            if(url == ""){
                toast("url错误")
                return@setOnClickListener
            }

            Log.e("getName", "rn_url============================ $url ")
            legoReactRootView.layoutParams = layoutParams

            legoReactRootView.onHostResume(this@TestActivity)
            legoReactRootView.startApp(url)

            // Adding a view that already has a parent throws, so later presses only start the new
            // URL in the view already attached.
            if (legoReactRootView.parent == null) {
                binding?.testLayout?.addView(legoReactRootView)
            }
        }

        binding?.testStart?.setOnClickListener {
            ARouter.getInstance().build("/app/CpicActivity").navigation()
        }

    }

    override fun onBackPressed() {
        //计时
        val now = Math.abs(Date().time.toInt())
        // Example: with exitTime 0 and now 5000 the gap is 5000 > 2000, so the press only shows
        // the toast and stores 5000; a press at 6500 gives 1500 and finishes.
        val time = Math.abs(now - exitTime)

        //两次点击返回键的间隔不超过2秒才关闭页面
        if (time > 2000) {
            toast("再按一次返回工作台")
            exitTime = now
        } else {
            finish()
        }
    }

    override fun invokeDefaultOnBackPressed() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager?.onBackPressed()
        } else {
            // super is the plain Activity behaviour, not the two-press override above.
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Reading the lazy property here creates the view if no URL was ever loaded; any
            // exception from destroy is only printed.
            legoReactRootView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (mPermissionsCallback != null) {
            mPermissionsCallback = null
        }
    }


    override fun checkPermission(permission: String, pid: Int, uid: Int): Int {
        return super.checkPermission(permission, pid, uid)
    }

    override fun checkSelfPermission(permission: String): Int {
        return super.checkSelfPermission(permission)
    }

    override fun requestPermissions(permissions: Array<String>?, requestCode: Int, listener: PermissionListener?) {
        mPermissionListener = listener
        requestPermissions(permissions!!, requestCode);
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode,permissions, grantResults)
       val callback = object : Callback {
           fun invoke() {
               if (mPermissionListener != null) {
                   // The listener is dropped only when it returns true, so a false result keeps it
                   // for the next result.
                   if (mPermissionListener!!.onRequestPermissionsResult(requestCode, permissions, grantResults)){
                       mPermissionListener=null;
                   }
               }
           }
       }
       mPermissionsCallback = callback
       callback.invoke()

    }





}
