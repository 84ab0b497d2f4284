/*
 * Binds the activity_custom_web layout, exposing its toolbar and WebView as final fields once bind
 * has found both. Inflation never attaches through the inflater, so bind always receives the
 * layout root.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

public final class ActivityCustomWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZTKYToolBar webToolbar;

  /**
   * Found by ID only; bind does not configure the WebView.
   */
  @NonNull
  public final WebView wvWebview;

  private ActivityCustomWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZTKYToolBar webToolbar, @NonNull WebView wvWebview) {
    this.rootView = rootView;
    this.webToolbar = webToolbar;
    this.wvWebview = wvWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as from the one-argument overload, the root's layout_ attributes produce
    // no layout params.
    View root = inflater.inflate(R.layout.activity_custom_web, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_toolbar;
      ZTKYToolBar webToolbar = (ZTKYToolBar) rootView.findViewById(id);
      if (webToolbar == null) {
        break missingId;
      }

      // Checked after the toolbar, so if both views are absent, the exception names web_toolbar.
      id = R.id.wv_webview;
      WebView wvWebview = (WebView) rootView.findViewById(id);
      if (wvWebview == null) {
        break missingId;
      }

      return new ActivityCustomWebBinding((ConstraintLayout) rootView, webToolbar, wvWebview);
    }
    // Turns the numeric ID into its resource name so the message is readable. This runs only after
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
