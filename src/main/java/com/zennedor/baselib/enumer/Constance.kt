package com.zennedor.baselib.enumer

/**
 * 常量
 */
enum class Constance(val v1: String,val v2: String) {

    //登录TOKEN
    TOKEN("token1","token2"),

    //W-IFI标识
    WIFIMODE("mode_wifi","mode_wifi2"),

    //悬浮显示方式
    FLOAT_MODE("float_mode_1","float_mode_2"),

    //第一次打开
    FIRST_OPEN("first_open","first_open2"),

    //第一次同意隐私协议
    FIRST_AGREEMENT("first_agreement","first_agreement"),

    //base64
    BASE64("base1","base2"),

    //语言切换
    LANGUAGE("language1","language2"),
}
