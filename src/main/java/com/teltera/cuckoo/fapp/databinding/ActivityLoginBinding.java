/*
 * Binds activity_login, collecting the phone and code input fields, their buttons and tips,
 * divider and icon views, and several text and button controls into final fields. The
 * three-argument inflate never lets the inflater attach, optionally adds the root to a parent, and
 * calls bind. bind looks up seventeen views in a fixed order and builds the holder only when every
 * one is found. The first absent ID stops the process with a NullPointerException naming it.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loginAreaTip;

  /**
   * Typed as EditText, so the cast in bind fails if the layout uses a view of another class for
   * this ID.
   */
  @NonNull
  public final EditText loginCode;

  @NonNull
  public final Button loginCodeBtn;

  /**
   * Plain View: bind accepts any view class with this ID, so no cast is applied.
   */
  @NonNull
  public final View loginCodeLine;

  @NonNull
  public final TextView loginCodeTip;

  @NonNull
  public final ImageView loginIcon1;

  /**
   * Typed as View even though loginIcon1 is an ImageView, so only View methods are available on
   * it.
   */
  @NonNull
  public final View loginIcon2;

  @NonNull
  public final View loginIcon3;

  @NonNull
  public final View loginMsgCodeLine;

  @NonNull
  public final EditText loginPhone;

  @NonNull
  public final Button loginPhoneBtn;

  @NonNull
  public final TextView loginPhoneTip;

  @NonNull
  public final TextView loginQuestionBtn;

  @NonNull
  public final TextView loginRegisterProcedureBtn;

  @NonNull
  public final TextView loginTip1;

  @NonNull
  public final Button loginWxBtn;

  @NonNull
  public final View loginWxView;

  /**
   * Parameters follow the field order, and bind passes the seventeen views in that same order.
   * Swapping two arguments of the same type would still compile but would bind the wrong views.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView loginAreaTip,
      @NonNull EditText loginCode, @NonNull Button loginCodeBtn, @NonNull View loginCodeLine,
      @NonNull TextView loginCodeTip, @NonNull ImageView loginIcon1, @NonNull View loginIcon2,
      @NonNull View loginIcon3, @NonNull View loginMsgCodeLine, @NonNull EditText loginPhone,
      @NonNull Button loginPhoneBtn, @NonNull TextView loginPhoneTip,
      @NonNull TextView loginQuestionBtn, @NonNull TextView loginRegisterProcedureBtn,
      @NonNull TextView loginTip1, @NonNull Button loginWxBtn, @NonNull View loginWxView) {
    this.rootView = rootView;
    this.loginAreaTip = loginAreaTip;
    this.loginCode = loginCode;
    this.loginCodeBtn = loginCodeBtn;
    this.loginCodeLine = loginCodeLine;
    this.loginCodeTip = loginCodeTip;
    this.loginIcon1 = loginIcon1;
    this.loginIcon2 = loginIcon2;
    this.loginIcon3 = loginIcon3;
    this.loginMsgCodeLine = loginMsgCodeLine;
    this.loginPhone = loginPhone;
    this.loginPhoneBtn = loginPhoneBtn;
    this.loginPhoneTip = loginPhoneTip;
    this.loginQuestionBtn = loginQuestionBtn;
    this.loginRegisterProcedureBtn = loginRegisterProcedureBtn;
    this.loginTip1 = loginTip1;
    this.loginWxBtn = loginWxBtn;
    this.loginWxView = loginWxView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached tree with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so after a break it holds the ID that failed.
    int id;
    missingId: {
      // Lookups follow the field order, so the first missing view in that order is the one
      // reported.
      id = R.id.login_area_tip;
      TextView loginAreaTip = (TextView) rootView.findViewById(id);
      if (loginAreaTip == null) {
        break missingId;
      }

      id = R.id.login_code;
      EditText loginCode = (EditText) rootView.findViewById(id);
      if (loginCode == null) {
        break missingId;
      }

      id = R.id.login_code_btn;
      Button loginCodeBtn = (Button) rootView.findViewById(id);
      if (loginCodeBtn == null) {
        break missingId;
      }

      id = R.id.login_code_line;
      // No cast; any view class with this ID is accepted.
      View loginCodeLine = rootView.findViewById(id);
      if (loginCodeLine == null) {
        break missingId;
      }

      id = R.id.login_code_tip;
      TextView loginCodeTip = (TextView) rootView.findViewById(id);
      if (loginCodeTip == null) {
        break missingId;
      }

      id = R.id.login_icon1;
      // Throws a ClassCastException if the view with this ID is not an ImageView.
      ImageView loginIcon1 = (ImageView) rootView.findViewById(id);
      if (loginIcon1 == null) {
        break missingId;
      }

      id = R.id.login_icon2;
      View loginIcon2 = rootView.findViewById(id);
      if (loginIcon2 == null) {
        break missingId;
      }

      id = R.id.login_icon3;
      View loginIcon3 = rootView.findViewById(id);
      if (loginIcon3 == null) {
        break missingId;
      }

      id = R.id.login_msg_code_line;
      View loginMsgCodeLine = rootView.findViewById(id);
      if (loginMsgCodeLine == null) {
        break missingId;
      }

      id = R.id.login_phone;
      // Cast to EditText, so a plain TextView with this ID would fail here.
      EditText loginPhone = (EditText) rootView.findViewById(id);
      if (loginPhone == null) {
        break missingId;
      }

      id = R.id.login_phone_btn;
      Button loginPhoneBtn = (Button) rootView.findViewById(id);
      if (loginPhoneBtn == null) {
        break missingId;
      }

      id = R.id.login_phone_tip;
      TextView loginPhoneTip = (TextView) rootView.findViewById(id);
      if (loginPhoneTip == null) {
        break missingId;
      }

      id = R.id.login_question_btn;
      TextView loginQuestionBtn = (TextView) rootView.findViewById(id);
      if (loginQuestionBtn == null) {
        break missingId;
      }

      id = R.id.login_register_procedure_btn;
      TextView loginRegisterProcedureBtn = (TextView) rootView.findViewById(id);
      if (loginRegisterProcedureBtn == null) {
        break missingId;
      }

      id = R.id.login_tip1;
      TextView loginTip1 = (TextView) rootView.findViewById(id);
      if (loginTip1 == null) {
        break missingId;
      }

      id = R.id.login_wx_btn;
      Button loginWxBtn = (Button) rootView.findViewById(id);
      if (loginWxBtn == null) {
        break missingId;
      }

      id = R.id.login_wx_view;
      View loginWxView = rootView.findViewById(id);
      if (loginWxView == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null.
      return new ActivityLoginBinding((ConstraintLayout) rootView, loginAreaTip, loginCode,
          loginCodeBtn, loginCodeLine, loginCodeTip, loginIcon1, loginIcon2, loginIcon3,
          loginMsgCodeLine, loginPhone, loginPhoneBtn, loginPhoneTip, loginQuestionBtn,
          loginRegisterProcedureBtn, loginTip1, loginWxBtn, loginWxView);
    }
    // Example: if login_phone_btn is missing, the first ten lookups succeed and the eleventh
    // breaks out with id set to R.id.login_phone_btn. Its resource name is then appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
