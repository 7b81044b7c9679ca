package com.zennedor.baselib.http

/**
 * For FAIL only message is used, as the fallback.
 */
enum class HttpConstants(val keyword: String, val message: String) {

    //请求超时
    FAIL_TIMEOUT("failed to connect", "请求超时，请刷新重试"),

    //JSON数据解析异常
    FAIL_JSON_PARSE_ERROR("JsonSyntaxException", "JSON数据解析异常"),

    //UnknownHostException
    FAIL_UNKNOWN_HOST("UnknownHostException", "请检查网络连接"),

    //HTTP 400
    FAIL_400("HTTP 400", "无效的请求"),

    //HTTP 401
    FAIL_401("HTTP 401", "您的账号正在别处登录，请重新登录"),

    //HTTP 441
    FAIL_441("HTTP 441", "您的账号已被冻结，请联系客服"),

    //HTTP 404
    FAIL_404("HTTP 404", "请检查路径"),

    //HTTP 411
    FAIL_411("HTTP 411", "非法请求"),

    //HTTP 413
    FAIL_413("HTTP 413", "请求实体过大"),

    //HTTP 500
    FAIL_500("HTTP 500", "请检查网络连接"),

    //HTTP 502
    FAIL_502("HTTP 502", "服务器维护中..."),

    //HTTP 504
    FAIL_504("HTTP 504", "请检查网络连接"),

    //SocketTimeoutException
    FAIL_TIMEOUT2("SocketTimeoutException", "连接超时"),

    //请求失败
    FAIL("9999", "请求失败"),
}
