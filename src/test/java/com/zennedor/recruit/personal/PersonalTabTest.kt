/*
 * Checks MainActivity's personal tab in three situations. Logged out, the user card and rows 0 to
 * 4 open login, rows 5 to 7 open WebActivity, and row 8 opens customer service. Logged in, with
 * nickname, sex, verification and a card seeded through the API, the tab shows the user card and
 * opens each screen. The last case is a user reply that arrives only after the main screen is
 * destroyed.
 */
package com.zennedor.recruit.personal

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.zennedor.recruit.MainActivity
import com.zennedor.recruit.MyApp
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.CustomerActivity
import com.zennedor.recruit.activity.LoginActivity
import com.zennedor.recruit.activity.WebActivity
import com.zennedor.recruit.activity.job.MyEnrollActivity
import com.zennedor.recruit.activity.personal.BankBindActivity
import com.zennedor.recruit.activity.personal.MyInfoActivity
import com.zennedor.recruit.activity.personal.MySalaryActivity
import com.zennedor.recruit.activity.personal.MyWalletActivity
import com.zennedor.recruit.activity.personal.PersonalAuthActivity
import com.zennedor.recruit.databinding.ViewMineFunListBinding
import com.zennedor.recruit.http.HttpManager
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PersonalTabTest : PersonalTestBase() {

    /**
     * Binds row [index] of the tab's own list, so the indexes used below follow that list's order.
     */
    private fun row(main: MainActivity, index: Int) = ViewMineFunListBinding.bind(rows(main.tabView(R.id.rvList))[index])

    @Test
    fun loggedOutTabOffersLogin_rowsNeedingASessionOpenLogin_pagesAndServiceOpenDirectly() {
        val main = openTab()
        val text = screenText(main)
        assertTrue(text.contains("登录/注册"))
        assertFalse(text.contains("退出登录"))
        assertEquals("未认证", row(main, 3).tvInfo.text.toString())
        assertEquals("未绑定", row(main, 4).tvInfo.text.toString())

        main.tabView<View>(R.id.clUserInfo).performClick()
        started(LoginActivity::class.java)
        for (i in 0..4) {
            row(main, i).clContent.performClick()
            started(LoginActivity::class.java)
        }
        // Rows 5, 6 and 7 each start WebActivity with a type extra equal to the row index minus 3,
        // together with the matching title.
        for ((i, title) in listOf(2 to "关于我们", 3 to "用户协议", 4 to "隐私政策")) {
            row(main, i + 3).clContent.performClick()
            val web = started(WebActivity::class.java)
            assertEquals(i, web.getIntExtra("type", 0))
            assertEquals(title, web.getStringExtra("title"))
        }
        row(main, 8).clContent.performClick()
        started(CustomerActivity::class.java)
    }

    @Test
    fun loggedInTabShowsTheUserCardAndStates_andOpensEachScreen() {
        login("13800008001")
        HttpManager.request().saveUserInfo(hashMapOf("nickname" to "小王", "sex" to "1")).blockingFirst()
        verify("13800008001", "510107199003071236")
        // Bound through the API directly, so the tab's card row reads 已绑定 without going through
        // BankAddActivity.
        val card = hashMapOf("bankName" to "中国银行", "bankFullname" to "王小明", "bankAccount" to "6216600000000001", "bankInfo" to "成都高新支行")
        assertEquals(200, HttpManager.request().bankAdd(card).blockingFirst().code)

        val main = openTab()
        idleUntil { screenText(main).contains("小王") }
        val text = screenText(main)
        assertTrue(text.contains("138****8001"))
        assertTrue(text.contains("退出登录"))
        assertFalse(text.contains("登录/注册"))
        val sex = main.tabView<ImageView>(R.id.imgSex).drawable
        assertEquals(R.mipmap.icon_nanhai, shadowOf(sex as BitmapDrawable).createdFromResId)
        assertEquals("已认证", row(main, 3).tvInfo.text.toString())
        assertEquals("已绑定", row(main, 4).tvInfo.text.toString())

        // Row i must open screens[i]: wallet first and bank binding last.
        val screens = listOf(MyWalletActivity::class.java, MyEnrollActivity::class.java, MySalaryActivity::class.java,
            PersonalAuthActivity::class.java, BankBindActivity::class.java)
        screens.forEachIndexed { i, cls ->
            row(main, i).clContent.performClick()
            started(cls)
        }
        main.tabView<View>(R.id.clUserInfo).performClick()
        started(MyInfoActivity::class.java)
    }

    @Test
    fun aUserReplyAfterTheMainScreenClosedChangesNothingOnIt() {
        login("13800008003")
        // The user object from before the reply; a different instance afterwards shows that the
        // reply was handled.
        val held = MyApp.userBean
        // replies reach the main thread only when let through, as on a slow network
        val replies = TestScheduler()
        RxAndroidPlugins.setMainThreadSchedulerHandler { replies }
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            main.get().binding.rb4.performClick()
            // Idling starts the tab's request, whose reply then waits on the test scheduler until
            // it is triggered.
            shadowOf(Looper.getMainLooper()).idle()
            // The activity is fully destroyed before any reply is let through, so the reply lands
            // with no live screen.
            main.pause().stop().destroy()
            // Each check releases queued replies. The test passes once MyApp.userBean is replaced,
            // so the late reply still updates app state after the screen is gone.
            idleUntil { replies.triggerActions(); MyApp.userBean !== held }
        } finally {
            // Resetting in finally keeps the replaced main-thread scheduler out of later tests,
            // even when the wait fails.
            RxAndroidPlugins.reset()
        }
    }
}
