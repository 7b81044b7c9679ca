/*
 * Gives typed access to the four required views of the activity_customer layout: three
 * RecyclerViews and a TitleBarLayout. inflate builds the tree and passes its root to bind. bind
 * finds rvCustomer, rvQQ, rvWx and titleBaseId in that order and wraps them, or throws a
 * NullPointerException naming the first id it could not find.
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

public final class ActivityCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCustomer;

  @NonNull
  public final RecyclerView rvQQ;

  @NonNull
  public final RecyclerView rvWx;

  @NonNull
  public final TitleBarLayout titleBaseId;

  /**
   * Private; its only caller is bind, after every view has been found.
   */
  private ActivityCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCustomer, @NonNull RecyclerView rvQQ, @NonNull RecyclerView rvWx,
      @NonNull TitleBarLayout titleBaseId) {
    this.rootView = rootView;
    this.rvCustomer = rvCustomer;
    this.rvQQ = rvQQ;
    this.rvWx = rvWx;
    this.titleBaseId = titleBaseId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so that root is the layout's own root. The addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing rvQQ ends the search before rvWx and titleBaseId are looked up, so only the first
   * absent view is reported.
   */
  @NonNull
  public static ActivityCustomerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvCustomer;
      RecyclerView rvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomer == null) {
        break missingId;
      }

      id = R.id.rvQQ;
      RecyclerView rvQQ = ViewBindings.findChildViewById(rootView, id);
      if (rvQQ == null) {
        break missingId;
      }

      id = R.id.rvWx;
      RecyclerView rvWx = ViewBindings.findChildViewById(rootView, id);
      if (rvWx == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityCustomerBinding((ConstraintLayout) rootView, rvCustomer, rvQQ, rvWx,
          titleBaseId);
    }
    // Converts the numeric id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
