/*
 * Implements the permission library's full callback with both the granted and the denied handlers
 * left empty.
 */
package com.zennedor.baselib.utils

import com.blankj.utilcode.util.PermissionUtils

class RequestPermissionCallback : PermissionUtils.FullCallback {
    override fun onGranted(permissionsGranted: MutableList<String>) {
        //都被允许了
    }

    override fun onDenied(permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {
    }
}
