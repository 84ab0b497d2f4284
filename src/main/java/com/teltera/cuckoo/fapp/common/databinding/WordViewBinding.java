/*
 * Binds the word_view layout, exposing a content FrameLayout, a cover ImageView and a plain view.
 * Each inflate overload builds the tree and passes the root to bind. bind resolves the three IDs
 * in order and throws naming the first one missing.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.common.R;

public final class WordViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so bind throws ClassCastException if the view under word_fl_content is
   * of another class.
   */
  @NonNull
  public final FrameLayout wordFlContent;

  @NonNull
  public final ImageView wordIvCover;

  /**
   * Kept as a plain View, so any view class under word_v_flash is accepted without a cast.
   */
  @NonNull
  public final View wordVFlash;

  private WordViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout wordFlContent,
      @NonNull ImageView wordIvCover, @NonNull View wordVFlash) {
    this.rootView = rootView;
    this.wordFlContent = wordFlContent;
    this.wordIvCover = wordIvCover;
    this.wordVFlash = wordVFlash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the root, not the parent, is returned. Attaching is then done by
    // hand only when attachToParent is true, with a non-null parent.
    View root = inflater.inflate(R.layout.word_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.word_fl_content;
      FrameLayout wordFlContent = (FrameLayout) rootView.findViewById(id);
      if (wordFlContent == null) {
        break missingId;
      }

      id = R.id.word_iv_cover;
      ImageView wordIvCover = (ImageView) rootView.findViewById(id);
      if (wordIvCover == null) {
        break missingId;
      }

      id = R.id.word_v_flash;
      View wordVFlash = rootView.findViewById(id);
      if (wordVFlash == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null. The root must be a LinearLayout for
      // the cast to pass.
      return new WordViewBinding((LinearLayout) rootView, wordFlContent, wordIvCover, wordVFlash);
    }
    // getResourceName turns the stored numeric id into its full resource name, so the exception
    // message names the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
