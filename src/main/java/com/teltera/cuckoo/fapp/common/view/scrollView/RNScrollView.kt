/*
 * Exposes MyScrollView to React Native as a view manager: React finds the manager by the name from
 * getName, gets a new MyScrollView for each instance from createViewInstance, and forwards the two
 * annotated props to that view.
 */
package com.teltera.cuckoo.fapp.common.view.scrollView

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.brivitro.framework.zrn.components.LegoRNViewManager
import com.teltera.cuckoo.fapp.common.view.MyScrollView

class RNScrollView(reactContext: ReactApplicationContext):
    LegoRNViewManager<MyScrollView>() {
    val reactContexts = reactContext
    /**
     * Must match the component name the JavaScript side asks for, since getName returns it.
     */
    val REACT_CLASS = "RNScrollView"

    override fun getName(): String? {
        return REACT_CLASS
    }

    override fun createViewInstance(reactContext: ThemedReactContext): MyScrollView {
        return MyScrollView(
            reactContext
        )
    }

    @ReactProp(name = "setBackgroundColor")
    override fun setBackgroundColor(view: MyScrollView, id: Int) {
        view.setBackgroundColor(id)
    }

    @ReactProp(name = "setHorizontalScrollBarEnabled")
    fun setWhite(view: MyScrollView, isHorizontal: Boolean) {
        view.isHorizontalScrollBarEnabled = isHorizontal
    }

}
