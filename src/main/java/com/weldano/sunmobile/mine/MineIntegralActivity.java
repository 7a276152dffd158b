/*
 * Shows the logged-in user's credit points and rank in a list header above a paged ranking list.
 * requestData loads whichever page the action's page counter holds. onRefresh resets that counter
 * to 1 and onLoadMore increments it before calling requestData. On page 1 the list is cleared, and
 * the header and adapter are either built once or the existing header is refreshed. Every
 * successful page appends its ranking entries and notifies the adapter. The holder field keeps the
 * header's views so that later refreshes only update their text.
 */
package com.weldano.sunmobile.mine;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.mine.adapter.MineIntegralAdapter;
import com.weldano.sunmobile.model.api.IntegralApiResponse;
import com.weldano.sunmobile.model.app.mine.RankListEntity;
import com.weldano.sunmobile.model.app.mine.TotalIntegralEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MineIntegralActivity extends BaseActivityWithTopList {

    /**
     * Null until the header is first inflated, after which it is reused.
     */
    IntegralHeadView holder;
    private List<RankListEntity> mList;
    private IMineActionImpl mActionImpl;
    private MineIntegralAdapter mAdapter;

    /**
     * 等级积分
     */
    static class IntegralHeadView {
        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;
        @Bind(R.id.tv_sum_integral)
        TextView tvSumIntegral;
        @Bind(R.id.view_integral_line)
        View viewIntegralLine;
        @Bind(R.id.tv_rank_integral)
        TextView tvRankIntegral;
        IntegralHeadView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }
    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_integral_rank);
        mActionImpl = new IMineActionImpl(getApplicationContext());
        // Rows are separated by a one-dp divider in color_E5E5E5.
        mLoadMoreListView.setDivider(new ColorDrawable(getResources().getColor(R.color.color_E5E5E5)));
        mLoadMoreListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.common_measure_1dp));
        mList = new ArrayList<>();
        requestData();
    }

    private void requestData() {
        // A progress dialog is shown for every request and dismissed in both callbacks.
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getIntegralList(new IApiCallbackListener<IntegralApiResponse>() {
            @Override
            public void onSuccess(IntegralApiResponse response) {
                mPtrFrameLayout.refreshComplete();

                if (mActionImpl.page == 1) {
                    mList.clear();
                    if (mAdapter == null) {
                        // The header is added before setAdapter, because older Android ListView
                        // versions accept header views only before an adapter is set.
                        mLoadMoreListView.addHeaderView(getHeadView(response.getTotalIntegral()));
                        mAdapter = new MineIntegralAdapter(MineIntegralActivity.this, mList);
                        mLoadMoreListView.setAdapter(mAdapter);
                        showContent();
                    }else{
                        update(response.getTotalIntegral());
                    }
                }
                // Entries are appended after any clearing, so page 1 replaces the list and later
                // pages extend it. For example, a second page of 20 entries after the first 20
                // gives 40 rows.
                mList.addAll(response.getRankingList());
                mAdapter.notifyDataSetChanged();
                refreshComplete();
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Failure ends the refresh and the dialog. The list stays as it is, and a failed
                // later page is stepped back so the next load-more asks for it again.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });
    }

    /**
     * Tapping a ranking row does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Inflates and binds the header only the first time, and returns that newly inflated view.
     */
    private View getHeadView(TotalIntegralEntity entity) {
        View headView = null;
        if (holder == null){
            headView = getLayoutInflater().inflate(R.layout.mine_integral_head, null);
            holder = new IntegralHeadView(headView);
        }
        // Tapping the avatar opens the profile of the logged-in user. The listener is set again
        // each time this runs.
        holder.civHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.jumpPersonInfoIntent(getApplicationContext(), AppConstants.loginUserEntity.getUserId());
            }
        });
        update(entity);

        return headView;
    }

    /**
     * When there is no holder yet, getHeadView inflates one and calls update again, which then
     * takes the else branch, so the recursion stops after one level.
     */
    private void update(TotalIntegralEntity entity) {
        if (holder == null){
            getHeadView(entity);
        }else{
            // The avatar comes from the global login entity, not from the response; only the
            // points and rank come from the entity.
            ViewUtils.setHeadImg(holder.civHeadImg, AppConstants.loginUserEntity.getUserImg());
            holder.tvSumIntegral.setText(String.valueOf(entity.getCreditPoint()));
            holder.tvRankIntegral.setText(String.valueOf(entity.getCreditRank()));
        }
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.include_title_back:
                finish();
                break;
            case R.id.civ_head_img:
                Intent intent = new Intent(getApplicationContext(), MineInfoActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_TITLE, getResources().getString(R.string.mine_person_info));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The page counter lives on the action object and is read by requestData and its
        // callbacks.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, and the failure callback steps it back.
        mActionImpl.page++;
        requestData();
    }
}
