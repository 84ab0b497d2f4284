/*
 * Binds the text login layout, a ConstraintLayout holding one button and two edit fields, to typed
 * public fields. The inflate overloads build the view tree and hand its root to bind. bind
 * resolves the three child ids in a fixed order and either returns a binding with every field set
 * or throws, naming the first id it could not find.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.common.R;

@SuppressWarnings("CanBeFinal")
public final class ActivityLoginTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnIp;

  @NonNull
  public final EditText edDk;

  @NonNull
  public final EditText edIp;

  private ActivityLoginTextBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnIp,
      @NonNull EditText edDk, @NonNull EditText edIp) {
    this.rootView = rootView;
    this.btnIp = btnIp;
    this.edDk = edDk;
    this.edIp = edIp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout attributes on the root that need a parent are not turned into layout
   * params, and nothing is attached.
   */
  @NonNull
  public static ActivityLoginTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the attach step below is the only place the root joins the
    // parent.
    View root = inflater.inflate(R.layout.activity_login_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in the order btn_ip, ed_dk, ed_ip. If both btn_ip and ed_ip were missing, id
    // would still hold btn_ip when the block is left, so only that name appears in the message.
    missingId: {
      id = R.id.btn_ip;
      Button btnIp = rootView.findViewById(id);
      if (btnIp == null) {
        break missingId;
      }

      id = R.id.ed_dk;
      EditText edDk = rootView.findViewById(id);
      if (edDk == null) {
        break missingId;
      }

      id = R.id.ed_ip;
      EditText edIp = rootView.findViewById(id);
      if (edIp == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must itself be a ConstraintLayout
      // or this cast throws.
      return new ActivityLoginTextBinding((ConstraintLayout) rootView, btnIp, edDk, edIp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
