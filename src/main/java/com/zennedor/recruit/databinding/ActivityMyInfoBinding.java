/*
 * Binds the activity_my_info view tree: a ConstraintLayout root and seven children, including a
 * RoundedImageView, an EditText, a QMUIButton, a TitleBarLayout and three TextViews. Both inflate
 * overloads feed the new tree to bind. bind checks the children in the order the fields are
 * declared and builds the binding only when all seven are present.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.layout.QMUIButton;

/**
 * Holds the views of R.layout.activity_my_info. Bind throws before construction if any view is
 * missing, so no field is ever null.
 */
public final class ActivityMyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain TextView despite its prefix, so only the TextView API is available on it.
   */
  @NonNull
  public final TextView btnLogoff;

  @NonNull
  public final QMUIButton btnSure;

  @NonNull
  public final EditText editNickname;

  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTel;

  /**
   * Private: bind is the only caller, and it passes views it has already checked for null.
   */
  private ActivityMyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogoff,
      @NonNull QMUIButton btnSure, @NonNull EditText editNickname,
      @NonNull RoundedImageView imgHead, @NonNull TitleBarLayout titleBaseId,
      @NonNull TextView tvSex, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.btnLogoff = btnLogoff;
    this.btnSure = btnSure;
    this.editNickname = editNickname;
    this.imgHead = imgHead;
    this.titleBaseId = titleBaseId;
    this.tvSex = tvSex;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. attachToParent true requires a non-null parent, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every miss one exit: id is assigned before each lookup, so after a
    // break it holds the failing id. If btnSure is absent, for example, the remaining five views
    // are never searched and the message names btnSure.
    missingId: {
      id = R.id.btnLogoff;
      TextView btnLogoff = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoff == null) {
        break missingId;
      }

      id = R.id.btnSure;
      QMUIButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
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

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      // Only reached after all seven lookups return non-null; the root must be a ConstraintLayout
      // or the cast throws.
      return new ActivityMyInfoBinding((ConstraintLayout) rootView, btnLogoff, btnSure,
          editNickname, imgHead, titleBaseId, tvSex, tvTel);
    }
    // Resolves id into its resource name so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
