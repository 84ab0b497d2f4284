/*
 * Runs a two-pass gesture setup: the user draws a pattern, then draws it again to confirm. The
 * lock view's callbacks drive the tip text and colours. After the first pass, the pattern is
 * copied into the small display view and a redraw button is animated in. When the two passes
 * match, the pattern goes to perfUtil under "gestureLockPw", "isUnlockingByGesture" is set to
 * true, and the screen closes. Error states stay on screen for 500 ms before the lock view is
 * cleared, and resetOnclick returns everything to the first pass.
 */
package com.teltera.cuckoo.fapp.ui.activity.my

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat

import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.tools.PhoneNumUtil
import com.teltera.cuckoo.fapp.common.tools.animation.ShowAndHideAnimUtil
import com.teltera.cuckoo.fapp.databinding.ActivityResetGestureLockBinding
import com.teltera.cuckoo.fapp.tools.view.gesturelock.GestureLockLayout

class ResetGestureLockActivity : BaseActivity<ActivityResetGestureLockBinding, LegoViewModel>() {

    override fun getContentViewId(): Int {
        return R.layout.activity_reset_gesture_lock
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initGesTureLockView()
    }

    private fun initGesTureLockView() {
        // Shows the stored "userMobnum" through PhoneNumUtil.hidePhone; the `!!` throws if
        // perfUtil returns null for that key.
        binding?.gestureResetPhone?.text = PhoneNumUtil.hidePhone(perfUtil.getString("userMobnum", "")!!)
        binding?.gestureLockResetView?.setMode(0)
        // 4 is the same count that the short-pattern tip below asks for, so changing one means
        // changing the other.
        binding?.gestureLockResetView?.setMinCount(4)
        binding?.gestureLockResetView?.setOnLockResetListener(object : GestureLockLayout.OnLockResetListener {
            // The user vibrates and sees the error tip at once; 500 ms later resetGesture puts
            // back the neutral drawing prompt in black30 and clears the lock view.
            override fun onConnectCountUnmatched(connectCount: Int, minCount: Int) {
                setVibrator()
                binding?.gestureResetTip?.setTextColor(ContextCompat.getColor(activity, R.color.lock_point_err_color))
                binding?.gestureResetTip?.text = "连接点有点少，请至少连接4个点"
                resetGesture("绘制手势解锁图案", R.color.black30, true)
            }

            override fun onFirstPasswordFinished(answerList: List<Int>?) {
                binding?.gestureResetTip?.text = "再次确认手势解锁图案"
                binding?.gestureResetTip?.setTextColor(ContextCompat.getColor(activity, R.color.lock_point_err_color))
                // Keeps the first answer visible in the display view while the user draws the
                // confirmation.
                binding?.gestureResetGestureDisplayView?.setAnswer(answerList)
                // Called with isIsReplaceMsg false, so only the lock view is cleared and the
                // colour id 0 is never resolved.
                resetGesture("", 0, false)
                ShowAndHideAnimUtil.showAnim(binding?.gestureResetRememberLock!!)
            }

            override fun onSetPasswordFinished(isMatched: Boolean, answerList: MutableList<Int>?) {
                if (isMatched) {
                    binding?.gestureResetTip?.text = "设置成功"
                    binding?.gestureResetTip?.setTextColor(ContextCompat.getColor(activity, R.color.lock_point_err_color))
                    // The `!!` throws if a matched result arrives with a null list.
                    perfUtil.putListInt("gestureLockPw", answerList!!)
                    perfUtil.putBoolean("isUnlockingByGesture", true)
                    toast("设置成功")
                    finish()
                } else {
                    setVibrator()
                    binding?.gestureResetTip?.setTextColor(ContextCompat.getColor(activity, R.color.lock_point_err_color))
                    binding?.gestureResetTip?.text = "前后手势密码不一致，请重试"
                    // On a mismatch, the tip is replaced after 500 ms with the confirm-again
                    // prompt in the error colour, and the lock view is cleared for another try.
                    resetGesture("再次确认手势解锁密码", R.color.lock_point_err_color, true)
                }
            }
        })
    }

    /**
     * Posts to the main looper so the current error drawing stays visible for 500 ms. Only when
     * isIsReplaceMsg is true does it resolve colorStrId and replace the tip, so callers that keep
     * the tip may pass 0.
     */
    private fun resetGesture(errMsg: String, colorStrId: Int, isIsReplaceMsg: Boolean) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isIsReplaceMsg) {
                binding?.gestureResetTip?.setTextColor(ContextCompat.getColor(activity, colorStrId))
                binding?.gestureResetTip?.text = errMsg
            }
            binding?.gestureLockResetView?.resetGesture()
        }, 500)
    }

    fun resetOnclick(view: View){
        if (view.id == R.id.gesture_reset_remember_lock) {
            // Clears the lock view's progress, sets the tip back to the first-pass prompt, and
            // empties the display view with the no-argument setAnswer.
            binding?.gestureLockResetView?.resetAll()
            binding?.gestureResetTip?.setTextColor(ContextCompat.getColor(activity, R.color.black30))
            binding?.gestureResetTip?.text = "绘制手势密码"
            binding?.gestureResetGestureDisplayView?.setAnswer()
        }
    }
}
