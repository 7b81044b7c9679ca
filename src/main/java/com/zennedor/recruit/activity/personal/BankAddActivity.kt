/*
 * Lets the user enter or edit bank card details and sends them to the server. initView prefills
 * the four text fields from a BankBean passed under the "data" extra, and initData wires the
 * submit button to submit. submit trims and validates the fields and copies them into the shared
 * paramMap. It then calls bankUpdate when the passed bean has an id, or save otherwise. Both
 * requests set result code 2 and close the screen only when the server reports success; otherwise
 * its message is shown and the screen stays open.
 */
package com.zennedor.recruit.activity.personal

import android.text.TextUtils
import android.view.View
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.MyApp
import com.zennedor.recruit.activity.BaseActivity
import com.zennedor.recruit.bean.BankBean
import com.zennedor.recruit.databinding.ActivityBankAddBinding
import com.zennedor.recruit.http.HttpManager

class BankAddActivity : BaseActivity<ActivityBankAddBinding>({
    ActivityBankAddBinding.inflate(
        it
    )
}) {
    // Null when the screen opens without a "data" extra, which makes submit choose save.
    private var bankBean: BankBean? = null
    // Request parameters shared by save and bankUpdate; the map lives across taps, so each submit
    // overwrites the same four keys.
    private val paramMap = HashMap<String, String>()

    override fun initView() {
        // The nullable cast tolerates a missing extra, leaving bankBean null and the fields empty.
        bankBean = intent?.extras?.getSerializable("data") as BankBean?
        bankBean?.apply {
            binding?.editBankName?.setText(bankName)
            binding?.editUsername?.setText(bankFullname)
            binding?.editCardNo?.setText(bankAccount)
            binding?.editBankInfo?.setText(bankInfo)
        }
    }

    override fun initData() {
        binding?.titleBaseId?.toBack(this)
        binding?.btnSubmit?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                submit()
            }
        })
    }

    private fun submit() {
        // Each value falls back to an empty string when the binding or text is null, and trimming
        // makes whitespace-only input count as empty in the checks below.
        val bankName: String = binding?.editBankName?.text?.toString()?.trim() ?: ""
        val bankInfo: String = binding?.editBankInfo?.text?.toString()?.trim() ?: ""
        val userName: String = binding?.editUsername?.text?.toString()?.trim() ?: ""
        val cardNo: String = binding?.editCardNo?.text?.toString()?.trim() ?: ""
        // Checks run in this fixed order and stop at the first empty field, so one tap shows at
        // most one toast.
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showShort("请输入开户银行")
            return
        }
        if (TextUtils.isEmpty(bankInfo)) {
            ToastUtils.showShort("请输入开户行信息")
            return
        }
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort("请输入开户人姓名")
            return
        }
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtils.showShort("请输入银行账号")
            return
        }
        paramMap["bankFullname"] = userName
        paramMap["bankInfo"] = bankInfo
        paramMap["bankName"] = bankName
        paramMap["bankAccount"] = cardNo
        // An existing card (with an id) is updated, otherwise a new one is added
        if (!TextUtils.isEmpty(bankBean?.id)) {
            paramMap["id"] = bankBean?.id ?: ""
            bankUpdate()
        } else {
            save()
        }
    }

    private fun save() {
        HttpRequest.send(HttpManager.request().bankAdd(paramMap), object :
            BaseObservableSubscriber<ResultBean<String?>>(this) {
            override fun onSuccess(t: ResultBean<String?>) {
                if (t.isSuccess) {
                    // Only a successful add marks the cached user as having a bound card;
                    // bankUpdate leaves that state unchanged.
                    MyApp.userBean?.bindBankCardState = 1
                    ToastUtils.showShort("提交成功")
                    // Result code 2 is set before finish so the opening screen receives it.
                    setResult(2)
                    finish()
                } else {
                    ToastUtils.showShort(t.msg)
                }
            }

            // Shows the message only; the form keeps its input, so the user can tap submit again.
            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    private fun bankUpdate() {
        HttpRequest.send(HttpManager.request().bankUpdate(paramMap), object :
            BaseObservableSubscriber<ResultBean<String?>>(this) {
            override fun onSuccess(t: ResultBean<String?>) {
                if (t.isSuccess) {
                    ToastUtils.showShort("提交成功")
                    setResult(2)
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
