/*
 * Picks and holds the React Native host for one React activity, then loads the app through it. The
 * host is chosen lazily on first request: a business-bundle host when a launch option with an app
 * key is set and the manager returns one, otherwise the shared common-bundle host. Launch options
 * must be set before that first request to have any effect, and on destroy the host is cleared
 * unless it is marked as preloaded.
 */
package com.brivitro.framework.zrn;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.brivitro.framework.zrn.bean.LaunchOption;

public class LegoReactActivityDelegate extends ReactActivityDelegate {

	private LaunchOption mLaunchOption;
	/**
	 * Starts as an empty bundle, so React gets non-null launch options unless setLaunchBundle
	 * replaces it.
	 */
	private Bundle launchBundle = new Bundle();

	private LegoReactNativeHost mLegoReactNativeHost;

	public LegoReactActivityDelegate(ReactActivity activity, String mainComponentName) {
		super(activity, mainComponentName);
	}

	protected LegoReactNativeHost createLoadCommonBundleLegoReactNativeHost() {
		LRNLog.d("LegoReactActivityDelegate, the ReactNativeHost get from getLoadCommonBundleHost");
		return LegoReactManager.getInstance().getLoadCommonBundleHost();
	}

	protected LegoReactNativeHost createLoadBusinessBundleLegoReactNativeHost(String appKey, String downloadUrl) {
		LRNLog.d("LegoReactActivityDelegate, the ReactNativeHost get from getLoadBusinessBundleHost");
		return LegoReactManager.getInstance().getLoadBusinessBundleHost(appKey, downloadUrl);
	}

	@Override
	protected ReactNativeHost getReactNativeHost() {
		// The choice is made once; later changes to the launch option do not switch hosts.
		if (mLegoReactNativeHost == null) {
			if (mLaunchOption != null && !TextUtils.isEmpty(mLaunchOption.appKey)) {
				LegoReactNativeHost host = createLoadBusinessBundleLegoReactNativeHost(mLaunchOption.appKey
						, mLaunchOption.downloadUrl);
				if (host != null) {
					mLegoReactNativeHost = host;
				} else mLegoReactNativeHost = createLoadCommonBundleLegoReactNativeHost();
			} else mLegoReactNativeHost = createLoadCommonBundleLegoReactNativeHost();
		}
		return mLegoReactNativeHost;
	}

	@Override
	protected Bundle getLaunchOptions() {
		return launchBundle;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Preloaded business hosts are kept, so they can be reused after this activity is gone.
		if (mLegoReactNativeHost != null && !mLegoReactNativeHost.isPreloadBusinessBundle()) {
			mLegoReactNativeHost.clear();
		}
	}

	@Override
	protected void loadApp(String appKey) {
		// A failing load is printed and passed to the host's registered exception handlers instead
		// of escaping the activity; if no host exists yet it is only printed.
		try {
			super.loadApp(appKey);
		} catch (Exception e) {
			e.printStackTrace();
			if (mLegoReactNativeHost != null) {
				mLegoReactNativeHost.onHandleException(e);
			}
		}
	}

	public boolean isBusinessBundleLoaded() {
		if (mLegoReactNativeHost != null) {
			return mLegoReactNativeHost.isBusinessBundleLoaded();
		} else return false;
	}

	protected void setLaunchOption(LaunchOption launchOption) {
		this.mLaunchOption = launchOption;
	}

	protected void setLaunchBundle(Bundle launchBundle) {
		this.launchBundle = launchBundle;
	}

}
