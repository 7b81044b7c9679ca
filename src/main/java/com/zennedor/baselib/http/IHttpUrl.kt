package com.zennedor.baselib.http

/**
 * Hosts set from the Application's BaseConf in BaseApp.onCreate, before any request is built.
 */
object IHttpUrl {
    /** Retrofit base URL of the API */
    var BASE_URL: String = ""

    /** prefix joined to relative image paths */
    var IMAGE_URL: String = ""
}
