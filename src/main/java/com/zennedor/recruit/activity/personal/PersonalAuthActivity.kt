/*
 * Shows a personal identity verification form and submits it. On start, if the user is logged in,
 * it loads the user's info and stores it in MyApp.userBean. A checkState of 1 hides the form and
 * shows the in-review panel. A checkState of 2 fills the form from the stored user, locks every
 * field and hides the submit button. Submitting checks four fields in a fixed order, copies them
 * into paramMap and posts them; on success it marks the held user as in review and switches to the
 * in-review panel.
 */
package com.zennedor.recruit.activity.personal

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.picker.PickerUtils
import com.zennedor.baselib.utils.IDCard
import com.zennedor.baselib.utils.SelectUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.MyApp
import com.zennedor.recruit.activity.BaseActivity
import com.zennedor.recruit.bean.UserBean
import com.zennedor.recruit.databinding.ActivityPersonalAuthBinding
import com.zennedor.recruit.http.HttpManager
import com.zennedor.recruit.utils.AppUtils

class PersonalAuthActivity : BaseActivity<ActivityPersonalAuthBinding>(ActivityPersonalAuthBinding::inflate) {
    /**
     * Reused across submits; each submit overwrites the same four keys, so no value from an
     * earlier attempt survives.
     */
    private val paramMap = HashMap<String, String>()

    /**
     * Options for the nation single-select dialog, offered in this list's order.
     */
    private val nations = arrayListOf("蒙古族", "回族", "藏族", "苗族", "维吾尔族", "彝族", "壮族", "布依族", "白族", "朝鲜族", "侗族", "哈尼族", "哈萨克族", "满族", "土家族", "瑶族", "达斡尔族", "东乡族", "高山族", "景颇族", "柯尔克孜族", "拉祜族", "纳西族", "畲族", "傣族", "黎族", "傈僳族", "仫佬族", "羌族", "水族", "土族", "佤族", "阿昌族", "布朗族", "毛南族", "普米族", "撒拉族", "塔吉克族", "锡伯族", "仡佬族", "保安族", "德昂族", "俄罗斯族", "鄂温克族", "京族", "怒族", "乌孜别克族", "裕固族", "独龙族", "鄂伦春族", "赫哲族", "基诺族", "珞巴族", "门巴族", "塔塔尔族", "汉族")

    override fun initView() {

    }

    override fun initData() {
        // The user-info request goes out before the listeners below are attached; its result may
        // later lock the fields and hide the submit button.
        getUserInfo()

        // If binding is null, run is skipped and no click listeners are attached.
        binding?.run {
            titleBaseId.toBack(this@PersonalAuthActivity)

            btnSubmit.setOnClickListener(object : IClickListener {
                override fun onClickView(v: View?) {
                    submit()
                }
            })

            // The picker's selected string replaces whatever editCensus already holds.
            editCensus.setOnClickListener {
                KeyboardUtils.hideSoftInput(this@PersonalAuthActivity)
                PickerUtils.getInstance(this@PersonalAuthActivity).showCityPickerView { select -> binding?.editCensus?.text = select }
            }

            editNation.setOnClickListener {
                KeyboardUtils.hideSoftInput(this@PersonalAuthActivity)
                SelectUtils.showSingle(this@PersonalAuthActivity, nations, object : OnCallback<String> {
                    override fun callback(t: String?) {
                        binding?.editNation?.text = t
                    }
                })
            }
        }
    }

    /**
     * Checks run in the order name, nation, census, ID number, then ID format, and only the first
     * failure is toasted. For example, with name and nation both blank, only the name prompt
     * appears. Trimming makes all-space input count as empty.
     */
    private fun submit() {
        KeyboardUtils.hideSoftInput(this)
        val name = binding?.editName?.text?.toString()?.trim() ?: ""
        val nation = binding?.editNation?.text?.toString()?.trim() ?: ""
        val census = binding?.editCensus?.text?.toString()?.trim() ?: ""
        val idNo = binding?.editIdNo?.text?.toString()?.trim() ?: ""

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入姓名")
            return
        }
        if (TextUtils.isEmpty(nation)) {
            ToastUtils.showShort("请输入民族")
            return
        }
        if (TextUtils.isEmpty(census)) {
            ToastUtils.showShort("请输入户籍")
            return
        }
        if (TextUtils.isEmpty(idNo)) {
            ToastUtils.showShort("请输入身份证号")
            return
        }
        if (!IDCard.IDCardValidate(idNo)) {
            ToastUtils.showShort("请输入正确的身份证号")
            return
        }

        // These keys are the field names sent in the request body.
        paramMap["censusRegister"] = census
        paramMap["fullname"] = name
        paramMap["idcard"] = idNo
        paramMap["nation"] = nation

        userAuth()
    }

    @SuppressLint("CheckResult")
    private fun userAuth() {
        HttpRequest.send(
            HttpManager.request().userAuth(paramMap),
            object : BaseObservableSubscriber<ResultBean<String>>(this@PersonalAuthActivity) {
                override fun onSuccess(t: ResultBean<String>) {
                    // When isSuccess is false, the server's msg is shown and the form stays
                    // visible for another try.
                    if (t.isSuccess) {
                        ToastUtils.showShort("提交成功")
                        // The held user is now in review (checkState 1), as this layout shows.
                        MyApp.userBean?.checkState = 1
                        binding?.nestScroll?.visibility = View.GONE
                        binding?.clVerifying?.visibility = View.VISIBLE
                    } else ToastUtils.showShort(t.msg)
                }

                // A failed request only shows the message and leaves the form unchanged.
                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            }
        )
    }

    @SuppressLint("CheckResult")
    private fun getUserInfo() {
        // When the user is not logged in, no request is made, so the form stays visible and
        // editable.
        if (!AppUtils.isLogin()) return
        val subscriber: BaseObservableSubscriber<ResultBean<UserBean>> =
            object : BaseObservableSubscriber<ResultBean<UserBean>>() {
                override fun onSuccess(t: ResultBean<UserBean>) {
                    if (t.isSuccess) {
                        // Null data changes nothing, and the held user is not replaced.
                        t.data?.run {
                            MyApp.userBean = this
                            // A checkState other than 1 or 2 leaves the layout as inflated, with
                            // the form editable.
                            if (checkState == 1){
                                //审核中
                                binding?.nestScroll?.visibility = View.GONE
                                binding?.clVerifying?.visibility = View.VISIBLE
                            }else if (checkState == 2){ //已认证
                                binding?.nestScroll?.visibility = View.VISIBLE
                                binding?.clVerifying?.visibility = View.GONE
                                binding?.editName?.isEnabled = false
                                binding?.editNation?.isEnabled = false
                                binding?.editCensus?.isEnabled = false
                                binding?.editIdNo?.isEnabled = false
                                binding?.btnSubmit?.visibility = View.GONE

                                // These values come from MyApp.userBean, which was just set to
                                // this response's data.
                                binding?.editName?.setText(MyApp.userBean?.fullname)
                                binding?.editNation?.setText(MyApp.userBean?.nation)
                                binding?.editCensus?.setText(MyApp.userBean?.censusRegister)
                                binding?.editIdNo?.setText(MyApp.userBean?.idcard)
                            }
                        }
                    }
                }

                // Load errors are ignored, so the form stays in its default editable state.
                override fun onFailed(msg: String?) {

                }

            }

        HttpRequest.send(HttpManager.request().getUserInfo(), subscriber)
    }
}
