package com.brivitro.framework.zmas.test;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The performance test: where its screenshots go and the samples taken so far (for the curves).
 */
public class ZTestManager {
    public static final String SAVE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "zmas_test";
    private static final ZTestManager instance = new ZTestManager();

    private final List<Map<String, Object>> history = new ArrayList<>();

    public static ZTestManager getInstance() {
        return instance;
    }

    public synchronized void addHistory(Map<String, Object> sample) {
        history.add(sample);
    }
}
