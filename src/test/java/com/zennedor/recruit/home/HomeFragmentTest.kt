/*
 * Drives the home tab of MainActivity under Robolectric and checks what it shows and where it
 * leads. Each test saves a city under the same SharePreUtils keys the city list writes, starts the
 * main screen, and reads the tab's view found by fragment tag "tag1". Small helpers read the job
 * list's row count and the city label, and each assertion waits on an idleUntil condition so the
 * page's asynchronous loads have landed first. The tests cover city-specific banners and jobs,
 * refresh and paging, the city list with the EventBus strings that reload the page, and the
 * search, job-row and more-button navigation.
 */
package com.zennedor.recruit.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.youth.banner.Banner
import com.zennedor.baselib.utils.SharePreUtils
import com.zennedor.recruit.MainActivity
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.CityListActivity
import com.zennedor.recruit.activity.job.JobDetailActivity
import com.zennedor.recruit.activity.search.SearchActivity
import com.zennedor.recruit.fragment.RecruitFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class HomeFragmentTest : HomeTest() {

    /**
     * The !! and requireView make the test fail at once if the tab was not added or has no view
     * yet.
     */
    private fun homeView(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("tag1")!!.requireView()

    /**
     * Counts rows through the adapter rather than laid-out children, so rows below the screen
     * count too.
     */
    private fun rows(home: View) = home.findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount

    private fun city(home: View) = home.findViewById<TextView>(R.id.tvCity).text.toString()

    /** The city as CityListActivity saves it. */
    private fun saveCity(name: String, id: String) {
        // Saved before startMain so the page reads it on its first load; tests that save nothing
        // expect 成都.
        SharePreUtils.saveString("cityName", name)
        SharePreUtils.saveString("cityID", id)
    }

    @Test
    fun showsBannersAndJobsOfTheSavedCity() {
        saveCity("重庆", "500100")
        val home = homeView(startMain())
        // The list starts empty, so counts are read only after the first page arrives.
        idleUntil { rows(home) > 0 }
        assertEquals("重庆", city(home))
        // Row counts per city used across this file: 重庆 5, 成都 8, 苏州 3.
        assertEquals(5, rows(home))
        assertEquals(2, home.findViewById<Banner<*, *>>(R.id.banInfo).realCount)
        idleUntil { findText(home, "线束装配普工") != null }
    }

    @Test
    fun pullToRefreshReloadsThePage_loadMoreStopsAtTheTotal() {
        saveCity("成都", "510100")
        val main = startMain()
        val home = homeView(main)
        idleUntil { rows(home) == 8 }
        val refresh = home.findViewById<SmartRefreshLayout>(R.id.refresh)
        // With all 8 of 成都's jobs shown, autoLoadMore refusing to start shows that paging stops at
        // the total.
        assertFalse(refresh.autoLoadMore())

        assertTrue(refresh.autoRefresh())
        // The looper is advanced 100 ms per check so the layout's refresh animation finishes and
        // its state returns to None.
        idleUntil { shadowOf(main.mainLooper).idleFor(Duration.ofMillis(100)); refresh.state == RefreshState.None }
        // A refresh replaces the page rather than appending, so the count stays 8, not 16.
        assertEquals(8, rows(home))
    }

    @Test
    fun cityLabelOpensCityList_andFollowsTheCityChosenThere() {
        val main = startMain()
        val home = homeView(main)
        idleUntil { rows(home) > 0 }
        assertEquals("成都", city(home))
        home.findViewById<View>(R.id.tvCity).performClick()
        // Only the start of the city list is checked; the choice made there is acted out by saving
        // a city and posting the update string.
        assertEquals(CityListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        saveCity("苏州", "320500")
        EventBus.getDefault().post("action_update_city")
        // Waits on a title found only in the 苏州 list, so the label and count are read after the
        // new page arrived.
        idleUntil { findText(home, "装备装配普工") != null }
        assertEquals("苏州", city(home))
        assertEquals(3, rows(home))
    }

    @Test
    fun searchBoxJobRowAndMoreLeadOn() {
        saveCity("苏州", "320500")
        val main = startMain()
        val home = homeView(main)
        idleUntil { findText(home, "装备装配普工") != null }

        home.findViewById<View>(R.id.btnSearch).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        (findText(home, "装备装配普工")!!.parent as View).performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(JobDetailActivity::class.java.name, detail.component!!.className)
        // The row passes its job's ID, here j21, as the "id" extra.
        assertEquals("j21", detail.getStringExtra("id"))

        home.findViewById<View>(R.id.btnMore).performClick()
        // The more button switches the main screen to the jobs tab and checks its radio button
        // too.
        idleUntil { shownTabs(main) == listOf(RecruitFragment::class.java) }
        assertEquals(R.id.rb2, main.binding.rbGroup.checkedRadioButtonId)
    }

    @Test
    fun loginAndLogoutEventsReloadIt() {
        val main = startMain()
        val home = homeView(main)
        idleUntil { rows(home) == 8 }
        // The city changes without its own event, so only a reload shows it.
        saveCity("重庆", "500100")
        // The assertion waits for both label and count, so a page with only one of them updated
        // does not pass.
        EventBus.getDefault().post("action_login_city")
        idleUntil { city(home) == "重庆" && rows(home) == 5 }
        saveCity("苏州", "320500")
        EventBus.getDefault().post("action_logout_city")
        idleUntil { city(home) == "苏州" && rows(home) == 3 }
    }
}
