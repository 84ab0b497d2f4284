/*
 * Gives typed access to the activity_more_news layout: a toolbar, a SmartRefreshLayout and a
 * RecyclerView under a ConstraintLayout root. inflate builds the view tree and passes its root to
 * bind. bind resolves the three ids in a fixed order and either returns a binding holding all of
 * them or throws a NullPointerException naming the first id it could not find.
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

public final class ActivityMoreNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView moreNewsRecycler;

  @NonNull
  public final SmartRefreshLayout moreNewsRefresh;

  @NonNull
  public final ZTKYToolBar moreNewsToolbar;

  private ActivityMoreNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView moreNewsRecycler, @NonNull SmartRefreshLayout moreNewsRefresh,
      @NonNull ZTKYToolBar moreNewsToolbar) {
    this.rootView = rootView;
    this.moreNewsRecycler = moreNewsRecycler;
    this.moreNewsRefresh = moreNewsRefresh;
    this.moreNewsToolbar = moreNewsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, since attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_more_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreNewsBinding bind(@NonNull View rootView) {
    // Leaving the block early means id names the first view that was not found.
    int id;
    // Lookups run in the order recycler, refresh, toolbar. If both the refresh layout and the
    // toolbar are missing, the message names only the refresh layout, because the block is left at
    // the first null.
    missingId: {
      id = R.id.more_news_recycler;
      RecyclerView moreNewsRecycler = rootView.findViewById(id);
      if (moreNewsRecycler == null) {
        break missingId;
      }

      id = R.id.more_news_refresh;
      SmartRefreshLayout moreNewsRefresh = rootView.findViewById(id);
      if (moreNewsRefresh == null) {
        break missingId;
      }

      id = R.id.more_news_toolbar;
      ZTKYToolBar moreNewsToolbar = rootView.findViewById(id);
      if (moreNewsToolbar == null) {
        break missingId;
      }

      return new ActivityMoreNewsBinding((ConstraintLayout) rootView, moreNewsRecycler,
          moreNewsRefresh, moreNewsToolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
