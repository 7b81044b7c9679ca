/*
 * Drives the login screens under Robolectric against the test server: phone-code sign-in, the
 * refusals before and after ticking the agreement box, WeChat sign-in and phone binding, profile
 * completion for a new account, session end on 401 and 409, and logout. Each test builds real
 * activities, clicks their views, and waits with idleUntil for the asynchronous result. It then
 * checks that result in up to three places: MyApp.userBean, the token held by SharePreUser and the
 * alias in the jpush preferences. Only the phone-login test subscribes this class to EventBus, but
 * tearDown unregisters it and clears the WeChat property after every test.
 */
package com.zennedor.recruit.login

import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.http.HttpConstants
import com.zennedor.baselib.utils.OssUtils
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.recruit.AppTest
import com.zennedor.recruit.MainActivity
import com.zennedor.recruit.MyApp
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.LoginActivity
import com.zennedor.recruit.activity.WebActivity
import com.zennedor.recruit.activity.personal.BindPhoneActivity
import com.zennedor.recruit.activity.personal.LoginInfoActivity
import com.zennedor.recruit.activity.personal.MyInfoActivity
import com.zennedor.recruit.databinding.ActivityLoginBinding
import com.zennedor.recruit.fragment.PersonalFragment
import com.zennedor.recruit.http.HttpManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

class LoginTest : AppTest() {

    /**
     * A getter, not a stored value, so each access asks RuntimeEnvironment for the current
     * application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Holds the String events posted while this test is registered; a copy-on-write list lets the
     * test read it while onEvent appends.
     */
    private val events = CopyOnWriteArrayList<String>()

    /**
     * Receives every String posted on the default bus, but only after register(this), which only
     * the phone-login test calls.
     */
    @Subscribe
    fun onEvent(event: String) {
        events.add(event)
    }

