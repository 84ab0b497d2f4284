/*
 * Concrete binding for fragment_web: the constructor finds the root and the two frames, passes the
 * frames to the parent in its order and requests a first bind. With no variables, executeBindings
 * only clears the dirty flags and setVariable stores nothing.
 */
package com.brivitro.framework.webapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brivitro.framework.webapp.R;

public class FragmentWebBindingImpl extends FragmentWebBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // web_view_container goes to index 1 and fl_video to index 2; the constructor passes them back
    // flVideo first, matching the parent's parameters.
    sViewsWithIds.put(R.id.web_view_container, 1);
    sViewsWithIds.put(R.id.fl_video, 2);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
    // True for every id though the value is dropped, so a caller passing a view model sees it as
    // taken while nothing is bound.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing to update; clearing the flags makes hasPendingBindings false until invalidateAll
        // runs again.
        mDirtyFlags = 0;
    }
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
