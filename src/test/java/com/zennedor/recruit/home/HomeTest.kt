package com.zennedor.recruit.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zennedor.recruit.AppTest
import com.zennedor.recruit.MainActivity
import org.robolectric.Robolectric

/** Starts the main screen as the app does and finds what it shows. */
abstract class HomeTest : AppTest() {

    fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The tabs on show: added and not hidden. */
    fun shownTabs(main: MainActivity): List<Class<out Fragment>> =
        main.supportFragmentManager.fragments.filter { it.isAdded && !it.isHidden }.map { it.javaClass }

    /** The visible text view under [root] showing exactly [text], or null. */
    fun findText(root: View, text: String): TextView? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
