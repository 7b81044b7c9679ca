/*
 * Runs a login screen that signs a user in either with a phone number and an SMS code or through
 * AppUtils.loginThree, which yields an id for loginWx. The send-code, login and third-party
 * buttons all pass through onClickView, which first requires the agreement checkbox to be ticked.
 * Both login paths store the token, set the JPush alias to the user id, set MyApp.userBean and
 * post "action_login_city" on EventBus. They then open LoginInfoActivity when the nickname is
 * empty, and otherwise finish. TimeCount locks the send-code button for 60 seconds after each
 * request.
 */
package com.zennedor.recruit.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.RegexUtils
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.MyApp
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.personal.BindPhoneActivity
import com.zennedor.recruit.activity.personal.LoginInfoActivity
import com.zennedor.recruit.bean.ObjBean
import com.zennedor.recruit.bean.UserBean
import com.zennedor.recruit.databinding.ActivityLoginBinding
import com.zennedor.recruit.http.HttpManager
import androidx.core.content.ContextCompat
import cn.jpush.android.api.JPushInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 登录
 *
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>({ActivityLoginBinding.inflate(it)}),IClickListener{

    companion object{
        /**
         * Set in initView and cleared in onDestroy, so it holds the latest initialized screen
         * until any instance is destroyed.
         */
        var instance:LoginActivity?=null
    }
    override fun initView() {
        instance=this
        initLabel()
    }

    override fun initData() {
        binding?.titleBaseId?.toBack(this)
        // All four controls route to onClickView through IClickListener, which picks the action by
        // view id.
        binding?.btnLogin?.setOnClickListener(this)
        binding?.btnSendCode?.setOnClickListener(this)
        binding?.imgWx?.setOnClickListener(this)
        binding?.btnCheck?.setOnClickListener(this)
    }
    private fun initLabel(){
        binding?.tvAgreement?.text = "我已阅读并同意"
        // The span runs from 0 to the full length, so the padding spaces around the label are
        // clickable too.
        val userSpan = SpannableString(" 用户协议 ")
        userSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 去除点击后背景色
                binding?.tvAgreement?.highlightColor =
                    ContextCompat.getColor(this@LoginActivity, R.color.transparent)
                val bundle = Bundle()
                // The two links differ only in type (3 here, 4 for privacy) and title. The content
                // value is always empty.
                bundle.putInt("type", 3)
                bundle.putString("title", "用户协议")
                bundle.putString("content", "")
                startActivity(WebActivity::class.java,bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // super runs first, so these two settings override the default link style: no
                // underline and a fixed colour.
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#5C77FA")
            }
        }, 0, userSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.tvAgreement?.append(userSpan)
        binding?.tvAgreement?.append("和")
        val privacySpan = SpannableString(" 隐私政策 ")
        privacySpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 去除点击后背景色
                binding?.tvAgreement?.highlightColor =
                    ContextCompat.getColor(this@LoginActivity, R.color.transparent)
                val bundle = Bundle()
                bundle.putInt("type", 4)
                bundle.putString("title", "隐私政策")
                bundle.putString("content", "")
                startActivity(WebActivity::class.java,bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#5C77FA")
            }
        }, 0, privacySpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.tvAgreement?.append(privacySpan)
        // Without a movement method the TextView never sends touches to the ClickableSpans, and
        // onClick would not fire.
        binding?.tvAgreement?.movementMethod = LinkMovementMethod.getInstance()
    }
    override fun onClickView(v: View?) {
        when(v?.id){
            R.id.btnLogin->{
                // isChecked is Boolean?, so if the binding is null the value is null, the test
                // null==false fails, and login proceeds.
                val isCheck = binding?.cbStatus?.isChecked
                if(isCheck==false){
                    ToastUtils.showShort("请先阅读并同意协议")
                    return
                }
                login()
            }
            R.id.btnSendCode->{
                val isCheck = binding?.cbStatus?.isChecked
                if(isCheck==false){
                    ToastUtils.showShort("请先阅读并同意协议")
                    return
                }
                // A missing binding or empty field gives "", which the empty check rejects before
                // the format check.
                var account=binding?.editTel?.text?.toString()?.trim()?:""
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShort("请输入手机号码")
                    return
                }
                if (!RegexUtils.isPhone(account)) {
                    ToastUtils.showShort("请输入正确的手机号码")
                    return
                }
                // The countdown starts before the request is sent, so the button stays locked for
                // 60 s even if sending fails.
                timeCount.start()
                getValidCode(account)
            }
            R.id.imgWx->{
                val isCheck = binding?.cbStatus?.isChecked
                if(isCheck==false){
                    ToastUtils.showShort("请先阅读并同意协议")
                    return
                }
                // A non-empty string from the callback becomes the openId for loginWx. An empty
                // result is ignored silently.
                AppUtils.loginThree(this, 2, object :OnCallback<String>{
                    override fun callback(t: String) {
                        if(!TextUtils.isEmpty(t)){
                            loginWx(t)
                        }
                    }

                })
            }
            R.id.btnCheck->{
                // A null state is treated as unchecked, so the first tap in that case sets the box
                // to true.
                binding?.cbStatus?.isChecked=!(binding?.cbStatus?.isChecked?:false)
            }
        }
    }
    // Validates in order: empty phone, then phone format, then empty code. The first failure shows
    // a toast and returns without any request.
    private fun login(){
        var account=binding?.editTel?.text?.toString()?.trim()?:""
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort("请输入手机号码")
            return
        }
        if (!RegexUtils.isPhone(account)) {
            ToastUtils.showShort("请输入正确的手机号码")
            return
        }
        var code=binding?.editCode?.text?.toString()?.trim()?:""
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码")
            return
        }
        login(account,code)
    }
    // Sends the phone and code to the login endpoint. The subscriber is built with this activity
    // and reports through onSuccess or onFailed.
    private fun login(account:String,code:String){
        HttpRequest.send(HttpManager.request().login(account,code),object : BaseObservableSubscriber<ResultBean<ObjBean<UserBean>>>(this){
            override fun onSuccess(response: ResultBean<ObjBean<UserBean>>) {
               // When isSuccess is true but data or user is null, nothing happens and the screen
               // stays open with no message.
               if(response.isSuccess){
                   var obj=response.data
                   if(obj!=null){
                       val userMsg = obj.user
                       if(userMsg!=null){
                           // A null token is stored as "", so the saved key always gets a value.
                           SharePreUser.saveString(Constance.TOKEN.v2,userMsg.token?:"")
                           JPushInterface.setAlias(this@LoginActivity,1,userMsg.id?:"")
                           MyApp.userBean = userMsg
                           GlobalScope.launch(Dispatchers.IO){
                               // The launch runs in GlobalScope, not the activity's lifecycle, so
                               // the event is posted about 100 ms later even after finish.
                               delay(100)
                               EventBus.getDefault().post("action_login_city")
                           }
                           // A new account completes its profile first; that screen closes this one.
                           if (TextUtils.isEmpty(userMsg.nickname)) startActivity(LoginInfoActivity::class.java) else finish()
                       }
                   }

               }else{
                   ToastUtils.showShort(response.msg)
               }
            }

            override fun onFailed(message: String?) {
                ToastUtils.showShort(message)
            }

        })
    }
    private fun loginWx(openId:String){
        HttpRequest.send(HttpManager.request().loginWx(openId),object : BaseObservableSubscriber<ResultBean<ObjBean<UserBean>>>(this){
            override fun onSuccess(response: ResultBean<ObjBean<UserBean>>) {
                if(response.isSuccess){
                    var obj=response.data
                    if(obj!=null){
                        val userMsg = obj.user
                        if(userMsg!=null){
                            // A user with an empty account is not logged in locally. No token is
                            // saved, and the openId goes to BindPhoneActivity under "id".
                            if(!TextUtils.isEmpty(userMsg.account)) {
                                // These steps have the same effects as the phone path, only in a
                                // different order.
                                JPushInterface.setAlias(this@LoginActivity,1,userMsg.id?:"")
                                MyApp.userBean = userMsg
                                SharePreUser.saveString(Constance.TOKEN.v2,userMsg.token?:"")
                                GlobalScope.launch(Dispatchers.IO){
                                    delay(100)
                                    EventBus.getDefault().post("action_login_city")
                                }
                                if (TextUtils.isEmpty(userMsg.nickname)) startActivity(LoginInfoActivity::class.java) else finish()
                            }else{
                                val bundle = Bundle()
                                bundle.putString("id", openId)
                                startActivity(BindPhoneActivity::class.java,bundle)
                            }
                        }
                    }

                }else{
                    ToastUtils.showShort(response.msg)
                }
            }

            override fun onFailed(message: String?) {
                ToastUtils.showShort(message)
            }

        })
    }

    private fun getValidCode(phone:String){
        HttpRequest.send(HttpManager.request().getValidCode(phone),object : BaseObservableSubscriber<ResultBean<ObjBean<String>>>(this){
            // Success needs no action here. Only a failed isSuccess or a transport failure
            // produces a toast.
            override fun onSuccess(response: ResultBean<ObjBean<String>>) {
                // The code reaches the phone by SMS; the user types it in.
                if(!response.isSuccess){
                    ToastUtils.showShort(response.msg)
                }
            }

            override fun onFailed(message: String?) {
                ToastUtils.showShort(message)
            }

        })
    }
    // 60000 ms total with a tick every 1000 ms, so the button text steps down about once per
    // second.
    private val timeCount = TimeCount(60000, 1000)
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // Re-enables the button and restores its label once the 60 s have run out.
            binding?.btnSendCode?.isEnabled = true
            binding?.btnSendCode?.text = "获取验证码"
        }

        override fun onTick(millisUntilFinished: Long) {
            binding?.btnSendCode?.isEnabled = false
            // Integer division floors the value: 59400 ms remaining gives 59, shown as "59s".
            binding?.btnSendCode?.text=String.format("%ds",millisUntilFinished/1000)
        }
    }

    override fun onDestroy() {
        // Cancelling before super stops any pending tick from writing to the button's views after
        // teardown.
        timeCount.cancel()
        super.onDestroy()
        instance=null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result, with its arguments unchanged, to onCallBack.
        onCallBack(requestCode, resultCode, data)
    }
}
