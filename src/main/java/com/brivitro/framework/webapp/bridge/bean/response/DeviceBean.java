/*
 * Carries the device details sent back to the page as plain fields with getters and setters, and
 * has no logic of its own.
 */
package com.brivitro.framework.webapp.bridge.bean.response;

/**
 * deviceInfo answer.
 */
public class DeviceBean {
    private String brand;
    private String model;
    /**
     * An identifier string for the device, stored as whatever the filling code sets.
     */
    private String deviceId;
    /**
     * The window's width and height are whole numbers and stay 0 until a setter fills them.
     */
    private int windowWidth;
    private int windowHeight;
    /**
     * Another int that stays 0 until set. The answer carries it unchanged.
     */
    private int barHeight;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getWindowWidth() {
        return windowWidth;
    }

    public void setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
    }

    public int getWindowHeight() {
        return windowHeight;
    }

    public void setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
    }

    public int getBarHeight() {
        return barHeight;
    }

    public void setBarHeight(int barHeight) {
        this.barHeight = barHeight;
    }
}
