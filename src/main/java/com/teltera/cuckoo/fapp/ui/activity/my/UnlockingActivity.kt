/*
 * Manages the unlock-method switches. The gesture switch writes the "isUnlockingByGesture" flag.
 * If no "gestureLockPw" list is stored yet, turning it on opens ResetGestureLockActivity instead,
 * and that screen sets the flag only after a successful setup. onResume copies the flag back onto
 * the switch, so the switch reflects whatever that screen stored. The fingerprint and face
 * switches only show a toast and turn themselves back off.
 */
package com.teltera.cuckoo.fapp.ui.activity.my

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.databinding.ActivityUnlockingBinding
import com.teltera.cuckoo.fapp.ui.activity.gesturelock.GestureLockActivity

class UnlockingActivity : BaseActivity<ActivityUnlockingBinding, LegoViewModel>() {

    override fun getContentViewId(): Int {
        return R.layout.activity_unlocking
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initSwitch()
    }

    override fun onResume() {
        super.onResume()
        // Setting isChecked here fires the change listener when the state changes. For example,
        // tapping on with no stored pattern leaves the switch checked; if the user backs out, the
        // flag is still false, so the switch is unchecked and the listener writes false.
        binding?.unlockingGestureIcon?.isChecked = perfUtil.getBoolean("isUnlockingByGesture", false)
    }

    private fun initSwitch() {
        binding?.unlockingGestureIcon?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // An empty list means no pattern has been saved yet, so the flag is left for the
                // setup screen to set.
                if (perfUtil.getListInt("gestureLockPw").isEmpty()) {
                    startActivity(ResetGestureLockActivity::class.java)
                } else {
                    perfUtil.putBoolean("isUnlockingByGesture", true)
                }
            } else {
                perfUtil.putBoolean("isUnlockingByGesture", false)
            }
        }
        binding?.unlockingFingerprintIcon?.setOnCheckedChangeListener { buttonView, isChecked ->
            toast(R.string.hello)
            // Forcing false re-enters this listener once with isChecked false, which shows the
            // toast again and then stops, because the state no longer changes.
            binding?.unlockingFingerprintIcon?.isChecked = false
        }
        binding?.unlockingFaceIcon?.setOnCheckedChangeListener { buttonView, isChecked ->
            toast(R.string.hello)
            binding?.unlockingFaceIcon?.isChecked = false
        }
    }

    fun unlockingOnClick(view: View) {
        when (view.id) {
            R.id.unlocking_gesture_reset_btn -> {
                // A reset is allowed only while the flag is true; GestureLockActivity receives
                // "type" = "reset".
                if (!perfUtil.getBoolean("isUnlockingByGesture", false)) {
                    toast("请先启用手势解锁功能")
                } else {
                    startActivity(Intent(this, GestureLockActivity::class.java).putExtra("type", "reset"))
                }
            }

        }
    }
}
