/*
 * Shows the user's wallet: a balance header and a paged list of bill records loaded from the
 * server, optionally filtered by a picked year-month. initView binds the RecyclerView adapter to
 * billList. initData registers the result callback, sends the first balance and bill requests and
 * hooks up pull-to-refresh and load-more. getBillList maintains billList and pageNum. getBalance
 * updates the balance and bank-card state cached on MyApp.userBean, which onClickView reads to
 * choose between the bank-card binding prompt and the withdrawal screen.
 */
package com.zennedor.recruit.activity.personal

import android.graphics.Color
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.picker.PickerUtils
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.DateUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.MyApp
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.BaseActivity
import com.zennedor.recruit.bean.BaseBean
import com.zennedor.recruit.bean.BillBean
import com.zennedor.recruit.bean.ObjBean
import com.zennedor.recruit.databinding.ActivityMyWalletBinding
import com.zennedor.recruit.databinding.ViewBillListBinding
import com.zennedor.recruit.http.HttpManager
import java.math.BigDecimal
import java.util.Calendar

class MyWalletActivity : BaseActivity<ActivityMyWalletBinding>({ ActivityMyWalletBinding.inflate(it) }),
    IClickListener {

    // Backing list handed to the adapter; getBillList clears it on a successful refresh and
    // appends on load-more, then notifies the adapter, so the adapter and the row binder read this
    // same instance.
    private val billList = ArrayList<BillBean>()
    private var billAdapter: BaseBindingAdapter<BillBean, ViewBillListBinding>? = null
    // Year-month filter sent with every bill request; it starts empty and is set only from the
    // picker in onClickView.
    private var yearMonth: String = ""

    override fun initView() {
        // Turned off so the RecyclerView does not take part in nested scrolling inside the
        // surrounding layout.
        binding?.rvList?.setNestedScrollingEnabled(false)
        binding?.rvList?.layoutManager = LinearLayoutManager(this)
        billAdapter = BaseBindingAdapter<BillBean, ViewBillListBinding>(billList) { inflater, parent, attachToParent ->
            ViewBillListBinding.inflate(inflater, parent, attachToParent)
        }
        binding?.rvList?.setAdapter(billAdapter)
        binding?.rvList?.setFocusable(false)
        billAdapter?.setOnBindViewListener(object : OnBindingListener<ViewBillListBinding> {
            override fun onItemBinding(holderBinding: ViewBillListBinding?, position: Int) {
                val billBean = billList[position]
                holderBinding?.tvCreate?.text = billBean.createTime
                // State 1 is shown as a withdrawal with a minus sign, and state 2 as a credit with
                // a plus sign and a different color. Any other state blanks both texts, so a
                // recycled row keeps no stale values.
                when (billBean.state) {
                    1 -> {
                        holderBinding?.tvType?.text = "发起提现"
                        // setScale(2, ROUND_DOWN) truncates rather than rounds: money 12.349 shows
                        // as -12.34, while a null money falls back to 0 and shows as -0.
                        holderBinding?.tvPrice?.text =
                            String.format("-%s", billBean.money?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                        holderBinding?.tvPrice?.setTextColor(Color.parseColor("#333333"))
                    }
                    2 -> {
                        holderBinding?.tvType?.text = "余额入账"
                        holderBinding?.tvPrice?.text =
                            String.format("+%s", billBean.money?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                        holderBinding?.tvPrice?.setTextColor(Color.parseColor("#F23840"))
                    }
                    else -> {
                        holderBinding?.tvType?.text = ""
                        holderBinding?.tvPrice?.text = ""
                    }
                }
            }

        })
    }

    override fun initData() {
        initRegisterForResult(object : ActivityResultCallback<ActivityResult> {
            override fun onActivityResult(result: ActivityResult?) {
                // Only result codes 2 or 3 from a screen started through startActivityToResult
                // reload page 1 and the balance; any other result changes nothing.
                if (result?.resultCode == 2 || result?.resultCode == 3) {
                    getBillList(false)
                    getBalance()
                }
            }
        })
        getBalance()
        // Pull-to-refresh reloads both the list from page 1 and the balance; load-more below
        // fetches only the next bill page.
        binding?.refresh?.setOnRefreshListener {
            getBillList(false)
            getBalance()
        }
        binding?.refresh?.setOnLoadMoreListener {
            getBillList(true)
        }
        getBillList(false)
        binding?.titleBaseId?.toBack(this)
        binding?.btnType?.setOnClickListener(this)
        binding?.btnWithdrawal?.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        if (view?.id == R.id.btnType) {
            // The picked date is stored in yearMonth before getBillList runs, so the page-1 reload
            // already carries the new filter.
            PickerUtils.getInstance(this).showTimePickerView(Calendar.getInstance()) { date, v ->
                yearMonth = DateUtils.toYM(date?.time)
                binding?.tvType?.setText(DateUtils.toYM(date?.time))
                getBillList(false)
            }
        } else if (view?.id == R.id.btnWithdrawal) {
            // Relies on the bindBankCardState cached by getBalance; any value other than 1,
            // including when userBean is null, leads to the binding prompt.
            if (MyApp.userBean?.bindBankCardState != 1) {
                CustomDialog.showAlert(this, "您还未绑定银行卡,去绑定?", 2, object : OnCallback<Int> {
                    override fun callback(t: Int?) {
                        // Only a dialog answer of 1 opens the bank-card screen; it is started for
                        // result, so a return code of 2 or 3 refreshes this screen.
                        if (t == 1) {
                            startActivityToResult(BankAddActivity::class.java)
                        }
                    }
                })
            } else {
                startActivityToResult(WithdrawalActivity::class.java)
            }
        }
    }

    private fun getBalance() {
        HttpRequest.send(HttpManager.request().getBalance(pageNum.toString(), "20"), object :
            BaseObservableSubscriber<ResultBean<ObjBean<BillBean>>>() {

            override fun onSuccess(t: ResultBean<ObjBean<BillBean>>) {
                // The cached user in MyApp is updated before the header, so later withdrawal
                // clicks see the fresh card state; a missing card state is stored as 0, which
                // counts as unbound.
                if (t.isSuccess) {
                    val data = t.data
                    if (data != null) {
                        MyApp.userBean?.balance = data.balance
                        MyApp.userBean?.bindBankCardState = data.bankCardState ?: 0
                        // The balance is truncated to two decimals, so 8.999 becomes ¥8.99, and is
                        // then passed to setTextFont with size 18.
                        val balanceStr = String.format("¥%s", data.balance?.setScale(2, BigDecimal.ROUND_DOWN))
                        binding?.tvBalance?.let { AppUtils.setTextFont(it, 18f, balanceStr) }
                    }
                } else {
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(msg: String?) {
                // The refresh indicator is ended here only on failure; onSuccess does not end it,
                // but getBillList, which is sent alongside on each refresh, does.
                finishRefresh(binding?.refresh)
                ToastUtils.showShort(msg)
            }

        })
    }

    // A refresh always restarts at page 1; a load-more advances to the next page of 20 before
    // requesting it, and steps back when that page fails so the next load-more asks for it again.
    private fun getBillList(isLoad: Boolean) {
        if (isLoad) {
            pageNum++
        } else {
            pageNum = 1
        }
        HttpRequest.send(
            HttpManager.request().getBillList(pageNum.toString(), "20", yearMonth),
            object : BaseObservableSubscriber<ResultBean<BaseBean<BillBean>>>() {
                override fun onSuccess(t: ResultBean<BaseBean<BillBean>>) {
                    // Ends the refresh or load-more indicator on every server answer, whether
                    // successful or not.
                    finishRefresh(binding?.refresh)
                    if (t.isSuccess) {
                        // Clearing happens only after a successful answer, so a failed refresh
                        // keeps the rows already shown.
                        if (!isLoad) billList.clear()
                        t.data?.let { data ->
                            val pageList = data.list
                            if (pageList != null) {
                                pageList.let { billList.addAll(it) }
                            }
                        }
                        billAdapter?.notifyDataSetChanged()
                        binding?.refresh?.let {
                            // No more data is reported when the list is non-empty and its size
                            // equals the server total. With a total of 45, pages of 20, 20 and 5
                            // reach 45 and load-more stops; a null total never matches.
                            it.setNoMoreData(
                                this@MyWalletActivity.billList.size > 0 && this@MyWalletActivity.billList.size == t.data?.total
                            )
                        }
                    } else {
                        // A refused page leaves billList and the adapter untouched.
                        if (isLoad) pageNum--
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(msg: String?) {
                    if (isLoad) pageNum--
                    finishRefresh(binding?.refresh)
                    ToastUtils.showShort(msg)
                }

            }
        )

    }

}
