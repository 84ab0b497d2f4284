/*
 * Gives each view its own GradientDrawable background, which the colors and horizontal props then
 * change in place. Both setters cast that background, so they depend on createViewInstance having
 * set it.
 */
package com.brivitro.framework.zrn.components.lineargradient;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.brivitro.framework.zrn.components.LegoRNViewManager;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * The "RNLinearGradient" view: a background running through colors (ARGB ints, as processColor
 * gives them) from top to bottom, or from left to right with horizontal.
 */
public class RNLinearGradient extends LegoRNViewManager<View> {

    @Override
    public String getName() {
        return "RNLinearGradient";
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        View view = new View(reactContext);
        view.setBackground(new GradientDrawable());
        return view;
    }

    @ReactProp(name = "colors")
    public void setColors(View view, ReadableArray colors) {
        // A null array counts as empty, and an empty list later clears the colours by passing null
        // to setColors.
        int[] values = new int[colors == null ? 0 : colors.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = colors.getInt(i);
        }
        // A gradient takes at least two colours, so one colour is doubled into a flat fill; for
        // example, [red] becomes [red, red].
        if (values.length == 1) {
            values = new int[]{values[0], values[0]};
        }
        ((GradientDrawable) view.getBackground()).setColors(values.length == 0 ? null : values);
    }

    /**
     * A new GradientDrawable already runs top to bottom, so views without this prop get the
     * vertical gradient.
     */
    @ReactProp(name = "horizontal")
    public void setHorizontal(View view, boolean horizontal) {
        ((GradientDrawable) view.getBackground()).setOrientation(horizontal
                ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM);
    }
}
