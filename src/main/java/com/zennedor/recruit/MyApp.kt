package com.zennedor.recruit

import com.zennedor.baselib.BaseApp
import com.zennedor.recruit.bean.UserBean
import com.zennedor.recruit.http.HttpUrl

/**
 * The Application: supplies BaseApp's configuration and keeps the signed-in user.
 * The API base comes from the "recruit.basePath" setting, HttpUrl.BASE_PATH when it is unset.
 */
class MyApp : BaseApp() {

    override fun initApp() {
    }

    override fun basePath(): String = System.getProperty("recruit.basePath", HttpUrl.BASE_PATH)

    override fun baseImgUrl(): String = System.getProperty("recruit.imgUrl", HttpUrl.OSS_FRONT_URL)

    override fun appName(): String = getString(R.string.app_name)

    override fun comName(): String = "recruit"

    override fun umengKey(): String = ""

    override fun wechatID(): String = ""

    override fun wechatSEC(): String = ""

    override fun qqID(): String = ""

    override fun qqKey(): String = ""

    companion object {
        var userBean: UserBean? = null
    }
}
