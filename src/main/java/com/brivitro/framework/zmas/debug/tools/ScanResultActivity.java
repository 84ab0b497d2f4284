/*
 * Debug screen showing the "SCAN_RESULT_KEY" string extra of its intent; a missing extra shows as
 * "null".
 */
package com.brivitro.framework.zmas.debug.tools;

import java.util.Collections;
import java.util.List;

public class ScanResultActivity extends InfoActivity {
    @Override
    protected String title() {
        return "扫码结果";
    }

    @Override
    protected List<String> lines() {
        return Collections.singletonList(String.valueOf(getIntent().getStringExtra("SCAN_RESULT_KEY")));
    }
}
