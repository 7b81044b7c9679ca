/*
 * Exercises MainActivity's bottom tab bar, its "index" extra, its back-press exit and its session
 * broadcasts. Tabs are checked through shownTabs, the fragments added and not hidden, with
 * idleUntil letting fragment transactions run first. The messages tab (rb3, MsgFragment) depends
 * on login: logged out, both a click and the extra index 2 start LoginActivity and leave the
 * previous tab in place. The last test sends the 401 and 409 action strings as broadcasts and
 * expects the user, the stored token and the next screen to reflect a logout.
 */
package com.zennedor.recruit.home

import android.content.Intent
import android.view.KeyEvent
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.recruit.MainActivity
import com.zennedor.recruit.MyApp
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.LoginActivity
import com.zennedor.recruit.fragment.HomeFragment
import com.zennedor.recruit.fragment.MsgFragment
import com.zennedor.recruit.fragment.PersonalFragment
import com.zennedor.recruit.fragment.RecruitFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class MainActivityTest : HomeTest() {

    @Test
    fun tabsShowTheirScreens_messagesWithoutLoginOpensLoginAndKeepsTheTab() {
        val main = startMain()
        idleUntil { shownTabs(main) == listOf(HomeFragment::class.java) }
        main.binding.rb2.performClick()
        idleUntil { shownTabs(main) == listOf(RecruitFragment::class.java) }
        // the chosen tab's text stands apart from the others
        assertEquals(0xFF5C77FA.toInt(), main.binding.rb2.currentTextColor)
        assertEquals(0xFF333333.toInt(), main.binding.rb1.currentTextColor)
        main.binding.rb4.performClick()
        idleUntil { shownTabs(main) == listOf(PersonalFragment::class.java) }

        main.binding.rb3.performClick()
        // A single idle suffices here, since no tab change is awaited, only the start of login.
        shadowOf(main.mainLooper).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // rb4 stays checked: the rb3 click is undone so the radio group still matches the shown
        // tab.
        assertEquals(R.id.rb4, main.binding.rbGroup.checkedRadioButtonId)
        assertEquals(listOf(PersonalFragment::class.java), shownTabs(main))

        main.binding.rb1.performClick()
        idleUntil { shownTabs(main) == listOf(HomeFragment::class.java) }
    }

    @Test
    fun indexExtraSelectsItsTab_messagesForALoggedInUser() {
        login("13800005001")
        // Index 1 maps to the jobs tab and rb2, index 2 to messages and rb3; a fresh activity is
        // built for each case.
        for ((index, tab, button) in listOf(Triple(1, RecruitFragment::class.java, R.id.rb2), Triple(2, MsgFragment::class.java, R.id.rb3))) {
            val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
                .putExtra("index", index)
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            idleUntil { shownTabs(main) == listOf(tab) }
            assertEquals(button, main.binding.rbGroup.checkedRadioButtonId)
            // With a logged-in user no login screen is started.
            assertNull(shadowOf(main).nextStartedActivity)
        }
    }

    @Test
    fun indexExtraForMessagesWithoutLoginOpensLoginOnce() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("index", 2)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idleUntil { shownTabs(main) == listOf(HomeFragment::class.java) }
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The second read is null, which shows login was started exactly once.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun backTwiceWithinTwoSecondsExits_onceShowsTheToast() {
        val main = startMain()
        fun back() = main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        back()
        assertEquals("再按一次退出", toast())
        assertFalse(main.isFinishing)

        // 2500 ms of looper time exceeds the two-second window, so the next press counts as a
        // first press again.
        shadowOf(main.mainLooper).idleFor(Duration.ofMillis(2500))
        // Clears the earlier toast so toast() reads the one the next press shows.
        ShadowToast.reset()
        back()
        assertEquals("再按一次退出", toast())
        assertFalse(main.isFinishing)
        // A second press within the window finishes the activity.
        back()
        assertTrue(main.isFinishing)
    }

    @Test
    fun sessionBroadcasts401And409ReachTheReceiver() {
        for (action in listOf("action_http_401", "action_http_409")) {
            // Logged in again each round because the previous broadcast logged the user out.
            login("13800005002")
            val main = startMain()
            main.sendBroadcast(Intent(action))
            idleUntil { MyApp.userBean == null }
            // The token read back after the broadcast is empty text.
            assertEquals("", SharePreUser.getString(Constance.TOKEN.v2))
            assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }
}
