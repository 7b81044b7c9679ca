package com.zennedor.recruit.bean

/**
 * A contact entry. type is "wechat", "qq" or "phone" in the service list, and "1" (WeChat) or "2"
 * (phone) in a job's contact list.
 */
class CustomerBean {
    var number: String? = null
    var remarks: String? = null
    var type: String? = null
}
