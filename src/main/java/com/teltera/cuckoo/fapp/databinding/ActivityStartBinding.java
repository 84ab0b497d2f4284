package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;

import java.util.Objects;

/**
 * A view binding class for the layout R.layout.activity_start
 * Provides direct access to your views and to the ConstraintLayout root view.
 * This Binding class can be retrieved with the ActivityStartBinding.inflate method.
 */
public final class ActivityStartBinding implements ViewBinding {
  /**
   * The only field, because this layout exposes no child views, so bind() does no lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityStartBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException whose message is "rootView". A root that is not a
    // ConstraintLayout then throws ClassCastException on the cast.
    Objects.requireNonNull(rootView, "rootView");

    return new ActivityStartBinding((ConstraintLayout) rootView);
  }
}
