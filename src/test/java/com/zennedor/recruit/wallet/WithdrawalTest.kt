/*
 * Tests withdrawal. It covers choosing a card in BankChoiceActivity, withdrawing the whole
 * balance, and the amount and card checks on the withdrawal screen. Cards are added and salary is
 * paid through the test server first. chooseCard goes from the withdrawal screen to the chooser,
 * taps a row, confirms, and hands the result back, so the withdrawal screen then shows that card.
 * pay posts one slip for this month whose last argument becomes the balance.
 */
package com.zennedor.recruit.wallet

import android.view.View
import android.widget.CheckBox
import com.zennedor.baselib.utils.DateUtils
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.personal.BankChoiceActivity
import com.zennedor.recruit.activity.personal.MyWalletActivity
import com.zennedor.recruit.activity.personal.WithdrawalActivity
import com.zennedor.recruit.bean.BankBean
import com.zennedor.recruit.http.HttpManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

class WithdrawalTest : WalletTestBase() {

    /** Opens the card chooser from the withdrawal screen, taps row [index], confirms and returns. */
    private fun chooseCard(withdrawal: WithdrawalActivity, index: Int) {
        withdrawal.binding.clBank.performClick()
        val choice = opened(withdrawal, BankChoiceActivity::class.java)
        // The chooser's rows come from the server, so the row at index exists only after this
        // wait.
        idleUntil { listText(choice.first.binding.rvList).contains("开户银行") }
        rows(choice.first.binding.rvList)[index].findViewById<View>(R.id.clContent).performClick()
        choice.first.binding.btnSure.performClick()
        giveBack(withdrawal, choice)
    }

    private fun pay(account: String, subsidy: String) =
        server.paySalary(account, "c1", DateUtils.toYM(System.currentTimeMillis()), BigDecimal(100), BigDecimal(20), BigDecimal(subsidy))

    @Test
    fun choosingACard_checksOneAtATimeAndSureReturnsIt() {
        login("13700000011")
        addCard("招商银行", "6225880000000011")
        addCard("建设银行", "6217000000000011")
        val withdrawal = Robolectric.buildActivity(WithdrawalActivity::class.java).setup().get()
        withdrawal.binding.clBank.performClick()
        val choice = opened(withdrawal, BankChoiceActivity::class.java)
        val list = choice.first.binding.rvList
        idleUntil { listText(list).contains("建设银行") }
        // Confirming before any row is checked is refused and keeps the chooser open.
        choice.first.binding.btnSure.performClick()
        assertEquals("请选择账户", toast())
        assertFalse(choice.first.isFinishing)

        fun checked() = rows(list).map { it.findViewById<CheckBox>(R.id.cbStatus).isChecked }
        rows(list)[0].findViewById<View>(R.id.clContent).performClick()
        // Checking row 1 unchecks row 0, so only one card is checked at a time.
        assertEquals(listOf(true, false), checked())
        rows(list)[1].findViewById<View>(R.id.clContent).performClick()
        assertEquals(listOf(false, true), checked())
        choice.first.binding.btnSure.performClick()
        assertTrue(choice.first.isFinishing)
        // The chooser finishes with result code 10 and the chosen BankBean under the key bank.
        assertEquals(10, shadowOf(choice.first).resultCode)
        assertEquals("6217000000000011",
            (shadowOf(choice.first).resultIntent.extras!!.getSerializable("bank") as BankBean).bankAccount)

        giveBack(withdrawal, choice)
        // Once a card is handed back, the card prompt is hidden and the card's details are shown
        // instead.
        assertEquals(View.VISIBLE, withdrawal.binding.clBankContent.visibility)
        assertEquals(View.GONE, withdrawal.binding.clBank.visibility)
        assertEquals("开户银行: 建设银行", withdrawal.binding.tvBankName.text.toString())
    }

    @Test
    fun withdrawingAll_lowersTheWalletBalanceAndAddsABill() {
        val account = "13700000012"
        login(account)
        addCard("招商银行", "6225880000000012")
        pay(account, "12.99")
        val wallet = Robolectric.buildActivity(MyWalletActivity::class.java).setup().get()
        idleUntil { wallet.binding.tvBalance.text.toString() == "¥12.99" }

        wallet.binding.btnWithdrawal.performClick()
        val withdrawal = opened(wallet, WithdrawalActivity::class.java)
        val w = withdrawal.first
        assertEquals("可提现金额：¥12.99", w.binding.tvTotalPrice.text.toString())
        // btnAll copies the whole available amount into the field.
        w.binding.btnAll.performClick()
        assertEquals("12.99", w.binding.editPrice.text.toString())
        chooseCard(w, 0)
        w.binding.btnSure.performClick()
        idleUntil { w.isFinishing }
        // The withdrawal screen finishes with result code 3, which the wallet receives through
        // giveBack.
        assertEquals(3, shadowOf(w).resultCode)

        giveBack(wallet, withdrawal)
        idleUntil { wallet.binding.tvBalance.text.toString() == "¥0.00" }
        idleUntil { listText(wallet.binding.rvList).startsWith("发起提现") }
        val bills = rows(wallet.binding.rvList).map { texts(it) }
        // The month now holds two bills: the withdrawal of -12.99 first, then the 余额入账 of +12.99
        // from the slip.
        assertEquals(2, bills.size)
        assertTrue(bills[0], bills[0].contains("-12.99"))
        assertTrue(bills[1], bills[1].contains("余额入账") && bills[1].contains("+12.99"))
    }

    @Test
    fun theAmountMustBeAtLeastOneCentWithACardChosen_andWithinTheBalance() {
        val account = "13700000013"
        login(account)
        addCard("招商银行", "6225880000000013")
        pay(account, "5")
        login(account)
        val w = Robolectric.buildActivity(WithdrawalActivity::class.java).setup().get()
        w.binding.btnSure.performClick()
        assertEquals("请输入提现金额", toast())
        w.binding.editPrice.setText("0")
        w.binding.btnSure.performClick()
        // 0 is refused by the minimum check; 0.01 passes it and reaches the card check.
        assertEquals("余额不能低于0.01", toast())
        w.binding.editPrice.setText("0.01")
        w.binding.btnSure.performClick()
        assertEquals("请选择提现账户", toast())

        chooseCard(w, 0)
        w.binding.editPrice.setText("5.01")
        w.binding.btnSure.performClick()
        // 5.01 is one cent over the balance of 5. The refusal is waited for, the screen stays
        // open, and the server balance is still 5.
        idleUntil { toast() == "余额不足" }
        assertFalse(w.isFinishing)
        // stripTrailingZeros makes a stored 5.00 equal BigDecimal(5), since BigDecimal equality
        // also compares scale.
        assertEquals(BigDecimal(5), HttpManager.request().getUserInfo().blockingFirst().data!!.balance!!.stripTrailingZeros())
    }
}
