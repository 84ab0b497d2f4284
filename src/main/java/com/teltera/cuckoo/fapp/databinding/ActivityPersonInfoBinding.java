/*
 * Gives typed access to the activity_person_info layout, a LinearLayout root whose views fall into
 * groups by name: area, check, icon, id, name, nickname, phone, QR image and site. Each group has
 * a Btn view and a Tip text view, plus text or image views. Both inflate overloads lead to bind,
 * which resolves all 29 ids in field order and builds the binding only when every lookup returns a
 * view. The first missing view ends the search with a NullPointerException naming its resource.
 * Fields are final and set once, so a binding never changes which views it holds.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;

public final class ActivityPersonInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so the layout may use any view type under this id. Only View methods
   * such as setOnClickListener are available without a cast.
   */
  @NonNull
  public final View personInfoAreaBtn;

  @NonNull
  public final TextView personInfoAreaText;

  @NonNull
  public final TextView personInfoAreaTip;

  @NonNull
  public final View personInfoCheckBtn;

  @NonNull
  public final TextView personInfoCheckStatusText;

  @NonNull
  public final TextView personInfoCheckTip;

  /**
   * An ImageView, although its neighbour personInfoCheckTip is a TextView, so code that sets text
   * must use the other field.
   */
  @NonNull
  public final ImageView personInfoCheckTip2;

  @NonNull
  public final View personInfoIconBtn;

  /**
   * The icon group has two images, this one and personInfoIconTipIcon, alongside a single tip text
   * and no value text.
   */
  @NonNull
  public final ImageView personInfoIconIcon;

  @NonNull
  public final TextView personInfoIconTip;

  @NonNull
  public final ImageView personInfoIconTipIcon;

  @NonNull
  public final View personInfoIdBtn;

  @NonNull
  public final TextView personInfoIdText;

  @NonNull
  public final TextView personInfoIdTip;

  @NonNull
  public final View personInfoNameBtn;

  @NonNull
  public final TextView personInfoNameText;

  @NonNull
  public final TextView personInfoNameTip;

  @NonNull
  public final View personInfoNicknameBtn;

  @NonNull
  public final TextView personInfoNicknameText;

  @NonNull
  public final TextView personInfoNicknameTip;

  @NonNull
  public final View personInfoPhoneBtn;

  @NonNull
  public final TextView personInfoPhoneText;

  @NonNull
  public final TextView personInfoPhoneTip;

  /**
   * The QR group has a tip text and a tip image but no value text view.
   */
  @NonNull
  public final View personInfoQrImgBtn;

  @NonNull
  public final TextView personInfoQrImgTip;

  @NonNull
  public final ImageView personInfoQrImgTipIcon;

  @NonNull
  public final View personInfoSiteBtn;

  @NonNull
  public final TextView personInfoSiteText;

  @NonNull
  public final TextView personInfoSiteTip;

  /**
   * Private so that bindings are built only by bind after every lookup has succeeded. The 29 view
   * parameters follow field order. Because many share the TextView or View type, a swapped
   * argument here or at the call in bind still compiles but points fields at the wrong views.
   */
  private ActivityPersonInfoBinding(@NonNull LinearLayout rootView,
      @NonNull View personInfoAreaBtn, @NonNull TextView personInfoAreaText,
      @NonNull TextView personInfoAreaTip, @NonNull View personInfoCheckBtn,
      @NonNull TextView personInfoCheckStatusText, @NonNull TextView personInfoCheckTip,
      @NonNull ImageView personInfoCheckTip2, @NonNull View personInfoIconBtn,
      @NonNull ImageView personInfoIconIcon, @NonNull TextView personInfoIconTip,
      @NonNull ImageView personInfoIconTipIcon, @NonNull View personInfoIdBtn,
      @NonNull TextView personInfoIdText, @NonNull TextView personInfoIdTip,
      @NonNull View personInfoNameBtn, @NonNull TextView personInfoNameText,
      @NonNull TextView personInfoNameTip, @NonNull View personInfoNicknameBtn,
      @NonNull TextView personInfoNicknameText, @NonNull TextView personInfoNicknameTip,
      @NonNull View personInfoPhoneBtn, @NonNull TextView personInfoPhoneText,
      @NonNull TextView personInfoPhoneTip, @NonNull View personInfoQrImgBtn,
      @NonNull TextView personInfoQrImgTip, @NonNull ImageView personInfoQrImgTipIcon,
      @NonNull View personInfoSiteBtn, @NonNull TextView personInfoSiteText,
      @NonNull TextView personInfoSiteTip) {
    // Plain assignments; the @NonNull contract rests on the null checks in bind, not on anything
    // in this constructor.
    this.rootView = rootView;
    this.personInfoAreaBtn = personInfoAreaBtn;
    this.personInfoAreaText = personInfoAreaText;
    this.personInfoAreaTip = personInfoAreaTip;
    this.personInfoCheckBtn = personInfoCheckBtn;
    this.personInfoCheckStatusText = personInfoCheckStatusText;
    this.personInfoCheckTip = personInfoCheckTip;
    this.personInfoCheckTip2 = personInfoCheckTip2;
    this.personInfoIconBtn = personInfoIconBtn;
    this.personInfoIconIcon = personInfoIconIcon;
    this.personInfoIconTip = personInfoIconTip;
    this.personInfoIconTipIcon = personInfoIconTipIcon;
    this.personInfoIdBtn = personInfoIdBtn;
    this.personInfoIdText = personInfoIdText;
    this.personInfoIdTip = personInfoIdTip;
    this.personInfoNameBtn = personInfoNameBtn;
    this.personInfoNameText = personInfoNameText;
    this.personInfoNameTip = personInfoNameTip;
    this.personInfoNicknameBtn = personInfoNicknameBtn;
    this.personInfoNicknameText = personInfoNicknameText;
    this.personInfoNicknameTip = personInfoNicknameTip;
    this.personInfoPhoneBtn = personInfoPhoneBtn;
    this.personInfoPhoneText = personInfoPhoneText;
    this.personInfoPhoneTip = personInfoPhoneTip;
    this.personInfoQrImgBtn = personInfoQrImgBtn;
    this.personInfoQrImgTip = personInfoQrImgTip;
    this.personInfoQrImgTipIcon = personInfoQrImgTipIcon;
    this.personInfoSiteBtn = personInfoSiteBtn;
    this.personInfoSiteText = personInfoSiteText;
    this.personInfoSiteTip = personInfoSiteTip;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent: the inflater has no parent to take layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. Attaching is done
    // below, and addView throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonInfoBinding bind(@NonNull View rootView) {
    // Leaving the block early means id names the first view that was not found.
    int id;
    // The labeled block stands in for 29 nested ifs. Each step sets id, looks it up and breaks out
    // on null, so after a break id always names the lookup that failed.
    missingId: {
      id = R.id.person_info_area_btn;
      // findViewById searches rootView and all its descendants, so a view anywhere under the root
      // with this id is accepted. If two views share the id, the first one found is used.
      View personInfoAreaBtn = rootView.findViewById(id);
      if (personInfoAreaBtn == null) {
        break missingId;
      }

      id = R.id.person_info_area_text;
      // The result is cast on assignment. If the layout puts a non-TextView under this id,
      // ClassCastException is thrown here instead of the NullPointerException below.
      TextView personInfoAreaText = rootView.findViewById(id);
      if (personInfoAreaText == null) {
        break missingId;
      }

      id = R.id.person_info_area_tip;
      TextView personInfoAreaTip = rootView.findViewById(id);
      if (personInfoAreaTip == null) {
        break missingId;
      }

      // Start of the check group, whose four lookups mix View, TextView and ImageView types.
      id = R.id.person_info_check_btn;
      View personInfoCheckBtn = rootView.findViewById(id);
      if (personInfoCheckBtn == null) {
        break missingId;
      }

      id = R.id.person_info_check_status_text;
      TextView personInfoCheckStatusText = rootView.findViewById(id);
      if (personInfoCheckStatusText == null) {
        break missingId;
      }

      id = R.id.person_info_check_tip;
      TextView personInfoCheckTip = rootView.findViewById(id);
      if (personInfoCheckTip == null) {
        break missingId;
      }

      id = R.id.person_info_check_tip2;
      ImageView personInfoCheckTip2 = rootView.findViewById(id);
      if (personInfoCheckTip2 == null) {
        break missingId;
      }

      id = R.id.person_info_icon_btn;
      View personInfoIconBtn = rootView.findViewById(id);
      if (personInfoIconBtn == null) {
        break missingId;
      }

      id = R.id.person_info_icon_icon;
      ImageView personInfoIconIcon = rootView.findViewById(id);
      if (personInfoIconIcon == null) {
        break missingId;
      }

      id = R.id.person_info_icon_tip;
      TextView personInfoIconTip = rootView.findViewById(id);
      if (personInfoIconTip == null) {
        break missingId;
      }

      id = R.id.person_info_icon_tip_icon;
      ImageView personInfoIconTipIcon = rootView.findViewById(id);
      if (personInfoIconTipIcon == null) {
        break missingId;
      }

      id = R.id.person_info_id_btn;
      View personInfoIdBtn = rootView.findViewById(id);
      if (personInfoIdBtn == null) {
        break missingId;
      }

      id = R.id.person_info_id_text;
      TextView personInfoIdText = rootView.findViewById(id);
      if (personInfoIdText == null) {
        break missingId;
      }

      id = R.id.person_info_id_tip;
      TextView personInfoIdTip = rootView.findViewById(id);
      if (personInfoIdTip == null) {
        break missingId;
      }

      id = R.id.person_info_name_btn;
      View personInfoNameBtn = rootView.findViewById(id);
      if (personInfoNameBtn == null) {
        break missingId;
      }

      id = R.id.person_info_name_text;
      TextView personInfoNameText = rootView.findViewById(id);
      if (personInfoNameText == null) {
        break missingId;
      }

      id = R.id.person_info_name_tip;
      TextView personInfoNameTip = rootView.findViewById(id);
      if (personInfoNameTip == null) {
        break missingId;
      }

      id = R.id.person_info_nickname_btn;
      View personInfoNicknameBtn = rootView.findViewById(id);
      if (personInfoNicknameBtn == null) {
        break missingId;
      }

      id = R.id.person_info_nickname_text;
      TextView personInfoNicknameText = rootView.findViewById(id);
      if (personInfoNicknameText == null) {
        break missingId;
      }

      id = R.id.person_info_nickname_tip;
      TextView personInfoNicknameTip = rootView.findViewById(id);
      if (personInfoNicknameTip == null) {
        break missingId;
      }

      id = R.id.person_info_phone_btn;
      View personInfoPhoneBtn = rootView.findViewById(id);
      if (personInfoPhoneBtn == null) {
        break missingId;
      }

      id = R.id.person_info_phone_text;
      TextView personInfoPhoneText = rootView.findViewById(id);
      if (personInfoPhoneText == null) {
        break missingId;
      }

      id = R.id.person_info_phone_tip;
      TextView personInfoPhoneTip = rootView.findViewById(id);
      if (personInfoPhoneTip == null) {
        break missingId;
      }

      // Lookups follow field order. If, for example, both the QR button and the site text are
      // missing, only person_info_qr_img_btn is reported, and the site ids are never searched.
      id = R.id.person_info_qr_img_btn;
      View personInfoQrImgBtn = rootView.findViewById(id);
      if (personInfoQrImgBtn == null) {
        break missingId;
      }

      id = R.id.person_info_qr_img_tip;
      TextView personInfoQrImgTip = rootView.findViewById(id);
      if (personInfoQrImgTip == null) {
        break missingId;
      }

      id = R.id.person_info_qr_img_tip_icon;
      ImageView personInfoQrImgTipIcon = rootView.findViewById(id);
      if (personInfoQrImgTipIcon == null) {
        break missingId;
      }

      // The site group is checked last, so a failure here means every earlier group resolved.
      id = R.id.person_info_site_btn;
      View personInfoSiteBtn = rootView.findViewById(id);
      if (personInfoSiteBtn == null) {
        break missingId;
      }

      id = R.id.person_info_site_text;
      TextView personInfoSiteText = rootView.findViewById(id);
      if (personInfoSiteText == null) {
        break missingId;
      }

      id = R.id.person_info_site_tip;
      TextView personInfoSiteTip = rootView.findViewById(id);
      if (personInfoSiteTip == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned views. The root cast assumes a LinearLayout top
      // element, and the arguments must keep the constructor's order.
      return new ActivityPersonInfoBinding((LinearLayout) rootView, personInfoAreaBtn,
          personInfoAreaText, personInfoAreaTip, personInfoCheckBtn, personInfoCheckStatusText,
          personInfoCheckTip, personInfoCheckTip2, personInfoIconBtn, personInfoIconIcon,
          personInfoIconTip, personInfoIconTipIcon, personInfoIdBtn, personInfoIdText,
          personInfoIdTip, personInfoNameBtn, personInfoNameText, personInfoNameTip,
          personInfoNicknameBtn, personInfoNicknameText, personInfoNicknameTip, personInfoPhoneBtn,
          personInfoPhoneText, personInfoPhoneTip, personInfoQrImgBtn, personInfoQrImgTip,
          personInfoQrImgTipIcon, personInfoSiteBtn, personInfoSiteText, personInfoSiteTip);
    }
    // getResourceName gives the id's full package:type/name, for example a name ending in
    // id/person_info_site_tip if the last lookup failed. The resulting NullPointerException
    // signals a layout that does not match this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
