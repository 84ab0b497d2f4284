package com.brivitro.framework.zmas.feedback;

/**
 * State of the feedback module: the app key, the user and whether the app is in the foreground.
 */
public class FeedBackManager {
    private static final FeedBackManager instance = new FeedBackManager();

    private String appKey;
    private String userId;
    private boolean debug;
    private boolean foreground;

    public static FeedBackManager getInstance() {
        return instance;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void environment(boolean debug) {
        this.debug = debug;
    }

    public void init() {
        foreground = false;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
