package com.zennedor.recruit

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The start: launches the manifest's launcher activity through the real MyApp, with the stub
 * backend running, and prints what the screen shows.
 */
class AppStartTest : AppTest() {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, Intent(launch)).setup().get()
        idleUntil { true }
        val text = screenText(activity)
        println("== ${activity.javaClass.simpleName} ==\n$text")
        assertTrue(text.contains("《用户协议》"))
    }
}
