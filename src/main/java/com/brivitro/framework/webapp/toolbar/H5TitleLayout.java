/*
 * Provides a custom title bar that inflates its back, close, title and more views into itself and
 * exposes setters for their text, color, size, icon, visibility and click handling. Both
 * constructors end in initTitle, so every view field is set before any setter can run. Methods
 * marked deprecated either forward to the newer setters or set a background resource directly.
 */
package com.brivitro.framework.webapp.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivitro.framework.webapp.R;

public class H5TitleLayout extends RelativeLayout {

    private ImageView imgBack, imgClose, imgMore;
    private TextView tvTitle, tvBack, tvClose, tvMore;

    public H5TitleLayout(Context context) {
        this(context, null);
    }

    public H5TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTitle(context);
    }

    private void initTitle(Context context) {
        // Attaches the inflated layout to this view, so the returned view is this layout and the
        // ids are found among its children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_h5_title, this, true);
        imgBack = view.findViewById(R.id.title_back);
        tvBack = view.findViewById(R.id.title_back_text);
        imgClose = view.findViewById(R.id.title_close);
        tvClose = view.findViewById(R.id.title_close_text);
        tvTitle = view.findViewById(R.id.title_name);
        imgMore = view.findViewById(R.id.title_more);
        tvMore = view.findViewById(R.id.title_more_text);
    }

    /**
     * Sets the background, not the image drawable that setLeftIcon loads a URL into.
     */
    @Deprecated
    public void setImageBackResource(int resourceId) {
        imgBack.setBackgroundResource(resourceId);
    }

    @Deprecated
    public void setImageCloseResource(int resourceId) {
        imgClose.setBackgroundResource(resourceId);
    }

    @Deprecated
    public void setImageMoreResource(int resourceId) {
        imgMore.setBackgroundResource(resourceId);
    }

    @Deprecated
    public void setOnBackClickListener(OnClickListener listener) {
        setLeftIconClickListener(listener);
    }

    /**
     * Registers the same listener on both the close icon and the close text.
     */
    @Deprecated
    public void setOnCloseClickListener(OnClickListener listener) {
        setCloseIconClickListener(listener);
        setCloseTextClickListener(listener);
    }

    public void setOnMoreClickListener(OnClickListener listener) {
        imgMore.setOnClickListener(listener);
    }

    @Deprecated
    public void setImageCloseVisibility(int visibility) {
        setCloseIconVisibility(visibility);
    }

    /**
     * Affects the more icon only; the more text has its own setter.
     */
    public void setImageMoreVisibility(int visibility) {
        imgMore.setVisibility(visibility);
    }

    public void setTextMoreVisibility(int visibility) {
        tvMore.setVisibility(visibility);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) takes the value in scaled pixels (sp).
     */
    public void setTitleSize(float size) {
        tvTitle.setTextSize(size);
    }

    public void setTitleClickListener(OnClickListener listener) {
        tvTitle.setOnClickListener(listener);
    }

    public void setLeftText(String title) {
        tvBack.setText(title);
    }

    public void setLeftTextColor(int color) {
        tvBack.setTextColor(color);
    }

    /**
     * The int is widened to float and taken as sp.
     */
    public void setLeftTextSize(int size) {
        tvBack.setTextSize(size);
    }

    public void setLeftTextClickListener(OnClickListener listener) {
        tvBack.setOnClickListener(listener);
    }

    /**
     * The literal "default" applies the bundled dark back icon as a background. Any other value is
     * loaded by Glide into the image, with that same icon shown on failure.
     */
    public void setLeftIcon(String url) {
        if ("default".equals(url)) {
            imgBack.setBackgroundResource(R.mipmap.ic_back_dark);
        } else {
            Glide.with(getContext()).load(url).error(R.mipmap.ic_back_dark).into(imgBack);
        }
    }

    public void setLeftIconClickListener(OnClickListener listener) {
        imgBack.setOnClickListener(listener);
    }

    public void setCloseText(String title) {
        tvClose.setText(title);
    }

    public void setCloseTextColor(int color) {
        tvClose.setTextColor(color);
    }

    public void setCloseTextSize(int size) {
        tvClose.setTextSize(size);
    }

    public void setCloseTextClickListener(OnClickListener listener) {
        tvClose.setOnClickListener(listener);
    }

    /**
     * Follows the same rule as setLeftIcon, using the dark close icon.
     */
    public void setCloseIcon(String url) {
        if ("default".equals(url)) {
            imgClose.setBackgroundResource(R.mipmap.ic_close_dark);
        } else {
            Glide.with(getContext()).load(url).error(R.mipmap.ic_close_dark).into(imgClose);
        }
    }

    public void setCloseIconClickListener(OnClickListener listener) {
        imgClose.setOnClickListener(listener);
    }

    public void setCloseIconVisibility(int visibility) {
        imgClose.setVisibility(visibility);
    }

    /**
     * Hides the more icon as INVISIBLE, so it keeps its space in the layout, and shows the text in
     * its place with the given listener.
     */
    public void setRightText(String text, OnClickListener listener) {
        imgMore.setVisibility(INVISIBLE);
        tvMore.setVisibility(VISIBLE);
        tvMore.setText(text);
        tvMore.setOnClickListener(listener);
    }
}
