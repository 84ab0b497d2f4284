/*
 * Binds activity_login_history, giving typed access to a RecyclerView, a SmartRefreshLayout and
 * the toolbar. inflate builds the tree, attaches it on request, and hands its root to bind. bind
 * resolves the three views in order and throws a NullPointerException naming the first absent one.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

public final class ActivityLoginHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView loginHistoryRecycler;

  /**
   * Cast to SmartRefreshLayout in bind, so a view of another class with this ID fails there.
   */
  @NonNull
  public final SmartRefreshLayout loginHistoryRefresh;

  @NonNull
  public final ZTKYToolBar loginHistoryToolbar;

  private ActivityLoginHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView loginHistoryRecycler, @NonNull SmartRefreshLayout loginHistoryRefresh,
      @NonNull ZTKYToolBar loginHistoryToolbar) {
    this.rootView = rootView;
    this.loginHistoryRecycler = loginHistoryRecycler;
    this.loginHistoryRefresh = loginHistoryRefresh;
    this.loginHistoryToolbar = loginHistoryToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_login_history, parent, false);
    // With this flag set, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_history_recycler;
      // Looked up first, so it is the one reported if absent, even when the other two are also
      // missing.
      RecyclerView loginHistoryRecycler = (RecyclerView) rootView.findViewById(id);
      if (loginHistoryRecycler == null) {
        break missingId;
      }

      id = R.id.login_history_refresh;
      SmartRefreshLayout loginHistoryRefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (loginHistoryRefresh == null) {
        break missingId;
      }

      id = R.id.login_history_toolbar;
      ZTKYToolBar loginHistoryToolbar = (ZTKYToolBar) rootView.findViewById(id);
      if (loginHistoryToolbar == null) {
        break missingId;
      }

      // Needs the root itself to be a ConstraintLayout; otherwise the cast throws a
      // ClassCastException.
      return new ActivityLoginHistoryBinding((ConstraintLayout) rootView, loginHistoryRecycler,
          loginHistoryRefresh, loginHistoryToolbar);
    }
    // Turns the failed ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
