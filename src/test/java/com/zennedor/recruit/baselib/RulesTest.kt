/*
 * Checks shared helpers that need no backend: phone and HTML rules, date and duration formatting,
 * reading a stream into text, resident ID validation, and the tag and single-choice picker views
 * on a bare Activity. Most checks map several inputs through one helper and compare the whole list
 * in a single assertion.
 */
package com.zennedor.recruit.baselib

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.zennedor.baselib.R
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.WarpLinearLayout
import com.zennedor.baselib.utils.DateUtils
import com.zennedor.baselib.utils.FileUtils
import com.zennedor.baselib.utils.IDCard
import com.zennedor.baselib.utils.RegexUtils
import com.zennedor.baselib.utils.SelectUtils
import com.zennedor.baselib.utils.TagUtils
import com.zennedor.recruit.AppTest
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric

class RulesTest : AppTest() {

    @Test
    fun regexAndDateRules() {
        // The first input is valid. The second differs from it only in its second digit, and the
        // third has ten digits.
        assertEquals(listOf(true, false, false), listOf("13812345678", "12812345678", "1381234567").map(RegexUtils::isPhone))
        assertEquals("138****5678", RegexUtils.regexPhone("13812345678"))
        // Style and script blocks go along with their contents, and tags and the space are
        // stripped, leaving only the text.
        assertEquals("招聘说明", RegexUtils.replaceHtml("<style type=\"text/css\">p{}</style><script src=\"a.js\">var a</script><p>招聘 说明</p>"))

        // clear() zeroes every field, milliseconds included, before the fixed moment is set, so
        // the result is exact. The day chosen is a leap day.
        val t = Calendar.getInstance().apply { clear(); set(2024, Calendar.FEBRUARY, 29, 13, 5, 9) }.timeInMillis
        assertEquals(listOf("2024-02", "2024-02-29", "2024-02-29 13:05:09", "02-29", "05:09", ""),
            listOf(DateUtils.toYM(t), DateUtils.toYMD(t), DateUtils.toYMDHMS(t), DateUtils.toMonthDay(t), DateUtils.toMinute(t), DateUtils.toYM(null)))
        // 3725 seconds is 62 minutes and 5 seconds, shown as minutes:seconds with no hour part;
        // zero gives an empty string.
        assertEquals(listOf("62:05", ""), listOf(3725L, 0L).map(DateUtils::generateTime))
        // Every line, the last one included, comes back followed by a newline.
        assertEquals("招聘\n说明\n", FileUtils.readFileContent("招聘\n说明".byteInputStream()))
    }

    @Test
    fun idCardNeedsItsCheckDigitAndARealBirthday() {
        // valid (X in either case), wrong check digit, 30 February, born in the future, too short
        assertEquals(listOf(true, true, false, false, false, false),
            listOf("11010519491231002X", "11010519491231002x", "110105194912310021", "110105194902300021",
                "11010520991231002X", "1101051949123100").map(IDCard::IDCardValidate))
    }

    @Test
    fun tagsShowTheirTextsAndReportTaps_andThePickerReportsTheChosenItem() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tapped = mutableListOf<Any?>()
        val history = WarpLinearLayout(screen)
        // Tags from addTransFFTag report the tapped text and those from addTag report the index,
        // hence the second text followed by 1.
        TagUtils.addTransFFTag(history, R.drawable.bg_arc_12_f9, Color.BLACK, listOf("普工", "电子厂")) { tapped.add(it) }
        val tags = WarpLinearLayout(screen)
        TagUtils.addTag(tags, listOf("包吃", "包住"), OnCallback<Int> { tapped.add(it) })
        assertEquals(listOf("普工", "电子厂", "包吃", "包住"), (0 until 2).map { (history.getChildAt(it) as TextView).text.toString() } +
            (0 until 2).map { (tags.getChildAt(it) as TextView).text.toString() })
        history.getChildAt(1).performClick()
        tags.getChildAt(1).performClick()
        assertEquals(listOf<Any?>("电子厂", 1), tapped)

        var picked: String? = null
        SelectUtils.showSingle(screen, listOf("男", "女"), OnCallback<String> { picked = it })
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        // The picker's wheel and submit button are found by tag in the window content; value 1
        // selects the second option.
        content.findViewWithTag<NumberPicker>("options1").value = 1
        content.findViewWithTag<View>("submit").performClick()
        assertEquals("女", picked)
        // After submit, the picker is no longer in the content.
        assertNull(content.findViewWithTag<View>("submit"))
    }
}
