/*
 * Builds the native modules and view managers that React Native gets from this framework.
 * createNativeModules starts with a fixed set of built-in modules. It then adds module classes
 * registered with LegoReactManager, and last the classes named in
 * LegoReactProcessor.reactJavaModules. Each added module first removes every earlier entry with
 * the same getName(), so the last registration for a name wins. createViewManagers works the same
 * way, with four built-in managers followed by the manager classes registered with
 * LegoReactManager. A class that cannot be loaded or instantiated is printed and skipped, and the
 * rest of the list is still built.
 */
package com.brivitro.framework.zrn;

import android.text.TextUtils;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.brivitro.framework.zrn.components.RNAvatarImage;
import com.brivitro.framework.zrn.components.RNImage;
import com.brivitro.framework.zrn.components.lineargradient.RNLinearGradient;
import com.brivitro.framework.zrn.components.viewpager.RNViewPager;
import com.brivitro.framework.zrn.modules.RNActionSheet;
import com.brivitro.framework.zrn.modules.RNAlert;
import com.brivitro.framework.zrn.modules.RNBackgroundTimer;
import com.brivitro.framework.zrn.modules.RNCall;
import com.brivitro.framework.zrn.modules.RNCamera;
import com.brivitro.framework.zrn.modules.RNClipboard;
import com.brivitro.framework.zrn.modules.RNEnv;
import com.brivitro.framework.zrn.modules.RNFileManager;
import com.brivitro.framework.zrn.modules.RNFont;
import com.brivitro.framework.zrn.modules.RNLifeCycle;
import com.brivitro.framework.zrn.modules.RNLink;
import com.brivitro.framework.zrn.modules.RNLoading;
import com.brivitro.framework.zrn.modules.RNMemoryStore;
import com.brivitro.framework.zrn.modules.RNNavigator;
import com.brivitro.framework.zrn.modules.RNNetwork;
import com.brivitro.framework.zrn.modules.RNNotify;
import com.brivitro.framework.zrn.modules.RNPermissions;
import com.brivitro.framework.zrn.modules.RNPhotos;
import com.brivitro.framework.zrn.modules.RNScreenshot;
import com.brivitro.framework.zrn.modules.RNStatusBar;
import com.brivitro.framework.zrn.modules.RNStore;
import com.brivitro.framework.zrn.modules.RNToast;
import com.brivitro.framework.zrn.modules.RNTrackInfo;
import com.brivitro.framework.zrn.modules.RNUser;
import com.brivitro.framework.zrn.modules.ZRNCat;
import com.brivitro.framework.zrn.modules.ZRNLog;
import com.brivitro.framework.zrn.react.LegoReactProcessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LegoReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new RNEnv(reactContext));
        modules.add(new RNToast(reactContext));
        modules.add(new RNLink(reactContext));
        modules.add(new RNUser(reactContext));
        modules.add(new RNStore(reactContext));
        modules.add(new RNMemoryStore(reactContext));
        modules.add(new RNLoading(reactContext));
        modules.add(new RNNotify(reactContext));
        modules.add(new RNActionSheet(reactContext));
        modules.add(new RNLifeCycle(reactContext));
        modules.add(new RNNetwork(reactContext));
        modules.add(new RNNavigator(reactContext));
        modules.add(new RNPhotos(reactContext));
        modules.add(new RNCamera(reactContext));
        modules.add(new RNTrackInfo(reactContext));
        modules.add(new RNAlert(reactContext));
        modules.add(new RNFileManager(reactContext));
        modules.add(new RNScreenshot(reactContext));
        modules.add(new RNCall(reactContext));
        modules.add(new RNStatusBar(reactContext));
        modules.add(new RNFont(reactContext));
        modules.add(new ZRNLog(reactContext));
        modules.add(new ZRNCat(reactContext));
        modules.add(new RNBackgroundTimer(reactContext));
        modules.add(new RNPermissions(reactContext));
        modules.add(new RNClipboard(reactContext));
        // Classes registered with LegoReactManager go in after the built-ins, so one whose
        // getName() matches a built-in module replaces it.
        addOrReplace(reactContext, LegoReactManager.getInstance().getNativeModules(), modules);
        List<Class> reactJavaModules = new ArrayList<>();
        // Each entry is a fully qualified class name. Class.forName throws for a name that cannot
        // be loaded, and that entry is skipped without stopping the loop.
        for (String item : LegoReactProcessor.reactJavaModules) {
            try {
                reactJavaModules.add(Class.forName(item));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // This list is applied last, so these classes override both the built-ins and the
        // LegoReactManager registrations that share a name.
        addOrReplace(reactContext, reactJavaModules, modules);
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> managers = new ArrayList<>();
        managers.add(new RNAvatarImage());
        managers.add(new RNImage());
        managers.add(new RNLinearGradient());
        managers.add(new RNViewPager());
        // A null list from the manager leaves only the four built-in managers.
        List<Class> reactViewManagers = LegoReactManager.getInstance().getViewManagers();
        if (reactViewManagers != null) {
            for (Class item : reactViewManagers) {
                try {
                    // newInstance needs an accessible no-argument constructor. A failed
                    // instantiation or cast lands in the catch below, and only this class is
                    // skipped.
                    ViewManager manager = (ViewManager) item.newInstance();
                    Iterator<ViewManager> iterator = managers.iterator();
                    while (iterator.hasNext()) {
                        // Every existing manager with the new manager's name is removed before the
                        // new one is appended. Name matching uses TextUtils.equals, so two null
                        // names also count as equal.
                        if (TextUtils.equals(manager.getName(), iterator.next().getName())) {
                            iterator.remove();
                        }
                    }
                    managers.add(manager);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return managers;
    }

    /**
     * A null list does nothing. For each class, the new module replaces every module already in
     * the list that has the same name, and is appended at the end. For example, if a registered
     * class reports the same name as the built-in RNToast, the RNToast instance is removed and the
     * registered instance is added last.
     */
    private void addOrReplace(ReactApplicationContext reactContext, List<Class> list, List<NativeModule> modules) {
        if (list != null) {
            NativeModule module;
            for (Class item : list) {
                try {
                    try {
                        // The constructor that takes the ReactApplicationContext is tried first.
                        // If it is missing or throws, the fallback below uses the no-argument
                        // constructor.
                        module = (NativeModule) item.getConstructor(ReactApplicationContext.class).newInstance(reactContext);
                    } catch (Throwable e) {
                        module = (NativeModule) item.newInstance();
                    }
                    Iterator<NativeModule> iterator = modules.iterator();
                    while (iterator.hasNext()) {
                        if (TextUtils.equals(module.getName(), iterator.next().getName())) {
                            iterator.remove();
                        }
                    }
                    modules.add(module);
                } catch (Throwable e) {
                    e.printStackTrace();
                    LRNLog.e("LegoReactPackage, createNativeModules exception! [" + e.getMessage() + "]");
                }
            }
        }
    }

}
