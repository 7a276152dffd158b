/*
 * Shows the signed-in user's cart in a list, with a bottom bar holding a credits total and a
 * submit button. The top-right button switches between normal mode, where ticked goods are
 * exchanged, and edit mode, where marked goods are deleted; isDelete decides which flag choiceIds
 * and select-all act on. Every change of selection or mode ends in resultBack, which recomputes
 * the total from mGoodsList, the list shared with the adapter. Loading the cart also recounts the
 * global cart quantity, and an ActFinishMsgEvent from the event bus closes the screen.
 */
package com.weldano.sunmobile.mall;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.IResultBackListener;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.mall.MallActionImpl;
import com.weldano.sunmobile.mall.adapter.MallGoodsCartAdapter;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MallCartApiResponse;
import com.weldano.sunmobile.model.app.mall.GoodsEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.ActFinishMsgEvent;
import com.weldano.sunmobile.utils.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;

/**
 * 购物车: 修改数量, 选择结算, 编辑删除
 */
public class MallGoodsCartActivity extends BaseActivityWithTopList implements IResultBackListener {
    @Bind(R.id.tv_cart_all)
    TextView mTvCartAll;
    @Bind(R.id.tv_cart_total)
    TextView mTvCartTotal;
    @Bind(R.id.tv_cart_submit)
    TextView mTvCartSubmit;

    private MallActionImpl mActionImpl;
    /**
     * Shared with the adapter; it is cleared and refilled in place so the adapter keeps the same
     * list reference.
     */
    private List<GoodsEntity> mGoodsList = new ArrayList<>();
    private MallGoodsCartAdapter mAdapter;
    /**
     * True in edit mode; the adapter, the submit label and choiceIds all depend on it.
     */
    private boolean isDelete;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mall_act_goods_cart;
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // 编辑 / 完成
                isDelete = !isDelete;
                // The adapter gets the new mode before the bottom bar is refreshed for it.
                mAdapter.setDelete(isDelete);
                setTopRight1Text(isDelete ? R.string.mall_cart_done : R.string.mall_cart_edit);
                resultBack(0);
            }
        };
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTopBarTitle(R.string.mall_cart_title);
        setTopRight1Text(R.string.mall_cart_edit);
        // The same MallActionImpl is shared with the adapter and later with the exchange flow.
        mActionImpl = new MallActionImpl(this);
        mAdapter = new MallGoodsCartAdapter(this, mGoodsList, mActionImpl);
        mAdapter.setIResultBackListener(this);
        setAdapter(mAdapter);
        // Both bottom buttons report to onWidgetClick through this activity's click handling.
        mTvCartAll.setOnClickListener(this);
        mTvCartSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mActionImpl.getGoodsCartList(new IActionCallbackListener<MallCartApiResponse>() {
            @Override
            public void onSuccess(MallCartApiResponse response, Object... extras) {
                // The refresh indicator is stopped on both success and failure.
                refreshComplete();
                mGoodsList.clear();
                // Replaces the contents with the server's list, so selections made before a reload
                // are not kept.
                mGoodsList.addAll(response.getGoodsList());
                // The global count is the sum of quantities, not the number of lines; two goods
                // with quantities 2 and 3 give 5.
                AppConstants.MALL_GOODS_CAR_NUM = 0;
                for (GoodsEntity goods : mGoodsList) {
                    AppConstants.MALL_GOODS_CAR_NUM += goods.getGoodsNumber();
                }
                notifyDataSetChanged();
                resultBack(0);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                refreshComplete();
            }
        });
    }

    /**
     * 选中的商品 id (逗号分隔) 和积分合计
     */
    @Override
    public void resultBack(int index) {
        // Only selected goods count, as credits times quantity; a selected item of 10 credits with
        // quantity 2 plus an unselected one of 5 credits gives 20. Delete marks are not read, so
        // in edit mode the total still follows the exchange selection.
        int total = 0;
        for (GoodsEntity goods : mGoodsList) {
            if (goods.isSelected()) {
                total += goods.getGoodsCredits() * goods.getGoodsNumber();
            }
        }
        mTvCartTotal.setText(getString(R.string.mall_cart_total, total));
        // The submit label follows the mode: delete in edit mode, exchange otherwise.
        mTvCartSubmit.setText(isDelete ? R.string.mall_cart_delete : R.string.mall_cart_exchange);
    }

    private String choiceIds() {
        // Reads the flag that matches the mode and joins ids with commas; ids 3 and 7 give "3,7",
        // and no match gives an empty string.
        StringBuilder ids = new StringBuilder();
        for (GoodsEntity goods : mGoodsList) {
            if (isDelete ? goods.isDelete() : goods.isSelected()) {
                ids.append(ids.length() > 0 ? "," : "").append(goods.getGoodsId());
            }
        }
        return ids.toString();
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cart_all:
                // Select-all flips the button's own selected state and applies it to whichever
                // flag the current mode uses.
                boolean all = !mTvCartAll.isSelected();
                mTvCartAll.setSelected(all);
                if (isDelete) {
                    mAdapter.setAllDelete(all);
                } else {
                    mAdapter.setAllChoice(all);
                }
                resultBack(0);
                break;
            case R.id.tv_cart_submit:
                String ids = choiceIds();
                // An empty selection only shows a toast and sends nothing.
                if (ids.isEmpty()) {
                    ToastUtil.showToast(this, R.string.mall_cart_choice_null);
                } else if (isDelete) {
                    deleteGoods(ids);
                } else {
                    // Recomputed with the same rule as resultBack instead of being read back from
                    // the label.
                    int total = 0;
                    for (GoodsEntity goods : mGoodsList) {
                        total += goods.isSelected() ? goods.getGoodsCredits() * goods.getGoodsNumber() : 0;
                    }
                    // The same static helper handles single-item exchange on the goods detail
                    // screen.
                    MallGoodsInfoActivity.exchange(this, mActionImpl, ids, total);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 确认后把选中的商品移出购物车 (editGoods type 2)
     */
    private void deleteGoods(final String ids) {
        // Nothing is removed until the user confirms in the popup.
        final AppPopupWindow popupWindow = new AppPopupWindow();
        popupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
            @Override
            public void onCancelClick(View v) {
                popupWindow.dismiss();
            }

            @Override
            public void onSureClick(View v, String... args) {
                mActionImpl.editGoods(ids, 0, 2, new IActionCallbackListener<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response, Object... extras) {
                        // On success the whole cart is reloaded from the server, which also resets
                        // selections and the global count.
                        initData();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        ToastUtil.showToast(MallGoodsCartActivity.this, errorMessage);
                    }
                });
            }
        });
        popupWindow.showDeleteGoodsPopup(getWindow());
    }

    /**
     * 订单提交后关闭 (确认订单页发出)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActFinish(ActFinishMsgEvent event) {
        finish();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the full cart.
        initData();
    }

    @Override
    public void onLoadMore() {
        // Load-more ends at once without fetching anything.
        loadMoreFinish(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
