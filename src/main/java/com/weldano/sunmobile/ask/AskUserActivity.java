/*
 * Shows a tabbed pager of user lists for choosing who receives a question, one page per search
 * type, and the last page lists the users already chosen. Chosen users are kept in the static
 * AskQuestionActivity.mAlreadyMap, which other screens share. The top-right submit sets isSelect
 * and finishes, so the map survives, while any other exit clears it in finish. Reaching the last
 * page, by swiping or through the already button, makes the adapter refresh that page and marks
 * the button selected.
 */
package com.weldano.sunmobile.ask;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.ask.adapter.AskUserPagerAdapter;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.utils.util.DrawableUtil;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

/**
 * 提问界面，发给用户的列表
 */
public class AskUserActivity extends BaseActivityWithTop {
    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip mAskPagerTabs;
    @Bind(R.id.vp_context)
    ViewPager mAskVpContext;
    @Bind(R.id.ask_tv_already)
    TextView mAskTvAlready;

    /**
     * Stays false unless the submit button was used, and finish reads it to decide whether to
     * discard the chosen users.
     */
    private boolean isSelect = false;

    private AskUserPagerAdapter mAdapter;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ask_act_user;
    }

    @Override
    public void initWidget() {
        mAskTvAlready.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.ask_question_chooseuser);
        setTopRight1Text(R.string.ask_quesiton_submit);

        String[] titles = getResources().getStringArray(R.array.ask_user_title);
        // Paired by index with the titles array, so both must list the pages in the same order,
        // with ALREADY last.
        String[] searchTypes = new String[]{"ALL", "FRIEND", "EXPERT", "TALENT", "DEPART", "ALREADY"};

        mAdapter = new AskUserPagerAdapter(getSupportFragmentManager(), titles, searchTypes);
        mAskVpContext.setAdapter(mAdapter);
        // A limit equal to the page count keeps every page's fragment retained, so switching tabs
        // does not rebuild the lists.
        mAskVpContext.setOffscreenPageLimit(titles.length);
        mAskPagerTabs.setViewPager(mAskVpContext);

        mAskVpContext.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                boolean isAlreadyFragment = position == mAdapter.getCount() - 1;
                if (isAlreadyFragment) {
                    mAdapter.updateAlreadyData(position);
                }

                // 更新已选按钮状态
                upAlreadyStatus(isAlreadyFragment);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ask_tv_already:
                // If the pager is already on the last page, setCurrentItem fires no page change,
                // so the button state is also set here directly.
                mAskVpContext.setCurrentItem(mAdapter.getCount() - 1);
                upAlreadyStatus(true);
                break;

            default:
                break;
        }
    }

    /**
     * 更新已选按钮的选中状态和图标
     *
     * @param resetMember 是否选中
     */
    private void upAlreadyStatus(boolean resetMember) {
        mAskTvAlready.setSelected(resetMember);

        DrawableUtil.setControlsDrawable(getApplicationContext(), mAskTvAlready,
                resetMember ? R.drawable.ask_choice_press : R.drawable.ask_choice_default, 3, getResources().getDimensionPixelSize(R.dimen.common_measure_3dp));
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {

            @Override
            public void onTopClickListener() {
                isSelect = true;
                finish();
            }
        };
    }

    @Override
    public void finish() {
        if (!isSelect) {
            if (AskQuestionActivity.mAlreadyMap != null) {
                // 未提交就退出时清空已选人员
                AskQuestionActivity.mAlreadyMap.clear();
            }
        }

        super.finish();
    }

}
