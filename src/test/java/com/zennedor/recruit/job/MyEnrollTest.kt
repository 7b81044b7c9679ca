/*
 * Fills a verified user's sign-ups with 21 jobs through the API, then drives MyEnrollActivity: a
 * first page of 20, a load-more to 21, opening a row's job, a swipe-to-delete and a pull to
 * refresh. swipeLeft feeds raw touch events to the row's SwipeMenuLayout so its delete button is
 * reached as a finger would reach it, and the server's enroll total confirms the deletion.
 */
package com.zennedor.recruit.job

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.job.JobDetailActivity
import com.zennedor.recruit.activity.job.MyEnrollActivity
import com.zennedor.recruit.http.HttpManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class MyEnrollTest : JobTestBase() {

    @Test
    fun mySignUpsArePaged_openTheirJob_andSwipeDeleteRemovesOne() {
        verifiedUser("13800007021")
        // j1 to j21 each return code 200; j21 is signed up last, so it is newest.
        for (i in 1..21) assertEquals(200, HttpManager.request().baoMingNow("j$i").blockingFirst().code)
        val mine = Robolectric.buildActivity(MyEnrollActivity::class.java).setup().get()
        val b = mine.binding
        val count = { b.rvList.adapter!!.itemCount }
        idleUntil { count() == 20 }
        assertTrue(b.refresh.autoLoadMore())
        idleUntil { shadowOf(mine.mainLooper).idleFor(Duration.ofMillis(100)); count() == 21 && !b.refresh.isLoading }
        assertFalse(b.refresh.autoLoadMore())

        // newest first: j21 then j20
        val first = rows(b.rvList)[0]
        assertTrue(texts(first).contains("装备装配普工"))
        // The row's content area opens the job detail with its ID.
        first.findViewById<View>(R.id.clContent).performClick()
        val open = nextStarted()!!
        assertEquals(JobDetailActivity::class.java.name, open.component!!.className)
        assertEquals("j21", open.getStringExtra("id"))

        val swipe = first.findViewById<SwipeMenuLayout>(R.id.swipe)
        swipeLeft(swipe)
        // A scrollX above 0 means the menu was dragged open.
        assertTrue(swipe.scrollX > 0)
        first.findViewById<View>(R.id.btnDel).performClick()
        // Deleting closes the menu back to 0.
        assertEquals(0, swipe.scrollX)
        idleUntil { count() == 20 }
        // With j21 gone, the next newest moves to the top.
        assertTrue(texts(rows(b.rvList)[0]).contains("结构件普工"))
        assertEquals(20, HttpManager.request().getEnrollList(hashMapOf()).blockingFirst().data!!.total)

        // a pull to refresh reloads the first page
        HttpManager.request().baoMingNow("j22").blockingFirst()
        assertTrue(b.refresh.autoRefresh())
        idleUntil { shadowOf(mine.mainLooper).idleFor(Duration.ofMillis(100)); !b.refresh.isRefreshing && texts(rows(b.rvList)[0]).contains("立体库仓管员") }
        // A refresh reloads only the first page: 22 sign-ups minus the deleted one leave 21, of
        // which 20 show.
        assertEquals(20, count())
    }

    /** A finger dragging the row to the left and letting go. */
    private fun swipeLeft(row: View) {
        val t = SystemClock.uptimeMillis()
        // The drag runs along the row's vertical middle from x 1000 to 700, 300 px to the left.
        val y = row.height / 2f
        listOf(MotionEvent.ACTION_DOWN to 1000f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_MOVE to 700f,
            MotionEvent.ACTION_UP to 700f).forEach { (action, x) ->
            row.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
        // 500 ms of looper time lets the menu settle after release.
        shadowOf(row.context.mainLooper).idleFor(Duration.ofMillis(500))
    }
}
