/*
 * Shows a paged, filterable list of jobs and lets the user narrow it with four dropdown popups:
 * city, a combined "synthetical" option, job name and salary band. Every filter choice is written
 * into the shared paramMap, and the list then reloads from page 1. getJobList reads paramMap and
 * adds the paging keys, so filters stay in force across refresh and load-more. initView must run
 * before initData: the adapter has to exist before the first request's results arrive, and the
 * popups built in initData must exist before any button tap. EventBus messages about city changes
 * and login state also trigger reloads.
 */
package com.zennedor.recruit.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.AnimUtils
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.SharePreUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.job.MyEnrollActivity
import com.zennedor.recruit.adapter.JobListAdapter
import com.zennedor.recruit.bean.BaseBean
import com.zennedor.recruit.bean.CityBean
import com.zennedor.recruit.bean.JobBean
import com.zennedor.recruit.bean.OtherBean
import com.zennedor.recruit.databinding.FragmentRecruitBinding
import com.zennedor.recruit.http.HttpManager
import com.zennedor.recruit.popup.PopupCity
import com.zennedor.recruit.popup.PopupJob
import com.zennedor.recruit.popup.PopupSalary
import com.zennedor.recruit.popup.PopupZh
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

/**
 * Bundle key under which newInstance stores the string that onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"

/**
 * 招聘
 */
class RecruitFragment : BaseFragment<FragmentRecruitBinding>(R.layout.fragment_recruit, FragmentRecruitBinding::inflate), IClickListener {

