/*
 * Lists communities near a coordinate pair and opens a member screen for the one tapped.
 * Coordinates come from the fragment arguments or, when either is missing, from a location lookup
 * that first checks location permission. Once both are known, getViewMessage posts lat, lng and
 * page to the community list endpoint. The response is routed by flag: "msg" replaces the list and
 * sets the tip views from the parent fragment's address, and "add" appends a page and reports the
 * load-more state. mPage is shared by both request kinds and is rolled back when a load-more
 * fails.
 */
package com.talvonex.hry.ui.community2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonex.hry.R;
import com.talvonex.hry.dao.BaseFragment;
import com.talvonex.hry.network.NetAccess;
import com.talvonex.hry.network.NetResult;
import com.talvonex.hry.network.Urls;
import com.talvonex.hry.permission.CheckPermission;
import com.talvonex.hry.ui.shop.LocationUtil;
import com.talvonex.hry.utils.ImageUtils;
import com.talvonex.hry.utils.T;
import com.talvonex.hry.utils.TryCatchExceptionString;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityFragment extends BaseFragment implements NetAccess.NetAccessListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    private View mView;
    private RecyclerView mRvCommunity;
    private CommunityAdapter mCommunityAdapter;
    private List<CommunityServiceBean> mCommunityList;
    /**
     * Page number sent to the server, starting at 1; raised before a load-more request and lowered
     * again if that request fails.
     */
    private int mPage = 1;
    private CheckPermission checkPermission;
    /**
     * Kept as strings for the request map; both must be non-empty before any request is sent.
     */
    private String mLatitude,mLongitude;
    /**
     * Inner "data" object of the "data" argument; every icon URL here and in the adapter is read
     * from it.
     */
    private JSONObject mJsonMessage;
    /**
     * Inflated apart from the layout so it can become the adapter's empty view after the first
     * page arrives.
     */
    private View mEmptyView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_community,null);
        mEmptyView = inflater.inflate(R.layout.empty_neighbor,null);
        return mView;
    }

    @Override
    public void initData() {
        // A granted request leads to a location lookup whose result re-enters getViewMessage.
        checkPermission = new CheckPermission(getActivity()) {
            @Override
            public void permissionSuccess() {
                LocationUtil.getDistance(mLocationListener);
            }

            @Override
            public void negativeButton() {
                super.negativeButton();
            }
        };
        // getArguments must be non-null here. Coordinates given by the caller let the first
        // request skip the location lookup.
        if (getArguments().getString("mLatitude") != null && !TextUtils.isEmpty(getArguments().getString("mLatitude"))){
            mLatitude = getArguments().getString("mLatitude");
        }
        if (getArguments().getString("mLongitude") != null && !TextUtils.isEmpty(getArguments().getString("mLongitude"))){
            mLongitude = getArguments().getString("mLongitude");
        }
        // Tips stay hidden until a first page arrives and decides which of them to show.
        setTipGone();
        getViewMessage(false);
    }

    @Override
    public void initView() {
        mEmptyView.findViewById(R.id.tv_refresh).setOnClickListener(this);
        mQuery.id(R.id.tv_tip2).clicked(this);
        try {
            if (getArguments().getString("data") != null && !TextUtils.isEmpty(getArguments().getString("data"))){
                // Keeps only the inner "data" object; a parse failure is logged and leaves
                // mJsonMessage unchanged.
                mJsonMessage = JSONObject.parseObject(getArguments().getString("data")).getJSONObject("data");
                ImageUtils.setImage(getActivity(),mJsonMessage.getString("community_basice_nothing2_img"),mEmptyView.findViewById(R.id.iv_empty));
            }
        } catch (Exception e){
            Logger.wtf(TryCatchExceptionString.getException(e));
        }
        mRvCommunity = mView.findViewById(R.id.rv_community);
        mRvCommunity.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // The adapter is built before any page arrives; setNewData later swaps in each first page.
        mCommunityAdapter = new CommunityAdapter(R.layout.item_community,mCommunityList);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mCommunityAdapter.setOnLoadMoreListener(this,mRvCommunity);
        mRvCommunity.setAdapter(mCommunityAdapter);
    }

    private void setPermissionPop() {
        // Both fine and coarse location must be granted to go straight to the lookup; otherwise
        // CheckPermission is asked with request code 103.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            LocationUtil.getDistance(mLocationListener);
        } else {
            checkPermission.permission(103);
        }
    }

    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // An error code of 0 marks a successful fix, and the new coordinates trigger a fresh
            // first-page load. A null or failed result shows a toast and finishes the host
            // activity.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0){
                mLatitude = String.valueOf(aMapLocation.getLatitude());
                mLongitude = String.valueOf(aMapLocation.getLongitude());
                getViewMessage(false);
            } else {
                T.showLongMessage(getActivity(),"定位失败，请重试！");
                getActivity().finish();
            }
        }
    };

    private void getViewMessage(boolean isLoadMore){
        // From page 3, a load-more asks for page 4 and a refresh asks for page 1.
        mPage = isLoadMore ? mPage + 1 : 1;
        Map<String,String> map = new HashMap<>();
        // Without both coordinates no request is sent; the permission and location path fetches
        // them and calls back here.
        if (!TextUtils.isEmpty(mLatitude) && !TextUtils.isEmpty(mLongitude)){
            map.put("lat",mLatitude);
            map.put("lng",mLongitude);
            map.put("page",String.valueOf(mPage));
            if (isLoadMore){
                // Load-more pages go out without a progress dialog under flag "add", and first
                // pages show one under flag "msg"; onAccessComplete branches on these flags.
                mQuery.request().setFlag("add").setParams2(map).byPost(Urls.COMMUNITY_LIST, this);
            } else {
                mQuery.request().setFlag("msg").setParams2(map).showDialog(true).byPost(Urls.COMMUNITY_LIST, this);
            }
        } else {
            setPermissionPop();
        }
    }

    private void setTipGone(){
        mQuery.id(R.id.tv_tip1).visibility(View.GONE);
        mQuery.id(R.id.tv_community).visibility(View.GONE);
        mQuery.id(R.id.tv_tip2).visibility(View.GONE);
    }

    private void setTipVisible(){
        mQuery.id(R.id.tv_tip1).visibility(View.VISIBLE);
        mQuery.id(R.id.tv_community).visibility(View.VISIBLE);
        mQuery.id(R.id.tv_tip2).visibility(View.VISIBLE);
    }

    @Override
    public void onAccessComplete(boolean isSuccess, String result, VolleyError error, String flag) {
        if (NetResult.isSuccess(getActivity(),isSuccess,result,error)){
            try {
                if (flag.equals("msg")){
                    Logger.wtf(result);
                    mQuery.id(R.id.tv_tip).visibility(View.GONE);
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // Replaces the whole list, so a refresh drops any pages appended earlier.
                    mCommunityList = JSONObject.parseArray(jsonObject.getJSONArray("data").toJSONString(),CommunityServiceBean.class);
                    mCommunityAdapter.setNewData(mCommunityList);
                    if (mCommunityList.size() > 0){
                        // The address in the tip is read from the parent fragment's tv_address
                        // view, so this needs a parent fragment whose view has been created.
                        String address = ((TextView) getParentFragment().getView().findViewById(R.id.tv_address)).getText().toString();
                        mQuery.text(R.id.tv_community,address);
                        ImageUtils.setImage(getActivity(),mJsonMessage.getString("community_basice_position2_img"),(ImageView) mQuery.id(R.id.iv_search_icon).getView());
                        setTipVisible();
                    } else {
                        // With no communities, only tv_tip1 is made visible, holding a fixed "no
                        // community here" text.
                        ImageUtils.setImage(getActivity(),mJsonMessage.getString("community_basice_position1_img"),(ImageView) mQuery.id(R.id.iv_search_icon).getView());
                        mQuery.id(R.id.tv_tip1).visibility(View.VISIBLE);
                        mQuery.text(R.id.tv_tip1,"目前位置没有社区 ");
                    }
                    // The empty view is attached once, after the first response, so it does not
                    // show while the first page is still loading.
                    if (mCommunityAdapter.getEmptyView() == null){
                        mCommunityAdapter.setEmptyView(mEmptyView);
                    }
                }

                if (flag.equals("add")){
                    Logger.wtf(result);
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    JSONArray data = jsonObject.getJSONArray("data");
                    // An empty page ends paging through loadMoreEnd, so the adapter stops asking
                    // for more.
                    if (data.size() > 0 ){
                        List<CommunityServiceBean> list = JSONObject.parseArray(data.toJSONString(),CommunityServiceBean.class);
                        mCommunityAdapter.addData(list);
                        mCommunityAdapter.loadMoreComplete();
                    } else {
                        mCommunityAdapter.loadMoreEnd();
                    }
                }
            } catch (Exception e){
                Logger.wtf(TryCatchExceptionString.getException(e));
            }
        } else if (flag.equals("add")){
            mPage--;
            mCommunityAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getViewMessage(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The empty view's refresh button reloads from page 1.
        if (id == R.id.tv_refresh) {
            getViewMessage(false);
        } else if (id == R.id.tv_tip2) {
            // Only a CommunityServiceMainFragment parent handles this tap; any other parent
            // ignores it.
            if (getParentFragment() instanceof CommunityServiceMainFragment){
                ((CommunityServiceMainFragment) getParentFragment()).setFirstItem();
            }
        }
    }

    private class CommunityAdapter extends BaseQuickAdapter<CommunityServiceBean,BaseViewHolder> {

        public CommunityAdapter(int layoutResId, @Nullable List<CommunityServiceBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommunityServiceBean item) {
            // The address row and its icon show only when the item has an address.
            if (TextUtils.isEmpty(item.getAddress())){
                helper.getView(R.id.ll_address).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.ll_address).setVisibility(View.VISIBLE);
                ImageUtils.setImage(getActivity(),mJsonMessage.getString("community_basice_position1_img"),(ImageView) helper.getView(R.id.iv_address_icon));
            }
            if (!TextUtils.isEmpty(item.getImg())){
                helper.getView(R.id.civ_header).setVisibility(View.VISIBLE);
                ImageUtils.setImage(getActivity(),item.getImg(),(ImageView) helper.getView(R.id.civ_header));
            } else {
                helper.getView(R.id.civ_header).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_title,item.getName())
                    .setText(R.id.tv_address,item.getAddress())
                    .setText(R.id.tv_distance,item.getDistance());
            // An in_cot of "1" shows the tv_community_now badge, whose text is in_cot_cn or a
            // default label when that is empty.
            if (item.getIn_cot().equals("1")){
                helper.getView(R.id.tv_community_now).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getIn_cot_cn())){
                    helper.setText(R.id.tv_community_now,item.getIn_cot_cn());
                } else {
                    helper.setText(R.id.tv_community_now,"本社区");
                }
            } else {
                helper.getView(R.id.tv_community_now).setVisibility(View.GONE);
            }
            helper.getView(R.id.rl_item_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes on this fragment's "data" argument and the tapped item's coordinates,
                    // under the same mLatitude and mLongitude keys this fragment reads from its
                    // own arguments.
                    Intent intent = new Intent(getActivity(), CommunityMembersActivity.class);
                    intent.putExtra("data",getArguments().getString("data"));
                    intent.putExtra("title",item.getName());
                    intent.putExtra("distant",item.getDistance());
                    intent.putExtra("id",item.getId());
                    intent.putExtra("mLatitude",item.getLat());
                    intent.putExtra("mLongitude",item.getLng());
                    startActivity(intent);
                }
            });
        }
    }
}
