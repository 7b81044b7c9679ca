/*
 * Wraps an inflated choice row so callers reach its container, check image and name text through
 * typed fields. Either inflate builds the row and hands it to bind, or bind takes a row that
 * already exists. bind looks up each required child in turn and throws on the first one absent.
 */
package com.zennedor.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.recruit.R;

/**
 * Holds the views of one choice row with a check mark (R.layout.view_city_check_list), used by the
 * city and job popups.
 */
public final class ViewCityCheckListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView tvCityName;

  /**
   * Private, so instances come only from bind, which has already found every child; no field is
   * ever null.
   */
  private ViewCityCheckListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView imgStatus,
      @NonNull TextView tvCityName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.imgStatus = imgStatus;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCityCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCityCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated unattached so bind receives the row's own root. When
    // attachToParent is true, parent must be non-null because the row is added to it here.
    View root = inflater.inflate(R.layout.view_city_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCityCheckListBinding bind(@NonNull View rootView) {
    // id keeps the child being sought, so a miss reports that one. For example, if clContent is
    // found but imgStatus is not, the message names imgStatus.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewCityCheckListBinding((ConstraintLayout) rootView, clContent, imgStatus,
          tvCityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
