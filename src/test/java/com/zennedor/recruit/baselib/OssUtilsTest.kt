/*
 * Uploads a file through OssUtils as the app does and reads it back from the stub's OSS endpoint
 * to compare bytes. AppUtils.initOssInfo fetches the STS values and builds the client
 * asynchronously, so each round waits for ossClient before uploading. The second round points the
 * endpoint at a port with nothing listening, drops the client and builds it again. That upload
 * must then end in onFailure with a client exception.
 */
package com.zennedor.recruit.baselib

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.zennedor.baselib.callback.OssCallbackListener
import com.zennedor.baselib.utils.OssUtils
import com.zennedor.recruit.AppTest
import com.zennedor.recruit.utils.AppUtils
import java.io.File
import java.net.ServerSocket
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class OssUtilsTest : AppTest() {

    /** Uploads as MyInfoActivity does; gives the object key on success, else the failure. */
    private fun upload(path: String): Any? {
        // Holds the object key or the exception, whichever callback arrives; upload returns once
        // it is non-null or fails when 30 seconds run out.
        var outcome: Any? = null
        OssUtils.get().uploadFile(path, object : OssCallbackListener<PutObjectRequest, PutObjectResult> {
            override fun onProgress(progress: Int?) {}

            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                outcome = request?.objectKey
            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                outcome = clientException ?: serviceException
            }
        })
        idleUntil(30000) { outcome != null }
        return outcome
    }

    @Test
    fun uploadsAFileWithTheAppsStsValues_andAFailureReachesOnFailure() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "head.jpg").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        AppUtils.initOssInfo()
        idleUntil { OssUtils.get().ossClient != null }
        // The object key is the file name under android/, and the stored copy is served under
        // /lmzp/ on the endpoint.
        assertEquals("android/head.jpg", upload(file.path))
        assertArrayEquals(file.readBytes(), URL(server.ossEndpoint() + "/lmzp/android/head.jpg").readBytes())

        val endpoint = System.getProperty("recruit.ossEndpoint")
        try {
            // The port comes from a socket opened and closed at once, so nothing listens there.
            System.setProperty("recruit.ossEndpoint", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
            OssUtils.get().ossClient = null
            AppUtils.initOssInfo()
            idleUntil { OssUtils.get().ossClient != null }
            assertNotNull(upload(file.path) as? ClientException)
        } finally {
            // Restores the property so later tests build their client for the stub again.
            System.setProperty("recruit.ossEndpoint", endpoint)
        }
    }
}
