/*
 * Shows a paged list of mall orders filtered by the state passed to newInstance, and updates rows
 * when order-state events arrive. initData must run first: it subscribes to the event bus, reads
 * the state, creates MallActionImpl and an adapter over mOrderList, and requests the first page.
 * Refresh sets MallActionImpl.page to 1 and load-more raises it before requestData runs. The
 * request callback clears the list only for page 1 and steps the page back after a failed later
 * page. Tapping an order opens the goods comment screen or the order detail screen, depending on
 * its status.
 */
package com.weldano.sunmobile.mall.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseFragmentWithList;
import com.weldano.sunmobile.core.mall.MallActionImpl;
import com.weldano.sunmobile.mall.MallGoodsCommentActivity;
import com.weldano.sunmobile.mall.MallOrderDetailActivity;
import com.weldano.sunmobile.mall.adapter.MallOrderAdapter;
import com.weldano.sunmobile.model.api.MallOrderListApiResponse;
import com.weldano.sunmobile.model.app.mall.GoodsEntity;
import com.weldano.sunmobile.model.app.mall.OrderEntity;
import com.weldano.sunmobile.utils.eventbus.OrderStateMsgEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分商城-订单Fragment
 */

public class MallOrderFragment extends BaseFragmentWithList {

    private MallActionImpl mActionImpl;
    private List<OrderEntity> mOrderList;
    private MallOrderAdapter mAdapter;

    /**
     * Order state used as the list filter; -1 when no "state" argument was given.
     */
    private int mState;


    public static MallOrderFragment newInstance(int state) {
        final Bundle args = new Bundle();
        args.putInt("state", state);
        final MallOrderFragment fragment = new MallOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

        registerEventBus();

        // getArguments is assumed non-null, which holds when the fragment comes from newInstance.
        mState = getArguments().getInt("state", -1);

        mOrderList = new ArrayList<>();
        mActionImpl = new MallActionImpl(this);
        // The adapter shares mOrderList, so the callbacks change this same list and then call
        // notifyDataSetChanged.
        mAdapter = new MallOrderAdapter(getActivity(), mOrderList);
        setAdapter(mAdapter);

        requestData();
    }

    private void requestData() {

        mActionImpl.getOrderList(mState, new IApiCallbackListener<MallOrderListApiResponse>() {
            @Override
            public void onSuccess(MallOrderListApiResponse mallOrderListApiResponse) {

                refreshComplete();
                // Page 1 means a first load or a refresh, so the old rows are dropped instead of
                // appended to.
                if (mActionImpl.page == 1) {
                    mOrderList.clear();
                }
                List<OrderEntity> orderList = mallOrderListApiResponse.getOrders();
                // A null order list leaves the current rows as they are, but the view is still
                // refreshed.
                if (orderList != null) {
                    mOrderList.addAll(orderList);
                }

                notifyDataSetChanged();

            }

            @Override
            public void onFailure(String failureCode, String errorMessage) {

                refreshComplete();
                // Example: load-more moved page from 2 to 3; on failure it goes back to 2, so the
                // next load-more asks for page 3 again. Page 1 is never lowered.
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
    public void onRefresh() {

        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {

        mActionImpl.page++;
        requestData();
    }

    /**
     * Runs on the main thread because it changes the adapter's list and notifies the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrderState(OrderStateMsgEvent event) {
        try {
            OrderEntity orderEntity = null;
            if (mOrderList != null && mOrderList.size() > 0) {
                for (OrderEntity entity : mOrderList) {

                    if (entity.getOrderId() == event.getOrderId()) {
                        orderEntity = entity;
                        break;
                    }
                }
            }
            if (orderEntity != null) {
                // State 4 marks a comment event. The matching goods gets comment status 1. The
                // order takes state 4 only if at least one of its goods is now commented. Example:
                // goods A and B both at 0, event for A sets A to 1, and the order becomes 4. An
                // event whose goods id matches nothing, while none of the goods is already
                // commented, leaves the order status unchanged.
                if (event.getState() == 4) {
                    //评价
                    boolean isComment = false;
                    ArrayList<GoodsEntity> goodsList = orderEntity.getGoods();
                    // A null goods list throws here; the catch below swallows it, so the event is
                    // ignored.
                    for (GoodsEntity goods : goodsList) {
                        if (goods.getGoodsId() == event.getGoodsId()) {
                            goods.setCommentStatus(1);
                        }
                        if(!isComment && goods.getCommentStatus() == 1){
                            isComment = true;
                        }
                    }
                    //有一个商品已评价
                    if (isComment) {
                        orderEntity.setStatus(event.getState());
                    }
                }else{
                    orderEntity.setStatus(event.getState());
                }
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only view type 0 reacts to a tap; any other type does nothing.
        int viewType = mAdapter.getItemViewType(position);
        switch (viewType) {
            case 0:
                //正常订单item：状态为2时跳转商品评价页面，否则跳转订单详情页面
                Intent intent = new Intent();
                OrderEntity orderEntity = mOrderList.get(position);
                // Status 2 sends the first goods entry to the comment screen, so such an order
                // needs at least one goods entry.
                if(orderEntity.getStatus() == 2){
                    intent.setClass(getContext(), MallGoodsCommentActivity.class);
                    intent.putExtra("GoodsEntity", (Serializable) orderEntity.getGoods().get(0));
                }else{
                    intent.setClass(getContext(), MallOrderDetailActivity.class);
                }

                // The order id is passed to whichever screen was chosen.
                intent.putExtra("orderId", orderEntity.getOrderId());
                startActivity(intent);
                break;
        }
    }
}
