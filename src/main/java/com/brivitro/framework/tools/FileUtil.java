package com.brivitro.framework.tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具: the app's folders and plain file operations.
 */
public class FileUtil {

    /** The app's own folder on external storage (internal storage when there is none), ending with a separator. */
    public static String getAppFolder() {
        Context context = Util.getApplication();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getPath() + File.separator;
    }

    /** H5 离线缓存目录, ending with a separator. */
    public static String getH5CacheFolder() {
        return Util.getApplication().getFilesDir().getPath() + File.separator + "h5cache" + File.separator;
    }

    /** H5 离线缓存外部目录, ending with a separator. */
    public static String getH5ExternalCacheFolder() {
        return getAppFolder() + "h5cache" + File.separator;
    }

    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static boolean isExist(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    public static InputStream read(File file) throws IOException {
        return new FileInputStream(file);
    }

    public static void save(String path, byte[] data) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void delete(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
