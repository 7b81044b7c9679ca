/*
 * Binds the view_mine_fun_list layout to typed fields. clContent here is a descendant found by id,
 * not the root itself. Inflation with or without a parent leads into bind. bind checks seven ids
 * in order and either returns a fully populated binding or throws a NullPointerException that
 * names the first id it could not find.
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
 * Use the static factory methods to create instances of this class.
*/
public final class ViewMineFunListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike rootView, this view is found by id below the root, so the two are separate views.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so vSplit and vSplit2 expose only the base View API to callers.
   */
  @NonNull
  public final View vSplit;

  @NonNull
  public final View vSplit2;

  private ViewMineFunListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView imgLogo, @NonNull ImageView imgRight,
      @NonNull TextView tvInfo, @NonNull TextView tvName, @NonNull View vSplit,
      @NonNull View vSplit2) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.imgLogo = imgLogo;
    this.imgRight = imgRight;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.vSplit = vSplit;
    this.vSplit2 = vSplit2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMineFunListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view whose root gets no LayoutParams from its XML layout attributes,
    // because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMineFunListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root LayoutParams suited to it, and false keeps the adding to the
    // branch below. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_mine_fun_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineFunListBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block and reports the missing id below.
    int id;
    missingId: {
      // The lookup searches only below rootView, so a root that itself carries this id does not
      // satisfy it.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vSplit;
      // Any View subclass satisfies this lookup, so only a missing id can stop it.
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      id = R.id.vSplit2;
      View vSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit2 == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed, so a root of the wrong type
      // is reported only when no id is missing.
      return new ViewMineFunListBinding((ConstraintLayout) rootView, clContent, imgLogo, imgRight,
          tvInfo, tvName, vSplit, vSplit2);
    }
    // For example, with imgRight absent, id was last set to R.id.imgRight, so the message names
    // it, even if tvInfo or tvName are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
