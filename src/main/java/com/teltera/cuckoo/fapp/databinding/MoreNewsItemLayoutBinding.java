/*
 * Binds one more-news item layout: seven referenced views (one ConstraintLayout, four TextViews
 * and two ImageViews) under a ConstraintLayout root. inflate builds the tree from
 * R.layout.more_news_item_layout and attaches it through addView only when asked. It then hands
 * the root to bind. bind resolves the seven ids one after another and either builds the binding or
 * throws for the first id it does not find.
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

public final class MoreNewsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moreNewsContentBackground;

  @NonNull
  public final TextView moreNewsContext;

  @NonNull
  public final TextView moreNewsDes;

  @NonNull
  public final ImageView moreNewsIcon;

  @NonNull
  public final ImageView moreNewsImage;

  @NonNull
  public final TextView moreNewsTime;

  @NonNull
  public final TextView moreNewsTitle;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked each
   * view for null.
   */
  private MoreNewsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moreNewsContentBackground, @NonNull TextView moreNewsContext,
      @NonNull TextView moreNewsDes, @NonNull ImageView moreNewsIcon,
      @NonNull ImageView moreNewsImage, @NonNull TextView moreNewsTime,
      @NonNull TextView moreNewsTitle) {
    this.rootView = rootView;
    this.moreNewsContentBackground = moreNewsContentBackground;
    this.moreNewsContext = moreNewsContext;
    this.moreNewsDes = moreNewsDes;
    this.moreNewsIcon = moreNewsIcon;
    this.moreNewsImage = moreNewsImage;
    this.moreNewsTime = moreNewsTime;
    this.moreNewsTitle = moreNewsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreNewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreNewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView rather than by the inflater, so a true value needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.more_news_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreNewsItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return. id still holds the id of the view that was not
    // found, and the code below reports it.
    missingId: {
      id = R.id.more_news_content_background;
      // The assigned type must match the view's class; a view of another class with this id throws
      // ClassCastException instead of the missing-id error.
      ConstraintLayout moreNewsContentBackground = rootView.findViewById(id);
      if (moreNewsContentBackground == null) {
        break missingId;
      }

      id = R.id.more_news_context;
      TextView moreNewsContext = rootView.findViewById(id);
      if (moreNewsContext == null) {
        break missingId;
      }

      id = R.id.more_news_des;
      TextView moreNewsDes = rootView.findViewById(id);
      if (moreNewsDes == null) {
        break missingId;
      }

      id = R.id.more_news_icon;
      ImageView moreNewsIcon = rootView.findViewById(id);
      if (moreNewsIcon == null) {
        break missingId;
      }

      id = R.id.more_news_image;
      // Both image views are required, so a layout lacking more_news_image fails even when
      // more_news_icon is present.
      ImageView moreNewsImage = rootView.findViewById(id);
      if (moreNewsImage == null) {
        break missingId;
      }

      id = R.id.more_news_time;
      TextView moreNewsTime = rootView.findViewById(id);
      if (moreNewsTime == null) {
        break missingId;
      }

      id = R.id.more_news_title;
      TextView moreNewsTitle = rootView.findViewById(id);
      if (moreNewsTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new MoreNewsItemLayoutBinding((ConstraintLayout) rootView, moreNewsContentBackground,
          moreNewsContext, moreNewsDes, moreNewsIcon, moreNewsImage, moreNewsTime, moreNewsTitle);
    }
    // Resolves the failing id to its resource name so that the NullPointerException message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
