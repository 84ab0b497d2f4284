/*
 * Binds the activity_currency layout: a clear control built from a plain View, an icon and a tip
 * text, plus a toolbar. inflate creates the view tree without attaching it through the inflater,
 * optionally adds it to a parent, and passes the root to bind. bind resolves the four required
 * views in order and throws on the first one that is absent.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

public final class ActivityCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the layout may use any view class for this ID.
   */
  @NonNull
  public final View currencyClearBtn;

  @NonNull
  public final ImageView currencyClearIcon;

  @NonNull
  public final TextView currencyClearTip;

  @NonNull
  public final ZTKYToolBar currencyToolbar;

  private ActivityCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View currencyClearBtn, @NonNull ImageView currencyClearIcon,
      @NonNull TextView currencyClearTip, @NonNull ZTKYToolBar currencyToolbar) {
    this.rootView = rootView;
    this.currencyClearBtn = currencyClearBtn;
    this.currencyClearIcon = currencyClearIcon;
    this.currencyClearTip = currencyClearTip;
    this.currencyToolbar = currencyToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so that the inflater returns the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrencyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id still set to the ID that was just tried.
    missingId: {
      id = R.id.currency_clear_btn;
      // No cast is needed here; any view carrying this ID is accepted.
      View currencyClearBtn = rootView.findViewById(id);
      if (currencyClearBtn == null) {
        break missingId;
      }

      id = R.id.currency_clear_icon;
      ImageView currencyClearIcon = (ImageView) rootView.findViewById(id);
      if (currencyClearIcon == null) {
        break missingId;
      }

      id = R.id.currency_clear_tip;
      TextView currencyClearTip = (TextView) rootView.findViewById(id);
      if (currencyClearTip == null) {
        break missingId;
      }

      id = R.id.currency_toolbar;
      ZTKYToolBar currencyToolbar = (ZTKYToolBar) rootView.findViewById(id);
      if (currencyToolbar == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a ConstraintLayout.
      return new ActivityCurrencyBinding((ConstraintLayout) rootView, currencyClearBtn,
          currencyClearIcon, currencyClearTip, currencyToolbar);
    }
    // Example: if currency_clear_tip is absent, the first two lookups succeed, the third breaks
    // out, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
