/*
 * Static helpers used across the app: reading the installed version name, splitting and joining
 * comma-separated strings, limiting EditText input with filters, styling parts of a TextView with
 * spans, running QQ or WEIXIN authorization through UMShareAPI, rendering a view into a Bitmap,
 * and toasting a message for a location error code. The functions keep no state between calls and
 * can be called in any order. The helpers that take a type Int treat 1 as QQ and any other value
 * as WEIXIN.
 */
package com.zennedor.baselib.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.callback.OnCallback
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

object AppUtils {

    const val RMB = "¥"

    /**
     * 获取版本名称, 取清单文件里面的versionName属性
     * return 版本名
     */
    fun getVersionName(): String {
        // 从包的管理者, 获取指定包名的基本信息(版本名称和版本号)
        val packageManager = BaseApp.instance.packageManager
        // On NameNotFoundException the stack trace is printed and an empty string is returned, so
        // the exception never reaches callers.
        return try {
            // flags 传 0, 只取基本信息
            val packageInfo = packageManager.getPackageInfo(BaseApp.instance.packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }

    }

    /**
     * Returns the text before the first space, e.g. "day time" gives "day". Null or empty input
     * gives "", and input starting with a space also gives "".
     */
    fun splitTime(time: String?): String {
        if (TextUtils.isEmpty(time))
            return ""
        if (time==null)
            return ""
        val list = time.split(" ")
        if (list !=null && list.isNotEmpty()){
            return list[0]
        }
        return ""
    }

    /**
     * Returns the text before the first comma, e.g. "a.jpg,b.jpg" gives "a.jpg". Input without a
     * comma comes back unchanged, and null or empty input gives "".
     */
    fun splitImgs(imgs: String?): String {
        if (TextUtils.isEmpty(imgs))
            return ""
        // The !! only runs after TextUtils.isEmpty has already returned "" for null.
        var imgs = imgs!!
        if (imgs.contains(",")){
            val list = imgs.split(",")
            if (list.isNotEmpty()){
                imgs = list[0]
            }
        }
        return imgs
    }

    /**
     * Null or empty input yields a one-element list holding "", not an empty list. When there is a
     * comma each piece is trimmed and empty pieces are kept, so "a, ,b" gives ["a", "", "b"].
     * Input without a comma is added untrimmed.
     */
    fun strToList(file:String?): ArrayList<String> {
        if (file == null || TextUtils.isEmpty(file)) {
            return arrayListOf("")
        }
        val list = ArrayList<String>()
        if (file.contains(",")) {
            file.split(",").forEach {
                list.add(it.trim())
            }
        } else {
            list.add(file)
        }

        return list
    }

    /**
     * Joins only the non-empty String elements with commas, skipping nulls and other types, e.g.
     * ["a", 3, null, "", "b"] gives "a,b". A null or empty list gives "".
     */
    fun listToStr(list: List<Any?>?): String {
        if (list == null || list.isEmpty())
            return ""
        var str = ""
        list.forEach {
            val value = it
            if (value !is String)
                return@forEach
            if (TextUtils.isEmpty(value))
                return@forEach
            str += "$value,"
        }
        // Drops the trailing comma that the loop appends after every kept value.
        if (str.isNotEmpty())
            str = str.substring(0, str.length - 1)
        return str.trim()
    }

    /**
     * Works the same as listToStr. A list whose T is not String always yields "".
     */
    fun <T> listToStr2(list: List<T>?): String {
        if (list == null || list.isEmpty())
            return ""
        var str = ""
        list.forEach {
            val value = it
            if (value !is String)
                return@forEach
            if (TextUtils.isEmpty(value))
                return@forEach
            str += "$value,"
        }
        if (str.isNotEmpty())
            str = str.substring(0, str.length - 1)
        return str.trim()
    }


    /**
     * 设置小数位过滤
     *
     * @param editText
     * @param num       一位小数，两位小数传入1或2
     */
    fun setDecimalFilter(editText: EditText, num: Int) {
        // Assigning the array replaces every filter already on the EditText. Calling this and then
        // setFilterMaxNum keeps only the length filter; setFilterMaxNum2 sets both filters.
        editText.filters = arrayOf<InputFilter>(NumberDecimalFilter().setDigits(num))
    }


    fun setFilterMaxNum(editText: EditText, num: Int) {
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(num))
    }

    fun setFilterMaxNum2(editText: EditText, num: Int, scale: Int) {
        // Caps the total length at num characters and passes scale to
        // NumberDecimalFilter.setDigits.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(num), NumberDecimalFilter().setDigits(scale))
    }


