/*
 * Starts Glide image loads into ImageViews on behalf of screens, dialogs and lists. Every helper
 * first drops the call if the context, owner or view is null or its lifecycle owner is dead, then
 * builds one request and hands it to Glide. The path-based showImage variants sort the string
 * three ways. An empty path still issues a request so the default drawable appears. Storage or
 * http paths load as they are, and any other path is treated as relative and prefixed with
 * IHttpUrl.IMAGE_URL. The headdress helpers decode to a bitmap, deliver it through the private
 * HeadDressTarget and switch the view's visibility, while the remaining helpers cover video stills
 * and blurred backgrounds.
 */
package com.zennedor.baselib.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.R
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.conf.GlideApp
import com.zennedor.baselib.http.IHttpUrl

/**
 * Keeps no state of its own, so the helpers can be called in any order. Glide requires
 * into(ImageView) to run on the main thread, so every helper here must be called from it.
 */
object ImageLoader {
    /**
     * 不带http的地址，加上默认地址
     */
    fun showImage(path: String?, imageView: ImageView?) {
        // The application context ties this request to the app's lifecycle rather than to a
        // screen, so Glide does not pause or cancel it when the calling activity stops or is
        // destroyed.
        val app = BaseApp.instance
        if (imageView == null) {
            return
        }
        // An empty or null path is still sent to Glide so the load fails and the default drawable
        // replaces whatever the view showed before. A path such as "avatar/1.jpg" takes the last
        // branch and becomes IHttpUrl.IMAGE_URL followed by "avatar/1.jpg". The prefix test runs
        // on the untrimmed string, so absolute paths must not start with whitespace.
        if (TextUtils.isEmpty(path)) {
            GlideApp.with(app).load(path?.trim())
                .placeholder(R.drawable.bg_img_def)
                .error(R.drawable.bg_img_def)
                .into(imageView)
        } else if (path!!.startsWith("/storage/emulated/0") || path.startsWith("/storage/emulated/0") || path.startsWith(
                "http"
            )
        ) {
            //def(全部为http) 或者包含 "/storage/emulated/0"
            GlideApp.with(app).load(path)
                .placeholder(R.drawable.bg_img_def)
                .error(R.drawable.bg_img_def)
                .into(imageView)
        } else {
            //相对路径，拼接图片服务器地址
            GlideApp.with(app).load(IHttpUrl.IMAGE_URL + path?.trim())
                .placeholder(R.drawable.bg_img_def)
                .error(R.drawable.bg_img_def)
                .into(imageView)
        }
    }

    /**
     * 不带http的地址，加上默认地址
     */
    fun showImage(context: Context?, path: String?, imageView: ImageView?) {
        // Glide.with(Context) picks the request manager of the activity behind the context when
        // there is one, and otherwise falls back to the application lifecycle. Unlike the Activity
        // overload, this one does not check whether that activity is destroyed.
        if (context == null) {
            return
        }
        if (imageView == null) {
            return
        }
        if (TextUtils.isEmpty(path)) {
            GlideApp.with(context).load(path?.trim())
                .placeholder(R.drawable.bg_img_def)
                .error(R.drawable.bg_img_def)
                .into(imageView)
        } else if (path!!.startsWith("/storage/emulated/0") || path.startsWith(
                "/storage/emulated/0"
            ) || path.startsWith("http")
        ) {
            //def(全部为http) 或者包含 "/storage/emulated/0"
            GlideApp.with(context).load(path)
                .placeholder(R.drawable.bg_img_def)
                .error(R.drawable.bg_img_def)
                .into(imageView)
        } else {
            //相对路径，拼接图片服务器地址
            GlideApp.with(context).load(IHttpUrl.IMAGE_URL + path?.trim())
                .placeholder(R.drawable.bg_img_def)
                .error(R.drawable.bg_img_def)
                .into(imageView)
        }
    }

    /**
     * 不带http的地址，加上默认地址
     */
    fun showImage(context: Fragment?, path: String?, imageView: ImageView?) {
        if (context == null) {
            return
        }
        if (imageView == null) {
            return
        }
        // Skips fragments not added to an activity (not yet attached, removed or detached), since
        // Glide needs the fragment attached to start a load.
        if (!context.isAdded) {
            return
        }
        if (TextUtils.isEmpty(path)) {
            GlideApp.with(context).load(path?.trim())
                .placeholder(R.drawable.bg_img_def)
                .error(R.drawable.bg_img_def)
                .into(imageView)
        } else if (path!!.startsWith("/storage/emulated/0") || path.startsWith(
                "/storage/emulated/0"
            ) || path.startsWith("http")
        ) {
            //def(全部为http) 或者包含 "/storage/emulated/0"
            GlideApp.with(context).load(path)
                .placeholder(R.drawable.bg_img_def)
                .error(R.drawable.bg_img_def)
                .into(imageView)
        } else {
            //相对路径，拼接图片服务器地址
            GlideApp.with(context).load(IHttpUrl.IMAGE_URL + path?.trim())
                .placeholder(R.drawable.bg_img_def)
                .error(R.drawable.bg_img_def)
                .into(imageView)
        }
    }

