/*
 * Inflates or binds the dialog_word_captcha layout and keeps final references to its LinearLayout
 * root and five child views, one of them a WordImageView from an external widget package. inflate
 * builds the tree and passes it to bind. bind finds every child by ID in a fixed order and throws
 * NullPointerException naming the first one it does not find, so a returned binding always has all
 * fields set.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.verificationcodedemo.widget.WordImageView;
import com.teltera.cuckoo.fapp.common.R;

public final class DialogWordCaptchaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final ProgressBar rlPbWord;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final ImageView tvRefresh;

  /**
   * Typed as WordImageView, so the view under the wordView ID must be that class or a subclass.
   * Any other type fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final WordImageView wordView;

  private DialogWordCaptchaBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomTitle,
      @NonNull ProgressBar rlPbWord, @NonNull TextView tvDelete, @NonNull ImageView tvRefresh,
      @NonNull WordImageView wordView) {
    this.rootView = rootView;
    this.bottomTitle = bottomTitle;
    this.rlPbWord = rlPbWord;
    this.tvDelete = tvDelete;
    this.tvRefresh = tvRefresh;
    this.wordView = wordView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWordCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWordCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. It is attached below only when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_word_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWordCaptchaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the ID
    // that failed.
    missingId: {
      id = R.id.bottomTitle;
      TextView bottomTitle = rootView.findViewById(id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.rl_pb_word;
      ProgressBar rlPbWord = rootView.findViewById(id);
      if (rlPbWord == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      ImageView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.wordView;
      WordImageView wordView = rootView.findViewById(id);
      if (wordView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // LinearLayout.
      return new DialogWordCaptchaBinding((LinearLayout) rootView, bottomTitle, rlPbWord, tvDelete,
          tvRefresh, wordView);
    }
    // Converts the failing ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
