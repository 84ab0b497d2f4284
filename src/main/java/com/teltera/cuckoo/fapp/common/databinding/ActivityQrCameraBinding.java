/*
 * Holds typed references to the QR camera screen's views: a PreviewView, a zxing ViewfinderView, a
 * custom toolbar, an image button, and album and flashlight controls inside LinearLayoutCompat
 * containers. inflate builds the layout and passes its root to bind. bind resolves ten child ids
 * one after another and calls the private constructor only when every lookup succeeds, so no
 * public field is ever null.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.king.zxing.ViewfinderView;
import com.teltera.cuckoo.fapp.common.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

@SuppressWarnings("CanBeFinal")
public final class ActivityQrCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView albumIv;

  @NonNull
  public final LinearLayoutCompat albumLayout;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final ImageButton btnKs;

  @NonNull
  public final AppCompatImageView flashLightIv;

  @NonNull
  public final LinearLayoutCompat flashLightLayout;

  @NonNull
  public final TextView flashLightTv;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ZTKYToolBar qrTitleToolbar;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityQrCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView albumIv, @NonNull LinearLayoutCompat albumLayout,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull ImageButton btnKs,
      @NonNull AppCompatImageView flashLightIv, @NonNull LinearLayoutCompat flashLightLayout,
      @NonNull TextView flashLightTv, @NonNull PreviewView previewView,
      @NonNull ZTKYToolBar qrTitleToolbar, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.albumIv = albumIv;
    this.albumLayout = albumLayout;
    this.bottomLayout = bottomLayout;
    this.btnKs = btnKs;
    this.flashLightIv = flashLightIv;
    this.flashLightLayout = flashLightLayout;
    this.flashLightTv = flashLightTv;
    this.previewView = previewView;
    this.qrTitleToolbar = qrTitleToolbar;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's parent-dependent layout attributes are not resolved into layout
   * params, and the view is not attached anywhere.
   */
  @NonNull
  public static ActivityQrCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is a separate step, and a null parent
    // with a true flag throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_qr_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null. For example, if flashLightTv and
    // viewfinderView were both absent, id holds R.id.flashLightTv when the block is left, so the
    // message names only that one.
    missingId: {
      id = R.id.albumIv;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth in the layout, not only directly under the root.
      AppCompatImageView albumIv = rootView.findViewById(id);
      if (albumIv == null) {
        break missingId;
      }

      id = R.id.albumLayout;
      LinearLayoutCompat albumLayout = rootView.findViewById(id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayoutCompat bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_ks;
      // Assigning the result to a typed local inserts a cast, so a view of a different class under
      // btn_ks throws a ClassCastException here rather than being reported as missing.
      ImageButton btnKs = rootView.findViewById(id);
      if (btnKs == null) {
        break missingId;
      }

      id = R.id.flashLightIv;
      AppCompatImageView flashLightIv = rootView.findViewById(id);
      if (flashLightIv == null) {
        break missingId;
      }

      id = R.id.flashLightLayout;
      LinearLayoutCompat flashLightLayout = rootView.findViewById(id);
      if (flashLightLayout == null) {
        break missingId;
      }

      id = R.id.flashLightTv;
      TextView flashLightTv = rootView.findViewById(id);
      if (flashLightTv == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.qr_title_toolbar;
      ZTKYToolBar qrTitleToolbar = rootView.findViewById(id);
      if (qrTitleToolbar == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Runs only after all ten views are found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityQrCameraBinding((ConstraintLayout) rootView, albumIv, albumLayout,
          bottomLayout, btnKs, flashLightIv, flashLightLayout, flashLightTv, previewView,
          qrTitleToolbar, viewfinderView);
    }
    // Converts the id of the first failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
