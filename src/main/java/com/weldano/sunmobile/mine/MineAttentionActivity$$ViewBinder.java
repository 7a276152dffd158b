/*
 * Connects the six view fields of MineAttentionActivity to views in its layout: four category text
 * views, the view pager and its tab strip. Each lookup fails with the quoted field description if
 * the id is missing or the view is not of the field's type. unbind nulls the same six fields.
 */
package com.weldano.sunmobile.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

public class MineAttentionActivity$$ViewBinder<T extends MineAttentionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mine_expert_tv, "field 'mTvExpert'");
        target.mTvExpert = finder.castView(view, R.id.mine_expert_tv, "field 'mTvExpert'");
        view = finder.findRequiredView(source, R.id.mine_talent_tv, "field 'mTvTalent'");
        target.mTvTalent = finder.castView(view, R.id.mine_talent_tv, "field 'mTvTalent'");
        view = finder.findRequiredView(source, R.id.mine_department_tv, "field 'mTvDepartment'");
        target.mTvDepartment = finder.castView(view, R.id.mine_department_tv, "field 'mTvDepartment'");
        view = finder.findRequiredView(source, R.id.mine_job_tv, "field 'mTvJob'");
        target.mTvJob = finder.castView(view, R.id.mine_job_tv, "field 'mTvJob'");
        view = finder.findRequiredView(source, R.id.mine_interPersonal_vp, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.mine_interPersonal_vp, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.pager_tabs, "field 'pagerTabs'");
        target.pagerTabs = finder.castView(view, R.id.pager_tabs, "field 'pagerTabs'");
    }

    @Override
    public void unbind(T target) {
        target.mTvExpert = null;
        target.mTvTalent = null;
        target.mTvDepartment = null;
        target.mTvJob = null;
        target.mViewPager = null;
        target.pagerTabs = null;
    }
}
