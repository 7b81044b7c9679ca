/*
 * Opens a web page whose title comes from the "title" extra, defaulting to "详情". The "type" extra
 * picks the source: 2, 3 and 4 ask the server for a stored address, and any other value loads the
 * "content" extra directly. Server results are loaded into the web view with its progress bar, and
 * errors appear as short toasts.
 */
package com.zennedor.recruit.activity

import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.baselib.utils.WebUtils
import com.zennedor.recruit.bean.SysBean
import com.zennedor.recruit.databinding.ActivityWebBinding
import com.zennedor.recruit.http.HttpManager

class WebActivity : BaseActivity<ActivityWebBinding>({ ActivityWebBinding.inflate(it) }) {

    private var type: Int = 0

    override fun initView() {

    }

    override fun initData() {
        // Missing extras give 0, which falls through to the direct-load branch.
        type = intent?.extras?.getInt("type") ?: 0

        binding?.titleBaseId?.setTitleName(intent?.extras?.getString("title", "详情"))

        when (type) {
            2 -> {
                getSysInfo("aboutUs", "aboutUs")
            }

            3 -> {
                getSysInfo("userProtocol", "userProtocol")
            }

            4 -> {
                getSysInfo("privacyPolicy", "privacyPolicy")
            }
            else -> {
                // In this branch "content" is treated as the address; when absent an empty string
                // is passed.
                val url = intent.getStringExtra("content") ?: ""
                // The !! operators throw if the binding or either view is null.
                WebUtils.webViewLoad(url, binding?.webView!!, binding?.pb!!)
            }
        }

        binding?.titleBaseId?.toBack(this)
    }

    /**
     * 协议 政策 获取
     */
    private fun getSysInfo(key: String, type: String) {
        // Each caller passes the same string as key and type. On success the returned codeValue is
        // loaded. When the server reports failure, its message is toasted.
        HttpRequest.send(
            HttpManager.request().getSysCode(key, type),
            object : BaseObservableSubscriber<ResultBean<SysBean>>(this) {

                override fun onSuccess(t: ResultBean<SysBean>) {
                    if (t.isSuccess) {
                        // Null data loads nothing and shows no message.
                        t.data?.let {
                            val url = it.codeValue ?: ""
                            WebUtils.webViewLoad(url, binding?.webView!!, binding?.pb!!)
                        }
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

}