    private var param1: String? = null
    /**
     * The four popups stay null until initData builds them, and every use goes through a safe
     * call, so a tap before that point does nothing.
     */
    private var popupCity:PopupCity ?=null
    private var popupJob:PopupJob ?=null
    private var popupZh:PopupZh ?=null
    private var popupSalary:PopupSalary ?=null
    /**
     * Holds which filter button was last pressed, 0 to 3 in the order city, synthetical, job,
     * salary.
     */
    private var selectType:Int = 0
    /**
     * The adapter holds this same list by reference, so getJobList changes it in place and then
     * notifies; reassigning the field would detach it from the adapter.
     */
    private val jobList = arrayListOf<JobBean>()
    /**
     * Query parameters sent with every job-list request. Filter callbacks add or remove their own
     * keys, while pageNum and pageSize are overwritten on each call.
     */
    private val paramMap = hashMapOf<String,String>()
    private var jobListAdapter:JobListAdapter?=null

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
        MyBarUtils.setTitle(requireActivity(),true)
        // The check matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding?.rvList?.layoutManager = LinearLayoutManager(requireContext())
        jobListAdapter = JobListAdapter(requireActivity(),jobList)
        binding?.rvList?.adapter = jobListAdapter
        binding?.rvList?.isFocusable = false
    }

    override fun initData() {
        // Every popup spans the full screen width, and its height is a fraction of screen height.
        // On a 2000 px tall screen, city and job get 800 px, synthetical gets 400 and salary 660.
        popupCity = PopupCity(requireActivity(),ScreenUtils.getScreenWidth(),(ScreenUtils.getScreenHeight()*0.4).toInt())
        popupZh = PopupZh(requireActivity(),ScreenUtils.getScreenWidth(),(ScreenUtils.getScreenHeight()*0.2).toInt())
        popupJob = PopupJob(requireActivity(),ScreenUtils.getScreenWidth(),(ScreenUtils.getScreenHeight()*0.4).toInt())
        popupSalary = PopupSalary(requireActivity(),ScreenUtils.getScreenWidth(),(ScreenUtils.getScreenHeight()*0.33).toInt())

        popupCity?.onCallback = object : OnCallback<CityBean> {
            override fun callback(t: CityBean?) {
                if (t != null) {
                    // Picking the '全部' entry removes cityId, so the city filter is dropped. Any
                    // other entry sends its id, or an empty string when the id is null. Either way
                    // the label shows the chosen name and page 1 is reloaded.
                    if (t.name == "全部"){
                        paramMap.remove("cityId")
                    }else{
                        paramMap["cityId"] = t.id ?: ""
                    }
                    binding?.tvCity?.text = t.name
                    getJobList(false)
                }
            }
        }
        popupZh?.onCallback = object  :OnCallback<String>{
            override fun callback(t: String?) {
                // A null or empty selection removes the synthetical filter instead of sending an
                // empty value.
                if (!TextUtils.isEmpty(t)){
                    paramMap["synthetical"] = t ?: ""
                }else{
                    paramMap.remove("synthetical")
                }

                getJobList(false)
            }
        }
        popupSalary?.onCallback = object  :OnCallback<String>{
            override fun callback(t: String?) {
                // Same rule as the synthetical filter: an empty selection removes the salaryBlock
                // key.
                if (!TextUtils.isEmpty(t)){
                    paramMap["salaryBlock"] = t ?: ""
                }else{
                    paramMap.remove("salaryBlock")
                }
                getJobList(false)
            }
        }
        popupJob?.onCallback = object  :OnCallback<OtherBean>{
            override fun callback(t: OtherBean?) {
                if (t != null) {
                    // The job filter sends the chosen entry's name rather than an id, and '全部'
                    // removes the key.
                    if (t.name == "全部"){
                        paramMap.remove("jobName")
                    }else{
                        paramMap["jobName"] = t.name ?: ""
                    }

                    binding?.tvJob?.text = t.name
                    getJobList(false)
                }
            }
        }

        // Each dismiss listener rotates its arrow from 180 to 360 degrees, undoing the 0 to 180
        // turn made on open. This covers a second button tap as well as any other way the popup
        // closes.
        popupCity?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                AnimUtils.expandAnim(binding?.img1,180f,360f)
            }
        })
        popupZh?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                AnimUtils.expandAnim(binding?.img2,180f,360f)
            }
        })
        popupJob?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                AnimUtils.expandAnim(binding?.img3,180f,360f)
            }
        })
        popupSalary?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                AnimUtils.expandAnim(binding?.img4,180f,360f)
            }
        })

        // Pull-to-refresh restarts at page 1; load-more asks getJobList for the next page.
        binding?.refresh?.setOnRefreshListener { getJobList(false) }
        binding?.refresh?.setOnLoadMoreListener { getJobList(true) }

        // The first job-list load and the fetch of job categories for popupJob are independent
        // requests.
        getJobList(false)
        getScreenList()

        binding?.btn1?.setOnClickListener(this)
        binding?.btn2?.setOnClickListener(this)
        binding?.btn3?.setOnClickListener(this)
        binding?.btn4?.setOnClickListener(this)
        binding?.linMoney?.setOnClickListener(this)
    }

    override fun onClickView(v: View?) {
        // Each button toggles its own popup. A second tap dismisses it, and the dismiss listener
        // resets the arrow. Otherwise the arrow turns and the popup opens anchored below vSplit.
        // Opening one popup does not close another that is already showing.
        when(v?.id){
            R.id.btn1->{
                selectType = 0
                popupCity?.let {
                    if (it.isShowing){
                        it.dismiss()
                    }else{
                        AnimUtils.expandAnim(binding?.img1,0f,180f)
                        it.showPopupWindow(binding?.vSplit)
                    }
                }

            }
            R.id.btn2->{
                selectType = 1
                popupZh?.let {
                    if (it.isShowing){
                        it.dismiss()
                    }else{
                        AnimUtils.expandAnim(binding?.img2,0f,180f)
                        it.showPopupWindow(binding?.vSplit)
                    }
                }

            }
            R.id.btn3->{
                selectType = 2
                popupJob?.let {
                    if (it.isShowing){
                        it.dismiss()
                    }else{
                        AnimUtils.expandAnim(binding?.img3,0f,180f)
                        it.showPopupWindow(binding?.vSplit)
                    }
                }
            }
            R.id.btn4->{
                selectType = 3
                popupSalary?.let {
                    if (it.isShowing){
                        it.dismiss()
                    }else{
                        AnimUtils.expandAnim(binding?.img4,0f,180f)
                        it.showPopupWindow(binding?.vSplit)
                    }
                }
            }
            R.id.linMoney->{//我的兼职
                ActivityManager.startActivity(requireContext(),MyEnrollActivity::class.java)
            }
        }
    }

    /**
     * Hide and show do not run initView again, so the bar setup is applied here each time the
     * fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            MyBarUtils.setTitle(requireActivity(),true)
        }
    }

    /**
     * Refresh resets to page 1 and load-more advances one page. For example, a refresh followed by
     * two load-mores sends pageNum 1, then 2, then 3. A failed load-more steps back, so the next
     * one asks for the same page again.
     */
    private fun getJobList(isLoad:Boolean){
        if (isLoad){
            pageNum++
        }else{
            pageNum = 1
        }
        paramMap["pageNum"] = "$pageNum"
        // The page size is fixed at 20, so page n starts at item 20*(n-1).
        paramMap["pageSize"] = "20"
        HttpRequest.send(HttpManager.request().getJobList(paramMap),object : BaseObservableSubscriber<ResultBean<BaseBean<JobBean>>>(){
            override fun onSuccess(t: ResultBean<BaseBean<JobBean>>) {
                // The refresh or load-more indicator is stopped before isSuccess is checked, so it
                // ends whatever the outcome.
                finishRefresh(binding?.refresh)
                if (t.isSuccess){
                    if (!isLoad){
                        jobList.clear()
                    }
                    t.data?.list?.let { jobList.addAll(it) }
                    jobListAdapter?.notifyDataSetChanged()
                    // No-more-data turns on once the loaded count equals the server total. With
                    // total 45, pages 1 to 3 bring the count to 20, 40 and 45, and only the third
                    // load sets it. A null total never matches.
                    binding?.refresh?.setNoMoreData(jobList.size == t.data?.total)
                }else{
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

    private fun getScreenList(){
        // Categories are loaded into popupJob only on success. On failure the popup keeps whatever
        // it already shows.
        HttpRequest.send(HttpManager.request().getScreenList(),object : BaseObservableSubscriber<ResultBean<List<OtherBean>>>(){
            override fun onSuccess(t: ResultBean<List<OtherBean>>) {
                if (t.isSuccess){
                    t.data?.let { popupJob?.updateData(it) }
                }
            }

            override fun onFailed(msg: String?) {
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: String?) {
        // A city change sets cityId from preferences and replaces any city chosen in the popup,
        // but tvCity is not updated here. Login and logout reload with the filters already in
        // place.
        when(msg){
            "action_update_city" -> {//切换城市
                paramMap["cityId"] = SharePreUtils.getString("cityID")
                getJobList(false)
            }
            "action_login_city","action_logout_city"->{//登录登出
                LogUtils.e("===登录更新22")
                getJobList(false)
            }
        }
    }

    /**
     * This undoes the registration done in initView. After detach, no more events reach this
     * fragment.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Creates a new instance of this fragment with the given parameter.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment RecruitFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            RecruitFragment().apply {
                // The value is stored in arguments so that onCreate can read it again when the
                // system recreates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
