package com.zennedor.recruit.wallet

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.recruit.AppTest
import com.zennedor.recruit.activity.personal.BankAddActivity
import com.zennedor.recruit.http.HttpManager
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Steps shared by the wallet, bank card and salary tests. */
abstract class WalletTestBase : AppTest() {

    /** The screen [parent] started for a result, checked to be [cls], opened with its intent. */
    fun <A : Activity> opened(parent: Activity, cls: Class<A>): Pair<A, Intent> {
        val intent = shadowOf(parent).nextStartedActivityForResult.intent
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get() to intent
    }

    /** Hands [child]'s result back to [parent], as the system does when the child finishes. */
    fun giveBack(parent: Activity, child: Pair<Activity, Intent>) {
        shadowOf(parent).receiveResult(child.second, shadowOf(child.first).resultCode, shadowOf(child.first).resultIntent)
    }

    fun listText(rv: RecyclerView) = rows(rv).joinToString("") { texts(it) }

    /** Chooses [month] in the year-month picker shown over [activity] and confirms. */
    fun pickMonth(activity: Activity, month: Calendar) {
        val root = activity.window.decorView
        root.findViewWithTag<NumberPicker>("year").value = month.get(Calendar.YEAR)
        root.findViewWithTag<NumberPicker>("month").value = month.get(Calendar.MONTH) + 1
        root.findViewWithTag<View>("submit").performClick()
    }

    /** Fills in BankAddActivity's four fields as a user would, submits and waits for it to close. */
    fun submitCard(add: BankAddActivity, bankName: String, account: String) {
        add.binding.editBankName.setText(bankName)
        add.binding.editBankInfo.setText("成都高新支行")
        add.binding.editUsername.setText("张三")
        add.binding.editCardNo.setText(account)
        add.binding.btnSubmit.performClick()
        idleUntil { add.isFinishing }
    }

    /** A card added through the app's API, as BankAddActivity sends it. */
    fun addCard(bankName: String, account: String) {
        val map = hashMapOf("bankName" to bankName, "bankFullname" to "张三", "bankAccount" to account, "bankInfo" to "成都高新支行")
        assertEquals(200, HttpManager.request().bankAdd(map).blockingFirst().code)
    }
}
