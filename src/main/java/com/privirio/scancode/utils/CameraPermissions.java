/*
 * Checks through EasyPermissions whether the CAMERA permission is already granted; it never
 * requests the permission.
 */
package com.privirio.scancode.utils;

import android.Manifest;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

public class CameraPermissions {
    public static boolean hasCameraPermission(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA);
    }
}
