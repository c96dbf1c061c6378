/*
 * Requests both location permissions for a BaseActivity and calls permissionSuccess or
 * negativeButton depending on the answer. BaseActivity forwards that answer through its
 * mCheckPermission field.
 */
package com.talvonex.hry.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvonex.hry.dao.BaseActivity;

public abstract class CheckPermission {
    private final Activity mActivity;
    /**
     * Kept so that answers to requests made with a different code are ignored.
     */
    private int mRequestCode;

    /**
     * The activity must be a BaseActivity, because permission() casts it to register this object.
     */
    public CheckPermission(Activity activity) {
        mActivity = activity;
    }

    // Asks for the location permissions; BaseActivity hands the answer back here.
    public void permission(int requestCode) {
        mRequestCode = requestCode;
        ((BaseActivity) mActivity).mCheckPermission = this;
        mActivity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != mRequestCode) {
            return;
        }
        // An empty result array counts as refused. Otherwise every entry must be granted: e.g.
        // fine granted but coarse denied leads to negativeButton.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionSuccess();
        } else {
            negativeButton();
        }
    }

    public abstract void permissionSuccess();

    // The user refused: nothing more is asked.
    public void negativeButton() {
    }
}
