/*
 * Shows one exchange order fetched by id and lets the user pay for it, cancel it or confirm
 * receipt. initData reads orderId from the intent and calls requestData. On success the response
 * is stored, its status becomes mOrderState, and initUI runs: it builds the header, goods list and
 * footer once, then rewrites the header text and bottom menu on every call. Clicks route through
 * onWidgetClick: cancel and pay go through a confirmation popup into payOrCancelOrder, and confirm
 * receipt calls sureGoodsGet. Each successful action posts an OrderStateMsgEvent with the new
 * status and closes the screen.
 */
package com.weldano.sunmobile.mall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.mall.MallActionImpl;
import com.weldano.sunmobile.mall.adapter.MallGoodsAdapter;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MallDetailApiResponse;
import com.weldano.sunmobile.model.api.MallPayApiResponse;
import com.weldano.sunmobile.model.app.mall.GoodsEntity;
import com.weldano.sunmobile.model.app.mall.MallContacterEntity;
import com.weldano.sunmobile.utils.eventbus.ApiMsgEvent;
import com.weldano.sunmobile.utils.eventbus.OrderStateMsgEvent;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城换购商品--订单详情
 */
public class MallOrderDetailActivity extends BaseActivityWithTopList {

    @Bind(R.id.tv_cancel_order)
    TextView                    mTvCancelOrder;
    @Bind(R.id.tv_immediately_change)
    TextView                    mTvImmediatelyChange;
    @Bind(R.id.ll_order_menu)
    LinearLayout                mLlOrderMenu;

