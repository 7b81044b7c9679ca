/*
 * Binds the home fragment's layout to typed fields. inflate builds the fragment_home layout, and
 * bind looks up its nine required children under a ConstraintLayout root, throwing if any is
 * absent. The fields are final and set once by the private constructor. A caller keeps one binding
 * per inflated tree and reads views such as the list, banner and refresh container from it.
 */
package com.zennedor.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.recruit.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banInfo;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final QMUILinearLayout btnSearch;

  @NonNull
  public final QMUIConstraintLayout clBan;

  @NonNull
  public final ConstraintLayout clRecom;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCity;

  /**
   * Arguments come only from bind after its null checks; the constructor stores them unchanged.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banInfo,
      @NonNull TextView btnMore, @NonNull QMUILinearLayout btnSearch,
      @NonNull QMUIConstraintLayout clBan, @NonNull ConstraintLayout clRecom,
      @NonNull ConstraintLayout clTitle, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvList, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.banInfo = banInfo;
    this.btnMore = btnMore;
    this.btnSearch = btnSearch;
    this.clBan = clBan;
    this.clRecom = clRecom;
    this.clTitle = clTitle;
    this.refresh = refresh;
    this.rvList = rvList;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same as the one-argument inflate, but lets the caller pass a container. With attachToParent
   * false, the view gets layout params from parent yet stays detached, which is the usual choice
   * when something else attaches the view later.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any View can be passed, but it must be the ConstraintLayout at the top of this layout. The
   * search runs only inside this tree, so ids such as rvList or refresh that other layouts also
   * use cannot match views elsewhere.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.banInfo;
      Banner banInfo = ViewBindings.findChildViewById(rootView, id);
      if (banInfo == null) {
        break missingId;
      }

      id = R.id.btnMore;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      QMUILinearLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.clBan;
      QMUIConstraintLayout clBan = ViewBindings.findChildViewById(rootView, id);
      if (clBan == null) {
        break missingId;
      }

      id = R.id.clRecom;
      ConstraintLayout clRecom = ViewBindings.findChildViewById(rootView, id);
      if (clRecom == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all nine views were found.
      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, banInfo, btnMore, btnSearch,
          clBan, clRecom, clTitle, refresh, rvList, tvCity);
    }
    // Example: a layout without tvCity passes the first eight checks and leaves the block with id
    // set to R.id.tvCity. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
