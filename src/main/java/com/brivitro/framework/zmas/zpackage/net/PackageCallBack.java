package com.brivitro.framework.zmas.zpackage.net;

import java.util.Map;

/**
 * Answer of a ZMAS package query: the package record ({content, version: {content, ext}}), or why
 * it failed.
 */
public interface PackageCallBack {
    void onResult(Map<String, Object> packageInfo);

    void onFail(String errorMsg);
}
