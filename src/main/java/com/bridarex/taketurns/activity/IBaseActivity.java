/*
 * Declares how an activity exposes its fragments: either one instance with its container id and
 * tag, or a whole set as a list or an array.
 */
package com.bridarex.taketurns.activity;

import android.support.v4.app.Fragment;

import java.util.List;

public interface IBaseActivity {
    Fragment getFragment();//返回与之相关联的Fragment的实例
    int getFragmentContainerViewId();//返回与Activity关联的FragmentContainerView 的Id
    String getFragmentTag();//返回与Activity关联的Fragment的标签
    List<Fragment> getFragmentList();
    Fragment[] getFragments();
}
