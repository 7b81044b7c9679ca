package com.zennedor.baselib.conf

/**
 * Keys copied from the Application's BaseConf in BaseApp.onCreate; empty until then.
 */
object KeyConf {
    var appName: String = ""

    /** salts the apiSecret request header */
    var comName: String = ""

    var umengKey: String = ""
}
