/*
 * Retrofit endpoints that take a full URL through @Url, so an absolute address replaces BASE_URL.
 * Downloads stream the body and skip the cache. Update info is fetched by POST or GET, with map
 * entries sent as query parameters.
 */
package com.zennedor.baselib.http

import com.zennedor.baselib.update.update_app.UpdateAppBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface IHttpService {

    @GET
    @Headers("Cache-Control:no-cache, max-age=0")
    @Streaming
    fun downloadFile(@Url url: String): Observable<ResponseBody>

    @Streaming
    @POST
    fun getAppUpdateInfoPost(
        @Url url: String, @QueryMap map: Map<String, String>
    ): Observable<UpdateAppBean>

    @Streaming
    @GET
    fun getAppUpdateInfo(
        @Url url: String, @QueryMap map: Map<String, String>
    ): Observable<UpdateAppBean>
}
