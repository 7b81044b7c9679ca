package com.zennedor.recruit.bean

/**
 * One search history entry kept on the device.
 */
class HistoryBean {
    var name: String? = null
}
