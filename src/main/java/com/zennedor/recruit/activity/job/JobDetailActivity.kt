/*
 * Shows the detail screen for one job posting. It reads an "id" extra and sends two HTTP requests:
 * one for the job detail and one for its contact list. The detail fills the text fields, the image
 * banner, three web views and a map marker. The contacts are split into the WeChat and phone lists
 * that the contact popup shows. jobDetail, wxList and telList are filled by those network
 * callbacks and read later by the click handlers. The MapView has its lifecycle forwarded from
 * this activity, and a one-shot location fix starts only after location permission is held.
 */
package com.zennedor.recruit.activity.job

import android.os.Bundle
import android.view.View
import android.widget.TextView
import java.math.BigDecimal
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils.FullCallback
import com.blankj.utilcode.util.ScreenUtils
import com.zennedor.baselib.adapter.BanAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomCircleIndicator
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.baselib.utils.WebUtils
import com.zennedor.recruit.R
import com.zennedor.recruit.activity.BaseActivity
import com.zennedor.recruit.bean.BaseBean
import com.zennedor.recruit.bean.CustomerBean
import com.zennedor.recruit.bean.JobBean
import com.zennedor.recruit.databinding.ActivityJobDetailBinding
import com.zennedor.recruit.http.HttpManager
import com.zennedor.recruit.popup.PopupContact
import com.zennedor.recruit.popup.PopupShare
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import permissions.dispatcher.PermissionUtils.hasSelfPermissions

