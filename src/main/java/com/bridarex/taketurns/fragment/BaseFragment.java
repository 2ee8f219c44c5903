/*
 * Gives fragments a fixed setup order: once the view exists, initView, initData and postData run
 * in turn. The host activity is kept as a BaseActivity from onAttach.
 */
package com.bridarex.taketurns.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridarex.taketurns.activity.BaseActivity;

/**
 * basic fragment
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected BaseActivity activity;

    protected abstract View getRootView();

    protected abstract void initView(View view, Bundle saveInstanceState);

    protected abstract void initData();

    protected abstract void postData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is not a BaseActivity.
        activity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container are ignored; the subclass builds its own root view.
        return getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs again each time the view is recreated, so these hooks must tolerate repeated calls.
        initView(view, savedInstanceState);
        initData();
        postData();
    }

    @Override
    public void onClick(View v) {
    }
}
