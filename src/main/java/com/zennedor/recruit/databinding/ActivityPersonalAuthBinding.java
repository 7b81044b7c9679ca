/*
 * Wraps the views of the activity_personal_auth layout and hands its eight child views to callers
 * as typed final fields. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. Bind
 * looks up every child by id in a fixed order and only then runs the private constructor. An
 * instance therefore exists only when all eight views were found with the expected types.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleBarLayout;
import com.zennedor.recruit.R;
import com.qmuiteam.qmui.layout.QMUIButton;

/**
 * Holds the views of R.layout.activity_personal_auth. editNation and editCensus are picked, not
 * typed, so they are TextViews. Bind throws before construction if any view is missing.
 */
public final class ActivityPersonalAuthBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnSubmit;

  @NonNull
  public final ConstraintLayout clVerifying;

  /**
   * Declared as TextView, so the lookup in bind accepts any TextView subclass under this id,
   * EditText included.
   */
  @NonNull
  public final TextView editCensus;

  @NonNull
  public final EditText editIdNo;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView editNation;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final TitleBarLayout titleBaseId;

  /**
   * Private, so the only way in is bind, which has already checked every argument for null.
   */
  private ActivityPersonalAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnSubmit, @NonNull ConstraintLayout clVerifying,
      @NonNull TextView editCensus, @NonNull EditText editIdNo, @NonNull EditText editName,
      @NonNull TextView editNation, @NonNull NestedScrollView nestScroll,
      @NonNull TitleBarLayout titleBaseId) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clVerifying = clVerifying;
    this.editCensus = editCensus;
    this.editIdNo = editIdNo;
    this.editName = editName;
    this.editNation = editNation;
    this.nestScroll = nestScroll;
    this.titleBaseId = titleBaseId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root element, so its layout_
    // attributes are not applied to the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout params. Attaching happens separately,
    // and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_personal_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalAuthBinding bind(@NonNull View rootView) {
    // Left unassigned here. The first statement of the labelled block assigns it, which satisfies
    // Java's definite assignment for its use after the block.
    int id;
    // Each failed lookup breaks out with id still set to that view, so the first missing view in
    // this order is the one reported.
    missingId: {
      id = R.id.btnSubmit;
      // findChildViewById searches only the descendants of rootView, never rootView itself. The
      // assignment casts the result, so a view of another type under this id throws
      // ClassCastException instead of breaking out.
      QMUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.clVerifying;
      ConstraintLayout clVerifying = ViewBindings.findChildViewById(rootView, id);
      if (clVerifying == null) {
        break missingId;
      }

      id = R.id.editCensus;
      TextView editCensus = ViewBindings.findChildViewById(rootView, id);
      if (editCensus == null) {
        break missingId;
      }

      id = R.id.editIdNo;
      EditText editIdNo = ViewBindings.findChildViewById(rootView, id);
      if (editIdNo == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editNation;
      TextView editNation = ViewBindings.findChildViewById(rootView, id);
      if (editNation == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element of the layout is not a ConstraintLayout.
      return new ActivityPersonalAuthBinding((ConstraintLayout) rootView, btnSubmit, clVerifying,
          editCensus, editIdNo, editName, editNation, nestScroll, titleBaseId);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name: if the first three views exist but editIdNo does not, the message ends
    // com.zennedor.recruit:id/editIdNo. The label missingId and this local can share a name
    // because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
