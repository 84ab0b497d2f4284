/*
 * Keeps a pool of React Native hosts so that pages open on a host whose common bundle is already
 * loaded or loading. A FIFO queue holds hosts that carry only the common bundle; each take from it
 * refills the queue with a new host that starts loading at once, keeping a warm host ready. A
 * business bundle is loaded on top of a taken host. That host is then cached under appKey plus the
 * real download URL, in an insertion-ordered map whose oldest entry is dropped once the size
 * exceeds LegoReactManager's limit. Loading steps chain through runAfterBundleLoaded, which waits
 * for the React context, queues on the JS thread, and then runs on the UI thread. Each collection
 * is guarded by locking on itself.
 */
package com.brivitro.framework.zrn;

import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.brivitro.framework.zrn.utils.RNUtil;

import java.io.File;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 集中管理所有的 ReactNativeHost, 以及 bundle loader
 * 处理包括::
 * 1.管理所有的ReactInstanceManager实例
 * 2.公共JSBundle 和 业务代码JSBundle 加载管理
 */

class ReactNativeHostDispatcher {
    /**
     * 已预加载 commonBundle 的 ReactNativeHost 队列
     */
    private final ArrayDeque<LegoReactNativeHost> mNoPreloadHosts = new ArrayDeque<>();

    /**
     * 已加载业务 bundle 的 Host，按加入的先后顺序保存
     */
    private final LinkedHashMap<String, LegoReactNativeHost> mPreloadHosts = new LinkedHashMap<>();

    private final Application mApplication;
    private final String mJSMainModuleName;
    private final String mBundleAssetName;
    private final List<ReactPackage> mReactPackages;

    /**
     * Fields are assigned before the warm-up call because createLegoReactNativeHost reads them;
     * constructing the dispatcher therefore starts a React context load immediately.
     */
    public ReactNativeHostDispatcher(Application application, String jsMainModuleName, String bundleAssetName,
                                     List<ReactPackage> reactPackages) {
        mApplication = application;
        mJSMainModuleName = jsMainModuleName;
        mBundleAssetName = bundleAssetName;
        mReactPackages = reactPackages;

        // 预创建 ReactNativeHost 和 加载 commonBundle
        prepareLoadCommonBundleHost();
    }

    /**
     * ArrayDeque is not thread-safe, so every queue access locks on the deque itself.
     */
    private void addHost(LegoReactNativeHost host) {
        synchronized (mNoPreloadHosts) {
            mNoPreloadHosts.add(host);
        }
    }

    private LegoReactNativeHost peekHost() {
        synchronized (mNoPreloadHosts) {
            return mNoPreloadHosts.peek();
        }
    }

    private LegoReactNativeHost pollHost() {
        synchronized (mNoPreloadHosts) {
            return mNoPreloadHosts.poll();
        }
    }

    private void addPreloadHost(String key, LegoReactNativeHost host) {
        synchronized (mPreloadHosts) {
            mPreloadHosts.put(key, host);
            // 超过缓存上限时，移除最早加入的 Host 对象
            int bundleCacheMaxCount = LegoReactManager.getInstance().getBundleCacheMaxCount();
            // One entry is evicted per put: the first in insertion order. With a limit of 2,
            // putting A, B and C removes A; with a limit of 0, putting A into an empty map removes
            // A itself. Re-putting an existing key keeps its original position.
            if (mPreloadHosts.size() > 0 && mPreloadHosts.size() > bundleCacheMaxCount) {
                LRNLog.d("ReactNativeHostDispatcher, more then cacheMaxCount " + bundleCacheMaxCount);
                String firstKey = mPreloadHosts.entrySet().iterator().next().getKey();
                mPreloadHosts.remove(firstKey);
            }
        }
    }

    private LegoReactNativeHost getPreloadHost(String key) {
        synchronized (mPreloadHosts) {
            return mPreloadHosts.get(key);
        }
    }

    private void clearPreloadHost() {
        synchronized (mPreloadHosts) {
            mPreloadHosts.clear();
        }
    }

