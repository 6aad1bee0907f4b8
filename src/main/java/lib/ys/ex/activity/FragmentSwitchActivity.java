/*
 * Hosts several fragments in one container and switches between them by hiding all but one,
 * toggling the selected state of a matching navigation view if one was given. initData must run
 * before any add or show, since it creates the manager, the ordered list and the view-id map.
 * Every transaction goes through commitTransaction, which switches to a state-loss-tolerant commit
 * once onSaveInstanceState has run, until the next resume or restore.
 */
package lib.ys.ex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.base.R;

/**
 * 替换Activity中的Fragment
 */
public abstract class FragmentSwitchActivity extends BaseActivity {

	private FragmentManager fragmentManager;
	/**
	 * Kept in insertion order; showFragmentAt indexes into it and showFragment walks all of it.
	 */
	private List<Fragment> fragments;
	/**
	 * Holds entries only for fragments added with a non-zero view id.
	 */
	private HashMap<Fragment, Integer> fragmentViewIds;
	/**
	 * 判断onSaveInstanceState()是否已经被调用
	 */
	private boolean stateSaved = false;

	@Override
	public int getContentViewId() {
		return R.layout.activity_frag_mgr;
	}

	protected int getFragmentContainerId() {
		return R.id.frag_mgr_layout_container;
	}

	@Override
	public void initData() {
		fragmentManager = getSupportFragmentManager();
		fragments = new ArrayList<>();
		fragmentViewIds = new HashMap<>();
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// A plain commit after state has been saved throws IllegalStateException, so the flag
		// steers commitTransaction to commitAllowingStateLoss.
		stateSaved = true;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		stateSaved = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		stateSaved = false;
	}

	/**
	 * 添加Fragment, 并设置对应的导航按钮的View id, 切换Fragment的时候, 会自动调用View的选中状态.
	 * @param viewId 按钮的View id, 可以为0
	 */
	protected int addFragment(Fragment fragment, int viewId) {
		fragments.add(fragment);
		if (viewId != 0) {
			fragmentViewIds.put(fragment, viewId);
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(getFragmentContainerId(), fragment);
		return commitTransaction(transaction);
	}

	/**
	 * 添加一个Fragment
	 */
	protected int addFragment(Fragment fragment) {
		return addFragment(fragment, 0);
	}

	/**
	 * 显示一个Fragment
	 */
	protected int showFragment(Fragment fragment) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (Fragment f : fragments) {
			Integer viewId = fragmentViewIds.get(f);
			// Matched by identity; a fragment that was never added matches nothing, so every
			// listed fragment is hidden.
			if (f == fragment) {
				transaction.show(fragment);
				if (viewId != null) {
					findViewById(viewId).setSelected(true);
				}
			} else {
				transaction.hide(f);
				if (viewId != null) {
					findViewById(viewId).setSelected(false);
				}
			}
		}
		return commitTransaction(transaction);
	}

	protected int showFragmentAt(int index) {
		if (index < 0 || index >= fragments.size()) {
			// Out of range, e.g. index 3 with three fragments, returns -999 and commits nothing.
			return -999;
		}
		return showFragment(fragments.get(index));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		fragmentViewIds.clear();
		fragmentViewIds = null;
		fragments.clear();
		fragments = null;
	}

	protected int commitTransaction(FragmentTransaction mTransaction){
		// Returns whatever the chosen commit call returns.
		if (stateSaved) {
			return mTransaction.commitAllowingStateLoss();
		} else {
			return mTransaction.commit();
		}
	}
}
