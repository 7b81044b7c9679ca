/*
 * Uploads local files or byte arrays to one fixed bucket through a shared OSS client, under object
 * keys of the form "android/<name>". initAliOss builds the client on an IO coroutine from
 * temporary STS credentials, and every upload method returns silently while ossClient is still
 * null, so that coroutine must have finished first. Single uploads report progress as a whole
 * percentage and pass completion to the caller's listener. uploadMultiFile sends a list one file
 * at a time through the recursive uploadMult, each success starting the next, and reports the
 * collected object keys once successes reach the file count.
 */
package com.zennedor.baselib.utils

import android.content.Context
import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.callback.OssCallbackListener
import com.zennedor.baselib.callback.OssMultiCallbackListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Keeps the context the client is built from and the client that all uploads share; the companion
 * hands out one lazily created instance.
 */
class OssUtils(context: Context) {

    /**
     * 图片空间名称
     */
    private val bucketName = "lmzp"


    /**
     * 获取bucket地域节点 (read when the client is built)
     */
    private val endpoint get() = System.getProperty("recruit.ossEndpoint", "oss-cn-chengdu.aliyuncs.com")


    /**
     * 上下文
     */
    private var mContext: Context


    /**
     * OSS对象
     */
    var ossClient: OSS? = null


    init {
        mContext = context
    }


    /**
     * 初始化信息
     */
    fun initAliOss(accessKeyId: String?, accessKeySecret: String?, securityToken: String?) {
        //初始化OSS信息
        GlobalScope.launch(Dispatchers.IO) {
            // The STS provider takes a temporary key pair plus a security token; ossClient is
            // assigned only when this coroutine runs, so it can still be null right after
            // initAliOss returns.
            val credentialProvider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
            // endpoint is a getter, so the system property is read here at build time, and the
            // fixed default host is used when the property is unset.
            ossClient = OSSClient(mContext, endpoint, credentialProvider)
        }
    }


