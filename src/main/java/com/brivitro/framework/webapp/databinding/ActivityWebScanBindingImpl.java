/*
 * Concrete binding for activity_web_scan: the constructor maps the layout's views into an array,
 * hands the frame and toolbar to the parent and schedules a first bind. setHideTitleBar and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the same lock and, when either bit is set, shows or hides the toolbar.
 */
package com.brivitro.framework.webapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brivitro.framework.webapp.BR;
import com.brivitro.framework.webapp.R;

public class ActivityWebScanBindingImpl extends ActivityWebScanBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The scan frame is found by its id and placed at index 2; the root (0) and the toolbar (1)
    // are found by the tags the constructor clears after mapping.
    sViewsWithIds.put(R.id.fl_web_scan, 2);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityWebScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the size of the bindings array: root, toolbar and scan frame.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityWebScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (com.brivitro.framework.ui.ZTPToolbar) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the toolbar's visibility is set on the first bind, even if
    // hideTitleBar is never given.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the whole-binding bit and 0x1 the hideTitleBar bit; executeBindings tests both
        // with the mask 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only hideTitleBar is known; any other id returns false to tell the caller the variable was
    // not taken. A value that is not a Boolean fails the cast.
    if (BR.hideTitleBar == variableId) {
      setHideTitleBar((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHideTitleBar(@Nullable Boolean HideTitleBar) {
    this.mHideTitleBar = HideTitleBar;
    synchronized(this) {
        // Set under the lock that executeBindings reads and clears the flags with, so a change
        // made during a bind is not lost.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.hideTitleBar);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    Boolean hideTitleBar = mHideTitleBar;
    int hideTitleBarViewGONEViewVISIBLE = 0;
    if ((dirtyFlags & 0x3L) != 0) {
        // safeUnbox turns null into false: null or FALSE gives VISIBLE, TRUE gives GONE.
        boolean androidxDatabindingViewDataBindingSafeUnboxHideTitleBar = androidx.databinding.ViewDataBinding.safeUnbox(hideTitleBar);
        hideTitleBarViewGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxHideTitleBar ? View.GONE : View.VISIBLE;
        this.toolbar.setVisibility(hideTitleBarViewGONEViewVISIBLE);
    }
  }

  /**
   * All ones at first, so hasPendingBindings is true until the constructor's invalidateAll narrows
   * the flags to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
