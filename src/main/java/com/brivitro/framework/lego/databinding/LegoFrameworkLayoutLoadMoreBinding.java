/*
 * Holds the load-more footer layout: a FrameLayout root with three containers whose IDs name the
 * end, fail and loading states, plus a progress bar, a loading text and a prompt text. inflate
 * inflates the layout unattached, adds it to the parent when asked, and passes the root to bind.
 * bind resolves the six child IDs in a fixed order and stops at the first one that is absent,
 * throwing an exception that names it. The holder is built only when all six views are found.
 */
package com.brivitro.framework.lego.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.brivitro.framework.lego.R;

public final class LegoFrameworkLayoutLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadMoreLoadEndView;

  @NonNull
  public final FrameLayout loadMoreLoadFailView;

  @NonNull
  public final LinearLayout loadMoreLoadingView;

  @NonNull
  public final ContentLoadingProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView tvPrompt;

  private LegoFrameworkLayoutLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadMoreLoadEndView, @NonNull FrameLayout loadMoreLoadFailView,
      @NonNull LinearLayout loadMoreLoadingView,
      @NonNull ContentLoadingProgressBar loadingProgress, @NonNull TextView loadingText,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.loadMoreLoadEndView = loadMoreLoadEndView;
    this.loadMoreLoadFailView = loadMoreLoadFailView;
    this.loadMoreLoadingView = loadMoreLoadingView;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegoFrameworkLayoutLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegoFrameworkLayoutLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.lego_framework_layout_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegoFrameworkLayoutLoadMoreBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is reassigned before each lookup, so on break it holds the name of the view that
    // failed. Because lookups run top to bottom, if both loadingText and tvPrompt were absent the
    // message would name loadingText.
    missingId: {
      missingId = "loadMoreLoadEndView";
      FrameLayout loadMoreLoadEndView = rootView.findViewById(R.id.load_more_load_end_view);
      if (loadMoreLoadEndView == null) {
        break missingId;
      }

      missingId = "loadMoreLoadFailView";
      FrameLayout loadMoreLoadFailView = rootView.findViewById(R.id.load_more_load_fail_view);
      if (loadMoreLoadFailView == null) {
        break missingId;
      }

      missingId = "loadMoreLoadingView";
      LinearLayout loadMoreLoadingView = rootView.findViewById(R.id.load_more_loading_view);
      if (loadMoreLoadingView == null) {
        break missingId;
      }

      missingId = "loadingProgress";
      // findViewById returns the view with this ID, cast to the declared type. A view of another
      // type with the same ID fails with ClassCastException rather than being reported as missing.
      ContentLoadingProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
      if (loadingProgress == null) {
        break missingId;
      }

      missingId = "loadingText";
      TextView loadingText = rootView.findViewById(R.id.loading_text);
      if (loadingText == null) {
        break missingId;
      }

      missingId = "tvPrompt";
      TextView tvPrompt = rootView.findViewById(R.id.tv_prompt);
      if (tvPrompt == null) {
        break missingId;
      }

      // This line is reached only after all six lookups return non-null views, and the root must
      // be a FrameLayout for the cast.
      return new LegoFrameworkLayoutLoadMoreBinding((FrameLayout) rootView, loadMoreLoadEndView,
          loadMoreLoadFailView, loadMoreLoadingView, loadingProgress, loadingText, tvPrompt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
