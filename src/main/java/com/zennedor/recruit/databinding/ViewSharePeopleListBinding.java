/*
 * Binds the view_share_people_list layout to typed fields for a RoundedImageView and two TextViews
 * under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up the three
 * children by id in order and throws naming the first one absent, so a returned binding always has
 * all of them.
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
public final class ViewSharePeopleListBinding implements ViewBinding {
  /**
   * Unlike the other fields, the root has no public field of its own and is reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ViewSharePeopleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgHead, @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSharePeopleListBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached. With no parent, its root's XML layout attributes are not
    // applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSharePeopleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the LayoutParams here. Attaching is done below, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_share_people_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSharePeopleListBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block and reports the missing id below.
    int id;
    missingId: {
      // The lookup searches only the root's descendants, so the root itself never matches this id.
      id = R.id.imgHead;
      RoundedImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast only now. A root that is not a ConstraintLayout throws
      // ClassCastException, but only after imgHead, tvName and tvPrice were all found.
      return new ViewSharePeopleListBinding((ConstraintLayout) rootView, imgHead, tvName, tvPrice);
    }
    // For example, if imgHead is absent, id still equals R.id.imgHead and the message names it,
    // whatever the state of the other two views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
