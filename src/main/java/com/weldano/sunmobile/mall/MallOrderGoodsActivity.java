/*
 * Lists the goods of one order passed in through the intent and opens the comment screen for goods
 * not yet reviewed. initData takes orderId (default -1) and the GoodsList extra, and only sets the
 * adapter and shows content when that extra is an ArrayList. When an OrderStateMsgEvent is
 * delivered on the main thread, the first goods entry whose id matches the event's goods id is
 * marked commented and the list redrawn, so it can no longer be opened for review.
 */
package com.weldano.sunmobile.mall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.mall.adapter.MallOrderGoodsAdapter;
import com.weldano.sunmobile.model.app.mall.GoodsEntity;
import com.weldano.sunmobile.okhttp.OkHttpUtils;
import com.weldano.sunmobile.utils.eventbus.OrderStateMsgEvent;
import com.weldano.sunmobile.utils.widget.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城换购商品--其他
 */
public class MallOrderGoodsActivity extends BaseActivityWithTopList {

    /**
     * Goods of the order from the intent. The event handler marks entries in it and item clicks
     * read from it.
     */
    private ArrayList<GoodsEntity> mGoodsList;
    private int                    mOrderId;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initData() {
        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
        setTopBarTitle(R.string.mall_order_goods_title);
        mOrderId = getIntent().getIntExtra("orderId", -1);
        Serializable goodsList = getIntent().getSerializableExtra("GoodsList");
        // A missing extra or one of another type leaves mGoodsList null and the list without an
        // adapter.
        if (goodsList instanceof ArrayList) {
            mGoodsList = (ArrayList<GoodsEntity>) goodsList;
            MallOrderGoodsAdapter adapter = new MallOrderGoodsAdapter(this, mGoodsList);
            setAdapter(adapter);
            showContent();
        }
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrderState(OrderStateMsgEvent event) {
        try {
            // 商品评价成功，开始刷新列表
            if (mGoodsList != null && mGoodsList.size() > 0) {
                // 判断商品是否评价
                for (GoodsEntity goods : mGoodsList) {
                    // Only the first match is updated, and the method returns right after the
                    // redraw.
                    if (goods.getGoodsId() == event.getGoodsId()) {
                        // 商品已评价
                        goods.setCommentStatus(1);
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 未评价才能进入评价页面
        Intent intent = new Intent();
        // The position is used directly as the goods index, as this activity adds no header view.
        // A commentStatus of 0 opens the comment screen with the entity, the order id and
        // isMoreGoods true; any other value does nothing.
        GoodsEntity goods = mGoodsList.get(position);
        if (goods.getCommentStatus() == 0) {
            intent.setClass(OkHttpUtils.getContext(), MallGoodsCommentActivity.class);
            intent.putExtra("GoodsEntity", goods);
            intent.putExtra("orderId", mOrderId);
            intent.putExtra("isMoreGoods", true);
            startActivity(intent);
        }
    }
}
