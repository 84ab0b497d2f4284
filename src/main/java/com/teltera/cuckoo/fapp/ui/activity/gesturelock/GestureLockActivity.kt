/*
 * Asks for the stored gesture password, either when the app is entered or when the screen is
 * opened from settings. initView reads the "type" extra. Without it the screen is an entry check
 * and goes straight to MainActivity when gesture unlock is off. With it the tip text changes, and
 * a correct gesture leads to ResetGestureLockActivity instead. initGestureLock gives the
 * GestureLockLayout the saved answer and a limit of five tries. Its listener chooses between
 * success, a retry with a delayed reset, and a forced re-login once the limit is reached.
 * exitLogin, also reached from the forgot-gesture button, clears the gesture preferences before
 * routing to login.
 */
package com.teltera.cuckoo.fapp.ui.activity.gesturelock

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.MainActivity
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.base.BaseApplication
import com.teltera.cuckoo.fapp.common.tools.PhoneNumUtil
import com.teltera.cuckoo.fapp.common.tools.dialog.ZTKYDialog
import com.teltera.cuckoo.fapp.databinding.ActivityGestureLockBinding
import com.teltera.cuckoo.fapp.tools.view.gesturelock.GestureLockLayout
import com.teltera.cuckoo.fapp.ui.activity.my.ResetGestureLockActivity

//手势密码解锁界面
class GestureLockActivity : BaseActivity<ActivityGestureLockBinding, LegoViewModel>() {

    //type标识是否从设置界面进入
    private var type: String? = null

    //初始化视图布局以及相关变量
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // 获取启动意图中的 type
        type = intent.getStringExtra("type")
        // A null type means the screen was not opened from settings. The "isUnlockingByGesture"
        // preference, which defaults to false, then decides whether any check is needed.
        if (type == null) {
            //为null，不是从设置界面进入
            if (!perfUtil.getBoolean("isUnlockingByGesture", false)) {
                //没有开启手势密码解锁，直接进入APP首页
                startActivity(MainActivity::class.java)
                finish()
            }
        } else {
            //从设置界面进入，显示其他UI
            binding?.gestureTip?.text = "请先解锁"
            binding?.gestureTip?.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.black30
                )
            )
        }
        initGestureLock()
    }

    /**
     * Reads "userMobnum" and "gestureLockPw" from perfUtil, each with an empty-string default. The
     * stored pattern becomes the answer that every drawn gesture is compared against.
     */
    private fun initGestureLock() {
        // 显示缩略手机号
        binding?.gesturePhone?.text = PhoneNumUtil.hidePhone(perfUtil.getString("userMobnum", "")!!)
        //set up gesture mode
        // 设置手势模式为1
        binding?.gestureLockView?.setMode(1);
        //set up try times
        // 设置重试次数为5
        binding?.gestureLockView?.setTryTimes(5)
        //set up answer
        // 设置答案为保存的手势密码
        binding?.gestureLockView?.setAnswer(perfUtil.getString("gestureLockPw", ""))
        //set up verify gesture listener
        binding?.gestureLockView?.setOnLockVerifyListener(object : GestureLockLayout.OnLockVerifyListener {
            override fun onGestureSelected(id: Int) {}
            // On a match the same type flag picks the next screen: no type goes to MainActivity,
            // and a type from settings goes to ResetGestureLockActivity. In both cases this screen
            // finishes, so back does not return to it.
            override fun onGestureFinished(isMatched: Boolean) {
                if (isMatched) {
                    if (type == null) {
                        startActivity(MainActivity::class.java)
                    } else {
                        startActivity(ResetGestureLockActivity::class.java)
                    }
                    finish()
                } else {
                    setVibrator()
                    binding?.gestureTip?.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.lock_point_err_color
                        )
                    )
                    // Shows the layout's tryTimes as the number of tries left. The value is read
                    // after the failed attempt, so it reflects the count at that moment.
                    binding?.gestureTip?.text =
                        "密码错误，还可以输入" + binding?.gestureLockView?.tryTimes + "次"
                    //reset gesture
                    // 重置手势
                    resetGesture("", 0, false)
                }
            }

            // Called by the layout at the try-times boundary. The dialog's callback runs
            // exitLogin.
            override fun onGestureTryTimesBoundary() {
                setVibrator()
                ZTKYDialog.showMyInfoDialog(
                    activity,
                    "温馨提示",
                    "您已超出最大尝试次数，请重新登录",
                    "确定"
                ) { exitLogin() }
            }
        })
    }

    //reset gesture
    // 重置手势
    private fun resetGesture(msg: String, color: Int, isReplaceMsg: Boolean) {
        // Waits 500 ms on the main thread before clearing the drawn gesture, so the failed pattern
        // and the error tip stay visible briefly. With isReplaceMsg false, as in the failure path,
        // msg and color are ignored and only the pattern is reset. When it is true, color must be
        // a color resource id, because it goes through ContextCompat.getColor.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isReplaceMsg) {
                binding?.gestureTip?.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        color
                    )
                )
                binding?.gestureTip?.text = msg
            }
            binding?.gestureLockView?.resetGesture()
        }, 500)
    }

    //重新登录
    private fun exitLogin() {
        // Turning the flag off and clearing the saved pattern means the next entry check in
        // initView goes straight to MainActivity instead of asking for a gesture that is no longer
        // stored.
        perfUtil.putBoolean("isUnlockingByGesture", false)
        perfUtil.clear("gestureLockPw")
        startWithRouter("/app/LoginActivity")
        BaseApplication.exitApp()
        finish()
    }

    //按钮点击
    fun gestureOnClick(view: View) {
        // Only the forgot-gesture button is handled here. Confirming its dialog leads to the same
        // re-login as running out of tries.
        when (view.id) {
            R.id.gesture_remember_lock -> {
                ZTKYDialog.showMyConfirmDialog(
                    this, "温馨提示",
                    "忘记手势密码，需重新登录！", "取消", "重新登录"
                ) { exitLogin() }
            }
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_gesture_lock;
    }
}
