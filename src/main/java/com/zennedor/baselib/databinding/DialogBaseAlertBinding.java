/*
 * Holds typed references to the views of the dialog_base_alert layout: the content text, the
 * cancel, sure and complete texts, two bottom containers and a split view. bind looks up seven
 * children by ID in the order written and throws NullPointerException naming the first one
 * missing; otherwise it builds the binding. inflate only inflates the layout and hands its root to
 * bind.
 */
package com.zennedor.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.R;

public final class DialogBaseAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  /**
   * Typed as a plain View, so a view of any class with this ID passes bind.
   */
  @NonNull
  public final View vSplit;

  private DialogBaseAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogView, @NonNull LinearLayout linBottom,
      @NonNull RelativeLayout rlBottom, @NonNull TextView tvCancel, @NonNull TextView tvComplete,
      @NonNull TextView tvContent, @NonNull TextView tvSure, @NonNull View vSplit) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.linBottom = linBottom;
    this.rlBottom = rlBottom;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it, while attaching is done by
    // the check below. With attachToParent true, a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_base_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseAlertBinding bind(@NonNull View rootView) {
    // Look up each child view; on the first missing one, break out and report its ID.
    int id;
    missingId: {
      // The root itself serves as dialogView, so no ID lookup or null check is made for it. A root
      // that is not a RelativeLayout throws ClassCastException here, before any child lookup.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = R.id.linBottom;
      LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // rootView and dialogView receive the same instance.
      return new DialogBaseAlertBinding((RelativeLayout) rootView, dialogView, linBottom, rlBottom,
          tvCancel, tvComplete, tvContent, tvSure, vSplit);
    }
    // Maps the ID of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
