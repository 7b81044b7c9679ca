/*
 * Holds regex strings and whole-input match helpers for 11-digit mobile numbers starting 13 to 19,
 * 18-character ID numbers, their 15-character variant, and e-mail addresses. Each helper compiles
 * its pattern again on every call. replaceHtml strips script and style blocks, then any remaining
 * tags, then all whitespace, and regexPhone masks a number's middle four digits.
 */
package com.zennedor.baselib.utils

import android.text.TextUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

object RegexUtils {
    /**
     * 手机号正则
     */
    val phone = "^((17[0-9])|(19[0-9])|(14[0-9])|(13[0-9])|(15[0-9])|(18[0-9])|(16[0-9]))\\d{8}$"

    /**
     * 身份证号正则
     */
    val idCard = "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$"
    /**
     * Like idCard but with a two-digit year, so it matches 15 characters: 6+2+2+2+2+1.
     */
    val idCard2 = "^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}[0-9Xx]$"

    /**
     * 电子邮箱
     */
    val email = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*\$"

    /**
     * 清除HTML标签
     */
    val REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>" // 定义script的正则表达式
    val REGEX_HTML = "<[^>]+>" // 定义HTML标签的正则表达式
    val REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>" // 定义style的正则表达式
    /**
     * The \s* branch also matches empty text, but replacing with "" removes only the whitespace
     * itself, including spaces between words: "a b" becomes "ab".
     */
    val REGEX_SPACE = "\\s*|\t|\r|\n" // 定义空格回车换行符


    fun isPhone(m: String): Boolean = phone.toRegex().matches(m)

    /**
     * A null regex falls back to phone; a non-null one replaces it entirely.
     */
    fun isPhone2(regex: String?,m: String): Boolean = regex?.toRegex()?.matches(m)?: phone.toRegex().matches(m)

    fun isIdCard(m: String): Boolean = idCard.toRegex().matches(m)

    fun isIdCard2(m: String): Boolean = idCard2.toRegex().matches(m)

    fun isEmail(m: String): Boolean = email.toRegex().matches(m)


    /**
     * 过滤HTML标签获得内容
     */
    fun replaceHtml(htmlStr: String?): String {
        // Null and empty input both give "".
        if (TextUtils.isEmpty(htmlStr)) {
            return ""
        }
        // Script and style blocks go first so their inner code is removed along with the tags; the
        // general tag rule alone would strip only the tags and leave that code as text.
        val pScript: Pattern = Pattern.compile(REGEX_SCRIPT, Pattern.CASE_INSENSITIVE)
        var m: Matcher = pScript.matcher(htmlStr)
        var strText: String = m.replaceAll("") //  // 过滤script标签
        val pStyle: Pattern = Pattern.compile(REGEX_STYLE, Pattern.CASE_INSENSITIVE)
        m = pStyle.matcher(strText)
        strText = m.replaceAll("") //  // 过滤style标签
        val pHtml: Pattern = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE)
        m = pHtml.matcher(strText)
        strText = m.replaceAll("") //   // 过滤html标签
        val pSpace: Pattern = Pattern.compile(REGEX_SPACE, Pattern.CASE_INSENSITIVE)
        m = pSpace.matcher(strText)
        strText = m.replaceAll("") // 过滤空格回车标签
        return strText
    }

    /**
     * 手机中间四位替换成 *
     *
     * @param phone 手机号
     * @return string
     */
    fun regexPhone(phone: String?): String {
        // Characters 3 to 6 are replaced, so 12345678901 becomes 123****8901.
        return if (TextUtils.isEmpty(phone)) {
            ""
        } else phone?.replaceRange(3, 7, "****") ?: ""
    }


}
