/*
 * Shows one month's salary slip for a company as a list of labelled rows. The company id and
 * year-month come from the arguments that newInstance puts in, and onCreate reads them back.
 * initData builds one empty row per label in typeNames and then fetches the slip. getSalaryInfo
 * writes each response field into its row by index and refreshes the adapter. Pull-to-refresh and
 * an EventBus "update_salary" event run the same fetch again, and the event also replaces the
 * stored period. EventBus registration happens in initView and is undone in onDetach.
 */
package com.zennedor.recruit.fragment.salary

import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.bean.ActionBean
import com.zennedor.baselib.bean.OtherBean
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.DateUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.R
import com.zennedor.recruit.bean.SalaryBean
import com.zennedor.recruit.databinding.FragmentSalaryBillBinding
import com.zennedor.recruit.databinding.ViewSalaryListBinding
import com.zennedor.recruit.fragment.BaseFragment
import com.zennedor.recruit.http.HttpManager

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bundle keys shared by newInstance, which writes the company id and year-month, and onCreate,
 * which reads them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [SalaryBillFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SalaryBillFragment : BaseFragment<FragmentSalaryBillBinding>(
    R.layout.fragment_salary_bill,
    { inflater, container, attachToRoot -> FragmentSalaryBillBinding.inflate(inflater, container, attachToRoot) }
) {
    // Stays null when the fragment has no arguments; getSalaryInfo then sends an empty string.
    private var companyId: String? = null
    // Replaced by the current month in initData when empty, and by the event's data on
    // "update_salary".
    private var yearMonth: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments Bundle, both fields keep their null defaults.
        arguments?.let {
            companyId = it.getString(ARG_PARAM1)
            yearMonth = it.getString(ARG_PARAM2)
        }
    }
    // Wraps salaryList itself, so in-place edits to its rows show once notifyDataSetChanged is
    // called.
    private var salaryAdapter : BaseBindingAdapter<OtherBean, ViewSalaryListBinding>? = null
    // Row labels in display order, 25 of them, indices 0 to 24; index i here must match branch i
    // of the when in getSalaryInfo, so adding or moving a label needs the same change there.
    private val typeNames = arrayListOf(
        "工号",
        "姓名",
        "身份证号",
        "银行卡号",
        "开户行",
        "入职日期",
        "离职日期",
        "在职天数",
        "离职类型",
        "总工时",
        "实际出勤工时",
        "工期内工时",
        "留任工时",
        "工期内工价",
        "留任工价",
        "小时工资",
        "个税",
        "商保",
        "厂里预扣合计",
        "应发薪资",
        "第一批同工同酬工资",
        "社保补发",
        "补差价",
        "已发合计",
        "平台补贴"
    )
    // Holds one OtherBean per label; each response updates these same objects in place rather than
    // replacing them.
    private val salaryList = ArrayList<OtherBean>()

    override fun initView() {
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // Only refresh is offered, since the slip is a fixed set of rows with nothing more to page
        // in.
        binding?.refresh?.setEnableLoadMore(false)
        binding?.rvList?.let {
            it.layoutManager = LinearLayoutManager(requireActivity())
        }
        salaryAdapter = BaseBindingAdapter(salaryList){ inflater, root, attachToRoot ->
            ViewSalaryListBinding.inflate(inflater, root, attachToRoot)
        }
        binding?.rvList?.let {
            it.adapter = salaryAdapter
        }
        salaryAdapter?.let {
            // Each row reads its label and value from salaryList at the bound position.
            it.setOnBindViewListener(object : OnBindingListener<ViewSalaryListBinding>{
                override fun onItemBinding(holderBinding: ViewSalaryListBinding?, position: Int) {
                    holderBinding?.let {
                        rowBinding->
                        rowBinding.tvJobType.text = salaryList[position].name
                        rowBinding.tvinfo.text = salaryList[position].content
                    }
                }
            })
        }
    }

    override fun initData() {
        // Appends without clearing salaryList, so each call adds another full set of 25 rows.
        for (index in 0 .. typeNames.size - 1){
            var bean = OtherBean()
            bean.name = typeNames[index]
            bean.content = ""
            salaryList.add(bean)
        }
        // If the adapter has not been created yet, nothing is notified here.
        salaryAdapter?.let {
            it.notifyDataSetChanged()
        }
        // With no period given, the current year-month from DateUtils.toYM is used and stored back
        // into yearMonth, so pull-to-refresh asks for the same period.
        if (TextUtils.isEmpty(yearMonth)){
            yearMonth = DateUtils.toYM(System.currentTimeMillis())
        }
        getSalaryInfo(yearMonth)

        binding?.refresh?.setOnRefreshListener {
            // This reads yearMonth when the refresh fires, so it picks up a period changed by an
            // "update_salary" event.
            getSalaryInfo(yearMonth)
        }
    }

    // Both callbacks stop the refresh indicator first, whether the fetch was started by a pull, by
    // initData or by an event.
    private fun getSalaryInfo(time : String?){
        // A missing company id or period is sent as an empty string, never as null.
        HttpRequest.send(
            HttpManager.request().getSalaryInfo(companyId ?: "",time ?: ""),
            object : BaseObservableSubscriber<ResultBean<SalaryBean>>(){
                override fun onSuccess(t: ResultBean<SalaryBean>) {
                    finishRefresh(binding?.refresh)
                    t.apply {
                        // When isSuccess() is false, the server's msg is shown as a toast and
                        // every row keeps its previous content.
                        if (isSuccess()){
                            // A month without a slip (null data) shows every row empty.
                            (data ?: SalaryBean()).let {
                                    salary->
                                // Row indices follow the order of typeNames
                                for (index in 0 .. salaryList.size - 1){
                                    when(index){
                                        0 -> salaryList[index]?.content = salary.jobNumber ?: ""
                                        1 -> salaryList[index]?.content = salary.fullname ?: ""
                                        2 -> salaryList[index]?.content = salary.idcard ?: ""
                                        3 -> salaryList[index]?.content = salary.bankCardNo ?: ""
                                        4 -> salaryList[index]?.content = salary.bankName ?: ""
                                        5 -> salaryList[index]?.content = salary.entryDate ?: ""
                                        6 -> salaryList[index]?.content = salary.leaveDate ?: ""
                                        7 -> salaryList[index]?.content = salary.workDays ?: ""
                                        8 -> salaryList[index]?.content = salary.leaveType ?: ""
                                        9 -> salaryList[index]?.content = salary.totalWorkHours ?: ""
                                        10 -> salaryList[index]?.content = salary.attendanceWorkHours ?: ""
                                        11 -> salaryList[index]?.content = salary.durationWorkHours ?: ""
                                        12 -> salaryList[index]?.content = salary.retainWorkHours ?: ""
                                        13 -> salaryList[index]?.content = salary.durationWages ?: ""
                                        14 -> salaryList[index]?.content = salary.retainWages ?: ""
                                        15 -> salaryList[index]?.content = salary.hourlyWage ?: ""
                                        16 -> salaryList[index]?.content = salary.personalIncomeTax ?: ""
                                        17 -> salaryList[index]?.content = salary.commercialInsurance ?: ""
                                        18 -> salaryList[index]?.content = salary.totalFactoryDeductions ?: ""
                                        19 -> salaryList[index]?.content = salary.payrollPayable ?: ""
                                        20 -> salaryList[index]?.content = salary.firstEqualworkpay ?: ""
                                        21 -> salaryList[index]?.content = salary.socialSecurityReissue ?: ""
                                        22 -> salaryList[index]?.content = salary.makeupDifference ?: ""
                                        23 -> salaryList[index]?.content = salary.totalIssued ?: ""
                                        24 -> salaryList[index]?.content = salary.platformSubsidy ?: ""
                                    }
                                }
                                // One notify after all rows are written redraws the whole list
                                // together.
                                salaryAdapter?.notifyDataSetChanged()
                            }

                        }else{
                            ToastUtils.showShort(msg)
                        }
                    }
                }

                // On failure the rows keep their previous content and only the message is shown.
                override fun onFailed(msg: String?) {
                    finishRefresh(binding?.refresh)
                    ToastUtils.showShort(msg)
                }
            }
        )
    }

    // Delivered on the main thread, so it can safely update the adapter. Any ActionBean type other
    // than "update_salary" is ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(action: ActionBean?) {
        action?.let { actionBean->
            when(actionBean.type){
                "update_salary"->{
                    // The period is stored before fetching, so a later pull-to-refresh asks for
                    // the same month the event chose.
                    yearMonth = action.data.toString()
                    getSalaryInfo(action.data.toString())
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the register call in initView, so events stop arriving once the fragment
        // leaves its activity.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param companyId Id of the company whose slip is shown.
         * @param yearMonth Year-month of the slip.
         * @return A new instance of fragment SalaryBillFragment.
         */
        @JvmStatic
        fun newInstance(companyId: String, yearMonth: String) =
            SalaryBillFragment().apply {
                // Both values go into the arguments Bundle, which onCreate reads back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, companyId)
                    putString(ARG_PARAM2, yearMonth)
                }
            }
    }
}
