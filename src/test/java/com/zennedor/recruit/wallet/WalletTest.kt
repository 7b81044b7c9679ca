/*
 * Tests the wallet screen. It covers the balance and bill list for the chosen month, paging by
 * twenty bills, and a load-more that fails offline and is retried. It also covers a refresh after
 * a new payment. The withdraw button must ask to add a card when none is bound. bills keeps only
 * rows containing 余额入账, so other rows in the list are not counted.
 */
package com.zennedor.recruit.wallet

import android.os.Looper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zennedor.baselib.R as BaseR
import com.zennedor.baselib.utils.DateUtils
import com.zennedor.recruit.activity.personal.BankAddActivity
import com.zennedor.recruit.activity.personal.MyWalletActivity
import com.zennedor.recruit.activity.personal.WithdrawalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.Duration
import java.util.Calendar

class WalletTest : WalletTestBase() {

    /** Pulls the list down (refresh) or up (load more) and waits until it has settled. */
    private fun pull(refresh: SmartRefreshLayout, more: Boolean) {
        // A false return means no pull started, which fails here rather than leaving the loop to
        // wait out its limit.
        assertTrue(if (more) refresh.autoLoadMore() else refresh.autoRefresh())
        // The loop advances the main looper 100 ms at a time and sleeps 20 ms for background work.
        // It stops when the layout is back to RefreshState.None or 10 seconds have passed.
        val end = System.currentTimeMillis() + 10000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        } while (refresh.state != com.scwang.smart.refresh.layout.constant.RefreshState.None && System.currentTimeMillis() < end)
    }

    private fun bills(wallet: MyWalletActivity) = rows(wallet.binding.rvList).map { texts(it) }.filter { it.contains("余额入账") }

    @Test
    fun balanceAndBillsOfTheChosenMonth_withRefreshAndPaging() {
        val account = "13700000021"
        login(account)
        val month = DateUtils.toYM(System.currentTimeMillis())
        // 21 slips of 1 each give the ¥21.00 balance and one bill more than the first page of 20.
        repeat(21) { server.paySalary(account, "c1", month, BigDecimal(100), BigDecimal(20), BigDecimal.ONE) }
        val wallet = Robolectric.buildActivity(MyWalletActivity::class.java).setup().get()
        idleUntil { wallet.binding.tvBalance.text.toString() == "¥21.00" }
        idleUntil { bills(wallet).size == 20 }
        assertTrue(bills(wallet)[0].contains("+1.00"))

        // a page that fails offline is asked for again
        offline { pull(wallet.binding.refresh, true) }
        assertEquals(20, bills(wallet).size)
        // The retried load brings the 21st bill, so the failed page was not counted as loaded.
        pull(wallet.binding.refresh, true)
        assertEquals(21, bills(wallet).size)

        val last = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        wallet.binding.btnType.performClick()
        pickMonth(wallet, last)
        assertEquals(DateUtils.toYM(last.timeInMillis), wallet.binding.tvType.text.toString())
        idleUntil { bills(wallet).isEmpty() }

        wallet.binding.btnType.performClick()
        pickMonth(wallet, Calendar.getInstance())
        idleUntil { bills(wallet).size == 20 }

        server.paySalary(account, "c2", month, BigDecimal(100), BigDecimal(20), BigDecimal("3.5"))
        pull(wallet.binding.refresh, false)
        // 21 + 3.5 = 24.50, and the newest bill is listed first.
        assertEquals("¥24.50", wallet.binding.tvBalance.text.toString())
        assertTrue(bills(wallet)[0].contains("+3.50"))
    }

    @Test
    fun withdrawingWithNoCardBound_leadsToAddingOne() {
        login("13700000022")
        val wallet = Robolectric.buildActivity(MyWalletActivity::class.java).setup().get()
        idleUntil { wallet.binding.tvBalance.text.toString() == "¥0.00" }
        wallet.binding.btnWithdrawal.performClick()
        // With no card bound a dialog is shown; Cancel starts nothing, while Complete opens
        // BankAddActivity for a result.
        pressDialog(BaseR.id.tvCancel)
        assertNull(shadowOf(wallet).nextStartedActivityForResult)

        wallet.binding.btnWithdrawal.performClick()
        pressDialog(BaseR.id.tvComplete)
        val add = opened(wallet, BankAddActivity::class.java)
        submitCard(add.first, "招商银行", "6225880000000022")
        giveBack(wallet, add)

        // Once a card exists, the same button goes straight to WithdrawalActivity.
        wallet.binding.btnWithdrawal.performClick()
        opened(wallet, WithdrawalActivity::class.java)
    }
}
