/*
 * Shows the FAQ list by placing an AskListFragment, created with "FAQ", in the fl_menu_content
 * container. initWidget sets the title and calls showFragment. That method reuses a fragment
 * already in the container and creates a new one only when none is found.
 */
package com.weldano.sunmobile.ask;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;

/**
 * <br>type: AskListActivity </br>
 * <br>description: 问答列表</br>
 */
public class AskListActivity extends BaseActivityWithTop {

    @Bind(R.id.fl_menu_content)
    FrameLayout flMenuContent;
    private FragmentManager fragmentManager;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ask_act_list;
    }

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.ask_faq);
        fragmentManager = getSupportFragmentManager();
        showFragment();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onWidgetClick(View view) {

    }

    // Fragment展示
    private void showFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fl_menu_content);
        // A fragment can already be in the container, for example one the FragmentManager
        // restored; reusing it avoids stacking a second copy.
        if (fragment == null) {
            fragment = AskListFragment.newInstance("FAQ");
        }
        // An existing fragment is only shown, while a new one has to be added to the container.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.fl_menu_content, fragment);
        }
        // commitAllowingStateLoss lets the commit go through even after the state is saved.
        // executePendingTransactions then runs it at once, so the fragment is attached before
        // initWidget returns.
        ft.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

}
