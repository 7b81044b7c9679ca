package com.zennedor.recruit.bean

/**
 * A system setting; codeValue holds the page address to show.
 */
class SysBean {
    var codeValue: String? = null
}
