/*
 * Shows the personal tab: a header with the signed-in user's details and a fixed nine-row menu
 * whose rows open other screens. initData builds the rows from the parallel names and imgs lists
 * into funList, and the adapter created in initView binds them. Rows 3 and 4 show status read from
 * the shared MyApp.userBean. getUserInfo runs on resume, when the tab is shown again, and on login
 * or logout events; it either clears the header or fetches the user, stores it in MyApp.userBean
 * and re-binds the list so those status rows follow.
 */
package com.zennedor.recruit.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jpush.android.api.JPushInterface
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.bean.OtherBean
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
import com.zennedor.baselib.utils.RegexUtils
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.recruit.MyApp
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.LoginActivity
import com.zennedor.recruit.activity.CustomerActivity
import com.zennedor.recruit.activity.WebActivity
import com.zennedor.recruit.activity.job.MyEnrollActivity
import com.zennedor.recruit.activity.personal.BankBindActivity
import com.zennedor.recruit.activity.personal.MyInfoActivity
import com.zennedor.recruit.activity.personal.MySalaryActivity
import com.zennedor.recruit.activity.personal.MyWalletActivity
import com.zennedor.recruit.activity.personal.PersonalAuthActivity
import com.zennedor.recruit.bean.UserBean
import com.zennedor.recruit.databinding.FragmentPersonalBinding
import com.zennedor.recruit.databinding.ViewMineFunListBinding
import com.zennedor.recruit.http.HttpManager
import com.zennedor.recruit.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonalFragment : BaseFragment<FragmentPersonalBinding>(R.layout.fragment_personal,
    {inflater,parent,attachToParent -> FragmentPersonalBinding.inflate(inflater,parent,attachToParent)}),IClickListener {
    // Holds the string given to newInstance, read back from the arguments in onCreate.
    private var param1: String? = null
    // Stays null until initView builds it; every call goes through ?. so a call made earlier does
    // nothing.
    private var funAdapter : BaseBindingAdapter<OtherBean,ViewMineFunListBinding>?=null
    // Matched to imgs by index: initData reads imgs[index] for each name, so both lists need the
    // same nine entries, and the position-based branches in the binder and click handler must
    // follow any reordering.
    private val names = arrayListOf("我的余额","我的报名","个人薪资","个人认证","绑定银行卡","关于我们","用户协议","隐私政策","客服中心")
    private val imgs = arrayListOf(R.mipmap.icon_yue,R.mipmap.icon_qiandai,R.mipmap.icon_xinzi,R.mipmap.icon_renzheng,R.mipmap.icon_yinhangka,R.mipmap.icon_guanyu,R.mipmap.icon_xieyi,R.mipmap.icon_yinsi,R.mipmap.icon_kefu)
    // Menu rows in display order, filled by initData; the binder and click handler look rows up by
    // adapter position.
    private val funList = ArrayList<OtherBean>()

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment PersonalFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            PersonalFragment().apply {
                // The "param1" key must match the one onCreate reads.
                arguments = Bundle().apply {
                    putString("param1", param1)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
        }
    }

    override fun initView() {
        MyBarUtils.setTitle(requireActivity(),true)
        // EventBus throws if an object that is already registered registers again, so the check
        // lets initView run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Turns off the list's own nested scrolling so that it scrolls together with its parent.
        binding?.rvList?.isNestedScrollingEnabled = false
        binding?.rvList?.layoutManager = LinearLayoutManager(requireActivity())
        // The adapter is built over funList, which initData fills afterwards and then signals with
        // notifyDataSetChanged.
        funAdapter = BaseBindingAdapter(funList){ inflater,parent,attachToParent -> ViewMineFunListBinding.inflate(inflater,parent,attachToParent) }
        binding?.rvList?.adapter = funAdapter
        binding?.rvList?.isFocusable = false
        funAdapter?.setOnBindViewListener(object :
            OnBindingListener<ViewMineFunListBinding> {
            override fun onItemBinding(binding: ViewMineFunListBinding?, position: Int) {
                ImageLoader.showImage(requireActivity(),funList[position].img1,binding?.imgLogo)
                binding?.tvName?.text = funList[position].name
                // Row 3 shows the verification state, row 4 the bank card state
                when(position){
                    // checkState 0 gives red text, 1 and 2 grey text; a null user (showLogout
                    // clears it) or any other value falls to else and shows the placeholder set in
                    // initData.
                    3->{
                        binding?.vSplit2?.visibility = View.GONE
                        binding?.vSplit?.visibility = View.VISIBLE
                        binding?.tvInfo?.visibility = View.VISIBLE
                        when(MyApp.userBean?.checkState){
                            0->{
                                binding?.tvInfo?.text = "审核未通过"
                                binding?.tvInfo?.setTextColor(Color.parseColor("#F23840"))
                            }
                            1->{
                                binding?.tvInfo?.text = "审核中"
                                binding?.tvInfo?.setTextColor(Color.parseColor("#999999"))
                            }
                            2->{
                                binding?.tvInfo?.text = "已认证"
                                binding?.tvInfo?.setTextColor(Color.parseColor("#999999"))
                            }
                            else->{
                                binding?.tvInfo?.text = funList[position].content
                                binding?.tvInfo?.setTextColor(Color.parseColor("#999999"))
                            }
                        }
                    }
                    // A null user also fails the == 1 test, so a logged-out user sees the red
                    // placeholder; only state 1 gives the grey bound label.
                    4->{
                        binding?.vSplit2?.visibility = View.VISIBLE
                        binding?.vSplit?.visibility = View.GONE
                        binding?.tvInfo?.visibility = View.VISIBLE
                        binding?.tvInfo?.text = funList[position].content
                        if(MyApp.userBean?.bindBankCardState != 1){
                            binding?.tvInfo?.text = funList[position].content
                            binding?.tvInfo?.setTextColor(Color.parseColor("#F23840"))
                        }else{
                            binding?.tvInfo?.text = "已绑定"
                            binding?.tvInfo?.setTextColor(Color.parseColor("#999999"))
                        }
                    }
                    else->{
                        // Each branch sets all three views' visibility because rows are recycled,
                        // and a row that once showed tvInfo would keep it otherwise.
                        binding?.vSplit2?.visibility = View.GONE
                        binding?.vSplit?.visibility = View.VISIBLE
                        binding?.tvInfo?.visibility = View.GONE
                    }
                }
                // The listener is set again on every bind and captures this bind's position, which
                // picks the screen to open.
                binding?.clContent?.setOnClickListener(object :
                    IClickListener {
                    override fun onClickView(v: View?) {
                        when(position){
                            0->{
                                // Rows 0 to 4 need a login; when AppUtils.isLoginToLogin returns
                                // false the click stops here.
                                if (!AppUtils.isLoginToLogin(requireActivity())) return
                                ActivityManager.startActivity(requireActivity(),MyWalletActivity::class.java)
                            }
                            1->{
                                if (!AppUtils.isLoginToLogin(requireActivity())) return
                                ActivityManager.startActivity(requireContext(),MyEnrollActivity::class.java)
                            }
                            2->{
                                if (!AppUtils.isLoginToLogin(requireActivity())) return
                                ActivityManager.startActivity(requireActivity(),MySalaryActivity::class.java)
                            }
                            3->{
                                if (!AppUtils.isLoginToLogin(requireActivity())) return
                                ActivityManager.startActivity(requireActivity(),PersonalAuthActivity::class.java)
                            }
                            4->{
                                if (!AppUtils.isLoginToLogin(requireActivity())) return
                                ActivityManager.startActivity(requireActivity(),BankBindActivity::class.java)
                            }
                            5->{
                                // Rows 5 to 7 open WebActivity with type 2, 3 or 4, a title and
                                // empty content; only row 5 passes a context.
                                val bundle =  Bundle()
                                bundle.putInt("type",2)
                                bundle.putString("title","关于我们")
                                bundle.putString("content","")
                                ActivityManager.startActivity(requireContext(),WebActivity::class.java,bundle)
                            }
                            6->{
                                val bundle =  Bundle()
                                bundle.putInt("type",3)
                                bundle.putString("title","用户协议")
                                bundle.putString("content","")
                                ActivityManager.startActivity(WebActivity::class.java,bundle)
                            }
                            7->{
                                val bundle =  Bundle()
                                bundle.putInt("type",4)
                                bundle.putString("title","隐私政策")
                                bundle.putString("content","")
                                ActivityManager.startActivity(WebActivity::class.java,bundle)
                            }
                            8->{
                                // Row 8 opens without a login check.
                                ActivityManager.startActivity(requireActivity(),CustomerActivity::class.java)
                            }
                        }
                    }

                })
            }

        })
    }

    override fun initData() {
        // Makes one OtherBean per name, appending in order, so row position equals the index into
        // names and imgs.
        names.forEachIndexed { index, value ->
            val bean = OtherBean()
            bean.img1 = imgs[index]
            bean.name = names[index]
            when(index){
                // These placeholders are the fallback text that rows 3 and 4 show when the user
                // has no matching state.
                3->bean.content = "未认证"
                4->bean.content = "未绑定"
            }
            funList.add(bean)
        }
        funAdapter?.notifyDataSetChanged()
        // The fragment is the listener; onClickView dispatches by view id.
        binding?.btnLogout?.setOnClickListener(this)
        binding?.clUserInfo?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the user each time the fragment resumes, so changes made on the screens it
        // opens show on return.
        getUserInfo()
    }

    // A fragment switched with hide/show gets no onResume, so the header and status bar are
    // refreshed here when it becomes visible.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            MyBarUtils.setTitle(requireActivity(),true)
            getUserInfo()
        }
    }

    override fun onClickView(v: View?) {
        when(v?.id){
            // The dialog's callback acts only on 1; null or any other value leaves the user logged
            // in.
            R.id.btnLogout->CustomDialog.showAlert(requireActivity(),"确认退出登录？",2,object : OnCallback<Int> {
                override fun callback(t: Int?) {
                    if(t != null && t == 1){
                        // The push alias is removed and stored user data cleared before the logout
                        // event goes out, so the tabs reload as logged out; then the login screen opens.
                        JPushInterface.deleteAlias(requireActivity(), 1)
                        SharePreUser.clearAll()
                        // This fragment also receives the event in onEvent, so it refreshes itself
                        // to the logged-out view.
                        EventBus.getDefault().post("action_logout_city")
                        ActivityManager.startActivity(requireActivity(), LoginActivity::class.java)
                    }
                }
            })
            R.id.clUserInfo->{
                if (!AppUtils.isLoginToLogin(requireActivity())) return
                ActivityManager.startActivity(requireActivity(), MyInfoActivity::class.java)
            }
        }
    }

    // Without a login it resets the view locally and makes no request; otherwise it fetches the
    // user.
    private fun getUserInfo(){
        if(!AppUtils.isLogin()){
            showLogout()
            return
        }
        HttpRequest.send(HttpManager.request().getUserInfo(),object : BaseObservableSubscriber<ResultBean<UserBean>>(){
            override fun onSuccess(bean: ResultBean<UserBean>) {
                // The global user and header change only on a successful reply with data; a failed
                // or empty reply leaves the previous display.
                if(bean.isSuccess){
                    bean.data?.let {
                        MyApp.userBean = it
                        showUserInfo(it)
                    }
                }
            }
            override fun onFailed(msg: String?) {
            }
        })
    }

    // Switches the header to the logged-in layout and fills it from the given user; a null
    // argument changes nothing.
    private fun showUserInfo(userBean: UserBean?){
        userBean?.let {userBean->
            binding?.btnLogin?.visibility = View.GONE
            binding?.btnLogout?.visibility = View.VISIBLE
            binding?.clNickname?.visibility = View.VISIBLE
            binding?.tvTel?.visibility = View.VISIBLE
            // A reply that comes once the fragment has left its activity loads no picture.
            ImageLoader.showImage(activity,userBean.headImg, R.mipmap.icon_mrtx_2,binding?.imgHead)
            binding?.tvNickname?.text = userBean.nickname
            // The account goes through RegexUtils.regexPhone before display.
            binding?.tvTel?.text = RegexUtils.regexPhone(userBean.account)
            when(userBean.sex){
                0-> binding?.imgSex?.setImageResource(R.mipmap.icon_nvhai)
                1-> binding?.imgSex?.setImageResource(R.mipmap.icon_nanhai)
                else-> binding?.imgSex?.setImageBitmap(null)
            }
            // Re-binds all rows so rows 3 and 4 read the MyApp.userBean stored just before this
            // call.
            funAdapter?.notifyDataSetChanged()
        }
    }

    private fun showLogout(){
        // Clearing the shared user makes rows 3 and 4 fall back to their placeholders on the
        // re-bind below.
        MyApp.userBean = null
        binding?.btnLogin?.visibility = View.VISIBLE
        binding?.btnLogout?.visibility = View.GONE
        binding?.clNickname?.visibility = View.GONE
        binding?.tvTel?.visibility = View.GONE
        ImageLoader.showHeadImage(requireActivity(), R.mipmap.icon_mrtx_2, binding?.imgHead)
        funAdapter?.notifyDataSetChanged()
    }

    // Delivered on the main thread because the handler updates views.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String){
        // The login and logout actions both trigger a refresh; any other string is ignored.
        when(action){
            "action_logout_city","action_login_city"->{
                getUserInfo()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in initView.
        EventBus.getDefault().unregister(this)
    }
}
