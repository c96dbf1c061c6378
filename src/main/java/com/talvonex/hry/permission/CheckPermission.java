package com.talvonex.hry.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvonex.hry.dao.BaseActivity;

public abstract class CheckPermission {
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private final Activity mActivity;
    private int mRequestCode;

    public CheckPermission(Activity activity) {
        mActivity = activity;
    }

    // Asks for the location permissions; the answer comes back through BaseActivity.
    public void permission(int requestCode) {
        mRequestCode = requestCode;
        if (mActivity.checkSelfPermission(LOCATION[0]) == PackageManager.PERMISSION_GRANTED
                && mActivity.checkSelfPermission(LOCATION[1]) == PackageManager.PERMISSION_GRANTED) {
            permissionSuccess();
            return;
        }
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).mCheckPermission = this;
        }
        mActivity.requestPermissions(LOCATION, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != mRequestCode) {
            return;
        }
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
