/*
 * Binds the view_salary_list layout to typed fields. clContent is the root ConstraintLayout
 * itself, and cl1, tvJobType and tvinfo are descendants found by id. Both inflate overloads end in
 * bind, which either builds the binding or throws naming the first missing id.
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
 * Use the static factory methods to create instances of this class.
*/
public final class ViewSalaryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  /**
   * Holds the same object as rootView, because bind assigns the root here without a lookup.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvJobType;

  @NonNull
  public final TextView tvinfo;

  private ViewSalaryListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvJobType, @NonNull TextView tvinfo) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.clContent = clContent;
    this.tvJobType = tvJobType;
    this.tvinfo = tvinfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSalaryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without a parent, so its root has no LayoutParams from its XML
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSalaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent yields fitting LayoutParams, while false here means the view is added at most
    // once, below. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_salary_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSalaryListBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block and reports the missing id below.
    int id;
    missingId: {
      // The lookup searches below the root, so cl1 is always a different view from rootView and
      // clContent.
      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      // No id is set for this step. A root that is not a ConstraintLayout throws
      // ClassCastException, and only after cl1 was found.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.tvJobType;
      TextView tvJobType = ViewBindings.findChildViewById(rootView, id);
      if (tvJobType == null) {
        break missingId;
      }

      id = R.id.tvinfo;
      TextView tvinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvinfo == null) {
        break missingId;
      }

      return new ViewSalaryListBinding((ConstraintLayout) rootView, cl1, clContent, tvJobType,
          tvinfo);
    }
    // id holds the last id tried. For example, with tvJobType missing, the message names tvJobType
    // even if tvinfo is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
