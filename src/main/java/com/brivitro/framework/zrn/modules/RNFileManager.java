/*
 * Stores and reads UTF-8 text files for JS under FileUtil's app folder, naming each file by a path
 * relative to it. Every method builds the full path with path(). Read and write failures reach JS
 * as read_failed or write_failed rejections.
 */
package com.brivitro.framework.zrn.modules;

import com.brivitro.framework.tools.FileUtil;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * NativeModules.RNFileManager: text files in the app's folder (FileUtil.getAppFolder), by path
 * relative to it.
 */
public class RNFileManager extends LegoRNJavaModule {

    public RNFileManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNFileManager";
    }

    /**
     * Plain concatenation with no separator added, so the name must fit onto the folder string as
     * it is.
     */
    private static String path(String name) {
        return FileUtil.getAppFolder() + name;
    }

    @ReactMethod
    public void writeFile(String name, String content, Promise promise) {
        try {
            FileUtil.save(path(name), content.getBytes(StandardCharsets.UTF_8));
            // Resolves the full path rather than the relative name, so JS learns where the file
            // went.
            promise.resolve(path(name));
        } catch (IOException e) {
            promise.reject("write_failed", e);
        }
    }

    @ReactMethod
    public void readFile(String name, Promise promise) {
        try (InputStream in = FileUtil.read(new File(path(name)))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8192-byte chunks until read returns -1, then decodes the whole buffer at
            // once, so a multi-byte character split across two chunks still decodes correctly.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            promise.resolve(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            promise.reject("read_failed", e);
        }
    }

    @ReactMethod
    public void exists(String name, Promise promise) {
        promise.resolve(FileUtil.isExist(path(name)));
    }

    @ReactMethod
    public void deleteFile(String name) {
        // JS gets no result from this call.
        FileUtil.delete(path(name));
    }
}
