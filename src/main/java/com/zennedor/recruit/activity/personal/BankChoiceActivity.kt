/*
 * Lets the user pick one bank account from a list fetched from the server and hands the chosen
 * account back to the calling screen. initView builds a RecyclerView adapter over bankList, and
 * getBank later refills that same list in place. selectIndex is shared by the row binder, which
 * checks one row, and the confirm button, which returns that row.
 */
package com.zennedor.recruit.activity.personal

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.activity.BaseActivity
import com.zennedor.recruit.bean.BankBean
import com.zennedor.recruit.databinding.ActivityBankChoiceBinding
import com.zennedor.recruit.databinding.ViewBankListBinding
import com.zennedor.recruit.http.HttpManager

class BankChoiceActivity : BaseActivity<ActivityBankChoiceBinding>({ inflater -> ActivityBankChoiceBinding.inflate(inflater) }) {

    var bankAdapter: BaseBindingAdapter<BankBean, ViewBankListBinding>? = null
    // The adapter holds this same list instance, so getBank must mutate it in place rather than
    // replace it.
    var bankList = arrayListOf<BankBean>()
    // A value of -1 means nothing is chosen yet, and the confirm button refuses to return in that
    // state.
    private var selectIndex = -1

    override fun initView() {
        binding?.rvList?.isNestedScrollingEnabled = false
        binding?.rvList?.layoutManager = LinearLayoutManager(this)
        bankAdapter = BaseBindingAdapter(bankList,
            { inflater, group, attachToRoot -> ViewBankListBinding.inflate(inflater, group, attachToRoot) })
        bankAdapter!!.setOnBindViewListener(object : OnBindingListener<ViewBankListBinding>{
            override fun onItemBinding(holderBinding: ViewBankListBinding?, position: Int) {
                // Only the row whose position equals selectIndex gets a checked box, so at most
                // one row appears selected.
                holderBinding?.cbStatus?.isChecked = selectIndex == position
                val bankBean = bankList[position]
                holderBinding?.tvBankName?.text = String.format("开户银行: %s", bankBean.bankName ?: "")
                holderBinding?.tvUsername?.text = String.format("开户姓名: %s", bankBean.bankFullname ?: "")
                holderBinding?.tvCardNo?.text = String.format("银行账号: %s", bankBean.bankAccount ?: "")
                holderBinding?.tvBankInfo?.text = String.format("开户行信息: %s", bankBean.bankInfo ?: "")
                holderBinding?.clContent?.setOnClickListener {
                    selectIndex = position
                    // Every row is rebound so the old choice unchecks; tapping row 2 after row 0
                    // sets selectIndex to 2 and clears row 0's box.
                    bankAdapter?.notifyDataSetChanged()
                }
            }
        })
        binding?.rvList?.adapter = bankAdapter
    }

    override fun initData() {

        binding?.btnSure?.setOnClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                // Until a row has been tapped, a toast prompts the user to choose instead of
                // returning.
                if (selectIndex < 0) {
                    ToastUtils.showShort("请选择账户")
                    return
                }
                // Return the selected bank account to the caller
                val intent = Intent()
                val bundle = Bundle()
                bundle.putSerializable("bank", bankList[selectIndex])
                // The caller gets result code 10 with the account stored as a Serializable under
                // the key "bank".
                setResult(10, intent.putExtras(bundle))
                finish()
            }
        })

        getBank()
        binding?.titleBaseId?.toBack(this)

    }

    private fun getBank() {
        HttpRequest.send(HttpManager.request().getBankList(), object : BaseObservableSubscriber<ResultBean<MutableList<BankBean>>>(this){
            override fun onSuccess(t: ResultBean<MutableList<BankBean>>) {
                if (t.isSuccess) {
                    // The list is cleared first so a reload does not duplicate rows, and null data
                    // leaves it empty.
                    bankList.clear()
                    t.data?.let {
                        bankList.addAll(it)
                    }
                    bankAdapter?.notifyDataSetChanged()
                }else {
                    // A response the server marks as unsuccessful shows its message and leaves the
                    // current list unchanged.
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }

        })
    }


}
