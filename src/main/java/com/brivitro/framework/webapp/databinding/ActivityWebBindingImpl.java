/*
 * Concrete binding for activity_web: it collects the layout's views into a ten-slot array, hands
 * slots 1 to 9 to the base-class fields and keeps slot 0, the root ConstraintLayout, for itself.
 * The layout has no variables or observed fields. The dirty-flag cycle therefore only goes from
 * pending after construction to clear once executeBindings runs.
 */
package com.brivitro.framework.webapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivitro.framework.webapp.R;

public class ActivityWebBindingImpl extends ActivityWebBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 holds the root view.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.web_error_layout, 1);
    sViewsWithIds.put(R.id.title_layout, 2);
    sViewsWithIds.put(R.id.h5_title, 3);
    sViewsWithIds.put(R.id.mini_app_title, 4);
    sViewsWithIds.put(R.id.fl_webview, 5);
    sViewsWithIds.put(R.id.miniAppWaiting, 6);
    sViewsWithIds.put(R.id.pb_load_progress, 7);
    sViewsWithIds.put(R.id.close_parent, 8);
    sViewsWithIds.put(R.id.close, 9);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the array size, one more than the highest index mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 matches the absence of observed fields. Each cast index follows the id
    // table, e.g. slot 9, mapped from R.id.close, becomes the close ImageView.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[5]
        , (com.brivitro.framework.webapp.toolbar.H5TitleLayout) bindings[3]
        , (com.brivitro.framework.webapp.toolbar.MiniAppTitleLayout) bindings[4]
        , (com.brivitro.framework.webapp.ui.MiniAppWaitingView) bindings[6]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.FrameLayout) bindings[2]
        , (android.view.View) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the binding tag the layout placed on the root now that mapping is done; setRootTag
    // then stores this binding on the root so a later bind call can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 0 marks the binding as pending, and requestRebind schedules executeBindings.
        mDirtyFlags = 0x1L;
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
    // The layout declares no variables, so any id is reported as set and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With no expressions to evaluate, clearing the flags is the whole binding pass;
        // hasPendingBindings returns false afterwards.
        mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll overwrites it with 1 before any
   * binding pass.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
