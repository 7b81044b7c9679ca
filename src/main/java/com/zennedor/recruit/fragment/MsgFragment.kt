/*
 * Shows the user's messages in a paged list that can be pulled to refresh or scrolled to load
 * more, with an unread dot, a delete button on each row and a mark-all-read action. initView
 * registers with EventBus and builds the adapter over msgList. initData then loads page one and
 * wires up refresh, load-more and the clear button. Each reload goes through getMsgList, which
 * fills msgList from the server and redraws the list. Deleting and clearing send their own
 * requests and change msgList or the dot only on success.
 */
package com.zennedor.recruit.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.job.JobDetailActivity
import com.zennedor.recruit.activity.personal.MySalaryActivity
import com.zennedor.recruit.activity.personal.PersonalAuthActivity
import com.zennedor.recruit.bean.MsgBean
import com.zennedor.recruit.bean.ObjBean
import com.zennedor.recruit.databinding.FragmentMsgBinding
import com.zennedor.recruit.databinding.ViewMsgListBinding
import com.zennedor.recruit.http.HttpManager
import com.zennedor.recruit.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bundle key under which newInstance stores param1 and onCreate reads it back.
 */
private const val ARG_PARAM1 = "param1"

/**
 * Use the [MsgFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MsgFragment : BaseFragment<FragmentMsgBinding>(
    R.layout.fragment_msg,
    { inflater, parent, attachToParent ->
        FragmentMsgBinding.inflate(inflater, parent, attachToParent)
    }
), IClickListener {
    // Filled in onCreate from the arguments; stays null when the fragment was created without
    // them.
    private var param1: String? = null
    // The list the adapter was built on. getMsgList replaces or appends to it and delMsg removes
    // from it, and each change is followed by notifyDataSetChanged so the rows match.
    val msgList = ArrayList<MsgBean>()
    // Null until initView runs, so every use goes through a safe call.
    var msgAdapter: BaseBindingAdapter<MsgBean, ViewMsgListBinding>? = null
    // Reused across requests; both keys are overwritten each time, so only the current pageNum and
    // pageSize are sent.
    private val paramMap = HashMap<String, String?>()

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun initView() {
        MyBarUtils.setTitle(requireActivity(), true)
        // initView can run again when the view is recreated, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding?.rvMsg?.layoutManager = LinearLayoutManager(requireActivity())
        msgAdapter = BaseBindingAdapter(msgList, { inflater, parent, attachToParent ->
            ViewMsgListBinding.inflate(inflater, parent, attachToParent)

        })
        binding?.rvMsg?.adapter = msgAdapter
        msgAdapter?.setOnBindViewListener(object : OnBindingListener<ViewMsgListBinding> {
            @Deprecated("使用viewbind")
            override fun onItemViewBinding(holder: BaseViewHolder?, position: Int) {
                super.onItemViewBinding(holder, position)
            }

            override fun onItemBinding(holderBinding: ViewMsgListBinding?, position: Int) {
                // Every row shows the same logo, whatever its type.
                ImageLoader.showImage(requireActivity(), R.mipmap.icon_logo, holderBinding?.imgType)
                val item = msgList[position]
                // Type codes "1" to "4" each choose a label; a null or unknown type leaves the
                // label blank.
                val msgType = when (item.type) {
                    "1" -> "职位变动"
                    "2" -> "提现审核"
                    "3" -> "身份认证"
                    "4" -> "薪资变更"
                    else -> ""
                }
                holderBinding?.tvMsgType?.text = msgType
                holderBinding?.tvCreateTime?.text = item.createTime
                holderBinding?.tvContent?.text = item.content
                // A tap opens a screen by message type. Types 1, 3 and 4 open screens, and type 2
                // or any other type does nothing.
                holderBinding?.clContent?.setOnClickListener(object : IClickListener {
                    override fun onClickView(v: View?) {
                        // Reads the type from msgList at tap time rather than from the item
                        // captured at bind time.
                        when (msgList[position].type) {
                            "1" -> {
                                Bundle().apply {
                                    // The job detail screen receives the message's objId under the
                                    // key "id".
                                    putString("id", msgList[position].objId)
                                    ActivityManager.startActivity(
                                        requireContext(),
                                        JobDetailActivity::class.java,
                                        this
                                    )
                                }

                            }

                            "3" -> {
                                ActivityManager.startActivity(
                                    requireContext(),
                                    PersonalAuthActivity::class.java
                                )
                            }

                            "4" -> {
                                ActivityManager.startActivity(
                                    requireContext(),
                                    MySalaryActivity::class.java
                                )
                            }

                        }

                    }
                })
                // The delete request goes out first; quickClose shuts the swipe menu at once,
                // before the server replies.
                holderBinding?.btnDel?.setOnClickListener(View.OnClickListener {
                    delMsg(position)
                    holderBinding?.swipe?.quickClose()
                })

            }
        })

    }

    override fun initData() {
        // Page one is loaded here once. Later reloads come from the pull-to-refresh, from
        // onHiddenChanged and from the logout event.
        getMsgList(false)
        binding?.refresh?.setOnRefreshListener {
            getMsgList(false)
        }
        binding?.refresh?.setOnLoadMoreListener {
            getMsgList(true)
        }
        binding?.clClear?.setOnClickListener(this)

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again after being hidden, it restores the title bar and
        // reloads page one, so changes made on other screens appear.
        if (!hidden) {
            MyBarUtils.setTitle(requireActivity(), true)
            getMsgList(false)
        }
    }

    // Only the clear button is routed here, from initData.
    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.clClear -> {
                // Only confirming (1) triggers the clear request; cancelling (2) leaves the messages.
                CustomDialog.showAlert(requireActivity(), "确认一键已读？", 2, object : OnCallback<Int> {
                    override fun callback(t: Int?) {
                        if (t == 1) clearMsgNum()
                    }
                })
            }
        }
    }

    /**
     * 获取消息列表
     */
    private fun getMsgList(isLoad: Boolean) {
        // When isLoginToLogin returns false, no request is sent. The list is emptied and the
        // refresh spinner stopped, so messages from an earlier session do not stay on screen.
        if (!AppUtils.isLoginToLogin(requireActivity())) {
            msgList.clear()
            msgAdapter?.notifyDataSetChanged()
            finishRefresh(binding?.refresh)
            return
        }
        // Load-more advances pageNum, and steps back when it fails so that page is asked again;
        // a pull-to-refresh resets it to the first page.
        if (isLoad) {
            pageNum++
        } else {
            pageNum = 1
        }
        paramMap["pageNum"] = pageNum.toString()
        // The page size is fixed at 20 and also decides how far each load-more moves through the
        // list.
        paramMap["pageSize"] = "20"

        HttpRequest.send(HttpManager.request().getMsgList(paramMap), object : BaseObservableSubscriber<ResultBean<ObjBean<MsgBean>>>() {
            override fun onSuccess(t: ResultBean<ObjBean<MsgBean>>) {
                // The spinner is stopped before isSuccess is checked, so it also stops when the
                // server reports an error.
                finishRefresh(binding?.refresh)
                if (t.isSuccess) {
                    // A refresh replaces the list; a load-more appends the new page to it.
                    if (!isLoad) {
                        msgList.clear()
                    }
                    // A null unreadAmount leaves the dot as it was.
                    t.data?.unreadAmount?.let {
                        if (it > 0) {
                            binding?.viewUnRead?.visibility = View.VISIBLE
                        } else {
                            binding?.viewUnRead?.visibility = View.GONE
                        }

                    }
                    val infoBean = t.data?.pageInfo

                    infoBean?.list?.let {
                        msgList.addAll(it)
                    }

                    msgAdapter?.notifyDataSetChanged()
                    // Load-more is switched off once the list holds the server's total. For
                    // example, with a total of 45, pages of 20, 20 and 5 make 45 rows, so the
                    // third load ends paging. An empty list never counts as the end.
                    binding?.refresh?.setNoMoreData(msgList.isNotEmpty() && msgList.size == t.data?.pageInfo?.total)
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

    private fun clearMsgNum() {
        // Only the unread dot is hidden on success; msgList is not reloaded, so the rows on screen
        // stay as they were.
        HttpRequest.send(HttpManager.request().clearMsgNum(), object : BaseObservableSubscriber<ResultBean<String?>>(requireActivity()) {
            override fun onSuccess(t: ResultBean<String?>) {
                if (t.isSuccess) {
                    binding?.viewUnRead?.visibility = View.GONE
                } else {
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    /**
     * 删除
     */
    private fun delMsg(position: Int) {
        // The item is picked by position when delete is tapped, and that same item object is later
        // removed from msgList.
        val item = msgList[position]
        HttpRequest.send(HttpManager.request().delMsg(item.id ?: ""), object : BaseObservableSubscriber<ResultBean<String>>(requireActivity()) {
            override fun onSuccess(t: ResultBean<String>) {
                if (t.isSuccess()) {
                    //删除成功; the row is found again, as rows may have moved since
                    msgList.remove(item)
                    msgAdapter?.notifyDataSetChanged()
                } else {
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }


    // MAIN thread mode delivers events on the main thread, so the handler may touch views and the
    // adapter directly.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String?) {
        // Any String posted to EventBus reaches this method, but only this one value triggers a
        // reload of page one.
        when (event) {
            "action_logout_city" -> {
                getMsgList(false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView, so a destroyed view stops receiving events
        // until the next initView registers again.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment MsgFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            MsgFragment().apply {
                // Fragment arguments are kept when the fragment is recreated, so onCreate can read
                // param1 back after a restart.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
