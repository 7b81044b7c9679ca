package com.zennedor.baselib.custom

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.zennedor.baselib.http.IHttpUrl
import com.zennedor.baselib.utils.ToastUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * Shares a web link to WeChat through the share SDK and toasts the outcome.
 */
object ShareDialog {

    /**
     * @param type 1 WeChat chat, 2 WeChat moments
     * @param img thumbnail; a path without http is joined to IHttpUrl.IMAGE_URL, empty means none
     * @param url the shared link
     */
    fun showShare(context: Context, type: Int, title: String?, content: String?, img: String?, url: String) {
        // The share SDK works from an activity; another context cannot share.
        val activity = context as? Activity ?: return
        val web = UMWeb(url)
        web.title = title ?: ""
        web.description = content ?: ""
        if (!TextUtils.isEmpty(img)) {
            val imgUrl = if (img!!.startsWith("http")) img else IHttpUrl.IMAGE_URL + img.trim()
            web.setThumb(UMImage(activity, imgUrl))
        }
        val platform = if (type == 2) SHARE_MEDIA.WEIXIN_CIRCLE else SHARE_MEDIA.WEIXIN
        ShareAction(activity)
            .setPlatform(platform)
            .withMedia(web)
            .setCallback(object : UMShareListener {
                override fun onResult(platform: SHARE_MEDIA?) {
                    ToastUtils.showShort("分享成功")
                }

                override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                    ToastUtils.showShort("分享失败")
                }
            })
            .share()
    }
}
