/*
 * Wraps the activity_map view tree and exposes its ConstraintLayout root plus five child views as
 * final fields. Both inflate overloads end in bind. It resolves the children by id in a fixed
 * order and calls the private constructor only after every one is found, so a caller gets either a
 * complete binding or an exception.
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

import com.amap.api.maps.TextureMapView;
import com.zennedor.baselib.custom.TitleBarLayout;
import com.zennedor.recruit.R;

/**
 * Holds the views of R.layout.activity_map. Bind throws before construction if any view is
 * missing, so no field is ever null.
 */
public final class ActivityMapBinding implements ViewBinding {
  /**
   * Private, so callers reach it through getRoot, whose covariant return type gives them the
   * ConstraintLayout without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linNav;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  private ActivityMapBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linNav,
      @NonNull TextureMapView mapView, @NonNull TitleBarLayout titleBaseId,
      @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.linNav = linNav;
    this.mapView = mapView;
    this.titleBaseId = titleBaseId;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the tree gets no container layout params and stays detached
    // until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches here, and parent only supplies layout params. The addView
    // below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. For example, with linNav found and mapView absent, the message names mapView, and
    // tvInfo and tvName are never looked up.
    missingId: {
      id = R.id.linNav;
      LinearLayout linNav = ViewBindings.findChildViewById(rootView, id);
      if (linNav == null) {
        break missingId;
      }

      id = R.id.mapView;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast then throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityMapBinding((ConstraintLayout) rootView, linNav, mapView, titleBaseId,
          tvInfo, tvName);
    }
    // getResourceName turns the failing int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
