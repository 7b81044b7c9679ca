package com.zennedor.recruit

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.recruit.bean.UserBean
import com.zennedor.recruit.http.HttpManager
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * Base of the app's tests: the stub backend runs in-process on a free loopback port and the
 * app's settings point at it before MyApp starts.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("recruit.basePath", server.baseUrl())
            System.setProperty("recruit.ossEndpoint", server.ossEndpoint())
            System.setProperty("recruit.imgUrl", server.ossEndpoint() + "/lmzp/")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
        }
    }

    /** Runs the main looper until [done] holds, as the app waits for its HTTP calls. */
    fun idleUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }

    /** Signs in through the app's own API as LoginActivity does, and keeps the session. */
    fun login(phone: String): UserBean {
        val code = HttpManager.request().getValidCode(phone).blockingFirst().data!!.code
        val user = HttpManager.request().login(phone, code).blockingFirst().data!!.user!!
        SharePreUser.saveString(Constance.TOKEN.v2, user.token ?: "")
        MyApp.userBean = user
        return user
    }

    /** The texts a person sees on the activity's screen, in layout order. */
    fun screenText(activity: Activity): String {
        val out = StringBuilder()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out.append(v.text).append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out.toString()
    }
}
