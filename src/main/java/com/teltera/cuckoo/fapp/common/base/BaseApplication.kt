/*
 * Application entry point that keeps a static list of open activities and starts third-party SDKs.
 * onCreate publishes the application context and instance in the companion object. It starts Bugly
 * and the other SDKs only when the privacy_policy preference is true; otherwise ininitSdk starts
 * them later through the saved instance. BaseActivity fills and empties the activity list through
 * addActivity and removeActivity, and exitApp finishes every entry and clears the list.
 */
package com.teltera.cuckoo.fapp.common.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build

import androidx.appcompat.app.AppCompatActivity

import cn.qiuxiang.react.amap3d.AMap3DPackage

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.bugly.crashreport.CrashReport
import com.brivitro.framework.tools.Util
import com.brivitro.framework.upgrade.UpgradeManager
import com.brivitro.framework.zrn.LegoReactManager
import com.brivitro.framework.zrn.cache.LegoJSBundleManager
import com.teltera.cuckoo.fapp.common.rn.rnBridge.KYReactPackage
import com.teltera.cuckoo.fapp.common.rn.rnBridge.MyRNLink
import com.teltera.cuckoo.fapp.common.rn.rnBridge.MyRNNetwork
import com.teltera.cuckoo.fapp.common.tools.IsDeBug
import com.teltera.cuckoo.fapp.common.tools.KYLog
import com.teltera.cuckoo.fapp.common.tools.shareperfence.PerfUtil

class BaseApplication : Application() {


    /**
     * Copy of the privacy_policy preference, read once in onCreate.
     */
    private var policy = true


    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
        /**
         * Set in onCreate; ininitSdk does nothing while it is still null.
         */
        var baseApplication: BaseApplication? = null

        /**
         * Activities are appended in initView order and are removed when destroyed or by exitApp.
         */
        private val activityList = ArrayList<Activity>() //记录打开的activity

        fun addActivity(activity: Activity) {
            activityList.add(activity)
        }

        fun removeActivity(activity: Activity) {
            activityList.remove(activity)
        }

        /**
         * Returns the most recently added activity; it throws if the list is empty, and the cast
         * fails if that activity is not an AppCompatActivity.
         */
        val activity: AppCompatActivity get() {
            return activityList[activityList.lastIndex] as AppCompatActivity
        }

        /**
         * finish() only schedules destruction, so each activity's later removeActivity call finds
         * the list already cleared here.
         */
        fun exitApp() {
            for (activity in activityList) {
                activity.finish()
            }
            activityList.clear()
        }

        /**
         * Starts the SDKs after onCreate has skipped them; here initSDK runs before initBugly, the
         * reverse of the order in onCreate.
         */
        fun ininitSdk() {
            baseApplication?.initSDK()
            baseApplication?.initBugly()
        }

    }

    val perfUtil by lazy { PerfUtil(this) }
    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        baseApplication = this
        Util.setApplication(this)

        // Defaults to false, so on a first launch nothing is started until ininitSdk is called.
        policy = perfUtil.getBoolean("privacy_policy", false)

        if (policy) {
            //Bugly异常捕获上报
            initBugly()
            //初始化三方SDK
            initSDK()
        }

    }


    private fun initBugly() {
        val context = applicationContext
        val packageName = context.packageName
        // getProcessName exists from API 28; on older devices the name is empty, so the comparison
        // below is false and uploads are turned off.
        val processName: String = if (Build.VERSION.SDK_INT >= 28) {
            getProcessName()
        } else {
            ""
        }

        // 新建一个CrashReport.UserStrategy对象
        val strategy =
            CrashReport.UserStrategy(context)
        // 判断是否为app主进程
        strategy.setUploadProcess(processName == packageName)

        // The debug or release id is picked by whether the app is debuggable.
        val appid = if (IsDeBug.isDebuggable(this)) {
            //调试模式
            "YOUR_BUGLY_DEBUG_APP_ID"
        } else {
            //生产模式
            "YOUR_BUGLY_RELEASE_APP_ID"
        }

        // 初始化Bugly (the fapp.server setting points its reports at this machine)
        System.getProperty("fapp.server")?.let { CrashReport.setServerUrl(it) }
        // Starts crash reporting with the chosen id; the third argument, false, turns off the
        // SDK's own debug mode.
        CrashReport.initCrashReport(context, appid, false, strategy)
    }

    /**
     * 初始化第三方库
     */
    private fun initSDK() {
        //ARouter 初始化
        KYLog.debug = false
        if (KYLog.debug) {
            ARouter.openLog()     // 打印日志
            ARouter.openDebug()   // 开启调试模式
        }
        // ARouter must be initialised here before any startWithRouter navigation can work.
        ARouter.init(this)


        // Registers two native modules and two React packages, caps the bundle cache at 6 entries,
        // and initialises the React manager with this application.
        LegoReactManager.getInstance().enableDebug(true).enableLog(true).enableReactLog(true).setBundleCacheMaxCount(6)
            .addNativeModules(MyRNLink::class.java).addNativeModules(MyRNNetwork::class.java)
            .addReactPackage(KYReactPackage()).addReactPackage(AMap3DPackage()).init(this)

        LegoJSBundleManager.getInstance().setPackageName("com.teltera.cuckoo.fapp").init(this, 3, true)

        UpgradeManager.getInstance().init(this, 3, true)
        // The file provider authority is the application's package name followed by .fileProvider,
        // for example <package>.fileProvider.
        UpgradeManager.getInstance().setFileProvider("$packageName.fileProvider")
    }
}
