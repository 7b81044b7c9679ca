/*
 * Shows three lists of contact entries (phone, WeChat and QQ) that come from a single network
 * request and are split by their type field. `initView` wires each RecyclerView to its own
 * `BaseBindingAdapter` over one of the three lists. `initData` then starts the fetch, and a
 * successful response clears and refills those same lists before notifying every adapter. Phone
 * rows check the call permission, confirm in a dialog and then dial. WeChat and QQ rows copy the
 * displayed number to the clipboard.
 */
package com.zennedor.recruit.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.PhoneUtils
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.recruit.bean.CustomerBean
import com.zennedor.recruit.databinding.ActivityCustomerBinding
import com.zennedor.recruit.databinding.ViewCustomerListBinding
import com.zennedor.recruit.http.HttpManager
import java.util.ArrayList

class CustomerActivity : BaseActivity<ActivityCustomerBinding>( { ActivityCustomerBinding.inflate(it) }) ,IClickListener{

    var customerAdapter: BaseBindingAdapter<CustomerBean, ViewCustomerListBinding>? = null
    var qqAdapter: BaseBindingAdapter<CustomerBean, ViewCustomerListBinding>? = null
    var wxAdapter: BaseBindingAdapter<CustomerBean, ViewCustomerListBinding>? = null
    // The adapters hold these exact list instances, so `getCustomer` must clear and refill them in
    // place; assigning new lists would leave the adapters showing stale data.
    val customerList = ArrayList<CustomerBean>()
    val wxList = ArrayList<CustomerBean>()
    val qqList = ArrayList<CustomerBean>()

