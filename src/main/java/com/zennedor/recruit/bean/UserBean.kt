package com.zennedor.recruit.bean

import java.math.BigDecimal

/**
 * The signed-in user. sex 0 is female and 1 male; checkState 0 failed, 1 in review, 2 verified;
 * bindBankCardState 1 means a bank card is bound.
 */
class UserBean {
    var account: String? = null
    var balance: BigDecimal? = null
    var bindBankCardState: Int? = null
    var censusRegister: String? = null
    var checkState: Int? = null
    var fullname: String? = null
    var headImg: String? = null
    var id: String? = null
    var idcard: String? = null
    var nation: String? = null
    var nickname: String? = null
    var sex: Int? = null
    var token: String? = null
}
