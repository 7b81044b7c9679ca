/*
 * Adds a typed item list to PageBean's paging fields; ObjBean.pageInfo carries it.
 */
package com.zennedor.recruit.bean

import com.zennedor.baselib.bean.PageBean

class BaseBean<T> : PageBean() {
    var list: List<T>? = null
}
