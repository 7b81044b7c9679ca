/*
 * Shows paged job results for a search term passed in the "content" extra, and lets the user
 * search again from the same screen. Every request reads its filter and paging from paramMap,
 * which getJobList fills with searchName, pageNum and pageSize. Submitting, pull-to-refresh and
 * the first load restart at page 1, while load-more continues to the next page. Results build up
 * in jobList, which the adapter shares, so each reply either clears or appends to that list and
 * then notifies the adapter.
 */
package com.zennedor.recruit.activity.search

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.BaseActivity
import com.zennedor.recruit.adapter.JobListAdapter
import com.zennedor.recruit.bean.BaseBean
import com.zennedor.recruit.bean.HistoryBean
import com.zennedor.recruit.bean.JobBean
import com.zennedor.recruit.databinding.ActivitySearchDataBinding
import com.zennedor.recruit.db.DBHistoryUtils
import com.zennedor.recruit.http.HttpManager

//搜索结果
class SearchDataActivity : BaseActivity<ActivitySearchDataBinding>(ActivitySearchDataBinding::inflate),
    IClickListener {

    private var jobListAdapter: JobListAdapter? = null
    /**
     * Term received from the starting screen, used only to fill the box and the first query.
     */
    private var content: String = ""

    private var jobList = ArrayList<JobBean>()
    /**
     * Query parameters for every request. searchName stays set between calls, so load-more keeps
     * paging the last submitted or refreshed term even after the box has been edited.
     */
    private val paramMap = HashMap<String, String>()

    override fun initView() {
        binding?.clTitle?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)

        content = intent.extras?.getString("content") ?: ""
        binding?.editContent?.setText(content)
        paramMap["searchName"] = content

        binding?.rvList?.layoutManager = LinearLayoutManager(this)
        // The adapter is given jobList itself, so changes to that list show after
        // notifyDataSetChanged.
        jobListAdapter = JobListAdapter(this, jobList)
        binding?.rvList?.adapter = jobListAdapter
    }

    override fun initData() {
        binding?.editContent?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(this@SearchDataActivity)
                    val content = v?.text.toString()
                    // An empty submission drops searchName, so the request runs with no term
                    // filter.
                    if (TextUtils.isEmpty(content)) paramMap.remove("searchName")
                    else paramMap["searchName"] = content
                    val bean = HistoryBean()
                    bean.name = content
                    DBHistoryUtils.put(bean)
                    getJobList(false)
                    return true
                }
                return false
            }
        })
        binding?.refresh?.setOnRefreshListener {
            // Refresh rereads the box and trims it, so text that was typed but not submitted is
            // searched too.
            val content = binding?.editContent?.text?.toString()?.trim() ?: ""
            if (TextUtils.isEmpty(content)) paramMap.remove("searchName")
            else paramMap["searchName"] = content
            getJobList(false)
        }
        binding?.refresh?.setOnLoadMoreListener { getJobList(true) }
        getJobList(false)

        binding?.btnClear?.setOnClickListener(this)
        binding?.btnBack?.setOnClickListener(this)
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.btnClear -> {
                binding?.editContent?.setText("")
            }
            R.id.btnBack -> {
                finish()
            }
        }
    }

    private fun getJobList(isLoad: Boolean) {
        // Load-more asks for the next page, and steps back when it fails so that page is asked
        // again. Any other call restarts at page 1.
        if (isLoad) pageNum++
        else pageNum = 1
        paramMap["pageNum"] = pageNum.toString()
        paramMap["pageSize"] = "20"
        HttpRequest.send(
            HttpManager.request().getJobList(paramMap),
            object : BaseObservableSubscriber<ResultBean<BaseBean<JobBean>>>() {
                override fun onSuccess(t: ResultBean<BaseBean<JobBean>>) {
                    finishRefresh(binding?.refresh)
                    if (t.isSuccess()) {
                        // A fresh load replaces the list, while load-more appends to it.
                        if (!isLoad) jobList.clear()
                        t.data?.list?.let { jobList.addAll(it) }
                        jobListAdapter?.notifyDataSetChanged()
                        // Paging ends once the loaded count equals the server total. For example,
                        // with a total of 45, pages of 20, 20 and 5 bring jobList to 45 and turn
                        // off load-more.
                        binding?.refresh?.setNoMoreData(jobList.size == t.data?.total)
                    } else {
                        // A reply the server marks as unsuccessful also steps a load-more page
                        // back, the same as a network failure.
                        if (isLoad) pageNum--
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(msg: String?) {
                    if (isLoad) pageNum--
                    finishRefresh(binding?.refresh)
                    ToastUtils.showShort(msg)
                }
            })
    }

}
