/*
 * Builds Android dialogs from inflated layouts: three loading indicators, plus confirm and alert
 * boxes sized as fractions of the screen. Each builder inflates a layout and finds its views by
 * id. It then fills in text and button visibility and creates a Dialog with a style. Next it reads
 * the window's layout params, changes the width and usually the height, and writes them back.
 * Button clicks dismiss the dialog and, where an OnCallback is given, report 1 for confirm and
 * null or 2 for cancel. Some builders call show() themselves; the loading builders, showLoginAlert
 * and the layoutId form of showBaseView leave that to the caller.
 */
package com.zennedor.baselib.custom

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.R
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.utils.WebUtils

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds no state: each method builds a fresh Dialog and keeps no reference to it, so the caller
 * owns the returned dialog and is the one who dismisses it.
 */
object CustomDialog {

    /**
     * Returns a loading dialog that the caller must show(). The back key cannot close it, so the
     * caller must also dismiss it, and the rotation on the ImageView starts here, before the
     * dialog is shown.
     */
    fun showLoading(activity: Activity) :Dialog{
        val inflater = LayoutInflater.from(activity)
        // Inflating with a null parent means the XML root's layout params are not applied, so
        // sizing comes from setContentView below.
        val v = inflater.inflate(R.layout.dialog_loading, null)// 得到加载view
        val layout = v.findViewById<View>(R.id.dialog_view) as LinearLayout// 加载布局
        val loadingImage = v.findViewById<View>(R.id.img) as ImageView
        // 加载动画
        val loadingAnimation = AnimationUtils.loadAnimation(
            activity, R.anim.loading_anim)
        // 使用ImageView显示动画
        loadingImage.startAnimation(loadingAnimation)

        val loadingDialog = Dialog(activity, R.style.loading_dialog)// 创建自定义样式dialog
        loadingDialog.setCancelable(false)// 不可以用“返回键”取消
        // The content is the dialog_view LinearLayout found inside the inflated tree, asked to
        // match its parent both ways; the dialog style decides what that fills.
        loadingDialog.setContentView(
            layout, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )// 设置布局
        return loadingDialog

    }
    /**
     * 异步加载（不阻塞UI）
     */
    fun showLoading2(activity: Activity): Dialog{
        // Builds a Lottie loading dialog, returned unshown and not closable by back. The animation
        // is loaded in a coroutine, so this method returns before playback starts.
        val inflater = LayoutInflater.from(activity)
        val v = inflater.inflate(R.layout.dialog_lottie, null)// 得到加载view
        val layout = v.findViewById<View>(R.id.linContent) as LinearLayout// 加载布局

        val lottieAnimationView = v.findViewById<View>(R.id.lottieView) as LottieAnimationView
        // GlobalScope is not tied to the activity or the dialog, so nothing here cancels this
        // coroutine if the dialog is dismissed first. The IO part tries to load from
        // BaseApp.instance.inputStream with cache key anim, and an IOException is only printed.
        GlobalScope.launch(Dispatchers.IO){
            lottieAnimationView.imageAssetsFolder = "anim/"
            try {
                lottieAnimationView.setAnimation(BaseApp.instance.inputStream,"anim")
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The nested Main coroutine is launched at the end of the IO block, so it starts after
            // that load attempt. It then sets the asset-based animation, turns on looping and
            // starts playback.
            launch(Dispatchers.Main){
                // The animation file itself: "anim" alone names its folder, which no parser reads.
                lottieAnimationView.setAnimation("anim/delivery_service.json")
                lottieAnimationView.loop(true)
                lottieAnimationView.playAnimation()
            }
        }

        val loadingDialog = Dialog(activity, R.style.loading_dialog_trans)// 创建自定义样式dialog

        loadingDialog.setCancelable(false)// 不可以用“返回键”取消
        loadingDialog.setContentView(layout)
        // This second setContentView replaces the first one and gives a square 30% of screen width
        // on each side, so a width of 1080 px gives 324 x 324.
        loadingDialog.setContentView(layout, LinearLayout.LayoutParams((ScreenUtils.getScreenWidth()*0.3).toInt(), (ScreenUtils.getScreenWidth()*0.3).toInt()))// 设置布局
        // Pausing on dismiss stops the looping playback from running on after the dialog closes.
        loadingDialog.setOnDismissListener(object : DialogInterface.OnDismissListener{
            override fun onDismiss(dialog: DialogInterface?) {
                lottieAnimationView.pauseAnimation()
            }
        })
        return loadingDialog
    }

    /**
     * 波浪动画加载框
     */
    fun showLoading3(activity: Activity): Dialog{
        // Builds a wave-animation loading dialog, returned unshown and not closable by back; the
        // WaveView's animation is started at build time, before the dialog appears.
        val inflater = LayoutInflater.from(activity)
        val v = inflater.inflate(R.layout.dialog_loading_appname, null)// 得到加载view
        val layout = v.findViewById<View>(R.id.linContent) as LinearLayout// 加载布局
        val waveView = v.findViewById<View>(R.id.waveView) as WaveView
        waveView.startAnimation()
        val loadingDialog = Dialog(activity, R.style.loading_dialog_trans)// 创建自定义样式dialog

        loadingDialog.setCancelable(false)// 不可以用“返回键”取消
        // Both sides are taken from screen width, 30% by 15%, so the box keeps a 2:1 shape; a
        // width of 1080 gives 324 x 162.
        loadingDialog.setContentView(layout, LinearLayout.LayoutParams((ScreenUtils.getScreenWidth()*0.3).toInt(), (ScreenUtils.getScreenWidth()*0.15).toInt()))// 设置布局
        loadingDialog.setOnDismissListener(object : DialogInterface.OnDismissListener{
            override fun onDismiss(dialog: DialogInterface?) {
                waveView.clearAnimation()
            }

        })
        return loadingDialog
    }



    /**
     * 带取消和确定按钮的提示框
     */
    fun showBaseView(context: Context,content:String,callback: OnCallback<Int>): Dialog{
        // Shows a cancel/confirm box at once and also returns it. The back key may close it, and
        // then callback is not called, since only the two buttons invoke it.
        val screenWidth = ScreenUtils.getScreenWidth()
        var inflater = LayoutInflater.from(context)
        //获取自定义布局的视图
        val layout = inflater.inflate(R.layout.dialog_base_view, null)
        val dialog_view = layout.findViewById<View>(R.id.dialog_view)
        val tv_cancel = layout.findViewById<TextView>(R.id.tv_cancel)
        val tv_sure = layout.findViewById<TextView>(R.id.tv_sure)
        //提示内容
        val tvContent = layout.findViewById<TextView>(R.id.tvContent)

        val dialog = Dialog(context, R.style.loading_dialog)
        // Empty content keeps whatever text the layout itself defines.
        if (!TextUtils.isEmpty(content)){
            tvContent.text = content
        }


        dialog.setCancelable(true)
        dialog.setContentView(dialog_view)
        // The window's attributes are edited and then assigned back, which is how changes reach
        // the window; if the window is null, lp stays null and the ?. assignment is skipped.
        var dialogWindow = dialog.window
        var lp:WindowManager.LayoutParams? = null
        if (dialogWindow != null){
            lp = dialogWindow.attributes
        }
        if (lp != null){
            // Width is 70% and height 50% of screen width, so a width of 1080 px gives 756 x 540.
            lp.width = (screenWidth*0.7).toInt() //宽
        }

        if (lp != null){
            lp.height = (screenWidth*0.5).toInt() //高
        }
        dialogWindow = dialog.window
        dialogWindow?.attributes = lp

        // Each button dismisses first and then reports: null for cancel, 1 for confirm.
        tv_cancel.setOnClickListener({
            dialog.dismiss()
            callback.callback(null)
        })
        tv_sure.setOnClickListener({
            dialog.dismiss()
            callback.callback(1)
        })
        dialog.show()
        return dialog
    }

    /**
     * Wraps any layout id. The whole inflated root becomes the content, only width is set (80% of
     * screen width, so 1080 gives 864), and height stays at the window default. It is returned
     * unshown with no listeners, so the caller binds views through the dialog and calls show().
     */
    fun showBaseView(context: Context,layoutId:Int): Dialog{
        val screenWidth = ScreenUtils.getScreenWidth()
        var inflater = LayoutInflater.from(context)
        //获取自定义布局的视图
        val layout = inflater.inflate(layoutId, null)

        val dialog = Dialog(context, R.style.loading_dialog_trans)

        dialog.setCancelable(true)
        dialog.setContentView(layout)
        var dialogWindow = dialog.window
        var lp:WindowManager.LayoutParams? = null
        if (dialogWindow != null){
            lp = dialogWindow.attributes
        }
        if (lp != null){
            lp.width = (screenWidth*0.8).toInt() //宽
        }

        dialogWindow = dialog.window
        dialogWindow?.attributes = lp

        return dialog
    }

    /**
     * 确认提示框
     */
    fun showAlert(context: Context, msg: String, callback: OnCallback<Int>):Dialog {
        // Same flow as the content/callback showBaseView, but it uses dialog_alert_content and a
        // wider, flatter window: 80% by 40% of screen width, so 1080 gives 864 x 432. The back key
        // may close it without calling callback.
        val screenWidth = ScreenUtils.getScreenWidth()
        val inflater = LayoutInflater.from(context)
        //获取自定义布局的视图
        val layout = inflater.inflate(R.layout.dialog_alert_content, null)
        val dialog_view = layout.findViewById<View>(R.id.dialog_view)
        val tv_cancel = layout.findViewById<TextView>(R.id.tv_cancel)
        val tv_sure = layout.findViewById<TextView>(R.id.tv_sure)
        //提示内容
        val tvContent = layout.findViewById<TextView>(R.id.tvContent)

        if (!TextUtils.isEmpty(msg)) {
            tvContent.text = msg
        }
        val dialog = Dialog(context,R.style.loading_dialog)

        dialog.setCancelable(true)
        dialog.setContentView(dialog_view)



        var dialogWindow = dialog.window
        var lp:WindowManager.LayoutParams? = null
        if (dialogWindow != null){
            lp = dialogWindow.attributes
        }
        if (lp != null){
            lp.width = (screenWidth*0.8).toInt() //宽
        }

        if (lp != null){
            lp.height = (screenWidth*0.4).toInt() //高
        }
        dialogWindow = dialog.window
        dialogWindow?.attributes = lp

        tv_cancel.setOnClickListener({
            dialog.dismiss()
            callback.callback(null)
        })
        tv_sure.setOnClickListener({
            dialog.dismiss()
            callback.callback(1)
        })
        dialog.show()
        return dialog
    }

    /**
     * A button is hidden only on an explicit false; null or true leaves it visible. Clicks only
     * dismiss and report nothing, and the size is 80% by 40% of screen width as in the callback
     * form.
     */
    fun showAlert(context: Context, msg: String, isShowClose: Boolean?, isShowSure: Boolean?): Dialog {
        val screenWidth = ScreenUtils.getScreenWidth()
        val inflater = LayoutInflater.from(context)
        //获取自定义布局的视图
        val layout = inflater.inflate(R.layout.dialog_alert_content, null)
        val dialog_view = layout.findViewById<View>(R.id.dialog_view)
        val tv_cancel = layout.findViewById<TextView>(R.id.tv_cancel)
        val tv_sure = layout.findViewById<TextView>(R.id.tv_sure)
        //提示内容
        val tvContent = layout.findViewById<TextView>(R.id.tvContent)

        if (!TextUtils.isEmpty(msg)) {
            tvContent.text = msg
        }
        //判断是否显示 提交
        if (isShowSure != null && !isShowSure) {
            tv_sure.visibility = View.GONE
        }
        //判断是否显示 关闭
        if (isShowClose != null && !isShowClose) {
            tv_cancel.visibility = View.GONE
        }

        val dialog = Dialog(context, R.style.loading_dialog)


        dialog.setCancelable(true)
        dialog.setContentView(dialog_view)


        var dialogWindow = dialog.window
        var lp: WindowManager.LayoutParams? = null
        if (dialogWindow != null) {
            lp = dialogWindow.attributes
        }
        if (lp != null) {
            lp.width = (screenWidth * 0.8).toInt() //宽
        }

        if (lp != null) {
            lp.height = (screenWidth * 0.4).toInt() //高
        }
        dialogWindow = dialog.window
        dialogWindow?.attributes = lp

        tv_cancel.setOnClickListener { v -> dialog.dismiss() }
        tv_sure.setOnClickListener { v -> dialog.dismiss() }
        dialog.show()
        return dialog
    }

    /**
     * 确认提示框
     */
    fun showAlert(context: Context, msg: String,isGoneClose: Boolean?,isGoneSure: Boolean?, callback: OnCallback<Int>):Dialog {
        // This reverses the isShow form: a button is hidden only on an explicit true. The dialog
        // is not cancelable, so with both flags true it closes only when the caller dismisses it.
        val screenWidth = ScreenUtils.getScreenWidth()
        val inflater = LayoutInflater.from(context)
        //获取自定义布局的视图
        val layout = inflater.inflate(R.layout.dialog_alert_content, null)
        val dialog_view = layout.findViewById<View>(R.id.dialog_view)
        val tv_cancel = layout.findViewById<TextView>(R.id.tv_cancel)
        val tv_sure = layout.findViewById<TextView>(R.id.tv_sure)
        //提示内容
        val tvContent = layout.findViewById<TextView>(R.id.tvContent)

        if (!TextUtils.isEmpty(msg)) {
            tvContent.text = msg
        }
        //是否隐藏按钮
        if (isGoneSure != null && isGoneSure){
            tv_sure.visibility = View.GONE
        }
        if (isGoneClose != null && isGoneClose){
            tv_cancel.visibility = View.GONE
        }

        val dialog = Dialog(context,R.style.loading_dialog)

        dialog.setCancelable(false)
        dialog.setContentView(dialog_view)



        var dialogWindow = dialog.window
        var lp:WindowManager.LayoutParams? = null
        if (dialogWindow != null){
            lp = dialogWindow.attributes
        }
        if (lp != null){
            lp.width = (screenWidth*0.8).toInt() //宽
        }

        if (lp != null){
            lp.height = (screenWidth*0.4).toInt() //高
        }
        dialogWindow = dialog.window
        dialogWindow?.attributes = lp

        tv_cancel.setOnClickListener({
            dialog.dismiss()
            callback.callback(null)
        })
        tv_sure.setOnClickListener({
            dialog.dismiss()
            callback.callback(1)
        })
        dialog.show()
        return dialog
    }

    /**
     * Matches the isGoneClose/isGoneSure showAlert except that back may close it and it is
     * returned without show(). The caller decides when it appears, and a back-key close reports
     * nothing to callback.
     */
    fun showLoginAlert(context: Context,msg:String,isGoneClose:Boolean?,isGoneSure:Boolean?,callback:OnCallback<Int>):Dialog{
        val screenWidth = ScreenUtils.getScreenWidth()
        val inflater = LayoutInflater.from(context)
        //获取自定义布局的视图
        val layout = inflater.inflate(R.layout.dialog_alert_content, null)
        val dialog_view = layout.findViewById<View>(R.id.dialog_view)
        val tv_cancel = layout.findViewById<TextView>(R.id.tv_cancel)
        val tv_sure = layout.findViewById<TextView>(R.id.tv_sure)
        //提示内容
        val tvContent = layout.findViewById<TextView>(R.id.tvContent)

        if (!TextUtils.isEmpty(msg)) {
            tvContent.text = msg
        }
        //是否隐藏按钮
        if (isGoneSure != null && isGoneSure){
            tv_sure.visibility = View.GONE
        }
        if (isGoneClose != null && isGoneClose){
            tv_cancel.visibility = View.GONE
        }

        val dialog = Dialog(context,R.style.loading_dialog)

        dialog.setCancelable(true)
        dialog.setContentView(dialog_view)



        var dialogWindow = dialog.window
        var lp:WindowManager.LayoutParams? = null
        if (dialogWindow != null){
            lp = dialogWindow.attributes
        }
        if (lp != null){
            lp.width = (screenWidth*0.8).toInt() //宽
        }

        if (lp != null){
            lp.height = (screenWidth*0.4).toInt() //高
        }
        dialogWindow = dialog.window
        dialogWindow?.attributes = lp

        tv_cancel.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            callback.callback(null)
        })
        tv_sure.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            callback.callback(1)
        })
        return dialog
    }




    /**
     * Shows a non-cancelable agreement box whose body is loaded into the CustomWebview by
     * WebUtils.webViewLoad from msg. The cancel button is made INVISIBLE rather than GONE, so it
     * keeps its space, and confirm is the only visible way to close the box.
     */
    fun showAgreementContent(context: Context, msg: String, onCallback: OnCallback<Int>?): Dialog {
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        val inflater = LayoutInflater.from(context)
        //获取自定义布局的视图
        val layout = inflater.inflate(R.layout.dialog_agreement_content, null)
        val dialog_view = layout.findViewById<View>(R.id.dialog_view)
        val tv_title = layout.findViewById<TextView>(R.id.tvAlert)
        val tv_cancel = layout.findViewById<TextView>(R.id.tv_cancel)
        val tv_sure = layout.findViewById<TextView>(R.id.tv_sure)
        //提示内容
        val tvContent = layout.findViewById<TextView>(R.id.tvContent)
        val webview = layout.findViewById<CustomWebview>(R.id.webView)

        tv_title.text = "服务协议和隐私政策"
        tv_cancel.visibility = View.INVISIBLE
        WebUtils.webViewLoad(msg, webview)
        val dialog = Dialog(context, R.style.loading_dialog)
        dialog.setCancelable(false)
        dialog.setContentView(dialog_view)

        var dialogWindow = dialog.window
        var lp: WindowManager.LayoutParams? = null
        if (dialogWindow != null) {
            lp = dialogWindow.attributes
        }
        if (lp != null) {
            lp.width = (screenWidth * 0.8).toInt()
        }
        if (lp != null) {
            // Height comes from screen height here, not width: 80% of width by 70% of height, so a
            // 1080 x 2340 screen gives 864 x 1638.
            lp.height = (screenHeight * 0.7).toInt()
        }
        dialogWindow = dialog.window
        dialogWindow?.attributes = lp

        // Both handlers report 1 before dismissing and skip the report when onCallback is null.
        tv_cancel.setOnClickListener {
            if (onCallback != null) {
                onCallback.callback(1)
            }
            dialog.dismiss()
        }
        tv_sure.setOnClickListener {
            if (onCallback != null) {
                onCallback.callback(1)
            }
            dialog.dismiss()
        }
        dialog.show()
        return dialog
    }


    /**
     * 选择充值 或者时长
     */
    fun showAlert(context: Context, content: String, type: Int): Dialog {
        // Builds a non-cancelable prompt with the single tvSure hidden and the bottom row shown.
        // Type 0 relabels tvComplete, and any other type keeps the layout's label. All three
        // buttons only dismiss and report nothing, and the window is 70% by 50% of screen width.
        val screenWidth = ScreenUtils.getScreenWidth()
        val inflater = LayoutInflater.from(context)
        //获取自定义布局的视图
        val layout = inflater.inflate(R.layout.dialog_base_alert, null)
        val dialog_view = layout.findViewById<View>(R.id.dialogView)
        val tv_prompt = layout.findViewById<TextView>(R.id.tvContent)
        val tv_sure = layout.findViewById<TextView>(R.id.tvSure)
        val tv_complete = layout.findViewById<TextView>(R.id.tvComplete)
        val tv_cancel = layout.findViewById<TextView>(R.id.tvCancel)
        val lin_bottom = layout.findViewById<LinearLayout>(R.id.linBottom)

        tv_sure.visibility = View.GONE
        lin_bottom.visibility = View.VISIBLE
        val dialog = Dialog(context, R.style.loading_dialog_trans)

        if (type == 0){
            //充值
            tv_complete.text = "充值"
        }
        tv_prompt.text = content


        dialog.setCancelable(false)
        dialog.setContentView(dialog_view)


        var dialogWindow = dialog.window
        var lp: WindowManager.LayoutParams? = null
        if (dialogWindow != null) {
            lp = dialogWindow.attributes
        }
        if (lp != null) {
            lp.width = (screenWidth * 0.7).toInt() //宽
        }

        if (lp != null) {
            lp.height = (screenWidth * 0.5).toInt() //高
        }
        dialogWindow = dialog.window
        dialogWindow?.attributes = lp

        tv_sure.setOnClickListener { v -> dialog.dismiss() }
        tv_complete.setOnClickListener { v -> dialog.dismiss() }
        tv_cancel.setOnClickListener { v -> dialog.dismiss() }
        dialog.show()
        return dialog
    }

    /**
     * 单按钮或双按钮提示框
     */
    fun showAlert(context: Context, content: String, type: Int,onCallback:OnCallback<in Int>?): Dialog {
        // Type 1 gives a single-button box with tvSure, and any other value shows the bottom row
        // with tvComplete and tvCancel. The in-projection lets an OnCallback typed to a supertype
        // of Int be passed, and the box is non-cancelable at 70% by 50% of screen width.
        val screenWidth = ScreenUtils.getScreenWidth()
        val inflater = LayoutInflater.from(context)
        //获取自定义布局的视图
        val layout = inflater.inflate(R.layout.dialog_base_alert, null)
        val dialog_view = layout.findViewById<View>(R.id.dialogView)
        val tv_prompt = layout.findViewById<TextView>(R.id.tvContent)
        val tv_sure = layout.findViewById<TextView>(R.id.tvSure)
        val tv_complete = layout.findViewById<TextView>(R.id.tvComplete)
        val tv_cancel = layout.findViewById<TextView>(R.id.tvCancel)
        val lin_bottom = layout.findViewById<LinearLayout>(R.id.linBottom)

        val dialog = Dialog(context, R.style.loading_dialog_trans)

        if (type == 1){
            tv_sure.visibility = View.VISIBLE
            lin_bottom.visibility = View.GONE
        }else{
            tv_sure.visibility = View.GONE
            lin_bottom.visibility = View.VISIBLE
        }
        tv_prompt.text = content


        dialog.setCancelable(false)
        dialog.setContentView(dialog_view)


        var dialogWindow = dialog.window
        var lp: WindowManager.LayoutParams? = null
        if (dialogWindow != null) {
            lp = dialogWindow.attributes
        }
        if (lp != null) {
            lp.width = (screenWidth * 0.7).toInt() //宽
        }

        if (lp != null) {
            lp.height = (screenWidth * 0.5).toInt() //高
        }
        dialogWindow = dialog.window
        dialogWindow?.attributes = lp

        // Here the result is reported before dismiss: 1 from tvSure or tvComplete, 2 from
        // tvCancel. A null onCallback only dismisses.
        tv_sure.setOnClickListener { v ->
            onCallback?.callback(1)
            dialog.dismiss()
        }
        tv_complete.setOnClickListener { v ->
            onCallback?.callback(1)
            dialog.dismiss()
        }
        tv_cancel.setOnClickListener { v ->
            onCallback?.callback(2)
            dialog.dismiss()
        }
        dialog.show()
        return dialog
    }
}
