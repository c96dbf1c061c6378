/*
 * On creation, shows the "address" argument and then posts to the community setting path. When
 * NetResult accepts the answer, the raw response is kept, and a new CommunityFragment is placed in
 * fl_community with the original arguments plus that response as "data". A failed request leaves
 * the child area as it was, apart from the toast NetResult shows.
 */
package com.talvonex.hry.ui.community2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.talvonex.hry.R;
import com.talvonex.hry.dao.BaseFragment;
import com.talvonex.hry.network.NetAccess;
import com.talvonex.hry.network.NetResult;
import com.talvonex.hry.network.Urls;

import java.util.HashMap;

// The community screen: the address, and the community list below it.
public class CommunityServiceMainFragment extends BaseFragment implements NetAccess.NetAccessListener {
    /**
     * The last accepted setting response, as raw text; it is null until the first success.
     */
    private String mSetting;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community_main, container, false);
    }

    @Override
    public void initData() {
        // getArguments() must not be null here; MainActivity always supplies a Bundle.
        mQuery.text(R.id.tv_address, getArguments().getString("address", ""));
        mQuery.request().setFlag("setting").setParams2(new HashMap<String, String>()).byPost(Urls.COMMUNITY_SETTING, this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onAccessComplete(boolean isSuccess, String result, VolleyError error, String flag) {
        // Only one request is sent from here, so the flag is not checked.
        if (NetResult.isSuccess(getActivity(), isSuccess, result, error)) {
            mSetting = result;
            setFirstItem();
        }
    }

    // Brings the first page back afresh, so the list loads again.
    public void setFirstItem() {
        // Copying keeps this fragment's own Bundle unchanged. E.g. "address" still reaches the
        // child, while "data" is added only to the copy.
        Bundle arguments = new Bundle(getArguments());
        arguments.putString("data", mSetting);
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(arguments);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_community, fragment).commit();
    }
}
