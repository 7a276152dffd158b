/*
 * Lists the goods the user follows, one page at a time, and opens a goods detail screen on tap.
 * The page number lives in mActionImpl.page. onRefresh sets it to 1 and onLoadMore increments it,
 * and both then call requestData. Its callback clears the list on page 1, appends any returned
 * goods and refreshes the view.
 */
package com.weldano.sunmobile.mall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.mall.MallActionImpl;
import com.weldano.sunmobile.mall.adapter.MallGoodsAdapter;
import com.weldano.sunmobile.model.api.MallGoodsApiResponse;
import com.weldano.sunmobile.model.app.mall.GoodsEntity;
import com.weldano.sunmobile.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的商品
 */
public class MallAttentionActivity extends BaseActivityWithTopList {

    /** action */
    private MallActionImpl mActionImpl;
    /** data */
    private List<GoodsEntity> mGoodsList;
    /** 适配 */
    private MallGoodsAdapter mAdapter;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.mall_attention_title);
        mActionImpl = new MallActionImpl(this);
        mGoodsList = new ArrayList<>();
        mAdapter = new MallGoodsAdapter(this, mGoodsList);
        // Turns off the adapter's number display for this list.
        mAdapter.setShowNum(false);
        mLoadMoreListView.setDividerHeight(0);
        setAdapter(mAdapter);
        requestData();
    }

    private void requestData() {
        mActionImpl.getGoodsAttentionList(new IActionCallbackListener<MallGoodsApiResponse>() {
            @Override
            public void onSuccess(MallGoodsApiResponse object, Object... extra) {
                refreshComplete();
                // A first page replaces the old items; later pages are appended.
                if (mActionImpl.page == 1) {
                    mGoodsList.clear();
                }
                List<GoodsEntity> goodsEntities = object.getGoods();
                if (goodsEntities != null && goodsEntities.size() > 0) {
                    mGoodsList.addAll(goodsEntities);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                refreshComplete();
                // A failed load-more steps the page back so that the next attempt asks for the
                // same page again; page 1 is left as it is.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
            }
        });
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception while building or starting the intent is swallowed, so such a tap simply
        // does nothing.
        try {
            Intent intent = new Intent(OkHttpUtils.getContext(), MallGoodsInfoActivity.class);
            // The detail screen receives the goods id under the key goodsId.
            intent.putExtra("goodsId", mGoodsList.get(position).getGoodsId());
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh() {
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mActionImpl.page++;
        requestData();
    }
}
