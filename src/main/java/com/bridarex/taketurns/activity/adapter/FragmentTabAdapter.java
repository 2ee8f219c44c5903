/*
 * Keeps a set of fragments in one container in step with a RadioGroup of tab buttons, pairing the
 * fragment at list index i with the radio child at index i. The constructor adds the first
 * fragment, shows tab 0 and then registers itself as the group's listener. When the checked button
 * changes, onCheckedChanged finds its index, adds that fragment if needed, and showTab shows it,
 * hides the rest and swaps each button's bottom icon between normal and pressed images. currentTab
 * is shared state: obtainFragmentTransaction and showTab write it, and getCurrentFragment reads
 * it.
 */
package com.bridarex.taketurns.activity.adapter;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.fragment.HomeTextFragment;

import java.util.List;

/**
 * 用于Fragment切换时的管理
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {
	
	private List<Fragment> list;
	private RadioGroup radioGroup;
	private FragmentActivity fragmentActivity;
	/**
	 * Id of the container view that every fragment is added into.
	 */
	private int fragmentContentId; 
	/**
	 * Index into list of the tab treated as current.
	 */
	private int currentTab; 
	/**
	 * Normal icons, indexed like the radio children; showTab reads imgs[i] for every fragment
	 * index, so the list can hold at most three fragments.
	 */
	int[] imgs = {R.drawable.taketurn, R.drawable.tryed, R.drawable.mine};
	/**
	 * Pressed icons, indexed the same way as imgs.
	 */
	int[] imgsPress = {R.drawable.taketurn_pressed, R.drawable.try_pressed, R.drawable.mine_pressed};
	
	/**
	 * @param fragments  Fragment
	 * @param radioGroup RadioGroup
	 * @param fragmentActivity fragment的Activity
	 * @param fragmentContentId  Activity中所要被替换的区域的id
	 */
	public FragmentTabAdapter(List<Fragment> fragments,
			RadioGroup radioGroup, FragmentActivity fragmentActivity, int fragmentContentId) {
		list = fragments;
		this.radioGroup = radioGroup;
		this.fragmentActivity = fragmentActivity;
		this.fragmentContentId = fragmentContentId;
		// Only the first fragment is added here, tagged "0"; the others are added the first time
		// their tab is checked.
		FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction(); 
		ft.add(fragmentContentId, fragments.get(0),"0");
		ft.commitAllowingStateLoss();
		// This runs before the listener is registered, so the setChecked calls inside showTab
		// cannot reach onCheckedChanged during construction.
		showTab(0);
		radioGroup.setOnCheckedChangeListener(this);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked id is turned into a position among the group's children, e.g. checking the
		// third button gives i = 2 and list.get(2).
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i).getId() == checkedId) {
				Fragment fragment = list.get(i);
				// The outgoing fragment must be read before obtainFragmentTransaction moves
				// currentTab to i, or this would pause the target instead.
				getCurrentFragment().onPause(); // 暂停当前tab
				
				FragmentTransaction ft = obtainFragmentTransaction(i);
				
				if (fragment.isAdded()) {
					fragment.onResume(); // 启动目标tab的onResume()
				}else {
					// The tag is the index as text, e.g. "2" for the third tab.
					ft.add(fragmentContentId, fragment,i+"");
				}
				showTab(i); // 显示目标tab
				
				ft.commitAllowingStateLoss();
			}
		}
	}
	
	/**
	 * 获取新的事务，并把目标tab记为当前tab
	 * @param idx 目标tab的索引
	 */
	public   FragmentTransaction obtainFragmentTransaction(int idx){
		FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
		currentTab = idx; // 更新目标tab为当前tab
		return ft;
	}
	
	/**
	 * 获取当前的Fragment
	 */
	public Fragment getCurrentFragment(){
		return list.get(currentTab);
	}
	
	/**
	 * 根据索引切换到相应的Fragment
	 * @param idx 目标tab的索引
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void showTab(int idx){
		
		if (idx==0){
			RadioButton radioButton = (RadioButton) radioGroup.getChildAt(idx);
			// Context.getDrawable(int) needs API 21, which the TargetApi annotation declares.
			Drawable drawable = fragmentActivity.getDrawable(imgsPress[idx]);
			// setCompoundDrawables draws nothing without bounds, so each drawable is sized to its
			// minimum width and height.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			radioButton.setCompoundDrawables(null, null, null, drawable);
		}
		
		// Each fragment gets its own transaction, committed in the same pass: the target is shown
		// and checked with its pressed icon, and every other one is hidden and unchecked.
		for (int i = 0; i < list.size(); i++) {
			FragmentTransaction ft = obtainFragmentTransaction(i);
			RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
			if(i == idx){
				ft.show(list.get(i));
				Drawable drawable = fragmentActivity.getDrawable(imgsPress[i]);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				radioButton.setCompoundDrawables(null, null, null, drawable);
				radioButton.setChecked(true);
			}else{
				ft.hide(list.get(i));
				Drawable drawable = fragmentActivity.getDrawable(imgs[i]);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				radioButton.setCompoundDrawables(null, null, null, drawable);
				radioButton.setChecked(false);
			}
			ft.commitAllowingStateLoss();
			hideTextFragment(idx);
		}
		// Each obtainFragmentTransaction call in the loop left currentTab at list.size() - 1, so
		// it is reset to the shown index here.
		currentTab = idx; // 更新目标tab为当前tab
	   
	}
	
	public int getCurrentTab(){
		return currentTab;
	}

	/**
	 * Hides the fragment tagged "text" when any tab other than 0 is shown, and does nothing for
	 * tab 0; commit() throws if the activity state is already saved.
	 */
	public void hideTextFragment(int idx) {
		if (idx != 0) {
			FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			HomeTextFragment textFragment = (HomeTextFragment) fragmentManager.findFragmentByTag("text");
			if (textFragment != null) {
				transaction.hide(textFragment);
			}
			transaction.commit();
		}
	}
}
