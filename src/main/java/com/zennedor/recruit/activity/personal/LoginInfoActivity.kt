/*
 * Collects a new user's avatar, nickname and sex, uploads the avatar to OSS, then saves the
 * profile to the server. The click handler checks that an image was picked and a nickname entered,
 * puts the nickname into the shared paramMap and starts the upload. When the upload succeeds, the
 * avatar URL is added and save() posts paramMap. A successful save closes both this screen and the
 * login screen. initView calls AppUtils.initOssInfo before any click can trigger an upload.
 */
package com.zennedor.recruit.activity.personal

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OssCallbackListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.http.IHttpUrl
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ImageSelector
import com.zennedor.baselib.utils.OssUtils
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.BaseActivity
import com.zennedor.recruit.activity.LoginActivity
import com.zennedor.recruit.databinding.ActivityLoginInfoBinding
import com.zennedor.recruit.http.HttpManager
import com.zennedor.recruit.utils.AppUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import android.text.TextUtils
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoginInfoActivity : BaseActivity<ActivityLoginInfoBinding>(ActivityLoginInfoBinding::inflate),
    IClickListener {

    /**
     * Local compressed path of the picked image. Empty means nothing has been picked, which blocks
     * the complete button.
     */
    private var headUrl = ""
    /**
     * Posts paramMap through saveUserInfo and is reached only from a successful upload. On success
     * it finishes the stored LoginActivity instance, if there is one, and then this activity. A
     * rejected result or a failed request only shows the message.
     */
    fun save() {
        HttpRequest.send(HttpManager.request().saveUserInfo(paramMap),
            object : BaseObservableSubscriber<ResultBean<String>>(this) {
                override fun onSuccess(t: ResultBean<String>) {
                    if (t.isSuccess) {
                        ToastUtils.showShort("提交成功")
                        LoginActivity.instance?.finish()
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

    override fun initView() {

        AppUtils.initOssInfo()
    }

     /**
      * Request body shared by several paths: sex comes from the radio group, nickname from the
      * complete button and headImg from the upload callback.
      */
     val paramMap = java.util.HashMap<String, String>()


    override fun initData() {
        // Defaults to "1" to match rb1, so a user who never touches the group still sends a sex.
        // Choosing rb2 sends "0".
        paramMap["sex"] = "1"
        binding?.rbSex?.setOnCheckedChangeListener { radioGroup, checkedId ->
            when (checkedId) {
                R.id.rb1 -> {
                    paramMap["sex"] = "1"

                }
                R.id.rb2 -> {
                    paramMap["sex"] = "0"
                }
            }
        }

        binding?.titleBaseId?.toBack(this)

        binding?.imgHead?.setOnClickListener(this)
        binding?.btnComplete?.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {

            R.id.imgHead -> {
                // Without camera permission it requests it and returns, so the user must tap again
                // after granting.
                if (!PermissionUtils.isPermission(this, *PermissionUtils.cameraPermission)) {
                    PermissionUtils.requestPermission(*PermissionUtils.cameraPermission)
                    return
                }
                ImageSelector.selectSingle(this, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        if (result != null) {
                            if (result.isNotEmpty()) {
                                // Takes only the first item's compressPath. A null or empty result
                                // keeps the earlier selection and preview.
                                headUrl = result[0].compressPath
                                ImageLoader.showHeadImage(
                                    this@LoginInfoActivity,
                                    headUrl,
                                    binding?.imgHead
                                )
                            }
                        }
                    }

                    override fun onCancel() {}

                })
            }
            R.id.btnComplete -> {
                // Checks the avatar before the nickname. The nickname is trimmed, so input of only
                // spaces counts as empty.
                if (TextUtils.isEmpty(headUrl)) {
                    ToastUtils.showShort("请选择头像")
                    return
                }
                val nickname = binding?.editNickname?.text?.toString()?.trim() ?: ""
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showShort("请输入昵称")
                    return
                }
                paramMap["nickname"] = nickname
                uploadFile(headUrl)
            }
        }
    }


    private fun uploadFile(filePath: String) {
        // The loading dialog shown here is dismissed on both upload success and upload failure.
        showLoading()
        OssUtils.get()
            .uploadFile(filePath, object : OssCallbackListener<PutObjectRequest, PutObjectResult> {

                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // Moves to the main thread before dismissing the dialog and starting save.
                    GlobalScope.launch(Dispatchers.Main) {
                        dismissDialog()
                        // Public URL of the uploaded avatar in the OSS bucket (the app's image-URL setting)
                        // The avatar URL is added only after a successful upload, so save() never
                        // sends a local path or an empty head image.
                        paramMap["headImg"] = IHttpUrl.IMAGE_URL + request?.objectKey
                        save()
                    }
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // Nickname and sex stay in paramMap, so pressing complete again re-uploads the
                    // same file and retries.
                    dismissDialog()
                    ToastUtils.showShort("上传失败")
                }

                // Upload progress is ignored and the loading dialog shows no percentage.
                override fun onProgress(progress: Int?) {

                }

            })
    }
}
