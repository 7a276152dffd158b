/*
 * Shows a paged goods list for one mall category type and an optional search text, both read from
 * the arguments set by newInstance. initData creates MallActionImpl and a MallTabAdapter over
 * mGoodsList, removes the row dividers and requests the first page. Refresh and load-more change
 * MallActionImpl.page before calling requestData. Its callback replaces the list on page 1,
 * appends to it on later pages, and steps the page back after a failed later page. Tapping a row
 * opens the goods info screen for that goods id.
 */
package com.weldano.sunmobile.mall.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.base.app.BaseFragmentWithList;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.mall.MallActionImpl;
import com.weldano.sunmobile.mall.MallGoodsInfoActivity;
import com.weldano.sunmobile.mall.adapter.MallTabAdapter;
import com.weldano.sunmobile.model.api.MallGoodsApiResponse;
import com.weldano.sunmobile.model.app.mall.GoodsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城商品列表界面
 */
public class MallTabFragment extends BaseFragmentWithList {

    private MallActionImpl mActionImpl;

    private List<GoodsEntity> mGoodsList;
    private MallTabAdapter mAdapter;

    private String mType;

    private String mSearchContent;

    public static MallTabFragment newInstance(String type, String searchContent) {

        MallTabFragment fragment = new MallTabFragment();

        final Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("searchContent", searchContent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {

        mType = getArguments().getString("type");
        mSearchContent = getArguments().getString("searchContent");

        mActionImpl = new MallActionImpl(this);
        mGoodsList = new ArrayList<>();
        mAdapter = new MallTabAdapter(getContext(), mGoodsList);
        // A divider height of 0 removes the separator lines between rows.
        mLoadMoreListView.setDividerHeight(0);
        setAdapter(mAdapter);
        requestData();
    }

    private void requestData() {

        mActionImpl.getGoodsList(mType, mSearchContent, new IActionCallbackListener<MallGoodsApiResponse>() {
            @Override
            public void onSuccess(MallGoodsApiResponse apiResponse, Object... objects) {

                refreshComplete();

                // On page 1 the old rows are cleared first, so a refresh replaces the list.
                if (mActionImpl.page == 1) {
                    mGoodsList.clear();
                }
                List<GoodsEntity> goodsList = apiResponse.getGoods();
                // A null or empty page adds nothing, but the view is still notified.
                if (goodsList != null && goodsList.size() > 0) {
                    mGoodsList.addAll(goodsList);
                }

                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                refreshComplete();
                // Undoes the increment from onLoadMore, so a retry asks for the same page; page 1
                // is never lowered.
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

        // Any exception, such as a position outside mGoodsList, is caught, so the tap does
        // nothing.
        try {
            Intent intent = new Intent(getContext(), MallGoodsInfoActivity.class);
            intent.putExtra("goodsId", mGoodsList.get(position).getGoodsId());
            startActivity(intent);
        } catch (Exception e) {
        }

    }

    @Override
    public void onRefresh() {

        // Resetting to page 1 makes the callback clear the list before adding the new results.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {

        // Moves to the next page before the request; a failed request steps it back.
        mActionImpl.page++;
        requestData();
    }

}
