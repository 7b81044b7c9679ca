/*
 * Application base that installs default SmartRefreshLayout header and footer creators at
 * construction. In onCreate it publishes itself as instance and runs the subclass initApp. It then
 * copies the BaseConf values into IHttpUrl and KeyConf and registers the share and analytics SDKs
 * with them. Finally it opens an animation asset on a background coroutine.
 */
package com.zennedor.baselib

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.zennedor.baselib.conf.BaseConf
import com.zennedor.baselib.conf.KeyConf
import com.zennedor.baselib.http.IHttpUrl
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseApp : Application(), BaseConf {
    /**
     * Set from an IO coroutine, so it stays null until that coroutine finishes; readers must
     * handle null.
     */
    var inputStream: InputStream? = null

    init {
        // Runs during construction, before onCreate, so the static defaults apply to every
        // SmartRefreshLayout created later.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            //全局设置主题颜色
            layout.setPrimaryColorsId(R.color.white_f5, R.color.black_333)
            layout.setFooterHeight(80F)
            ClassicsHeader(context) //指定为经典Header，默认是 贝塞尔雷达Header
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, _: RefreshLayout ->
            ClassicsFooter(context).setDrawableSize(20f)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so initApp and later code can use BaseApp.instance; reading the lateinit
        // field earlier throws.
        instance = this

        QMUISwipeBackActivityManager.init(this)

        initApp()

        // These values are read after initApp, so a subclass can prepare them there.
        IHttpUrl.BASE_URL = basePath()
        IHttpUrl.IMAGE_URL = baseImgUrl()
        KeyConf.appName = appName()
        KeyConf.comName = comName()
        KeyConf.umengKey = umengKey()
        /***把微信相关的配置注册到平台对象中**/
        PlatformConfig.setWXFileProvider("com.example.baselib.fileprovider")
        PlatformConfig.setWeixin(wechatID(), wechatSEC())

        /***qq分享相关配置注册**/
        PlatformConfig.setQQZone(qqID(), qqKey())
        PlatformConfig.setQQFileProvider("com.example.baselib.fileprovider")
        // Uses the same umengKey stored in KeyConf, the channel "platform", phone device type and
        // no push secret.
        UMConfigure.init(
            this,
            umengKey(),
            "platform",
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        /**
         * setLogEnabled: 仅适用于友盟，是否打开umlog日志
         *  在调试过程中，用来配置友盟日志的输出，开启后，能够通过logcat过滤"umlog"来查看sdk日志，如果是普通调试用户可以选择不开启。
         *  适用于授权组件的原始日志和统计组件的日志调试，普通调试用户请使用setDebugMode函数。
         */
        UMConfigure.setLogEnabled(true)
        Utils.init(this)
        // GlobalScope is not tied to any lifecycle; the stream is only opened here, never read or
        // closed.
        GlobalScope.launch(Dispatchers.IO) {
            inputStream = assets.open("anim/delivery_service.json")
        }
    }

    /**
     * 初始化app
     */
    abstract fun initApp()

    companion object {
        lateinit var instance: BaseApp
    }
}
