/*
 * Sends a file download request for the given path through HttpRequest. The subscriber receives
 * the ResponseBody on success or an error message on failure.
 */
package com.zennedor.baselib.utils

import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.http.IHttpManager
import okhttp3.ResponseBody

class DownloadUtils {

    private fun download(path:String){
        val request = IHttpManager.request().downloadFile(path)
        HttpRequest.send(request,object :BaseObservableSubscriber<ResponseBody>(){
            override fun onSuccess(t: ResponseBody) {


            }

            override fun onFailed(errorMsg: String?) {
            }
        })
    }
}
