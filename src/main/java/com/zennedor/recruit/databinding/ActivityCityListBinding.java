/*
 * Binds the views of the activity_city_list layout to typed fields so callers can reach them
 * without repeated id lookups. The inflate overloads build the view tree and hand its root to
 * bind. bind looks up six required child views and either returns an instance holding them or
 * throws, naming the first one that is absent. Every field is final and set once, and getRoot
 * returns the root of the bound tree.
 */
package com.zennedor.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleBarLayout;
import com.zennedor.recruit.R;
import com.zennedor.recruit.custom.LetterView;

public final class ActivityCityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final LetterView letterView;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tvCity;

  /**
   * Private, so instances come only from bind, which has already confirmed that each argument is
   * non-null.
   */
  private ActivityCityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull EditText editContent,
      @NonNull LetterView letterView, @NonNull RecyclerView rvCity,
      @NonNull TitleBarLayout titleBaseId, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.editContent = editContent;
    this.letterView = letterView;
    this.rvCity = rvCity;
    this.titleBaseId = titleBaseId;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root
    // rather than the parent. When attachToParent is true, parent must be non-null, since addView
    // is then called on it.
    View root = inflater.inflate(R.layout.activity_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree. Lookups run in alphabetical id order, so if both clSearch and
   * tvCity are absent, the message names clSearch.
   */
  @NonNull
  public static ActivityCityListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clSearch;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.letterView;
      LetterView letterView = ViewBindings.findChildViewById(rootView, id);
      if (letterView == null) {
        break missingId;
      }

      id = R.id.rvCity;
      RecyclerView rvCity = ViewBindings.findChildViewById(rootView, id);
      if (rvCity == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. rootView must itself be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new ActivityCityListBinding((ConstraintLayout) rootView, clSearch, editContent,
          letterView, rvCity, titleBaseId, tvCity);
    }
    // getResourceName returns the full package:type/entry form, so a missing tvCity gives a
    // message ending in id/tvCity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
