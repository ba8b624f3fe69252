/*
 * Checks a set of runtime permissions and requests only the missing ones in a single call; the
 * answers come back to the activity's onRequestPermissionsResult with request code 100.
 */
package com.solnelor.yiwushop.utils.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：缺少的权限向用户申请；返回 true 表示还缺权限（已发起申请），false 表示都已授予
 */
public class PermissionsUtils {
    private static final int REQUEST_CODE = 100;
    private final Activity mActivity;

    public PermissionsUtils(Activity activity) {
        mActivity = activity;
    }

    public boolean getPermissionLocation() {
        return getPermissionList(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
    }

    public boolean getPermissionRead() {
        return getPermissionList(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    public boolean getPermissionList(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Example: if coarse location is granted and fine is not, only fine is requested and
            // the method returns true.
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return false;
        }
        // true means a request is pending, not that it will be granted.
        ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
        return true;
    }
}
