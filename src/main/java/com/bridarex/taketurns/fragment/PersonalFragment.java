/*
 * Shows a static personal layout inside PlayVideoActivity. It inflates a new tree with no parent
 * on each onCreateView, using the host set in onAttach as the context.
 */
package com.bridarex.taketurns.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.PlayVideoActivity;

public class PersonalFragment extends Fragment {

    private View mRootView;
    private PlayVideoActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be PlayVideoActivity.
        mActivity= (PlayVideoActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView=View.inflate(mActivity, R.layout.fragment_personal,null);
        return mRootView;
    }
}
