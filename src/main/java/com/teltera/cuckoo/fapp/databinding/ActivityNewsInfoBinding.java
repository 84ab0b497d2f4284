/*
 * Gives typed access to the activity_news_info layout: a toolbar, an image and three text views
 * under a ConstraintLayout root. The inflate overloads produce the view tree and delegate to bind,
 * which resolves five ids one after another. bind builds the binding only when every lookup
 * succeeds; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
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

public final class ActivityNewsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newInfoContent;

  @NonNull
  public final ImageView newInfoImg;

  @NonNull
  public final TextView newsInfoTime;

  @NonNull
  public final TextView newsInfoTip;

  @NonNull
  public final ZTKYToolBar newsInfoToolbar;

  /**
   * Private so that instances come only from bind, which has checked every argument for null.
   * Three of the parameters are TextView, so swapping their order here would still compile but
   * bind the wrong views.
   */
  private ActivityNewsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newInfoContent, @NonNull ImageView newInfoImg,
      @NonNull TextView newsInfoTime, @NonNull TextView newsInfoTip,
      @NonNull ZTKYToolBar newsInfoToolbar) {
    this.rootView = rootView;
    this.newInfoContent = newInfoContent;
    this.newInfoImg = newInfoImg;
    this.newsInfoTime = newsInfoTime;
    this.newsInfoTip = newsInfoTip;
    this.newsInfoToolbar = newsInfoToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose. When attachToParent is true the root is added manually
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_news_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsInfoBinding bind(@NonNull View rootView) {
    // Leaving the block early means id names the first view that was not found.
    int id;
    // id is reassigned before each lookup so that after a break it still names the missing view.
    // For example, if only the image is absent the message names new_info_img, and the three later
    // ids are never searched.
    missingId: {
      id = R.id.new_info_content;
      TextView newInfoContent = rootView.findViewById(id);
      if (newInfoContent == null) {
        break missingId;
      }

      id = R.id.new_info_img;
      ImageView newInfoImg = rootView.findViewById(id);
      if (newInfoImg == null) {
        break missingId;
      }

      id = R.id.news_info_time;
      TextView newsInfoTime = rootView.findViewById(id);
      if (newsInfoTime == null) {
        break missingId;
      }

      id = R.id.news_info_tip;
      TextView newsInfoTip = rootView.findViewById(id);
      if (newsInfoTip == null) {
        break missingId;
      }

      id = R.id.news_info_toolbar;
      ZTKYToolBar newsInfoToolbar = rootView.findViewById(id);
      if (newsInfoToolbar == null) {
        break missingId;
      }

      return new ActivityNewsInfoBinding((ConstraintLayout) rootView, newInfoContent, newInfoImg,
          newsInfoTime, newsInfoTip, newsInfoToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
