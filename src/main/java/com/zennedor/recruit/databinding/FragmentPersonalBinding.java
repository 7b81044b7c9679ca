/*
 * Holds typed references to the personal page layout's eleven child views plus its
 * ConstraintLayout root. The one-argument inflate forwards to the three-argument form, which
 * inflates fragment_personal, optionally adds it to a parent, and passes the root to bind. bind
 * finds each child by id and builds the binding. Callers then read widgets such as the login and
 * logout text views and the head image directly from the fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleBarLayout;
import com.zennedor.recruit.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentPersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final ConstraintLayout clNickname;

  @NonNull
  public final ConstraintLayout clUserInfo;

  /**
   * Declared as the rounded image view subclass, so the layout must use that widget type under
   * this id. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgSex;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTel;

  private FragmentPersonalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin,
      @NonNull TextView btnLogout, @NonNull ConstraintLayout clNickname,
      @NonNull ConstraintLayout clUserInfo, @NonNull RoundedImageView imgHead,
      @NonNull ImageView imgRight, @NonNull ImageView imgSex, @NonNull RecyclerView rvList,
      @NonNull TitleBarLayout titleBaseId, @NonNull TextView tvNickname, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.clNickname = clNickname;
    this.clUserInfo = clUserInfo;
    this.imgHead = imgHead;
    this.imgRight = imgRight;
    this.imgSex = imgSex;
    this.rvList = rvList;
    this.titleBaseId = titleBaseId;
    this.tvNickname = tvNickname;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, ready to be added to a container.
    return rootView;
  }

  /**
   * Builds a detached tree. The caller must add getRoot() of the result to a view hierarchy before
   * it can be shown.
   */
  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException, after the
    // layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.clNickname;
      ConstraintLayout clNickname = ViewBindings.findChildViewById(rootView, id);
      if (clNickname == null) {
        break missingId;
      }

      id = R.id.clUserInfo;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.imgHead;
      RoundedImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      // The ids imgRight and titleBaseId also occur in the withdrawal layout. Lookups are limited
      // to rootView's tree, so the two layouts don't interfere.
      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.imgSex;
      ImageView imgSex = ViewBindings.findChildViewById(rootView, id);
      if (imgSex == null) {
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

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      // Reached only with all eleven views found. Any single miss skips this and reports that
      // view's id instead.
      return new FragmentPersonalBinding((ConstraintLayout) rootView, btnLogin, btnLogout,
          clNickname, clUserInfo, imgHead, imgRight, imgSex, rvList, titleBaseId, tvNickname, tvTel);
    }
    // Names the id using the resources of rootView's context. For example, a tree lacking tvTel
    // yields a message ending in the resource name for R.id.tvTel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
