/*
 * Holds typed references to the 22 required child views of the activity_job_detail layout. These
 * include a Banner, a TextureMapView, three CustomWebview instances, a RoundedImageView and many
 * text and layout views. inflate produces the view tree and passes its root to bind. bind looks up
 * each view by id in alphabetical order and aborts with a NullPointerException naming the first
 * absent id. A successful bind fills all 23 final fields, root included, in one constructor call,
 * so a partly bound instance cannot exist.
 */
package com.zennedor.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.zennedor.baselib.custom.CustomWebview;
import com.zennedor.baselib.custom.TitleBarLayout;
import com.zennedor.recruit.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.youth.banner.Banner;

public final class ActivityJobDetailBinding implements ViewBinding {
  /**
   * bind casts the incoming root to this type, so the layout's root element has to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banInfo;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final TextView btnNow;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnWechat;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCompany;

  @NonNull
  public final ConstraintLayout clEnd;

  /**
   * Declared as QMUIConstraintLayout rather than ConstraintLayout, so the view at this id must be
   * that type or a subclass of it.
   */
  @NonNull
  public final QMUIConstraintLayout clMap;

  @NonNull
  public final RoundedImageView imgLogo;

  /**
   * Only the reference is stored here; this class calls no methods on the map view.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvJobName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView tvSubsidy;

  @NonNull
  public final CustomWebview webCondition;

  @NonNull
  public final CustomWebview webJob;

  @NonNull
  public final CustomWebview webView;

  /**
   * Private, with one parameter per field in the same order as the lookups in bind. Adding a view
   * means adding it to the field list, here, and to the final constructor call in bind.
   */
  private ActivityJobDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banInfo,
      @NonNull TextView btnCall, @NonNull TextView btnNow, @NonNull TextView btnShare,
      @NonNull TextView btnWechat, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clCompany, @NonNull ConstraintLayout clEnd,
      @NonNull QMUIConstraintLayout clMap, @NonNull RoundedImageView imgLogo,
      @NonNull TextureMapView mapView, @NonNull TitleBarLayout titleBaseId,
      @NonNull TextView tvAddress, @NonNull TextView tvCompanyName, @NonNull TextView tvJobName,
      @NonNull TextView tvLocation, @NonNull TextView tvPrice, @NonNull TextView tvPriceType,
      @NonNull TextView tvSubsidy, @NonNull CustomWebview webCondition,
      @NonNull CustomWebview webJob, @NonNull CustomWebview webView) {
    this.rootView = rootView;
    this.banInfo = banInfo;
    this.btnCall = btnCall;
    this.btnNow = btnNow;
    this.btnShare = btnShare;
    this.btnWechat = btnWechat;
    this.clBottom = clBottom;
    this.clCompany = clCompany;
    this.clEnd = clEnd;
    this.clMap = clMap;
    this.imgLogo = imgLogo;
    this.mapView = mapView;
    this.titleBaseId = titleBaseId;
    this.tvAddress = tvAddress;
    this.tvCompanyName = tvCompanyName;
    this.tvJobName = tvJobName;
    this.tvLocation = tvLocation;
    this.tvPrice = tvPrice;
    this.tvPriceType = tvPriceType;
    this.tvSubsidy = tvSubsidy;
    this.webCondition = webCondition;
    this.webJob = webJob;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so root is the layout's own root rather than the parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_job_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With 22 lookups in a row, a layout missing several views fails on the earliest in alphabetical
   * order. For example, if clMap and webJob are both absent, the exception names clMap, and the
   * lookups from imgLogo onward never run.
   */
  @NonNull
  public static ActivityJobDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banInfo;
      Banner banInfo = ViewBindings.findChildViewById(rootView, id);
      if (banInfo == null) {
        break missingId;
      }

      id = R.id.btnCall;
      TextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnNow;
      TextView btnNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNow == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnWechat;
      TextView btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clCompany;
      ConstraintLayout clCompany = ViewBindings.findChildViewById(rootView, id);
      if (clCompany == null) {
        break missingId;
      }

      id = R.id.clEnd;
      ConstraintLayout clEnd = ViewBindings.findChildViewById(rootView, id);
      if (clEnd == null) {
        break missingId;
      }

      id = R.id.clMap;
      // findChildViewById is generic, so this assignment casts the found view to
      // QMUIConstraintLayout. A view of another type at this id throws ClassCastException instead
      // of taking the missing-view path.
      QMUIConstraintLayout clMap = ViewBindings.findChildViewById(rootView, id);
      if (clMap == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      RoundedImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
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

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvJobName;
      TextView tvJobName = ViewBindings.findChildViewById(rootView, id);
      if (tvJobName == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceType;
      TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tvSubsidy;
      TextView tvSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsidy == null) {
        break missingId;
      }

      id = R.id.webCondition;
      CustomWebview webCondition = ViewBindings.findChildViewById(rootView, id);
      if (webCondition == null) {
        break missingId;
      }

      id = R.id.webJob;
      CustomWebview webJob = ViewBindings.findChildViewById(rootView, id);
      if (webJob == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebview webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All lookups passed. Many neighbouring arguments share the type TextView, so a swapped pair
      // would still compile; keep the arguments in exactly the constructor's order.
      return new ActivityJobDetailBinding((ConstraintLayout) rootView, banInfo, btnCall, btnNow,
          btnShare, btnWechat, clBottom, clCompany, clEnd, clMap, imgLogo, mapView, titleBaseId,
          tvAddress, tvCompanyName, tvJobName, tvLocation, tvPrice, tvPriceType, tvSubsidy,
          webCondition, webJob, webView);
    }
    // id still holds the value set just before the failing lookup, so getResourceName gives that
    // view's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
