/*
 * Binds the view_bill_list view tree: a ConstraintLayout root and three TextViews. The
 * three-argument inflate lets a caller pass a container for layout params without attaching.
 * Either overload finishes in bind, which finds the TextViews by id and builds the binding only
 * when all three exist.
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
 * Holds the views of one bill row (R.layout.view_bill_list). Bind throws before construction if
 * any view is missing, so no field is ever null.
 */
public final class ViewBillListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvType;

  private ViewBillListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCreate,
      @NonNull TextView tvPrice, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvCreate = tvCreate;
    this.tvPrice = tvPrice;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBillListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. addView does it afterwards and needs parent non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_bill_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBillListBinding bind(@NonNull View rootView) {
    int id;
    // Checks tvCreate, tvPrice and tvType in order, storing each id before its search. A break
    // keeps the first failing id, so a missing tvPrice is reported even when tvType is missing
    // too.
    missingId: {
      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // All three TextViews were found; the cast requires the root to be a ConstraintLayout.
      return new ViewBillListBinding((ConstraintLayout) rootView, tvCreate, tvPrice, tvType);
    }
    // Only reached through a break; the failing id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
