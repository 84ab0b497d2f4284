/*
 * Looks up the twelve referenced views of the workbench recommend layout and holds them in final
 * fields beside its ConstraintLayout root. Both inflate overloads build the tree from
 * R.layout.fragment_workbench_recommend, optionally attach it, and end in bind. bind checks each
 * id in turn and either returns a fully filled binding or throws, naming the first id it could not
 * find. A caller therefore never receives a binding with a null view.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.superluo.textbannerlibrary.TextBannerView;
import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZBanner;

public final class FragmentWorkbenchRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as plain View, as are workbenchRecommendBack and
   * workbenchRecommendMenuIcon, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View workbenchBannerLayout;

  @NonNull
  public final ZBanner workbenchImgBanner;

  @NonNull
  public final ImageView workbenchNewsIcon1;

  @NonNull
  public final ImageView workbenchNewsIcon2;

  @NonNull
  public final TextView workbenchNewsTip1;

  @NonNull
  public final View workbenchRecommendBack;

  @NonNull
  public final ImageView workbenchRecommendHotAppIcon;

  @NonNull
  public final View workbenchRecommendMenuIcon;

  @NonNull
  public final LinearLayout workbenchRecommendMenuLayout;

  @NonNull
  public final RecyclerView workbenchRecommendMenuRecycler;

  @NonNull
  public final TextView workbenchRecommendMenuTip;

  @NonNull
  public final TextBannerView workbenchTextBanner;

  private FragmentWorkbenchRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull View workbenchBannerLayout, @NonNull ZBanner workbenchImgBanner,
      @NonNull ImageView workbenchNewsIcon1, @NonNull ImageView workbenchNewsIcon2,
      @NonNull TextView workbenchNewsTip1, @NonNull View workbenchRecommendBack,
      @NonNull ImageView workbenchRecommendHotAppIcon, @NonNull View workbenchRecommendMenuIcon,
      @NonNull LinearLayout workbenchRecommendMenuLayout,
      @NonNull RecyclerView workbenchRecommendMenuRecycler,
      @NonNull TextView workbenchRecommendMenuTip, @NonNull TextBannerView workbenchTextBanner) {
    this.rootView = rootView;
    this.workbenchBannerLayout = workbenchBannerLayout;
    this.workbenchImgBanner = workbenchImgBanner;
    this.workbenchNewsIcon1 = workbenchNewsIcon1;
    this.workbenchNewsIcon2 = workbenchNewsIcon2;
    this.workbenchNewsTip1 = workbenchNewsTip1;
    this.workbenchRecommendBack = workbenchRecommendBack;
    this.workbenchRecommendHotAppIcon = workbenchRecommendHotAppIcon;
    this.workbenchRecommendMenuIcon = workbenchRecommendMenuIcon;
    this.workbenchRecommendMenuLayout = workbenchRecommendMenuLayout;
    this.workbenchRecommendMenuRecycler = workbenchRecommendMenuRecycler;
    this.workbenchRecommendMenuTip = workbenchRecommendMenuTip;
    this.workbenchTextBanner = workbenchTextBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkbenchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, addView attaches the
    // root instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_workbench_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkbenchRecommendBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step sets id before its lookup and breaks out of this block on null. The lookups
    // therefore run in field order and stop at the first miss.
    missingId: {
      id = R.id.workbench_banner_layout;
      // findViewById searches rootView and all of its descendants, so a view with this id anywhere
      // in the tree passes the check.
      View workbenchBannerLayout = rootView.findViewById(id);
      if (workbenchBannerLayout == null) {
        break missingId;
      }

      id = R.id.workbench_img_banner;
      // The target type is taken from the variable's type. A view with this id but of another
      // class fails with ClassCastException rather than the missing-id error.
      ZBanner workbenchImgBanner = rootView.findViewById(id);
      if (workbenchImgBanner == null) {
        break missingId;
      }

      id = R.id.workbench_news_icon1;
      ImageView workbenchNewsIcon1 = rootView.findViewById(id);
      if (workbenchNewsIcon1 == null) {
        break missingId;
      }

      id = R.id.workbench_news_icon2;
      ImageView workbenchNewsIcon2 = rootView.findViewById(id);
      if (workbenchNewsIcon2 == null) {
        break missingId;
      }

      id = R.id.workbench_news_tip1;
      TextView workbenchNewsTip1 = rootView.findViewById(id);
      if (workbenchNewsTip1 == null) {
        break missingId;
      }

      id = R.id.workbench_recommend_back;
      View workbenchRecommendBack = rootView.findViewById(id);
      if (workbenchRecommendBack == null) {
        break missingId;
      }

      id = R.id.workbench_recommend_hot_app_icon;
      ImageView workbenchRecommendHotAppIcon = rootView.findViewById(id);
      if (workbenchRecommendHotAppIcon == null) {
        break missingId;
      }

      id = R.id.workbench_recommend_menu_icon;
      View workbenchRecommendMenuIcon = rootView.findViewById(id);
      if (workbenchRecommendMenuIcon == null) {
        break missingId;
      }

      id = R.id.workbench_recommend_menu_layout;
      LinearLayout workbenchRecommendMenuLayout = rootView.findViewById(id);
      if (workbenchRecommendMenuLayout == null) {
        break missingId;
      }

      id = R.id.workbench_recommend_menu_recycler;
      RecyclerView workbenchRecommendMenuRecycler = rootView.findViewById(id);
      if (workbenchRecommendMenuRecycler == null) {
        break missingId;
      }

      id = R.id.workbench_recommend_menu_tip;
      TextView workbenchRecommendMenuTip = rootView.findViewById(id);
      if (workbenchRecommendMenuTip == null) {
        break missingId;
      }

      id = R.id.workbench_text_banner;
      TextBannerView workbenchTextBanner = rootView.findViewById(id);
      if (workbenchTextBanner == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new FragmentWorkbenchRecommendBinding((ConstraintLayout) rootView,
          workbenchBannerLayout, workbenchImgBanner, workbenchNewsIcon1, workbenchNewsIcon2,
          workbenchNewsTip1, workbenchRecommendBack, workbenchRecommendHotAppIcon,
          workbenchRecommendMenuIcon, workbenchRecommendMenuLayout, workbenchRecommendMenuRecycler,
          workbenchRecommendMenuTip, workbenchTextBanner);
    }
    // Turns the failing id into its resource name for the message. For example, a layout that has
    // every earlier view but lacks workbench_news_icon2 reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends here with NullPointerException, and no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
