package com.zennedor.recruit.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennedor.baselib.adapter.BanAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.custom.CustomCircleIndicator
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.SharePreUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.MainActivity
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.CityListActivity
import com.zennedor.recruit.activity.search.SearchActivity
import com.zennedor.recruit.adapter.JobListAdapter
import com.zennedor.recruit.bean.BanBean
import com.zennedor.recruit.bean.JobBean
import com.zennedor.recruit.bean.ObjBean
import com.zennedor.recruit.databinding.FragmentHomeBinding
import com.zennedor.recruit.http.HttpManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val ARG_PARAM1 = "param1"

/**
 * 首页: banners and the jobs recommended for the chosen city.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>(R.layout.fragment_home, FragmentHomeBinding::inflate), IClickListener {

    private var param1: String? = null
    private val jobList = arrayListOf<JobBean>()
    private val paramMap = hashMapOf<String, String>()
    private var jobListAdapter: JobListAdapter? = null
    private val banList = arrayListOf<Any>()

    override fun onClick(v: View?) {
        super<IClickListener>.onClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun initView() {
        MyBarUtils.setTitle(requireActivity(), true)
        // The guard avoids registering twice if initView runs again. EventBus throws on a
        // duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding?.rvList?.layoutManager = LinearLayoutManager(requireContext())
        jobListAdapter = JobListAdapter(requireActivity(), jobList)
        binding?.rvList?.adapter = jobListAdapter
        binding?.rvList?.isFocusable = false

        binding?.banInfo
            ?.addBannerLifecycleObserver(viewLifecycleOwner)
            ?.setAdapter(BanAdapter(banList))
            ?.setIndicator(CustomCircleIndicator(requireContext()))
    }

    override fun initData() {
        // With no city saved yet the layout's text stays until the server names one.
        val cityName = SharePreUtils.getString("cityName")
        if (!TextUtils.isEmpty(cityName)) binding?.tvCity?.text = cityName

        binding?.refresh?.setOnRefreshListener { getHomeData(false) }
        binding?.refresh?.setOnLoadMoreListener { getHomeData(true) }

        getHomeData(false)

        binding?.tvCity?.setOnClickListener(this)
        binding?.btnSearch?.setOnClickListener(this)
        binding?.btnMore?.setOnClickListener(this)
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.tvCity -> {//切换城市
                ActivityManager.startActivity(requireContext(), CityListActivity::class.java)
            }
            R.id.btnSearch -> {//搜索
                ActivityManager.startActivity(requireContext(), SearchActivity::class.java)
            }
            R.id.btnMore -> {//更多职位: the recruit tab
                MainActivity.instance?.checkShow(1)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only fires on show and hide transitions, so the status bar title is reapplied each time
        // this fragment becomes visible again.
        if (!hidden) {
            MyBarUtils.setTitle(requireActivity(), true)
        }
    }

    /**
     * Refresh resets to page 1 and reloads the banners; load-more advances one page of jobs, and
     * steps back when it fails so that page is asked again. The saved city goes with every
     * request; with none saved the server picks the city.
     */
    private fun getHomeData(isLoad: Boolean) {
        if (isLoad) {
            pageNum++
        } else {
            pageNum = 1
        }
        val cityId = SharePreUtils.getString("cityID")
        if (TextUtils.isEmpty(cityId)) {
            paramMap.remove("cityId")
        } else {
            paramMap["cityId"] = cityId
        }
        paramMap["pageNum"] = "$pageNum"
        paramMap["pageSize"] = "20"
        HttpRequest.send(HttpManager.request().getHomeData(paramMap), object : BaseObservableSubscriber<ResultBean<ObjBean<JobBean>>>() {
            override fun onSuccess(t: ResultBean<ObjBean<JobBean>>) {
                finishRefresh(binding?.refresh)
                if (t.isSuccess) {
                    val data = t.data
                    // The city the jobs are for; with no city saved it is the server's choice.
                    data?.city?.name?.let { binding?.tvCity?.text = it }
                    if (!isLoad) {
                        showBanner(data?.bannerList)
                        jobList.clear()
                    }
                    data?.pageInfo?.list?.let { jobList.addAll(it) }
                    jobListAdapter?.notifyDataSetChanged()
                    // The footer stops offering more once the row count equals the server total.
                    binding?.refresh?.setNoMoreData(jobList.size == data?.pageInfo?.total)
                } else {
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

    /**
     * Each banner shows its first image.
     */
    private fun showBanner(list: List<BanBean>?) {
        banList.clear()
        list?.forEach { banList.add(AppUtils.splitImgs(it.imgs)) }
        binding?.banInfo?.setDatas(banList)
    }

    /**
     * Delivered on the main thread because the handler updates views and starts list updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: String?) {
        when (msg) {
            "action_update_city" -> {//切换城市
                binding?.tvCity?.text = SharePreUtils.getString("cityName")
                getHomeData(false)
            }
            "action_login_city", "action_logout_city" -> {//登录登出
                getHomeData(false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This unregister pairs with the register in initView.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Creates a new instance of this fragment with the given parameter.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment HomeFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            HomeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
