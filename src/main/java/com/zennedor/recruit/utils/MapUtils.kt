package com.zennedor.recruit.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zennedor.baselib.utils.ToastUtils

object MapUtils {

    private const val GAODE_PACKAGE = "com.autonavi.minimap"

    /**
     * Opens the Gaode (Amap) app with a driving route from the current position to lat/lon, the
     * destination named by address. Without the app installed a toast says so.
     */
    fun openGaoDeNavi(context: Context, lat: Double, lon: Double, address: String) {
        val uri = Uri.Builder()
            .scheme("amapuri")
            .authority("route")
            .path("/plan/")
            .appendQueryParameter("sourceApplication", context.packageName)
            .appendQueryParameter("dlat", lat.toString())
            .appendQueryParameter("dlon", lon.toString())
            .appendQueryParameter("dname", address)
            // dev 0: the coordinates are already GCJ-02 (Amap's own); t 0: by car
            .appendQueryParameter("dev", "0")
            .appendQueryParameter("t", "0")
            .build()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.setPackage(GAODE_PACKAGE)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort("请先安装高德地图")
        }
    }
}
