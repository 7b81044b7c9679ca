/*
 * Gives typed access to the message fragment's layout. bind searches the root for five child views
 * in field order and passes them to the private constructor, failing with the first missing id.
 * inflate creates the fragment_msg tree first and then delegates to bind.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clClear;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final TitleBarLayout titleBaseId;

  /**
   * Typed as plain View, so the lookup accepts whatever widget the layout uses for this id. Only
   * View methods are available through this field.
   */
  @NonNull
  public final View viewUnRead;

  private FragmentMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClear, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvMsg, @NonNull TitleBarLayout titleBaseId, @NonNull View viewUnRead) {
    this.rootView = rootView;
    this.clClear = clClear;
    this.refresh = refresh;
    this.rvMsg = rvMsg;
    this.titleBaseId = titleBaseId;
    this.viewUnRead = viewUnRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off here and done separately, so the returned root is the inflated
    // layout and not the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.fragment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported when several are missing: only the first one in
   * field order appears in the message.
   */
  @NonNull
  public static FragmentMsgBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.clClear;
      ConstraintLayout clClear = ViewBindings.findChildViewById(rootView, id);
      if (clClear == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvMsg;
      RecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      id = R.id.viewUnRead;
      View viewUnRead = ViewBindings.findChildViewById(rootView, id);
      if (viewUnRead == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is some other view type, even though all
      // five children were found.
      return new FragmentMsgBinding((ConstraintLayout) rootView, clClear, refresh, rvMsg,
          titleBaseId, viewUnRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
