/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent hand the launching intent to an IWXAPI
 * built with the app id from BaseApp, and the SDK then calls onReq or onResp on this activity.
 * Every response, whatever its error code, is logged and then closes the activity.
 */
package com.zennedor.baselib.wxapi

import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.R
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.weixin.view.WXCallbackActivity

open class WXEntryActivity : WXCallbackActivity() ,IWXAPIEventHandler{

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wx_entry)
        api = WXAPIFactory.createWXAPI(this, BaseApp.instance.wechatID())
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) { }

    override fun onResp(resp: BaseResp?) {
        LogUtils.e("====type ==" + resp?.type + "," + resp?.errCode)
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK,
            BaseResp.ErrCode.ERR_USER_CANCEL,
            BaseResp.ErrCode.ERR_AUTH_DENIED,
            BaseResp.ErrCode.ERR_UNSUPPORT -> { }
            else -> resp?.errStr
        }
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so later intent reads see it, then lets the SDK parse it; this
        // covers a reused instance receiving a second result.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }
}
