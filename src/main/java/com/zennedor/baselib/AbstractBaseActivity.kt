/*
 * Base screen that builds its view binding from the constructor lambda, sets it as content,
 * registers itself with ActivityManager and then runs initView before initData. Subclasses share
 * one lazily created loading dialog through showLoading and dismissDialog. They also share a
 * result launcher that stays null until initRegisterForResult is called. onDestroy dismisses the
 * dialog, drops the binding and unregisters the screen.
 */
package com.zennedor.baselib

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.MyBarUtils
import com.qmuiteam.qmui.arch.QMUIActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.socialize.UMShareAPI

abstract class AbstractBaseActivity<VB : ViewBinding>(val bindingInflater: (LayoutInflater) -> VB) : QMUIActivity() {

    /*是否开启全屏*/
    override fun translucentFull(): Boolean {
        return true
    }

    private var viewBinding: ViewBinding? = null
    private var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * Unchecked cast of the stored binding; it only holds a value between inflation in onCreate
     * and the reset in onDestroy.
     */
    val binding: VB
        get() = viewBinding as VB

    private var dialog: Dialog? = null
    var pageNum = 1

    var instanceState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Stored before super.onCreate so subclasses can read the saved state inside initView or
        // initData.
        instanceState = savedInstanceState
        super.onCreate(savedInstanceState)
        viewBinding = bindingInflater.invoke(layoutInflater)
        setContentView(viewBinding?.root)

        MyBarUtils.setTitle(this, true)
        ActivityManager.addActivity(this)

        // Both hooks run after setContentView, so binding is ready; views are set up before data
        // loading starts.
        initView()
        initData()
    }

    abstract fun initData()

    abstract fun initView()

    /**
     * Ends whichever of refresh or load-more is active; a null layout makes both checks false and
     * nothing happens.
     */
    fun finishRefresh(refreshLayout: SmartRefreshLayout?) {
        if (refreshLayout?.isRefreshing == true) {
            refreshLayout.finishRefresh()
        }
        if (refreshLayout?.isLoading == true) {
            refreshLayout.finishLoadMore()
        }
    }

    fun showLoading() {
        // The dialog is built once and reused, and shown only when hidden, so repeated calls never
        // stack dialogs.
        if (dialog == null) {
            dialog = CustomDialog.showLoading3(this)
        }
        if (dialog != null && !dialog!!.isShowing) {
            dialog!!.show()
        }
    }

    fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }


    fun initRegisterForResult(callback: ActivityResultCallback<ActivityResult>) {
        // AndroidX requires registration before the activity reaches STARTED, so call this from
        // initView or earlier. Until it is called, startActivityToResult silently does nothing.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            callback
        )
    }

    fun <T> startActivity(clazz: Class<T>) {
        startActivity(Intent(this, clazz))
    }

    fun <T> startActivityToResult(clazz: Class<T>) {
        launcher?.launch(Intent(this, clazz))
    }

    fun <T> startActivity(clazz: Class<T>, bundle: Bundle) {
        startActivity(Intent(this, clazz).putExtras(bundle))
    }

    fun <T> startActivityToResult(clazz: Class<T>, bundle: Bundle) {
        launcher?.launch(Intent(this, clazz).putExtras(bundle))
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed before the reference is cleared so the window is not left attached to a
        // destroyed activity.
        dismissDialog()
        dialog = null
        viewBinding = null

        ActivityManager.delActivity(this)
    }

    //集成分享功能，必须实现回调接口
    fun onCallBack(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hands activity results to the share SDK so share or login callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

}
