package com.brivitro.framework.scan;

import android.os.Bundle;

import com.brivitro.framework.ui.R;

import com.google.zxing.Result;
import com.king.zxing.CaptureFragment;

/**
 * The camera scanner (zxing-lite's CameraX capture) under the framework's scan window. Each
 * code goes to the IScanResult; reading then pauses until reStartScan.
 */
public class ScanFragment extends CaptureFragment {
    private static final String MODE = "mode";

    private IScanResult scanResult;
    private ViewfinderView.ScanPreViewDrawListener drawListener;
    private float alpha = 0.6f;
    private int offset = 5;

    /** @param mode 1 for the scan screen, 2 under a web page */
    public static ScanFragment getInstance(int mode) {
        ScanFragment fragment = new ScanFragment();
        Bundle args = new Bundle();
        args.putInt(MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    public void setScanResult(IScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public void setScanPreViewDrawListener(ViewfinderView.ScanPreViewDrawListener listener) {
        this.drawListener = listener;
    }

    /** Darkness of the mask around the scan window. */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /** Height of the scan window, in tenths of the screen (1 top, 5 middle, 9 bottom). */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public int getLayoutId() {
        return R.layout.framework_fragment_scan;
    }

    @Override
    public int getPreviewViewId() {
        return R.id.scan_preview;
    }

    @Override
    public int getViewfinderViewId() {
        return 0;
    }

    @Override
    public int getFlashlightId() {
        return 0;
    }

    @Override
    public void initUI() {
        ViewfinderView finder = getRootView().findViewById(R.id.scan_viewfinder);
        finder.setMaskAlpha(alpha);
        finder.setOffset(offset);
        finder.setScanPreViewDrawListener(drawListener);
        super.initUI();
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        getCameraScan().setAnalyzeImage(false);
        if (scanResult != null) {
            scanResult.onScanResult(result);
        }
        return true;
    }

    /** Reads codes again after the delay. */
    public void reStartScan(long delayMillis) {
        if (getView() != null) {
            getView().postDelayed(() -> {
                if (getCameraScan() != null) getCameraScan().setAnalyzeImage(true);
            }, delayMillis);
        }
    }
}
