/*
 * Binds the view_image_list layout: a LinearLayout root that also serves as linImg, a frame, a
 * close image, a rounded cover image and a count text. bind checks flImg, imgClose, imgCover and
 * tvNum in that order and throws NullPointerException naming the first one missing. linImg is
 * taken from the root and never looked up.
 */
package com.zennedor.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewImageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flImg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RoundedImageView imgCover;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout linImg;

  @NonNull
  public final TextView tvNum;

  private ViewImageListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flImg,
      @NonNull ImageView imgClose, @NonNull RoundedImageView imgCover, @NonNull LinearLayout linImg,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.flImg = flImg;
    this.imgClose = imgClose;
    this.imgCover = imgCover;
    this.linImg = linImg;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate paths, the parent only provides layout params. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageListBinding bind(@NonNull View rootView) {
    // Look up each child view; on the first missing one, break out and report its ID.
    int id;
    missingId: {
      id = R.id.flImg;
      FrameLayout flImg = ViewBindings.findChildViewById(rootView, id);
      if (flImg == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgCover;
      // The view found under this ID must be a RoundedImageView, or the assignment throws
      // ClassCastException.
      RoundedImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // Taken from the root without a check. If the root is not a LinearLayout, this cast throws
      // ClassCastException, and only after the three lookups above have succeeded.
      LinearLayout linImg = (LinearLayout) rootView;

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ViewImageListBinding((LinearLayout) rootView, flImg, imgClose, imgCover, linImg,
          tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
