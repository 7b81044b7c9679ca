package com.zennedor.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.R;
import com.zennedor.baselib.custom.HackyViewPager;
import com.zennedor.baselib.custom.TitleView;

/**
 * Holds the views of activity_web_preview. bind fails at once if any of them is missing from the
 * inflated tree.
 */
public final class ActivityWebPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final HackyViewPager vPagerPics;

  private ActivityWebPreviewBinding(@NonNull FrameLayout rootView, @NonNull TitleView titleView,
      @NonNull TextView tvNum, @NonNull HackyViewPager vPagerPics) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.tvNum = tvNum;
    this.vPagerPics = vPagerPics;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout params. Attaching happens separately,
    // and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_web_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view, so the first missing view in
    // this order is the one reported.
    missingId: {
      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vPagerPics;
      HackyViewPager vPagerPics = ViewBindings.findChildViewById(rootView, id);
      if (vPagerPics == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element of the layout is not a FrameLayout.
      return new ActivityWebPreviewBinding((FrameLayout) rootView, titleView, tvNum, vPagerPics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
