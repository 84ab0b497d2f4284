/*
 * Tabs are built in code and added to bottomNavigationView. icons holds each tab's unselected and
 * selected icon at the same index as its child view, and mark() repaints every tab from selected.
 * A tap goes through select(), which updates selected, repaints, then notifies the listener.
 */
package com.teltera.cuckoo.fapp.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.teltera.cuckoo.fapp.common.databinding.ZtkyBottombarLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's bottom tab bar (ztky_bottombar_layout). Each addItemView adds one tab, its index in
 * call order; the first tab starts selected. A tap selects the tab (its selected icon and colour)
 * and reports the index.
 */
public class ZTKYBottomTabBar extends FrameLayout {
    private static final int SELECTED_COLOR = 0xFF1F6FE5;
    private static final int UNSELECTED_COLOR = 0xFF999999;

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    private final ZtkyBottombarLayoutBinding binding;
    /**
     * Index i pairs with child i of bottomNavigationView, so mark() relies on that container
     * holding only these tabs.
     */
    private final List<int[]> icons = new ArrayList<>();
    private OnTabClickListener listener;
    /**
     * Starts at 0, so the first tab shows as selected as soon as it is added.
     */
    private int selected = 0;

    public ZTKYBottomTabBar(Context context) {
        this(context, null);
    }

    public ZTKYBottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ZtkyBottombarLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public ZTKYBottomTabBar addItemView(@StringRes int title, @DrawableRes int unselectedIcon, @DrawableRes int selectedIcon) {
        final int index = icons.size();
        icons.add(new int[]{unselectedIcon, selectedIcon});
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        // 24 dp in pixels, for example 72 at density 3.
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        tab.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tab.addView(text);
        tab.setOnClickListener(v -> select(index));
        // Width 0 with weight 1 makes the tabs share the row equally in a LinearLayout.
        binding.bottomNavigationView.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        // Repaints every tab so the new one gets its unselected or selected look.
        mark();
        return this;
    }

    /**
     * Replaces any earlier listener; with none set, taps only change the look.
     */
    public ZTKYBottomTabBar addTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Also runs when the tapped tab is already selected, so the listener hears every tap.
     */
    private void select(int index) {
        selected = index;
        mark();
        if (listener != null) listener.onTabClick(index);
    }

    private void mark() {
        for (int i = 0; i < icons.size(); i++) {
            LinearLayout tab = (LinearLayout) binding.bottomNavigationView.getChildAt(i);
            boolean on = i == selected;
            ((ImageView) tab.getChildAt(0)).setImageResource(icons.get(i)[on ? 1 : 0]);
            ((TextView) tab.getChildAt(1)).setTextColor(on ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setSelected(on);
        }
    }
}
