/*
 * Tests the bank card list and add screens against the test server. One card is added, edited and
 * deleted, and the list reloads each time a child screen hands its result back. The add form is
 * refused field by field before the server rejects a duplicate account number. serverCards reads
 * the server's list directly, so each step is checked on both the screen and the server.
 */
package com.zennedor.recruit.wallet

import android.view.View
import com.zennedor.baselib.R as BaseR
import com.zennedor.recruit.MyApp
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.personal.BankAddActivity
import com.zennedor.recruit.activity.personal.BankBindActivity
import com.zennedor.recruit.http.HttpManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class BankCardTest : WalletTestBase() {

    private fun serverCards() = HttpManager.request().getBankList().blockingFirst().data!!

    @Test
    fun addEditAndDeleteACard_theListReloadsOnReturn() {
        login("13700000001")
        val list = Robolectric.buildActivity(BankBindActivity::class.java).setup().get()

        list.binding.btnSubmit.performClick()
        val add = opened(list, BankAddActivity::class.java)
        submitCard(add.first, "招商银行", "6225880000000001")
        // Adding a card must also set the cached user's bind state to 1, even before the list has
        // been given the result.
        assertEquals(1, MyApp.userBean!!.bindBankCardState)
        // The list is expected to reload once the add screen's result is handed back to it.
        giveBack(list, add)
        idleUntil { listText(list.binding.rvList).contains("招商银行") }
        assertTrue(texts(rows(list.binding.rvList)[0]).contains("银行账号: 6225880000000001"))

        rows(list.binding.rvList)[0].findViewById<View>(R.id.imgEdit).performClick()
        val edit = opened(list, BankAddActivity::class.java)
        assertEquals("6225880000000001", edit.first.binding.editCardNo.text.toString())
        edit.first.binding.editBankName.setText("中国银行")
        edit.first.binding.btnSubmit.performClick()
        idleUntil { edit.first.isFinishing }
        giveBack(list, edit)
        idleUntil { listText(list.binding.rvList).contains("开户银行: 中国银行") }
        assertEquals(listOf("中国银行"), serverCards().map { it.bankName })

        rows(list.binding.rvList)[0].findViewById<View>(R.id.imgDel).performClick()
        // Cancel must leave the card on the server; only the confirm button deletes it.
        pressDialog(BaseR.id.tvCancel)
        assertEquals(1, serverCards().size)
        rows(list.binding.rvList)[0].findViewById<View>(R.id.imgDel).performClick()
        pressDialog(BaseR.id.tvComplete)
        idleUntil { serverCards().isEmpty() }
        idleUntil { !listText(list.binding.rvList).contains("中国银行") }
    }

    @Test
    fun addingNeedsAllFourFields_andTheServerRefusesADuplicateCard() {
        login("13700000002")
        addCard("招商银行", "6225880000000002")
        val add = Robolectric.buildActivity(BankAddActivity::class.java).setup().get()
        val b = add.binding
        b.btnSubmit.performClick()
        assertEquals("请输入开户银行", toast())
        // Padded with spaces; the next message is about the branch field, so the name check passes
        // once it has text.
        b.editBankName.setText("  招商银行 ")
        b.btnSubmit.performClick()
        assertEquals("请输入开户行信息", toast())
        b.editBankInfo.setText("成都高新支行")
        b.btnSubmit.performClick()
        assertEquals("请输入开户人姓名", toast())
        b.editUsername.setText("张三")
        b.btnSubmit.performClick()
        assertEquals("请输入银行账号", toast())
        // None of the refused submissions reached the server: only the card added through addCard
        // is there.
        assertEquals(1, serverCards().size)

        b.editCardNo.setText("6225880000000002")
        b.btnSubmit.performClick()
        idleUntil { toast() == "该银行卡已添加" }
        // A server refusal keeps the add screen open, and no second card is stored.
        assertFalse(add.isFinishing)
        assertEquals(1, serverCards().size)
    }
}
