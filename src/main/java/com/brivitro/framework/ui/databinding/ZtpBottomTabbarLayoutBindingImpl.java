/*
 * Turns the tab bar's two variables into visibility: hasEmployView drives one view and showLine
 * another, VISIBLE when true, GONE when false or null. Setters store the value, set a dirty bit
 * and request a rebind; executeBindings takes and clears the bits under the lock and updates only
 * the views whose bits are set.
 */
package com.brivitro.framework.ui.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brivitro.framework.ui.BR;
import com.brivitro.framework.ui.R;

public class ZtpBottomTabbarLayoutBindingImpl extends ZtpBottomTabbarLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The container is slot 3, after the root and the two tagged views in slots 0 to 2.
    sViewsWithIds.put(R.id.ztp_tab_container, 3);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.view.View mboundView1;
  @NonNull
  private final android.view.View mboundView2;

  public ZtpBottomTabbarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ZtpBottomTabbarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.view.View) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 marks a full rebind; both view checks below include it, so the first pass sets
        // both visibilities.
        mDirtyFlags = 0x4L;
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
    if (BR.hasEmployView == variableId) {
      setHasEmployView((Boolean) variable);
    }
    else if (BR.showLine == variableId) {
      setShowLine((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHasEmployView(@Nullable Boolean HasEmployView) {
    this.mHasEmployView = HasEmployView;
    synchronized(this) {
        // Bit 0x1 marks hasEmployView as changed; it is tested together with 0x4 as mask 0x5.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.hasEmployView);
    super.requestRebind();
  }

  public void setShowLine(@Nullable Boolean ShowLine) {
    this.mShowLine = ShowLine;
    synchronized(this) {
        // Bit 0x2 marks showLine; mask 0x6 picks it or a full rebind.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.showLine);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so none triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Reading and clearing the flags under the lock means a setter called during this pass
        // sets fresh bits for the next one.
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // safeUnbox maps null to false, so a null variable hides the view.
        this.mboundView2.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(mHasEmployView) ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.mboundView1.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(mShowLine) ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Overwritten by invalidateAll in the constructor.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
