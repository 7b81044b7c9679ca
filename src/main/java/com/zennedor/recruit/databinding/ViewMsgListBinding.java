/*
 * Binds the view_msg_list layout, whose root is a SwipeMenuLayout from the swipe-menu library, to
 * typed fields. Inflation with or without a parent leads into bind. bind looks up eight children
 * by id and casts the root once for swipe, in a fixed order, and throws on the first id that is
 * absent. swipe and rootView are the same object, while clContent and the other fields are
 * descendants found by id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.recruit.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * Use the static factory methods to create instances of this class.
*/
public final class ViewMsgListBinding implements ViewBinding {
  /**
   * Typed as SwipeMenuLayout, so getRoot returns that type rather than a plain View.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final TextView btnDel;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RoundedImageView imgType;

  @NonNull
  public final LinearLayout linInfo;

  /**
   * Holds the same object as rootView, because both are set from the one root passed to bind.
   */
  @NonNull
  public final SwipeMenuLayout swipe;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvMsgType;

  @NonNull
  public final TextView tvUnReadNum;

  private ViewMsgListBinding(@NonNull SwipeMenuLayout rootView, @NonNull TextView btnDel,
      @NonNull ConstraintLayout clContent, @NonNull RoundedImageView imgType,
      @NonNull LinearLayout linInfo, @NonNull SwipeMenuLayout swipe, @NonNull TextView tvContent,
      @NonNull TextView tvCreateTime, @NonNull TextView tvMsgType, @NonNull TextView tvUnReadNum) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.clContent = clContent;
    this.imgType = imgType;
    this.linInfo = linInfo;
    this.swipe = swipe;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
    this.tvMsgType = tvMsgType;
    this.tvUnReadNum = tvUnReadNum;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and its root gets no LayoutParams built from its XML layout
    // attributes, since there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater build matching LayoutParams, while false keeps attaching
    // to the branch below so it happens at most once. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMsgListBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block and reports the missing id below.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block name the exact view
      // that failed.
      id = R.id.btnDel;
      TextView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.imgType;
      RoundedImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.linInfo;
      LinearLayout linInfo = ViewBindings.findChildViewById(rootView, id);
      if (linInfo == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly. A root of another type throws ClassCastException
      // here, but only after btnDel, clContent, imgType and linInfo were all found.
      SwipeMenuLayout swipe = (SwipeMenuLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvMsgType;
      TextView tvMsgType = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgType == null) {
        break missingId;
      }

      id = R.id.tvUnReadNum;
      TextView tvUnReadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadNum == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view, so no public field is null.
      return new ViewMsgListBinding((SwipeMenuLayout) rootView, btnDel, clContent, imgType, linInfo,
          swipe, tvContent, tvCreateTime, tvMsgType, tvUnReadNum);
    }
    // For example, if only tvCreateTime is absent, id equals R.id.tvCreateTime and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
