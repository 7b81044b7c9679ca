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

    override fun onReq(p0: BaseReq?) { }

    /**
     * Every response, success or failure, ends by closing this activity.
     */
    override fun onResp(p0: BaseResp?) {
        LogUtils.e("====type ==" + p0?.type + "," + p0?.errCode)
        when (p0?.errCode) {
            BaseResp.ErrCode.ERR_OK,
            BaseResp.ErrCode.ERR_USER_CANCEL,
            BaseResp.ErrCode.ERR_AUTH_DENIED,
            BaseResp.ErrCode.ERR_UNSUPPORT -> { }
            else -> p0?.errStr
        }
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() in step with the delivered intent before it is handed to the
        // API.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }
}
