/*
 * Tests the push receiver and its manifest entries. Opening a notification finishes the open
 * screen and starts MainActivity on its messages tab, also when the extras lack the message or are
 * not JSON. The receiver and service must be declared for their push actions.
 */
package com.zennedor.recruit.msgsearch

import com.zennedor.recruit.AppTest
import android.content.Intent
import cn.jpush.android.api.NotificationMessage
import com.zennedor.recruit.MainActivity
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.search.SearchActivity
import com.zennedor.recruit.fragment.MsgFragment
import com.zennedor.recruit.service.JpushCommonService
import com.zennedor.recruit.service.PushMessageReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class PushTest : AppTest() {

    @Test
    fun openingANotificationClosesTheScreensAndOpensTheMessagesTab() {
        login("13800100011")
        val app = RuntimeEnvironment.getApplication()
        val open = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val message = NotificationMessage()
        // The extras are JSON whose msg field is itself a JSON string carrying type 4.
        message.notificationExtras = "{\"msg\":\"{\\\"type\\\":\\\"4\\\"}\"}"
        // The push service calls the receiver on the main thread when the user opens the notification.
        PushMessageReceiver().onNotifyMessageOpened(app, message)
        assertTrue(open.isFinishing)
        val intent = started(MainActivity::class.java)
        // Index 2 is the third tab, rb3, where MsgFragment shows; NEW_TASK is required for an
        // activity start from the application context.
        assertEquals(2, intent.getIntExtra("index", 0))
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // MsgFragment must be the only visible fragment, with rb3 checked.
        idleUntil { main.supportFragmentManager.fragments.filter { !it.isHidden }.map { it.javaClass } == listOf(MsgFragment::class.java) }
        assertEquals(R.id.rb3, main.binding.rbGroup.checkedRadioButtonId)
    }

    @Test
    fun aNotificationWithoutItsMessageStillOpensTheMessagesTab() {
        // Neither empty JSON nor text that is not JSON stops the start on index 2.
        for (extras in listOf("{}", "not json")) {
            PushMessageReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), NotificationMessage().apply { notificationExtras = extras })
            assertEquals(2, started(MainActivity::class.java).getIntExtra("index", 0))
        }
    }

    @Test
    fun receiverAndServiceAreDeclaredWithTheirActions() {
        val app = RuntimeEnvironment.getApplication()
        val pm = app.packageManager
        // Resolved with the app's package as both category and target; exactly one receiver,
        // PushMessageReceiver, must match.
        val receivers = pm.queryBroadcastReceivers(
            Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.packageName).setPackage(app.packageName), 0)
        assertEquals(listOf(PushMessageReceiver::class.java.name), receivers.map { it.activityInfo.name })
        val service = pm.resolveService(Intent("cn.jiguang.user.service.action").setPackage(app.packageName), 0)!!
        assertEquals(JpushCommonService::class.java.name, service.serviceInfo.name)
    }
}
