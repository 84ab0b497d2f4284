/*
 * Callback interface with one method that takes a single value of type T.
 */
package com.brivitro.framework.upgrade.download;

public interface CheckDownloadStatusCallBack<T> {
    void take(T t);
}
