package com.zennedor.baselib.bean

/**
 * Paging data of a list response; total is the server's count of all items, null when not sent.
 */
open class PageBean {
    var total: Int? = null
}
