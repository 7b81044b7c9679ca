/*
 * Drives the customer-service screen end to end. It opens CustomerActivity and waits for its lists
 * to fill. A phone row must dial only after CALL_PHONE is granted and the confirm dialog is
 * accepted. The WeChat and QQ rows copy their ids to the clipboard and show a toast. The intent
 * and clipboard checks read the application's shadow, so each step sees only the newest started
 * intent or clip.
 */
package com.zennedor.recruit.personal

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.zennedor.recruit.activity.CustomerActivity
import com.zennedor.recruit.databinding.ViewCustomerListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class CustomerTest : PersonalTestBase() {

    @Test
    fun phoneRowsDialAfterThePermissionAndAConfirm_wechatAndQqRowsCopy() {
        val app = RuntimeEnvironment.getApplication()
        val customer = Robolectric.buildActivity(CustomerActivity::class.java).setup().get()
        // The wait is on the QQ list's single row, and the phone and WeChat lists are read right
        // after with no wait of their own.
        idleUntil { customer.binding.rvQQ.adapter?.itemCount == 1 }
        val phones = rows(customer.binding.rvCustomer).map { ViewCustomerListBinding.bind(it) }
        assertEquals("4008001234\n工作日 9:00-18:00\n点击拨打\n", texts(phones[0].root))

        // Without the permission, a tap must open no dialog, so the count of shown dialogs is kept
        // and compared after the click.
        val dialogs = ShadowDialog.getShownDialogs().size
        phones[0].btnSure.performClick()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        // Cleared here so that the null check after Cancel sees only intents started from this
        // point on.
        shadowOf(app).clearNextStartedActivities()
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        phones[0].btnSure.performClick()
        assertEquals("确认拨打客服电话？", ShadowDialog.getLatestDialog().findViewById<TextView>(com.zennedor.baselib.R.id.tvContent).text)
        pressDialog(com.zennedor.baselib.R.id.tvCancel)
        assertNull(shadowOf(app).nextStartedActivity)
        phones[0].btnSure.performClick()
        pressDialog(com.zennedor.baselib.R.id.tvComplete)
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:4008001234", call.data.toString())

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        ViewCustomerListBinding.bind(rows(customer.binding.rvWx)[0]).btnSure.performClick()
        assertEquals("微信号已复制到剪切板", toast())
        assertEquals("job_service01", clipboard.primaryClip!!.getItemAt(0).text)
        ViewCustomerListBinding.bind(rows(customer.binding.rvQQ)[0]).btnSure.performClick()
        assertEquals("QQ号已复制到剪切板", toast())
        assertEquals("800123456", clipboard.primaryClip!!.getItemAt(0).text)
    }
}