    /**
     * 上传单文件
     */
    fun uploadFile(filePath: String, callback: OssCallbackListener<PutObjectRequest, PutObjectResult>) {
        // Without a client the call just returns, and the listener gets no progress, success or
        // failure.
        if (ossClient == null) {
            return
        }
        // The object key is "android/" plus whatever FileUtils.getFileName returns for the path,
        // so files that give the same name end up under the same key.
        val fileName = FileUtils.getFileName(filePath)
        // 构造上传请求
        val put = PutObjectRequest(bucketName, String.format("android/%s", fileName), filePath)

        // 配置类型
        val metadata = ObjectMetadata().apply {
            // The Base64 MD5 of the file's bytes is sent as Content-MD5, which lets the service
            // check the bytes it received.
            contentType = "application/octet-stream"

            //文件MD5值
            contentMD5 = BinaryUtil.calculateBase64Md5(filePath)
        }
        // The progress lambda below scales bytes to a whole percent, multiplying before dividing
        // on Long values: 512 of 2048 bytes gives 512*100/2048 = 25.
        put.metadata = metadata


        //上传进度
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
            callback.onProgress((currentSize * 100 / totalSize).toInt())
        }
        // asyncPutObject returns at once; the result arrives later through this wrapper, which
        // passes it to the caller's listener unchanged.
        ossClient?.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                callback.onSuccess(request, result)
            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                callback.onFailure(request, clientException, serviceException)
            }
        })
    }


    /**
     * 上传图片bytes文件
     */
    fun uploadFile(data: ByteArray?, callback: OssCallbackListener<PutObjectRequest, PutObjectResult>) {
        // As with the file overload, there is no callback when the client is missing.
        if (ossClient == null) {
            return
        }

        // 构造上传请求
        val fileName = String.format("%s.jpg", System.currentTimeMillis())
        // The key is built from the current millisecond time, so a time of 1234 gives
        // android/1234.jpg, and two calls in the same millisecond share a key.
        val put = PutObjectRequest(bucketName, String.format("android/%s", fileName), data)

        // 配置类型
        val metadata = ObjectMetadata().apply {
            // Here the MD5 is taken over the byte array itself, not over a file.
            contentType = "application/octet-stream"

            //文件MD5值
            contentMD5 = BinaryUtil.calculateBase64Md5(data)
        }
        // The caller's listener goes straight to asyncPutObject, so OssCallbackListener must be an
        // OSSCompletedCallback for this to compile.
        put.metadata = metadata
        //上传进度
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
            callback.onProgress((currentSize * 100 / totalSize).toInt())
        }

        // 回调直接交给调用方
        ossClient?.asyncPutObject(put, callback)

    }

    /**
     * 上传多个文件
     */
    fun uploadMultiFile(files: ArrayList<String>?, callback: OssMultiCallbackListener<PutObjectRequest, PutObjectResult>) {
        // Returning here also skips the empty-list toast below.
        if (ossClient == null) {
            return
        }

        //上传文件的个数
        val fileNum = files?.size ?: 0

        //完成上传个数
        val list = ArrayList<String>()


        // fileNum is read before uploadMult, which removes each entry from files as it succeeds.
        // An empty list, like none, gets the toast below.
        if (!files.isNullOrEmpty()) {
            //上传文件
            uploadMult(files, object : OssMultiCallbackListener<PutObjectRequest, PutObjectResult> {

                // Per-file progress from uploadMult is dropped; only completions are counted.
                override fun onProgress(progress: Int?) {
                }

                // A null request adds an empty key, so the count still advances.
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    //成功的添加到list中
                    list.add(request?.objectKey ?: "")
                    // When the count reaches fileNum, for example the 3rd success of 3 files,
                    // onNum(3) and then onResultData with the three keys fire once.
                    if (list.size >= fileNum) {
                        //文件数量传递
                        callback.onNum(list.size)
                        //数据回调
                        callback.onResultData(list)
                    }
                }

                // After a failure uploadMult starts no further upload, so onNum and onResultData
                // are not called for that batch.
                override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                    callback.onFailure(request, clientException, serviceException)
                }

                // uploadMult never calls these two, so they stay empty.
                override fun onResultData(data: List<String>?) {
                }

                override fun onNum(num: Int?) {
                }

            })
        } else {
            // No upload starts and the callback receives nothing; the user only sees a short
            // toast.
            com.blankj.utilcode.util.ToastUtils.showShort("至少选中一张图片")
        }
    }

    /**
     * Uploads list[0] and, on success, removes it and recurses, so files go up one at a time in
     * list order and the caller's list shrinks as they succeed. For [a, b]: a is uploaded and
     * removed, then b, then the empty list ends the chain.
     */
    private fun uploadMult(list: ArrayList<String>, callback: OssMultiCallbackListener<PutObjectRequest, PutObjectResult>) {

        if (list.isEmpty()) {
            return
        }

        val file = list[0]
        // An empty path ends the chain without any callback, so entries after it are not uploaded.
        if (TextUtils.isEmpty(file)) {
            return
        }

        val picFile = File(file)
        val fileName: String = FileUtils.getFileName(picFile.path)


        //上传图片
        // 构造上传请求
        val put = PutObjectRequest(bucketName, String.format("android/%s", fileName), picFile.path)

        // 配置类型
        val metadata = ObjectMetadata().apply {
            contentType = "application/octet-stream"

            //文件MD5值
            contentMD5 = BinaryUtil.calculateBase64Md5(picFile.path)
        }
        put.metadata = metadata


        //上传进度
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
            callback.onProgress((currentSize * 100 / totalSize).toInt())
        }
        ossClient?.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // The entry is removed only after success, so on failure the failed path stays at
                // the head of the list.
                callback.onSuccess(request, result)
                // 上传下一个文件
                list.removeAt(0)
                uploadMult(list, callback)
            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                // The chain stops here; later files are not attempted.
                callback.onFailure(request, clientException, serviceException)
            }
        })
    }


    /**
     * The instance getter creates OssUtils from BaseApp.instance on first read and returns that
     * same object afterwards.
     */
    companion object {
        private var instance: OssUtils? = null
            get() {
                if (field == null) {
                    field = OssUtils(BaseApp.instance)
                }
                return field
            }

        /**
         * Since instance is read only through get(), its first creation happens under the
         * companion's lock.
         */
        @Synchronized
        fun get(): OssUtils {
            return instance!!
        }
    }


}
