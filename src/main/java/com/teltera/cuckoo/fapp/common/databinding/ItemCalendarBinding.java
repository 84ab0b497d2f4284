/*
 * Inflates or binds the item_calendar layout, exposing its LinearLayout root and two TextViews
 * found by ID. One field, lyTitleBg, is not looked up at all: it is the root itself. The binding
 * therefore holds the same LinearLayout twice, once as rootView and once as lyTitleBg. bind throws
 * NullPointerException naming tv_day or tv_lunar_day if either is absent.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.common.R;

public final class ItemCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot, not to a separate child.
   */
  @NonNull
  public final LinearLayout lyTitleBg;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvLunarDay;

  private ItemCalendarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyTitleBg,
      @NonNull TextView tvDay, @NonNull TextView tvLunarDay) {
    this.rootView = rootView;
    this.lyTitleBg = lyTitleBg;
    this.tvDay = tvDay;
    this.tvLunarDay = tvLunarDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any child is searched. id is not set here because this step never takes the
      // missing-view path.
      LinearLayout lyTitleBg = (LinearLayout) rootView;

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_lunar_day;
      TextView tvLunarDay = rootView.findViewById(id);
      if (tvLunarDay == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as lyTitleBg.
      return new ItemCalendarBinding((LinearLayout) rootView, lyTitleBg, tvDay, tvLunarDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
