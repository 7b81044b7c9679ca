/*
 * Lets the user withdraw part of their account balance to a bank account chosen on a separate
 * screen. initView shows the balance, cut to two decimals, from MyApp.userBean. initData registers
 * the result callback that fills the selected bank and wires the clicks. onClickView checks the
 * entered amount and the bank before submit sends the request, which closes the screen on success.
 */
package com.zennedor.recruit.activity.personal

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.MyApp
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.BaseActivity
import com.zennedor.recruit.bean.BankBean
import com.zennedor.recruit.databinding.ActivityWithdrawalBinding
import com.zennedor.recruit.http.HttpManager
import java.math.BigDecimal

/**
 * 提现
 */
class WithdrawalActivity : BaseActivity<ActivityWithdrawalBinding>(ActivityWithdrawalBinding::inflate), IClickListener {

    /**
     * Set only by the result callback and null until a bank comes back; while null, the details
     * panel stays hidden and submitting is refused.
     */
    private var bank: BankBean? = null

    override fun onClick(view: View) {
        // Calls the interface's default onClick explicitly; the per-view handling is in
        // onClickView.
        super<IClickListener>.onClick(view)
    }

    override fun initView() {
        MyApp.userBean?.let {
            // ROUND_DOWN truncates, so a balance of 12.349 shows as 12.34; a null balance shows 0.
            binding?.tvTotalPrice?.text = String.format("可提现金额：¥%s", it.balance?.setScale(2, BigDecimal.ROUND_DOWN)?:0)
        }
        binding?.editPrice?.let {
            AppUtils.setFilterMaxNum2(it, 8, 2)
        }
    }

    override fun initData() {
        initRegisterForResult { result ->
            if (result?.resultCode == 10) {
                // A missing "bank" extra casts to null, and showBankInfo then changes nothing.
                bank = result?.data?.extras?.getSerializable("bank") as BankBean?
                LogUtils.e("===收到回调==" + (bank == null))
                showBankInfo()
            }
        }
        binding?.titleBaseId?.toBack(this)
        binding?.clBank?.setOnClickListener(this)
        binding?.btnAll?.setOnClickListener(this)
        binding?.btnSure?.setOnClickListener(this)
        binding?.btnChange?.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        // Both the empty placeholder row and the change button open the same chooser.
        if (view?.id == R.id.clBank || view?.id == R.id.btnChange) {
            startActivityToResult(BankChoiceActivity::class.java)
        } else if (view?.id == R.id.btnAll) {
            binding?.editPrice?.let {
                // The whole balance, cut to 2 decimals as the header shows it.
                it.setText(String.format("%s", MyApp.userBean?.balance?.setScale(2, BigDecimal.ROUND_DOWN)))
            }
        } else if (view?.id == R.id.btnSure) {
            KeyboardUtils.hideSoftInput(this)
            // A missing binding or text reads as "", which the empty check below rejects.
            val price: String = binding?.editPrice?.text?.toString()?:""
            if (TextUtils.isEmpty(price)) {
                ToastUtils.showShort("请输入提现金额")
                return
            }
            // 提现金额不能低于0.01
            val amount = BigDecimal(price)
            // A result of -1 means strictly less, so "0.01" passes and "0.009" is rejected; the
            // amount is not compared against the balance here.
            if (amount.compareTo(BigDecimal("0.01")) == -1) {
                ToastUtils.showShort("余额不能低于0.01")
                return
            }
            if (bank == null) {
                ToastUtils.showShort("请选择提现账户")
                return
            }
            // The entered text is sent as typed, so "5.00" stays "5.00".
            submit(price)
        }
    }

    private fun showBankInfo() {
        // Hides the clBank placeholder and shows the details panel; a null field prints as an
        // empty value after its label.
        if (bank != null) {
            binding?.clBankContent?.visibility = View.VISIBLE
            binding?.clBank?.visibility = View.GONE
            binding?.tvBankName?.let {
                it.text = String.format("开户银行: %s", bank?.bankName?:"")
            }
            binding?.tvUsername?.let {
                it.text = String.format("开户姓名: %s", bank?.bankFullname?:"")
            }
            binding?.tvCardNo?.let {
                it.text = String.format("银行账号: %s", bank?.bankAccount?:"")
            }
            binding?.tvBankInfo?.let {
                it.text = String.format("开户行信息: %s", bank?.bankInfo?:"")
            }
        }
    }

    private fun submit(price: String) {
        // The "" fallback for the id is not reached from onClickView, which returns early while
        // bank is null.
        HttpRequest.send(HttpManager.request().submitWithdrawal(bank?.id?:"", price), object: BaseObservableSubscriber<ResultBean<String>>(this) {

            override fun onSuccess(t: ResultBean<String>) {
                // A reply whose isSuccess is false shows the server's msg and keeps the screen
                // open.
                if (t.isSuccess) {
                    ToastUtils.showShort("提交成功")
                    // Result code 3 is set for the caller before the screen finishes.
                    setResult(3)
                    finish()
                } else {
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }

        })
    }

}
