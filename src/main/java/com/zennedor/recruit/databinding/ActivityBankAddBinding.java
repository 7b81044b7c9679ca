/*
 * Holds typed references to the views of the activity_bank_add layout: a ConstraintLayout root,
 * four EditText inputs, four TextViews, a NestedScrollView, a TitleBarLayout and a submit button.
 * An instance comes either from one of the inflate overloads, which both end in bind, or from
 * passing an already inflated root straight to bind. bind looks up all eleven required children by
 * id and builds the binding only when every one is found. Any missing view ends in an exception
 * rather than a binding with null fields, which is what makes every public field safe to read
 * without a null check.
 */
package com.zennedor.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleBarLayout;
import com.zennedor.recruit.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityBankAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnSubmit;

  @NonNull
  public final EditText editBankInfo;

  @NonNull
  public final EditText editBankName;

  @NonNull
  public final EditText editCardNo;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ActivityBankAddBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIButton btnSubmit,
      @NonNull EditText editBankInfo, @NonNull EditText editBankName, @NonNull EditText editCardNo,
      @NonNull EditText editUsername, @NonNull NestedScrollView nestScroll,
      @NonNull TitleBarLayout titleBaseId, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editBankInfo = editBankInfo;
    this.editBankName = editBankName;
    this.editCardNo = editCardNo;
    this.editUsername = editUsername;
    this.nestScroll = nestScroll;
    this.titleBaseId = titleBaseId;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container; the caller must place getRoot() into the view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the inflater the parent with attachToRoot false lets it build layout params suited
    // to that parent without adding the view; inflate would otherwise return the parent, and bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_bank_add, parent, false);
    // Passing true requires a non-null parent, which then receives the root as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankAddBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // searched, so the code after the block can name the missing view; the return inside the block
    // is reached only when every lookup succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the earliest one is reported.
      id = R.id.btnSubmit;
      QMUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editBankInfo;
      EditText editBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (editBankInfo == null) {
        break missingId;
      }

      id = R.id.editBankName;
      EditText editBankName = ViewBindings.findChildViewById(rootView, id);
      if (editBankName == null) {
        break missingId;
      }

      id = R.id.editCardNo;
      EditText editCardNo = ViewBindings.findChildViewById(rootView, id);
      if (editCardNo == null) {
        break missingId;
      }

      id = R.id.editUsername;
      EditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityBankAddBinding((ConstraintLayout) rootView, btnSubmit, editBankInfo,
          editBankName, editCardNo, editUsername, nestScroll, titleBaseId, tv1, tv2, tv3, tv4);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so a
    // missing editCardNo yields a message ending in id/editCardNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
