/*
 * Fixes the start-up order for activities: createActivity, then initData, then initView, all
 * inside onCreate. Permission answers go to whichever CheckPermission last asked.
 */
package com.talvonex.hry.dao;

import android.app.Activity;
import android.os.Bundle;

import com.talvonex.hry.permission.CheckPermission;

public abstract class BaseActivity extends Activity {
    public CheckPermission mCheckPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createActivity(savedInstanceState);
        initData();
        initView();
    }

    public abstract void createActivity(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initView();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // mCheckPermission is set by CheckPermission.permission. Until that has run, results are
        // passed to the platform only and go no further.
        if (mCheckPermission != null) {
            mCheckPermission.onRequestPermissionsResult(requestCode, grantResults);
        }
    }
}
