/*
 * Lets the user rate and write a comment for one received goods item of an order. The goods entity
 * and order id come in through the Intent in initData. Submit checks the text, sends the rating,
 * text and anonymity flag through MallActionImpl, and on success posts an OrderStateMsgEvent with
 * the order and goods ids, shows the server's message and closes the screen.
 */
package com.weldano.sunmobile.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.mall.MallActionImpl;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.app.mall.GoodsEntity;
import com.weldano.sunmobile.utils.eventbus.OrderStateMsgEvent;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.Bind;

/**
 * 评价已收到的商品
 */
public class MallGoodsCommentActivity extends BaseActivityWithTop {
    @Bind(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @Bind(R.id.rb_comment_level)
    RatingBar mRbCommentLevel;
    @Bind(R.id.et_comment_content)
    EditText mEtCommentContent;
    @Bind(R.id.cb_comment_anonymity)
    CheckBox mCbCommentAnonymity;
    @Bind(R.id.tv_comment_submit)
    TextView mTvCommentSubmit;

    /**
     * Read from the "GoodsEntity" extra; its name and id are used directly, so the extra must be
     * present.
     */
    private GoodsEntity mGoods;
    /**
     * Falls back to 0 when the "orderId" extra is missing.
     */
    private int mOrderId;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mall_act_goods_comment;
    }

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.mall_goods_comment_title);
        // Only the submit button is wired, so onWidgetClick treats every click as a submit.
        mTvCommentSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mGoods = (GoodsEntity) getIntent().getSerializableExtra("GoodsEntity");
        mOrderId = getIntent().getIntExtra("orderId", 0);
        mTvGoodsName.setText(mGoods.getGoodsName());
    }

    @Override
    public void onWidgetClick(View view) {
        String content = mEtCommentContent.getText().toString();
        // Empty text stops here with a toast and nothing is sent.
        if (StrUtil.isEmpty(content)) {
            ToastUtil.showToast(this, R.string.mall_goods_comment_null);
            return;
        }
        showProgressDialog(R.string.alert_submit_ing);
        // The rating is cast to int, so 3.5 stars is sent as 3.
        new MallActionImpl(this).saveGoodsComment(mGoods.getGoodsId(), mOrderId, content, (int) mRbCommentLevel.getRating(),
                mCbCommentAnonymity.isChecked(), new IActionCallbackListener<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response, Object... extras) {
                        dismissDialog();
                        // The event carries both the order id and the goods id so listeners can
                        // find the commented item.
                        EventBus.getDefault().post(new OrderStateMsgEvent(mOrderId, 4, mGoods.getGoodsId()));
                        ToastUtil.showToast(MallGoodsCommentActivity.this, response.getCodeDesc());
                        finish();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        dismissDialog();
                        showErrorDialog(errorMessage);
                    }
                });
    }
}
