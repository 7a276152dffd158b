/*
 * Checks runtime permissions and requests storage or camera access only when the key permission is
 * not yet granted. The answer comes back to the activity's onRequestPermissionsResult with request
 * code 1 for storage or 2 for camera. The public PUSH and CAMERA arrays are exposed so other code
 * can request those permission sets itself.
 */
package com.weldano.sunmobile.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * description: 运行时权限
 */
public class PermissionHelper {

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_CAMERA = 2;

    /** 推送需要的权限 */
    public static final String[] PERMISSIONS_PUSH = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** 直播需要的权限 */
    public static final String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** 拍照需要的权限 */
    private static final String[] PERMISSIONS_TAKE_PHOTO = {Manifest.permission.CAMERA};

    /**
     * 没有写存储权限时请求读写存储权限
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Only WRITE is tested, but READ and WRITE are requested together, so one request covers
        // both.
        if (!checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * 没有相机权限时请求相机权限
     */
    public static void verifyCameraPermissions(Activity activity) {
        if (!checkPermission(activity, Manifest.permission.CAMERA)) {
            // Requests only CAMERA; the camera set with RECORD_AUDIO is PERMISSIONS_CAMERA, which
            // is not used here.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_TAKE_PHOTO, REQUEST_CAMERA);
        }
    }

    /**
     * 是否已有该权限
     */
    public static boolean checkPermission(Context context, String permission) {
        // True only when the result equals PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
