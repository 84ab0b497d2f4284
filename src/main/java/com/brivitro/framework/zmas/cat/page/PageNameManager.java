/*
 * Resolves display names and module ids for page objects from two tables. The class table is keyed
 * by fully qualified class name and filled by scanning the app's dex entries for classes carrying
 * the PageName annotation. The override table is keyed by the page object itself and filled by
 * updatePage. init starts the scan on a new thread, so until it finishes the lookups fall back to
 * raw class names. getPageName and getModuleId check the object's override first and then the
 * class table. remove drops an object's override.
 */
package com.brivitro.framework.zmas.cat.page;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.brivitro.framework.zmas.app.ApplicationManager;
import com.brivitro.framework.zmas.base.util.LogPrintUtil;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageNameManager implements Runnable {
  private static PageNameManager instance;

  /**
   * Written by the scan thread and read by callers; the synchronized wrapper makes each single
   * call atomic, but containsKey followed by get is two separate calls.
   */
  private final Map<String, Map<String, String>> map = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());
  /**
   * Keys are the page objects themselves, looked up by their equals and hashCode, and each entry
   * stays until remove is called for it.
   */
  private final Map<Object, Map<String, String>> updateMap = new HashMap<>();

  public static final String PAGE_NAME = "PAGE_NAME";
  public static final String MODULE_ID = "MODULE_ID";

  public static PageNameManager getInstance() {
    if (instance == null) {
      instance = new PageNameManager();
    }
    return instance;
  }

  private PageNameManager() {
  }

  public void init() {
    new Thread(this).start();
  }

  /**
   * Only non-empty values are stored, so an annotation with an empty name yields an entry without
   * PAGE_NAME, and an empty class name stores nothing.
   */
  private void put(String clazzName, String pageName, String moduleId) {
    if (!TextUtils.isEmpty(clazzName)) {
      Map<String, String> temp = new HashMap<>();
      if (!TextUtils.isEmpty(pageName)) {
        temp.put(PAGE_NAME, pageName);
      }
      if (!TextUtils.isEmpty(moduleId)) {
        temp.put(MODULE_ID, moduleId);
      }
      map.put(clazzName, temp);
    }
  }

  /**
   * Returns a fresh copy, which is empty when the class is unknown, so changing it never touches
   * the table.
   */
  private Map<String, String> get(String clazzName) {
    Map<String, String> result = new HashMap<>();
    if (!TextUtils.isEmpty(clazzName)) {
      if (map.containsKey(clazzName)) {
        Map<String, String> temp = map.get(clazzName);
        if (temp != null) {
          result.putAll(temp);
        }
      }
    }
    return result;
  }

  /**
   * Unlike put, null or empty values are stored as given; the lookups below treat empty as absent.
   */
  public void updatePage(Object obj, String pageName, String moduleId) {
    if (obj != null) {
      Map<String, String> temp = new HashMap<>();
      temp.put(PAGE_NAME, pageName);
      temp.put(MODULE_ID, moduleId);
      updateMap.put(obj, temp);
    }
  }

  /**
   * An override with an empty page name returns the raw class name without consulting the class
   * table. For example, an annotated class overridden with an empty name yields "com.x.Home"
   * rather than its annotation name.
   */
  public String getPageName(Object obj) {
    String pageName = null;
    if (obj != null) {
      pageName = obj.getClass().getName();
      String tempPageName;
      if (updateMap.containsKey(obj)) {
        Map<String, String> temp = updateMap.get(obj);
        if (temp == null) {
          return pageName;
        }

        tempPageName = temp.get(PAGE_NAME);
        if (TextUtils.isEmpty(tempPageName)) {
          return pageName;
        }

        pageName = tempPageName;
      } else {
        if (!map.containsKey(pageName)) {
          return pageName;
        }
        Map<String, String> temp2 = map.get(pageName);
        if (temp2 == null || !temp2.containsKey(PAGE_NAME)) {
          return pageName;
        }

        tempPageName = temp2.get(PAGE_NAME);
        if (TextUtils.isEmpty(tempPageName)) {
          return pageName;
        }

        pageName = tempPageName;
      }

    }
    return pageName;
  }

  /**
   * Looks up by class-name string only and returns standby when no non-empty alias exists,
   * including for a null or unscanned name.
   */
  public String getAliasName(String clazzName, String standby) {
    if (map.containsKey(clazzName)) {
      Map<String, String> temp = map.get(clazzName);
      if (temp != null && temp.containsKey(PAGE_NAME)) {
        String aliasName = temp.get(PAGE_NAME);
        if (!TextUtils.isEmpty(aliasName)) {
          return aliasName;
        }
      }
    }

    return standby;
  }

  /**
   * Unlike getPageName, an empty override module id falls through to the class table, and null is
   * returned when neither table has one.
   */
  public String getModuleId(Object obj) {
    String moduleId = null;
    if (obj != null) {
      if (updateMap.containsKey(obj)) {
        Map<String, String> temp = updateMap.get(obj);
        if (temp != null) {
          moduleId = temp.get(MODULE_ID);
        }
      }

      String pageName = obj.getClass().getName();
      if (TextUtils.isEmpty(moduleId) && map.containsKey(pageName)) {
        Map<String, String> temp2 = map.get(pageName);
        if (temp2 != null && temp2.containsKey(MODULE_ID)) {
          moduleId = temp2.get(MODULE_ID);
        }
      }

    }
    return moduleId;
  }

  public void remove(Object obj) {
    if (obj != null) {
      updateMap.remove(obj);
    }
  }

  @Override
  public void run() {
    List<String> clazzList = getAllClassName();

    for (String clazzName : clazzList) {
      try {
        // Passing false loads the class without running its static initializers, so scanning does
        // not execute app code.
        Class<?> clazz = Class.forName(clazzName, false, getClass().getClassLoader());
        PageName annotation = clazz.getAnnotation(PageName.class);
        if (annotation == null) {
          continue;
        }

        String pageName = annotation.name();
        String moduleId = annotation.moduleId();
        put(clazzName, pageName, moduleId);
        LogPrintUtil.d("Lego_ZMAS_ZCat", "PutPageName:className="
                + clazzName + ",name=" + pageName + ",moduleId=" + moduleId);
      } catch (Throwable e) {
        LogPrintUtil.e("Lego_ZMAS_ZCat", "ScanAnnotationClass:" + e.getMessage());
      }
    }
  }

  /**
   * Opens the installed APK at sourceDir as a DexFile and keeps each class name that passes a
   * substring filter. The match is a plain contains on the full name, so any name containing
   * "android" or "$" (nested and anonymous classes) anywhere is skipped.
   */
  private List<String> getAllClassName() {
    List<String> classList = new ArrayList<>();

    Application application = ApplicationManager.getInstance().getApplication();
    // Without an application the list is empty and the scan registers nothing.
    if (application == null) {
      return classList;
    }

    DexFile dex = null;
    try {
      ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), 0);
      dex = new DexFile(applicationInfo.sourceDir);
      Enumeration<String> entries = dex.entries();
      while (entries.hasMoreElements()) {
        String entry = entries.nextElement();
        if (!entry.contains("com.google")
                && !entry.contains("android.support")
                && !entry.contains("javassist.bytecode")
                && !entry.contains("android")
                && !entry.contains("androidx")
                && !entry.contains("com.blankj")
                && !entry.contains("javassist")
                && !entry.contains("kotlin")
                && !entry.contains("$")
                && !entry.contains("org.reflections")
                && !entry.contains("org.intellij")
                && !entry.contains("org.jetbrains")
                && !entry.contains("org.jacoco")
                && !entry.contains("com.facebook")
                && !entry.contains("com.networkbench")
                && !entry.contains("com.squareup")) {
          classList.add(entry);
        }
      }
    } catch (Exception e) {
      LogPrintUtil.e("Lego_ZMAS_ZCat", "GetAllClassName:" + e.getMessage());
    } finally {
      if (dex != null) {
        try {
          dex.close();
        } catch (IOException e) {
          LogPrintUtil.e("Lego_ZMAS_ZCat", "CloseDexFile:" + e.getMessage());
        }
      }
    }
    return classList;
  }

}
