package com.brivitro.framework.zrn.components;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;

/**
 * Base of the container's view managers (and the app's): a React view with no children.
 */
public abstract class LegoRNViewManager<T extends View> extends SimpleViewManager<T> {
}
