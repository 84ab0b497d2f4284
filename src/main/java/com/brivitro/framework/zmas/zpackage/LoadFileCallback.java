package com.brivitro.framework.zmas.zpackage;

/**
 * Answer of ZMASPackage.loadFile: the local path of the fetched file, or why it failed.
 */
public interface LoadFileCallback {
    void onSuccess(String path);

    void onError(Exception e);
}
