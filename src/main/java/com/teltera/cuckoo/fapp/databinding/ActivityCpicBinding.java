/*
 * Holds typed references to the views of the activity_cpic layout: three item rows with their
 * images and buttons, plus a toolbar. Either inflate overload creates the layout and hands its
 * root to bind, which looks up every required view by ID and only then builds the holder. A caller
 * that already has an inflated view can call bind directly. All fields are final and set once in
 * the private constructor, so an instance never holds a partly bound layout. getRoot returns the
 * same view that bind received.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

public final class ActivityCpicBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ciboButton1;

  @NonNull
  public final Button ciboButton2;

  @NonNull
  public final Button ciboButton3Item1;

  @NonNull
  public final Button ciboButton3Item2;

  @NonNull
  public final Button ciboButton3Item3;

  @NonNull
  public final ImageView ciboImage1;

  @NonNull
  public final ImageView ciboImage2;

  @NonNull
  public final ImageView ciboImage3;

  @NonNull
  public final ConstraintLayout ciboItem1;

  @NonNull
  public final ConstraintLayout ciboItem2;

  @NonNull
  public final ConstraintLayout ciboItem3;

  @NonNull
  public final ZTKYToolBar cpicToolbar;

  /**
   * Private, so instances only come from bind, after every view has been found non-null.
   */
  private ActivityCpicBinding(@NonNull ConstraintLayout rootView, @NonNull Button ciboButton1,
      @NonNull Button ciboButton2, @NonNull Button ciboButton3Item1,
      @NonNull Button ciboButton3Item2, @NonNull Button ciboButton3Item3,
      @NonNull ImageView ciboImage1, @NonNull ImageView ciboImage2, @NonNull ImageView ciboImage3,
      @NonNull ConstraintLayout ciboItem1, @NonNull ConstraintLayout ciboItem2,
      @NonNull ConstraintLayout ciboItem3, @NonNull ZTKYToolBar cpicToolbar) {
    this.rootView = rootView;
    this.ciboButton1 = ciboButton1;
    this.ciboButton2 = ciboButton2;
    this.ciboButton3Item1 = ciboButton3Item1;
    this.ciboButton3Item2 = ciboButton3Item2;
    this.ciboButton3Item3 = ciboButton3Item3;
    this.ciboImage1 = ciboImage1;
    this.ciboImage2 = ciboImage2;
    this.ciboImage3 = ciboImage3;
    this.ciboItem1 = ciboItem1;
    this.ciboItem2 = ciboItem2;
    this.ciboItem3 = ciboItem3;
    this.cpicToolbar = cpicToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCpicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from, so the root's layout_
    // attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attachment it would return the parent
    // instead of the layout root, and bind needs the root. A parent, when given, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_cpic, parent, false);
    // When this is true, parent must be non-null; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpicBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so when a lookup returns null and the block is left,
    // it names exactly the view that was missing.
    int id;
    // Breaking out of this labeled block skips construction and falls through to the exception
    // below. The only normal exit is the return at its end.
    missingId: {
      id = R.id.cibo_button1;
      // findViewById searches rootView and its descendants. The cast throws a ClassCastException
      // if a view with this ID exists but is not a Button.
      Button ciboButton1 = (Button) rootView.findViewById(id);
      if (ciboButton1 == null) {
        break missingId;
      }

      id = R.id.cibo_button2;
      Button ciboButton2 = (Button) rootView.findViewById(id);
      if (ciboButton2 == null) {
        break missingId;
      }

      id = R.id.cibo_button3_item1;
      Button ciboButton3Item1 = (Button) rootView.findViewById(id);
      if (ciboButton3Item1 == null) {
        break missingId;
      }

      id = R.id.cibo_button3_item2;
      Button ciboButton3Item2 = (Button) rootView.findViewById(id);
      if (ciboButton3Item2 == null) {
        break missingId;
      }

      id = R.id.cibo_button3_item3;
      Button ciboButton3Item3 = (Button) rootView.findViewById(id);
      if (ciboButton3Item3 == null) {
        break missingId;
      }

      id = R.id.cibo_image1;
      ImageView ciboImage1 = (ImageView) rootView.findViewById(id);
      if (ciboImage1 == null) {
        break missingId;
      }

      id = R.id.cibo_image2;
      ImageView ciboImage2 = (ImageView) rootView.findViewById(id);
      if (ciboImage2 == null) {
        break missingId;
      }

      id = R.id.cibo_image3;
      ImageView ciboImage3 = (ImageView) rootView.findViewById(id);
      if (ciboImage3 == null) {
        break missingId;
      }

      id = R.id.cibo_item1;
      ConstraintLayout ciboItem1 = (ConstraintLayout) rootView.findViewById(id);
      if (ciboItem1 == null) {
        break missingId;
      }

      id = R.id.cibo_item2;
      ConstraintLayout ciboItem2 = (ConstraintLayout) rootView.findViewById(id);
      if (ciboItem2 == null) {
        break missingId;
      }

      id = R.id.cibo_item3;
      ConstraintLayout ciboItem3 = (ConstraintLayout) rootView.findViewById(id);
      if (ciboItem3 == null) {
        break missingId;
      }

      id = R.id.cpic_toolbar;
      ZTKYToolBar cpicToolbar = (ZTKYToolBar) rootView.findViewById(id);
      if (cpicToolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new ActivityCpicBinding((ConstraintLayout) rootView, ciboButton1, ciboButton2,
          ciboButton3Item1, ciboButton3Item2, ciboButton3Item3, ciboImage1, ciboImage2, ciboImage3,
          ciboItem1, ciboItem2, ciboItem3, cpicToolbar);
    }
    // getResourceName gives the full name in package:type/entry form. For example, a missing
    // cibo_button1 yields a name ending in "id/cibo_button1", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so if several views are missing, only the first one in that
    // order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
