/*
 * Shows the people the user is linked with in four tabs, and opens a find-person screen for a
 * chosen category. initData sets the title from an intent extra. It adds a search icon whose tap
 * opens SearchModuleActivity with search type 2, and builds a pager adapter from parallel lists of
 * four tags and four titles, which it links to the tab strip. onWidgetClick maps each of the four
 * category views to a type code and a title, then starts MineFindPersonActivity with them.
 */
package com.weldano.sunmobile.mine;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.main.SearchModuleActivity;
import com.weldano.sunmobile.mine.adapter.MineFragmentPagerAdapter;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我关注的人
 **/
public class MineAttentionActivity extends BaseActivityWithTop {

    @Bind(R.id.mine_expert_tv)
    TextView mTvExpert;
    @Bind(R.id.mine_talent_tv)
    TextView mTvTalent;
    @Bind(R.id.mine_department_tv)
    TextView mTvDepartment;
    @Bind(R.id.mine_job_tv)
    TextView mTvJob;
    @Bind(R.id.mine_interPersonal_vp)
    ViewPager mViewPager;
    private MineFragmentPagerAdapter mAdapter;
    /**
     * Index of the tab shown first. 0 is the "ALL" tab.
     */
    private int mChecked = 0;
    private ArrayList<String> mFragmentTags;
    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;


    @Override
    protected ITopClickListener getTopRight1Listener() {
        // A new listener object is returned on each call.
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                startActivity(new Intent(MineAttentionActivity.this, SearchModuleActivity.class).putExtra("INTENT_SEARCH_TYPE", 2));
            }
        };
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_relation;

    }

    @Override
    public void initWidget() {
        mTvExpert.setOnClickListener(this);
        mTvTalent.setOnClickListener(this);
        mTvDepartment.setOnClickListener(this);
        mTvJob.setOnClickListener(this);
    }

    @Override
    public void initData() {

        setTopBarTitle(getIntent().getStringExtra(AppConstants.ACTIVITY_TITLE));
        setTopRight1Img(R.drawable.main_search_gray, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
        // Tags and titles are matched by index: "CARE" goes with mine_attention and "ATTENTION"
        // with mine_attention_me.
        mFragmentTags = new ArrayList<>(Arrays.asList("ALL", "CARE", "ATTENTION", "FRIEND"));
        String[] titles = {getResources().getString(R.string.mine_all), getResources().getString(R.string.mine_attention),
                getResources().getString(R.string.mine_attention_me), getResources().getString(R.string.mine_friend)};

        mAdapter = new MineFragmentPagerAdapter(getSupportFragmentManager(), titles, mFragmentTags);
        mViewPager.setAdapter(mAdapter);
        // The limit equals the page count (4), so once a tab's page is created the pager keeps it
        // instead of dropping it when the user moves away.
        mViewPager.setOffscreenPageLimit(titles.length);

        pagerTabs.setViewPager(mViewPager);
        changeView(mChecked);


    }


    private void changeView(int i) {
        mViewPager.setCurrentItem(i, true);

    }

    @Override
    public void onWidgetClick(View v) {
        // Both stay null for the back control and for unknown ids, so the check below starts
        // nothing in those cases.
        String type = null;
        String title = null;
        switch (v.getId()) {
            case R.id.include_title_back:
                finish();
                break;
            case R.id.mine_expert_tv:
                type = "EXPERT";
                title = getResources().getString(R.string.mine_find_expert);

                break;
            case R.id.mine_talent_tv:
                type = "TALENT";
                title = getResources().getString(R.string.mine_find_talent);
                break;
            case R.id.mine_department_tv:
                type = "DEPART";
                title = getResources().getString(R.string.mine_find_department);
                break;
            case R.id.mine_job_tv:
                type = "POSIT";
                title = getResources().getString(R.string.mine_find_job);
                break;
            default:
                break;
        }
        if (type != null) {
            // The chosen type code and its title are passed as extras under the AppConstants keys.
            Intent intent = new Intent(getApplicationContext(), MineFindPersonActivity.class);
            intent.putExtra(AppConstants.ACTIVITY_TYPE, type);
            intent.putExtra(AppConstants.ACTIVITY_TITLE, title);
            startActivity(intent);
        }

    }

}
