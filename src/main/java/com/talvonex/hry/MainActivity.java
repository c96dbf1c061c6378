/*
 * The launch screen sets its layout, then places CommunityServiceMainFragment in fl_main and hands
 * it the starting intent's extras.
 */
package com.talvonex.hry;

import android.app.Fragment;
import android.os.Bundle;

import com.talvonex.hry.dao.BaseActivity;
import com.talvonex.hry.ui.community2.CommunityServiceMainFragment;

public class MainActivity extends BaseActivity {

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Fragment fragment = new CommunityServiceMainFragment();
        // An empty Bundle is passed when the intent has no extras, because the fragment reads
        // getArguments() without a null check.
        fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
        getFragmentManager().beginTransaction().replace(R.id.fl_main, fragment).commit();
    }
}
