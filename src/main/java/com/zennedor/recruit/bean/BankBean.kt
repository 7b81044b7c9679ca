package com.zennedor.recruit.bean

import java.io.Serializable

/**
 * A bound bank card. It is passed between screens as a Serializable extra ("data", "bank").
 */
class BankBean : Serializable {
    var bankAccount: String? = null
    var bankFullname: String? = null
    var bankInfo: String? = null
    var bankName: String? = null
    var id: String? = null
}
