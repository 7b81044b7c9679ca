package com.zennedor.recruit.bean

/**
 * A city from the server. sortLetters is filled on the device (PinYinUtils); a letter group made
 * by the city list keeps its cities in citys.
 */
class CityBean {
    var citys: ArrayList<CityBean>? = null
    var id: String? = null
    var name: String? = null
    var sortLetters: String? = null
}
