/*
 * Extends the JPush SDK's JCommonService without adding any behaviour of its own.
 */
package com.zennedor.recruit.service

import cn.jpush.android.service.JCommonService

class JpushCommonService: JCommonService() {
}