    /**
     * 不带http的地址，加上默认地址
     */
    fun showImage(context: Activity?, path: String?, imageView: ImageView?) {
        if (context == null) {
            return
        }
        if (imageView == null) {
            return
        }
        // Glide.with rejects a destroyed activity with an exception, so this check must stay ahead
        // of every GlideApp.with call below.
        if (context.isDestroyed) {
            return
        }
        if (TextUtils.isEmpty(path)) {
            GlideApp.with(context).load(path?.trim())
                .placeholder(R.drawable.bg_img_def)
                .error(R.drawable.bg_img_def)
                .into(imageView)
        } else if (path!!.startsWith("/storage/emulated/0") || path.startsWith(
                "/storage/emulated/0"
            ) || path.startsWith("http")
        ) {
            //def(全部为http) 或者包含 "/storage/emulated/0"
            GlideApp.with(context).load(path)
                .placeholder(R.drawable.bg_img_def)
                .error(R.drawable.bg_img_def)
                .into(imageView)
        } else {
            //相对路径，拼接图片服务器地址
            GlideApp.with(context).load(IHttpUrl.IMAGE_URL + path?.trim())
                .placeholder(R.drawable.bg_img_def)
                .error(R.drawable.bg_img_def)
                .into(imageView)
        }
    }

    /**
     * 显示头饰图片
     */
    fun showHeadDressImage(context: Activity?, path: String?, imageView: ImageView?) {
        // This overload neither tests for an empty path nor changes visibility. With an empty path
        // the bitmap target gets no image and the view keeps its previous content.
        if (context == null) {
            return
        }
        if (context.isDestroyed) {
            return
        }
        if (imageView == null) {
            return
        }
        // The bitmap comes back through HeadDressTarget rather than straight into the view, so no
        // placeholder or error drawable is shown here.
        GlideApp.with(context).asBitmap().load(path).into(HeadDressTarget(imageView))
    }

    /**
     * 显示头饰图片
     */
    fun showHeadDressImage(context: Context?, path: String?, type: Int, imageView: ImageView?) {
        if (context == null) {
            return
        }
        if (imageView == null) {
            return
        }
        // INVISIBLE, not GONE, so the view keeps its layout space and the surrounding views do not
        // shift when a headdress appears or disappears.
        if (TextUtils.isEmpty(path)) {
            imageView.visibility = View.INVISIBLE
            return
        }
        // Visibility is switched on before the load starts. Until the bitmap arrives, the view
        // shows whatever it held before.
        imageView.visibility = View.VISIBLE
        GlideApp.with(context).asBitmap().load(path).into(HeadDressTarget(imageView))
    }


    /**
     * 显示头饰图片
     */
    fun showHeadDressImage(context: Activity?, path: String?, type: Int, imageView: ImageView?) {
        if (context == null) {
            return
        }
        if (context.isDestroyed) {
            return
        }
        if (imageView == null) {
            return
        }
        if (TextUtils.isEmpty(path)) {
            imageView.visibility = View.INVISIBLE
            return
        }
        imageView.visibility = View.VISIBLE
        GlideApp.with(context).asBitmap().load(path).into(HeadDressTarget(imageView))
    }

    /**
     * 显示头饰图片
     */
    fun showNextHeadDressImage(context: Context?, path: String?, imageView: ImageView?) {
        if (context == null) {
            return
        }
        // imageView may be null here, so visibility changes are null-safe. The load itself is
        // skipped by the elvis return when the view is null.
        if (TextUtils.isEmpty(path)) {
            imageView?.visibility = View.INVISIBLE
            return
        }
        imageView?.visibility = View.VISIBLE
        // A fresh target per call means Glide does not link this request to earlier ones for the
        // same view. Earlier loads keep running, and whichever finishes last sets the bitmap.
        val target = HeadDressTarget(imageView ?: return)
        GlideApp.with(context).asBitmap().load(path).into(target)
    }

