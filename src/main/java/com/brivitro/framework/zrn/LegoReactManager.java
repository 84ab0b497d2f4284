/*
 * Configures and starts the app's React Native integration as a process-wide singleton and hands
 * out hosts through a dispatcher. Chained setters record module names, asset names, packages and
 * flags. init then reads them once, sets up routing, storage and utilities, creates the host
 * dispatcher, and registers memory and activity callbacks. Calls that reach the dispatcher depend
 * on init having run, since the dispatcher is created only there. The activity callbacks track
 * open activities and count started ones; a return from background triggers a bundle version
 * check, and memory trim signals drop the cached business-bundle hosts.
 */
package com.brivitro.framework.zrn;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.common.logging.FLog;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.brivitro.framework.store.DataManager;
import com.brivitro.framework.tools.Util;
import com.brivitro.framework.zrn.cache.LegoJSBundleManager;
import com.brivitro.framework.zrn.react.EmptyActivityLifecycleCallbacks;
import com.brivitro.framework.zrn.react.EmptyComponentCallbacks2;
import com.brivitro.framework.zrn.react.LegoReactProcessor;
import com.brivitro.framework.zrn.react.ReactActivityManager;
import com.brivitro.router.ZRouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LegoReactManager {
	private static final LegoReactManager instance = new LegoReactManager();

	private Application application;
	private ReactNativeHostDispatcher mReactNativeHostDispatcher;

	/**
	 * These flags are read inside init, so they must be set before it to take effect.
	 */
	private boolean debuggable = false;
	private boolean enableReactLog = false;
	private boolean annotationProcess = false;

	private String mJSMainModuleName = "index";
	private String mCommonBundleAssetName = "lego-zrn-common.jsbundle";

	private final List<Class> mNativeModuleClass = new ArrayList<>();
	private final List<Class> mViewManagerClass = new ArrayList<>();
	private final List<ReactPackage> mReactPackages = new ArrayList<>();

	private int mBundleCacheMaxCount = 5;

	/**
	 * Starts at minus one, so the first activity start counts as the launch and not as a return
	 * from background.
	 */
	private int activityCount = -1;

	private LegoReactManager() {
	}

	public static LegoReactManager getInstance() {
		return instance;
	}

	public LegoReactManager enableDebug(boolean debuggable) {
		this.debuggable = debuggable;
		return this;
	}

	public boolean debuggable() {
		return debuggable;
	}

	public LegoReactManager openAnnotationProcess() {
		annotationProcess = true;
		return this;
	}

	public LegoReactManager enableLog(boolean value) {
		// Writes the static log switch directly, so unlike the other flags it takes effect at any
		// time.
		LRNLog.debug = value;
		return this;
	}

	public LegoReactManager enableReactLog(boolean value) {
		enableReactLog = value;
		return this;
	}


	public LegoReactManager setJSMainModuleName(String jSMainModuleName) {
		mJSMainModuleName = jSMainModuleName;
		return this;
	}

	public String getJSMainModuleName() {
		return mJSMainModuleName;
	}

	public LegoReactManager setCommonBundleAssetName(String bundleAssetName) {
		mCommonBundleAssetName = bundleAssetName;
		return this;
	}

	public String getCommonBundleAssetName() {
		return mCommonBundleAssetName;
	}

	public LegoReactManager addNativeModules(List<Class> nativeModules) {
		if (nativeModules != null) {
			mNativeModuleClass.addAll(nativeModules);
		}
		return this;
	}

	public LegoReactManager addNativeModules(Class... nativeModules) {
		return addNativeModules(Arrays.asList(nativeModules));
	}

	public List<Class> getNativeModules() {
		return mNativeModuleClass;
	}


	public LegoReactManager addViewManagers(List<Class> viewManagers) {
		if (viewManagers != null) {
			mViewManagerClass.addAll(viewManagers);
		}
		return this;
	}

	public LegoReactManager addViewManagers(Class... viewManagers) {
		return addViewManagers(Arrays.asList(viewManagers));
	}

	public List<Class> getViewManagers() {
		return mViewManagerClass;
	}


	public LegoReactManager addReactPackage(List<ReactPackage> reactPackages) {
		if (reactPackages != null) {
			mReactPackages.addAll(reactPackages);
		}
		return this;
	}

	public LegoReactManager addReactPackage(ReactPackage reactPackage) {
		if (reactPackage != null) {
			mReactPackages.add(reactPackage);
		}
		return this;
	}

	public List<ReactPackage> getReactPackages() {
		return mReactPackages;
	}


	public LegoReactManager setBundleCacheMaxCount(int bundleCacheMaxCount) {
		// Clamped to at least one; for example, 0 and -3 both store 1.
		mBundleCacheMaxCount = Math.max(bundleCacheMaxCount, 1);
		return this;
	}

	public int getBundleCacheMaxCount() {
		return mBundleCacheMaxCount;
	}


	public void init(Application application) {
		LRNLog.d("LegoReactManager, init start");
		// Only the first call initializes; later calls, even with another application, only log.
		if (this.application == null) {
			this.application = application;

			ZRouter.init(application);

			DataManager.getInstance().init(this.application);

			Util.setApplication(this.application);

			if (annotationProcess) {
				LegoReactProcessor.init(this.application);
			}

			// When enabled, React's own logging shows warnings and above; otherwise it shows only
			// assert-level messages.
			FLog.setMinimumLoggingLevel(enableReactLog ? FLog.WARN : FLog.ASSERT);

			// The dispatcher gets the names current at this point, so names set afterwards do not
			// reach it.
			mReactNativeHostDispatcher = new ReactNativeHostDispatcher(getApplication(), getJSMainModuleName(),
				getCommonBundleAssetName(), getReactPackages());

			registerComponentCallbacks(this.application);

			registerActivityLifecycleCallbacks(this.application);

		}
		LRNLog.d("LegoReactManager, init end");
	}

	public Application getApplication() {
		return application;
	}


	public ReactContext getCurrentReactContext() {
		// Returns null unless the current activity tracked by the activity manager is a
		// LegoReactActivity.
		Activity currentActivity = ReactActivityManager.getInstance().currentActivity();
		if (currentActivity instanceof LegoReactActivity) {
			return ((LegoReactActivity) currentActivity).getCurrentReactContext();
		} else return null;
	}


	public LegoReactNativeHost getLoadCommonBundleHost() {
		return mReactNativeHostDispatcher.getLoadCommonBundleHost();
	}

	public void prepareLoadBusinessBundleHost(String appKey, String bundleName, String bundleVersion) {
		prepareLoadBusinessBundleHost(appKey, bundleName, bundleVersion, null);
	}

	public void prepareLoadBusinessBundleHost(String appKey, String bundleName, String bundleVersion, Runnable initEnd) {
		mReactNativeHostDispatcher.prepareLoadBusinessBundleHost(appKey, bundleName, bundleVersion, initEnd);
	}

	public LegoReactNativeHost getLoadBusinessBundleHost(String appKey, String bundleName) {
		return mReactNativeHostDispatcher.getLoadBusinessBundleHost(appKey, bundleName);
	}

	public void clearLoadBusinessBundleHosts() {
		mReactNativeHostDispatcher.clearLoadBusinessBundleHosts();
	}


	public LegoReactNativeHost createReactNativeHost() {
		return createReactNativeHost(false);
	}

	public LegoReactNativeHost createReactNativeHost(boolean useDeveloperSupport) {
		return mReactNativeHostDispatcher.createLegoReactNativeHost(getApplication(), getJSMainModuleName(),
			getCommonBundleAssetName(), getReactPackages(), useDeveloperSupport);
	}

	public void afterCommonBundleLoaded(LegoReactNativeHost host, Runnable runnable) {
		mReactNativeHostDispatcher.afterCommonBundleLoaded(host, runnable);
	}

	private void registerActivityLifecycleCallbacks(Application application) {
		application.registerActivityLifecycleCallbacks(new EmptyActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				super.onActivityCreated(activity, savedInstanceState);
				ReactActivityManager.getInstance().addActivity(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
				super.onActivityStarted(activity);
				// Trace: the first start moves -1 to 0 and then to 1 with no version check.
				// Stopping the only activity brings it to 0, and the next start sees 0, queries
				// versions and returns it to 1.
				if (activityCount == 0) {
					LRNLog.d("LegoReactManager, Application background switch to foreground");
					LegoJSBundleManager.getInstance().batchQueryVersion(false);
				}
				if (activityCount < 0) {
					activityCount = 0;
				}
				activityCount++;
			}

			@Override
			public void onActivityStopped(Activity activity) {
				super.onActivityStopped(activity);
				activityCount--;
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				super.onActivityDestroyed(activity);
				ReactActivityManager.getInstance().removeActivity(activity);
			}

		});
	}

	private void registerComponentCallbacks(Application application) {
		application.registerComponentCallbacks(new EmptyComponentCallbacks2() {
			@Override
			public void onTrimMemory(int level) {
				// Only these four levels clear the business hosts; other trim levels leave them in
				// place.
				switch (level) {
					case TRIM_MEMORY_RUNNING_LOW:
						LRNLog.e("TRIM_MEMORY_RUNNING_LOW");
						clearLoadBusinessBundleHosts();
						break;
					case TRIM_MEMORY_RUNNING_CRITICAL:
						LRNLog.e("TRIM_MEMORY_RUNNING_CRITICAL");
						clearLoadBusinessBundleHosts();
						break;
					case TRIM_MEMORY_MODERATE:
						LRNLog.e("TRIM_MEMORY_MODERATE");
						clearLoadBusinessBundleHosts();
						break;
					case TRIM_MEMORY_COMPLETE:
						LRNLog.e("TRIM_MEMORY_COMPLETE");
						clearLoadBusinessBundleHosts();
						break;
				}
			}
		});
	}

}
