/*
 * Signs 21 verified users up for j3, then a further user, 小李, opens the j3 detail page and enters
 * SpellWorkActivity through clEnd. The test checks the header total and ceiling, the first page of
 * 20 participants with the newest first, and the rules WebView. It then shares, which signs 小李 up,
 * refreshes so they lead the list, and loads more to reach all 22.
 */
package com.zennedor.recruit.job

import android.widget.TextView
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.job.SpellWorkActivity
import com.zennedor.recruit.http.HttpManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class SpellWorkTest : JobTestBase() {

    @Test
    fun spellWorkShowsTotalCeilingPeopleAndRules_refreshEnds_andPages() {
        for (i in 101..121) {
            // Phones run 13800007101 to 13800007121; the default nickname is 用户 plus the last four
            // digits, giving 用户7101 to 用户7121.
            verifiedUser("13800007$i")
            assertEquals(200, HttpManager.request().baoMingNow("j3").blockingFirst().code)
        }
        verifiedUser("13800007200", "小李")
        openDetail("j3").get().binding.clEnd.performClick()
        val open = nextStarted()!!
        assertEquals(SpellWorkActivity::class.java.name, open.component!!.className)
        val spell = Robolectric.buildActivity(SpellWorkActivity::class.java, open).setup().get()
        val b = spell.binding
        val names = { rows(b.rvList).map { it.findViewById<TextView>(R.id.tvName).text.toString() } }
        idleUntil { b.rvList.adapter!!.itemCount == 20 }
        // 21 sign-ups at 2.50 each make 52.50; after 小李 joins, 22 make 55.00.
        assertEquals("52.50元", b.tvPrice.text.toString())
        assertEquals("此职位工资上限3500.00元", b.tvUpPrice.text.toString())
        assertEquals("用户7121", names()[0])
        // Each row shows the per-person 2.50 it adds.
        assertEquals("+2.50", rows(b.rvList)[0].findViewById<TextView>(R.id.tvPrice).text.toString())
        idleUntil { shadowOf(b.webView).lastLoadDataWithBaseURL?.data?.contains("平台补贴说明") == true }

        // sharing signs the sharer up too; a pull to refresh then lists them first and ends
        b.btnShare.performClick()
        idleUntil { shadowOf(spell.application).latestPopupWindow?.isShowing == true }
        assertTrue(b.refresh.autoRefresh())
        idleUntil { shadowOf(spell.mainLooper).idleFor(Duration.ofMillis(100)); names()[0] == "小李" }
        idleUntil { shadowOf(spell.mainLooper).idleFor(Duration.ofMillis(100)); b.refresh.state == RefreshState.None }
        assertEquals("55.00元", b.tvPrice.text.toString())

        assertTrue(b.refresh.autoLoadMore())
        // 22 rows: 20 on the first page plus 2.
        idleUntil { shadowOf(spell.mainLooper).idleFor(Duration.ofMillis(100)); b.rvList.adapter!!.itemCount == 22 && !b.refresh.isLoading }
        // The oldest sign-up, 用户7101, comes last.
        assertEquals("用户7101", names().last())
        assertFalse(b.refresh.autoLoadMore())
    }
}
