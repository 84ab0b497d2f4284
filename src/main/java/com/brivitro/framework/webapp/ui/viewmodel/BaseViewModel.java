package com.brivitro.framework.webapp.ui.viewmodel;

import androidx.lifecycle.LifecycleObserver;

import com.brivitro.framework.lego.LegoViewModel;

/**
 * View model of the web container screens: the lego one, following the screen's lifecycle.
 */
public class BaseViewModel extends LegoViewModel implements LifecycleObserver {
}
