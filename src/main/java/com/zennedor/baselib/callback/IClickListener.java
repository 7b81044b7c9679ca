package com.zennedor.baselib.callback;

import android.view.View;

/**
 * Click listener whose implementers handle clicks in onClickView; onClick forwards every click to
 * it.
 */
public interface IClickListener extends View.OnClickListener {

    void onClickView(View view);

    @Override
    default void onClick(View v) {
        onClickView(v);
    }
}
