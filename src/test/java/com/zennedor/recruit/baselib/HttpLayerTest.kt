/*
 * Checks the app's HTTP layer end to end: requests go through HttpRequest.send with a
 * BaseObservableSubscriber, and what the subscriber receives lands in an Outcome the test waits
 * on. Two servers answer. The stub backend from AppTest takes the signed API calls. A per-test JDK
 * HttpServer replies with whatever status the path names. This shows how each status becomes
 * onFailed text, a broadcast or a cleared token. Broadcasts are read back from the Robolectric
 * application's record of sent intents.
 */
package com.zennedor.recruit.baselib

import android.app.Activity
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.ActivityUtils
import com.sun.net.httpserver.HttpServer
import com.zennedor.baselib.conf.KeyConf
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.http.BaseHttpManager
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.http.IHttpManager
import com.zennedor.baselib.http.IHttpService
import com.zennedor.baselib.http.IHttpUrl
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.recruit.AppTest
import com.zennedor.recruit.http.HttpManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.ReplaySubject
import java.net.InetSocketAddress
import java.net.ServerSocket
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class HttpLayerTest : AppTest() {

    /** What a subscriber received: the value, or the text handed to onFailed. */
    class Outcome<T> {
        /**
         * Set by both callbacks, so done with failed still null means the request ended without
         * any failure text.
         */
        var done = false
        var value: T? = null
        var failed: String? = null
    }

    /** Sends as the screens do (HttpRequest.send), with the loading dialog when [activity] is given. */
    private fun <T> send(observable: Observable<T>, activity: Activity? = null, wait: Boolean = true): Outcome<T> {
        val out = Outcome<T>()
        HttpRequest.send(observable, object : BaseObservableSubscriber<T>(activity) {
            override fun onSuccess(t: T) {
                out.value = t
                out.done = true
            }

            override fun onFailed(msg: String?) {
                out.failed = msg
                out.done = true
            }
        })
        if (wait) idleUntil { out.done }
        return out
    }

    /**
     * Actions of every broadcast the application has sent during this test, in order.
     */
    private fun broadcasts() = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.map { it.action }

    /** A 401 on a URL holding "/401" sends no broadcast. */
    private object Filtered : BaseHttpManager() {
        override fun level() = HttpLoggingInterceptor.Level.NONE
        override fun filterUrls() = listOf("/401")
    }

    /** Answers /<code> with that status, any other path with 200; the body does not fit ResultBean; keeps the last request's headers. */
    private lateinit var status: HttpServer
    private var lastHeaders: Map<String, String> = emptyMap()
    private val statusUrl get() = "http://127.0.0.1:${status.address.port}/"

    @Before
    fun startStatusServer() {
        // Port 0 takes a free port. Header names are lowercased so lookups like "token" match
        // whatever case the client sent.
        status = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        status.createContext("/") { ex ->
            lastHeaders = ex.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() }
            // Dropping the leading slash turns /409 into 409. A non-numeric path such as
            // commonsApi/checkUpdate falls back to 200.
            val path = ex.requestURI.path.substring(1)
            val body = "{\"update\":\"No\",\"code\":\"none\"}".toByteArray()
            ex.sendResponseHeaders(path.toIntOrNull() ?: 200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        status.start()
    }

    @After
    fun stopStatusServer() = status.stop(0)

    @Test
    fun signedRequestsPass_wrongSecretIsRefused_and401EndsTheSessionWithABroadcast() {
        // login saves the token, so getUserInfo answers with this account.
        login("13800000301")
        assertEquals("13800000301", send(HttpManager.request().getUserInfo()).value!!.data!!.account)

        val comName = KeyConf.comName
        // KeyConf.comName is swapped for another value and the stub refuses the request with the
        // text shown. The original is put back right after for the steps that follow.
        KeyConf.comName = "other"
        assertEquals("非法请求", send(HttpManager.request().getUserInfo()).failed)
        KeyConf.comName = comName

        // A token the stub does not know gets a 401. The subscriber finishes with no failure text,
        // the saved token becomes "" and action_http_401 is broadcast.
        SharePreUser.saveString(Constance.TOKEN.v2, "stale")
        val refused = send(HttpManager.request().getUserInfo())
        assertTrue(refused.done)
        assertNull(refused.failed)
        assertEquals("", SharePreUser.getString(Constance.TOKEN.v2))
        assertTrue(broadcasts().contains("action_http_401"))
    }

    @Test
    fun headerMapIsSent_409Broadcasts_andAFiltered401OnlyClearsTheUser() {
        SharePreUser.saveString(Constance.TOKEN.v2, "t1")
        // Both the saved token and the header map passed to request() are expected among the
        // headers the status server recorded.
        send(IHttpManager.request(hashMapOf("channel" to "test")).getAppUpdateInfo(statusUrl + "200", emptyMap()))
        assertEquals("t1", lastHeaders["token"])
        assertEquals("test", lastHeaders["channel"])

        // A 409 gives the generic failure text and its own broadcast, but not the 401 one.
        assertEquals("请求失败", send(IHttpManager.request().getAppUpdateInfo(statusUrl + "409", emptyMap())).failed)
        assertTrue(broadcasts().contains("action_http_409"))
        assertFalse(broadcasts().contains("action_http_401"))

        // The URL holds /401, which Filtered lists, so the 401 still clears the token but sends no
        // broadcast.
        val filtered = send(Filtered.retrofit2(IHttpService::class.java, null).getAppUpdateInfo(statusUrl + "401", emptyMap()))
        assertTrue(filtered.done)
        assertEquals("", SharePreUser.getString(Constance.TOKEN.v2))
        assertFalse(broadcasts().contains("action_http_401"))
    }

    @Test
    fun failuresReachOnFailedWithTheirText() {
        // A socket opened on port 0 and closed at once leaves a port where nothing listens, so the
        // fourth URL cannot connect.
        val dead = ServerSocket(0).use { it.localPort }
        val texts = listOf(statusUrl + "404", statusUrl + "500", statusUrl + "502", "http://127.0.0.1:$dead/x").map {
            send(IHttpManager.request().getAppUpdateInfo(it, emptyMap())).failed
        }
        // Texts in the order of the URLs: 404, 500, 502, then the unreachable port.
        assertEquals(listOf("请检查路径", "请检查网络连接", "服务器维护中...", "请求超时，请刷新重试"), texts)
        // With BASE_URL on the status server, getOssInfo gets that server's body, which does not
        // fit ResultBean, and so the parse-failure text.
        IHttpUrl.BASE_URL = statusUrl
        assertEquals("JSON数据解析异常", send(HttpManager.request().getOssInfo()).failed)
    }

    @Test
    fun theLoadingDialogShowsWhileARequestRunsAndClosesAfter() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The dialog is checked while the request is still pending, then again once the reply has
        // arrived.
        val out = send(HttpManager.request().getOssInfo(), activity, wait = false)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        idleUntil { out.done }
        assertFalse(dialog.isShowing)

        // one left by a screen closed before its reply is not reused by the next screen
        val replies = ReplaySubject.create<String>()
        val closed = Robolectric.buildActivity(Activity::class.java).setup()
        send(replies, closed.get(), wait = false)
        closed.pause().stop().destroy()
        val next = Robolectric.buildActivity(Activity::class.java).setup().get()
        val last = send(replies, next, wait = false)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The dialog now shown must belong to the new screen, found from the dialog's context.
        assertSame(next, ActivityUtils.getActivityByContext(ShadowDialog.getLatestDialog().context))
        replies.onNext("done")
        idleUntil { last.done }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun readsUpdateInfoAndDownloadsAFile() {
        // Asking with 0.9 gets Yes and the 1.0.0 details; asking with 1.0.0 itself gets No.
        val info = send(IHttpManager.request().getAppUpdateInfo("commonsApi/checkUpdate", mapOf("version" to "0.9"))).value!!
        assertEquals(listOf("Yes", "1.0.0", "修复已知问题"), listOf(info.update, info.newVersion, info.updateLog))
        assertTrue(info.apkFileUrl!!.endsWith("/lmzp/release/app.apk"))
        assertEquals("No", send(IHttpManager.request().getAppUpdateInfo("commonsApi/checkUpdate", mapOf("version" to "1.0.0"))).value!!.update)

        // The seed picture is downloaded as a raw body and decoded. Its 240 by 160 size shows the
        // bytes arrived whole.
        val bytes = send(IHttpManager.request().downloadFile(server.ossEndpoint() + "/lmzp/seed/c1-1.png")).value!!.bytes()
        val picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(listOf(240, 160), listOf(picture.width, picture.height))
    }
}
