/*
 * Binds the views of the login-info layout to typed fields. Either inflate method builds the
 * layout and passes its root to bind, which finds every required child by id and creates the
 * holder only once all of them are found. The layout root must be a ConstraintLayout, because bind
 * casts it to one.
 */
package com.zennedor.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleBarLayout;
import com.zennedor.recruit.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.layout.QMUIButton;

/**
 * Holds the views of R.layout.activity_login_info. Bind throws before construction if any view is
 * missing, so no field is ever null.
 */
public final class ActivityLoginInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnComplete;

  @NonNull
  public final EditText editNickname;

  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioGroup rbSex;

  @NonNull
  public final TitleBarLayout titleBaseId;

  /**
   * Private, so an instance comes only from bind, after every lookup has succeeded.
   */
  private ActivityLoginInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnComplete, @NonNull EditText editNickname,
      @NonNull RoundedImageView imgHead, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioGroup rbSex, @NonNull TitleBarLayout titleBaseId) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.editNickname = editNickname;
    this.imgHead = imgHead;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rbSex = rbSex;
    this.titleBaseId = titleBaseId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It always inflates with attachToParent false and adds the view afterwards. LayoutInflater
    // returns the parent when it attaches, so this keeps bind working on the layout root. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_login_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginInfoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. A failed lookup breaks out with id still set to that view's
    // id, so the error names the first view that was not found.
    missingId: {
      id = R.id.btnComplete;
      QMUIButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.editNickname;
      EditText editNickname = ViewBindings.findChildViewById(rootView, id);
      if (editNickname == null) {
        break missingId;
      }

      id = R.id.imgHead;
      RoundedImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rbSex;
      RadioGroup rbSex = ViewBindings.findChildViewById(rootView, id);
      if (rbSex == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      // A root of any other type than ConstraintLayout throws ClassCastException here.
      return new ActivityLoginInfoBinding((ConstraintLayout) rootView, btnComplete, editNickname,
          imgHead, rb1, rb2, rbSex, titleBaseId);
    }
    // getResourceName gives the package:type/name form, e.g. "com.zennedor.recruit:id/rb2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
