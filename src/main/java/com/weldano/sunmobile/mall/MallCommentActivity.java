/*
 * Shows all comments on one goods item in a paged, pull-to-refresh list. The goods id comes from
 * the goodsId intent extra; when it is 0 or absent, requestData sends nothing. Paging follows
 * mActionImpl.page: refresh resets it to 1 and load-more increments it. A first page replaces the
 * list, later pages are appended, and a failed later page is stepped back.
 */
package com.weldano.sunmobile.mall;

import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.mall.MallActionImpl;
import com.weldano.sunmobile.mall.adapter.MallCommentAdapter;
import com.weldano.sunmobile.model.api.MallGoodsCommentApiResponse;
import com.weldano.sunmobile.model.app.mall.GoodsCommentsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论
 */
public class MallCommentActivity extends BaseActivityWithTopList {

    /** action */
    private MallActionImpl mActionImpl;
    /** data */
    private List<GoodsCommentsEntity> mCommentList;
    /** 适配 */
    private MallCommentAdapter mAdapter;
    /** 商品ID */
    private int mGoodsId;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initData() {
        // 0 is the default when the extra is missing, and it stops every request below.
        mGoodsId = getIntent().getIntExtra("goodsId", 0);
        setTopBarTitle(R.string.mall_comment_title);
        mActionImpl = new MallActionImpl(this);
        mCommentList = new ArrayList<>();
        mAdapter = new MallCommentAdapter(this, mCommentList);
        // Turns on the adapter's show-all mode for this full comment list.
        mAdapter.setShowAll(true);
        setAdapter(mAdapter);
        requestData();
    }

    private void requestData() {
        if (mGoodsId != 0) {
            mActionImpl.getGoodsCommentList(mGoodsId, new IActionCallbackListener<MallGoodsCommentApiResponse>() {
                @Override
                public void onSuccess(MallGoodsCommentApiResponse object, Object... extra) {
                    refreshComplete();
                    // On page 1 the old comments are dropped before the new ones are added.
                    if (mActionImpl.page == 1) {
                        mCommentList.clear();
                    }
                    List<GoodsCommentsEntity> commentEntities = object.getGoodsComments();
                    if (commentEntities != null && commentEntities.size() > 0) {
                        mCommentList.addAll(commentEntities);
                    }
                    notifyDataSetChanged();
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    refreshComplete();
                    // Undoes the increment of a failed load-more so it can be retried; page 1
                    // never goes below 1.
                    if (mActionImpl.page > 1) {
                        mActionImpl.page--;
                    }
                }
            });
        }
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
