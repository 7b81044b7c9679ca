/*
 * Turns an RxJava Observer into onSuccess and onFailed callbacks and manages a loading dialog
 * around the request. Subscribers built with an activity show the shared dialog. onNext, onError
 * and onComplete each dismiss it if it is showing and then clear it, dismissing only while its
 * activity is still alive. onError maps the exception text to a user message before calling
 * onFailed.
 */
package com.zennedor.baselib.http

import android.app.Activity
import android.app.Dialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.custom.CustomDialog
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The loading dialog is file-level, so one dialog is shared by all subscribers. Whichever
 * finishes first dismisses it for all.
 */
private var dialog: Dialog? = null

abstract class BaseObservableSubscriber<T> : Observer<T> {

    /**
     * The dialog is shown only when an activity is given. An existing shared dialog is reused,
     * even if it was made from another activity, unless that activity has finished: then it is
     * dropped, as its window can no longer show.
     */
    constructor(activity: Activity?) {
        if (dialog != null && !ActivityUtils.isActivityAlive(dialog!!.context)) dialog = null
        if (dialog == null && activity != null) { //显示加载框
            dialog = CustomDialog.showLoading(activity)
        }
        if (dialog != null && activity != null) {
            if (!dialog!!.isShowing) {
                dialog!!.show()
            }
        }
    }

    /**
     * Builds a subscriber that shows no dialog, though its callbacks still dismiss a shared dialog
     * that another subscriber showed.
     */
    constructor() {}

    override fun onComplete() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                // A dialog whose activity has finished went with its window: dismissing it would
                // throw, so it is only let go.
                if (ActivityUtils.isActivityAlive(dialog!!.context)) dialog!!.dismiss()
                dialog = null
            }
        }
    }

    /**
     * The Disposable is not kept, so a subscriber has no handle to cancel its request.
     */
    override fun onSubscribe(d: Disposable) {}

    abstract fun onSuccess(t: T)

    abstract fun onFailed(msg: String?)

    /**
     * The checks run on e.toString() in this order, ignoring case, and the first keyword found
     * wins. For example, a Retrofit HttpException reading "HTTP 404 Not Found" matches FAIL_404
     * and passes its message. Timeout text is tested before any status code.
     */
    override fun onError(e: Throwable) {
        if (e.toString()
                .contains(HttpConstants.FAIL_TIMEOUT.keyword, true)
        ) {
            onFailed(
                HttpConstants.FAIL_TIMEOUT.message
            )
        } else if (e.toString()
                .contains(HttpConstants.FAIL_JSON_PARSE_ERROR.keyword, true)
        ) {
            onFailed(
                HttpConstants.FAIL_JSON_PARSE_ERROR.message
            )
        } else if (e.toString().contains(HttpConstants.FAIL_400.keyword, true)) {
            onFailed(
                HttpConstants.FAIL_400.message
            )
        } else if (e.toString().contains(HttpConstants.FAIL_404.keyword, true)) {
            onFailed(
                HttpConstants.FAIL_404.message
            )
        } else if (e.toString().contains(HttpConstants.FAIL_401.keyword, true)) {
            // 401 and 441 pass null, so callers get no message for these codes; a 401 may also
            // have cleared user data and sent a broadcast in BaseHttpManager's response
            // interceptor.
            onFailed(null)
        } else if (e.toString().contains(HttpConstants.FAIL_441.keyword, true)) {
            onFailed(null)
        } else if (e.toString().contains(HttpConstants.FAIL_411.keyword, true)) {
            onFailed(
                HttpConstants.FAIL_411.message
            )
        } else if (e.toString().contains(HttpConstants.FAIL_413.keyword, true)) {
            onFailed(
                HttpConstants.FAIL_413.message
            )
        } else if (e.toString().contains(HttpConstants.FAIL_500.keyword, true)) {
            onFailed(HttpConstants.FAIL_500.message)
        } else if (e.toString().contains(HttpConstants.FAIL_502.keyword, true)) {
            onFailed(
                HttpConstants.FAIL_502.message
            )
        } else if (e.toString().contains(HttpConstants.FAIL_504.keyword, true)) {
            onFailed(
                HttpConstants.FAIL_504.message
            )
        } else if (e.toString()
                .contains(HttpConstants.FAIL_TIMEOUT2.keyword, true)
        ) {
            onFailed(
                HttpConstants.FAIL_TIMEOUT2.message
            )
        } else if (e.toString()
                .contains(HttpConstants.FAIL_UNKNOWN_HOST.keyword, true)
        ) {
            onFailed(
                HttpConstants.FAIL_UNKNOWN_HOST.message
            )
        } else {
            // Unmatched errors get the generic FAIL message, and the exception is logged a second
            // time below.
            onFailed(
                HttpConstants.FAIL.message
            )
            LogUtils.e("====获取异常===$e")
        }
        LogUtils.e("====获取出错===$e")
        // The dialog is dismissed after onFailed, so the failure callback runs while the dialog
        // may still be showing.
        if (dialog != null) {
            if (dialog!!.isShowing) {
                if (ActivityUtils.isActivityAlive(dialog!!.context)) dialog!!.dismiss()
                dialog = null
            }
        }
    }

    override fun onNext(t: T) {
        // Dismissing on the first onNext, before onSuccess, means an Observable that emits several
        // items closes the dialog after the first one.
        if (dialog != null) {
            if (dialog!!.isShowing) {
                if (ActivityUtils.isActivityAlive(dialog!!.context)) dialog!!.dismiss()
                dialog = null
            }
        }
        onSuccess(t)
    }
}
