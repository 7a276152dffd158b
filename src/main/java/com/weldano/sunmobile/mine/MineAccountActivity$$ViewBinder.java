/*
 * Connects the thirteen view fields of MineAccountActivity to views in its layout, and releases
 * them again. bind finds each id in source through the Finder and casts the view to the field's
 * declared type. unbind sets the same thirteen fields back to null. The two methods must list the
 * same fields: a field added only to bind keeps its view after unbind, and a field added only to
 * unbind is never set.
 */
package com.weldano.sunmobile.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;

/**
 * T is bounded to MineAccountActivity so that bind can assign the activity's package-private
 * fields directly, which needs this class to stay in the same package.
 */
public class MineAccountActivity$$ViewBinder<T extends MineAccountActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines first finds the view, failing
        // with the quoted field description if the id is absent from source, then casts it,
        // failing if the view is not of the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title_income, "field 'tvTitleIncome'");
        target.tvTitleIncome = finder.castView(view, R.id.tv_title_income, "field 'tvTitleIncome'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_title_reward, "field 'tvTitleReward'");
        target.tvTitleReward = finder.castView(view, R.id.tv_title_reward, "field 'tvTitleReward'");
        view = finder.findRequiredView(source, R.id.rl_rewordinfo, "field 'rlRewordinfo'");
        target.rlRewordinfo = finder.castView(view, R.id.rl_rewordinfo, "field 'rlRewordinfo'");
        view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
        target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime'");
        target.rlTime = finder.castView(view, R.id.rl_time, "field 'rlTime'");
        view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
        target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
        view = finder.findRequiredView(source, R.id.topbar_tv_title, "field 'topbarTvTitle'");
        target.topbarTvTitle = finder.castView(view, R.id.topbar_tv_title, "field 'topbarTvTitle'");
        view = finder.findRequiredView(source, R.id.topbar_tv_left, "field 'topbarTvLeft'");
        target.topbarTvLeft = finder.castView(view, R.id.topbar_tv_left, "field 'topbarTvLeft'");
        // topbarRl takes the view with id topbar_ll_title, so that view must be a RelativeLayout,
        // which is the field's declared type.
        view = finder.findRequiredView(source, R.id.topbar_ll_title, "field 'topbarRl'");
        target.topbarRl = finder.castView(view, R.id.topbar_ll_title, "field 'topbarRl'");
        view = finder.findRequiredView(source, R.id.include_loadmore_lv, "field 'includeLoadmoreLv'");
        target.includeLoadmoreLv = finder.castView(view, R.id.include_loadmore_lv, "field 'includeLoadmoreLv'");
        // includeLoadmoreLv and includeLoadmorePtr are the list and refresh frame that the
        // activity later hands to its adapter and to initPtrFrameLayout.
        view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'includeLoadmorePtr'");
        target.includeLoadmorePtr = finder.castView(view, R.id.include_loadmore_ptr, "field 'includeLoadmorePtr'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitleIncome = null;
        target.tvMoney = null;
        target.tvTitleReward = null;
        target.rlRewordinfo = null;
        target.rlTop = null;
        target.tvTime = null;
        target.rlTime = null;
        target.tvInfo = null;
        target.topbarTvTitle = null;
        target.topbarTvLeft = null;
        target.topbarRl = null;
        target.includeLoadmoreLv = null;
        target.includeLoadmorePtr = null;
    }
}
