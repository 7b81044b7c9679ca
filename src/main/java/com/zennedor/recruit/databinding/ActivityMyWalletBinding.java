/*
 * Wraps the inflated activity_my_wallet layout in typed fields: inflate builds the view tree and
 * hands it to bind, which looks up seven child views by ID and only then calls the private
 * constructor. Callers reach the root through getRoot and the children through the public final
 * fields. The static methods keep no state between calls, and each successful call returns a new
 * binding.
 */
package com.zennedor.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleBarLayout;
import com.zennedor.recruit.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of R.layout.activity_my_wallet. Bind throws before construction if any view is
 * missing, so no field is ever null.
 */
public final class ActivityMyWalletBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnType;

  @NonNull
  public final QMUIButton btnWithdrawal;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private ActivityMyWalletBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnType,
      @NonNull QMUIButton btnWithdrawal, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvList, @NonNull TitleBarLayout titleBaseId,
      @NonNull TextView tvBalance, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnType = btnType;
    this.btnWithdrawal = btnWithdrawal;
    this.refresh = refresh;
    this.rvList = rvList;
    this.titleBaseId = titleBaseId;
    this.tvBalance = tvBalance;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout params. Attaching happens separately,
    // and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value is still readable after a break,
    // where it names the missing view.
    int id;
    // Each failed lookup breaks out with id still set to that view, so the first missing view in
    // this order is the one reported.
    missingId: {
      id = R.id.btnType;
      // If a view with this ID exists but has another class, the generic lookup fails here with
      // ClassCastException instead of being reported as missing.
      LinearLayout btnType = ViewBindings.findChildViewById(rootView, id);
      if (btnType == null) {
        break missingId;
      }

      id = R.id.btnWithdrawal;
      QMUIButton btnWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawal == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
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

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element of the layout is not a ConstraintLayout.
      return new ActivityMyWalletBinding((ConstraintLayout) rootView, btnType, btnWithdrawal,
          refresh, rvList, titleBaseId, tvBalance, tvType);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
