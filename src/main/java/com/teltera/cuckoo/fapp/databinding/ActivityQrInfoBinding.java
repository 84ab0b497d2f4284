/*
 * Binds the views of the activity_qr_info layout to sixteen typed, non-null public fields plus the
 * private ConstraintLayout root. The inflate overloads build the tree from
 * R.layout.activity_qr_info, attach it to a parent only on request, and pass the layout root to
 * bind. bind can also be called alone on an existing tree. It searches for every required ID in a
 * fixed order and constructs the object only if all are present. Otherwise it throws a
 * NullPointerException naming the first absent ID. The fields are final and set once, so a binding
 * always reflects the tree it was built from.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

public final class ActivityQrInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View qrInfoBottomTip;

  @NonNull
  public final CardView qrInfoCard;

  @NonNull
  public final TextView qrInfoCompanyName;

  /**
   * A separate TextView with its own ID, qr_info_company_name1. bind requires both this view and
   * qrInfoCompanyName to exist.
   */
  @NonNull
  public final TextView qrInfoCompanyName1;

  @NonNull
  public final TextView qrInfoContent;

  @NonNull
  public final TextView qrInfoDepartmentName;

  @NonNull
  public final TextView qrInfoEmail;

  @NonNull
  public final ImageView qrInfoIcon;

  @NonNull
  public final TextView qrInfoName;

  @NonNull
  public final TextView qrInfoPhone;

  @NonNull
  public final ImageView qrInfoQrImg;

  @NonNull
  public final TextView qrInfoSaveBtn;

  @NonNull
  public final LinearLayout qrInfoSaveLayout;

  @NonNull
  public final TextView qrInfoShareBtn;

  @NonNull
  public final ZTKYToolBar qrInfoToolbar;

  /**
   * Found by R.id.scrollView4, the only ID in this binding without the qr_info_ prefix. It is
   * still required, so bind fails if the layout drops it.
   */
  @NonNull
  public final ScrollView scrollView4;

  /**
   * Takes the root plus sixteen views in the same order bind finds them. Many share the TextView
   * type, so arguments passed in the wrong order would still compile.
   */
  private ActivityQrInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View qrInfoBottomTip,
      @NonNull CardView qrInfoCard, @NonNull TextView qrInfoCompanyName,
      @NonNull TextView qrInfoCompanyName1, @NonNull TextView qrInfoContent,
      @NonNull TextView qrInfoDepartmentName, @NonNull TextView qrInfoEmail,
      @NonNull ImageView qrInfoIcon, @NonNull TextView qrInfoName, @NonNull TextView qrInfoPhone,
      @NonNull ImageView qrInfoQrImg, @NonNull TextView qrInfoSaveBtn,
      @NonNull LinearLayout qrInfoSaveLayout, @NonNull TextView qrInfoShareBtn,
      @NonNull ZTKYToolBar qrInfoToolbar, @NonNull ScrollView scrollView4) {
    this.rootView = rootView;
    this.qrInfoBottomTip = qrInfoBottomTip;
    this.qrInfoCard = qrInfoCard;
    this.qrInfoCompanyName = qrInfoCompanyName;
    this.qrInfoCompanyName1 = qrInfoCompanyName1;
    this.qrInfoContent = qrInfoContent;
    this.qrInfoDepartmentName = qrInfoDepartmentName;
    this.qrInfoEmail = qrInfoEmail;
    this.qrInfoIcon = qrInfoIcon;
    this.qrInfoName = qrInfoName;
    this.qrInfoPhone = qrInfoPhone;
    this.qrInfoQrImg = qrInfoQrImg;
    this.qrInfoSaveBtn = qrInfoSaveBtn;
    this.qrInfoSaveLayout = qrInfoSaveLayout;
    this.qrInfoShareBtn = qrInfoShareBtn;
    this.qrInfoToolbar = qrInfoToolbar;
    this.scrollView4 = scrollView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call. When inflate ran without attaching, this is
    // the view the caller must add, for example with setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityQrInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root carries no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed here so the returned View is the layout root and not the parent, which
    // matters because bind casts it to ConstraintLayout. The parent, if given, still supplies
    // LayoutParams. Adding the view by hand needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_qr_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block works as a forward jump. Any lookup that returns null breaks out with id
    // set to the ID just searched, skipping the constructor entirely.
    missingId: {
      // findViewById searches rootView and all its descendants. The order of these sixteen lookups
      // decides which ID the error names when more than one is absent.
      id = R.id.qr_info_bottom_tip;
      View qrInfoBottomTip = rootView.findViewById(id);
      if (qrInfoBottomTip == null) {
        break missingId;
      }

      id = R.id.qr_info_card;
      CardView qrInfoCard = rootView.findViewById(id);
      if (qrInfoCard == null) {
        break missingId;
      }

      id = R.id.qr_info_company_name;
      TextView qrInfoCompanyName = rootView.findViewById(id);
      if (qrInfoCompanyName == null) {
        break missingId;
      }

      id = R.id.qr_info_company_name1;
      TextView qrInfoCompanyName1 = rootView.findViewById(id);
      if (qrInfoCompanyName1 == null) {
        break missingId;
      }

      id = R.id.qr_info_content;
      TextView qrInfoContent = rootView.findViewById(id);
      if (qrInfoContent == null) {
        break missingId;
      }

      id = R.id.qr_info_department_name;
      TextView qrInfoDepartmentName = rootView.findViewById(id);
      if (qrInfoDepartmentName == null) {
        break missingId;
      }

      id = R.id.qr_info_email;
      TextView qrInfoEmail = rootView.findViewById(id);
      if (qrInfoEmail == null) {
        break missingId;
      }

      id = R.id.qr_info_icon;
      ImageView qrInfoIcon = rootView.findViewById(id);
      if (qrInfoIcon == null) {
        break missingId;
      }

      id = R.id.qr_info_name;
      TextView qrInfoName = rootView.findViewById(id);
      if (qrInfoName == null) {
        break missingId;
      }

      id = R.id.qr_info_phone;
      TextView qrInfoPhone = rootView.findViewById(id);
      if (qrInfoPhone == null) {
        break missingId;
      }

      id = R.id.qr_info_qr_img;
      ImageView qrInfoQrImg = rootView.findViewById(id);
      if (qrInfoQrImg == null) {
        break missingId;
      }

      id = R.id.qr_info_save_btn;
      TextView qrInfoSaveBtn = rootView.findViewById(id);
      if (qrInfoSaveBtn == null) {
        break missingId;
      }

      id = R.id.qr_info_save_layout;
      LinearLayout qrInfoSaveLayout = rootView.findViewById(id);
      if (qrInfoSaveLayout == null) {
        break missingId;
      }

      id = R.id.qr_info_share_btn;
      TextView qrInfoShareBtn = rootView.findViewById(id);
      if (qrInfoShareBtn == null) {
        break missingId;
      }

      id = R.id.qr_info_toolbar;
      ZTKYToolBar qrInfoToolbar = rootView.findViewById(id);
      if (qrInfoToolbar == null) {
        break missingId;
      }

      id = R.id.scrollView4;
      ScrollView scrollView4 = rootView.findViewById(id);
      if (scrollView4 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // layout's root element is not a ConstraintLayout.
      return new ActivityQrInfoBinding((ConstraintLayout) rootView, qrInfoBottomTip, qrInfoCard,
          qrInfoCompanyName, qrInfoCompanyName1, qrInfoContent, qrInfoDepartmentName, qrInfoEmail,
          qrInfoIcon, qrInfoName, qrInfoPhone, qrInfoQrImg, qrInfoSaveBtn, qrInfoSaveLayout,
          qrInfoShareBtn, qrInfoToolbar, scrollView4);
    }
    // Converts the failing int ID to its resource name so the message is readable. A missing view
    // therefore surfaces here as a NullPointerException rather than as a null field later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
