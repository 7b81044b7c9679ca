/*
 * Gives typed access to a letter group's index text and nested city list. inflate builds the group
 * and passes it to bind, or bind wraps an existing view. The list is checked first and the letter
 * second, and the first missing child ends bind with an exception.
 */
package com.zennedor.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.recruit.R;

/**
 * Holds the views of one letter group (R.layout.view_city_list): its letter and the list of its
 * cities.
 */
public final class ViewCityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCityData;

  @NonNull
  public final TextView tvIndex;

  /**
   * Private; bind creates it only after both children have been found.
   */
  private ViewCityListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvCityData,
      @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.rvCityData = rvCityData;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCityListBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards, so bind always gets the group's root
    // rather than the parent. This step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCityListBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so if rvCityData is found but tvIndex is not, the message
    // names tvIndex.
    int id;
    missingId: {
      id = R.id.rvCityData;
      RecyclerView rvCityData = ViewBindings.findChildViewById(rootView, id);
      if (rvCityData == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ViewCityListBinding((ConstraintLayout) rootView, rvCityData, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
