/*
 * Debug screen showing the in-memory log entries from LogObserverManager, one line each as
 * "[level] tag type: msg", e.g. "[2] Net Default: timeout".
 */
package com.brivitro.framework.zmas.debug.tools;

import com.brivitro.framework.zmas.log.observer.LogObserverManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppLogActivity extends InfoActivity {
    @Override
    protected String title() {
        return "日志";
    }

    @Override
    protected List<String> lines() {
        List<String> lines = new ArrayList<>();
        // getLogs returns a copy, so this loop needs no lock while new entries arrive.
        for (Map<String, Object> log : LogObserverManager.getInstance().getLogs()) {
            lines.add("[" + log.get("level") + "] " + log.get("tag") + " " + log.get("type") + ": " + log.get("msg"));
        }
        return lines;
    }
}
