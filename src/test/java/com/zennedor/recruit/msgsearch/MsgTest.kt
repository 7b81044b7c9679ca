/*
 * Tests the messages tab of MainActivity against the server: the list with its unread mark,
 * read-all with confirmation, paging by twenty, deletion, opening by message type, and emptying on
 * logout. The messages come from server-side actions: in these tests verify yields the two
 * real-name messages and each pay yields one salary message. openTab must run before any other
 * helper, since they read the tag3 fragment and its view. count reads what the fragment has
 * loaded, while serverUnread and serverCount ask the server directly.
 */
package com.zennedor.recruit.msgsearch

import com.zennedor.recruit.AppTest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.recruit.MainActivity
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.LoginActivity
import com.zennedor.recruit.activity.job.JobDetailActivity
import com.zennedor.recruit.activity.personal.MySalaryActivity
import com.zennedor.recruit.activity.personal.PersonalAuthActivity
import com.zennedor.recruit.fragment.MsgFragment
import com.zennedor.recruit.http.HttpManager
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.time.Duration
import com.zennedor.baselib.R as BaseR

class MsgTest : AppTest() {

    private lateinit var main: MainActivity
    private lateinit var tab: View

    /** MainActivity with its messages tab chosen, as a user taps it. */
    private fun openTab() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.rb3.performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag("tag3")?.view != null }
        tab = main.supportFragmentManager.findFragmentByTag("tag3")!!.requireView()
    }

    private fun list() = tab.findViewById<RecyclerView>(R.id.rvMsg)

    /** The messages loaded (an empty list still shows one row: its empty view). */
    private fun count() = (main.supportFragmentManager.findFragmentByTag("tag3") as MsgFragment).msgList.size

    /**
     * The unread mark shows while any message on the server is unread.
     */
    private fun unreadDot() = tab.findViewById<View>(R.id.viewUnRead).visibility == View.VISIBLE

    private fun serverUnread() =
        HttpManager.request().getMsgList(hashMapOf()).blockingFirst().data!!.unreadAmount

    private fun serverCount() =
        HttpManager.request().getMsgList(hashMapOf()).blockingFirst().data!!.pageInfo!!.total

    /** A salary paid by company c1, which tells the user with a type 4 message. */
    private fun pay(phone: String, month: String) =
        server.paySalary(phone, "c1", month, BigDecimal(160), BigDecimal(25), BigDecimal.ZERO)

    @Test
    fun listShowsTheMessagesAndUnreadMark_readAllAsksAndMarksOnlyOnSure() {
        login("13800100001")
        verify("13800100001", idcard(1))
        pay("13800100001", "2024-05")
        openTab()
        // Newest first: salary, then real-name passed, then submitted.
        idleUntil { count() == 3 }
        val shown = rows(list()).map { texts(it) }
        assertTrue(shown[0], shown[0].startsWith("薪资变更\n") && shown[0].contains("成都蓉芯电子有限公司2024-05薪资已发放，实发¥4000.00"))
        assertTrue(shown[1], shown[1].startsWith("身份认证\n") && shown[1].contains("您的实名认证已通过"))
        assertTrue(shown[2], shown[2].contains("您的实名认证资料已提交，请等待审核"))
        assertTrue(unreadDot())

        tab.findViewById<View>(R.id.clClear).performClick()
        // Cancel changes neither the server's unread count nor the mark; only confirm marks all
        // read.
        pressDialog(BaseR.id.tvCancel)
        assertEquals(3, serverUnread())
        assertTrue(unreadDot())

        tab.findViewById<View>(R.id.clClear).performClick()
        pressDialog(BaseR.id.tvComplete)
        idleUntil { !unreadDot() }
        assertEquals(0, serverUnread())
    }

    @Test
    fun listIsPagedByTwenty() {
        login("13800100002")
        // Pays 21 different months starting at 2023-01; for example m = 12 gives 2024-01 and m =
        // 20 gives 2024-09.
        for (m in 0 until 21) pay("13800100002", "%d-%02d".format(2023 + m / 12, m % 12 + 1))
        openTab()
        // The first page holds twenty; load-more brings the twenty-first, and autoLoadMore refuses
        // once no page is left.
        idleUntil { count() == 20 }
        val refresh = tab.findViewById<SmartRefreshLayout>(R.id.refresh)
        assertTrue(refresh.autoLoadMore())
        idleUntil { shadowOf(main.mainLooper).idleFor(Duration.ofMillis(100)); count() == 21 && !refresh.isLoading }
        assertFalse(refresh.autoLoadMore())
    }

    @Test
    fun deleteRemovesTheMessage_oneGoneFromTheServerStaysWithItsRefusal() {
        login("13800100003")
        pay("13800100003", "2024-03")
        pay("13800100003", "2024-04")
        pay("13800100003", "2024-05")
        openTab()
        idleUntil { count() == 3 }
        // two taps before the first reply: each removes its own row
        val shown = rows(list())
        shown[0].findViewById<View>(R.id.btnDel).performClick()
        shown[1].findViewById<View>(R.id.btnDel).performClick()
        // Only the oldest, 2024-03, remains, both in the list and on the server.
        idleUntil { count() == 1 }
        assertEquals(1, serverCount())
        assertTrue(texts(rows(list())[0]).contains("2024-03"))

        // Deleted on the server behind the list's back, so the row's delete gets the not-found
        // refusal as a toast and the row stays.
        val id = HttpManager.request().getMsgList(hashMapOf()).blockingFirst().data!!.pageInfo!!.list!![0].id
        HttpManager.request().delMsg(id).blockingFirst()
        ShadowToast.reset()
        rows(list())[0].findViewById<View>(R.id.btnDel).performClick()
        idleUntil { toast() != null }
        assertEquals("消息不存在", toast())
        assertEquals(1, count())
    }

    @Test
    fun tapOpensByType_jobRealNameCheckSalary() {
        login("13800100004")
        verify("13800100004", idcard(4))
        // The job application adds a job message, so the list reads, newest first: salary, job,
        // real-name passed, submitted.
        assertEquals(200, HttpManager.request().baoMingNow("j3").blockingFirst().code)
        pay("13800100004", "2024-05")
        openTab()
        idleUntil { count() == 4 }
        val shown = rows(list())
        // Each type opens its own screen: salary opens MySalaryActivity, job opens
        // JobDetailActivity with the job id, and real-name opens PersonalAuthActivity.
        shown[0].findViewById<View>(R.id.clContent).performClick()
        started(MySalaryActivity::class.java)
        shown[1].findViewById<View>(R.id.clContent).performClick()
        assertEquals("j3", started(JobDetailActivity::class.java).getStringExtra("id"))
        shown[2].findViewById<View>(R.id.clContent).performClick()
        started(PersonalAuthActivity::class.java)
    }

    @Test
    fun logoutEmptiesTheList() {
        login("13800100005")
        pay("13800100005", "2024-05")
        openTab()
        idleUntil { count() == 1 }
        // Logout here is the local session cleared plus the action_logout_city post; the fragment
        // empties its list at once, leaving only the empty-data row, and LoginActivity starts.
        SharePreUser.clearAll()
        EventBus.getDefault().post("action_logout_city")
        assertEquals(0, count())
        assertEquals("暂无数据\n", texts(rows(list())[0]))
        started(LoginActivity::class.java)
    }
}
