package com.teltera.cuckoo.fapp.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * The app's vertical scroll container for React Native (RNScrollView) and native pages.
 */
class MyScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs)
