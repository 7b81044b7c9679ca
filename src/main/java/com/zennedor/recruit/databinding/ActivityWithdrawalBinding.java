/*
 * Holds typed references to the views of the withdrawal screen's layout, so callers don't need
 * repeated id lookups. A caller gets an instance from inflate, which builds the layout and passes
 * its root to bind, or calls bind directly on a tree that is already inflated. bind resolves all
 * eighteen child views by id and hands them to the private constructor. The root and every child
 * reference are final and set once, so a binding stays tied to the view tree it was built from.
 */
package com.zennedor.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleBarLayout;
import com.zennedor.recruit.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityWithdrawalBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and exposed only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAll;

  @NonNull
  public final QMUIButton btnChange;

  @NonNull
  public final QMUIButton btnSure;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clBank;

  @NonNull
  public final ConstraintLayout clBankContent;

  @NonNull
  public final ConstraintLayout clChoiceBank;

  @NonNull
  public final EditText editPrice;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final LinearLayout linInfo;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvBankInfo;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null. The constructor itself checks nothing.
   */
  private ActivityWithdrawalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAll,
      @NonNull QMUIButton btnChange, @NonNull QMUIButton btnSure, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout clBank, @NonNull ConstraintLayout clBankContent,
      @NonNull ConstraintLayout clChoiceBank, @NonNull EditText editPrice,
      @NonNull ImageView imgRight, @NonNull LinearLayout linInfo, @NonNull TitleBarLayout titleBaseId,
      @NonNull TextView tv1, @NonNull TextView tvBank, @NonNull TextView tvBankInfo,
      @NonNull TextView tvBankName, @NonNull TextView tvCardNo, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnChange = btnChange;
    this.btnSure = btnSure;
    this.cl1 = cl1;
    this.clBank = clBank;
    this.clBankContent = clBankContent;
    this.clChoiceBank = clChoiceBank;
    this.editPrice = editPrice;
    this.imgRight = imgRight;
    this.linInfo = linInfo;
    this.titleBaseId = titleBaseId;
    this.tv1 = tv1;
    this.tvBank = tvBank;
    this.tvBankInfo = tvBankInfo;
    this.tvBankName = tvBankName;
    this.tvCardNo = tvCardNo;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached. The caller must place getRoot() in a view hierarchy itself.
   */
  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params from the
    // parent without adding the view. Attaching is done by hand below, so bind receives the
    // layout's own root rather than the parent the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one that is absent.
   * rootView must be the layout's root ConstraintLayout; otherwise the cast at the end throws
   * ClassCastException, even after every lookup has passed.
   */
  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // Each step sets id before searching, so on a miss id still holds the id that failed. For
      // example, if btnAll and btnChange are found but btnSure is not, the block is left with id
      // equal to R.id.btnSure and the error names that view.
      id = R.id.btnAll;
      TextView btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnChange;
      QMUIButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnSure;
      QMUIButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.clBank;
      ConstraintLayout clBank = ViewBindings.findChildViewById(rootView, id);
      if (clBank == null) {
        break missingId;
      }

      id = R.id.clBankContent;
      ConstraintLayout clBankContent = ViewBindings.findChildViewById(rootView, id);
      if (clBankContent == null) {
        break missingId;
      }

      id = R.id.clChoiceBank;
      ConstraintLayout clChoiceBank = ViewBindings.findChildViewById(rootView, id);
      if (clChoiceBank == null) {
        break missingId;
      }

      id = R.id.editPrice;
      EditText editPrice = ViewBindings.findChildViewById(rootView, id);
      if (editPrice == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.linInfo;
      LinearLayout linInfo = ViewBindings.findChildViewById(rootView, id);
      if (linInfo == null) {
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

      id = R.id.tvBank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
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

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view.
      return new ActivityWithdrawalBinding((ConstraintLayout) rootView, btnAll, btnChange, btnSure,
          cl1, clBank, clBankContent, clChoiceBank, editPrice, imgRight, linInfo, titleBaseId, tv1,
          tvBank, tvBankInfo, tvBankName, tvCardNo, tvTotalPrice, tvUsername);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry)
    // for a readable message. It throws Resources.NotFoundException if these resources don't know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract. A mismatch between
    // layout and binding then shows up at bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
