package com.tuyasmart.stencil.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * Stand-in for the maker's permission helper: true when granted, else tells why and asks for it.
 */
public class CheckPermissionUtils {

    public static boolean checkPermission(Activity activity, String permission, int requestCode, String tip) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
        activity.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }
}
