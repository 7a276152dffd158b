/*
 * Shows the result of a successful payment. The MallPayApiResponse extra supplies the order code
 * for a header line and the recommended goods for the list. Tapping a goods row opens that goods
 * item's info screen. initData builds the UI only when the extra is a MallPayApiResponse;
 * otherwise showContent is never called.
 */
package com.weldano.sunmobile.mall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.mall.adapter.MallGoodsAdapter;
import com.weldano.sunmobile.model.api.MallPayApiResponse;
import com.weldano.sunmobile.model.app.mall.GoodsEntity;
import com.weldano.sunmobile.utils.widget.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.List;

/**
 * 商城换购商品--支付成功
 */
public class MallPaySuccessActivity extends BaseActivityWithTopList {

    private MallGoodsAdapter mAdapter;

    private MallPayApiResponse mMallPayApiResponse;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initData() {
        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
        setTopBarTitle(R.string.mall_sure_title);
        Serializable orderResponse = getIntent().getSerializableExtra("MallPayApiResponse");
        if (orderResponse instanceof MallPayApiResponse) {
            mMallPayApiResponse = (MallPayApiResponse) orderResponse;
            loadMoreFinish(false);
            initUI();
        }
    }

    private void initUI() {
        // 单次加载UI
        if (mAdapter == null) {
            View mHeadView = getLayoutInflater().inflate(R.layout.mall_item_success_header, null);
            TextView textView = (TextView) mHeadView.findViewById(R.id.tv_pay_desc);
            textView.setText(getResources().getString(R.string.mall_change_desc, mMallPayApiResponse.getOrderCode()));
            mLoadMoreListView.addHeaderView(mHeadView);
            mAdapter = new MallGoodsAdapter(this, mMallPayApiResponse.getRecommendGoods());
            // Recommendation rows call setShowNum(false), unlike the order detail list, which
            // keeps the adapter's default.
            mAdapter.setShowNum(false);
            setAdapter(mAdapter);
            showContent();
        }
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Refresh is turned off in initData, so both callbacks only end any running indicator.
        refreshComplete();
    }

    @Override
    public void onLoadMore() {
        refreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same header offset as the order detail: with one header, row 3 opens
        // recommended goods index 2. Header and out-of-range rows are ignored, and any exception
        // is swallowed.
        try {
            List<GoodsEntity> recommendGoods = mMallPayApiResponse.getRecommendGoods();
            position -= mLoadMoreListView.getHeaderViewsCount();
            if (position >= 0 && position < recommendGoods.size()) {
                Intent intent = new Intent(getApplicationContext(), MallGoodsInfoActivity.class);
                intent.putExtra("goodsId", recommendGoods.get(position).getGoodsId());
                startActivity(intent);
            }
        } catch (Exception e) {
            return;
        }
    }
}
