package com.facebook.react;

import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The class that React Native's autolinking generates for an app. Written by hand here: it holds
 * only React Native's own package; the app adds the community packages itself (KYReactPackage).
 */
public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public List<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(new MainReactPackage()));
  }
}
