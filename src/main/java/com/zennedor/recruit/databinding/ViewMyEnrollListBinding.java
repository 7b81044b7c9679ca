/*
 * Binds the view_my_enroll_list layout, with a SwipeMenuLayout root, to typed fields. Inflation
 * with or without a parent leads into bind, which resolves each child by id in a fixed order. bind
 * fills the binding only when every lookup succeeds, and otherwise throws a NullPointerException
 * naming the first id not found. The swipe field is the root itself, not a child.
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
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * Use the static factory methods to create instances of this class.
*/
public final class ViewMyEnrollListBinding implements ViewBinding {
  /**
   * Kept as a SwipeMenuLayout so getRoot can return that type through the covariant override.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final TextView btnDel;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clEnd;

  @NonNull
  public final RoundedImageView imgCover;

  /**
   * Shares its object with rootView. bind assigns the root here, so no child lookup backs it.
   */
  @NonNull
  public final SwipeMenuLayout swipe;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvJobName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubsidy;

  private ViewMyEnrollListBinding(@NonNull SwipeMenuLayout rootView, @NonNull TextView btnDel,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clEnd,
      @NonNull RoundedImageView imgCover, @NonNull SwipeMenuLayout swipe,
      @NonNull TextView tvCompanyName, @NonNull TextView tvJobName, @NonNull TextView tvPrice,
      @NonNull TextView tvSubsidy) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.clContent = clContent;
    this.clEnd = clEnd;
    this.imgCover = imgCover;
    this.swipe = swipe;
    this.tvCompanyName = tvCompanyName;
    this.tvJobName = tvJobName;
    this.tvPrice = tvPrice;
    this.tvSubsidy = tvSubsidy;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyEnrollListBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a view with no parent and no attachment, so the root's XML layout attributes are not
    // applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyEnrollListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's LayoutParams. Adding to it happens in the
    // branch below, and a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.view_my_enroll_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyEnrollListBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block and reports the missing id below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the code after the block reports the right view
      // when this or a later check fails.
      id = R.id.btnDel;
      TextView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clEnd;
      ConstraintLayout clEnd = ViewBindings.findChildViewById(rootView, id);
      if (clEnd == null) {
        break missingId;
      }

      id = R.id.imgCover;
      RoundedImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // The cast runs only after btnDel, clContent, clEnd and imgCover were found. A root of
      // another type then throws ClassCastException, not the missing-id error.
      SwipeMenuLayout swipe = (SwipeMenuLayout) rootView;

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

      id = R.id.tvSubsidy;
      TextView tvSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsidy == null) {
        break missingId;
      }

      // Reached only once all eight lookups have succeeded, so every public field is non-null.
      return new ViewMyEnrollListBinding((SwipeMenuLayout) rootView, btnDel, clContent, clEnd,
          imgCover, swipe, tvCompanyName, tvJobName, tvPrice, tvSubsidy);
    }
    // For example, if clEnd and tvPrice are both absent, the message names clEnd, because lookups
    // stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
