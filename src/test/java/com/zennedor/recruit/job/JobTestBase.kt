package com.zennedor.recruit.job

import android.Manifest
import android.content.Intent
import android.view.View
import com.zennedor.baselib.R as BaseR
import com.zennedor.recruit.AppTest
import com.zennedor.recruit.MyApp
import com.zennedor.recruit.activity.job.JobDetailActivity
import com.zennedor.recruit.http.HttpManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Steps shared by the job-area tests. */
abstract class JobTestBase : AppTest() {

    /** The device's place, which the map stand-in reads. */
    @Before
    fun placeDevice() {
        System.setProperty("amap.location", "30.5728,104.0668")
    }

    @After
    fun clearDevice() {
        System.clearProperty("amap.location")
    }

    /**
     * A logged-in user with a nickname whose real-name check (a valid ID number) was sent through
     * the app's API and approved by staff, then reloaded as the app knows it.
     */
    fun verifiedUser(phone: String, nickname: String = "用户" + phone.takeLast(4)) {
        login(phone)
        HttpManager.request().saveUserInfo(hashMapOf("nickname" to nickname)).blockingFirst()
        verify(phone, idcard(phone.takeLast(3).toInt()))
        MyApp.userBean = HttpManager.request().getUserInfo().blockingFirst().data
    }

    /** Opens a job's detail page as a job row does, with the location permission granted. */
    fun openDetail(id: String): ActivityController<JobDetailActivity> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val controller = Robolectric.buildActivity(JobDetailActivity::class.java, Intent().putExtra("id", id)).setup()
        idleUntil { controller.get().binding.tvJobName.text.isNotEmpty() }
        return controller
    }

    /** The next screen the app started. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Presses "confirm" on the latest two-button alert. */
    fun confirmAlert() {
        ShadowDialog.getLatestDialog().findViewById<View>(BaseR.id.tvComplete).performClick()
        idleUntil { true }
    }
}
