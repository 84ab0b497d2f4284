package com.brivitro.framework.webapp.bridge.bean.request;

/**
 * chooseImage request: compress the copy, take it with the camera (else the album).
 */
public class ChooseImageInfo {
    private boolean compress;
    private boolean camera;

    public boolean isCompress() {
        return compress;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public boolean isCamera() {
        return camera;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }
}
