/*
 * Gives fragments the same start-up order. createView builds the layout, an MQuery is wrapped
 * round it, and then initData and initView run, so both may use mQuery.
 */
package com.talvonex.hry.dao;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvonex.hry.network.MQuery;

public abstract class BaseFragment extends Fragment {
    protected MQuery mQuery;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // mQuery must exist before initData runs, because subclasses already look up views through
        // it there.
        mQuery = new MQuery(view);
        initData();
        initView();
        return view;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initView();
}
