/*
 * Routes title bar calls to one of two title layouts, chosen once in the constructor by miniApp,
 * with the other hidden. Title text, color and size go to whichever is shown, the background goes
 * to the outer titleLayout, and the close and left items always go to the H5 title. String colors
 * are parsed with or without a leading '#'.
 */
package com.brivitro.framework.webapp.toolbar;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

/**
 * Drives the web screen's title bar: the H5 one, or the mini-app one for a mini app.
 */
public class ToolbarHelper {
    private final View titleLayout;
    private final H5TitleLayout h5Title;
    private final MiniAppTitleLayout miniAppTitle;
    private final boolean miniApp;

    public ToolbarHelper(View titleLayout, H5TitleLayout h5Title, MiniAppTitleLayout miniAppTitle, boolean miniApp) {
        this.titleLayout = titleLayout;
        this.h5Title = h5Title;
        this.miniAppTitle = miniAppTitle;
        this.miniApp = miniApp;
        // miniApp is final, so one title layout stays visible for the helper's whole life.
        h5Title.setVisibility(miniApp ? View.GONE : View.VISIBLE);
        miniAppTitle.setVisibility(miniApp ? View.VISIBLE : View.GONE);
    }

    public void setToolbarBackground(int color) {
        titleLayout.setBackgroundColor(color);
    }

    public void setTitle(String title) {
        if (miniApp) miniAppTitle.setTitle(title);
        else h5Title.setTitle(title);
    }

    public void setTitleColor(int color) {
        if (miniApp) miniAppTitle.setTitleColor(color);
        else h5Title.setTitleColor(color);
    }

    public void setTitleSize(int size) {
        if (miniApp) miniAppTitle.setTitleSize(size);
        else h5Title.setTitleSize(size);
    }

    /** The close item: a text when given, else the icon at imgUrl ("default" = the bundled one). */
    public void setClose(String text, int textSize, String textColor, String imgUrl) {
        // Text wins over the icon: with both given, only the text is shown, and with neither the
        // item is left as it was. A size of 0 or less and an empty color keep the current ones.
        if (!TextUtils.isEmpty(text)) {
            h5Title.setCloseIconVisibility(View.GONE);
            h5Title.setCloseText(text);
            if (textSize > 0) h5Title.setCloseTextSize(textSize);
            if (!TextUtils.isEmpty(textColor)) h5Title.setCloseTextColor(parse(textColor));
        } else if (!TextUtils.isEmpty(imgUrl)) {
            // The old text is cleared so only the icon shows.
            h5Title.setCloseText("");
            h5Title.setCloseIconVisibility(View.VISIBLE);
            h5Title.setCloseIcon(imgUrl);
        }
    }

    /** The left item, as setClose; a click runs the listener instead of going back. */
    public void setLeft(String text, int textSize, String textColor, String imgUrl, View.OnClickListener listener) {
        // Unlike setClose, a text does not hide the icon, and an empty text leaves any earlier
        // text and its listener in place.
        if (!TextUtils.isEmpty(text)) {
            h5Title.setLeftText(text);
            if (textSize > 0) h5Title.setLeftTextSize(textSize);
            if (!TextUtils.isEmpty(textColor)) h5Title.setLeftTextColor(parse(textColor));
            h5Title.setLeftTextClickListener(listener);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            h5Title.setLeftIcon(imgUrl);
        }
        // The icon's listener is replaced on every call, even when neither text nor icon was
        // given.
        h5Title.setLeftIconClickListener(listener);
    }

    private static int parse(String color) {
        // "FF0000" and "#FF0000" give the same color; a malformed string makes Color.parseColor
        // throw IllegalArgumentException.
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }
}
