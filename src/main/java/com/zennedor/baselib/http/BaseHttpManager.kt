/*
 * Builds Retrofit services on one OkHttp setup that subclasses tune through level() and
 * filterUrls(). Each request goes through three interceptors in order: requestInterceptor, which
 * adds the token, timestamp and signature headers; baseResponseInterceptor, which handles 401 and
 * 409 codes and marks responses cacheable; and the logging interceptor. httpClient wires these
 * into a client with a disk cache. retrofit2 adds a Gson converter and an RxJava3 call adapter on
 * top, so services return Observables. timeout and baseResponseInterceptor are read when
 * httpClient runs, so changes to them apply only to clients built afterwards.
 */
package com.zennedor.baselib.http

import android.content.Intent
import com.blankj.utilcode.util.NetworkUtils
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.conf.KeyConf
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.utils.FileUtils
import com.zennedor.baselib.utils.MD5Utils
import com.zennedor.baselib.utils.SharePreUser
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseHttpManager {
    var headers: Headers? = null

    /**
     * 超时时间(秒)
     * Default：30
     */
    var timeout: Long = 30

    /**
     * 设置日志级别
     * 1、BASIC：请求/响应行
     * 2、HEADERS：请求/响应行 + 头
     * 3、BODY：请求/响应行 + 头 + 体
     * 4、NONE：不显示
     *
     * @return
     */
    abstract fun level(): HttpLoggingInterceptor.Level

    /**
     * 响应拦截器：处理401/409并设置缓存头
     */
    var baseResponseInterceptor =
        Interceptor { chain ->
            val request = chain.request()
            val response = chain.proceed(request)
            if (response.code == 401) {
                // A 401 clears stored user data every time, but the broadcast is skipped when the
                // URL contains any filterUrls() entry. A null list filters nothing. For example,
                // an entry "login" suppresses the broadcast for any URL that contains it.
                val bypass = filterUrls()
                var filter = false
                if (bypass != null) {
                    for (s in bypass) {
                        if (request.url.toString().contains(s)) {
                            filter = true
                        }
                    }
                }
                // 登录过期，跳转登录页面
                SharePreUser.clearAll()
                if (!filter) {
                    BaseApp.instance.sendBroadcast(Intent("action_http_401"))
                }
            } else if (response.code == 409) {
                BaseApp.instance.sendBroadcast(Intent("action_http_409"))
            }
            response.newBuilder()
                .header("Cache-Control", "public, max-age=86400")
                .removeHeader("Pragma")
                .build()
        }

    /**
     * 401时不发送广播的URL列表
     *
     * @return
     */
    abstract fun filterUrls(): List<String>?

    /**
     * 请求头拦截器
     * 添加请求头信息
     *
     * @return
     */
    fun requestInterceptor(map: HashMap<String, String>?): Interceptor {
        return Interceptor { chain ->
            val original = chain.request()
            // Request customization: add request headers
            val requestBuilder =
                original.newBuilder()
            requestBuilder.addHeader("token", SharePreUser.getString(Constance.TOKEN.v2))
            // One timestamp feeds both the timestamp header and the signature. The signature is
            // MD5 applied twice to the timestamp followed by KeyConf.comName, so the two headers
            // always agree within a request.
            val timeStamp = System.currentTimeMillis()
            requestBuilder.addHeader(
                "api-version",
                "1"
            )
            requestBuilder.addHeader("timestamp", timeStamp.toString())
            requestBuilder.addHeader(
                "apiSecret",
                MD5Utils.encode(
                    MD5Utils.encode(timeStamp.toString() + KeyConf.comName)
                )
            )
            // Extra headers are added after the fixed ones. addHeader appends, so a name that
            // repeats one above sends both values.
            map?.forEach { (name, value) -> requestBuilder.addHeader(name, value) }
            // When offline, the request asks only for a cached response up to one day stale, which
            // matches the one-day max-age set on responses.
            if (!NetworkUtils.isConnected()) {
                requestBuilder.header(
                    "Cache-Control",
                    "public, only-if-cached, max-stale=86400"
                ).build()
            }
            chain.proceed(requestBuilder.build())
        }
    }

    /**
     * 获取OkHttpClient实例
     *
     * @return
     */
    fun httpClient(map: HashMap<String, String>?): OkHttpClient {
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        val cacheFileSize = 10 * 1024 * 1024 // 10M缓存
        // 将缓存设置到OkHttp中
        return OkHttpClient.Builder()
            .cache(Cache(File(FileUtils.getJsonCacheDir()), cacheFileSize.toLong()))
            .addInterceptor(requestInterceptor(map))
            .addInterceptor(baseResponseInterceptor)
            .addInterceptor(HttpLoggingInterceptor().setLevel(level()))
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    /**
     * 获取Retrofit实例
     *
     * @param service   Service Class
     * @param <T>
     * @return
     */
    fun <T> retrofit2(service: Class<T>, map: HashMap<String, String>?): T {
        // Each call builds a new OkHttpClient and Cache over the same directory, with the header
        // map fixed into that client's interceptor.
        return Retrofit.Builder()
            .baseUrl(IHttpUrl.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(httpClient(map))
            .build().create(service)
    }
}
