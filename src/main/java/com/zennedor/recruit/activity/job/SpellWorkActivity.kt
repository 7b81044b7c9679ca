/*
 * Shows a job's subsidy page: a paged list of people who shared the job, each with their platform
 * subsidy, plus header totals and a system text in a web view. The job arrives as a serializable
 * extra under "data". initData takes the job's id from it, then starts both the first page fetch
 * and the system-text fetch. Refresh and load-more both go through jobSubsidyList, which rebuilds
 * or extends the list that backs the adapter. Tapping the share button sends a sign-up request for
 * the job and toggles the share popup.
 */
package com.zennedor.recruit.activity.job

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.baselib.utils.WebUtils
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.BaseActivity
import com.zennedor.recruit.bean.JobBean
import com.zennedor.recruit.bean.ObjBean
import com.zennedor.recruit.bean.ShareBean
import com.zennedor.recruit.bean.SysBean
import com.zennedor.recruit.databinding.ActivitySpellWorkBinding
import com.zennedor.recruit.databinding.ViewSharePeopleListBinding
import com.zennedor.recruit.http.HttpManager
import com.zennedor.recruit.popup.PopupShare
import java.math.BigDecimal

class SpellWorkActivity : BaseActivity<ActivitySpellWorkBinding>( { ActivitySpellWorkBinding.inflate(it) }),
    IClickListener {
    private var adapter: BaseBindingAdapter<ShareBean, ViewSharePeopleListBinding>? = null
    private var popupShare: PopupShare? = null
    // The adapter is given this same list object, so rows change only when jobSubsidyList edits it
    // and then calls notifyDataSetChanged.
    var list = ArrayList<ShareBean>()

    // Stays empty when no job extra arrives or its id is null, and every request is then sent with
    // "".
    private var id = ""

    override fun initView() {
        // Created here because initData hands the job to it through updateData; both uses go
        // through ?., so a missing popup is skipped silently.
        popupShare = PopupShare(this)
        binding?.rvList?.setNestedScrollingEnabled(false)
        binding?.rvList?.setLayoutManager(LinearLayoutManager(this))
        adapter = BaseBindingAdapter(list, { inflater, viewGroup, attach ->
            ViewSharePeopleListBinding.inflate(
                inflater,
                viewGroup,
                attach
            )
        })
        binding?.rvList?.setAdapter(adapter)
        binding?.rvList?.setFocusable(false)
        adapter?.setOnBindViewListener(object : OnBindingListener<ViewSharePeopleListBinding> {
            // Each row reads the list by position. The subsidy is truncated to two places, so
            // 3.456 shows "+3.45", and a null subsidy shows "+0".
            override fun onItemBinding(holderBinding: ViewSharePeopleListBinding?, position: Int) {
                ImageLoader.showImage(
                    this@SpellWorkActivity,
                    list[position].shareHeadImg,
                    R.mipmap.icon_mrtx_2,
                    holderBinding?.imgHead
                )
                holderBinding?.tvName?.setText(list[position].shareNickname)
                holderBinding?.tvPrice?.setText(
                    String.format(
                        "+%s",
                        list[position].platformSubsidy?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0
                    )
                )
            }
        })
    }

    override fun initData() {
        // The cast is to a nullable type, so a missing extra gives null rather than throwing.
        val bean = intent.extras?.getSerializable("data") as JobBean?
        if (bean != null) {
            id = if (bean.id != null) bean.id!! else ""
        }
        // Called even when bean is null, so the popup gets whatever the extra held.
        popupShare?.updateData(bean)
        binding?.refresh?.setOnRefreshListener({ jobSubsidyList(id, false) })
        binding?.refresh?.setOnLoadMoreListener({ jobSubsidyList(id, true) })
        // The first load is a refresh, which sets pageNum to 1 before the request.
        jobSubsidyList(id, false)
        getSysInfo()

        binding?.titleBaseId?.toBack(this)
        binding?.btnShare?.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when (view?.getId()) {
            R.id.btnShare -> {
                // The sign-up request goes out on every tap, including the one that closes the
                // popup, and its result is ignored.
                baoMingNow(id)
                if (popupShare != null) {
                    if (popupShare!!.isShowing()) {
                        popupShare!!.dismiss()
                    } else {
                        popupShare!!.showPopupWindow()
                    }
                }
            }
        }
    }

    private fun jobSubsidyList(id: String, isLoad: Boolean) {
        // A load-more fetches the next page, and steps back when it fails so that page is asked
        // again; a refresh starts again from page 1. Each page holds 20 rows.
        if (isLoad) pageNum++
        else pageNum = 1
        // pageNum has already been stepped by the lines above, and the page size is always sent as
        // "20".
        HttpRequest.send(HttpManager.request().jobSubsidyList(id, pageNum.toString(), "20"),
            object : BaseObservableSubscriber<ResultBean<ObjBean<ShareBean>>>() {
                override fun onSuccess(t: ResultBean<ObjBean<ShareBean>>) {
                    if (t.isSuccess) {
                        if (t.data != null) {
                            // The header totals also truncate, so 12.999 shows "12.99元". A null
                            // value shows "0元", and the header keeps its old text when data is
                            // null.
                            binding?.tvPrice?.setText(
                                String.format(
                                    "%s元",
                                    t.data!!.platformSubsidy?.setScale(
                                        2,
                                        BigDecimal.ROUND_DOWN
                                    ) ?: 0
                                )
                            )
                            binding?.tvUpPrice?.setText(
                                String.format(
                                    "此职位工资上限%s元",
                                    t.data!!.upperLimit?.setScale(
                                        2,
                                        BigDecimal.ROUND_DOWN
                                    ) ?: 0
                                )
                            )
                        }
                        // A refresh clears the list before adding page 1, so old rows never stay;
                        // a load-more only appends.
                        if (!isLoad) list.clear()
                        if (t.data?.pageInfo?.list != null) list.addAll(t.data!!.pageInfo!!.list!!)
                        // Load-more stops once the list size equals the reported total. For
                        // example, with a total of 45, pages of 20, 20 and 5 reach 45. A null
                        // total never matches, so load-more stays enabled.
                        binding?.refresh?.setNoMoreData(list.size == t.data?.pageInfo?.total)
                        adapter?.notifyDataSetChanged()
                    } else {
                        // A reply that is not a success undoes the page step, the same as a failed
                        // request.
                        if (isLoad) pageNum--
                        ToastUtils.showShort(t.msg)
                    }
                    // Runs on success and error replies alike, so the refresh or load indicator
                    // always stops.
                    finishRefresh(binding?.refresh)
                }

                override fun onFailed(msg: String?) {
                    if (isLoad) pageNum--
                    ToastUtils.showShort(msg)
                    finishRefresh(binding?.refresh)
                }
            })
    }

    private fun baoMingNow(id: String) {
        HttpRequest.send(HttpManager.request().baoMingNow(id),
            object : BaseObservableSubscriber<ResultBean<String>>() {
                // Both callbacks are empty, so neither success nor failure is shown to the user.
                override fun onSuccess(t: ResultBean<String>) {}

                override fun onFailed(msg: String?) {}
            })
    }

    private fun getSysInfo() {
        // Both arguments are the same key. On success, codeValue goes into the web view, with an
        // empty string when it is null.
        HttpRequest.send(HttpManager.request().getSysCode("platformSubsidy", "platformSubsidy"),
            object : BaseObservableSubscriber<ResultBean<SysBean>>() {
                override fun onSuccess(t: ResultBean<SysBean>) {
                    if (t.isSuccess) {
                        if (t.data != null) {
                            // Loading is skipped when the binding or its web view is absent.
                            if (binding?.webView != null) WebUtils.webViewLoad(
                                t.data!!.codeValue ?: "",
                                binding!!.webView,
                                "#666666"
                            )
                        }
                    } else ToastUtils.showShort(t.msg)
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }
}
