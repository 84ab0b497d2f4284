/*
 * Provides a mini-app title bar that inflates its name, back, home, close and more views, plus a
 * divider and a rectangle, into itself, and exposes setters for them. Icons are set as image
 * resources, and the visibility of the home group is set in one call.
 */
package com.brivitro.framework.webapp.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivitro.framework.webapp.R;

public class MiniAppTitleLayout extends RelativeLayout {

    private ImageView imgHome, imgClose, imgMore, imgBack;
    private TextView tvAppName;
    private View viewDivider;
    private View viewRectangle;

    public MiniAppTitleLayout(Context context) {
        this(context, null);
    }

    public MiniAppTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTitle(context);
    }

    /**
     * Runs from both constructors, so all fields are set before any setter; an id missing from the
     * layout leaves its field null.
     */
    private void initTitle(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_miniapp_title, this, true);
        tvAppName = view.findViewById(R.id.title_app_name);
        imgBack = view.findViewById(R.id.title_app_back);
        imgHome = view.findViewById(R.id.title_app_home);
        imgClose = view.findViewById(R.id.title_app_close);
        imgMore = view.findViewById(R.id.title_app_more);
        viewDivider = view.findViewById(R.id.view_divider);
        viewRectangle = view.findViewById(R.id.tv_rectangle_left);
    }

    public void setTitle(String title) {
        tvAppName.setText(title);
    }

    public void setTitleColor(int color) {
        tvAppName.setTextColor(color);
    }

    /**
     * Replaces the image drawable, not the background.
     */
    public void setImageHomeResource(int resourceId) {
        imgHome.setImageResource(resourceId);
    }

    public void setImageCloseResource(int resourceId) {
        imgClose.setImageResource(resourceId);
    }

    public void setImageMoreResource(int resourceId) {
        imgMore.setImageResource(resourceId);
    }

    public void setImageHomeClickListener(OnClickListener listener) {
        imgHome.setOnClickListener(listener);
    }

    public void setImageCloseClickListener(OnClickListener listener) {
        imgClose.setOnClickListener(listener);
    }

    public void setImageMoreClickListener(OnClickListener listener) {
        imgMore.setOnClickListener(listener);
    }

    public void setImageBackClickListener(OnClickListener listener) {
        imgBack.setOnClickListener(listener);
    }

    /**
     * Applies one visibility to the home icon, back icon, divider and rectangle together; to show
     * home without back, call setImageBackVisibility after this, since the later call wins.
     */
    public void setImageHomeVisibility(int visibility) {
        imgHome.setVisibility(visibility);
        imgBack.setVisibility(visibility);
        viewDivider.setVisibility(visibility);
        viewRectangle.setVisibility(visibility);
    }

    public void setImageBackVisibility(int visibility) {
        imgBack.setVisibility(visibility);
    }

    /**
     * The size is in sp, as TextView.setTextSize(float) defines.
     */
    public void setTitleSize(float size) {
        tvAppName.setTextSize(size);
    }
}
