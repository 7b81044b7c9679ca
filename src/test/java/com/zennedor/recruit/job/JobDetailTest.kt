/*
 * Tests JobDetailActivity through its view binding, with JobTestBase helpers for opening the page,
 * reading the next started activity and confirming alerts. The first test checks the shown fields,
 * then walks the action buttons through three user states: logged out leads to LoginActivity,
 * while logged in but unverified, or with a check still in review, leads to PersonalAuthActivity.
 * Other tests sign up behind a confirm dialog, dial or copy contacts from the contact popup, and
 * hand share text and link to the share SDK. Calls through HttpManager.request() with
 * blockingFirst read server state directly, so results are checked beyond the screen.
 */
package com.zennedor.recruit.job

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.youth.banner.adapter.BannerAdapter
import com.zennedor.baselib.R as BaseR
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.recruit.MyApp
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.LoginActivity
import com.zennedor.recruit.activity.job.JobDetailActivity
import com.zennedor.recruit.activity.job.MyEnrollActivity
import com.zennedor.recruit.activity.personal.PersonalAuthActivity
import com.zennedor.recruit.http.HttpManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class JobDetailTest : JobTestBase() {

    @Test
    fun detailShowsTheJob_andItsActionsLeadOthersToLoginOrTheRealNameCheck() {
        // Clearing both the stored token and the in-memory user starts the test logged out.
        SharePreUser.saveString(Constance.TOKEN.v2, "")
        MyApp.userBean = null
        val d = openDetail("j1").get().binding
        assertEquals("手机组装普工", d.tvJobName.text.toString())
        // Prices read ¥ amount per unit; j2 below shows a monthly one.
        assertEquals("¥22/小时", d.tvPrice.text.toString())
        assertEquals("最高¥3000.00", d.tvSubsidy.text.toString())
        assertEquals("成都蓉芯电子有限公司", d.tvCompanyName.text.toString())
        assertEquals("成都市高新区西源大道188号", d.tvAddress.text.toString())
        // This job has two banner images.
        assertEquals(2, (d.banInfo.adapter as BannerAdapter<*, *>).realCount)
        // The three WebViews are filled with loadDataWithBaseURL, so their HTML is checked by
        // substring.
        assertTrue(shadowOf(d.webJob).lastLoadDataWithBaseURL.data.contains("流水线组装手机主板"))
        assertTrue(shadowOf(d.webCondition).lastLoadDataWithBaseURL.data.contains("18-40周岁"))
        assertTrue(shadowOf(d.webView).lastLoadDataWithBaseURL.data.contains("消费电子整机与模组制造企业"))

        // logged out: every action leads to login
        for (button in listOf(d.btnNow, d.btnCall, d.btnWechat, d.btnShare, d.clEnd)) {
            button.performClick()
            // nextStarted consumes the intent, so each round reads the one its own click started.
            assertEquals(LoginActivity::class.java.name, nextStarted()?.component?.className)
        }

        // logged in but not verified: to the real-name check
        login("13800006001")
        for (button in listOf(d.btnNow, d.btnCall, d.btnWechat, d.btnShare, d.clEnd)) {
            button.performClick()
            assertEquals(PersonalAuthActivity::class.java.name, nextStarted()?.component?.className)
        }
        // Only the last toast is read: the message for a user with no real-name check.
        assertEquals("请先完成实名认证", toast())

        // a check in review still leads there, with its own message
        verify("", "510107199003071244", approve = false)
        // approve = false leaves the check pending; the user is reloaded so the app sees that
        // state.
        MyApp.userBean = HttpManager.request().getUserInfo().blockingFirst().data
        d.btnNow.performClick()
        assertEquals("实名认证审核中", toast())
        assertEquals(PersonalAuthActivity::class.java.name, nextStarted()?.component?.className)
        // That one click started nothing else.
        assertNull(nextStarted())
    }

    @Test
    fun anUnknownJobShowsTheServersRefusal() {
        Robolectric.buildActivity(JobDetailActivity::class.java, Intent().putExtra("id", "j999")).setup()
        // j999 does not exist; the server's message appears as a toast.
        idleUntil { toast() == "职位不存在" }
    }

    @Test
    fun signUpAfterTheConfirmDialog_thenTheJobIsInMySignUps() {
        verifiedUser("13800006002")
        val d = openDetail("j2").get().binding
        assertEquals("¥5200/月", d.tvPrice.text.toString())
        d.btnNow.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(BaseR.id.tvCancel).performClick()
        idleUntil { true }
        // Cancel on the confirm dialog signs nothing up, so the server's enroll total stays 0.
        assertEquals(0, enrolled().total)

        d.btnNow.performClick()
        confirmAlert()
        idleUntil { toast() == "报名成功" }
        // single() also proves exactly one sign-up exists.
        assertEquals("j2", enrolled().list!!.single().jobId)

        // A fresh MyEnrollActivity loads the list from the server, so this shows the sign-up
        // reached it.
        val mine = Robolectric.buildActivity(MyEnrollActivity::class.java).setup().get()
        idleUntil { rows(mine.binding.rvList).size == 1 }
        assertTrue(texts(rows(mine.binding.rvList)[0]).contains("电子厂质检员"))
    }

    @Test
    fun phoneContactsDialAfterPermissionAndConfirm_weChatContactsCopyTheId() {
        verifiedUser("13800006003")
        val d = openDetail("j1").get().binding
        d.btnCall.performClick()
        var popup = popupView()
        assertEquals("电话报名", popup.findViewById<TextView>(R.id.tvTitle).text.toString())
        // j1 has one phone contact, shown with its number and a dial button.
        var row = rows(popup.findViewById(R.id.rvCustomer)).single()
        assertEquals("13800000101", row.findViewById<TextView>(R.id.tvNumber).text.toString())
        assertEquals("点击拨打", row.findViewById<TextView>(R.id.btnSure).text.toString())
        row.findViewById<View>(R.id.btnSure).performClick()
        idleUntil { true }
        // no permission yet: it is asked for, nothing is dialled
        generateSequence { nextStarted() }.forEach { assertNotEquals(Intent.ACTION_CALL, it.action) }

        // With CALL_PHONE granted the same button shows a confirm alert, and confirming starts
        // ACTION_CALL with a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        row.findViewById<View>(R.id.btnSure).performClick()
        confirmAlert()
        val call = nextStarted()!!
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:13800000101", call.dataString)

        popup.findViewById<View>(R.id.linClose).performClick()
        // The looper is stepped until the phone popup stops showing, so popupView below returns
        // the WeChat popup and not the old one.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); !popupShowing() }
        d.btnWechat.performClick()
        popup = popupView()
        assertEquals("微信报名", popup.findViewById<TextView>(R.id.tvTitle).text.toString())
        row = rows(popup.findViewById(R.id.rvCustomer)).single()
        assertEquals("rongxin_hr01", row.findViewById<TextView>(R.id.tvNumber).text.toString())
        assertEquals("复制", row.findViewById<TextView>(R.id.btnSure).text.toString())
        row.findViewById<View>(R.id.btnSure).performClick()
        // Copying puts the WeChat ID on the system clipboard as the first item of the primary
        // clip.
        assertEquals("已复制到剪切板", toast())
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        assertEquals("rongxin_hr01", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun shareToWeChatChatAndMomentsHandsTheJobTextAndLinkToTheSdk() {
        verifiedUser("13800006004")
        val d = openDetail("j5").get().binding
        // The share text joins company, title, price and platform subsidy with commas; the link
        // carries the job ID and the sharer's user ID.
        val text = "成都蓉芯电子有限公司,厂内叉车工,¥240/天,平台再补贴：2500.00"
        val link = "https://share.example/share/index.html#/?id=j5&userId=" + MyApp.userBean!!.id

        d.btnShare.performClick()
        popupView().findViewById<View>(R.id.btnWechat).performClick()
        assertEquals("分享成功", toast())
        var shared = ShareAction.getLastShared()
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform)
        assertEquals("好工作，就上懒猫", shared.media.title)
        assertEquals(text, shared.media.description)
        assertEquals(link, shared.media.url)
        // The thumbnail is the job's first image under the test server's OSS endpoint.
        assertEquals(server.ossEndpoint() + "/lmzp/seed/c1-1.png", shared.media.thumbImage.url)

        d.btnShare.performClick()
        popupView().findViewById<View>(R.id.btnPyq).performClick()
        idleUntil { true }
        shared = ShareAction.getLastShared()
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.platform)
        // For moments the job text is the title as well, not the fixed slogan used for a chat.
        assertEquals(text, shared.media.title)
        assertEquals(text, shared.media.description)
        assertEquals(link, shared.media.url)
    }

    private fun enrolled() = HttpManager.request().getEnrollList(hashMapOf()).blockingFirst().data!!

    /** The content of the popup now showing. */
    private fun popupView(): View {
        // Reading before the popup shows would return a stale or null window.
        idleUntil { popupShowing() }
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    }

    /**
     * No popup yet counts as not showing.
     */
    private fun popupShowing() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true
}
