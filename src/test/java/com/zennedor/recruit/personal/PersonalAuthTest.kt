/*
 * Exercises the real-name verification screen against the test server. A complete submission must
 * put the account into review and hold job sign-up. After the server approves, the screen must
 * reopen with the saved values read-only and no submit button. The second test walks the
 * client-side checks field by field in the order the screen applies them. It then shows the server
 * refusing an ID number that another account already uses.
 */
package com.zennedor.recruit.personal

import android.view.View
import com.zennedor.recruit.activity.personal.PersonalAuthActivity
import com.zennedor.recruit.http.HttpManager
import com.zennedor.recruit.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class PersonalAuthTest : PersonalTestBase() {

    /**
     * Each call builds a new activity, so reopening shows what the server now returns rather than
     * an earlier screen's state.
     */
    private fun open() = Robolectric.buildActivity(PersonalAuthActivity::class.java).setup().get()

    @Test
    fun submitSendsTheCheckAndShowsVerifying_thenAVerifiedUserSeesReadOnlyFields() {
        login("13800008201")
        val auth = open()
        auth.binding.editName.setText("王小明")
        auth.binding.editNation.performClick()
        // Picker rows are chosen by column: options1 row 0 gives 蒙古族 for nation, and options1 row
        // 3 with options2 row 1 gives 四川省绵阳市 for census.
        pick(auth, "options1" to 0)
        auth.binding.editCensus.performClick()
        pick(auth, "options1" to 3, "options2" to 1)
        auth.binding.editIdNo.setText("510107199003071244")
        assertEquals("蒙古族", auth.binding.editNation.text.toString())
        assertEquals("四川省绵阳市", auth.binding.editCensus.text.toString())
        auth.binding.btnSubmit.performClick()
        idleUntil { toast() == "提交成功" }
        assertEquals(View.GONE, auth.binding.nestScroll.visibility)
        assertTrue(screenText(auth).contains("资料审核中"))
        // signing up for a job right after is held for the review
        assertFalse(AppUtils.isAuth(auth))
        // The toast read right after isAuth returns false is the review message it showed.
        assertEquals("实名认证审核中", toast())
        val sent = HttpManager.request().getUserInfo().blockingFirst().data!!
        assertEquals(1, sent.checkState)
        assertEquals("四川省绵阳市", sent.censusRegister)

        val inReview = open()
        idleUntil { inReview.binding.clVerifying.visibility == View.VISIBLE }

        // Only after the server approves the account does a fresh screen show the filled, locked
        // form instead of the verifying panel.
        server.reviewAuth("13800008201", true)
        val done = open()
        idleUntil { done.binding.editName.text.toString() == "王小明" }
        assertEquals(View.GONE, done.binding.clVerifying.visibility)
        assertEquals("蒙古族", done.binding.editNation.text.toString())
        assertEquals("四川省绵阳市", done.binding.editCensus.text.toString())
        assertEquals("510107199003071244", done.binding.editIdNo.text.toString())
        assertFalse(done.binding.editName.isEnabled || done.binding.editNation.isEnabled
                || done.binding.editCensus.isEnabled || done.binding.editIdNo.isEnabled)
        assertEquals(View.GONE, done.binding.btnSubmit.visibility)
    }

    @Test
    fun emptyFieldsAndBadIdNumbersAreRefusedWithTheirMessages() {
        login("13800008202")
        // Another account takes this ID number first, so the later submission by 13800008203 meets
        // the server's duplicate check.
        verify("13800008202", "510107199003071236")
        login("13800008203")
        val auth = open()
        val b = auth.binding
        // Each click shows the message of the first failing check, in the order name, nation,
        // census, ID number, then ID format.
        b.btnSubmit.performClick()
        assertEquals("请输入姓名", toast())
        b.editName.setText("王小明")
        b.btnSubmit.performClick()
        assertEquals("请输入民族", toast())
        b.editNation.performClick()
        pick(auth, "options1" to 0)
        b.btnSubmit.performClick()
        assertEquals("请输入户籍", toast())
        b.editCensus.performClick()
        pick(auth, "options1" to 3, "options2" to 1)
        b.btnSubmit.performClick()
        assertEquals("请输入身份证号", toast())
        b.editIdNo.setText("510107199003071237")
        b.btnSubmit.performClick()
        assertEquals("请输入正确的身份证号", toast())
        // None of the refused clicks may reach the server, so checkState is still null.
        assertNull(HttpManager.request().getUserInfo().blockingFirst().data!!.checkState)

        // a number another account already uses is refused by the server, and the form stays
        b.editIdNo.setText("510107199003071236")
        b.btnSubmit.performClick()
        idleUntil { toast() == "该身份证号已被其他账号使用" }
        assertEquals(View.VISIBLE, b.nestScroll.visibility)
        assertEquals(View.GONE, b.clVerifying.visibility)
    }
}
