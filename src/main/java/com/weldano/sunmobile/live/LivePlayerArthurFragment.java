/*
 * Tab page that only inflates live_frag_arthur; its widget, data and click hooks have no body.
 */
package com.weldano.sunmobile.live;

import android.view.View;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseFragment;

public class LivePlayerArthurFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.live_frag_arthur;
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onWidgetClick(View v) {

    }
}
