/*
 * A single flag with a getter and setter; it defaults to false, which means portrait.
 */
package com.brivitro.framework.webapp.bridge.bean.request;

/**
 * setLandscape request: true = landscape, false = portrait.
 */
public class LandscapeInfo {
    private boolean landscape;

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }
}
