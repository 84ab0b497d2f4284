/*
 * Registers the app's native bridge modules and native view managers with React Native so JS can
 * use them. createNativeModules lists three in-package modules (ScreenChange, AndroidToRNValue,
 * SignatureRNModule) alongside third-party ones such as WebView, gesture handler, Reanimated,
 * pickers and clipboard, each built with the current ReactApplicationContext. createViewManagers
 * supplies the native view components; a JS component backed by a native view works only if its
 * manager is listed there.
 */
package com.teltera.cuckoo.fapp.common.rn.rnBridge

import android.view.View
import com.BV.LinearGradient.LinearGradientManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.BaseViewManager
import com.facebook.react.uimanager.LayoutShadowNode
import com.henninghall.date_picker.DatePickerManager
import com.heyteago.qrcode.RNHeyteaQRCodeModule
import com.reactcommunity.rndatetimepicker.RNDatePickerDialogModule
import com.reactcommunity.rndatetimepicker.RNTimePickerDialogModule
import com.reactnative.toast.ToastHybridModule
import com.reactnativecommunity.cameraroll.CameraRollModule
import com.reactnativecommunity.clipboard.ClipboardModule
import com.reactnativecommunity.picker.ReactDialogPickerManager
import com.reactnativecommunity.picker.ReactDropdownPickerManager
import com.reactnativecommunity.slider.ReactSliderManager
import com.reactnativecommunity.webview.RNCWebViewManager
import com.reactnativecommunity.webview.RNCWebViewModule
import com.reactnativepagerview.PagerViewViewManager
import com.swmansion.gesturehandler.react.RNGestureHandlerButtonViewManager
import com.swmansion.gesturehandler.react.RNGestureHandlerModule
import com.swmansion.gesturehandler.react.RNGestureHandlerRootViewManager
import com.swmansion.reanimated.ReanimatedModule
import com.swmansion.rnscreens.ScreenContainerViewManager
import com.swmansion.rnscreens.ScreenStackHeaderConfigViewManager
import com.swmansion.rnscreens.ScreenStackHeaderSubviewManager
import com.swmansion.rnscreens.ScreenStackViewManager
import com.swmansion.rnscreens.ScreenViewManager
import com.th3rdwave.safeareacontext.SafeAreaProviderManager
import com.th3rdwave.safeareacontext.SafeAreaViewManager
import org.reactnative.maskedview.RNCMaskedViewManager

/**
 * Takes effect only when the host returns it from its package list; nothing here registers itself.
 */
class KYReactPackage : ReactPackage {
    /**
     * Each entry is exported under its own getName, so a new bridge module becomes visible from JS
     * only once it is added to this list.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<BaseJavaModule> = listOf(
        ScreenChange(reactContext),
        AndroidToRNValue(reactContext),
        RNCWebViewModule(reactContext),
        RNGestureHandlerModule(reactContext),
        ReanimatedModule(reactContext),
        CameraRollModule(reactContext),
        RNDatePickerDialogModule(reactContext),
        RNTimePickerDialogModule(reactContext),
        ToastHybridModule(reactContext),
        RNHeyteaQRCodeModule(reactContext),
        SignatureRNModule(reactContext),
        ClipboardModule(reactContext)
    )

    /**
     * SafeAreaProviderManager is the only manager built with the context; the others take no
     * arguments. The two picker managers serve the dialog and dropdown display modes of the
     * picker.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<BaseViewManager<out View, out LayoutShadowNode>> = listOf(
        RNCWebViewManager(),

        RNGestureHandlerRootViewManager(),
        RNGestureHandlerButtonViewManager(),

        ScreenContainerViewManager(),
        ScreenViewManager(),
        ScreenStackViewManager(),
        ScreenStackHeaderConfigViewManager(),
        ScreenStackHeaderSubviewManager(),
        SafeAreaProviderManager(reactContext),
        SafeAreaViewManager(),
        RNCMaskedViewManager(),

        LinearGradientManager(),
        ReactDialogPickerManager(), ReactDropdownPickerManager(),
        ReactSliderManager(),
        PagerViewViewManager(),
        DatePickerManager()
    )
}
