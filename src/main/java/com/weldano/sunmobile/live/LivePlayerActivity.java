/*
 * Live-player screen that inflates live_act_player and receives its header, input and tab views
 * through the generated binder. initWidget builds a LivePlayerAdapter from the fragment manager
 * and the live_live_title string array, attaches it to the ViewPager, then hands the pager to the
 * tab strip. The strip is connected last, after the pager already has its adapter. initData and
 * onWidgetClick have no body.
 */
package com.weldano.sunmobile.live;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.live.adapter.LivePlayerAdapter;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

public class LivePlayerActivity extends BaseActivity {


    @Bind(R.id.live_iv_top)
    ImageView liveIvTop;
    @Bind(R.id.iv_head_icon)
    ImageView ivHeadIcon;
    @Bind(R.id.tv_broadcasting_time)
    TextView tvBroadcastingTime;
    @Bind(R.id.iv_record_ball)
    ImageView ivRecordBall;
    @Bind(R.id.tv_host_name)
    TextView tvHostName;
    @Bind(R.id.tv_member_counts)
    TextView tvMemberCounts;
    @Bind(R.id.btn_foucs)
    Button btnFoucs;
    @Bind(R.id.btn_close)
    Button btnClose;
    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.live_et_content)
    EditText liveEtContent;
    @Bind(R.id.live_rl_bottom)
    RelativeLayout liveRlBottom;
    @Bind(R.id.vp_context)
    ViewPager vpContext;
    @Bind(R.id.line2)
    View line2;

    /**
     * Created in initWidget and owned by the activity; it supplies the ViewPager's pages together
     * with their titles.
     */
    private LivePlayerAdapter mLivePlayerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.live_act_player;
    }

    @Override
    public void initWidget() {
        // The follow button is forced visible whenever the widgets are set up, whatever visibility
        // the layout gives it.
        btnFoucs.setVisibility(View.VISIBLE);
        // The support fragment manager lets the adapter host its pages as fragments, and the
        // string array gives the tab titles.
        mLivePlayerAdapter = new LivePlayerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.live_live_title));
        vpContext.setAdapter(mLivePlayerAdapter);
        // With a limit of 2, up to two pages on each side of the current one stay alive instead of
        // being rebuilt when the user swipes.
        vpContext.setOffscreenPageLimit(2);
        // The strip is bound after setAdapter, so the pager already holds its pages when the strip
        // reads it.
        pagerTabs.setViewPager(vpContext);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onWidgetClick(View v) {

    }
}
