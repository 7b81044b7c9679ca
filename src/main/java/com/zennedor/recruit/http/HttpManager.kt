package com.zennedor.recruit.http

import com.zennedor.baselib.http.BaseHttpManager

import okhttp3.logging.HttpLoggingInterceptor

object HttpManager : BaseHttpManager() {

    /**
     * NONE keeps requests and responses, including login codes, out of the log.
     */
    override fun level(): HttpLoggingInterceptor.Level {
        return HttpLoggingInterceptor.Level.NONE
    }

    fun request(): HttpService {
        return super.retrofit2(HttpService::class.java, null)
    }

    /**
     * Each entry is added as a request header; the no-argument form passes null for the whole map.
     */
    fun request(header: HashMap<String, String>): HttpService {
        return super.retrofit2(HttpService::class.java, header)
    }

    override fun filterUrls(): MutableList<String> {
        return mutableListOf()
    }
}
