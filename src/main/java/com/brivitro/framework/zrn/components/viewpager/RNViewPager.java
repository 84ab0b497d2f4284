/*
 * Exposes an androidx ViewPager to React Native as the "RNViewPager" native view, where each React
 * child becomes one swipeable page. React's child calls (addView, getChildAt, removeViewAt,
 * getChildCount) go to a PagesAdapter that keeps the full page list, because the ViewPager itself
 * only holds the pages it has instantiated. The selectedPage prop moves to a page at once. When
 * that page has not arrived yet, it is parked in the adapter's pendingPage until addView has
 * enough children. Each page change goes back to JS as topPageSelected, which the exported
 * constants map to the onPageSelected prop with {position}.
 */
package com.brivitro.framework.zrn.components.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The "RNViewPager" view: its children are pages swiped sideways; prop selectedPage, event
 * onPageSelected {position}.
 */
public class RNViewPager extends ViewGroupManager<ViewPager> {
    /**
     * Internal event name; getExportedCustomDirectEventTypeConstants maps it to the JS prop
     * onPageSelected, so both must change together.
     */
    private static final String EVENT_PAGE_SELECTED = "topPageSelected";

    @Override
    public String getName() {
        return "RNViewPager";
    }

    @Override
    protected ViewPager createViewInstance(final ThemedReactContext reactContext) {
        final ViewPager pager = new ViewPager(reactContext);
        // Each pager gets its own adapter, and the pages helper casts it back for every child
        // call, so it must be set before any child is added.
        pager.setAdapter(new PagesAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager's context is the ThemedReactContext passed in, so the cast to
                // ReactContext below holds; the event is addressed to the pager's view id.
                WritableMap event = Arguments.createMap();
                event.putInt("position", position);
                ((ReactContext) pager.getContext()).getJSModule(RCTEventEmitter.class)
                        .receiveEvent(pager.getId(), EVENT_PAGE_SELECTED, event);
            }
        });
        return pager;
    }

    /**
     * This cast holds because createViewInstance always installs a PagesAdapter.
     */
    private static PagesAdapter pages(ViewPager pager) {
        return (PagesAdapter) pager.getAdapter();
    }

    @Override
    public void addView(ViewPager parent, View child, int index) {
        PagesAdapter adapter = pages(parent);
        adapter.add(child, index);
        // Applies a selectedPage that arrived before its page existed, once the list is long
        // enough. With pendingPage 3, nothing happens until the fourth child makes the count 4;
        // then the pager jumps there without animation and the pending value is cleared.
        if (adapter.pendingPage >= 0 && adapter.pendingPage < adapter.getCount()) {
            parent.setCurrentItem(adapter.pendingPage, false);
            adapter.pendingPage = -1;
        }
    }

    @Override
    public int getChildCount(ViewPager parent) {
        return pages(parent).getCount();
    }

    @Override
    public View getChildAt(ViewPager parent, int index) {
        // Reads the adapter's list rather than the ViewPager's children, since those hold only
        // instantiated pages and not in the adapter's order.
        return pages(parent).views.get(index);
    }

    @Override
    public void removeViewAt(ViewPager parent, int index) {
        pages(parent).remove(index);
    }

    @Override
    public boolean needsCustomLayoutForChildren() {
        // Returning true keeps React from laying out the pages, leaving their size and position to
        // the ViewPager.
        return true;
    }

    @ReactProp(name = "selectedPage")
    public void setSelectedPage(ViewPager pager, int page) {
        // A page at or past the current count is kept as pending, and a page in range clears any
        // older pending value; the setCurrentItem call below runs in both cases.
        pages(pager).pendingPage = page >= pages(pager).getCount() ? page : -1;
        pager.setCurrentItem(page, false);
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.of(EVENT_PAGE_SELECTED, MapBuilder.of("registrationName", "onPageSelected"));
    }

    private static class PagesAdapter extends PagerAdapter {
        final List<View> views = new ArrayList<>();
        int pendingPage = -1;

        void add(View view, int index) {
            views.add(index, view);
            notifyDataSetChanged();
        }

        void remove(int index) {
            views.remove(index);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Lets notifyDataSetChanged move a page to its new index after an insertion, or drop
            // it with POSITION_NONE once it is removed from the list.
            int index = views.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            // Fresh ViewPager.LayoutParams mark the view as a normal page rather than a decor
            // view.
            container.addView(view, 0, new ViewPager.LayoutParams());
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