    /**
     * 显示头饰图片
     */
    fun showNextHeadDressImage(context: Activity?, path: String?, imageView: ImageView?) {
        if (context == null) {
            return
        }
        // A destroyed activity would make Glide.with throw, so this check comes before anything
        // touches the view.
        if (context.isDestroyed) {
            return
        }
        if (TextUtils.isEmpty(path)) {
            imageView?.visibility = View.INVISIBLE
            return
        }
        imageView?.visibility = View.VISIBLE
        val target = HeadDressTarget(imageView ?: return)
        GlideApp.with(context).asBitmap().load(path).into(target)
    }


    /**
     * 显示头饰图片
     */
    fun showNextHeadDressImage(
        context: Context?,
        path: String?,
        type: Int,
        imageView: ImageView?
    ) {
        // Behaves exactly like the three-argument Context overload above: empty path hides the
        // view, otherwise it is shown and the bitmap is loaded into it.
        if (context == null) {
            return
        }
        if (TextUtils.isEmpty(path)) {
            imageView?.visibility = View.INVISIBLE
            return
        }
        imageView?.visibility = View.VISIBLE
        val target = HeadDressTarget(imageView ?: return)
        GlideApp.with(context).asBitmap().load(path).into(target)
    }


    /**
     * 显示头饰图片
     */
    fun showNextHeadDressImage(
        context: Activity?,
        path: String?,
        type: Int,
        imageView: ImageView?
    ) {
        // Same flow as the Context overload, plus the destroyed-activity guard required before
        // Glide.with.
        if (context == null) {
            return
        }
        if (context.isDestroyed) {
            return
        }
        if (TextUtils.isEmpty(path)) {
            imageView?.visibility = View.INVISIBLE
            return
        }
        imageView?.visibility = View.VISIBLE
        val target = HeadDressTarget(imageView ?: return)
        GlideApp.with(context).asBitmap().load(path).into(target)
    }

    /**
     * 不带http的地址，加上默认地址
     */
    fun showImage(context: Context?, path: String?, def: Int, imageView: ImageView?) {
        // The caller's drawable id in def serves as both placeholder and error image, so an empty
        // path shows def. Unlike the two- and three-argument versions, the absolute branch also
        // trims the path before loading.
        if (context == null) {
            return
        }
        if (imageView == null) {
            return
        }
        if (TextUtils.isEmpty(path)) {
            GlideApp.with(context).load(path?.trim())
                .placeholder(def)
                .error(def)
                .into(imageView)
        } else if (path!!.startsWith("/storage/emulated/0") || path.startsWith(
                "/storage/emulated/0"
            ) || path.startsWith("http")
        ) {
            //def(全部为http) 或者包含 "/storage/emulated/0"
            GlideApp.with(context).load(path.trim())
                .placeholder(def)
                .error(def)
                .into(imageView)
        } else {
            //相对路径，拼接图片服务器地址
            GlideApp.with(context).load(IHttpUrl.IMAGE_URL + path?.trim())
                .placeholder(def)
                .error(def)
                .into(imageView)
        }
    }

    /**
     * 不带http的地址，加上默认地址
     */
    fun showImage(context: Fragment?, path: String?, def: Int, imageView: ImageView?) {
        if (context == null) {
            return
        }
        if (imageView == null) {
            return
        }
        // A fragment that is not added has no activity for Glide to attach to, so the load is
        // skipped.
        if (!context.isAdded) {
            return
        }
        if (TextUtils.isEmpty(path)) {
            GlideApp.with(context).load(path?.trim())
                .placeholder(def)
                .error(def)
                .into(imageView)
        } else if (path!!.startsWith("/storage/emulated/0") || path.startsWith(
                "/storage/emulated/0"
            ) || path.startsWith("http")
        ) {
            //def(全部为http) 或者包含 "/storage/emulated/0"
            GlideApp.with(context).load(path.trim())
                .placeholder(def)
                .error(def)
                .into(imageView)
        } else {
            //相对路径，拼接图片服务器地址
            GlideApp.with(context).load(IHttpUrl.IMAGE_URL + path?.trim())
                .placeholder(def)
                .error(def)
                .into(imageView)
        }
    }

    /**
     * 不带http的地址，加上默认地址
     */
    fun showImage(context: Activity?, path: String?, def: Int, imageView: ImageView?) {
        if (context == null) {
            return
        }
        if (imageView == null) {
            return
        }
        // Same destroyed-activity guard as the other Activity overloads; it must run before
        // GlideApp.with.
        if (context.isDestroyed) {
            return
        }
        if (TextUtils.isEmpty(path)) {
            GlideApp.with(context).load(path?.trim())
                .placeholder(def)
                .error(def)
                .into(imageView)
        } else if (path!!.startsWith("/storage/emulated/0") || path.startsWith(
                "/storage/emulated/0"
            ) || path.startsWith("http")
        ) {
            //def(全部为http) 或者包含 "/storage/emulated/0"
            GlideApp.with(context).load(path.trim())
                .placeholder(def)
                .error(def)
                .into(imageView)
        } else {
            //相对路径，拼接图片服务器地址
            GlideApp.with(context).load(IHttpUrl.IMAGE_URL + path?.trim())
                .placeholder(def)
                .error(def)
                .into(imageView)
        }
    }