    /**
     * Holds the header's text views. It is created together with mAdapter on the first initUI and
     * reused on later calls.
     */
    private HeaderViewHolder    mViewHolder;
    /**
     * Order id from the orderId extra, 0 when the extra is absent. It is sent with every order
     * request and in each OrderStateMsgEvent.
     */
    private int                 mOrderId;
    /**
     * Order status, -1 until loaded and again after a successful cancel. The menu and the main
     * button branch on it: 0 pending payment, 1 paid, 3 cancelled, 4 evaluated.
     */
    private int                 mOrderState          = -1;
    /**
     * Last detail response. It supplies the goods, the header text and the total credits sent on
     * payment.
     */
    private MallDetailApiResponse mMallOrderDetail;
    private MallActionImpl      mActionImpl;
    private MallGoodsAdapter    mAdapter;
    /**
     * Popup from the latest cancel or pay click. Each click creates a new one, and its cancel
     * button dismisses whichever popup is stored here.
     */
    private AppPopupWindow      mPopupWindow;
    /**
     * Guards payOrCancelOrder against overlapping requests. It is cleared when a request starts
     * and set again only on failure, so after a success this screen sends no further pay or cancel
     * request.
     */
    private boolean             isRequestSuccess     = true;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mall_act_order_detail;
    }

    @Override
    public void initData() {
        // Pull-to-refresh is turned off; onRefresh and onLoadMore only end the refresh state.
        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
        mOrderId = getIntent().getIntExtra("orderId", 0);
        mActionImpl = new MallActionImpl(this);
        setTopBarTitle(R.string.mall_order_detail);
        // requestData needs mActionImpl, so it must run after the constructor call above.
        requestData();
    }

    private void requestData() {
        // Success stores the response and status before initUI reads them. Failure only ends the
        // refresh indicator, so the screen keeps whatever it showed.
        mActionImpl.getOrderDetail(mOrderId, new IActionCallbackListener<MallDetailApiResponse>() {

            @Override
            public void onSuccess(MallDetailApiResponse response, Object... args) {
                mMallOrderDetail = response;
                // 刷新完成
                refreshComplete();
                // 订单状态
                mOrderState = response.getStatus();
                // initUI must follow the two assignments above, because it reads both
                // mMallOrderDetail and mOrderState.
                initUI();
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                refreshComplete();
            }
        });
    }

    /**
     * Sets the bottom menu from mOrderState. It starts visible with cancel hidden, then each case
     * adjusts the text and listeners. Example: state 1 keeps cancel hidden and turns the main
     * button into confirm receipt, while state -1 after a cancel hides the whole menu.
     */
    private void showPayOrCancelOrder() {
        // 默认立即兑换
        mLlOrderMenu.setVisibility(View.VISIBLE);
        mTvCancelOrder.setVisibility(View.GONE);
        switch (mOrderState) {
            // Only pending payment shows both buttons, each with this activity as click listener.
            case 0: // 待支付
                mLlOrderMenu.setVisibility(View.VISIBLE);
                mTvCancelOrder.setVisibility(View.VISIBLE);
                mTvCancelOrder.setOnClickListener(this);
                mTvImmediatelyChange.setText(R.string.mall_immediately_change);
                mTvImmediatelyChange.setOnClickListener(this);
                break;
            case 1: // 已支付
                mTvImmediatelyChange.setText(R.string.mall_state_sure_get);
                mTvImmediatelyChange.setOnClickListener(this);
                break;
            // Cancelled and evaluated orders show a status label, and no listener is set on it
            // here.
            case 3: // 已取消
                mTvImmediatelyChange.setText(R.string.mall_state_cancel);
                break;
            case 4: // 已评价
                mTvImmediatelyChange.setText(R.string.mall_state_already_evaluate);
                break;
            // Any other status, including 2 and -1, hides the whole menu.
            default:
                mLlOrderMenu.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the list only on the first call: it inflates the header and binds it through
     * HeaderViewHolder, sets the goods adapter, adds the footer with the score total, and shows
     * the content. Later calls skip that block and only refresh the menu and header texts.
     */
    private void initUI() {
        // 单次加载UI
        if (mAdapter == null) {
            View mHeadView = getLayoutInflater().inflate(R.layout.mall_item_order_header, null);
            mAdapter = new MallGoodsAdapter(this, mMallOrderDetail.getGoods());
            mViewHolder = new HeaderViewHolder(mHeadView);
            // onItemClick subtracts this header's count to map list rows back to goods indices.
            mLoadMoreListView.addHeaderView(mHeadView);
            setAdapter(mAdapter);

            View mFootView = getLayoutInflater().inflate(R.layout.mall_item_order_footer, null);
            ViewFootHolder viewFootHolder = new ViewFootHolder(mFootView);
            mLoadMoreListView.addFooterView(mFootView);

            // The footer total is read from the adapter's sumScore field once, right after
            // construction, and is not recomputed on later calls.
            viewFootHolder.mallTvSunm.setText(String.valueOf(mAdapter.sumScore));
            showContent();
        }
        // 显示取消支付按钮
        showPayOrCancelOrder();
        // 头部订单数据
        mViewHolder.tvOrderNum.setText(getResources().getString(R.string.mall_order_code, mMallOrderDetail.getOrderCode()));
        mViewHolder.tvOrderDate.setText(getResources().getString(R.string.mall_order_date, mMallOrderDetail.getOrderDate()));

        MallContacterEntity contacter = mMallOrderDetail.getContacter();
        mViewHolder.tvConsignName.setText(contacter.getContacterName());
        mViewHolder.ivConsignAddress.setText(contacter.getContacterAdrr());
        mViewHolder.tvConsignPhone.setText(contacter.getContacterTel());
    }

    /**
     * Keeps the order header's text views. The constructor binds them from the given view through
     * ButterKnife, so that view must contain all five ids.
     */
    static class HeaderViewHolder {

        @Bind(R.id.tv_order_num)
        TextView tvOrderNum;
        @Bind(R.id.tv_order_date)
        TextView tvOrderDate;
        @Bind(R.id.tv_consign_name)
        TextView tvConsignName;
        @Bind(R.id.tv_consign_phone)
        TextView tvConsignPhone;
        @Bind(R.id.tv_consign_address)
        TextView ivConsignAddress;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Wraps the footer's score text view, bound from the footer view in the constructor.
     */
    static class ViewFootHolder {

        @Bind(R.id.mall_tv_sunm)
        TextView mallTvSunm;

        ViewFootHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Handles the two menu buttons. Cancel always asks for confirmation, then sends type 0. The
     * main button depends on mOrderState: state 0 asks for confirmation and sends type 1, state 1
     * confirms receipt at once, and other states do nothing.
     */
    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_order: // 取消订单
                mPopupWindow = new AppPopupWindow();
                mPopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
                    @Override
                    public void onCancelClick(View v) {
                        mPopupWindow.dismiss();
                    }

                    @Override
                    public void onSureClick(View v, String... msg) {
                        // Confirming does not dismiss the popup here; the screen finishes once the
                        // request succeeds.
                        payOrCancelOrder(0);
                    }
                });
                mPopupWindow.showCancelGoodsPopup(getWindow());
                break;
            case R.id.tv_immediately_change: // 立即支付
                switch (mOrderState) {
                    case 0: // 待支付
                        mPopupWindow = new AppPopupWindow();
                        mPopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
                            @Override
                            public void onCancelClick(View v) {
                                mPopupWindow.dismiss();
                            }

                            @Override
                            public void onSureClick(View v, String... msg) {
                                payOrCancelOrder(1);
                            }
                        });
                        mPopupWindow.showExchangeGoodsPopup(getWindow());
                        break;
                    case 1: // 已支付
                        // Confirm receipt has no popup. On success it shows the server message if
                        // there is one, posts status 2 for this order and closes the screen.
                        // Failure is ignored and leaves the screen as it was.
                        mActionImpl.sureGoodsGet(mOrderId, new IApiCallbackListener<ApiResponse>() {
                            @Override
                            public void onSuccess(ApiResponse response) {
                                String codeDesc = response.getCodeDesc();
                                if (!StrUtil.isEmpty(codeDesc)) {
                                    ToastUtil.showToast(getApplicationContext(), codeDesc);
                                }
                                // 确认收货（更新订单状态）
                                EventBus.getDefault().post(new OrderStateMsgEvent(mOrderId, 2));
                                finish();
                            }

                            @Override
                            public void onFailure(String errCode, String errDesc) {
                            }
                        });
                        break;
                }

                break;
        }
    }

    /**
     * Sends a pay request (orderType 1) or a cancel request (orderType 0) with the order's total
     * credits. isRequestSuccess blocks a second call while one is in flight, so a double tap on
     * the popup sends only one request.
     */
    private void payOrCancelOrder(final int orderType) {
        // 支付或取消订单
        if (isRequestSuccess) {
            isRequestSuccess = false;
            mActionImpl.payOrCancelOrder(mOrderId, mMallOrderDetail.getTotalCredits(), orderType, new IActionCallbackListener<MallPayApiResponse>() {
                @Override
                public void onSuccess(MallPayApiResponse response, Object... args) {
                    String codeDesc = response.getCodeDesc();
                    if (!StrUtil.isEmpty(codeDesc)) {
                        ToastUtil.showToast(getApplicationContext(), codeDesc);
                    }

                    // Pay success posts status 1 and opens the pay success screen, with the whole
                    // response as a serializable extra.
                    if (orderType == 1) {
                        // 已支付（更新订单状态）
                        EventBus.getDefault().post(new OrderStateMsgEvent(mOrderId, 1));

                        // 跳转支付成功页面
                        Intent intent = new Intent(getApplicationContext(), MallPaySuccessActivity.class);
                        intent.putExtra("MallPayApiResponse", response);
                        startActivity(intent);
                    } else {
                        // 已取消（更新订单状态）
                        mOrderState = -1;
                        mMallOrderDetail.setStatus(mOrderState);
                        showPayOrCancelOrder();
                        EventBus.getDefault().post(new OrderStateMsgEvent(mOrderId, 3));
                    }
                    finish();
                }

                @Override
                public void onFailure(String errCode, String errDesc) {
                    // Only a failure re-enables requests, which lets the user retry.
                    isRequestSuccess = true;
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Refresh is turned off in initData, so both callbacks only stop any running indicator.
        refreshComplete();
    }

    @Override
    public void onLoadMore() {
        refreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Maps the tapped row to a goods index by subtracting the header views. With one header,
        // row 1 becomes index 0, while the header row (-1) and the footer row (index equal to
        // size) are ignored. Any exception, such as a tap before the detail has loaded, is
        // swallowed.
        try {
            List<GoodsEntity> recommendGoods = mMallOrderDetail.getGoods();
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

    @Override
    public void onApiMsgEventMain(ApiMsgEvent event) {
        super.onApiMsgEventMain(event);
    }
}
