/*
 * Shows the user's saved bank cards in a list and lets them add, edit or delete one. initView
 * builds the adapter over bankList, while initData registers the result handler, loads the cards
 * and wires the add button. getBank replaces the list contents from the server, and bankDel
 * removes one card on the server and then locally. bankList is a single val handed to the adapter,
 * so both requests change it in place and then notify the adapter to redraw.
 */
package com.zennedor.recruit.activity.personal

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.activity.BaseActivity
import com.zennedor.recruit.bean.BankBean
import com.zennedor.recruit.databinding.ActivityBankBindBinding
import com.zennedor.recruit.databinding.ViewBankListBinding
import com.zennedor.recruit.http.HttpManager

class BankBindActivity : BaseActivity<ActivityBankBindBinding>({ ActivityBankBindBinding.inflate(it) }) {

    // Stays null until initView creates it, so the ?. refresh calls before that point do nothing.
    private var bankAdapter: BaseBindingAdapter<BankBean, ViewBankListBinding>? = null
    private val bankList = arrayListOf<BankBean>()

    override fun initView() {
        binding?.rvList?.isNestedScrollingEnabled = false
        binding?.rvList?.layoutManager = LinearLayoutManager(this)
        bankAdapter = BaseBindingAdapter(bankList, { layoutInflater, parent, attachToRoot ->
            ViewBankListBinding.inflate(layoutInflater, parent, attachToRoot) })
        bankAdapter?.setOnBindViewListener(object : OnBindingListener<ViewBankListBinding> {
            override fun onItemBinding(holderBinding: ViewBankListBinding?, position: Int) {
                // Rows on this screen always show the edit and delete controls and hide the status
                // checkbox.
                holderBinding?.linEdit?.visibility = View.VISIBLE
                holderBinding?.cbStatus?.visibility = View.GONE
                // The click handlers below capture position at bind time and read
                // bankList[position] only when tapped, so they act on whatever card sits at that
                // index then.
                holderBinding?.tvBankName?.text = String.format("开户银行: %s", bankList[position].bankName)
                holderBinding?.tvUsername?.text = String.format("开户姓名: %s", bankList[position].bankFullname)
                holderBinding?.tvCardNo?.text = String.format("银行账号: %s", bankList[position].bankAccount)
                holderBinding?.tvBankInfo?.text = String.format("开户行信息: %s", bankList[position].bankInfo)
                holderBinding?.clContent?.setOnClickListener {
                    // A tap on the row body only redraws the list and changes no data here.
                    bankAdapter?.notifyDataSetChanged()
                }
                holderBinding?.imgEdit?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        // The card goes to BankAddActivity under the key "data" and is launched
                        // for a result, so the handler in initData can reload when that screen
                        // finishes.
                        bundle.putSerializable("data", bankList[position])
                        startActivityToResult(BankAddActivity::class.java, bundle)
                    }
                })
                holderBinding?.imgDel?.setOnClickListener {
                    CustomDialog.showAlert(this@BankBindActivity, "确认删除银行卡？", 2,
                        object : OnCallback<Int> {
                            override fun callback(t: Int?) {
                                // Only a callback value of 1 starts the delete, and any other
                                // value, including null, leaves the card alone.
                                if (t == 1) {
                                    val id = bankList[position].id
                                    // A card with a null id is sent to bankDel as an empty string.
                                    bankDel(id ?: "")
                                }
                            }
                        })
                }
            }
        })

        binding?.rvList?.adapter = bankAdapter
    }

    override fun initData() {
        initRegisterForResult {
            // The list reloads only when the returned result code is 2, and any other code or a
            // null result leaves it unchanged.
            if (it?.resultCode == 2) {
                getBank()
            }
        }

        getBank()
        binding?.titleBaseId?.toBack(this)
        binding?.btnSubmit?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                startActivityToResult(BankAddActivity::class.java)
            }
        })
    }

    private fun getBank() {
        HttpRequest.send(HttpManager.request().getBankList(), object : BaseObservableSubscriber<ResultBean<MutableList<BankBean>>>(this@BankBindActivity) {
            override fun onSuccess(bodyResultBean: ResultBean<MutableList<BankBean>>) {
                // When the server reports failure, the old list stays as it was and the server
                // message is shown.
                if (bodyResultBean.isSuccess) {
                    bankList.clear()
                    // The list is cleared first, so null data leaves it empty rather than keeping
                    // the old cards.
                    bodyResultBean.data?.let { bankList.addAll(it) }
                    bankAdapter?.notifyDataSetChanged()
                } else {
                    ToastUtils.showShort(bodyResultBean.msg)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    private fun bankDel(id: String) {
        HttpRequest.send(HttpManager.request().bankDel(id), object : BaseObservableSubscriber<ResultBean<String>>(this) {
            override fun onSuccess(bodyResultBean: ResultBean<String>) {
                if (bodyResultBean.isSuccess) {
                    ToastUtils.showShort("删除成功")
                    // Drops the row locally instead of reloading, found by the card's id, as rows
                    // may have moved since this one was bound.
                    bankList.removeAll { (it.id ?: "") == id }
                    bankAdapter?.notifyDataSetChanged()
                } else {
                    ToastUtils.showShort(bodyResultBean.msg)
                }
            }

            // On a failed request, the card stays in the list and only the message is shown.
            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }
}
