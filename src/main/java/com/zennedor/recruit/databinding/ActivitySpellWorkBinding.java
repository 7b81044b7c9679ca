/*
 * Wraps the views of the activity_spell_work layout and exposes seven child views as typed final
 * fields, including a SmartRefreshLayout, a RecyclerView, a TitleBarLayout and a CustomWebview.
 * Both inflate overloads funnel into bind. Bind resolves each id in declaration order and
 * constructs the binding only after the last lookup succeeds. A failed lookup ends in a
 * NullPointerException that names the first id found missing.
 */
package com.zennedor.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.CustomWebview;
import com.zennedor.baselib.custom.TitleBarLayout;
import com.zennedor.recruit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of R.layout.activity_spell_work. Bind throws before construction if any view is
 * missing, so no field is ever null.
 */
public final class ActivitySpellWorkBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to ConstraintLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUpPrice;

  /**
   * Typed as CustomWebview, so a plain android WebView placed under the webView id fails the cast
   * in bind.
   */
  @NonNull
  public final CustomWebview webView;

  private ActivitySpellWorkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnShare,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvList,
      @NonNull TitleBarLayout titleBaseId, @NonNull TextView tvPrice, @NonNull TextView tvUpPrice,
      @NonNull CustomWebview webView) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.refresh = refresh;
    this.rvList = rvList;
    this.titleBaseId = titleBaseId;
    this.tvPrice = tvPrice;
    this.tvUpPrice = tvUpPrice;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpellWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false). The root gets no parent-derived layout
    // params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpellWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout params. Attaching happens separately,
    // and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_spell_work, parent, false);
    // Parent is dereferenced only on this branch, so a null parent is accepted while
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpellWorkBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view, so the first missing view in
    // this order is the one reported.
    missingId: {
      id = R.id.btnShare;
      // The generic result is cast to TextView on assignment, so a wrong widget type under
      // btnShare throws ClassCastException rather than reaching the break.
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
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

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvUpPrice;
      TextView tvUpPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUpPrice == null) {
        break missingId;
      }

      // Last lookup. Passing it means all seven fields are non-null for the constructor below.
      id = R.id.webView;
      CustomWebview webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element of the layout is not a ConstraintLayout.
      return new ActivitySpellWorkBinding((ConstraintLayout) rootView, btnShare, refresh, rvList,
          titleBaseId, tvPrice, tvUpPrice, webView);
    }
    // For example, if btnShare, refresh and rvList exist but titleBaseId is absent, the message
    // ends com.zennedor.recruit:id/titleBaseId, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
