/*
 * Pages over a fixed list of fragments by hand: each fragment is first added to the
 * FragmentManager with no container, and its view is then attached straight to the pager. The page
 * key is that root view, which isViewFromObject compares against.
 */
package com.zennedor.baselib.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

class MyFragmentPagerAdapter(val fm: FragmentManager, val fragments: List<Fragment>) :
    PagerAdapter() {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val f = fragments[position]
        if (!f.isAdded) {  // 如果fragment还没有added
            val ft = fm.beginTransaction()
            ft.add(f, f.javaClass.getName())
            ft.commitAllowingStateLoss()
            // Runs the add at once so the fragment's view exists before it is read below.
            fm.executePendingTransactions()

        }

        if (f.view?.parent == null) {
            container.addView(f.view)
        }

        return f.requireView()
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Only detaches the view; the fragment stays added.
        container.removeView(fragments[position].view)
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
