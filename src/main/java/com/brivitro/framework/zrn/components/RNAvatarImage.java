/*
 * Registers a view manager whose views are plain ImageViews. Each new src value starts a Glide
 * load that crops the picture into a circle.
 */
package com.brivitro.framework.zrn.components;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * The "RNAvatarImage" view: a round image loaded from a url with Glide (prop src).
 */
public class RNAvatarImage extends LegoRNViewManager<ImageView> {

    @Override
    public String getName() {
        return "RNAvatarImage";
    }

    @Override
    protected ImageView createViewInstance(ThemedReactContext reactContext) {
        return new ImageView(reactContext);
    }

    @ReactProp(name = "src")
    public void setSrc(ImageView view, String src) {
        // The load uses the application context, so it follows the app's lifecycle rather than an
        // activity's. Glide replaces any earlier request on the same view.
        Glide.with(view.getContext().getApplicationContext()).load(src)
                .apply(RequestOptions.circleCropTransform()).into(view);
    }
}
