/*
 * Shows a training class's sign-in details: the expected and actual sign-in totals, plus a tab
 * strip over a pager of sign-in lists. Totals arrive as intent extras and are written to the text
 * views at once. A sign-count request then supplies three per-category counts, and these become
 * the tab titles of a new TrainClassSignAdapter bound to the pager and strip.
 */
package com.weldano.sunmobile.train;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.train.TrainActionImpl;
import com.weldano.sunmobile.model.api.TrainSignCountApiResponse;
import com.weldano.sunmobile.train.adapter.TrainClassSignAdapter;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

/**
 * 培训班：签到详情
 */
public class TrainClassSignInfoActivity extends BaseActivityWithTop {

    @Bind(R.id.train_tv_should)
    TextView trainTvShould;
    @Bind(R.id.train_tv_real)
    TextView trainTvReal;
    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context)
    ViewPager vpContext;

    /**
     * Course and training ids are read from the intent, used for the count request and handed to
     * the pager adapter.
     */
    private int courseId;
    private int traningId;
    private int enrollTotal;
    private int signTotal;

    private TrainClassSignAdapter signAdapter;
    private TrainActionImpl mActionImpl;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.train_act_signinfo;
    }

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.train_sign_title);
        // Both labels start at 0 and are overwritten in initData with the intent totals.
        trainTvShould.setText(getString(R.string.train_sign_should, 0));
        trainTvReal.setText(getString(R.string.train_sign_real, 0));

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // With a null intent the labels keep their zeros and no request is made. Missing extras
        // default to 0.
        if (intent != null) {
            courseId = intent.getIntExtra("courseId", 0);
            traningId = intent.getIntExtra("traningId", 0);
            enrollTotal = intent.getIntExtra("enrollTotal", 0);
            signTotal = intent.getIntExtra("signTotal", 0);
            trainTvShould.setText(getString(R.string.train_sign_should, enrollTotal));
            trainTvReal.setText(getString(R.string.train_sign_real, signTotal));

            showLoading();
            mActionImpl = new TrainActionImpl(this);
            mActionImpl.getTrainSignCount(courseId, traningId, new IApiCallbackListener<TrainSignCountApiResponse>() {
                @Override
                public void onSuccess(TrainSignCountApiResponse signCountApiResponse) {
                    showContent();
                    String[] mSignTitles = {
                            getString(R.string.train_sign_tab_nor, signCountApiResponse.getSignCount().getNORA()),
                            getString(R.string.train_sign_tab_new, signCountApiResponse.getSignCount().getNEW()),
                            getString(R.string.train_sign_tab_duty, signCountApiResponse.getSignCount().getDUTY())
                    };
                    signAdapter = new TrainClassSignAdapter(getSupportFragmentManager(), mSignTitles, courseId, traningId);
                    vpContext.setAdapter(signAdapter);
                    // The offscreen limit equals the tab count, three, so every page stays alive
                    // once built. The strip is attached only after the pager has its adapter.
                    vpContext.setOffscreenPageLimit(mSignTitles.length);
                    pagerTabs.setViewPager(vpContext);
                }

                @Override
                public void onFailure(String msgCode, String loginErrorMsg) {
                    // On failure the loading state ends, but no adapter or tabs are created.
                    showContent();
                }
            });
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
