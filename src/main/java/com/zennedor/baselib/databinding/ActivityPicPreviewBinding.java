/*
 * Holds typed references to the views of the activity_pic_preview layout: a title bar, a count
 * text and a pager. Both inflate paths end in bind, which looks up each child by ID. It throws
 * NullPointerException naming the first ID it cannot find, and otherwise casts the root to
 * FrameLayout and keeps the three child references along with the root.
 */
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

public final class ActivityPicPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final HackyViewPager vPagerPics;

  private ActivityPicPreviewBinding(@NonNull FrameLayout rootView, @NonNull TitleView titleView,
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

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityPicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // left to the check below. When attachToParent is true the parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_pic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicPreviewBinding bind(@NonNull View rootView) {
    // Look up each child view; on the first missing one, break out and report its ID.
    int id;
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

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ActivityPicPreviewBinding((FrameLayout) rootView, titleView, tvNum, vPagerPics);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
