package com.teltera.cuckoo.fapp.common.view.finishView

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A thin strip along the left edge of the activity's window: a finger that starts there and
 * drags right over a third of the screen closes the activity.
 */
@SuppressLint("ViewConstructor")
class SwipeToFinishView(private val activity: Activity) : View(activity) {
    private var downX = 0f

    init {
        val decor = activity.window.decorView as ViewGroup
        val width = (24 * resources.displayMetrics.density).toInt()
        decor.addView(this, FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.rawX
            MotionEvent.ACTION_UP -> if (event.rawX - downX > resources.displayMetrics.widthPixels / 3f) activity.finish()
        }
        return true
    }
}
