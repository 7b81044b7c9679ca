/*
 * Logs in with a phone number and SMS code, sending along the "id" extra from the launching
 * intent. Both button clicks arrive in onClickView, which checks the input before doing one of two
 * things. It either starts the countdown and requests a code, or hands off to the login flow. On a
 * successful login the returned user is kept in MyApp, its token is saved to shared preferences, a
 * push alias is set and a delayed event announces the login. The inner timer keeps the send button
 * disabled while it runs and is cancelled in onDestroy.
 */
package com.zennedor.recruit.activity.personal

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.RegexUtils
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.MyApp
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.BaseActivity
import com.zennedor.recruit.activity.LoginActivity
import com.zennedor.recruit.bean.ObjBean
import com.zennedor.recruit.bean.UserBean
import com.zennedor.recruit.databinding.ActivityBindPhoneBinding
import com.zennedor.recruit.http.HttpManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class BindPhoneActivity
    : BaseActivity<ActivityBindPhoneBinding>(ActivityBindPhoneBinding::inflate), IClickListener {
    // Runs for 60 seconds with one tick per second, and each tick rewrites the send button label.
    private var timeCount:TimeCount = TimeCount(60000, 1000)//构造CountDownTimer对象
    private var openId = ""
    override fun initView() {
        // A missing extra falls back to an empty string, which is still passed to the login
        // request.
        openId = intent.extras?.getString("id")?:""
        binding?.titleBaseId?.toBack(this)
        binding?.btnLogin?.setOnClickListener(this)
        binding?.btnSendCode?.setOnClickListener(this)
    }


    override fun onClickView(view: View?) {
        when(view?.id){
            R.id.btnLogin ->{
                login()
            }
            R.id.btnSendCode ->{
                val account = binding?.editTel?.text?.toString()?.trim()?:""
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShort("请输入手机号码")
                    return
                }
                if (!RegexUtils.isPhone(account)) {
                    ToastUtils.showShort("请输入正确的手机号码")
                    return
                }
                // The countdown starts before the request goes out, so a failed request still
                // leaves the button disabled until the timer finishes.
                timeCount.start()
                getValidCode(account)
            }
        }

    }

    // Checks run in order: empty phone, malformed phone, empty code. The first failure shows a
    // toast and returns, so only a complete pair reaches the two-argument overload.
    private fun login(){
        val account = binding?.editTel?.text?.toString()?.trim()?:""
        val code = binding?.editCode?.text?.toString()?.trim()?:""
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort("请输入手机号码")
            return
        }
        if (!RegexUtils.isPhone(account)) {
            ToastUtils.showShort("请输入正确的手机号码")
            return
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码")
            return
        }
        login(account, code)
    }

    private fun login(account: String, code: String){
        HttpRequest.send(HttpManager.request().login(account, code,openId), object : BaseObservableSubscriber<ResultBean<ObjBean<UserBean>>>(this) {
            override fun onSuccess(t: ResultBean<ObjBean<UserBean>>) {
                // A false isSuccess shows the server message. A success with null data or a null
                // user does nothing and leaves this screen open.
                if (t.isSuccess) {
                    t.data?.let {
                        it.user?.let { user->
                            JPushInterface.setAlias(this@BindPhoneActivity, 1, user.id?:"")
                            MyApp.userBean = user
                            SharePreUser.saveString(Constance.TOKEN.v2, user.token?:"")
                            // The event is posted on an IO coroutine about 100 ms later, after the
                            // user and token have already been stored.
                            GlobalScope.launch(Dispatchers.IO) {
                                delay(100)
                                EventBus.getDefault().post("action_login_city")
                            }
                            // A new account completes its profile first; that screen closes the login one.
                            if (TextUtils.isEmpty(user.nickname)) startActivity(LoginInfoActivity::class.java) else LoginActivity.instance?.finish()
                            // This screen finishes in both branches, after the profile screen has
                            // been started when the nickname is empty.
                            this@BindPhoneActivity.finish()
                        }
                    }
                } else {
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    private fun getValidCode(account: String) {
        // A successful reply is otherwise ignored; only failures surface as toasts.
        HttpRequest.send(HttpManager.request().getValidCode(account),object : BaseObservableSubscriber<ResultBean<ObjBean<String>>>(this) {
            override fun onSuccess(t: ResultBean<ObjBean<String>>) {
                // The code reaches the phone by SMS; the user types it in.
                if (!t.isSuccess) {
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    override fun initData() {
    }

    override fun onDestroy() {
        // Cancelling stops further ticks from writing to the button after the activity is
        // destroyed.
        timeCount.cancel()
        super.onDestroy()
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            binding?.btnSendCode?.isEnabled = false
            // With 42500 ms left, 42500 / 1000 = 42, so the label reads "42s".
            binding?.btnSendCode?.text = "%ds".format(millisUntilFinished / 1000)
        }

        override fun onFinish() {//计时结束调用
            binding?.btnSendCode?.isEnabled = true
            binding?.btnSendCode?.text = "获取验证码"
        }
    }
}
