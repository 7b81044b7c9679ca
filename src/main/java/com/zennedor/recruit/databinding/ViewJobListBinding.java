/*
 * Binds the view_job_list layout to typed fields: clContent is the root ConstraintLayout, and the
 * other nine fields are descendants of it, found by id. Callers either inflate the layout,
 * optionally attaching it to a parent, or pass an already inflated root to bind. Both routes end
 * in bind, which looks the children up in a fixed order and builds the instance only if none is
 * absent. When one is absent, bind throws and names the first missing id instead of returning a
 * partly filled binding.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Use the static factory methods to create instances of this class.
*/
public final class ViewJobListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the root to it directly.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clEnd;

  @NonNull
  public final ConstraintLayout clPg;

  /**
   * Typed as RoundedImageView from the image library, so a view with this id of another class
   * cannot be bound.
   */
  @NonNull
  public final RoundedImageView imgCover;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvJobName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView tvSubsidy;

  private ViewJobListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clEnd, @NonNull ConstraintLayout clPg,
      @NonNull RoundedImageView imgCover, @NonNull TextView tvCityName,
      @NonNull TextView tvCompanyName, @NonNull TextView tvJobName, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceType, @NonNull TextView tvSubsidy) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clEnd = clEnd;
    this.clPg = clPg;
    this.imgCover = imgCover;
    this.tvCityName = tvCityName;
    this.tvCompanyName = tvCompanyName;
    this.tvJobName = tvJobName;
    this.tvPrice = tvPrice;
    this.tvPriceType = tvPriceType;
    this.tvSubsidy = tvSubsidy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJobListBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and does not attach: the returned root is detached, and its XML layout
    // attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams here. Attaching is left to the branch below,
    // so the view is never added twice. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_job_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJobListBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block and reports the missing id below.
    int id;
    missingId: {
      // This step comes before any lookup, so a root of another type fails here with
      // ClassCastException before any id is checked.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.clEnd;
      ConstraintLayout clEnd = ViewBindings.findChildViewById(rootView, id);
      if (clEnd == null) {
        break missingId;
      }

      id = R.id.clPg;
      ConstraintLayout clPg = ViewBindings.findChildViewById(rootView, id);
      if (clPg == null) {
        break missingId;
      }

      id = R.id.imgCover;
      // The target type comes from the variable. If a view with this id has another class, the
      // cast throws ClassCastException rather than taking the missing-id path.
      RoundedImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvJobName;
      TextView tvJobName = ViewBindings.findChildViewById(rootView, id);
      if (tvJobName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceType;
      TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tvSubsidy;
      TextView tvSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsidy == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view, so every public field is non-null.
      return new ViewJobListBinding((ConstraintLayout) rootView, clContent, clEnd, clPg, imgCover,
          tvCityName, tvCompanyName, tvJobName, tvPrice, tvPriceType, tvSubsidy);
    }
    // For example, if tvPrice is absent, id equals R.id.tvPrice here and the message ends with its
    // resource name in package:id/tvPrice form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
