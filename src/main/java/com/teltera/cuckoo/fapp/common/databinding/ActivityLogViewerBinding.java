/*
 * Wraps the log viewer layout, a ScrollView root holding one MaterialTextView, and exposes both
 * views as typed fields. Both inflate overloads end in bind, which finds the text view by id and
 * only then builds the instance. A caller therefore gets either a binding whose fields are all set
 * or an exception.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.teltera.cuckoo.fapp.common.R;

@SuppressWarnings("CanBeFinal")
public final class ActivityLogViewerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialTextView textLog;

  private ActivityLogViewerBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView textLog) {
    this.rootView = rootView;
    this.textLog = textLog;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attaching happens
    // separately below. A true flag with a null parent therefore fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_log_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block holds the lookup; the code after it runs only when a lookup returns null.
    missingId: {
      id = R.id.text_log;
      MaterialTextView textLog = rootView.findViewById(id);
      if (textLog == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type fails here with a
      // ClassCastException rather than with the missing-view message.
      return new ActivityLogViewerBinding((ScrollView) rootView, textLog);
    }
    // getResourceName turns the numeric id into its full resource name so the message says which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