class JobDetailActivity : BaseActivity<ActivityJobDetailBinding>(ActivityJobDetailBinding::inflate),
    IClickListener {
    private var popupShare: PopupShare? = null
    private var popupContact: PopupContact? = null
    /**
     * Image entries parsed from companyImgs in showInfo; the banner adapter built in initBan reads
     * this list.
     */
    private val banList = arrayListOf<Any>()
    /**
     * Contacts whose type is "1"; refilled by jobContactList and handed to popupContact when
     * btnWechat is pressed.
     */
    private val wxList = arrayListOf<CustomerBean>()
    /**
     * Contacts whose type is "2"; refilled by jobContactList and handed to popupContact when
     * btnCall is pressed.
     */
    private val telList = arrayListOf<CustomerBean>()
    /**
     * Stays null until initMap runs, so every aMap?. call before that does nothing.
     */
    private var aMap: AMap? = null
    /**
     * Null until a successful detail response reaches showInfo; the click handlers fall back to ""
     * and 0.0 while it is null.
     */
    private var jobDetail: JobBean? = null

    //声明AMapLocationClient类对象
    private var aMapLocationClient: AMapLocationClient? = null

    //声明AMapLocationClientOption对象
    private var aMapLocationClientOption: AMapLocationClientOption? = null
    override fun onSaveInstanceState(outState: Bundle) {//在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        super.onSaveInstanceState(outState)
        binding?.mapView?.onSaveInstanceState(outState)
    }

    /**
     * Creates the two popups once per activity. The contact popup spans the full screen width and
     * half the screen height.
     */
    override fun initView() {
        binding?.mapView?.onCreate(instanceState)
        popupShare = PopupShare(this)
        popupContact = PopupContact(this, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight() / 2)
        popupContact?.onCallback = object : OnCallback<String> {
            override fun callback(t: String?) {
                // Reaching this branch sends the sign-up with isAlert false, so a successful
                // result shows no toast; errors still toast.
                if (t == "1") {
                    jobDetail?.let { baoMingNow(it.id ?: "", false) }
                }
            }
        }
    }

    override fun initData() {
        // The map and the location client are set up only once location permission is held, on
        // the main thread, before the detail that places the marker can arrive. If permission is
        // denied, nothing further happens.
        if (hasSelfPermissions(this, *PermissionUtils.locationPermission)) {
            // Main.immediate runs initMap at once when already on the main thread and posts it
            // otherwise, so the map is only touched on the main thread.
            GlobalScope.launch(Dispatchers.Main.immediate) {
                initMap()
            }
        } else {
            PermissionUtils.requestPermission(object : FullCallback {
                override fun onGranted(granted: MutableList<String>) {
                    for (item in granted) {
                        LogUtils.e("====成功的===$item")
                    }
                    GlobalScope.launch(Dispatchers.Main.immediate) {
                        initMap()
                    }
                }

                override fun onDenied(
                    deniedForever: MutableList<String>,
                    denied: MutableList<String>
                ) {

                }
            }, *PermissionUtils.locationPermission)
        }
        // A missing extra leaves id as "", and both requests below are still sent with that empty
        // id.
        var id = ""
        intent.extras?.let {
            it.getString("id")?.let {
                id = it
            }
        }
        // The two requests run independently and their responses may arrive in either order. The
        // contact lists stay empty until their own response comes in.
        jobDetail(id)
        jobContactList(id)
        binding?.run {
            this.titleBaseId.toBack(this@JobDetailActivity)
            btnShare.setOnClickListener(this@JobDetailActivity)
            btnCall.setOnClickListener(this@JobDetailActivity)
            btnWechat.setOnClickListener(this@JobDetailActivity)
            clEnd.setOnClickListener(this@JobDetailActivity)
            btnNow.setOnClickListener(this@JobDetailActivity)
            tvLocation.setOnClickListener(this@JobDetailActivity)
        }
    }

    /**
     * Called from showInfo after banList has been filled. The page-change and banner-click
     * listeners are empty, so the banner only cycles its images.
     */
    private fun initBan() {
        binding?.banInfo
            ?.addBannerLifecycleObserver(this)
            ?.setAdapter(BanAdapter(banList))
            ?.setIndicator(CustomCircleIndicator(this))
            ?.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
            })
            ?.setOnBannerListener(object : OnBannerListener<Any> {
                override fun OnBannerClick(data: Any, position: Int) {
                }
            })
            ?.start()
    }

    /**
     * MapView needs these lifecycle calls forwarded to keep rendering in step with the activity.
     */
    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding?.mapView?.onPause()
    }

    override fun onDestroy() {
        // The map goes first: super.onDestroy() clears the binding.
        binding?.mapView?.onDestroy()
        // Null when initMap never ran, for example when location permission was denied; the safe
        // call then does nothing.
        aMapLocationClient?.onDestroy()
        super.onDestroy()
    }

    /**
     * Registers myAmapLocation and requests one high-accuracy fix. isOnceLocation is true, so the
     * listener fires once per start. The fix is never used to move the map; it is only logged, or
     * reported through showMapError.
     */
    private fun initLocation() {
        aMapLocationClient = AMapLocationClient(this)
        //设置定位回调监听
        aMapLocationClient?.setLocationListener(myAmapLocation)
        //初始化AMapLocationClientOption对象
        aMapLocationClientOption = AMapLocationClientOption()
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        aMapLocationClientOption?.locationMode =
            AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置为true表示单次定位
        aMapLocationClientOption?.isOnceLocation = true
        //设置定位参数
        aMapLocationClient?.setLocationOption(aMapLocationClientOption)
        //启动定位
        aMapLocationClient?.startLocation()
    }

    /**
     * 地图初始化
     */
    fun initMap() {
        // Zoom 14 is set here, and moveMap later changes only the camera centre, so the marker is
        // shown at this zoom.
        aMap = binding?.mapView?.map
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(14f))//设置地图默认的比例
        val settings = aMap?.uiSettings
        val myLocationStyle = MyLocationStyle()
        settings?.zoomControlsEnabled = false// 是否显示缩放按钮
        // The map's own locating stays off; the separate AMapLocationClient started in
        // initLocation does the locating instead.
        aMap?.isMyLocationEnabled = false//  是否可触发定位
        aMap?.setMyLocationStyle(myLocationStyle)//将定位的小蓝点信息设置到地图上。
        aMap?.setOnMapLoadedListener(AMap.OnMapLoadedListener {
            LogUtils.e("地图加载完成")
        })
        //初始化定位并开启定位
        initLocation()
    }

    /**
     * Inflates view_map_marker, puts the company name in it and converts it to a bitmap for the
     * marker icon. The marker goes at companyLat/companyLon, falling back to 0.0, 0.0 when either
     * is missing. If aMap is still null because initMap has not run, no marker is added and the
     * camera does not move.
     */
    private fun moveMap() {
        val markerOptions = MarkerOptions()
        val view = View.inflate(this, R.layout.view_map_marker, null)
        val tvVillageName: TextView = view.findViewById(R.id.tvVillageName)
        tvVillageName.text = jobDetail?.companyName
        val latitude = jobDetail?.companyLat ?: 0.0
        val longitude = jobDetail?.companyLon ?: 0.0
        markerOptions.position(LatLng(latitude, longitude))
        markerOptions.draggable(false)
        //设置Marker平贴地图
        markerOptions.setFlat(true)
        val bitmap = AppUtils.convertViewToBitmap(view)
        val currentMarker: BitmapDescriptor? = BitmapDescriptorFactory.fromBitmap(bitmap)
        markerOptions.icon(currentMarker)
        //设置地图图标并显示
        aMap?.addMarker(markerOptions)
        // A marker click opens MapActivity with the same four extras that tvLocation sends.
        aMap?.setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                //处理地图标记被点击逻辑
                val bundle = Bundle()
                bundle.putString("name", jobDetail?.companyName ?: "")
                bundle.putString("address", jobDetail?.companyAddress ?: "")
                bundle.putDouble("lat", jobDetail?.companyLat ?: 0.0)
                bundle.putDouble("lon", jobDetail?.companyLon ?: 0.0)
                startActivity(MapActivity::class.java, bundle)
                // Returning true marks the click as handled by this listener.
                return true
            }
        })
        currentMarker?.recycle()
        // Centres the camera on the marker's coordinates.
        aMap?.moveCamera(
            CameraUpdateFactory.changeLatLng(
                LatLng(
                    latitude,
                    longitude
                )
            )
        )
    }


    /**
     * 声明定位回调监听器
     */
    val myAmapLocation: AMapLocationListener = object : AMapLocationListener {
        // A null location is ignored. An errorCode of 0 is treated as success and only logged; any
        // other code is logged with errorInfo and passed to showMapError.
        override fun onLocationChanged(amapLocation: AMapLocation?) {
            amapLocation?.run {
                if (errorCode == 0) {
                    LogUtils.e(toStr())
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    LogUtils.e("AmapError")
                    //定位错误
                    LogUtils.e(
                        "AmapError" + "location错误，" +
                                "ErrCode:" + errorCode
                                + ", errInfo:" + errorInfo
                    )
                    AppUtils.showMapError(
                        errorCode
                    )
                }
            }
        }
    }

    /**
     * Every action except tvLocation first passes through isAuth, so the map page can be opened
     * without that check.
     */
    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnNow -> {
                if (com.zennedor.recruit.utils.AppUtils.isAuth(this)) {
                    // The dialog result 1 sends the sign-up with isAlert true, so success shows a
                    // toast; any other result does nothing.
                    CustomDialog.showAlert(this,
                        "确定立即报名?", 2,
                        object : OnCallback<Int?> {
                            override fun callback(t: Int?) {
                                if (t == 1) {
                                    jobDetail?.let { baoMingNow(it.id ?: "", true) }
                                }
                            }
                        })
                }
            }
            R.id.btnShare -> {
                if (com.zennedor.recruit.utils.AppUtils.isAuth(this)) {
                    // Each press toggles the share popup between shown and dismissed.
                    popupShare?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        } else {
                            it.showPopupWindow()
                        }
                    }
                }
            }
            R.id.btnCall -> {
                if (com.zennedor.recruit.utils.AppUtils.isAuth(this)) {
                    popupContact?.let {
                        // Both contact buttons share one popup. Pressing either button while it is
                        // showing dismisses it rather than switching lists.
                        if (it.isShowing) {
                            it.dismiss()
                        } else {
                            // updateType is called before each show, so the popup gets the current
                            // contents of telList even if the contact response arrived late.
                            it.updateType(0, telList)
                            it.showPopupWindow()
                        }
                    }
                }
            }
            R.id.btnWechat -> {
                if (com.zennedor.recruit.utils.AppUtils.isAuth(this)) {
                    popupContact?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        } else {
                            it.updateType(1, wxList)
                            it.showPopupWindow()
                        }
                    }
                }
            }
            R.id.clEnd -> {
                if (com.zennedor.recruit.utils.AppUtils.isAuth(this)) {
                    val bundle = Bundle()
                    // jobDetail is put into the bundle even while still null, before the detail
                    // response has arrived.
                    bundle.putSerializable("data", jobDetail)
                    startActivity(SpellWorkActivity::class.java, bundle)
                }
            }
            R.id.tvLocation -> {
                val bundle = Bundle()
                bundle.putString("name", jobDetail?.companyName ?: "")
                bundle.putString("address", jobDetail?.companyAddress ?: "")
                bundle.putDouble("lat", jobDetail?.companyLat ?: 0.0)
                bundle.putDouble("lon", jobDetail?.companyLon ?: 0.0)
                startActivity(MapActivity::class.java, bundle)
            }
        }
    }

    /**
     * A successful response with isSuccess passes t.data to showInfo. A non-success response or a
     * failed request only toasts the message.
     */
    private fun jobDetail(id: String) {
        HttpRequest.send(HttpManager.request().jobDetail(id), object :
            BaseObservableSubscriber<ResultBean<JobBean>>() {
            override fun onSuccess(t: ResultBean<JobBean>) {
                if (t.isSuccess) {
                    showInfo(t.data)
                } else {
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    /**
     * isAlert only controls the success toast; a non-success response or a failed request always
     * toasts its message.
     */
    private fun baoMingNow(id: String, isAlert: Boolean) {
        HttpRequest.send(HttpManager.request().baoMingNow(id), object :
            BaseObservableSubscriber<ResultBean<String>>() {
            override fun onSuccess(t: ResultBean<String>) {
                if (t.isSuccess) {
                    if (isAlert) {
                        ToastUtils.showShort("报名成功")
                    }
                } else {
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    private fun jobContactList(id: String) {
        HttpRequest.send(HttpManager.request().jobContactList(id), object :
            BaseObservableSubscriber<ResultBean<BaseBean<CustomerBean>>>() {
            override fun onSuccess(t: ResultBean<BaseBean<CustomerBean>>) {
                if (t.isSuccess) {
                    // Both lists are cleared before refilling, so a repeated call does not
                    // duplicate entries. Types other than "1" and "2" are dropped, and a null list
                    // leaves both lists empty.
                    wxList.clear()
                    telList.clear()
                    t.data?.list?.let {
                        for (bean in it) {
                            if ("1" == bean.type) wxList.add(bean)
                            if ("2" == bean.type) telList.add(bean)
                        }
                    }
                } else {
                    // On a non-success response the lists keep whatever they held before.
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    /**
     * A null bean is ignored entirely, leaving jobDetail unset and the view empty.
     */
    private fun showInfo(jobBean: JobBean?) {
        jobBean?.let {
            jobDetail = it
            popupShare?.updateData(it)
            // companyImgs is parsed here for the banner and again below, where its first entry
            // becomes the logo image.
            banList.addAll(AppUtils.strToList(it.companyImgs))
            initBan()
            AppUtils.strToList(it.companyImgs).firstOrNull()?.let { img ->
                ImageLoader.showImage(
                    this,
                    img,
                    binding?.imgLogo
                )
            }
            binding?.run {
                tvJobName.text = it.name ?: ""
                tvAddress.text = it.companyAddress ?: ""
                // Units "1", "2" and "3" pick hour, day and month; any other value also shows
                // month. For example, unit "2" with salary 150 gives "¥150/天".
                tvPrice.text = when (jobDetail?.salaryUnit) {
                    "1" -> String.format("¥%s/小时", jobDetail?.salary)
                    "2" -> String.format("¥%s/天", jobDetail?.salary)
                    "3" -> String.format("¥%s/月", jobDetail?.salary)
                    else -> String.format("¥%s/月", jobDetail?.salary)
                }
                // upperLimit is cut to two decimals by rounding down, so 99.999 shows as
                // "最高¥99.99".
                tvSubsidy.text = String.format(
                    "最高¥%s",
                    it.upperLimit?.setScale(2, BigDecimal.ROUND_DOWN)
                )
                tvCompanyName.text = it.companyName ?: ""
                WebUtils.webViewLoad(it.description ?: "", webJob, "#666666")
                WebUtils.webViewLoad(it.recruitAsk ?: "", webCondition, "#666666")
                WebUtils.webViewLoad(it.companyBriefIntroduction ?: "", webView, "#666666")
            }

            // moveMap runs last, because it reads jobDetail, which is set at the top of this
            // block.
            moveMap()
        }
    }
}
