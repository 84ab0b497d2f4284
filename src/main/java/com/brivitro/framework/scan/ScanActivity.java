/*
 * Hosts a ScanFragment in a container built in code and acts as its IScanResult. The first code
 * read becomes the Activity result and the screen closes.
 */
package com.brivitro.framework.scan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brivitro.framework.ui.R;

import com.google.zxing.Result;

/**
 * Scans one code and returns it: result code {@link #RESULT_SCAN} with extra {@link #SCAN_RESULT}.
 */
public class ScanActivity extends AppCompatActivity implements IScanResult {
    /**
     * This is a custom result code, not RESULT_OK, so callers must check for this value.
     */
    public static final int RESULT_SCAN = 4098;
    public static final String SCAN_RESULT = "SCAN_RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id lets the FragmentManager restore the fragment into this container after
        // recreation.
        container.setId(R.id.fl_scan);
        setContentView(container);
        setTitle(R.string.scan_title);
        if (savedInstanceState == null) {
            // Mode 1 is the scan-screen mode.
            ScanFragment fragment = ScanFragment.getInstance(1);
            // The listener is a plain field and is not saved with the fragment, so after
            // recreation it is set again on the restored instance in the branch below.
            fragment.setScanResult(this);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_scan, fragment).commit();
        } else if (getSupportFragmentManager().findFragmentById(R.id.fl_scan) instanceof ScanFragment) {
            ((ScanFragment) getSupportFragmentManager().findFragmentById(R.id.fl_scan)).setScanResult(this);
        }
    }

    @Override
    public void onScanResult(Result result) {
        // Only the decoded text is returned.
        setResult(RESULT_SCAN, new Intent().putExtra(SCAN_RESULT, result.getText()));
        finish();
    }
}
