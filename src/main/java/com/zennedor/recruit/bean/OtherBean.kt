package com.zennedor.recruit.bean

/**
 * An id and a name: a company or a job filter option.
 */
class OtherBean {
    var id: String? = null
    var name: String? = null
}
