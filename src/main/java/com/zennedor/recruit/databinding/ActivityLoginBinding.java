/*
 * Provides typed access to the ten required child views of the activity_login layout, among them
 * two EditTexts, a CheckBox, a QMUIButton and a TitleBarLayout. inflate creates the tree from the
 * layout resource and hands its root to bind. bind finds each view by id in alphabetical order and
 * stores it in a final field, or throws a NullPointerException naming the first id it cannot find.
 */
package com.zennedor.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleBarLayout;
import com.zennedor.recruit.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCheck is typed as a ConstraintLayout, not a button, so the view with this id must be a
   * ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout btnCheck;

  /**
   * Held as a QMUIButton, so a plain Button at this id would fail the cast in bind.
   */
  @NonNull
  public final QMUIButton btnLogin;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final CheckBox cbStatus;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editTel;

  @NonNull
  public final ImageView imgWx;

  @NonNull
  public final LinearLayout linAgreement;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Private; each parameter maps one-to-one onto a field, and bind is its only caller.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCheck, @NonNull QMUIButton btnLogin,
      @NonNull TextView btnSendCode, @NonNull CheckBox cbStatus, @NonNull EditText editCode,
      @NonNull EditText editTel, @NonNull ImageView imgWx, @NonNull LinearLayout linAgreement,
      @NonNull TitleBarLayout titleBaseId, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.cbStatus = cbStatus;
    this.editCode = editCode;
    this.editTel = editTel;
    this.imgWx = imgWx;
    this.linAgreement = linAgreement;
    this.titleBaseId = titleBaseId;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach set to false keeps root as the layout's own root. When attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, a layout lacking both cbStatus and imgWx fails at cbStatus, and the lookups from
   * editCode onward never run.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCheck;
      ConstraintLayout btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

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

      id = R.id.cbStatus;
      // As with every lookup here, the generic result is cast to CheckBox on assignment. A view of
      // another type at this id therefore throws ClassCastException rather than being reported as
      // missing.
      CheckBox cbStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbStatus == null) {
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

      id = R.id.imgWx;
      ImageView imgWx = ViewBindings.findChildViewById(rootView, id);
      if (imgWx == null) {
        break missingId;
      }

      id = R.id.linAgreement;
      LinearLayout linAgreement = ViewBindings.findChildViewById(rootView, id);
      if (linAgreement == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Several arguments share a type (EditText twice, TextView twice), so a swapped pair would
      // still compile. Keep them in constructor order.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnCheck, btnLogin, btnSendCode,
          cbStatus, editCode, editTel, imgWx, linAgreement, titleBaseId, tvAgreement);
    }
    // Converts the id of the failing lookup into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
