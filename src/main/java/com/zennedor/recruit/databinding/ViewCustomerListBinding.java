/*
 * Gives typed access to the views of the view_customer_list layout, so callers need no lookups of
 * their own. Both inflate overloads end in bind. bind resolves each required child by id and
 * builds an instance only when every lookup succeeds; otherwise it throws and names the first
 * missing id. The root ConstraintLayout also serves as clContent, so both fields hold the same
 * object.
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
public final class ViewCustomerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSure;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here rather than a
   * looked-up child.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvNumber;

  private ViewCustomerListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSure,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvIntro, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.clContent = clContent;
    this.tvIntro = tvIntro;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the result is detached, and the root's XML layout attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's LayoutParams for that parent, while false
    // here means the view is added at most once, in the branch below. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_customer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomerListBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block and reports the missing id below.
    int id;
    missingId: {
      id = R.id.btnSure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.btnSure. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-id error.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Reached only after btnSure, tvIntro and tvNumber were all found, so every public field is
      // non-null.
      return new ViewCustomerListBinding((ConstraintLayout) rootView, btnSure, clContent, tvIntro,
          tvNumber);
    }
    // id holds the last id tried. For example, if btnSure and tvNumber are both absent, the
    // message names btnSure, because it comes first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
