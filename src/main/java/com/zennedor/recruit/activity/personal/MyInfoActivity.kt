/*
 * Profile editing screen. It shows the signed-in user's avatar, nickname, sex and masked phone
 * number, and lets the user pick a new avatar and a sex. On submit the fields go into paramMap. If
 * a new avatar was picked, it is first uploaded to OSS and its URL is added to the map before
 * save() sends everything to the server; otherwise save() runs at once. A separate log-off path
 * clears local data and returns to the login screen.
 */
package com.zennedor.recruit.activity.personal

import android.text.TextUtils
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.callback.OssCallbackListener
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.http.IHttpUrl
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ImageSelector
import com.zennedor.baselib.utils.OssUtils
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.baselib.utils.RegexUtils
import com.zennedor.baselib.utils.SelectUtils
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.recruit.MyApp
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.BaseActivity
import com.zennedor.recruit.activity.LoginActivity
import com.zennedor.recruit.databinding.ActivityMyInfoBinding
import com.zennedor.recruit.http.HttpManager
import com.zennedor.recruit.utils.AppUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MyInfoActivity : BaseActivity<ActivityMyInfoBinding>({ ActivityMyInfoBinding.inflate(it) }) ,
    IClickListener {

    // Order matters for the mapping back to codes: in btnSure the first entry becomes "1" and the
    // second "0", matching initData, where sex 1 shows the first entry and 0 the second.
    private val sexList = arrayListOf<String>("男","女")
    // Local compressed path of the newly picked image. While it is empty, submit skips the upload
    // and calls save() directly.
    private var headUrl = ""

    // The same map is reused for every submit in this activity. Keys set by an earlier attempt
    // stay in it for later ones.
    val paramMap = hashMapOf<String,String>()

    // Runs OSS setup here so the info is requested before any avatar upload can start.
    override fun initView() {
        //获取oss信息
        AppUtils.initOssInfo()
    }

    override fun initData() {

        // If no user is loaded, the fields stay blank and only the click listeners are set up.
        MyApp.userBean?.let {user->
            ImageLoader.showImage(this,user.headImg,R.mipmap.icon_mrtx_2,binding?.imgHead)
            binding?.editNickname?.setText(user.nickname)
            // Any sex value other than 0 or 1 shows empty text, which later makes submit leave the
            // sex key out.
            when(user.sex){
                0->{
                    binding?.tvSex?.text = "女"
                }
                1->{
                    binding?.tvSex?.text = "男"
                }else->{
                binding?.tvSex?.text = ""
            }
            }
            // The account is passed through RegexUtils.regexPhone before display, not shown raw.
            binding?.tvTel?.text = RegexUtils.regexPhone(user.account)
        }


        binding?.titleBaseId?.toBack(this)
        binding?.imgHead?.setOnClickListener(this)
        binding?.btnSure?.setOnClickListener(this)
        binding?.tvSex?.setOnClickListener(this)
        binding?.btnLogoff?.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.imgHead -> {
                // Without camera permission a tap only requests it and returns, so the user must
                // tap again once it is granted.
                if (!PermissionUtils.isPermission(this, *PermissionUtils.cameraPermission)) {
                    PermissionUtils.requestPermission(*PermissionUtils.cameraPermission)
                    return
                }
                ImageSelector.selectSingle(this, object :
                    OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        result?.let {
                            if (it.isNotEmpty()) {
                                // Only the first result is used, and its compressed path is taken.
                                // An empty or null result leaves any earlier choice unchanged.
                                headUrl = it[0].compressPath
                                ImageLoader.showHeadImage(this@MyInfoActivity,headUrl,binding?.imgHead)
                            }
                        }
                    }

                    override fun onCancel() {

                    }
                })
            }
            R.id.btnSure -> {
                var nickname = binding?.editNickname?.text?.toString()?.trim()?:""
                // A blank nickname adds no key, so the server is not asked to clear it.
                if (!TextUtils.isEmpty(nickname)){
                    paramMap["nickname"] = nickname
                }

                var sex = binding?.tvSex?.text?.toString()?.trim()?:""
                if (!TextUtils.isEmpty(sex)){
                    // Text that matches neither entry of sexList adds nothing to the map.
                    when(sex){
                        "男"->{
                            paramMap["sex"] = "1"
                        }
                        "女"->{
                            paramMap["sex"] = "0"
                        }
                    }
                }

                LogUtils.e("====头像路径===$headUrl")
                // Stops only when all three are empty. For example, with sex showing the first
                // entry but no nickname and no avatar, it still proceeds and sends sex "1".
                if (TextUtils.isEmpty(headUrl) && TextUtils.isEmpty(nickname) && TextUtils.isEmpty(sex)){
                    ToastUtils.showShort("请先填写信息")
                    return
                }
                //有头像才上传
                if (!TextUtils.isEmpty(headUrl)){
                    uploadFile(headUrl)
                }else{
                    save()
                }
            }
            R.id.tvSex->{
                SelectUtils.showSingle(this, sexList, object : OnCallback<String?> {
                    override fun callback(t: String?) {
                       binding?.tvSex?.text = t
                    }
                })
            }
            R.id.btnLogoff->{
                CustomDialog.showAlert(this,"是否注销？", 2,object :OnCallback<Int?>{
                    override fun callback(t: Int?) {
                        // Only the confirm result (1) logs off. The push alias is removed and local
                        // data cleared before the logout event is posted, so the tabs reload as
                        // logged out; then the login screen opens.
                        if (t == 1){
                            //退出登录
                            JPushInterface.deleteAlias(this@MyInfoActivity,1)
                            //清除所有缓存
                            SharePreUser.clearAll()
                            EventBus.getDefault().post("action_logout_city")
                            ActivityManager.startActivity(this@MyInfoActivity,LoginActivity::class.java)
                            finish()
                        }
                    }

                })
            }
        }
    }

    //上传头像
    private fun uploadFile(filePath:String) {
        // The loading dialog opened here is dismissed in both the success and the failure
        // callback.
        showLoading()
        OssUtils.get().uploadFile(filePath,object :
            OssCallbackListener<PutObjectRequest, PutObjectResult> {
            override fun onProgress(progress: Int?) {
            }

            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // Dismissing the dialog and calling save() are moved onto the main dispatcher,
                // since both touch the activity's UI.
                GlobalScope.launch(Dispatchers.Main) {
                    dismissDialog()
                    //获取上传后的文件url
                    paramMap["headImg"] = IHttpUrl.IMAGE_URL+request?.objectKey
                    save()
                }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // On a failed upload save() is not called, so none of the collected fields are
                // sent.
                dismissDialog()
                ToastUtils.showShort("上传失败")
            }

        })
    }

    // Sends the whole paramMap through saveUserInfo. A success flag shows a toast and closes the
    // screen; a refused request or a transport failure shows the message and keeps the screen open
    // for another try.
    fun save(){
        HttpRequest.send(HttpManager.request().saveUserInfo(paramMap),object :
            BaseObservableSubscriber<ResultBean<String>>(this){
            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }

            override fun onSuccess(t: ResultBean<String>) {
                if (t.isSuccess){
                    ToastUtils.showShort("提交成功")
                    finish()
                }else{
                    ToastUtils.showShort(t.msg)
                }
            }


        })
    }

}
