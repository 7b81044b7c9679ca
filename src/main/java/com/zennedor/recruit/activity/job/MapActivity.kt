/*
 * Shows one place on an AMap map view, with a name, an address and a navigation link, all taken
 * from the launching intent's extras. The activity forwards its lifecycle callbacks to the map
 * view and reads the extras in initData. The map is set up only once location permission is held
 * or granted. The marker and camera move wait for the map-loaded callback.
 */
package com.zennedor.recruit.activity.job

import android.os.Bundle

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.BaseActivity
import com.zennedor.recruit.databinding.ActivityMapBinding
import com.zennedor.recruit.utils.MapUtils

class MapActivity : BaseActivity<ActivityMapBinding>({ ActivityMapBinding.inflate(it) }) {


    private var aMap: AMap? = null
    // lat and lon stay 0.0 when the extras are absent, because Bundle.getDouble returns 0.0 for a
    // missing key, so the marker then lands at 0,0.
    private var lat = 0.0
    private var lon= 0.0
    private var address= ""

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.mapView?.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding?.mapView?.onPause()
    }

    override fun initView() {
        // Hands the saved state to the map view, so it can restore what onSaveInstanceState stored
        // there.
        binding?.mapView?.onCreate(instanceState)

    }

    override fun initData() {
        val name= intent.extras?.getString("name")?:""
        address= intent.extras?.getString("address")?:""
        lat= intent.extras?.getDouble("lat")?:0.0
        lon= intent.extras?.getDouble("lon")?:0.0

        binding?.tvName?.text=name
        binding?.tvInfo?.text="%s".format(address)

        // Without the permission, initMap runs only from onGranted. onDenied does nothing, so the
        // map is left unconfigured and no marker appears.
        if (!permissions.dispatcher.PermissionUtils.hasSelfPermissions(this, *PermissionUtils.getLocationPermission())) {
            PermissionUtils.requestPermission(object: com.blankj.utilcode.util.PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: List<String>) {
                    permissionsGranted.forEach {
                        LogUtils.e("====成功的==="+it)
                    }
                    initMap()
                }
                override fun onDenied(
                    permissionsDeniedForever: List<String>,
                    permissionsDenied: List<String>
                ) {
                }
            }, *PermissionUtils.getLocationPermission())
        }else{
            initMap()
        }

        binding?.titleBaseId?.toBack(this)

        // The navigation row passes the coordinates and address read in initData to
        // MapUtils.openGaoDeNavi.
        binding?.linNav?.setOnClickListener {
            MapUtils.openGaoDeNavi(this,lat,lon,address)
        }

    }



    override fun onDestroy() {
        // The map goes first: super.onDestroy() clears the binding.
        binding?.mapView?.onDestroy()
        super.onDestroy()
    }

    fun initMap() {
        aMap = binding?.mapView?.map
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(14f))
        val uiSettings = aMap?.uiSettings


        //设置地图上定位的图标
        val myLocationStyle = MyLocationStyle()

        //隐藏缩放按钮
        uiSettings?.isZoomControlsEnabled = false

        //设置是否显示当前位置
        aMap?.isMyLocationEnabled = false
        //设置定位蓝点的Style
        aMap?.setMyLocationStyle(myLocationStyle)
        // moveMap waits for the map to finish loading, so the marker and camera move apply to a
        // ready map.
        aMap?.addOnMapLoadedListener {
            LogUtils.e("=====地图加载完成")
            moveMap()
        }
    }

    /**
     * 添加标记并将地图移动到目标位置
     */
    private fun moveMap() {
        val markerOptions = MarkerOptions()
        markerOptions.position(LatLng(lat, lon))
        markerOptions.draggable(false)
        markerOptions.isFlat = true
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(ImageUtils.getBitmap(R.mipmap.icon_dizhi_2)))

        aMap?.addMarker(markerOptions)
        // changeLatLng only recenters, keeping the zoom level of 14 set in initMap.
        aMap?.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(lat, lon)))
    }
}
