package com.zennedor.baselib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Permission groups the app asks for, and checks/requests through blankj's PermissionUtils.
 * Java so the arrays read both as fields and through getLocationPermission().
 */
public final class PermissionUtils {

    /** 拨打电话 */
    public static final String[] callPermission = {Manifest.permission.CALL_PHONE};

    /** 拍照与相册: media images from Android 13 on, external storage before it */
    public static final String[] cameraPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** 定位 */
    public static final String[] locationPermission = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private PermissionUtils() {
    }

    public static String[] getLocationPermission() {
        return locationPermission;
    }

    /**
     * True only when every given permission is granted.
     */
    public static boolean isPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions; the outcome is not reported.
     */
    public static void requestPermission(String... permissions) {
        requestPermission(new RequestPermissionCallback(), permissions);
    }

    public static void requestPermission(com.blankj.utilcode.util.PermissionUtils.FullCallback callback,
                                         String... permissions) {
        com.blankj.utilcode.util.PermissionUtils.permission(permissions)
                .callback(callback)
                .request();
    }
}
