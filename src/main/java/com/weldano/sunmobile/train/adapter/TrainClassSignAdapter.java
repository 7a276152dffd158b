/*
 * Supplies the sign-in tabs of a pager. Each tab is a TrainClassSignInfoFragment built with the
 * same course and training ids but a different type letter: "I" at position 0, "N" at 1 and "D" at
 * 2. Each fragment is made on the first request and kept in its field, so later requests for that
 * position return the same instance. The titles and the tab count come from the tabTitle array.
 */
package com.weldano.sunmobile.train.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.weldano.sunmobile.train.TrainClassSignInfoFragment;
import com.weldano.sunmobile.utils.log.MyLog;

public class TrainClassSignAdapter extends FragmentPagerAdapter {

	private int courseId;//课程id
	private int traningId;//课程安排id
	private TrainClassSignInfoFragment normalSign;
	private TrainClassSignInfoFragment addSign;
	private TrainClassSignInfoFragment lastSign;
	private String[] tabTitle;

	public TrainClassSignAdapter(FragmentManager fm, String[] tabTitle, int courseId, int traningId) {
		super(fm);
		this.tabTitle = tabTitle;
		this.courseId = courseId;
		this.traningId = traningId;
	}

	@Override
	public Fragment getItem(int position) {
		// Stays null for positions other than 0 to 2, and also when newInstance throws, in which
		// case the exception is only logged.
		Fragment fragment = null;
		try {
			switch (position) {
				case 0://正常签到
					if (this.normalSign == null) {
						this.normalSign = TrainClassSignInfoFragment.newInstance("I", courseId, traningId);
					}
					fragment = this.normalSign;
					break;
				case 1://补签申请
					if (this.addSign == null) {
						this.addSign = TrainClassSignInfoFragment.newInstance("N", courseId, traningId);
					}
					fragment = this.addSign;
					break;
				case 2://补签审批
					if (this.lastSign == null) {
						this.lastSign = TrainClassSignInfoFragment.newInstance("D", courseId, traningId);
					}
					fragment = this.lastSign;
					break;
				default:
					break;
			}
		} catch (Exception e) {
			MyLog.e("zh", "exception:" + e.getMessage());
		}

		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are looked up by position, so tabTitle needs an entry for every page.
		return tabTitle[position];
	}

	@Override
	public int getCount() {
		return this.tabTitle.length;
	}

}