    /**
     *  加载gif格式的图片
     */
    fun showGifImage(context: Context?, path: String?, imageView: ImageView?) {
        // asGif makes Glide decode the data as an animated GIF. A source that is not a GIF ends in
        // a failed load, and bg_img_def is shown instead. Paths are sorted and prefixed the same
        // way as in showImage.
        if (context == null) {
            return
        }
        if (imageView == null) {
            return
        }
        if (TextUtils.isEmpty(path)) {
            GlideApp.with(context).asGif().load(path?.trim())
                .placeholder(R.drawable.bg_img_def)
                .error(R.drawable.bg_img_def)
                .into(imageView)
        } else if (path!!.startsWith("/storage/emulated/0") || path.startsWith(
                "/storage/emulated/0"
            ) || path.startsWith("http")
        ) {
            //def(全部为http) 或者包含 "/storage/emulated/0"
            GlideApp.with(context).asGif().load(path.trim())
                .placeholder(R.drawable.bg_img_def)
                .error(R.drawable.bg_img_def)
                .into(imageView)
        } else {
            //相对路径，拼接图片服务器地址
            GlideApp.with(context).asGif().load(IHttpUrl.IMAGE_URL + path?.trim())
                .placeholder(R.drawable.bg_img_def)
                .error(R.drawable.bg_img_def)
                .into(imageView)
        }
    }

    /**
     * Loads a drawable resource id, so no URL prefixing applies. A null id leads to the default
     * drawable.
     */
    fun showImage(context: Context?, img: Int?, imageView: ImageView?) {
        if (context == null) {
            return
        }
        // getActivityByContext returns the activity behind the context or null. The == true
        // comparison lets non-activity contexts, such as the application, pass through the check.
        if (ActivityUtils.getActivityByContext(context)?.isDestroyed == true) {
            return
        }
        if (imageView == null) {
            return
        }
        GlideApp.with(context).load(img)
            .placeholder(R.drawable.bg_img_def)
            .error(R.drawable.bg_img_def)
            .into(imageView)
    }

    /**
     * Both the id and the view are non-null here, and no placeholder or error drawable is set. A
     * failed load therefore leaves the view as Glide clears it.
     */
    fun showImage(context: Fragment?, img: Int, imageView: ImageView) {
        if (context == null) {
            return
        }
        if (!context.isAdded) {
            return
        }
        GlideApp.with(context).load(img)
            .into(imageView)
    }

    /**
     * Same as the Context resource overload, but the destroyed check is done on the activity
     * directly.
     */
    fun showImage(context: Activity?, img: Int?, imageView: ImageView?) {
        if (context == null) {
            return
        }
        if (context.isDestroyed) {
            return
        }
        if (imageView == null) {
            return
        }
        GlideApp.with(context).load(img)
            .placeholder(R.drawable.bg_img_def)
            .error(R.drawable.bg_img_def)
            .into(imageView)
    }

    /**
     * Same request as showImage for an Activity and a resource id: bg_img_def as placeholder and
     * error, with a destroyed-activity guard.
     */
    fun showHeadImage(context: Activity?, img: Int?, imageView: ImageView?) {
        if (context == null) {
            return
        }
        if (context.isDestroyed) {
            return
        }
        if (imageView == null) {
            return
        }
        GlideApp.with(context).load(img)
            .placeholder(R.drawable.bg_img_def)
            .error(R.drawable.bg_img_def)
            .into(imageView)
    }

    /**
     * This variant has no destroyed-activity guard, unlike the Activity version above.
     */
    fun showHeadImage(context: Context?, img: Int?, imageView: ImageView?) {
        if (context == null) {
            return
        }
        if (imageView == null) {
            return
        }
        GlideApp.with(context).load(img)
            .placeholder(R.drawable.bg_img_def)
            .error(R.drawable.bg_img_def)
            .into(imageView)
    }

