/*
 * Binds the activity_my_salary view tree: a ConstraintLayout root with a LinearLayout, a
 * MagicIndicator, a TitleBarLayout, a TextView and a ViewPager. The inflate overloads create the
 * tree and hand it to bind. bind finds the five children by id, one at a time, and calls the
 * private constructor only if none is missing.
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
import androidx.viewpager.widget.ViewPager;

import com.zennedor.baselib.custom.TitleBarLayout;
import com.zennedor.recruit.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of R.layout.activity_my_salary. Bind throws before construction if any view is
 * missing, so no field is ever null.
 */
public final class ActivityMySalaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout rather than a Button despite the btn prefix, so it offers only the ViewGroup
   * API.
   */
  @NonNull
  public final LinearLayout btnType;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final ViewPager vPager;

  private ActivityMySalaryBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnType,
      @NonNull MagicIndicator indicator, @NonNull TitleBarLayout titleBaseId,
      @NonNull TextView tvType, @NonNull ViewPager vPager) {
    this.rootView = rootView;
    this.btnType = btnType;
    this.indicator = indicator;
    this.titleBaseId = titleBaseId;
    this.tvType = tvType;
    this.vPager = vPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySalaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so there are no container layout params and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySalaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only shapes layout params. addView attaches afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_salary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySalaryBinding bind(@NonNull View rootView) {
    int id;
    // Searches btnType, indicator, titleBaseId, tvType and vPager in that order, setting id before
    // each search. A break leaves the first missing id in it; for example, a missing indicator is
    // reported before vPager is ever looked up.
    missingId: {
      id = R.id.btnType;
      LinearLayout btnType = ViewBindings.findChildViewById(rootView, id);
      if (btnType == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.vPager;
      ViewPager vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      // Every lookup has returned non-null here; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityMySalaryBinding((ConstraintLayout) rootView, btnType, indicator,
          titleBaseId, tvType, vPager);
    }
    // Converts the failing int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
