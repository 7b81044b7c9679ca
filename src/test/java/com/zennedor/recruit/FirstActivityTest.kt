/*
 * Drives the first-launch consent screen through Robolectric and reads the "myapp" shared
 * preferences to see what each choice stored. Agreeing sets "isFirst" to false and opens
 * MainActivity. A later launch then goes straight to MainActivity with no tap. Cancelling writes
 * nothing and opens nothing.
 */
package com.zennedor.recruit

import android.content.Context
import com.zennedor.recruit.activity.FirstActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class FirstActivityTest : AppTest() {

    /**
     * A getter, so each read asks the current test's application for the preferences instead of
     * keeping one instance.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("myapp", Context.MODE_PRIVATE)

    @Test
    fun agreeingStoresConsentAndOpensMain_thenLaterLaunchesSkipTheAgreement() {
        val first = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        first.binding.btnAgree.performClick()
        assertFalse(prefs.getBoolean("isFirst", true))
        assertEquals(MainActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)

        // No button is pressed here: the stored flag alone makes this launch forward and finish.
        val again = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)
    }

    @Test
    fun cancellingStoresNothingAndCloses() {
        val first = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        first.binding.btnCancel.performClick()
        // The default true comes back, so no false was written under "isFirst".
        assertTrue(prefs.getBoolean("isFirst", true))
        assertNull(shadowOf(first).nextStartedActivity)
        assertTrue(first.isFinishing)
    }
}
