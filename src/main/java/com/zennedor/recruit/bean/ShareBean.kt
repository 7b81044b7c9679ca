/*
 * Sharer's account, nickname and avatar, with the subsidy held as BigDecimal.
 */
package com.zennedor.recruit.bean

import java.math.BigDecimal

class ShareBean {
    var platformSubsidy: BigDecimal? = null
    var shareAccount: String? = null
    var shareHeadImg: String? = null
    var shareNickname: String? = null
}
