/*
 * Hosts the main screen: it builds three tab fragments and hands them, with a radio group and a
 * container id, to a FragmentTabAdapter, and offers a two-stage 3D flip for swapping fragments.
 * applyRotation turns the tabcontent layout away. DisplayNextView posts SwapViews when that turn
 * ends. SwapViews then shows the new fragment, hides the old one and turns the layout back. When
 * that second turn ends and the shown fragment is still added, the registered
 * CompletedAnimListener is told. initView must run before initData, which reads the list and radio
 * group that initView fills.
 */
package com.bridarex.taketurns.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.adapter.FragmentTabAdapter;
import com.bridarex.taketurns.fragment.FindFragment;
import com.bridarex.taketurns.fragment.HomeFragment;
import com.bridarex.taketurns.fragment.MyFragment;
import com.bridarex.taketurns.utils.Util_Rotate3DAnimation;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

/** 主页面
 */
public class HomeActivity extends BaseActivity {

    private RadioGroup mRadioGroup;
    private String userId;
    private LayoutInflater mLayoutInflater;
    private LinearLayout tabcontent;
    private List<Fragment> mFragmentList;
    public FragmentTabAdapter adapter;
    /**
     * Set only once initView has built the fragment list, so onDestroy clears the list only when
     * it exists.
     */
    private boolean hasFragment = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void postData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mLayoutInflater = LayoutInflater.from(this);
        tabcontent = (LinearLayout) findViewById(R.id.ll);
        mRadioGroup = (RadioGroup) findViewById(R.id.tab_line);
        // The list order Home, Find, My is the order handed to the adapter in initData.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new HomeFragment());
        mFragmentList.add(new FindFragment());
        mFragmentList.add(new MyFragment());
        hasFragment = true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mFragmentList and mRadioGroup are assigned in initView, so initView must run before this
        // line.
        adapter = new FragmentTabAdapter(mFragmentList, mRadioGroup, this, R.id.realtabcontent);
    }

    @Override
    public int getParentView() {
        return R.layout.activity_home;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(hasFragment) {
            mFragmentList.clear();
            mFragmentList = null;
            adapter = null;
        }
    }

    /**
     * zheng selects the side the second half enters from: true starts it at -95 degrees and false
     * at 95. start and end drive the first half, and fragment is shown while before is hidden
     * between the two halves.
     */
    public void applyRotation(boolean zheng,Fragment fragment,float start, float end,Fragment before) {
        // The pivot is the middle of the tabcontent layout: a 1080 by 1920 pixel layout gives 540
        // and 960. Both values are 0 if this is called before layout.
        final float centerX = tabcontent.getWidth() / 2.0f;
        final float centerY = tabcontent.getHeight() / 2.0f;

        Util_Rotate3DAnimation rotation = new Util_Rotate3DAnimation(start,end, centerX, centerY, 310.0f, true);
        rotation.setDuration(150);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        // When this 150 ms accelerating half ends, DisplayNextView schedules the fragment swap and
        // the return half.
        rotation.setAnimationListener(new DisplayNextView(zheng,fragment,before));
        tabcontent.startAnimation(rotation);
    }

    private final class DisplayNextView implements Animation.AnimationListener {

        private final boolean mPosition;
        private final Fragment mfragment;
        private final Fragment mBefore;
        private DisplayNextView(boolean zheng,Fragment fragment,Fragment before) {
            mPosition = zheng;
            mfragment = fragment;
            mBefore = before;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Posting moves the fragment transaction and the next animation into a later UI-thread
            // task instead of running them inside this end callback.
            tabcontent.post(new SwapViews(mPosition,mfragment,mBefore));
            animation.cancel();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    private final class SwapViews implements Runnable {

        private final boolean mPosition;
        private final Fragment mfragment;
        private final Fragment mBefore;
        public SwapViews(boolean position,Fragment fragment,Fragment before) {
            mPosition = position;
            mfragment = fragment;
            mBefore = before;
        }

        @Override
        public void run() {
            // The pivot is read again from the current size of tabcontent.
            final float centerX = tabcontent.getWidth() / 2.0f;
            final float centerY = tabcontent.getHeight() / 2.0f;
            Util_Rotate3DAnimation rotation;

            FragmentManager fmgr = getSupportFragmentManager();
            FragmentTransaction trac = fmgr.beginTransaction();
            // A true mPosition brings the view back from -95 degrees and false from 95; both end
            // flat at 0.
            if (mPosition) {
                rotation = new Util_Rotate3DAnimation(-95, 0, centerX, centerY, 310.0f, false);
            } else {
                rotation = new Util_Rotate3DAnimation(95, 0, centerX, centerY, 310.0f, false);
            }

            // Show and hide go into one transaction, so only the new fragment is visible when the
            // return half plays.
            trac.show(mfragment);
            trac.hide(mBefore);

            trac.commit();

            rotation.setDuration(150);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());

            tabcontent.startAnimation(rotation);

            // The listener is attached right after starting, but still inside this UI-thread task,
            // so it is in place before the animation's first frame is drawn.
            rotation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The listener is told only if the shown fragment is still attached to the
                    // activity when the flip completes.
                    if(mfragment.isAdded()){
                        listener.animEnd(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Receives animEnd after each completed flip; it is set through setCompleteAnimListener.
     */
    private CompletedAnimListener listener;
    public void setCompleteAnimListener(CompletedAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public interface CompletedAnimListener{
        void animEnd(Animation animation);
    }
}