    /**
     * 公共 bundle 预加载
     */
    public void prepareLoadCommonBundleHost() {
        // The host is queued as soon as loading starts; its common-bundle flag is set later, when
        // the load completes.
        LRNLog.d("ReactNativeHostDispatcher, prepareLoadCommonBundleHost called");
        // 1. create LegoReactNativeHost
        LegoReactNativeHost host = createLegoReactNativeHost();
        // 2. preload bundle
        prepareLoadCommonBundle(host);
        // 3. add host
        addHost(host);
    }

    /**
     * open 公共 bundle 使用
     */
    public LegoReactNativeHost getLoadCommonBundleHost() {
        // An empty queue is filled first, so the poll below returns a host as long as host
        // creation succeeds.
        if (peekHost() == null) {
            prepareLoadCommonBundleHost();
        }

        // The returned host may still be loading its common bundle; callers chain work through
        // afterCommonBundleLoaded.
        LegoReactNativeHost host = pollHost();
        // 使下一次的 loader common Bundle, 使用预加载
        prepareLoadCommonBundleHost();
        return host;
    }

    /**
     * 业务 bundle 预加载
     */
    public void prepareLoadBusinessBundleHost(String appKey, String androidUrl, String bundleFilePath) {
        prepareLoadBusinessBundleHost(appKey, androidUrl, bundleFilePath, null);
    }

    public void prepareLoadBusinessBundleHost(String appKey, String androidUrl, String bundleFilePath, Runnable runnable) {
        // The key is appKey, an underscore, then RNUtil.getRealUrl(androidUrl); keys differ when
        // either part differs.
        final String key = createKey(appKey, androidUrl);
        LRNLog.d("ReactNativeHostDispatcher, prepareLoadBusinessBundleHost called and key=" + key + " bundleFilePath=" + bundleFilePath);

        // Must run on the UI thread; the assertion fails otherwise, and the cached-hit runnable
        // below runs synchronously on this thread.
        UiThreadUtil.assertOnUiThread();
        // A cache hit runs the runnable at once and takes no new host from the queue.
        if (getPreloadHost(key) != null) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }

        // Taking a host consumes the warm one and starts loading a replacement.
        final LegoReactNativeHost reactNativeHost = getLoadCommonBundleHost();
        reactNativeHost.setPreloadBusinessBundle(true);

