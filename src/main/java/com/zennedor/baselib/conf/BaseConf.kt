package com.zennedor.baselib.conf

/**
 * App settings the Application supplies; BaseApp copies them into IHttpUrl, KeyConf and the
 * share/analytics SDK at start-up.
 */
interface BaseConf {
    /** API base URL */
    fun basePath(): String

    /** prefix for relative image paths */
    fun baseImgUrl(): String

    fun appName(): String

    /** company key, salts the apiSecret request header */
    fun comName(): String

    fun umengKey(): String

    fun wechatID(): String

    fun wechatSEC(): String

    fun qqID(): String

    fun qqKey(): String
}
