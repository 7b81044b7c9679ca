/*
 * Tests the jobs tab (fragment tag "tag2"): paging of its list, the filter popups behind btn1,
 * btn3 and btn4, and the sort popup behind btn2. openJobsTab has to run first in each test, as it
 * sets the lateinit main and jobs fields the other helpers read and waits for the unfiltered first
 * page of 20 rows. openPopup clicks a button and returns the content of the latest PopupWindow the
 * application recorded; pickRow then clicks the parent view of the matching text. Each filter is
 * applied, its row count checked, and then cleared with 全部 or cancel back to 20 rows.
 */
package com.zennedor.recruit.home

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zennedor.recruit.MainActivity
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.job.MyEnrollActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A tall screen, so the lists and popups lay out all the rows the tests read. */
@Config(qualifiers = "h1200dp")
class RecruitFragmentTest : HomeTest() {

    /**
     * Set by openJobsTab; reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity
    private lateinit var jobs: View

    /** Opens the jobs tab and waits for its first page. */
    private fun openJobsTab() {
        main = startMain()
        main.binding.rb2.performClick()
        // The fragment is added only after the tab click, so this waits for its view before
        // requireView is called.
        idleUntil { main.supportFragmentManager.findFragmentByTag("tag2")?.view != null }
        jobs = main.supportFragmentManager.findFragmentByTag("tag2")!!.requireView()
        // 20 is the first page size; the tab holds more, as the paging test reaches 24.
        idleUntil { rows() == 20 }
    }

    private fun rows() = jobs.findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount

    /** Taps a filter button and answers the content of the popup it shows. */
    private fun openPopup(button: Int): View {
        jobs.findViewById<View>(button).performClick()
        shadowOf(main.mainLooper).idle()
        // latestPopupWindow is the application's most recent popup, so the caller relies on the
        // click having just opened it.
        val window = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(window.isShowing)
        return window.contentView
    }

    /** Taps the popup row named [name], once the popup's list shows it. */
    private fun pickRow(popup: View, name: String) {
        idleUntil { findText(popup, name) != null }
        (findText(popup, name)!!.parent as View).performClick()
    }

    @Test
    fun listIsPaged_andLinMoneyOpensMyEnroll() {
        openJobsTab()
        val refresh = jobs.findViewById<SmartRefreshLayout>(R.id.refresh)
        // a page that fails offline is asked for again
        offline {
            assertTrue(refresh.autoLoadMore())
            // The looper is stepped 100 ms at a time until the failed load ends and the layout is
            // idle again.
            idleUntil { shadowOf(main.mainLooper).idleFor(Duration.ofMillis(100)); refresh.state == RefreshState.None }
        }
        // The failed page added no rows.
        assertEquals(20, rows())
        assertTrue(refresh.autoLoadMore())
        // 24 in total: the first 20 plus a last page of 4.
        idleUntil { shadowOf(main.mainLooper).idleFor(Duration.ofMillis(100)); rows() == 24 && !refresh.isLoading }
        // Refuses once all 24 are loaded.
        assertFalse(refresh.autoLoadMore())

        jobs.findViewById<View>(R.id.linMoney).performClick()
        assertEquals(MyEnrollActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun cityFilterShowsThatCitysJobs_withSalaryPerHourDayMonth_andAllClearsIt() {
        openJobsTab()
        pickRow(openPopup(R.id.btn1), "重庆")
        // Picking a city refilters to that city's 5 jobs and puts its name in tvCity.
        idleUntil { rows() == 5 }
        assertEquals("重庆", jobs.findViewById<TextView>(R.id.tvCity).text.toString())
        // Salaries are shown with their own unit: per hour, per day or per month.
        idleUntil { findText(jobs, "21元/小时") != null }
        assertNotNull(findText(jobs, "200元/天"))
        assertNotNull(findText(jobs, "5000元/月"))

        pickRow(openPopup(R.id.btn1), "全部")
        idleUntil { rows() == 20 }
    }

    @Test
    fun jobTypeFilterFromTheScreenList_andAllClearsIt() {
        openJobsTab()
        pickRow(openPopup(R.id.btn3), "电工")
        idleUntil { rows() == 3 }
        assertEquals("电工", jobs.findViewById<TextView>(R.id.tvJob).text.toString())

        pickRow(openPopup(R.id.btn3), "全部")
        idleUntil { rows() == 20 }
    }

    @Test
    fun salaryRangeNeedsBothEnds_endNotBelowStart_cancelClearsIt() {
        openJobsTab()
        val popup = openPopup(R.id.btn4)
        val start = popup.findViewById<EditText>(R.id.editStartNum)
        val end = popup.findViewById<EditText>(R.id.editEndNum)
        val sure = popup.findViewById<View>(R.id.btnSure)
        // Each press checks in order: start empty, end empty, then end below start; 5999 below
        // 6000 is refused, 7000 passes.
        sure.performClick()
        assertEquals("请输入起始金额", toast())
        start.setText("6000")
        sure.performClick()
        assertEquals("请输入截止金额", toast())
        end.setText("5999")
        sure.performClick()
        assertEquals("截止金额不能小于起始金额", toast())

        end.setText("7000")
        sure.performClick()
        // The 6000 to 7000 range leaves 5 jobs.
        idleUntil { rows() == 5 }

        openPopup(R.id.btn4).findViewById<View>(R.id.btnCancel).performClick()
        idleUntil { rows() == 20 }
        // start comes from the first opening of the popup, so its empty text shows cancel cleared
        // that field.
        assertEquals("", start.text.toString())
    }

    @Test
    fun sortByPayThenByNewest() {
        openJobsTab()
        // rb2 sorts by pay and rb1 by newest; each is checked by waiting for a title that only
        // shows once the new order has loaded.
        openPopup(R.id.btn2).findViewById<View>(R.id.rb2).performClick()
        idleUntil { findText(jobs, "调试电工") != null }
        openPopup(R.id.btn2).findViewById<View>(R.id.rb1).performClick()
        idleUntil { findText(jobs, "贴片检测普工") != null }
    }
}