    /**
     * 设置部分文字颜色
     */
    fun setPartColor(context: Context, tv: TextView, color: Int, content: String, start: Int, end: Int) {
        // Here color is a color resource id resolved through ContextCompat. The range runs from
        // start (inclusive) to end (exclusive), and the indices must fall inside content or
        // setSpan throws.
        val style = SpannableString(content)
        style.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, color)),
            start,
            end,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv.text = style
    }
    /**
     * 设置部分文字字体大小
     */
    fun setTextFont(textView: TextView, content: String) {
        val style = SpannableString(content)
        // Only the first character gets the 12sp size, so content must be non-empty or setSpan
        // throws.
        style.setSpan(AbsoluteSizeSpan(SizeUtils.sp2px(12f)), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = style
    }

    fun setTextFont(textView: TextView, size: Float, content: String) {
        val style = SpannableString(content)
        // The caller's sp size is converted to pixels with SizeUtils.sp2px because
        // AbsoluteSizeSpan(int) takes pixels. Only the first character is sized.
        style.setSpan(AbsoluteSizeSpan(SizeUtils.sp2px(size)), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = style
    }


    fun setTextFont(textView: TextView, size: Float, start: Int, end: Int, content: String) {
        val style = SpannableString(content)
        style.setSpan(AbsoluteSizeSpan(SizeUtils.sp2px(size)), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = style
    }
    fun setTextFont(textView: TextView, color:Int, size: Float, start: Int, end: Int, content: String) {
        val style = SpannableString(content)
        style.setSpan(AbsoluteSizeSpan(SizeUtils.sp2px(size)), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Unlike setPartColor, color here is an already resolved ARGB int, not a resource id.
        style.setSpan(ForegroundColorSpan(color),start,end,SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = style
    }

    /**
     * qq / 微信 授权登录
     */

    fun loginThree(activity: Activity, type:Int, onCallback: OnCallback<String>){
        // A type of 1 selects QQ; every other value, including 2, selects WEIXIN.
        val shareMedia = if (type == 1) SHARE_MEDIA.QQ else SHARE_MEDIA.WEIXIN
        // onCallback fires only from onComplete. Cancel and error are only logged, so the caller
        // gets no callback in those cases.
        UMShareAPI.get(activity).getPlatformInfo(activity, shareMedia, object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA?) {
            }

            override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
                LogUtils.e("===授权成功资料==" + data?.keys)
                var openid = ""
                // If data is null or has no "openid" key, the callback receives "".
                if (data!=null) openid = data["openid"] ?: ""
                onCallback.callback(openid)
            }

            override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                LogUtils.e("===授权取消资料==" + action)
            }

            override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
                LogUtils.e("===授权异常==" + t)
            }
        })
    }

    /**
     * 取消授权
     * @param activity Activity
     * @param type type==1 qq   2微信
     */
    fun deleteAuth(activity: Activity,type:Int) {
        val shareMedia = if (type == 1) SHARE_MEDIA.QQ else SHARE_MEDIA.WEIXIN
        // The listener is null, so the result of removing authorization is not observed.
        UMShareAPI.get(activity).deleteOauth(activity, shareMedia, null)
    }

    /**
     * 将View转换为Bitmap
     */
    fun convertViewToBitmap(view:View):Bitmap{
        // Measuring with UNSPECIFIED lets the view take its own desired size regardless of any
        // parent. The layout call then gives it those bounds, which buildDrawingCache needs in
        // order to draw at that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED))
        view.layout(0,0,view.measuredWidth,view.measuredHeight)
        view.buildDrawingCache()
        return view.drawingCache
    }

    /**
     * Shows why a location request failed, from the location error code (0 is success).
     */
    fun showMapError(errorCode: Int) {
        // Each listed code maps to a fixed message, and three codes share one message. Any other
        // code falls to the else branch, whose message includes the number itself.
        val msg = when (errorCode) {
            4 -> "网络异常，定位失败"
            7 -> "定位KEY鉴权失败"
            12 -> "缺少定位权限，请在设置中开启"
            13, 18, 19 -> "定位失败，请检查网络或开启WIFI"
            14 -> "GPS信号弱，定位失败"
            15 -> "定位结果被模拟，请关闭模拟位置"
            else -> "定位失败，错误码：$errorCode"
        }
        ToastUtils.showShort(msg)
    }
}
