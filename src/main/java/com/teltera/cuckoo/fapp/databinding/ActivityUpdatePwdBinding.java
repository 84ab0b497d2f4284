/*
 * Holds typed references to the views of the activity_update_pwd layout: a toolbar, three Buttons,
 * two EditTexts, two TextViews and one plain View. Callers obtain it from inflate, which inflates
 * the layout and passes the root on, or from bind on an existing tree. bind checks the nine child
 * ids in order and throws with the resource name of the first missing one. All fields are final
 * and fixed at construction.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

public final class ActivityUpdatePwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btUpdatePwdImgOne;

  @NonNull
  public final Button btUpdatePwdImgTwo;

  @NonNull
  public final Button btUpdatePwdUp;

  @NonNull
  public final EditText etUpdatePwdOne;

  @NonNull
  public final EditText etUpdatePwdTwo;

  @NonNull
  public final TextView tvTextAbout;

  @NonNull
  public final TextView tvUpdatePwd;

  /**
   * Typed as plain View, so any widget under update_pwd_line satisfies the lookup, but callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View updatePwdLine;

  @NonNull
  public final ZTKYToolBar updatePwdToolbar;

  /**
   * Several adjacent parameters share a type, such as the three Buttons and the two EditTexts, so
   * the order here must match the call in bind; a swap would compile and silently mix up the
   * fields.
   */
  private ActivityUpdatePwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btUpdatePwdImgOne, @NonNull Button btUpdatePwdImgTwo,
      @NonNull Button btUpdatePwdUp, @NonNull EditText etUpdatePwdOne,
      @NonNull EditText etUpdatePwdTwo, @NonNull TextView tvTextAbout,
      @NonNull TextView tvUpdatePwd, @NonNull View updatePwdLine,
      @NonNull ZTKYToolBar updatePwdToolbar) {
    this.rootView = rootView;
    this.btUpdatePwdImgOne = btUpdatePwdImgOne;
    this.btUpdatePwdImgTwo = btUpdatePwdImgTwo;
    this.btUpdatePwdUp = btUpdatePwdUp;
    this.etUpdatePwdOne = etUpdatePwdOne;
    this.etUpdatePwdTwo = etUpdatePwdTwo;
    this.tvTextAbout = tvTextAbout;
    this.tvUpdatePwd = tvUpdatePwd;
    this.updatePwdLine = updatePwdLine;
    this.updatePwdToolbar = updatePwdToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached anywhere; the caller must add it, for example with
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root; parent, if given, only supplies
    // layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_update_pwd, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced only on
    // this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePwdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the block
    // and its id is reported.
    int id;
    missingId: {
      // Buttons are looked up before EditTexts. If bt_update_pwd_img_two and et_update_pwd_one
      // were both missing, the button id would be reported because it is checked first.
      id = R.id.bt_update_pwd_img_one;
      Button btUpdatePwdImgOne = rootView.findViewById(id);
      if (btUpdatePwdImgOne == null) {
        break missingId;
      }

      id = R.id.bt_update_pwd_img_two;
      Button btUpdatePwdImgTwo = rootView.findViewById(id);
      if (btUpdatePwdImgTwo == null) {
        break missingId;
      }

      id = R.id.bt_update_pwd_up;
      Button btUpdatePwdUp = rootView.findViewById(id);
      if (btUpdatePwdUp == null) {
        break missingId;
      }

      id = R.id.et_update_pwd_one;
      EditText etUpdatePwdOne = rootView.findViewById(id);
      if (etUpdatePwdOne == null) {
        break missingId;
      }

      id = R.id.et_update_pwd_two;
      EditText etUpdatePwdTwo = rootView.findViewById(id);
      if (etUpdatePwdTwo == null) {
        break missingId;
      }

      id = R.id.tv_text_about;
      TextView tvTextAbout = rootView.findViewById(id);
      if (tvTextAbout == null) {
        break missingId;
      }

      id = R.id.tv_update_pwd;
      TextView tvUpdatePwd = rootView.findViewById(id);
      if (tvUpdatePwd == null) {
        break missingId;
      }

      id = R.id.update_pwd_line;
      View updatePwdLine = rootView.findViewById(id);
      if (updatePwdLine == null) {
        break missingId;
      }

      id = R.id.update_pwd_toolbar;
      ZTKYToolBar updatePwdToolbar = rootView.findViewById(id);
      if (updatePwdToolbar == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new ActivityUpdatePwdBinding((ConstraintLayout) rootView, btUpdatePwdImgOne,
          btUpdatePwdImgTwo, btUpdatePwdUp, etUpdatePwdOne, etUpdatePwdTwo, tvTextAbout,
          tvUpdatePwd, updatePwdLine, updatePwdToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
