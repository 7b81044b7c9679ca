package com.zennedor.baselib.bean

/**
 * General row/event item: type and position report a tap (1 add, 2 delete in ImageListAdapter),
 * name/content/img1 fill a list row.
 */
class OtherBean {
    var type: Int = 0
    var position: Int = 0
    var name: String? = null
    var content: String? = null
    var img1: Int? = null
}
