/*
 * Tests job search. SearchActivity saves the searched text to the history database and opens
 * SearchDataActivity, which lists matching jobs with pull refresh and paging. History tags search
 * again, clear asks first, and DBHistoryUtils keeps names newest first with no repeats or blanks.
 * history and save call DBHistoryUtils directly rather than through the screens, so each test can
 * set up and check storage on its own.
 */
package com.zennedor.recruit.msgsearch

import com.zennedor.recruit.AppTest
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zennedor.baselib.custom.WarpLinearLayout
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.search.SearchActivity
import com.zennedor.recruit.activity.search.SearchDataActivity
import com.zennedor.recruit.bean.HistoryBean
import com.zennedor.recruit.db.DBHistoryUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.zennedor.baselib.R as BaseR

class SearchTest : AppTest() {

    private fun history() = DBHistoryUtils.queryAll().map { it.name }

    /**
     * Puts the names in the given order, so the last one is the newest.
     */
    private fun save(vararg names: String) = names.forEach { DBHistoryUtils.put(HistoryBean().apply { name = it }) }

    private fun tags(search: SearchActivity): List<String> {
        val lin = search.findViewById<WarpLinearLayout>(R.id.linTag)
        return (0 until lin.childCount).map { (lin.getChildAt(it) as TextView).text.toString() }
    }

    /** Types [text] into the box and presses the keyboard's search key. */
    private fun search(box: EditText, text: String) {
        box.setText(text)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun searchKeySavesTheTextAndShowsMatchingJobs_withRefreshAndPaging() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // The text is saved before the results screen starts, and that screen receives it as the
        // content extra.
        search(search.findViewById(R.id.editContent), "有限公司")
        assertEquals(listOf("有限公司"), history())
        val intent = started(SearchDataActivity::class.java)
        assertEquals("有限公司", intent.getStringExtra("content"))

        val data = Robolectric.buildActivity(SearchDataActivity::class.java, intent).setup().get()
        val list = data.findViewById<RecyclerView>(R.id.rvList)
        val refresh = data.findViewById<SmartRefreshLayout>(R.id.refresh)
        fun count() = list.adapter!!.itemCount
        fun settle() = shadowOf(data.mainLooper).idleFor(Duration.ofMillis(100))
        // Pages hold twenty; 24 jobs match, so the second page brings four and autoLoadMore then
        // refuses.
        idleUntil { count() == 20 }
        assertEquals("有限公司", data.findViewById<EditText>(R.id.editContent).text.toString())
        assertTrue(refresh.autoLoadMore())
        idleUntil { settle(); count() == 24 && !refresh.isLoading }
        assertFalse(refresh.autoLoadMore())

        // A pull reads the box again; the search key saves the new text first.
        data.findViewById<EditText>(R.id.editContent).setText(" 普工 ")
        assertTrue(refresh.autoRefresh())
        // The pull searches the box's new text, finding eight, but does not save it: history below
        // holds only texts sent with the search key.
        idleUntil { settle(); count() == 8 && refresh.state == RefreshState.None }
        search(data.findViewById(R.id.editContent), "电工")
        // The search key on the results screen saves 电工 in front of 有限公司, and all three results
        // contain it.
        idleUntil { count() == 3 }
        assertTrue(rows(list).all { texts(it).contains("电工") })
        assertEquals(listOf("电工", "有限公司"), history())
    }

    @Test
    fun historyTagSearchesAgainWithoutSaving_andOutlivesTheScreen() {
        save("电子厂", "普工", "电工")
        val first = Robolectric.buildActivity(SearchActivity::class.java).setup()
        // Tags appear newest first.
        assertEquals(listOf("电工", "普工", "电子厂"), tags(first.get()))
        // Destroys the first screen, so the second can only get the history from the database
        // file.
        first.pause().stop().destroy()

        // A new screen, as after a restart of the app, reads the same history from the device.
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("search_history.db").exists())
        val lin = search.findViewById<WarpLinearLayout>(R.id.linTag)
        // The third tag is the oldest, 电子厂; clicking it searches again but leaves the history
        // order as it was.
        lin.getChildAt(2).performClick()
        assertEquals("电子厂", started(SearchDataActivity::class.java).getStringExtra("content"))
        assertEquals(listOf("电工", "普工", "电子厂"), history())
    }

    @Test
    fun clearAsksFirst_andClearsOnlyOnSure() {
        save("普工")
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.findViewById<View>(R.id.btnDel).performClick()
        pressDialog(BaseR.id.tvCancel)
        assertEquals(listOf("普工"), tags(search))
        assertEquals(listOf("普工"), history())

        search.findViewById<View>(R.id.btnDel).performClick()
        pressDialog(BaseR.id.tvComplete)
        assertEquals(emptyList<String>(), tags(search))
        assertEquals(emptyList<String>(), history())
    }

    @Test
    fun emptyBoxSearchesTheHint() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // An empty box searches the hint text instead, and that text is saved as well.
        search(search.findViewById(R.id.editContent), "")
        assertEquals("电子厂", started(SearchDataActivity::class.java).getStringExtra("content"))
        assertEquals(listOf("电子厂"), history())
    }

    @Test
    fun historyStorage_newestFirst_repeatMovesToFront_blankNotKept() {
        // Of six puts, the repeated 普工 moves to the front, the blank and whitespace-only names are
        // dropped, and the text with quotes and a semicolon is stored exactly as given.
        save("普工", "it's \"quoted\"; DROP TABLE history", "电工", "普工", "  ", "")
        assertEquals(listOf("普工", "电工", "it's \"quoted\"; DROP TABLE history"), history())
        DBHistoryUtils.removeAll()
        assertEquals(emptyList<String>(), history())
    }
}
