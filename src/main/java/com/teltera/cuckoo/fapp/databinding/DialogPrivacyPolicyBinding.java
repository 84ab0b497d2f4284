/*
 * Holds typed references to the views of the dialog_privacy_policy layout, whose root is a
 * LinearLayout holding two TextViews, a RichTextView, a CheckBox, two Buttons and a nested
 * LinearLayout. inflate inflates the layout and hands its root to bind, which can also wrap a tree
 * inflated elsewhere. bind finds the seven child ids in order and, before any binding is built,
 * throws with the name of the first missing one.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivitro.framework.ui.RichTextView;
import com.teltera.cuckoo.fapp.R;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDialogOff;

  @NonNull
  public final Button btDialogOn;

  @NonNull
  public final RichTextView dialogRichTextContent;

  @NonNull
  public final TextView dialogTextContent;

  @NonNull
  public final TextView dialogTextTitle;

  /**
   * Found through the linear_ll id. findViewById also matches the root itself if the root carries
   * that id, and getRoot returns the root either way.
   */
  @NonNull
  public final LinearLayout linearLl;

  /**
   * Typed as CheckBox despite its radio name; the view under radio_on must be a CheckBox or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox radioOn;

  private DialogPrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull Button btDialogOff,
      @NonNull Button btDialogOn, @NonNull RichTextView dialogRichTextContent,
      @NonNull TextView dialogTextContent, @NonNull TextView dialogTextTitle,
      @NonNull LinearLayout linearLl, @NonNull CheckBox radioOn) {
    this.rootView = rootView;
    this.btDialogOff = btDialogOff;
    this.btDialogOn = btDialogOn;
    this.dialogRichTextContent = dialogRichTextContent;
    this.dialogTextContent = dialogTextContent;
    this.dialogTextTitle = dialogTextTitle;
    this.linearLl = linearLl;
    this.radioOn = radioOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent; the caller places it, for instance as a dialog's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; parent is used only for
    // layout parameters until the addView below.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    // parent must be non-null when attachToParent is true; it is dereferenced only here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.bt_dialog_off;
      Button btDialogOff = rootView.findViewById(id);
      if (btDialogOff == null) {
        break missingId;
      }

      id = R.id.bt_dialog_on;
      Button btDialogOn = rootView.findViewById(id);
      if (btDialogOn == null) {
        break missingId;
      }

      // The view under dialog_rich_text_content must be a RichTextView or a subclass for this
      // assignment to succeed.
      id = R.id.dialog_rich_text_content;
      RichTextView dialogRichTextContent = rootView.findViewById(id);
      if (dialogRichTextContent == null) {
        break missingId;
      }

      id = R.id.dialog_text_content;
      TextView dialogTextContent = rootView.findViewById(id);
      if (dialogTextContent == null) {
        break missingId;
      }

      id = R.id.dialog_text_title;
      TextView dialogTextTitle = rootView.findViewById(id);
      if (dialogTextTitle == null) {
        break missingId;
      }

      id = R.id.linear_ll;
      LinearLayout linearLl = rootView.findViewById(id);
      if (linearLl == null) {
        break missingId;
      }

      id = R.id.radio_on;
      CheckBox radioOn = rootView.findViewById(id);
      if (radioOn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all seven lookups, so a root of a different
      // type fails with ClassCastException instead of the missing-view message.
      return new DialogPrivacyPolicyBinding((LinearLayout) rootView, btDialogOff, btDialogOn,
          dialogRichTextContent, dialogTextContent, dialogTextTitle, linearLl, radioOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
