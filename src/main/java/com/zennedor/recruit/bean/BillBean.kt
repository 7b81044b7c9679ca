package com.zennedor.recruit.bean

import java.math.BigDecimal

/**
 * One wallet entry: state 1 is money paid out (withdrawal), state 2 money paid in.
 */
class BillBean {
    var createTime: String? = null
    var money: BigDecimal? = null
    var state: Int? = null
}