        // The business load runs after the common bundle, and the runnable runs after that attempt
        // whether or not the load succeeded.
        afterCommonBundleLoaded(reactNativeHost, new Runnable() {
            @Override
            public void run() {
                prepareLoadBusinessBundle(reactNativeHost, key, bundleFilePath);
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    public LegoReactNativeHost getLoadBusinessBundleHost(String appKey, String androidUrl) {
        // Returns null when the key was never loaded or has been evicted; the host stays cached,
        // so repeated calls return the same instance.
        return getPreloadHost(createKey(appKey, androidUrl));
    }

    /**
     * Only the business-bundle cache is cleared; the warm common-bundle queue is untouched.
     */
    public void clearLoadBusinessBundleHosts() {
        LRNLog.d("ReactNativeHostDispatcher, clearLoadBusinessBundleHosts called");
        clearPreloadHost();
    }

    private String createKey(String appKey, String androidUrl) {
        return appKey + "_" + RNUtil.getRealUrl(androidUrl);
    }

    private void prepareLoadCommonBundle(final LegoReactNativeHost reactNativeHost) {
        LRNLog.d("ReactNativeHostDispatcher, prepareLoadCommonBundle begin");
        // Context creation starts before the completion task is registered; runAfterBundleLoaded
        // covers both a context that already exists and one still being created.
        reactNativeHost.getReactInstanceManager().createReactContextInBackground();
        runAfterBundleLoaded(reactNativeHost, new Runnable() {
            @Override
            public void run() {
                LRNLog.d("ReactNativeHostDispatcher, prepareLoadCommonBundle end");
                // The flag is set on the UI thread, after the JS queue reaches the posted task.
                reactNativeHost.setCommonBundleLoaded(true);
            }
        });
    }

    private void prepareLoadBusinessBundle(LegoReactNativeHost reactNativeHost, String key, String bundleFilePath) {
        try {
            LRNLog.d("ReactNativeHostDispatcher, prepareLoadBusinessBundle begin");

            // Synchronous, so the host is cached and flagged only after the loader returns. A
            // missing file is not loaded, and the host is then not cached.
            if (!new File(bundleFilePath).exists()) {
                LRNLog.d("ReactNativeHostDispatcher, prepareLoadBusinessBundle fail, file not exists");
                return;
            }
            LegoScriptLoader.loadScriptFromFile(
                    reactNativeHost.getReactInstanceManager(),
                    bundleFilePath,
                    true // load Synchronous
            );

            // 加入业务 bundle 缓存
            addPreloadHost(key, reactNativeHost);

            // The flag is set only after the host is cached; an exception from the loader skips
            // both steps.
            reactNativeHost.setBusinessBundleLoaded(true);
            LRNLog.d("ReactNativeHostDispatcher, prepareLoadBusinessBundle end");
        } catch (Exception e) {
            e.printStackTrace();
            LRNLog.d("ReactNativeHostDispatcher, prepareLoadBusinessBundle fail");
        }
    }

    /**
     * 保证 公共 bundle 加载完成前提下执行 callback 方法
     */
    public void afterCommonBundleLoaded(final LegoReactNativeHost reactNativeHost, final Runnable runnable) {
        // An already-loaded host runs the runnable synchronously on the caller's thread; otherwise
        // it runs later on the UI thread.
        if (reactNativeHost.isCommonBundleLoaded()) {
            runnable.run();
        } else { // 如果加载还没有完成，那么添加任务回调
            runAfterBundleLoaded(reactNativeHost, runnable);
        }
    }

    /**
     * 在 JS 代码加载完成后执行 runnable
     */
    private void runAfterBundleLoaded(final LegoReactNativeHost reactNativeHost, final Runnable runnable) {
        final ReactInstanceManager reactInstanceManager = reactNativeHost.getReactInstanceManager();
        ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
        // Posting to the JS queue thread makes the task wait behind work already queued there, and
        // it then hops to the UI thread.
        if (reactContext != null) { // ReactContext 已创建
            // 先在 JS 线程排队，再切回主线程执行
            reactContext.runOnJSQueueThread(new Runnable() {
                @Override
                public void run() {
                    UiThreadUtil.runOnUiThread(runnable);
                }
            });
        } else { // ReactContext 尚未创建，等待初始化完成
            reactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(final ReactContext context) {
                    // The listener removes itself on its first call, so each registration fires at
                    // most once.
                    reactInstanceManager.removeReactInstanceEventListener(this);
                    // 先在 JS 线程排队，再切回主线程执行
                    context.runOnJSQueueThread(new Runnable() {
                        @Override
                        public void run() {
                            UiThreadUtil.runOnUiThread(runnable);
                        }
                    });
                }
            });
        }
    }

    /**
     * Uses the dispatcher's stored defaults with developer support turned off.
     */
    public LegoReactNativeHost createLegoReactNativeHost() {
        return createLegoReactNativeHost(false);
    }

    public LegoReactNativeHost createLegoReactNativeHost(Application application,
                                                         String jsMainModuleName,
                                                         String bundleAssetName,
                                                         List<ReactPackage> reactPackages) {
        return createLegoReactNativeHost(
                application,
                jsMainModuleName,
                bundleAssetName,
                reactPackages,
                false
        );
    }

    /**
     * 采用默认参数创建 ReactNativeHost
     */
    public LegoReactNativeHost createLegoReactNativeHost(boolean useDeveloperSupport) {
        return createLegoReactNativeHost(
                mApplication,
                mJSMainModuleName,
                mBundleAssetName,
                mReactPackages,
                useDeveloperSupport
        );
    }

    public LegoReactNativeHost createLegoReactNativeHost(Application application,
                                                         String jsMainModuleName,
                                                         String bundleAssetName,
                                                         List<ReactPackage> reactPackages,
                                                         boolean useDeveloperSupport) {
        // A null package list is logged as an empty string and passed on to the host unchanged.
        LRNLog.d("ReactNativeHostDispatcher, createReactNativeHost called and params is "
                + "jSMainModuleName=" + jsMainModuleName
                + " bundleAssetName=" + bundleAssetName
                + " reactPackages=" + (reactPackages != null ? reactPackages.toString() : "")
                + " useDeveloperSupport=" + useDeveloperSupport);
        return new LegoReactNativeHost(
                application,
                jsMainModuleName,
                bundleAssetName,
                reactPackages,
                useDeveloperSupport
        );
    }

}
