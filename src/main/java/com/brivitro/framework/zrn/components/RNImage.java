package com.brivitro.framework.zrn.components;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * The "RNImage" view: an image loaded from a url with Glide (prop src), scaled to cover its box.
 */
public class RNImage extends LegoRNViewManager<ImageView> {

    @Override
    public String getName() {
        return "RNImage";
    }

    @Override
    protected ImageView createViewInstance(ThemedReactContext reactContext) {
        ImageView view = new ImageView(reactContext);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    @ReactProp(name = "src")
    public void setSrc(ImageView view, String src) {
        Glide.with(view.getContext().getApplicationContext()).load(src).into(view);
    }
}
