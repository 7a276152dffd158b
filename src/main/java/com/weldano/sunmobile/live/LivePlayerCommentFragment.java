/*
 * Tab page that inflates live_frag_comment and has its message ListView injected by the generated
 * binder. Its widget, data and click hooks have no body.
 */
package com.weldano.sunmobile.live;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseFragment;

public class LivePlayerCommentFragment extends BaseFragment {

    @Bind(R.id.im_msg_listview)
    ListView imMsgListview;

    @Override
    protected int getLayoutId() {
        return R.layout.live_frag_comment;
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