    override fun initView() {

        binding?.rvCustomer?.isNestedScrollingEnabled = false
        binding?.rvCustomer?.layoutManager = LinearLayoutManager(this)
        customerAdapter = BaseBindingAdapter(
                customerList
        ) { inflater, group, attach ->
            ViewCustomerListBinding.inflate(inflater, group, attach)
        }
        customerAdapter?.isShowEmptyView = false
        binding?.rvCustomer?.adapter = customerAdapter
        binding?.rvCustomer?.setFocusable(false);
        customerAdapter?.setOnBindViewListener(object : OnBindingListener<ViewCustomerListBinding> {
            override fun onItemBinding(holderBinding: ViewCustomerListBinding?, position: Int) {
                holderBinding?.btnSure?.setText("点击拨打")
                // The position indexes `customerList` directly, which works because this adapter
                // was built over that same list.
                holderBinding?.tvNumber?.setText(customerList[position].number)
                holderBinding?.tvIntro?.setText(customerList[position].remarks)
                holderBinding?.btnSure?.setOnClickListener {
                    // Without the call permission the tap only requests it and returns, so the
                    // user has to tap again once it is granted.
                    if (!PermissionUtils.isPermission(
                                    this@CustomerActivity,
                                    *PermissionUtils.callPermission
                            )
                    ) {
                        PermissionUtils.requestPermission(*PermissionUtils.callPermission)
                        return@setOnClickListener
                    }

                    val phone = holderBinding?.tvNumber!!.text.toString()

                    // An empty number shows a toast and stops before any dialog appears.
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showShort("电话号码不存在")

                        return@setOnClickListener
                    }

                    CustomDialog.showAlert(
                            this@CustomerActivity,
                            "确认拨打客服电话？", 2, object : OnCallback<Int> {
                        override fun callback(t: Int?) {
                            // Only a callback value of 1 places the call; any other value,
                            // including null, dismisses without dialing.
                            if (t == 1) {
                                PhoneUtils.call(phone);
                            }
                        }
                    }
                    )
                }
            }

        })
        binding?.rvWx?.isNestedScrollingEnabled = false
        binding?.rvWx?.layoutManager = LinearLayoutManager(this)
        wxAdapter = BaseBindingAdapter(
                wxList
        ) { inflater, group, attach ->
            ViewCustomerListBinding.inflate(inflater, group, attach)
        }
        wxAdapter?.isShowEmptyView = false
        binding?.rvWx?.adapter = wxAdapter
        binding?.rvWx?.setFocusable(false);
        wxAdapter?.setOnBindViewListener(object : OnBindingListener<ViewCustomerListBinding> {
            override fun onItemBinding(holderBinding: ViewCustomerListBinding?, position: Int) {
                holderBinding?.btnSure?.setText("复制")
                holderBinding?.tvNumber?.setText(wxList[position].number)
                holderBinding?.tvIntro?.setText(wxList[position].remarks)
                holderBinding?.btnSure?.setOnClickListener {
                    // If the TextView has no text, an empty string is copied and the toast still
                    // appears.
                    val number: String = holderBinding?.tvNumber?.text?.toString() ?: ""

                    // The toast is shown before the copy and even if the clipboard service turns
                    // out to be null.
                    ToastUtils.showShort("微信号已复制到剪切板")
                    val clipboard =
                            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    val clip = ClipData.newPlainText("data", number)
                    clipboard?.setPrimaryClip(clip)
                }
            }

        })
        binding?.rvQQ?.isNestedScrollingEnabled = false
        binding?.rvQQ?.layoutManager = LinearLayoutManager(this)
        qqAdapter = BaseBindingAdapter(
                qqList
        ) { inflater, group, attach ->
            ViewCustomerListBinding.inflate(inflater, group, attach)
        }
        qqAdapter?.isShowEmptyView = false
        binding?.rvQQ?.adapter = qqAdapter
        binding?.rvQQ?.setFocusable(false);
        qqAdapter?.setOnBindViewListener(object : OnBindingListener<ViewCustomerListBinding> {
            override fun onItemBinding(holderBinding: ViewCustomerListBinding?, position: Int) {
                holderBinding?.btnSure?.setText("复制")
                holderBinding?.tvNumber?.setText(qqList[position].number)
                holderBinding?.tvIntro?.setText(qqList[position].remarks)
                holderBinding?.btnSure?.setOnClickListener {
                    // Same copy flow as the WeChat list; only the toast text differs.
                    val number = holderBinding?.tvNumber?.text?.toString() ?: ""

                    ToastUtils.showShort("QQ号已复制到剪切板")
                    val clipboard =
                            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    val clip = ClipData.newPlainText("data", number)
                    clipboard?.setPrimaryClip(clip)
                }
            }

        })
    }

    override fun initData() {
        getCustomer()
        binding?.titleBaseId?.toBack(this)
    }

    // Fetches all contact entries in one request and distributes them into the three
    // adapter-backed lists.
    private fun getCustomer() {

        HttpRequest.send(
                HttpManager.request().getCustomerList(),
                object : BaseObservableSubscriber<ResultBean<List<CustomerBean>>>(this) {
                    override fun onSuccess(t: ResultBean<List<CustomerBean>>) {
                        // When the result reports failure, only its message is shown and the lists
                        // keep their previous contents.
                        if (t.isSuccess) {
                            qqList.clear()
                            customerList.clear()
                            wxList.clear()

                            // A null data field leaves all three lists empty after the clears.
                            // Entries whose type is not exactly "wechat", "qq" or "phone" are
                            // dropped. For example, entries typed phone, qq and "email" yield one
                            // row in the phone list, one in the QQ list, and nothing for the email
                            // entry.
                            t.data?.forEach {
                                when (it.type) {
                                    "wechat" -> wxList.add(it)
                                    "qq" -> qqList.add(it)
                                    "phone" -> customerList.add(it)
                                }
                            }
                            // A full refresh is used because each list's size can change
                            // completely; an adapter still null at this point is simply skipped by
                            // the safe call.
                            qqAdapter?.notifyDataSetChanged()
                            wxAdapter?.notifyDataSetChanged()
                            customerAdapter?.notifyDataSetChanged()
                        } else {
                            ToastUtils.showShort(t.msg)

                        }
                    }

                    // A transport-level failure only shows its message; the lists are left
                    // untouched.
                    override fun onFailed(msg: String?) {
                        ToastUtils.showShort(msg)
                    }

                }
        )
    }

    // Required by `IClickListener`; every click here is handled by per-row listeners instead.
    override fun onClickView(view: View?) {
    }
}
