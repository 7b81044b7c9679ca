/*
 * Concrete manager with logging off and an empty filter list, so every 401 sends the broadcast.
 * Each request() call builds a new Retrofit service, with or without extra headers.
 */
package com.zennedor.baselib.http

import okhttp3.logging.HttpLoggingInterceptor

object IHttpManager : BaseHttpManager() {
    override fun level(): HttpLoggingInterceptor.Level {
        return HttpLoggingInterceptor.Level.NONE
    }

    override fun filterUrls(): List<String>? {
        return listOf(

        )
    }


    /**
     * 获取Service Class实例
     *
     * @return Service Class实例
     */
    fun request(): IHttpService {
        return retrofit2(
            IHttpService::class.java, null
        )
    }


    fun request(header: HashMap<String, String>): IHttpService {
        return retrofit2(
            IHttpService::class.java, header
        )
    }
}
