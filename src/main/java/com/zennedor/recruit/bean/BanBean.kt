/*
 * Nullable-field holder for one banner, as listed in ObjBean.bannerList.
 */
package com.zennedor.recruit.bean

class BanBean {
    var associationDetail: String? = null
    var associationType: Int? = null
    var id: String? = null
    var imgs: String? = null
    var sort: Int? = null
}
