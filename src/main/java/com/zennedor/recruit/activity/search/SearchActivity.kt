/*
 * Shows the search screen: a query box and a row of past search terms read from the history store.
 * Submitting with the keyboard's search action saves the term as a HistoryBean and opens
 * SearchDataActivity with it under the "content" key. Tapping a past term opens the same screen
 * without saving it again. The tag row is rebuilt from the store on every resume, so terms saved
 * on either screen appear when the user returns.
 */
package com.zennedor.recruit.activity.search

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.utils.TagUtils
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.BaseActivity
import com.zennedor.recruit.bean.HistoryBean
import com.zennedor.recruit.databinding.ActivitySearchBinding
import com.zennedor.recruit.db.DBHistoryUtils

//搜索
class SearchActivity : BaseActivity<ActivitySearchBinding>(ActivitySearchBinding::inflate),
    IClickListener {

    /**
     * Holds the names currently drawn as tags. refreshHistory replaces its contents from the
     * store, so these starting entries last only until the first refresh that gets a non-null
     * list.
     */
    private val historyList: ArrayList<String> = arrayListOf("电子厂", "成都服装厂")

    override fun initView() {
        binding?.clTitle?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
    }

    override fun initData() {
        binding?.editContent?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(this@SearchActivity)
                    var content = v?.text.toString()
                    // An empty box searches for the hint text instead, so the hint is both saved
                    // to history and sent on.
                    if (TextUtils.isEmpty(content))
                        content = v?.hint.toString()
                    val bean = HistoryBean()
                    bean.name = content
                    DBHistoryUtils.put(bean)
                    val bundle = Bundle()
                    bundle.putString("content", content)
                    startActivity(SearchDataActivity::class.java, bundle)
                    // Returning true consumes the search action, while other editor actions return
                    // false and keep their default handling.
                    return true
                }
                return false
            }
        })
        binding?.btnDel?.setOnClickListener(this)
        binding?.btnBack?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        refreshHistory()
    }

    fun refreshHistory() {
        val list = DBHistoryUtils.queryAll()
        // A null list leaves the current tags untouched. Otherwise the old views are removed first
        // so tags are not drawn twice.
        if (list != null) {
            binding?.linTag?.removeAllViews()
            historyList.clear()
            list.forEach {
                // Blank names are skipped, so no empty tag is drawn.
                if (!TextUtils.isEmpty(it.name)) historyList.add(it.name ?: "")
            }
            binding?.linTag?.run {
                TagUtils.addTransFFTag(
                    this,
                    R.drawable.bg_arc_12_f9, Color.parseColor("#333333"),
                    historyList
                ) {
                    val bundle = Bundle()
                    bundle.putString("content", it)
                    startActivity(SearchDataActivity::class.java, bundle)
                }
            }
        }
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.btnDel -> {
                // Only a dialog result of 1 clears the store and redraws the tags. Any other
                // result leaves the history as it was.
                CustomDialog.showAlert(this, "确认清除历史记录?", 2) {
                    if (it == 1) {
                        DBHistoryUtils.removeAll()
                        refreshHistory()
                    }
                }
            }
            R.id.btnBack -> {
                finish()
            }
        }
    }

}
