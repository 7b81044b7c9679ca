/*
 * Handles JPush SDK callbacks for the app. Most callbacks only write a log line, and the tag,
 * alias and mobile-number results go straight to the superclass. Opening a notification and
 * clicking a notification action button both clear the activities through ActivityManager and
 * start MainActivity with an "index" of 2 in its bundle.
 */
package com.zennedor.recruit.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.recruit.MainActivity

import org.json.JSONException
import org.json.JSONObject

/**
 * 极光推送回调
 */
class PushMessageReceiver : JPushMessageReceiver() {
    /**
     * Log tag used by every callback; all logging is at error level except the debug note for a
     * null action extra.
     */
    private val TAG = "PushMessageReceiver"
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        Log.e(TAG, "[onMessage] $customMessage")
    }

    /**
     * Navigation runs after the extras step whatever its outcome, because a JSONException from
     * parsing is caught and dropped.
     */
    override fun onNotifyMessageOpened(
        context: Context,
        message: NotificationMessage
    ) {
        Log.e(TAG, "[onNotifyMessageOpened] $message")

        //消息内容
        val extras = message.notificationExtras
        // The extras should be a JSON object whose "msg" is itself a JSON string with a "type"
        // field. Extras that are missing or malformed are skipped, and the page still opens.
        if (!TextUtils.isEmpty(extras)) {
            try {
                // For example, extras of {"msg":"{\"type\":\"1\"}"} decode to type "1". A missing
                // "msg" or "type" key makes getString throw JSONException.
                val body = JSONObject(extras)
                val msg = body.getString("msg")
                //消息内容(新)
                val json = JSONObject(msg)
                //消息类型
                val type = json.getString("type")
            } catch (e: JSONException) {
            }
        }

        //到消息页
        ActivityManager.delAllActivity()
        val bundle = Bundle()
        bundle.putInt("index", 2)
        ActivityManager.startActivity(MainActivity::class.java, bundle)
    }

    override fun onMultiActionClicked(
        context: Context,
        intent: Intent
    ) {
        Log.e(
            TAG,
            "[onMultiActionClicked] 用户点击了通知栏按钮"
        )

        // Null when the intent has no extras or lacks this key.
        val nActionExtra = intent.extras?.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")
        // Navigation comes before the action extra is checked, so the message page opens even for
        // a null or unknown extra. Any Throwable it raises is swallowed so that the logging below
        // still runs.
        try { //到消息页
            ActivityManager.delAllActivity()
            val bundle = Bundle()
            bundle.putInt("index", 2)
            ActivityManager.startActivity(MainActivity::class.java, bundle)
        } catch (e: Throwable) {
        }
        // The extra's value only selects which log line is written. A null extra gets a debug line
        // and returns early.
        if (null == nActionExtra) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null")
            return
        }
        //开发者可以根据不同的 nActionExtra 值来做不同的事件处理
        when (nActionExtra) {
            "my_extra1" -> Log.e(
                TAG,
                "[onMultiActionClicked] 用户点击通知栏按钮一"
            )
            "my_extra2" -> Log.e(
                TAG,
                "[onMultiActionClicked] 用户点击通知栏按钮二"
            )
            "my_extra3" -> Log.e(
                TAG,
                "[onMultiActionClicked] 用户点击通知栏按钮三"
            )
            else -> Log.e(
                TAG,
                "[onMultiActionClicked] 用户点击通知栏按钮未定义"
            )
        }
    }

    /**
     * The arrival of a notification is only logged; nothing is shown or opened here.
     */
    override fun onNotifyMessageArrived(
        context: Context,
        message: NotificationMessage
    ) {
        Log.e(TAG, "[onNotifyMessageArrived] $message")
    }

    override fun onNotifyMessageDismiss(
        context: Context?,
        message: NotificationMessage?
    ) {
        Log.e(TAG, "[onNotifyMessageDismiss] ${message!!}")
    }

    override fun onRegister(context: Context?, registrationId: String?) {
        Log.e(TAG, "[onRegister] ${registrationId!!}")
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
        Log.e(TAG, "[onConnected] $isConnected")
    }

    override fun onCommandResult(
        context: Context?,
        cmdMessage: CmdMessage?
    ) {
        Log.e(TAG, "[onCommandResult] ${cmdMessage!!}")
    }

    /**
     * This override and the next three hand the result to the superclass unchanged.
     */
    override fun onTagOperatorResult(
        context: Context?,
        jPushMessage: JPushMessage?
    ) {
        super.onTagOperatorResult(context, jPushMessage)
    }

    override fun onCheckTagOperatorResult(
        context: Context?,
        jPushMessage: JPushMessage?
    ) {
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onAliasOperatorResult(
        context: Context?,
        jPushMessage: JPushMessage?
    ) {
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onMobileNumberOperatorResult(
        context: Context?,
        jPushMessage: JPushMessage?
    ) {
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    /**
     * Defers to the superclass first, then logs the switch state and the source value as received.
     */
    override fun onNotificationSettingsCheck(
        context: Context?,
        isOn: Boolean,
        source: Int
    ) {
        super.onNotificationSettingsCheck(context, isOn, source)
        Log.e(
            TAG,
            "[onNotificationSettingsCheck] isOn:$isOn,source:$source"
        )
    }
}
