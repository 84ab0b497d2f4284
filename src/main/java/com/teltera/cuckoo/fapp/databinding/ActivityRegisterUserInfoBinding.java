/*
 * Declares the typed data-binding class for the register-user-info layout. Public final fields
 * hold the views of R.layout.activity_register_user_info, and two bindable fields hold a
 * UserInfoResultModel and a RegisterActivityViewModel. Every inflate and bind overload routes to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. Those calls create
 * the concrete subclass and pass the found views into the protected constructor in parameter
 * order. Both setters are abstract, so assigning data and refreshing views fall to that subclass,
 * while the getters only return the stored references.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.UserInfoResultModel;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;
import com.teltera.cuckoo.fapp.common.viewModel.RegisterActivityViewModel;

public abstract class ActivityRegisterUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView registerUserInfoApp;

  @NonNull
  public final TextView registerUserInfoDepartment;

  @NonNull
  public final View registerUserInfoDepartmentItem;

  @NonNull
  public final TextView registerUserInfoDepartmentLabel;

  @NonNull
  public final ImageView registerUserInfoImg;

  @NonNull
  public final TextView registerUserInfoName;

  @NonNull
  public final TextView registerUserInfoPhone;

  @NonNull
  public final View registerUserInfoPhoneItem;

  @NonNull
  public final TextView registerUserInfoPhoneLabel;

  @NonNull
  public final TextView registerUserInfoPosition;

  @NonNull
  public final View registerUserInfoPositionItem;

  @NonNull
  public final TextView registerUserInfoPositionLabel;

  @NonNull
  public final TextView registerUserInfoSex;

  @NonNull
  public final View registerUserInfoSexItem;

  @NonNull
  public final TextView registerUserInfoSexLabel;

  @NonNull
  public final TextView registerUserInfoTime;

  @NonNull
  public final View registerUserInfoTimeItem;

  @NonNull
  public final TextView registerUserInfoTimeLabel;

  @NonNull
  public final TextView registerUserInfoTip;

  @NonNull
  public final ZTKYToolBar registerUserInfoToolbar;

  @NonNull
  public final TextView registerUserInfoYesBtn;

  /**
   * Data variable written through setUserInfo and read back by getUserInfo; it is null until
   * assigned.
   */
  @Bindable
  protected UserInfoResultModel mUserInfo;

  /**
   * A second data variable, independent of mUserInfo; each has its own setter, so either can be
   * null while the other is set.
   */
  @Bindable
  protected RegisterActivityViewModel mVm;

  /**
   * The first three arguments go to ViewDataBinding, with _localFieldCount giving how many
   * observable fields the subclass tracks. The views follow in the same order as the assignments
   * below.
   */
  protected ActivityRegisterUserInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView registerUserInfoApp, TextView registerUserInfoDepartment,
      View registerUserInfoDepartmentItem, TextView registerUserInfoDepartmentLabel,
      ImageView registerUserInfoImg, TextView registerUserInfoName, TextView registerUserInfoPhone,
      View registerUserInfoPhoneItem, TextView registerUserInfoPhoneLabel,
      TextView registerUserInfoPosition, View registerUserInfoPositionItem,
      TextView registerUserInfoPositionLabel, TextView registerUserInfoSex,
      View registerUserInfoSexItem, TextView registerUserInfoSexLabel,
      TextView registerUserInfoTime, View registerUserInfoTimeItem,
      TextView registerUserInfoTimeLabel, TextView registerUserInfoTip,
      ZTKYToolBar registerUserInfoToolbar, TextView registerUserInfoYesBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registerUserInfoApp = registerUserInfoApp;
    this.registerUserInfoDepartment = registerUserInfoDepartment;
    this.registerUserInfoDepartmentItem = registerUserInfoDepartmentItem;
    this.registerUserInfoDepartmentLabel = registerUserInfoDepartmentLabel;
    this.registerUserInfoImg = registerUserInfoImg;
    this.registerUserInfoName = registerUserInfoName;
    this.registerUserInfoPhone = registerUserInfoPhone;
    this.registerUserInfoPhoneItem = registerUserInfoPhoneItem;
    this.registerUserInfoPhoneLabel = registerUserInfoPhoneLabel;
    this.registerUserInfoPosition = registerUserInfoPosition;
    this.registerUserInfoPositionItem = registerUserInfoPositionItem;
    this.registerUserInfoPositionLabel = registerUserInfoPositionLabel;
    this.registerUserInfoSex = registerUserInfoSex;
    this.registerUserInfoSexItem = registerUserInfoSexItem;
    this.registerUserInfoSexLabel = registerUserInfoSexLabel;
    this.registerUserInfoTime = registerUserInfoTime;
    this.registerUserInfoTimeItem = registerUserInfoTimeItem;
    this.registerUserInfoTimeLabel = registerUserInfoTimeLabel;
    this.registerUserInfoTip = registerUserInfoTip;
    this.registerUserInfoToolbar = registerUserInfoToolbar;
    this.registerUserInfoYesBtn = registerUserInfoYesBtn;
  }

  /**
   * Left to the concrete subclass; the annotation allows null.
   */
  public abstract void setUserInfo(@Nullable UserInfoResultModel userInfo);

  @Nullable
  public UserInfoResultModel getUserInfo() {
    return mUserInfo;
  }

  public abstract void setVm(@Nullable RegisterActivityViewModel vm);

  @Nullable
  public RegisterActivityViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityRegisterUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation, view lookup and the optional attachment to root all happen in inflateInternal,
    // keyed by this layout's id.
    return ViewDataBinding.<ActivityRegisterUserInfoBinding>inflateInternal(inflater, R.layout.activity_register_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and does no attachment, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Makes the same call as the four-argument overload, with root null and attachToRoot false.
    return ViewDataBinding.<ActivityRegisterUserInfoBinding>inflateInternal(inflater, R.layout.activity_register_user_info, null, false, component);
  }

  public static ActivityRegisterUserInfoBinding bind(@NonNull View view) {
    // Binds a view already inflated from R.layout.activity_register_user_info instead of inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterUserInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the superclass which binding to build, and the cast narrows the result
    // to this type.
    return (ActivityRegisterUserInfoBinding)bind(component, view, R.layout.activity_register_user_info);
  }
}
