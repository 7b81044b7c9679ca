package com.zennedor.recruit

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.tools.DoubleUtils
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.utils.OssUtils
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.recruit.bean.UserBean
import com.zennedor.recruit.http.HttpManager
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import razerdp.basepopup.BasePopupInitializer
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

    /**
     * Android creates the manifest's providers at start, Robolectric does not: BasePopup's sets it up.
     * OssUtils keeps its client for the whole run: dropped here, the app builds one for this server.
     * The picture picker's double-tap guard is a static too: a tap in the test before must not block this one.
     */
    @Before
    fun startPopupProvider() {
        Robolectric.setupContentProvider(BasePopupInitializer::class.java)
        OssUtils.get().ossClient = null
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    /** Screens of an earlier test stay subscribed to the app-wide EventBus: each test gets a new one. */
    @After
    fun newEventBus() {
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** A resident ID number with its check character, one for each [seq]. */
    fun idcard(seq: Int): String {
        val body = "11010119900101%03d".format(seq)
        val w = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        return body + "10X98765432"[body.indices.sumOf { (body[it] - '0') * w[it] } % 11]
    }

    /** The real-name check sent through the app's API, as PersonalAuthActivity sends it; staff pass it unless [approve] is false. */
    fun verify(account: String, idcard: String, approve: Boolean = true) {
        val map = hashMapOf("fullname" to "王小明", "nation" to "汉族", "censusRegister" to "四川省成都市", "idcard" to idcard)
        assertEquals(200, HttpManager.request().userAuth(map).blockingFirst().code)
        if (approve) server.reviewAuth(account, true)
    }

    /** Runs [steps] with the device off the network: the app's requests then get only what its HTTP cache holds. */
    fun offline(steps: () -> Unit) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        try {
            steps()
        } finally {
            shadowOf(cm).setActiveNetworkInfo(network)
        }
    }

    /** Runs the main looper until [done] holds, as the app waits for its HTTP calls. */
    fun idleUntil(timeoutMs: Long = 30000, done: () -> Boolean) {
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
        HttpManager.request().getValidCode(phone).blockingFirst()
        val code = server.smsCode(phone)
        val user = HttpManager.request().login(phone, code).blockingFirst().data!!.user!!
        SharePreUser.saveString(Constance.TOKEN.v2, user.token ?: "")
        MyApp.userBean = user
        return user
    }

    /** The rows a list shows, after a layout pass. */
    fun rows(rv: RecyclerView): List<View> {
        idleUntil { true }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The visible, non-empty texts under [v], one a line. */
    fun texts(v: View): String {
        if (v.visibility != View.VISIBLE) return ""
        if (v is TextView) return if (v.text.isEmpty()) "" else v.text.toString() + "\n"
        if (v is ViewGroup) return (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
        return ""
    }

    /** The text of the last toast shown (the app's toasts carry their own text view). */
    fun toast(): String? {
        idleUntil { true }
        val t = ShadowToast.getLatestToast() ?: return null
        return t.view?.let { texts(it).trim() } ?: ShadowToast.getTextOfLatestToast()
    }

    /** Presses the latest dialog's button with id [buttonId]. */
    fun pressDialog(buttonId: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(buttonId).performClick()
        idleUntil { true }
    }

    /** The next screen the app started, checked to be [cls]. */
    fun started(cls: Class<*>): Intent {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return intent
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
