/*
 * Holds typed references to the views of the fragment_tab_mail layout, whose root is a FrameLayout
 * holding a toolbar, a SmartRefreshLayout, a RecyclerView, a TextView and an inner FrameLayout.
 * inflate builds the tree and passes its root to bind. bind resolves the five child ids in order
 * and throws with the resource name of the first missing one, so a returned binding has every
 * field set.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

public final class FragmentTabMailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Also a FrameLayout, but found by the tab_mail_fragment_cl id, so it is a different object from
   * rootView unless the root itself carries that id.
   */
  @NonNull
  public final FrameLayout tabMailFragmentCl;

  @NonNull
  public final RecyclerView tabMailItemBtnRecycler;

  @NonNull
  public final SmartRefreshLayout tabMailRefresh;

  @NonNull
  public final TextView tabMailText;

  @NonNull
  public final ZTKYToolBar tabMailToolbar;

  private FragmentTabMailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tabMailFragmentCl, @NonNull RecyclerView tabMailItemBtnRecycler,
      @NonNull SmartRefreshLayout tabMailRefresh, @NonNull TextView tabMailText,
      @NonNull ZTKYToolBar tabMailToolbar) {
    this.rootView = rootView;
    this.tabMailFragmentCl = tabMailFragmentCl;
    this.tabMailItemBtnRecycler = tabMailItemBtnRecycler;
    this.tabMailRefresh = tabMailRefresh;
    this.tabMailText = tabMailText;
    this.tabMailToolbar = tabMailToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent, so no container supplies its layout parameters; the three-argument
    // form supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflated root is returned; a non-null parent only supplies
    // layout parameters, and attaching happens below if asked.
    View root = inflater.inflate(R.layout.fragment_tab_mail, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced only on this
    // branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.tab_mail_fragment_cl;
      FrameLayout tabMailFragmentCl = rootView.findViewById(id);
      if (tabMailFragmentCl == null) {
        break missingId;
      }

      id = R.id.tab_mail_item_btn_recycler;
      RecyclerView tabMailItemBtnRecycler = rootView.findViewById(id);
      if (tabMailItemBtnRecycler == null) {
        break missingId;
      }

      // The view under tab_mail_refresh must be a SmartRefreshLayout or a subclass, or the
      // assignment throws ClassCastException instead of reaching the missing-view path.
      id = R.id.tab_mail_refresh;
      SmartRefreshLayout tabMailRefresh = rootView.findViewById(id);
      if (tabMailRefresh == null) {
        break missingId;
      }

      id = R.id.tab_mail_text;
      TextView tabMailText = rootView.findViewById(id);
      if (tabMailText == null) {
        break missingId;
      }

      id = R.id.tab_mail_toolbar;
      ZTKYToolBar tabMailToolbar = rootView.findViewById(id);
      if (tabMailToolbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five lookups, so a root of another type
      // passes them and then fails here with ClassCastException.
      return new FragmentTabMailBinding((FrameLayout) rootView, tabMailFragmentCl,
          tabMailItemBtnRecycler, tabMailRefresh, tabMailText, tabMailToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
