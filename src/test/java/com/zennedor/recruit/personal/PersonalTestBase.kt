package com.zennedor.recruit.personal

import android.app.Activity
import android.view.View
import android.widget.NumberPicker
import com.zennedor.recruit.AppTest
import com.zennedor.recruit.MainActivity
import org.robolectric.Robolectric

/** Steps shared by the personal-area tests. */
abstract class PersonalTestBase : AppTest() {

    /** The main screen on its 我的 tab, as a user opens it. */
    fun openTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.rb4.performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag("tag4")?.view != null }
        return main
    }

    /** A view of the tab (the other tabs have views with the same ids). */
    fun <V : View> MainActivity.tabView(id: Int): V = supportFragmentManager.findFragmentByTag("tag4")!!.requireView().findViewById(id)

    /** Chooses the given row of each picker column shown over [activity] and confirms. */
    fun pick(activity: Activity, vararg columns: Pair<String, Int>) {
        val root = activity.window.decorView
        columns.forEach { (tag, row) -> root.findViewWithTag<NumberPicker>(tag).value = row }
        root.findViewWithTag<View>("submit").performClick()
    }
}
