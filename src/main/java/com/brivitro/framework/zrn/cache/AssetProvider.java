package com.brivitro.framework.zrn.cache;

import android.text.TextUtils;

import com.brivitro.framework.tools.FileUtil;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

/**
 * Turns downloaded bundles into usable ones and drops those no longer needed.
 */
class AssetProvider {

    /** Unpacks the gzipped file src to dest. */
    static boolean unzipByKey(String src, String dest) {
        try (InputStream fileIn = new FileInputStream(src);
             InputStream in = new GZIPInputStream(fileIn)) {
            return write(in, dest);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    static boolean copyFileByKey(String src, String dest) {
        try (InputStream in = new FileInputStream(src)) {
            return write(in, dest);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Written to a temporary file first, so that a bundle path never holds half a bundle. */
    private static boolean write(InputStream in, String dest) throws IOException {
        File target = new File(dest);
        target.getParentFile().mkdirs();
        File tmp = new File(dest + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return tmp.renameTo(target);
    }

    /**
     * Before a new version of an app is saved: its current bundle becomes the previous one, so the
     * bundle kept as previous until now is dropped, with the app's spent downloads.
     */
    static void clearExpiredCache(String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            return;
        }
        RnVersionResult cache = DataProvider.getInstance().getCache(appKey);
        String current = cache.getBundleFilePath();
        if (cache.previousCacheFile != null && !cache.previousCacheFile.equals(current)) {
            FileUtil.delete(cache.previousCacheFile);
        }
        FileUtil.delete(PathProvider.getRNFileDownloadFolder(appKey));
    }
}
