package com.brivitro.framework.zrn;

import android.content.Context;

/**
 * Lets the host app open the urls that are not React Native pages itself (LegoReactRouter.open);
 * without an adapter they go to ZRouter.
 */
public class LegoReactAdapter {
    private static final LegoReactAdapter instance = new LegoReactAdapter();

    private RnOpenAdapter rnOpenAdapter;

    public static LegoReactAdapter getInstance() {
        return instance;
    }

    public RnOpenAdapter getRnOpenAdapter() {
        return rnOpenAdapter;
    }

    public LegoReactAdapter setRnOpenAdapter(RnOpenAdapter adapter) {
        rnOpenAdapter = adapter;
        return this;
    }

    public interface RnOpenAdapter {
        void open(Context context, String url);
    }
}
