/*
 * Binds the workbench tab layout through the data binding library and pushes one variable, the
 * status bar height, into the top padding of the top icon layout. The constructor receives 25
 * located views and passes them to the superclass. Setters and invalidateAll set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits and applies the padding. The dirty bits are the only state shared between the setter
 * side and the binding pass.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltera.cuckoo.fapp.R;

public class FragmentTabWorkbenchBindingImpl extends FragmentTabWorkbenchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 2 to 24 are filled by id,
        // while slot 0 (the root) and slot 1 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.workbench_user_icon, 2);
        sViewsWithIds.put(R.id.workbench_search_btn, 3);
        sViewsWithIds.put(R.id.workbench_top_show_hide_layout, 4);
        sViewsWithIds.put(R.id.workbench_top_scan_btn, 5);
        sViewsWithIds.put(R.id.workbench_top_code, 6);
        sViewsWithIds.put(R.id.workbench_code_top_progress, 7);
        sViewsWithIds.put(R.id.workbench_top_code_text, 8);
        sViewsWithIds.put(R.id.workbench_scroll_show_hide_layout, 9);
        sViewsWithIds.put(R.id.workbench_top_layout, 10);
        sViewsWithIds.put(R.id.workbench_code, 11);
        sViewsWithIds.put(R.id.workbench_code_progress, 12);
        sViewsWithIds.put(R.id.workbench_code_tip, 13);
        sViewsWithIds.put(R.id.workbench_scan_btn, 14);
        sViewsWithIds.put(R.id.workbench_scan_tip, 15);
        sViewsWithIds.put(R.id.workbench_schedule_btn, 16);
        sViewsWithIds.put(R.id.workbench_schedule_tip, 17);
        sViewsWithIds.put(R.id.workbench_pending_btn, 18);
        sViewsWithIds.put(R.id.workbench_pending_tip, 19);
        sViewsWithIds.put(R.id.workbench_center_layout, 20);
        sViewsWithIds.put(R.id.workbench_center_table_scroll, 21);
        sViewsWithIds.put(R.id.workbench_center_table_layout, 22);
        sViewsWithIds.put(R.id.workbench_more_tab_btn, 23);
        sViewsWithIds.put(R.id.workbench_center_content, 24);
    }

    public FragmentTabWorkbenchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the length of the bindings array, one more than the highest slot, 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentTabWorkbenchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which matches
        // onFieldChange never reporting a change. Each cast fixes the view type expected at that
        // slot, so a view of another class at that slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.teltera.cuckoo.fapp.common.view.tabLayout.CommonTabLayout) bindings[22]
            , (android.widget.HorizontalScrollView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.teltera.cuckoo.fapp.tools.view.ScrollShowAndHide) bindings[9]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        // Only slots 0 and 1, the two views that have no entry in sViewsWithIds, have their tags
        // set to null once they are bound.
        this.workbenchRefresh.setTag(null);
        this.workbenchTopIconLayout.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty so that the first binding pass applies the initial
        // padding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending height bit is replaced by 0x2.
                // Nothing is lost, because executeBindings tests the mask 0x3, which covers both
                // bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id for statusBarHeight, the same id passed to notifyPropertyChanged.
        // Any other id leaves the binding unchanged and returns false.
        if (3 == variableId) {
            // The Integer is unboxed to int, so a null variable throws NullPointerException and a
            // value of another type throws ClassCastException.
            setStatusBarHeight((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatusBarHeight(int StatusBarHeight) {
        this.mStatusBarHeight = StatusBarHeight;
        synchronized(this) {
            // The OR keeps a pending full invalidation while adding the height bit, so 0x2 becomes
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A setter that runs during
            // this pass sets a fresh bit and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusBarHeight = mStatusBarHeight;

        // Either bit re-applies the padding. After construction the flags are 0x2, so the current
        // height is applied once. After setStatusBarHeight(48) alone the flags are 0x1, and the
        // top padding becomes 48.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.workbenchTopIconLayout, statusBarHeight);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusBarHeight
        flag 1 (0x2L): null
    flag mapping end*/
}
