/*
 * Binds the activity_bank_choice layout: a ConstraintLayout root with a confirm button held in
 * btnSure, a RecyclerView and a TitleBarLayout. Both inflate overloads finish in bind, which finds
 * each child by id and constructs the binding only when all three exist; otherwise it throws with
 * the first missing id.
 */
package com.zennedor.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleBarLayout;
import com.zennedor.recruit.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityBankChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnSure;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBarLayout titleBaseId;

  /**
   * Private, so instances come only from bind, once every child lookup has returned a view.
   */
  private ActivityBankChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnSure, @NonNull RecyclerView rvList,
      @NonNull TitleBarLayout titleBaseId) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.rvList = rvList;
    this.titleBaseId = titleBaseId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root params suited to that parent
    // and returns the root itself; the separate addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bank_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankChoiceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id left on the view just searched; falling through to
    // the return means btnSure, rvList and titleBaseId were all found.
    missingId: {
      id = R.id.btnSure;
      QMUIButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      // The root view has to be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ActivityBankChoiceBinding((ConstraintLayout) rootView, btnSure, rvList,
          titleBaseId);
    }
    // For example, if titleBaseId is the first absent view, the message ends in id/titleBaseId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
