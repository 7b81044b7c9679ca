/*
 * Wraps the views of the fragment_recruit layout: fourteen children resolved by id. They are four
 * LinearLayouts named btn1 to btn4, four ImageViews named img1 to img4, a further LinearLayout, a
 * SmartRefreshLayout, a RecyclerView, two TextViews and a plain View. Callers get an instance from
 * inflate or bind. Both paths converge on bind, which checks every id in order before the private
 * constructor stores the views in final fields. The binding keeps strong references to these
 * views, so holding it keeps the whole inflated tree reachable.
 */
package com.zennedor.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.recruit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of R.layout.fragment_recruit: the four filter buttons with their arrows, the
 * divider the filter popups hang from, and the job list.
 */
public final class FragmentRecruitBinding implements ViewBinding {
  /**
   * Private, exposed only through getRoot, which declares the ConstraintLayout type instead of
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btn1;

  @NonNull
  public final LinearLayout btn2;

  @NonNull
  public final LinearLayout btn3;

  @NonNull
  public final LinearLayout btn4;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final LinearLayout linMoney;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvJob;

  /**
   * Declared as plain View, so any view type carrying this id passes the cast in bind.
   */
  @NonNull
  public final View vSplit;

  /**
   * Parameters follow the same order as the lookups in bind, and each is stored as given.
   */
  private FragmentRecruitBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btn1,
      @NonNull LinearLayout btn2, @NonNull LinearLayout btn3, @NonNull LinearLayout btn4,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull LinearLayout linMoney, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvList, @NonNull TextView tvCity, @NonNull TextView tvJob,
      @NonNull View vSplit) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.linMoney = linMoney;
    this.refresh = refresh;
    this.rvList = rvList;
    this.tvCity = tvCity;
    this.tvJob = tvJob;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecruitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout params. Attaching happens separately,
    // and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_recruit, parent, false);
    // Parent is touched only on this branch, so a null parent is legal when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecruitBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view, so the first missing view in
    // this order is the one reported.
    missingId: {
      id = R.id.btn1;
      // The assignment casts to LinearLayout, so a view of another type under btn1 throws
      // ClassCastException. btn1 to btn4 are checked before img1 to img4, so a layout missing both
      // btn2 and img1 reports btn2.
      LinearLayout btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      LinearLayout btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      LinearLayout btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      LinearLayout btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      // linMoney is checked only after all four buttons and all four images have been found.
      id = R.id.linMoney;
      LinearLayout linMoney = ViewBindings.findChildViewById(rootView, id);
      if (linMoney == null) {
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

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvJob;
      TextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.vSplit;
      // Final lookup. Once it succeeds, all fourteen views are known to be present.
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element of the layout is not a ConstraintLayout.
      return new FragmentRecruitBinding((ConstraintLayout) rootView, btn1, btn2, btn3, btn4, img1,
          img2, img3, img4, linMoney, refresh, rvList, tvCity, tvJob, vSplit);
    }
    // For example, if every view up to rvList exists but tvCity does not, this yields
    // com.zennedor.recruit:id/tvCity and the exception is thrown before tvJob or vSplit are looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
