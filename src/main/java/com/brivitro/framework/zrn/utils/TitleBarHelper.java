/*
 * Wraps one TitleBar and changes its visibility, background, title and its left and right slots
 * through it. Most setters return the helper so calls can be chained. Each side has three display
 * modes: a text button, a single icon loaded with Glide, or a container of caller-supplied views.
 * The combined setters first switch a side to one mode with showLeftItem or showRightItem, which
 * hides the other two, and then fill that mode through the chained setters. The helper holds no
 * state besides the wrapped bar, so the last combined setter called for a side decides which slot
 * is visible.
 */
package com.brivitro.framework.zrn.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.brivitro.framework.zrn.widget.TitleBar;

import java.util.List;

public class TitleBarHelper {

    private final TitleBar titleBar;

    public TitleBarHelper(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    public TitleBarHelper showTitleBar(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden bar takes no space in its parent's layout.
        titleBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleBarHelper setTitleBarColor(int color) {
        titleBar.setBackgroundColor(color);
        return this;
    }

    public TitleBarHelper setTitle(String title) {
        titleBar.getTitle().setText(title);
        return this;
    }

    public TitleBarHelper setLeftButton(String leftButton) {
        titleBar.getLeftButton().setText(leftButton);
        return this;
    }

    public TitleBarHelper setLeftButtonClickListener(View.OnClickListener onClickListener) {
        titleBar.getLeftButton().setOnClickListener(onClickListener);
        return this;
    }

    public TitleBarHelper setLeftButtonIcon(String leftButtonIcon) {
        // The string is handed to Glide as the load model and loads asynchronously, so the icon
        // can stay empty until the request completes.
        Glide.with(titleBar.getContext()).load(leftButtonIcon).into(titleBar.getLeftButtonIcon());
        return this;
    }

    public TitleBarHelper setLeftButtonIconSize(int width, int height) {
        // Width and height are in pixels, or the MATCH_PARENT and WRAP_CONTENT constants, because
        // LayoutParams stores them that way.
        ViewGroup.LayoutParams params = titleBar.getLeftButtonIcon().getLayoutParams();
        params.width = width;
        params.height = height;
        // Setting the params again asks for a new layout; changing the fields of the existing
        // object alone would not.
        titleBar.getLeftButtonIcon().setLayoutParams(params);
        return this;
    }

    public TitleBarHelper setLeftButtonIconClickListener(View.OnClickListener onClickListener) {
        titleBar.getLeftButtonIcon().setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Runs whatever listener setLeftButtonIconClickListener or setLeftButtonWithParams attached;
     * if none is attached, no handler runs.
     */
    public void performLeftButtonIconClick() {
        titleBar.getLeftButtonIcon().performClick();
    }

    public TitleBarHelper setRightButton(String rightButton) {
        titleBar.getRightButton().setText(rightButton);
        return this;
    }

    /**
     * Returns void, so in a chain this call can only come last, which is how setRightButton with a
     * listener uses it.
     */
    public void setRightButtonClickListener(View.OnClickListener onClickListener) {
        titleBar.getRightButton().setOnClickListener(onClickListener);
    }

    public TitleBarHelper setRightButtonIcon(String rightButtonIcon) {
        Glide.with(titleBar.getContext()).load(rightButtonIcon).into(titleBar.getRightButtonIcon());
        return this;
    }

    public TitleBarHelper setRightButtonIconSize(int width, int height) {
        ViewGroup.LayoutParams params = titleBar.getRightButtonIcon().getLayoutParams();
        params.width = width;
        params.height = height;
        titleBar.getRightButtonIcon().setLayoutParams(params);
        return this;
    }

    public TitleBarHelper setRightButtonIconClickListener(View.OnClickListener onClickListener) {
        titleBar.getRightButtonIcon().setOnClickListener(onClickListener);
        return this;
    }

    public void setLeftButton(String btnName, View.OnClickListener onClickListener) {
        showLeftItem(true, false, false);
        setLeftButton(btnName).setLeftButtonClickListener(onClickListener);
    }

    public void setLeftButtonWithParams(String icon, int width, int height,
                                        View.OnClickListener onClickListener) {
        showLeftItem(false, true, false);
        setLeftButtonIcon(icon)
                .setLeftButtonIconSize(width, height)
                .setLeftButtonIconClickListener(onClickListener);
    }

    /**
     * Clears the container before adding, so a repeated call replaces the earlier views instead of
     * adding to them. Each view's own click listener is overwritten. An empty list leaves the
     * container shown but empty, and a view that already has a parent makes addView throw.
     */
    public void setLeftButtons(List<View> btnList, TitleBar.OnItemClickListener onItemClickListener) {
        showLeftItem(false, false, true);
        titleBar.getLeftContainer().removeAllViews();
        for (int i = 0; i < btnList.size(); ++i) {
            final View v = btnList.get(i);
            // A final copy of i is needed because the anonymous listener can capture only
            // effectively final locals; for example, the third view reports position 2.
            final int index = i;
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // With a null listener, clicks on the views are consumed and ignored.
                    if (null != onItemClickListener) {
                        onItemClickListener.onClick(view, index);
                    }
                }
            });
            titleBar.getLeftContainer().addView(v);
        }
    }

    /**
     * Each caller passes exactly one true flag, so one left slot is shown and the other two are
     * gone.
     */
    private void showLeftItem(boolean bln, boolean isShowSingleIcon, boolean isShowIcons) {
        titleBar.getLeftButton().setVisibility(bln ? View.VISIBLE : View.GONE);
        titleBar.getLeftButtonIcon().setVisibility(isShowSingleIcon ? View.VISIBLE : View.GONE);
        titleBar.getLeftContainer().setVisibility(isShowIcons ? View.VISIBLE : View.GONE);
    }

    public void setRightButton(String btnName, View.OnClickListener onClickListener) {
        showRightItem(true, false, false);
        setRightButton(btnName).setRightButtonClickListener(onClickListener);
    }

    public void setRightButtonWithParams(String icon, int width, int height,
                                         View.OnClickListener onClickListener) {
        showRightItem(false, true, false);
        setRightButtonIcon(icon)
                .setRightButtonIconSize(width, height)
                .setRightButtonIconClickListener(onClickListener);
    }

    /**
     * Works like setLeftButtons but on the right container, with positions counted from zero in
     * list order.
     */
    public void setRightButtons(List<View> btnList, TitleBar.OnItemClickListener onItemClickListener) {
        showRightItem(false, false, true);
        titleBar.getRightContainer().removeAllViews();
        for (int i = 0; i < btnList.size(); ++i) {
            final View v = btnList.get(i);
            final int index = i;
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onClick(view, index);
                    }
                }
            });
            titleBar.getRightContainer().addView(v);
        }
    }

    private void showRightItem(boolean bln, boolean isShowSingleIcon, boolean isShowIcons) {
        titleBar.getRightButton().setVisibility(bln ? View.VISIBLE : View.GONE);
        titleBar.getRightButtonIcon().setVisibility(isShowSingleIcon ? View.VISIBLE : View.GONE);
        titleBar.getRightContainer().setVisibility(isShowIcons ? View.VISIBLE : View.GONE);
    }
}
