/*
 * Generic response payload of optional fields, all starting as null. T is both the element type of
 * pageInfo.list and the type of user, so one class covers paged lists and user data.
 */
package com.zennedor.recruit.bean

import java.math.BigDecimal

class ObjBean<T> {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var balance: BigDecimal? = null
    var bankCardState: Int? = null
    var bannerList: ArrayList<BanBean>? = null
    var city: CityBean? = null
    var code: String? = null
    var expiration: String? = null
    var pageInfo: BaseBean<T>? = null
    var platformSubsidy: BigDecimal? = null
    var securityToken: String? = null
    var unreadAmount: Int? = null
    var upperLimit: BigDecimal? = null
    var user: T? = null
}
