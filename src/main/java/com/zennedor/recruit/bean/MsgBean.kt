package com.zennedor.recruit.bean

/**
 * A message. type "1" job change (objId is the job), "2" withdrawal review, "3" identity check,
 * "4" salary change.
 */
class MsgBean {
    var content: String? = null
    var createTime: String? = null
    var id: String? = null
    var objId: String? = null
    var type: String? = null
}
