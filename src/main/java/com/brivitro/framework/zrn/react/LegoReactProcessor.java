package com.brivitro.framework.zrn.react;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of extra native module classes (by name) that LegoReactPackage adds after the built-in
 * ones. With LegoReactManager.openAnnotationProcess, init collects them from the app's manifest:
 * each {@code <meta-data android:name="<module class>" android:value="LegoReactModule"/>}.
 */
public class LegoReactProcessor {
    public static final String MODULE_VALUE = "LegoReactModule";
    public static final List<String> reactJavaModules = new ArrayList<>();

    public static void init(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return;
            }
            for (String key : metaData.keySet()) {
                if (MODULE_VALUE.equals(metaData.getString(key)) && !reactJavaModules.contains(key)) {
                    reactJavaModules.add(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
