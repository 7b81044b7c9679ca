/*
 * Tests CityListActivity: cities grouped under their initials, the LetterView rail kept in step
 * with the list both ways, filtering by the search box, and confirming a chosen city. Each test
 * calls open first. It fills the lateinit fields and waits until five groups are bound and the
 * rail has a height, which the touch arithmetic needs. groups flattens each row into one line so a
 * whole list compares in one assertion.
 */
package com.zennedor.recruit.msgsearch

import com.zennedor.recruit.AppTest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.baselib.utils.SharePreUtils
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.CityListActivity
import com.zennedor.recruit.custom.LetterView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import com.zennedor.baselib.R as BaseR

class CityListTest : AppTest() {

    private lateinit var screen: CityListActivity
    private lateinit var list: RecyclerView
    private lateinit var rail: LetterView

    private fun open() {
        screen = Robolectric.buildActivity(CityListActivity::class.java).setup().get()
        list = screen.findViewById(R.id.rvCity)
        rail = screen.findViewById(R.id.letterView)
        idleUntil { list.adapter!!.itemCount == 5 }
        idleUntil { list.childCount > 0 && rail.height > 0 }
    }

    /** Each letter row as "letter: city, city". */
    private fun groups(): List<String> = rows(list).map { texts(it).trim().split("\n").let { t -> t[0] + ": " + t.drop(1).joinToString(", ") } }

    /** The letter the rail draws in its select colour. */
    private fun selected() = ReflectionHelpers.getField<Int>(rail, "selectIndex")

    /**
     * The adapter position of the first group at least partly on screen.
     */
    private fun first() = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    /**
     * Sets the text and fires the keyboard's search action, as pressing search does.
     */
    private fun searchBox(text: String) {
        val box = screen.findViewById<EditText>(R.id.editContent)
        box.setText(text)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun citiesGroupedUnderInitials_railJumpsOnTouchAndFollowsTheScroll() {
        open()
        assertEquals(listOf("C: 成都, 重庆", "D: 德阳", "M: 绵阳", "S: 苏州", "X: 西安"), groups())
        assertEquals(0, selected())

        // The rail's height is split into five equal slots, one per letter; y = 1.5 slots is the
        // middle of the second slot, index 1, the D group.
        val slot = rail.height / 5f
        val now = SystemClock.uptimeMillis()
        rail.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, slot * 1.5f, 0))
        rail.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5f, slot * 1.5f, 0))
        // Idles once, with the condition already met, so the jump from the touch is applied before
        // the checks.
        idleUntil { true }
        assertEquals(1, selected())
        assertEquals(1, first())

        list.smoothScrollToPosition(0)
        // Each round advances the clock by 100 ms so the smooth scroll can animate; once the list
        // rests at the top, the rail must have followed back to index 0.
        idleUntil { shadowOf(screen.mainLooper).idleFor(Duration.ofMillis(100)); list.scrollState == RecyclerView.SCROLL_STATE_IDLE && first() == 0 }
        assertEquals(0, selected())
    }

    @Test
    fun searchBoxFiltersTheList_anEmptyBoxShowsAll() {
        open()
        searchBox("阳")
        // Every initial keeps its row while filtered, and a group with no match shows the
        // empty-data text in place of cities.
        assertEquals(listOf("C: 暂无数据", "D: 德阳", "M: 绵阳", "S: 暂无数据", "X: 暂无数据"), groups())
        searchBox("")
        assertEquals(listOf("C: 成都, 重庆", "D: 德阳", "M: 绵阳", "S: 苏州", "X: 西安"), groups())
    }

    /**
     * Collects String events; only the city-choice test registers it, and its finally block
     * unregisters it so later tests get no posts.
     */
    class Events {
        val got = ArrayList<String>()

        @Subscribe
        fun on(event: String) {
            got.add(event)
        }
    }

    @Test
    fun choosingACityAsksFirst_thenSavesItAndTellsTheOtherScreens() {
        val events = Events()
        EventBus.getDefault().register(events)
        try {
            open()
            // The second child of the first group's nested list, the second city under C.
            val chongqing = rows(list)[0].findViewById<RecyclerView>(R.id.rvCityData).getChildAt(1)
            chongqing.findViewById<View>(R.id.tvCityName).performClick()
            // Cancel leaves no city saved and the screen open.
            pressDialog(BaseR.id.tvCancel)
            assertEquals("", SharePreUtils.getString("cityID"))
            assertFalse(screen.isFinishing)

            chongqing.findViewById<View>(R.id.tvCityName).performClick()
            pressDialog(BaseR.id.tvComplete)
            // Confirm saves both name and id, posts exactly one action_update_city and finishes
            // the screen.
            assertEquals("重庆", SharePreUtils.getString("cityName"))
            assertEquals("500100", SharePreUtils.getString("cityID"))
            assertEquals(listOf("action_update_city"), events.got)
            assertTrue(screen.isFinishing)
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }
}
