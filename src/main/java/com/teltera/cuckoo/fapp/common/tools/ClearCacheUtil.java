/*
 * Empties the app's internal and external cache folders, keeping the folders themselves.
 */
package com.teltera.cuckoo.fapp.common.tools;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cache: everything under its internal and external cache folders.
 */
public class ClearCacheUtil {

    public static void clearAppCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Children go first so each folder is empty when it is deleted; a null or unlistable folder is
     * skipped.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteContents(file);
            file.delete();
        }
    }
}
