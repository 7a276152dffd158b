/*
 * Shows one goods item, loaded by the id from the Intent, with four actions: toggling attention,
 * opening its comments, adding one unit to the cart and exchanging it. Clicks do nothing until the
 * detail has loaded, because mGoods is null before that. The static exchange helper is shared with
 * the cart screen: it asks the server to build an order, then opens the confirm-order screen with
 * it. An ActFinishMsgEvent closes the screen.
 */
package com.weldano.sunmobile.mall;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.mall.MallActionImpl;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MallGoodsInfoApiResponse;
import com.weldano.sunmobile.model.api.MallOrderDetailApiResponse;
import com.weldano.sunmobile.model.app.mall.GoodsEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.ActFinishMsgEvent;
import com.weldano.sunmobile.utils.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.Bind;

/**
 * 商品详情: 关注, 看评论, 加入购物车, 兑换
 */
public class MallGoodsInfoActivity extends BaseActivityWithTop {
    @Bind(R.id.iv_goods_img)
    ImageView mIvGoodsImg;
    @Bind(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @Bind(R.id.tv_goods_credits)
    TextView mTvGoodsCredits;
    @Bind(R.id.tv_goods_inventory)
    TextView mTvGoodsInventory;
    @Bind(R.id.tv_goods_attention)
    TextView mTvGoodsAttention;
    @Bind(R.id.tv_goods_comment)
    TextView mTvGoodsComment;
    @Bind(R.id.tv_goods_cart)
    TextView mTvGoodsCart;
    @Bind(R.id.tv_goods_exchange)
    TextView mTvGoodsExchange;

    private MallActionImpl mActionImpl;
    /**
     * Taken from the "goodsId" extra; 0 if the extra is missing.
     */
    private int mGoodsId;
    private GoodsEntity mGoods;
    /**
     * Local copy of the attention state, flipped only after the server accepts a toggle.
     */
    private boolean isAttention;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mall_act_goods_info;
    }

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.mall_goods_info_title);
        mTvGoodsAttention.setOnClickListener(this);
        mTvGoodsComment.setOnClickListener(this);
        mTvGoodsCart.setOnClickListener(this);
        mTvGoodsExchange.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mGoodsId = getIntent().getIntExtra("goodsId", 0);
        mActionImpl = new MallActionImpl(this);
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getGoodsInfo(mGoodsId, new IActionCallbackListener<MallGoodsInfoApiResponse>() {
            @Override
            public void onSuccess(MallGoodsInfoApiResponse response, Object... extras) {
                dismissDialog();
                mGoods = response.getGoods();
                // The server reports attention as 1; any other value counts as not attended.
                isAttention = response.getIsAttention() == 1;
                // The same default image serves as both placeholder and error image.
                ImageLoad.getInstance().displayImage(MallGoodsInfoActivity.this, mIvGoodsImg, mGoods.getGoodsImg(), R.drawable.default_course_270, R.drawable.default_course_270);
                mTvGoodsName.setText(mGoods.getGoodsName());
                mTvGoodsCredits.setText(getString(R.string.mall_goods_credits, mGoods.getGoodsCredits()));
                mTvGoodsInventory.setText(getString(R.string.mall_goods_inventory, mGoods.getGoodsInventory()));
                showAttention();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dismissDialog();
                ToastUtil.showToast(MallGoodsInfoActivity.this, errorMessage);
            }
        });
    }

    private void showAttention() {
        mTvGoodsAttention.setText(isAttention ? R.string.mall_goods_attention_cancel : R.string.mall_goods_attention);
    }

    @Override
    public void onWidgetClick(View view) {
        // Before loading finishes, or after it fails, every button does nothing.
        if (mGoods == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_goods_attention:
                mActionImpl.attentionGoods(mGoodsId, new ToastListener() {
                    @Override
                    public void onSuccess(ApiResponse response, Object... extras) {
                        // super shows the server's message before the local state changes.
                        super.onSuccess(response, extras);
                        // Flips the local flag instead of reading the server's state, so it
                        // matches only while every toggle succeeds.
                        isAttention = !isAttention;
                        showAttention();
                    }
                });
                break;
            case R.id.tv_goods_comment:
                Intent intent = new Intent(this, MallCommentActivity.class);
                intent.putExtra("goodsId", mGoodsId);
                startActivity(intent);
                break;
            case R.id.tv_goods_cart:
                mActionImpl.addGoods(mGoodsId, 1, new ToastListener() {
                    @Override
                    public void onSuccess(ApiResponse response, Object... extras) {
                        super.onSuccess(response, extras);
                        // Adds one to the global cart count, matching the quantity of 1 sent
                        // above.
                        AppConstants.MALL_GOODS_CAR_NUM++;
                    }
                });
                break;
            case R.id.tv_goods_exchange:
                // A single item is exchanged with its unit credits as the total.
                exchange(this, mActionImpl, String.valueOf(mGoodsId), mGoods.getGoodsCredits());
                break;
            default:
                break;
        }
    }

    /**
     * 订单提交后关闭 (确认订单页发出)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActFinish(ActFinishMsgEvent event) {
        finish();
    }

    /**
     * 兑换: 生成待确认的订单, 到确认订单页; 合计按服务器给出的商品数量计算
     */
    static void exchange(final BaseActivityWithTop activity, MallActionImpl actionImpl, final String goodsIds, int totalCredits) {
        // Takes the activity as a parameter so both the detail and cart screens can show its
        // progress dialog and start the next screen.
        activity.showProgressDialog(R.string.loading);
        actionImpl.exchangeGoods(goodsIds, totalCredits, new IActionCallbackListener<MallOrderDetailApiResponse>() {
            @Override
            public void onSuccess(MallOrderDetailApiResponse response, Object... extras) {
                activity.dismissDialog();
                // Recomputed from the order the server returned, not from totalCredits; goods of
                // 10 credits with quantity 2 and 5 credits with quantity 3 give 35.
                int total = 0;
                for (GoodsEntity goods : response.getGoods()) {
                    total += goods.getGoodsCredits() * goods.getGoodsNumber();
                }
                Intent intent = new Intent(activity, MallSureOrderActivity.class);
                // The whole response goes to the confirm-order screen along with the recomputed
                // total and the original id string.
                intent.putExtra("MallContactApiResponse", response);
                intent.putExtra("totalCredits", total);
                intent.putExtra("goodsIds", goodsIds);
                activity.startActivity(intent);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                activity.dismissDialog();
                ToastUtil.showToast(activity, errorMessage);
            }
        });
    }

    /**
     * 提示服务器返回的信息
     */
    private class ToastListener implements IActionCallbackListener<ApiResponse> {
        /**
         * Subclasses override this and call super first, so the toast appears before their own
         * state change.
         */
        @Override
        public void onSuccess(ApiResponse response, Object... extras) {
            ToastUtil.showToast(MallGoodsInfoActivity.this, response.getCodeDesc());
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
            // A failure only shows a toast, leaving local state unchanged.
            ToastUtil.showToast(MallGoodsInfoActivity.this, errorMessage);
        }
    }
}
