/*
 * Wraps one row built from the view_bank_list layout: nine child views under a ConstraintLayout
 * root, including a CheckBox, two ImageViews, a LinearLayout and four TextViews. Inflate, with or
 * without a parent, inflates detached and then calls bind. Bind can also be called directly on a
 * row view inflated elsewhere. Each successful bind returns a new binding object whose final
 * fields point at the views of that one root.
 */
package com.zennedor.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.recruit.R;

/**
 * Holds the views of one bank card row (R.layout.view_bank_list). Bind throws before construction
 * if any view is missing, so no field is ever null.
 */
public final class ViewBankListBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ConstraintLayout, the same object passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as CheckBox, so a view with this id of any other CompoundButton type fails the cast
   * in bind.
   */
  @NonNull
  public final CheckBox cbStatus;

  /**
   * A ConstraintLayout inside the root and distinct from rootView. The lookup searches only
   * children, so the root's own id can never satisfy it.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final LinearLayout linEdit;

  @NonNull
  public final TextView tvBankInfo;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvUsername;

  /**
   * Reached only from bind after all nine lookups succeed, with arguments in lookup order.
   */
  private ViewBankListBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbStatus,
      @NonNull ConstraintLayout clContent, @NonNull ImageView imgDel, @NonNull ImageView imgEdit,
      @NonNull LinearLayout linEdit, @NonNull TextView tvBankInfo, @NonNull TextView tvBankName,
      @NonNull TextView tvCardNo, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.cbStatus = cbStatus;
    this.clContent = clContent;
    this.imgDel = imgDel;
    this.imgEdit = imgEdit;
    this.linEdit = linEdit;
    this.tvBankInfo = tvBankInfo;
    this.tvBankName = tvBankName;
    this.tvCardNo = tvCardNo;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBankListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes produce no layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout params. Attaching happens separately,
    // and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_bank_list, parent, false);
    // Parent is used only when attaching, so a null parent with attachToParent false is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBankListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view, so the first missing view in
    // this order is the one reported.
    missingId: {
      id = R.id.cbStatus;
      // The generic result is cast to CheckBox on assignment, and a missing view leaves id at
      // R.id.cbStatus for the error path.
      CheckBox cbStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbStatus == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.imgDel;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      // linEdit is checked after both images, so a row missing imgEdit and linEdit reports
      // imgEdit.
      id = R.id.linEdit;
      LinearLayout linEdit = ViewBindings.findChildViewById(rootView, id);
      if (linEdit == null) {
        break missingId;
      }

      id = R.id.tvBankInfo;
      TextView tvBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBankInfo == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      // Last lookup. A layout lacking only tvUsername still fails, after the other eight views
      // have been found.
      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element of the layout is not a ConstraintLayout.
      return new ViewBankListBinding((ConstraintLayout) rootView, cbStatus, clContent, imgDel,
          imgEdit, linEdit, tvBankInfo, tvBankName, tvCardNo, tvUsername);
    }
    // Reached only through a break. For example, a missing tvCardNo gives a message ending
    // com.zennedor.recruit:id/tvCardNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
