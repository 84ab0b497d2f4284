/*
 * Inflates one tab binding per entity into a horizontal LinearLayout and keeps the bindings in a
 * list in the same order, so a binding's index is its tab position. currentTab is the shared
 * state: each tab's click handler compares it with the position it captured, and
 * updateTabSelection restyles every title from it, making the selected title dark and bold and the
 * others grey and normal. Only the titles are taken from the entities, and each tab's message
 * badge is hidden.
 */
package com.teltera.cuckoo.fapp.common.view.tabLayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.teltera.cuckoo.fapp.common.databinding.LayoutTabBinding;
import com.teltera.cuckoo.fapp.common.view.tabLayout.listener.CustomTabEntity;
import com.teltera.cuckoo.fapp.common.view.tabLayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of text tabs (layout_tab each). The first tab starts selected; a tap on another tab selects
 * it and reports onTabSelect, a tap on the selected one reports onTabReselect.
 */
public class CommonTabLayout extends FrameLayout {
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int UNSELECTED_COLOR = 0xFF999999;

    private final LinearLayout tabsContainer;
    private final ArrayList<LayoutTabBinding> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab = 0;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A second call replaces every tab. The previous selection is kept while its index still
     * exists, and a null or empty list throws IllegalStateException. setTabData never notifies the
     * listener.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        tabsContainer.removeAllViews();
        tabs.clear();
        for (int i = 0; i < tabEntitys.size(); i++) {
            // A final copy of i, so each click lambda keeps its own position rather than the loop
            // variable.
            final int position = i;
            // Inflated unattached because the root is added below with explicit wrap-content width
            // and match-parent height.
            LayoutTabBinding tab = LayoutTabBinding.inflate(LayoutInflater.from(getContext()), tabsContainer, false);
            tab.tvTabTitle.setText(tabEntitys.get(i).getTabTitle());
            tab.rtvMsgTip.setVisibility(View.GONE);
            tab.getRoot().setOnClickListener(v -> {
                if (currentTab != position) {
                    currentTab = position;
                    updateTabSelection();
                    if (listener != null) listener.onTabSelect(position);
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            });
            tabsContainer.addView(tab.getRoot(), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tabs.add(tab);
        }
        // With currentTab 3 and a new list of 2 tabs, the selection falls back to 0 before the
        // restyle.
        if (currentTab >= tabs.size()) currentTab = 0;
        updateTabSelection();
    }

    /**
     * Clicks read the field when they happen, so it may be set before or after setTabData; with
     * null, clicks only change the selection.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = i == currentTab;
            tabs.get(i).tvTabTitle.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tabs.get(i).tvTabTitle.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