    /**
     * The string is loaded exactly as passed, without the IMAGE_URL prefix, so callers must supply
     * a full URL or local path.
     */
    fun showHeadImage(context: Activity?, img: String?, imageView: ImageView?) {
        if (context == null) {
            return
        }
        if (context.isDestroyed) {
            return
        }
        if (imageView == null) {
            return
        }
        GlideApp.with(context).load(img)
            .placeholder(R.drawable.bg_img_def)
            .error(R.drawable.bg_img_def)
            .into(imageView)
    }

    /**
     * Takes a single still from the video at url. The view is non-null, so only the context is
     * guarded.
     */
    fun loadVideoImg(context: Context?, url: String?, imageView: ImageView) {
        if (context == null) {
            return
        }
        // The frame time is in microseconds: 1000 * 100 = 100000, so the still is taken 0.1 s into
        // the video. These options go with this request alone, not with the request manager that
        // Glide reuses for this context.
        imageView.scaleType = ImageView.ScaleType.CENTER
        // The centerCrop transformation produces a bitmap cut to the view's size. With CENTER
        // scaling that bitmap fills the view, while the placeholder and error drawables show at
        // their own size instead of being stretched.
        GlideApp.with(context)
            .load(url)
            .apply(
                RequestOptions().frame(1000 * 100).centerCrop()
                    .placeholder(R.drawable.bg_img_def)
                    .error(R.drawable.bg_img_def)
            )
            .into(imageView)
    }

    /**
     * Same still-frame request as the Context overload, with the destroyed-activity guard that
     * Glide.with needs.
     */
    fun loadVideoImg(context: Activity?, url: String?, imageView: ImageView) {
        if (context == null) {
            return
        }
        if (context.isDestroyed) {
            return
        }

        imageView.scaleType = ImageView.ScaleType.CENTER
        GlideApp.with(context)
            .load(url)
            .apply(
                RequestOptions().frame(1000 * 100).centerCrop()
                    .placeholder(R.drawable.bg_img_def)
                    .error(R.drawable.bg_img_def)
            )
            .into(imageView)
    }

    /**
     * This variant leaves the view's scaleType and drawables untouched. It reports the decoded
     * still through onCallback as well as showing it.
     */
    fun loadVideoImg(
        context: Activity?,
        url: String?,
        imageView: ImageView,
        onCallback: OnCallback<BitmapDrawable>
    ) {
        if (context == null) {
            return
        }
        if (context.isDestroyed) {
            return
        }

        GlideApp.with(context)
            .load(url)
            .apply(
                RequestOptions().frame(1000 * 100).centerCrop()
            )
            // The listener goes with this one request, not with the shared request manager, so
            // later loads through the same manager do not fire it.
            .listener(object : RequestListener<Drawable> {
                // The callback is not called on failure. Returning false leaves Glide's own
                // failure handling in place, and no error drawable is set on this request.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {

                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The still is decoded as a bitmap, which Glide hands over as a
                    // BitmapDrawable; the cast relies on that. The callback runs before the image
                    // is set into the view.
                    onCallback.callback(resource as BitmapDrawable)
                    // Returning false tells Glide the event is not consumed, so it still puts the
                    // drawable into imageView after the callback.
                    return false
                }

            })
            .into(imageView)
    }

    /**
     *  高斯模糊
     */
    fun showBlur(url: String?, imageView: ImageView) {
        // The blur runs after the center crop; transform replaces the centerCrop above, so it is
        // given both. RESOURCE caches only the blurred result on disk, so a cache hit skips both
        // the download decode and the blur.
        val options = RequestOptions()
            .centerCrop()
            .priority(Priority.HIGH)
            .transform(CenterCrop(), BlurTransformation(BaseApp.instance))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        // Uses the application context, so the blurred load is not bound to any screen's lifecycle
        // and has no destroyed-activity guard.
        GlideApp.with(BaseApp.instance)
            .load(url)
            .apply(options)
            .into(imageView)
    }

    /**
     * Same crop-then-blur request as the URL version, but for a drawable resource id. It is cached
     * as a transformed resource in the same way.
     */
    fun showBlur(id: Int?, imageView: ImageView) {
        val options = RequestOptions()
            .centerCrop()
            .priority(Priority.HIGH)
            .transform(CenterCrop(), BlurTransformation(BaseApp.instance))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        GlideApp.with(BaseApp.instance)
            .load(id)
            .apply(options)
            .into(imageView)
    }

    /**
     * 将加载到的头饰位图设置到ImageView
     */
    private class HeadDressTarget(private val imageView: ImageView) : CustomTarget<Bitmap>() {
        /**
         * CustomTarget created without a size requests the original image size, so the bitmap is
         * decoded at full resolution, not scaled to the view. The bitmap is set directly, so no
         * fade or other transition is applied.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            imageView.setImageBitmap(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }
}
