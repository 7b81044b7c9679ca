/*
 * Checks that the company place of job j8 reaches both the map on the detail page and MapActivity,
 * and that the navigation button hands it to the Gaode app by URI. The detail page's location row
 * starts MapActivity, and that same intent is used to build it. Destroying each activity must
 * clear its map's markers.
 */
package com.zennedor.recruit.job

import android.content.Intent
import com.amap.api.maps.model.LatLng
import com.zennedor.recruit.activity.job.MapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class MapTest : JobTestBase() {

    @Test
    fun companyPlaceShowsOnTheDetailMapAndInMapActivity_navigationHandsItToGaode() {
        val detail = openDetail("j8")
        val detailMap = detail.get().binding.mapView.map
        idleUntil { detailMap.mapScreenMarkers.isNotEmpty() }
        assertPlace(detailMap.mapScreenMarkers.single().position)
        assertPlace(detailMap.cameraPosition.target)

        detail.get().binding.tvLocation.performClick()
        val open = nextStarted()!!
        assertEquals(MapActivity::class.java.name, open.component!!.className)
        // Destroying the page removes the marker it placed.
        detail.pause().stop().destroy()
        assertTrue(detailMap.mapScreenMarkers.isEmpty())

        val mapScreen = Robolectric.buildActivity(MapActivity::class.java, Intent(open)).setup()
        val m = mapScreen.get().binding
        assertEquals("重庆渝川汽车配件有限公司", m.tvName.text.toString())
        assertEquals("重庆市两江新区金渝大道66号", m.tvInfo.text.toString())
        idleUntil { m.mapView.map.mapScreenMarkers.isNotEmpty() }
        assertPlace(m.mapView.map.mapScreenMarkers.single().position)
        assertPlace(m.mapView.map.cameraPosition.target)
        // MapActivity centres the camera on the place at zoom 14.
        assertEquals(14f, m.mapView.map.cameraPosition.zoom)

        m.linNav.performClick()
        val nav = nextStarted()!!
        // The intent targets the Gaode package with an amapuri URI whose dlat, dlon and dname
        // carry the destination.
        assertEquals("com.autonavi.minimap", nav.`package`)
        assertEquals("amapuri", nav.data!!.scheme)
        assertEquals("29.6472", nav.data!!.getQueryParameter("dlat"))
        assertEquals("106.5601", nav.data!!.getQueryParameter("dlon"))
        assertEquals("重庆市两江新区金渝大道66号", nav.data!!.getQueryParameter("dname"))
        val map = m.mapView.map
        mapScreen.pause().stop().destroy()
        assertTrue(map.mapScreenMarkers.isEmpty())
    }

    /**
     * Exact double comparison; the message prints the actual LatLng on failure.
     */
    private fun assertPlace(at: LatLng) = assertTrue("$at", at.latitude == 29.6472 && at.longitude == 106.5601)
}
