/*
 * Declares the typed data-binding class for the register-result layout: public final fields hold
 * the views of R.layout.activity_register_result, and mVm holds the bound
 * RegisterActivityViewModel. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. Those calls build
 * the concrete subclass and pass the found views into the protected constructor. setVm is
 * abstract, so storing a view model and scheduling a rebind fall to that subclass, while getVm
 * only reads the stored field.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;
import com.teltera.cuckoo.fapp.common.viewModel.RegisterActivityViewModel;

public abstract class ActivityRegisterResultBinding extends ViewDataBinding {
  @NonNull
  public final EditText registerResultAddress;

  @NonNull
  public final View registerResultAddressItem;

  @NonNull
  public final TextView registerResultAddressLabel;

  @NonNull
  public final EditText registerResultIdCard;

  @NonNull
  public final View registerResultIdCardBtnLine;

  @NonNull
  public final ImageView registerResultIdCardImg1;

  @NonNull
  public final ImageView registerResultIdCardImg2;

  @NonNull
  public final View registerResultIdCardImgItem;

  @NonNull
  public final TextView registerResultIdCardImgLabel;

  @NonNull
  public final LinearLayout registerResultIdCardImgLayout;

  @NonNull
  public final View registerResultIdCardImgLine;

  @NonNull
  public final View registerResultIdCardItem;

  @NonNull
  public final TextView registerResultIdCardLabel;

  @NonNull
  public final TextView registerResultInfoLabel;

  @NonNull
  public final EditText registerResultIssue;

  @NonNull
  public final View registerResultIssueItem;

  @NonNull
  public final TextView registerResultIssueLabel;

  @NonNull
  public final EditText registerResultName;

  @NonNull
  public final View registerResultNameItem;

  @NonNull
  public final TextView registerResultNameLabel;

  @NonNull
  public final EditText registerResultTime;

  @NonNull
  public final View registerResultTimeItem;

  @NonNull
  public final TextView registerResultTimeLabel;

  @NonNull
  public final ZTKYToolBar registerResultToolbar;

  @NonNull
  public final TextView registerResultUpdate;

  @NonNull
  public final Button registerResultYesBtn;

  /**
   * Written by setVm in the subclass and read by getVm and by the subclass's binding pass; it
   * stays null until a view model is assigned.
   */
  @Bindable
  protected RegisterActivityViewModel mVm;

  /**
   * The binding component, the root view and the count of observed fields go to ViewDataBinding.
   * The views follow in the same order as the assignments below, so a subclass that passes
   * arguments in another order stores views in the wrong fields.
   */
  protected ActivityRegisterResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText registerResultAddress, View registerResultAddressItem,
      TextView registerResultAddressLabel, EditText registerResultIdCard,
      View registerResultIdCardBtnLine, ImageView registerResultIdCardImg1,
      ImageView registerResultIdCardImg2, View registerResultIdCardImgItem,
      TextView registerResultIdCardImgLabel, LinearLayout registerResultIdCardImgLayout,
      View registerResultIdCardImgLine, View registerResultIdCardItem,
      TextView registerResultIdCardLabel, TextView registerResultInfoLabel,
      EditText registerResultIssue, View registerResultIssueItem, TextView registerResultIssueLabel,
      EditText registerResultName, View registerResultNameItem, TextView registerResultNameLabel,
      EditText registerResultTime, View registerResultTimeItem, TextView registerResultTimeLabel,
      ZTKYToolBar registerResultToolbar, TextView registerResultUpdate, Button registerResultYesBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registerResultAddress = registerResultAddress;
    this.registerResultAddressItem = registerResultAddressItem;
    this.registerResultAddressLabel = registerResultAddressLabel;
    this.registerResultIdCard = registerResultIdCard;
    this.registerResultIdCardBtnLine = registerResultIdCardBtnLine;
    this.registerResultIdCardImg1 = registerResultIdCardImg1;
    this.registerResultIdCardImg2 = registerResultIdCardImg2;
    this.registerResultIdCardImgItem = registerResultIdCardImgItem;
    this.registerResultIdCardImgLabel = registerResultIdCardImgLabel;
    this.registerResultIdCardImgLayout = registerResultIdCardImgLayout;
    this.registerResultIdCardImgLine = registerResultIdCardImgLine;
    this.registerResultIdCardItem = registerResultIdCardItem;
    this.registerResultIdCardLabel = registerResultIdCardLabel;
    this.registerResultInfoLabel = registerResultInfoLabel;
    this.registerResultIssue = registerResultIssue;
    this.registerResultIssueItem = registerResultIssueItem;
    this.registerResultIssueLabel = registerResultIssueLabel;
    this.registerResultName = registerResultName;
    this.registerResultNameItem = registerResultNameItem;
    this.registerResultNameLabel = registerResultNameLabel;
    this.registerResultTime = registerResultTime;
    this.registerResultTimeItem = registerResultTimeItem;
    this.registerResultTimeLabel = registerResultTimeLabel;
    this.registerResultToolbar = registerResultToolbar;
    this.registerResultUpdate = registerResultUpdate;
    this.registerResultYesBtn = registerResultYesBtn;
  }

  /**
   * The subclass below implements this by storing the model in mVm and requesting a rebind; the
   * annotation allows null.
   */
  public abstract void setVm(@Nullable RegisterActivityViewModel vm);

  @Nullable
  public RegisterActivityViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityRegisterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and view lookup both happen in inflateInternal; attachToRoot true also adds the
    // inflated layout to root.
    return ViewDataBinding.<ActivityRegisterResultBinding>inflateInternal(inflater, R.layout.activity_register_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like inflating with a null root and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterResultBinding>inflateInternal(inflater, R.layout.activity_register_result, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout rather than inflating a new one.
   */
  public static ActivityRegisterResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing this layout's id lets the superclass build a binding of this layout's type, which
    // the cast then narrows.
    return (ActivityRegisterResultBinding)bind(component, view, R.layout.activity_register_result);
  }
}
