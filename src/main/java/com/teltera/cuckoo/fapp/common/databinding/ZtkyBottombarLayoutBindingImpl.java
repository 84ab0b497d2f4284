/*
 * Binds the ztky_bottombar_layout view tree. The constructor finds the root LinearLayout and the
 * bottom navigation row through mapBindings. The layout has no variables or observed fields, so
 * setVariable and onFieldChange return false and executeBindings only clears the dirty flags.
 * invalidateAll marks the binding dirty and asks for a rebind, and hasPendingBindings reports true
 * until executeBindings runs.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltera.cuckoo.fapp.common.R;

/**
 * Binds ztky_bottombar_layout: no variables, one view with an id (the tab row).
 */
public class ZtkyBottombarLayoutBindingImpl extends ZtkyBottombarLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Maps the row's id to slot 1 of the bindings array; slot 0 is the root.
    sViewsWithIds.put(R.id.bottom_navigation_view, 1);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ZtkyBottombarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the number of binding slots: the root and the row.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ZtkyBottombarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings read to find the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
