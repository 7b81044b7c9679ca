package com.zennedor.recruit.service

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.zennedor.baselib.http.HttpConstants
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.recruit.MyApp
import com.zennedor.recruit.activity.LoginActivity
import org.greenrobot.eventbus.EventBus

/**
 * Ends the session when the server answers 401 (signed in elsewhere or expired) or 409: the local
 * user data goes, the screens are told, and the login screen opens. Registered by MainActivity.
 */
class MyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            "action_http_401", "action_http_409" -> {
                // Cleared before the event goes out, so listeners already see a logged-out user.
                SharePreUser.clearAll()
                MyApp.userBean = null
                JPushInterface.deleteAlias(context, 1)
                EventBus.getDefault().post("action_logout_city")
                ToastUtils.showShort(HttpConstants.FAIL_401.message)
                // Several requests can fail together, and a listener above may have opened the
                // login screen already: single-top keeps it to one login screen.
                val login = Intent(context, LoginActivity::class.java)
                login.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                if (context !is Activity) login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(login)
            }
        }
    }
}
