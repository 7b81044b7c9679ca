/*
 * Binds the activity_search view tree: a ConstraintLayout root holding two TextViews, a nested
 * ConstraintLayout, an EditText and a WarpLinearLayout. Both inflate overloads delegate to bind.
 * bind resolves the five children by id in declaration order and constructs the binding only when
 * all are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.WarpLinearLayout;
import com.zennedor.recruit.R;

/**
 * Holds the views of R.layout.activity_search. Bind throws before construction if any view is
 * missing, so no field is ever null.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnDel;

  /**
   * A second ConstraintLayout found by id under the root. It is a separate view from rootView,
   * which bind obtains by cast rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final WarpLinearLayout linTag;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnDel, @NonNull ConstraintLayout clTitle, @NonNull EditText editContent,
      @NonNull WarpLinearLayout linTag) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDel = btnDel;
    this.clTitle = clTitle;
    this.editContent = editContent;
    this.linTag = linTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. Attaching is left to addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, and the first miss breaks out with id still set. For
    // example, a missing btnDel is reported, and clTitle, editContent and linTag are skipped.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDel;
      TextView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.linTag;
      WarpLinearLayout linTag = ViewBindings.findChildViewById(rootView, id);
      if (linTag == null) {
        break missingId;
      }

      // All five children exist here; the cast still requires a ConstraintLayout root.
      return new ActivitySearchBinding((ConstraintLayout) rootView, btnBack, btnDel, clTitle,
          editContent, linTag);
    }
    // Names the missing view by its resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
