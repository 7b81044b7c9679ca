/*
 * Subclasses the Umeng WeChat callback activity unchanged, adding no behavior of its own.
 */
package com.zennedor.recruit.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity()
