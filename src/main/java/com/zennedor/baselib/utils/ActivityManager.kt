package com.zennedor.baselib.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zennedor.baselib.BaseApp

/**
 * Keeps the open activities (added in onCreate, removed in onDestroy) so all of them can be
 * closed at once, and starts activities from any context.
 */
object ActivityManager {

    private val activityList = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity)
        }
    }

    /**
     * Only forgets the activity; it is not finished here.
     */
    fun delActivity(activity: Activity) {
        activityList.remove(activity)
    }

    /**
     * Finishes every open activity and empties the list.
     */
    fun delAllActivity() {
        val list = ArrayList(activityList)
        activityList.clear()
        for (activity in list) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }

    /**
     * Starts from the application context, so it works with no activity open (e.g. from a
     * broadcast receiver); the activity opens in a new task.
     */
    fun startActivity(clazz: Class<*>, bundle: Bundle) {
        startActivity(BaseApp.instance, clazz, bundle)
    }

    fun startActivity(context: Context, clazz: Class<*>) {
        context.startActivity(newIntent(context, clazz))
    }

    fun startActivity(context: Context, clazz: Class<*>, bundle: Bundle) {
        context.startActivity(newIntent(context, clazz).putExtras(bundle))
    }

    private fun newIntent(context: Context, clazz: Class<*>): Intent {
        val intent = Intent(context, clazz)
        // A context that is not an activity has no task to start into.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }
}
