package com.zennedor.recruit.utils

import android.content.Context
import android.text.TextUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.OssUtils
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.MyApp
import com.zennedor.recruit.activity.LoginActivity
import com.zennedor.recruit.activity.personal.PersonalAuthActivity
import com.zennedor.recruit.bean.ObjBean
import com.zennedor.recruit.http.HttpManager

/**
 * Session and app helpers of the recruit app (baselib has its own AppUtils for text and images).
 */
object AppUtils {

    /**
     * Logged in while a token is saved. LoginActivity saves it; logout and an HTTP 401 clear it.
     */
    fun isLogin(): Boolean {
        return !TextUtils.isEmpty(SharePreUser.getString(Constance.TOKEN.v2))
    }

    /**
     * Returns true when logged in; otherwise opens the login screen and returns false.
     */
    fun isLoginToLogin(context: Context): Boolean {
        if (isLogin()) return true
        ActivityManager.startActivity(context, LoginActivity::class.java)
        return false
    }

    /**
     * Returns true when logged in and the identity check passed (checkState 2). Otherwise it opens
     * the login screen, or the identity screen (which shows a check in review), and returns false.
     */
    fun isAuth(context: Context): Boolean {
        if (!isLoginToLogin(context)) return false
        when (MyApp.userBean?.checkState) {
            2 -> return true
            1 -> ToastUtils.showShort("实名认证审核中")
            else -> ToastUtils.showShort("请先完成实名认证")
        }
        ActivityManager.startActivity(context, PersonalAuthActivity::class.java)
        return false
    }

    /**
     * Fetches temporary OSS credentials and hands them to OssUtils, so uploads can start once the
     * client is built. A failure leaves uploads off.
     */
    fun initOssInfo() {
        HttpRequest.send(HttpManager.request().getOssInfo(), object : BaseObservableSubscriber<ResultBean<ObjBean<String>>>() {
            override fun onSuccess(t: ResultBean<ObjBean<String>>) {
                if (t.isSuccess) {
                    t.data?.let {
                        OssUtils.get().initAliOss(it.accessKeyId, it.accessKeySecret, it.securityToken)
                    }
                }
            }

            override fun onFailed(msg: String?) {
            }
        })
    }
}
