/*
 * Binds the views of the activity_register_id_card layout to twenty-six typed, non-null public
 * fields and keeps the ConstraintLayout root private behind getRoot. The two inflate overloads
 * build the tree from R.layout.activity_register_id_card and optionally add it to a parent. They
 * then pass the layout root to bind, which may also be called on its own for an existing tree.
 * bind looks up every required ID in a fixed order. If any is absent it stops and throws a
 * NullPointerException naming that ID; otherwise the private constructor stores all twenty-six
 * results in final fields. Views with matching roles come in pairs (positive and back side) or in
 * numbered series 1 to 4. Each one is its own field, not an element of an array or list.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

public final class ActivityRegisterIdCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of the two ImageButtons; its counterpart is registerIdCardPositiveCameraBtn. Each is
   * looked up separately, so either one missing makes bind fail.
   */
  @NonNull
  public final ImageButton registerIdCardBackSideCameraBtn;

  @NonNull
  public final ImageView registerIdCardBackSideImg;

  /**
   * Declared as a plain View, so only View methods such as visibility or click listeners are
   * available without a cast. The same holds for registerIdCardPositiveLayout.
   */
  @NonNull
  public final View registerIdCardBackSideLayout;

  @NonNull
  public final TextView registerIdCardBackSideTip;

  /**
   * Both line views are plain View fields and hold no content of their own here. They are still
   * required, so removing either from the layout breaks bind.
   */
  @NonNull
  public final View registerIdCardLine1;

  @NonNull
  public final View registerIdCardLine2;

  @NonNull
  public final ImageButton registerIdCardPositiveCameraBtn;

  @NonNull
  public final ImageView registerIdCardPositiveImg;

  @NonNull
  public final View registerIdCardPositiveLayout;

  @NonNull
  public final TextView registerIdCardPositiveTip;

  /**
   * First of four numbered StatusImg fields. The StatusImg, StatusTip and StatusTipIcon series
   * each run 1 to 4, so code that updates a whole series must name all four fields one by one.
   */
  @NonNull
  public final ImageView registerIdCardStatusImg1;

  @NonNull
  public final ImageView registerIdCardStatusImg2;

  @NonNull
  public final ImageView registerIdCardStatusImg3;

  @NonNull
  public final ImageView registerIdCardStatusImg4;

  @NonNull
  public final TextView registerIdCardStatusTip1;

  @NonNull
  public final TextView registerIdCardStatusTip2;

  @NonNull
  public final TextView registerIdCardStatusTip3;

  @NonNull
  public final TextView registerIdCardStatusTip4;

  /**
   * StatusTipIcon fields are ImageViews distinct from the StatusImg ones. Each has its own ID, so
   * the two series can be changed independently.
   */
  @NonNull
  public final ImageView registerIdCardStatusTipIcon1;

  @NonNull
  public final ImageView registerIdCardStatusTipIcon2;

  @NonNull
  public final ImageView registerIdCardStatusTipIcon3;

  @NonNull
  public final ImageView registerIdCardStatusTipIcon4;

  /**
   * Tip1 and Tip2 are plain TextViews separate from the numbered StatusTip series and the
   * side-specific tips.
   */
  @NonNull
  public final TextView registerIdCardTip1;

  @NonNull
  public final TextView registerIdCardTip2;

  @NonNull
  public final ZTKYToolBar registerIdCardToolbar;

  /**
   * The only Button in this binding. The two camera controls are ImageButtons instead.
   */
  @NonNull
  public final Button registerIdCardYesBtn;

  /**
   * Takes the root plus twenty-six views in the exact order bind finds them. Ten of them are
   * ImageViews, eight are TextViews and four are plain Views, so a swapped pair of same-typed
   * arguments would compile silently. The call in bind must stay in step with this parameter list.
   */
  private ActivityRegisterIdCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton registerIdCardBackSideCameraBtn,
      @NonNull ImageView registerIdCardBackSideImg, @NonNull View registerIdCardBackSideLayout,
      @NonNull TextView registerIdCardBackSideTip, @NonNull View registerIdCardLine1,
      @NonNull View registerIdCardLine2, @NonNull ImageButton registerIdCardPositiveCameraBtn,
      @NonNull ImageView registerIdCardPositiveImg, @NonNull View registerIdCardPositiveLayout,
      @NonNull TextView registerIdCardPositiveTip, @NonNull ImageView registerIdCardStatusImg1,
      @NonNull ImageView registerIdCardStatusImg2, @NonNull ImageView registerIdCardStatusImg3,
      @NonNull ImageView registerIdCardStatusImg4, @NonNull TextView registerIdCardStatusTip1,
      @NonNull TextView registerIdCardStatusTip2, @NonNull TextView registerIdCardStatusTip3,
      @NonNull TextView registerIdCardStatusTip4, @NonNull ImageView registerIdCardStatusTipIcon1,
      @NonNull ImageView registerIdCardStatusTipIcon2,
      @NonNull ImageView registerIdCardStatusTipIcon3,
      @NonNull ImageView registerIdCardStatusTipIcon4, @NonNull TextView registerIdCardTip1,
      @NonNull TextView registerIdCardTip2, @NonNull ZTKYToolBar registerIdCardToolbar,
      @NonNull Button registerIdCardYesBtn) {
    this.rootView = rootView;
    this.registerIdCardBackSideCameraBtn = registerIdCardBackSideCameraBtn;
    this.registerIdCardBackSideImg = registerIdCardBackSideImg;
    this.registerIdCardBackSideLayout = registerIdCardBackSideLayout;
    this.registerIdCardBackSideTip = registerIdCardBackSideTip;
    this.registerIdCardLine1 = registerIdCardLine1;
    this.registerIdCardLine2 = registerIdCardLine2;
    this.registerIdCardPositiveCameraBtn = registerIdCardPositiveCameraBtn;
    this.registerIdCardPositiveImg = registerIdCardPositiveImg;
    this.registerIdCardPositiveLayout = registerIdCardPositiveLayout;
    this.registerIdCardPositiveTip = registerIdCardPositiveTip;
    this.registerIdCardStatusImg1 = registerIdCardStatusImg1;
    this.registerIdCardStatusImg2 = registerIdCardStatusImg2;
    this.registerIdCardStatusImg3 = registerIdCardStatusImg3;
    this.registerIdCardStatusImg4 = registerIdCardStatusImg4;
    this.registerIdCardStatusTip1 = registerIdCardStatusTip1;
    this.registerIdCardStatusTip2 = registerIdCardStatusTip2;
    this.registerIdCardStatusTip3 = registerIdCardStatusTip3;
    this.registerIdCardStatusTip4 = registerIdCardStatusTip4;
    this.registerIdCardStatusTipIcon1 = registerIdCardStatusTipIcon1;
    this.registerIdCardStatusTipIcon2 = registerIdCardStatusTipIcon2;
    this.registerIdCardStatusTipIcon3 = registerIdCardStatusTipIcon3;
    this.registerIdCardStatusTipIcon4 = registerIdCardStatusTipIcon4;
    this.registerIdCardTip1 = registerIdCardTip1;
    this.registerIdCardTip2 = registerIdCardTip2;
    this.registerIdCardToolbar = registerIdCardToolbar;
    this.registerIdCardYesBtn = registerIdCardYesBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call. When inflate did not attach it, this is the
    // view the caller must add, for example with setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root carries no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root. With true it
    // would return the parent, and bind would search and cast the parent instead. Attaching is
    // then done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterIdCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block works as a forward jump. A null from any lookup breaks out with id still
    // holding the ID just searched, and the code after the block uses that value for the message.
    // Reaching the return means every lookup succeeded.
    missingId: {
      // findViewById searches rootView and all its descendants. Lookups run in this fixed order,
      // so if several views are absent only the first one here is named.
      id = R.id.register_id_card_back_side_camera_btn;
      ImageButton registerIdCardBackSideCameraBtn = rootView.findViewById(id);
      if (registerIdCardBackSideCameraBtn == null) {
        break missingId;
      }

      id = R.id.register_id_card_back_side_img;
      ImageView registerIdCardBackSideImg = rootView.findViewById(id);
      if (registerIdCardBackSideImg == null) {
        break missingId;
      }

      id = R.id.register_id_card_back_side_layout;
      View registerIdCardBackSideLayout = rootView.findViewById(id);
      if (registerIdCardBackSideLayout == null) {
        break missingId;
      }

      id = R.id.register_id_card_back_side_tip;
      TextView registerIdCardBackSideTip = rootView.findViewById(id);
      if (registerIdCardBackSideTip == null) {
        break missingId;
      }

      id = R.id.register_id_card_line1;
      View registerIdCardLine1 = rootView.findViewById(id);
      if (registerIdCardLine1 == null) {
        break missingId;
      }

      id = R.id.register_id_card_line2;
      View registerIdCardLine2 = rootView.findViewById(id);
      if (registerIdCardLine2 == null) {
        break missingId;
      }

      id = R.id.register_id_card_positive_camera_btn;
      ImageButton registerIdCardPositiveCameraBtn = rootView.findViewById(id);
      if (registerIdCardPositiveCameraBtn == null) {
        break missingId;
      }

      id = R.id.register_id_card_positive_img;
      ImageView registerIdCardPositiveImg = rootView.findViewById(id);
      if (registerIdCardPositiveImg == null) {
        break missingId;
      }

      id = R.id.register_id_card_positive_layout;
      View registerIdCardPositiveLayout = rootView.findViewById(id);
      if (registerIdCardPositiveLayout == null) {
        break missingId;
      }

      id = R.id.register_id_card_positive_tip;
      TextView registerIdCardPositiveTip = rootView.findViewById(id);
      if (registerIdCardPositiveTip == null) {
        break missingId;
      }

      // The numbered series are looked up in order, images first, then tips, then tip icons.
      // Adding a fifth member would need a new field, constructor parameter, lookup and
      // constructor argument.
      id = R.id.register_id_card_status_img1;
      ImageView registerIdCardStatusImg1 = rootView.findViewById(id);
      if (registerIdCardStatusImg1 == null) {
        break missingId;
      }

      id = R.id.register_id_card_status_img2;
      ImageView registerIdCardStatusImg2 = rootView.findViewById(id);
      if (registerIdCardStatusImg2 == null) {
        break missingId;
      }

      id = R.id.register_id_card_status_img3;
      ImageView registerIdCardStatusImg3 = rootView.findViewById(id);
      if (registerIdCardStatusImg3 == null) {
        break missingId;
      }

      id = R.id.register_id_card_status_img4;
      ImageView registerIdCardStatusImg4 = rootView.findViewById(id);
      if (registerIdCardStatusImg4 == null) {
        break missingId;
      }

      id = R.id.register_id_card_status_tip1;
      TextView registerIdCardStatusTip1 = rootView.findViewById(id);
      if (registerIdCardStatusTip1 == null) {
        break missingId;
      }

      id = R.id.register_id_card_status_tip2;
      TextView registerIdCardStatusTip2 = rootView.findViewById(id);
      if (registerIdCardStatusTip2 == null) {
        break missingId;
      }

      id = R.id.register_id_card_status_tip3;
      TextView registerIdCardStatusTip3 = rootView.findViewById(id);
      if (registerIdCardStatusTip3 == null) {
        break missingId;
      }

      id = R.id.register_id_card_status_tip4;
      TextView registerIdCardStatusTip4 = rootView.findViewById(id);
      if (registerIdCardStatusTip4 == null) {
        break missingId;
      }

      id = R.id.register_id_card_status_tip_icon1;
      ImageView registerIdCardStatusTipIcon1 = rootView.findViewById(id);
      if (registerIdCardStatusTipIcon1 == null) {
        break missingId;
      }

      id = R.id.register_id_card_status_tip_icon2;
      ImageView registerIdCardStatusTipIcon2 = rootView.findViewById(id);
      if (registerIdCardStatusTipIcon2 == null) {
        break missingId;
      }

      id = R.id.register_id_card_status_tip_icon3;
      ImageView registerIdCardStatusTipIcon3 = rootView.findViewById(id);
      if (registerIdCardStatusTipIcon3 == null) {
        break missingId;
      }

      id = R.id.register_id_card_status_tip_icon4;
      ImageView registerIdCardStatusTipIcon4 = rootView.findViewById(id);
      if (registerIdCardStatusTipIcon4 == null) {
        break missingId;
      }

      id = R.id.register_id_card_tip1;
      TextView registerIdCardTip1 = rootView.findViewById(id);
      if (registerIdCardTip1 == null) {
        break missingId;
      }

      id = R.id.register_id_card_tip2;
      TextView registerIdCardTip2 = rootView.findViewById(id);
      if (registerIdCardTip2 == null) {
        break missingId;
      }

      id = R.id.register_id_card_toolbar;
      ZTKYToolBar registerIdCardToolbar = rootView.findViewById(id);
      if (registerIdCardToolbar == null) {
        break missingId;
      }

      id = R.id.register_id_card_yes_btn;
      Button registerIdCardYesBtn = rootView.findViewById(id);
      if (registerIdCardYesBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here. The arguments follow the constructor's parameter order one
      // for one.
      return new ActivityRegisterIdCardBinding((ConstraintLayout) rootView,
          registerIdCardBackSideCameraBtn, registerIdCardBackSideImg, registerIdCardBackSideLayout,
          registerIdCardBackSideTip, registerIdCardLine1, registerIdCardLine2,
          registerIdCardPositiveCameraBtn, registerIdCardPositiveImg, registerIdCardPositiveLayout,
          registerIdCardPositiveTip, registerIdCardStatusImg1, registerIdCardStatusImg2,
          registerIdCardStatusImg3, registerIdCardStatusImg4, registerIdCardStatusTip1,
          registerIdCardStatusTip2, registerIdCardStatusTip3, registerIdCardStatusTip4,
          registerIdCardStatusTipIcon1, registerIdCardStatusTipIcon2, registerIdCardStatusTipIcon3,
          registerIdCardStatusTipIcon4, registerIdCardTip1, registerIdCardTip2,
          registerIdCardToolbar, registerIdCardYesBtn);
    }
    // getResourceName turns the int ID left in id into its full package:type/entry name for the
    // message. A missing view therefore surfaces here as a NullPointerException rather than as a
    // null field later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
