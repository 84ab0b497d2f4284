/*
 * Builds a React instance manager whose packages, entry module, bundle source and
 * developer-support mode come from values fixed at construction. With developer support off,
 * native module exceptions go to handlers registered on this host and are then reported with the
 * app key of the current LegoReactActivity. The host also keeps three flags that other classes set
 * and read: whether the common bundle and a business bundle have loaded, and whether the host was
 * preloaded, which keeps it alive after its activity is destroyed.
 */
package com.brivitro.framework.zrn;

import android.app.Activity;
import android.app.Application;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.PackageList;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.common.LifecycleState;
import com.brivitro.framework.zmas.ZMASCat;
import com.brivitro.framework.zmas.ZMASLog;

import java.util.ArrayList;
import java.util.List;

public class LegoReactNativeHost extends ReactNativeHost {
	private final List<NativeModuleCallExceptionHandler> mExceptionHandlers = new ArrayList<>();
	private final boolean useDeveloperSupport;
	private final String jSMainModuleName;
	private final String bundleAssetName;
	private final List<ReactPackage> reactPackages;

	private boolean mCommonBundleLoaded = false;
	private boolean mBusinessBundleLoaded = false;
	private boolean mPreloadBusinessBundle = false;

	@Deprecated
	public LegoReactNativeHost(Application application, String jSMainModuleName,
							   String bundleAssetName, List<ReactPackage> reactPackages) {
		super(application);
		this.jSMainModuleName = jSMainModuleName;
		this.bundleAssetName = bundleAssetName;
		this.reactPackages = reactPackages;
		this.useDeveloperSupport = false;
	}

	public LegoReactNativeHost(Application application, String jSMainModuleName, String bundleAssetName,
							   List<ReactPackage> reactPackages, boolean useDeveloperSupport) {
		super(application);
		this.jSMainModuleName = jSMainModuleName;
		this.bundleAssetName = bundleAssetName;
		this.reactPackages = reactPackages;
		this.useDeveloperSupport = useDeveloperSupport;
	}

	@Override
	protected ReactInstanceManager createReactInstanceManager() {
		ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_START);
		ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
			.setApplication(getApplication())
			.setJSMainModulePath(getJSMainModuleName())
			.setUseDeveloperSupport(getUseDeveloperSupport())
			.setRedBoxHandler(getRedBoxHandler())
			.setJavaScriptExecutorFactory(getJavaScriptExecutorFactory())
			.setUIImplementationProvider(getUIImplementationProvider())
			.setJSIModulesPackage(getJSIModulePackage())
			.setInitialLifecycleState(LifecycleState.BEFORE_CREATE);
		// In developer mode no handler is installed, so React Native's default developer handling
		// applies and the reporting below does not run.
		if (!getUseDeveloperSupport()) {
			builder.setNativeModuleCallExceptionHandler(new NativeModuleCallExceptionHandler() {
				@Override
				public void handleException(Exception e) {
					e.printStackTrace();
					onHandleException(e);
					doAfterException(e);
				}
			});
		}
		for (ReactPackage reactPackage : getPackages()) {
			builder.addPackage(reactPackage);
		}

		// The base host returns null for the bundle file, so the asset name is used; assertNotNull
		// throws if that is null too.
		String jsBundleFile = getJSBundleFile();
		if (jsBundleFile != null) {
			builder.setJSBundleFile(jsBundleFile);
		} else {
			builder.setBundleAssetName(Assertions.assertNotNull(getBundleAssetName()));
		}
		ReactInstanceManager reactInstanceManager = builder.build();
		ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_END);
		return reactInstanceManager;
	}

	@Override
	public boolean getUseDeveloperSupport() {
		return useDeveloperSupport;
	}

	@Override
	protected List<ReactPackage> getPackages() {
		// Package order is the autolinked packages, then LegoReactPackage, then those passed to
		// the constructor.
		List<ReactPackage> reactPackages = new PackageList(this).getPackages();
		reactPackages.add(new LegoReactPackage());
		if (this.reactPackages != null && !this.reactPackages.isEmpty()) {
			reactPackages.addAll(this.reactPackages);
		}
		return reactPackages;
	}

	@Override
	protected String getJSBundleFile() {
		return super.getJSBundleFile();
	}

	@Override
	protected String getJSMainModuleName() {
		// A null module name falls back to the base host's default.
		return jSMainModuleName == null ? super.getJSMainModuleName() : jSMainModuleName;
	}

	@Override
	protected String getBundleAssetName() {
		// Developer mode ignores the configured asset name and uses the base default.
		if (getUseDeveloperSupport()) {
			return super.getBundleAssetName();
		} else return bundleAssetName == null ? super.getBundleAssetName() : bundleAssetName;
	}


	protected void onHandleException(Exception e) {
		LRNLog.e("onHandleException message is " + e.getMessage());
		for (NativeModuleCallExceptionHandler handler : mExceptionHandlers) {
			if (handler != null) {
				// Each handler's failure is caught so the remaining handlers still run; null
				// entries are skipped.
				try {
					handler.handleException(e);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	private void doAfterException(Exception e) {

		String reason = e.getMessage();
		// Reports only when a React context exists and its activity is a LegoReactActivity;
		// otherwise the exception is just printed and passed to the handlers.
		if (getReactInstanceManager().getCurrentReactContext() != null) {
			Activity activity = getReactInstanceManager().getCurrentReactContext().getCurrentActivity();
			if (activity instanceof LegoReactActivity) {
				LegoReactActivity legoReactActivity = (LegoReactActivity) activity;
				String appKey = legoReactActivity.getCurrentAppKey();
				ZMASLog.warn(reason, appKey, "ZRNException");
				ZMASCat.event(reason, appKey, null);
				ZMASLog.upload();
			}
		}
	}


	public void addNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler exceptionHandler) {
		// A handler added twice is stored once.
		if (!mExceptionHandlers.contains(exceptionHandler)) {
			mExceptionHandlers.add(exceptionHandler);
		}
	}


	public void removeNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler exceptionHandler) {
		mExceptionHandlers.remove(exceptionHandler);
	}

	public boolean isCommonBundleLoaded() {
		return mCommonBundleLoaded;
	}

	public void setCommonBundleLoaded(boolean commonBundleLoaded) {
		this.mCommonBundleLoaded = commonBundleLoaded;
	}

	public boolean isPreloadBusinessBundle() {
		return mPreloadBusinessBundle;
	}

	public void setPreloadBusinessBundle(boolean mPreloadBusinessBundle) {
		this.mPreloadBusinessBundle = mPreloadBusinessBundle;
	}

	public boolean isBusinessBundleLoaded() {
		return mBusinessBundleLoaded;
	}

	public void setBusinessBundleLoaded(boolean businessBundleLoaded) {
		this.mBusinessBundleLoaded = businessBundleLoaded;
	}
}