    /**
     * Runs after every test, so the WeChat property set by one test cannot reach the next.
     */
    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        System.clearProperty("umeng.wechat.user")
    }

    /**
     * Read afresh on each access; after a failed login, a 401, a 409 or a logout the tests expect
     * it to read as an empty string.
     */
    private val token get() = SharePreUser.getString(Constance.TOKEN.v2)
    /**
     * Equals the user id after a phone login and reads null once logout has removed it from the
     * jpush preferences.
     */
    private val alias get() = app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null)

    /**
     * Polls Robolectric's record of started activities until one appears; nextStartedActivity
     * consumes what it returns, so each call takes one start and a second call waits for the next.
     */
    private fun awaitStart(): Intent {
        var started: Intent? = null
        idleUntil { started = shadowOf(app).nextStartedActivity; started != null }
        return started!!
    }

    /**
     * setup() runs create, start and resume, so the bound views are laid out and clickable when
     * the pair is returned.
     */
    private fun loginScreen(): Pair<LoginActivity, ActivityLoginBinding> {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        return login to login.binding
    }

    /** Types the phone, sends for a code and types the code the phone got by SMS: the app fills in none. */
    private fun fetchCode(tel: TextView, send: View, code: TextView, phone: String) {
        // Remembers the code held before sending, so the wait below ends only on a newly issued
        // code, not on one left by an earlier request for the same phone.
        val before = server.smsCode(phone)
        tel.text = phone
        send.performClick()
        idleUntil { server.smsCode(phone) != before }
        // Typed only after the wait, so the field holds the fresh code.
        code.text = server.smsCode(phone)
    }

    private fun clearSession() {
        SharePreUser.clearAll()
        MyApp.userBean = null
    }

    @Test
    fun phoneLogin_sendsCodeWithCountdown_savesSessionAndCloses() {
        // The account gets a nickname before the local session is cleared, so this screen signs in
        // an existing account with a profile and finishes, instead of opening profile completion
        // as a new account does.
        login("13800000101")
        HttpManager.request().saveUserInfo(hashMapOf("nickname" to "Ann")).blockingFirst()
        clearSession()
        // The code goes to the phone alone, never to the app.
        assertNull(HttpManager.request().getValidCode("13800000101").blockingFirst().data?.code)
        // Registered after the setup calls, so only events from the screen's own login land in
        // events.
        EventBus.getDefault().register(this)

        val (login, b) = loginScreen()
        // Ticks the agreement box; without it send, login and WeChat all refuse with the
        // agree-first toast, as the next test shows.
        b.btnCheck.performClick()
        fetchCode(b.editTel, b.btnSendCode, b.editCode, "13800000101")
        // While the countdown runs the send button is disabled and shows a number of seconds with
        // an s, such as 59s.
        assertFalse(b.btnSendCode.isEnabled)
        assertTrue(b.btnSendCode.text.matches(Regex("\\d+s")))
        b.btnLogin.performClick()

        // Finishing the screen is the sign that login is done; the user, token and alias checked
        // below must all come from the same response.
        idleUntil { login.isFinishing }
        val user = MyApp.userBean!!
        assertEquals("13800000101", user.account)
        assertEquals(user.token, token)
        assertEquals(user.id, alias)
        // The city event is posted as part of this login, so the test waits for it rather than
        // checking at once.
        idleUntil { events.contains("action_login_city") }
    }

    @Test
    fun loginRefusals_agreementPhoneCodeAndServerMessage_andAgreementLinks() {
        val (login, b) = loginScreen()
        // Before the box is ticked each of the three buttons refuses with the same toast;
        // ShadowToast.reset clears the previous toast so each check sees its own.
        for (button in listOf(b.btnSendCode, b.btnLogin, b.imgWx)) {
            ShadowToast.reset()
            button.performClick()
            assertEquals("请先阅读并同意协议", toast())
        }
        b.btnCheck.performClick()
        b.btnSendCode.performClick()
        assertEquals("请输入手机号码", toast())
        // Send with an empty field asks for a phone, a seven-digit number is refused as malformed,
        // and a valid phone with no code asks for the code; each refusal appears as a toast and
        // the screen stays open.
        b.editTel.setText("1380000")
        b.btnLogin.performClick()
        assertEquals("请输入正确的手机号码", toast())
        b.editTel.setText("13800000102")
        b.btnLogin.performClick()
        assertEquals("请输入验证码", toast())
        // A wrong code is checked by the server, whose refusal text becomes the toast; no token is
        // saved and the screen stays open.
        b.editCode.setText("000000")
        b.btnLogin.performClick()
        idleUntil { toast() == "验证码错误或已过期" }
        assertEquals("", token)
        assertFalse(login.isFinishing)

        // The agreement text carries one ClickableSpan per link; the span over the first character
        // of each label is clicked directly, and each must open WebActivity with type 3 for the
        // user agreement and 4 for the privacy policy.
        val text = b.tvAgreement.text as Spanned
        for ((label, type) in listOf("用户协议" to 3, "隐私政策" to 4)) {
            val start = text.indexOf(label)
            text.getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(b.tvAgreement)
            val web = awaitStart()
            assertEquals(WebActivity::class.java.name, web.component!!.className)
            assertEquals(type, web.getIntExtra("type", 0))
        }
    }

    @Test
    fun wechatLogin_unboundOpensBinding_boundSignsIn() {
        // The first comma field of this property is the id the binding screen receives below.
        System.setProperty("umeng.wechat.user", "wx-open-201,Wei")
        val (login, b) = loginScreen()
        b.btnCheck.performClick()
        // An openid not yet bound to any account opens BindPhoneActivity with that openid instead
        // of signing in.
        b.imgWx.performClick()
        val bind = awaitStart()
        assertEquals(BindPhoneActivity::class.java.name, bind.component!!.className)
        assertEquals("wx-open-201", bind.getStringExtra("id"))

        // Binds the openid on the server directly, with a phone login that passes it as third
        // argument; the same WeChat click then signs in, and because this account has no profile
        // yet it opens LoginInfoActivity.
        HttpManager.request().getValidCode("13800000201").blockingFirst()
        val code = server.smsCode("13800000201")
        HttpManager.request().login("13800000201", code, "wx-open-201").blockingFirst()
        b.imgWx.performClick()
        idleUntil { MyApp.userBean?.account == "13800000201" }
        assertEquals(MyApp.userBean!!.token, token)
        assertEquals(LoginInfoActivity::class.java.name, awaitStart().component!!.className)
    }

    @Test
    fun bindPhone_bindsWechatToPhone_aNewAccountCompletesItsProfile_elseLoginCloses() {
        // Account 302 gets a nickname and 301 does not, and that difference decides below whether
        // binding opens profile completion or closes the login screen.
        login("13800000302")
        HttpManager.request().saveUserInfo(hashMapOf("nickname" to "Bo")).blockingFirst()
        clearSession()
        val (login, _) = loginScreen()
        // Opens BindPhoneActivity for openId, signs in with the phone and its SMS code, and waits
        // until that screen finishes.
        fun bind(phone: String, openId: String) {
            val intent = Intent(app, BindPhoneActivity::class.java).putExtra("id", openId)
            val bind = Robolectric.buildActivity(BindPhoneActivity::class.java, intent).setup().get()
            val b = bind.binding
            fetchCode(b.editTel, b.btnSendCode, b.editCode, phone)
            b.btnLogin.performClick()
            idleUntil { bind.isFinishing }
        }
        bind("13800000301", "wx-open-301")
        assertEquals(LoginInfoActivity::class.java.name, awaitStart().component!!.className)
        assertFalse(login.isFinishing)
        assertEquals("13800000301", MyApp.userBean!!.account)
        assertEquals(MyApp.userBean!!.token, token)
        // After binding, the server resolves the openid to the phone's account.
        val wx = HttpManager.request().loginWx("wx-open-301").blockingFirst().data!!.user!!
        assertEquals("13800000301", wx.account)

        bind("13800000302", "wx-open-302")
        // For the account with a profile, the login screen left open beneath binding finishes too
        // and nothing else starts.
        assertTrue(login.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun newAccount_completesProfileWithAvatarNicknameAndSex() {
        val (login, lb) = loginScreen()
        lb.btnCheck.performClick()
        fetchCode(lb.editTel, lb.btnSendCode, lb.editCode, "13800000401")
        lb.btnLogin.performClick()
        val next = awaitStart()
        assertEquals(LoginInfoActivity::class.java.name, next.component!!.className)
        assertFalse(login.isFinishing)

        // Builds the profile screen from the intent the login screen started, extras included.
        val info = Robolectric.buildActivity(LoginInfoActivity::class.java, next).setup().get()
        val b = info.binding
        // The form checks run in order, avatar first and then nickname, each refusing with its own
        // toast.
        b.btnComplete.performClick()
        assertEquals("请选择头像", toast())
        // Granting the camera permissions first lets the avatar click go straight on to start the
        // picker.
        shadowOf(app).grantPermissions(*PermissionUtils.cameraPermission)
        b.imgHead.performClick()
        // Consumes the picker's start; its result is then delivered through the picker's static
        // listener, with a 2048-byte file given as the compressed image.
        awaitStart()
        val avatar = File(app.cacheDir, "avatar-401.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { compressPath = avatar.path }))
        b.btnComplete.performClick()
        assertEquals("请输入昵称", toast())
        b.editNickname.setText("Lin")
        // Choosing rb2 is what the server later reports as sex 0.
        b.rb2.performClick()
        // Completion uploads the avatar through the OSS client, so the click must wait until
        // OssUtils has created it.
        idleUntil { OssUtils.get().ossClient != null }
        b.btnComplete.performClick()

        idleUntil { info.isFinishing }
        assertEquals("提交成功", toast())
        assertTrue(login.isFinishing)
        val user = HttpManager.request().getUserInfo().blockingFirst().data!!
        assertEquals("Lin", user.nickname)
        assertEquals(0, user.sex)
        // The avatar URL saved with the profile must serve exactly the bytes of the chosen file.
        assertTrue(avatar.readBytes().contentEquals(URL(user.headImg).readBytes()))
    }

    @Test
    fun sessionEnd_401And409ClearUserAndOpenLoginWithNotice() {
        login("13800000501")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The same account signs in on another device, which ends this session's token.
        HttpManager.request().getValidCode("13800000501").blockingFirst()
        val code = server.smsCode("13800000501")
        HttpManager.request().login("13800000501", code).blockingFirst()
        // Opening the personal tab sends a request with the replaced token; the 401 clears
        // MyApp.userBean and the saved token, opens LoginActivity and shows the FAIL_401 message.
        main.binding.rb4.performClick()
        idleUntil { MyApp.userBean == null }
        assertEquals("", token)
        assertEquals(LoginActivity::class.java.name, awaitStart().component!!.className)
        assertEquals(HttpConstants.FAIL_401.message, toast())

        login("13800000501")
        ShadowToast.reset()
        // The 409 path is entered by this broadcast alone, and it shows the same FAIL_401 message
        // and clears the same state.
        app.sendBroadcast(Intent("action_http_409"))
        idleUntil { MyApp.userBean == null }
        assertEquals("", token)
        assertEquals(LoginActivity::class.java.name, awaitStart().component!!.className)
        assertEquals(HttpConstants.FAIL_401.message, toast())
    }

    @Test
    fun logout_fromPersonalTabAndFromMyInfo() {
        val user = login("13800000601")
        HttpManager.request().saveUserInfo(hashMapOf("nickname" to "Bo")).blockingFirst()
        // Stores the alias directly so the logout checks below can see it removed.
        app.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", user.id).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.rb4.performClick()
        // rb4 shows the fragment tagged tag4, whose view exists only after the fragment
        // transaction runs, hence the wait.
        idleUntil { main.supportFragmentManager.findFragmentByTag("tag4")?.view != null }
        val personal = main.supportFragmentManager.findFragmentByTag("tag4") as PersonalFragment
        val logout = personal.requireView().findViewById<View>(R.id.btnLogout)
        // Waits for the profile to load, so logout is tested from a filled-in screen.
        idleUntil { logout.visibility == View.VISIBLE && screenText(main).contains("Bo") }
        logout.performClick()
        // Logout asks first; clicking tvComplete in the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvComplete).performClick()

        assertEquals(LoginActivity::class.java.name, awaitStart().component!!.className)
        assertEquals("", token)
        assertNull(alias)
        // The fragment returns to its logged-out state: login button shown, logout hidden,
        // nickname gone.
        idleUntil { personal.requireView().findViewById<View>(R.id.btnLogin).visibility == View.VISIBLE }
        assertEquals(View.GONE, logout.visibility)
        assertFalse(screenText(main).contains("Bo"))
        assertNull(MyApp.userBean)

        login("13800000601")
        val info = Robolectric.buildActivity(MyInfoActivity::class.java).setup().get()
        // Logoff in MyInfoActivity asks in the same dialog, clears the same state and also
        // finishes that screen.
        info.findViewById<View>(R.id.btnLogoff).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvComplete).performClick()
        assertEquals(LoginActivity::class.java.name, awaitStart().component!!.className)
        assertEquals("", token)
        assertNull(alias)
        assertTrue(info.isFinishing)
    }
}
