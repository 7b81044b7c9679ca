/*
 * Gives typed access to a city row's name text. inflate builds the row from its layout and passes
 * it to bind, while bind alone wraps a row that was inflated elsewhere. A row without the name
 * text makes bind throw.
 */
package com.zennedor.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.recruit.R;

/**
 * Holds the views of one city row inside a letter group (R.layout.view_city_data_list).
 */
public final class ViewCityDataListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCityName;

  /**
   * Only reachable through bind, after tvCityName has been found.
   */
  private ViewCityDataListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCityName) {
    this.rootView = rootView;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCityDataListBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is returned with no parent, so a list or caller places it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCityDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the row itself as the root handed to bind. attachToParent
    // true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.view_city_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCityDataListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error below can name the missing view.
      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      return new ViewCityDataListBinding((ConstraintLayout) rootView, tvCityName);
    }
    // getResourceName turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
