/*
 * Binds the activity_bind_phone layout: a ConstraintLayout root holding two EditText fields,
 * editTel and editCode, a TextView named btnSendCode, a login button and a TitleBarLayout. Callers
 * get an instance through either inflate overload, which both end in bind, or by calling bind on
 * an existing root. bind resolves the five children by id and returns a binding only when all are
 * present, so every public field is non-null. If any child is missing, it throws an exception
 * naming the first missing id.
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

import com.zennedor.baselib.custom.TitleBarLayout;
import com.zennedor.recruit.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnLogin;

  /**
   * Declared as a TextView despite its name, so callers get only TextView behaviour from this
   * field.
   */
  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editTel;

  @NonNull
  public final TitleBarLayout titleBaseId;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnLogin, @NonNull TextView btnSendCode, @NonNull EditText editCode,
      @NonNull EditText editTel, @NonNull TitleBarLayout titleBaseId) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.editCode = editCode;
    this.editTel = editTel;
    this.titleBaseId = titleBaseId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params suited to that
    // parent without adding it, and keeps the returned view the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    // A true flag requires a non-null parent, which receives the root through addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed in a fixed order; the first null result breaks out with id still set to that
    // view's id, so only the earliest missing child is reported.
    missingId: {
      id = R.id.btnLogin;
      QMUIButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.editCode;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.editTel;
      EditText editTel = ViewBindings.findChildViewById(rootView, id);
      if (editTel == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, btnLogin, btnSendCode,
          editCode, editTel, titleBaseId);
    }
    // getResourceName turns the numeric id into the form package:type/entry; a missing editCode,
    // for example, yields a message ending in id/editCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
