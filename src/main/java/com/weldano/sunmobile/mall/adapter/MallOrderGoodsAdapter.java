/*
 * Fills one list row per GoodsEntity of an order with its image, name, credits, an "X"-prefixed
 * quantity and a label for its comment state. getLayout, getViewHolder and initializeViews are the
 * hooks this class overrides on BaseListAdapter. The holder's view fields are bound through
 * ButterKnife when the holder is constructed.
 */
package com.weldano.sunmobile.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.mall.GoodsEntity;

import java.util.List;

/**
 * 订单商品适配器
 */

public class MallOrderGoodsAdapter extends BaseListAdapter<GoodsEntity> {

    public MallOrderGoodsAdapter(BaseActivity context,
                                 List<GoodsEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.mall_adp_order_sure;
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initializeViews(GoodsEntity goodsEntity, BaseListAdapter.ViewHolder holder, final int position) {

        // The cast holds because getViewHolder always creates this class's own ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;

        ImageLoad.getInstance().displayImage(context, viewHolder.ivGoodsImg,
                goodsEntity.getGoodsImg(), R.drawable.default_course_270,
                R.drawable.default_course_270);

        viewHolder.tvGoodsName.setText(goodsEntity.getGoodsName());
        // Credits go through String.valueOf because setText with an int would be read as a string
        // resource id.
        viewHolder.tvGoodsCredits.setText(String.valueOf(goodsEntity.getGoodsCredits()));

        // Visibility is set on every bind, so the quantity shows whatever the layout's default
        // visibility is.
        viewHolder.tvGoodsNum.setVisibility(View.VISIBLE);
        // For example, a goods number of 3 displays as "X3".
        String goldsNum = "X" + goodsEntity.getGoodsNumber();
        viewHolder.tvGoodsNum.setText(goldsNum);

        int commentStatus = goodsEntity.getCommentStatus();
        // A comment status of 1 shows the already-evaluated label; any other value, including 0,
        // shows the evaluate label.
        int stateResId = (commentStatus == 1) ? R.string.mall_state_already_evaluate : R.string.mall_state_evaluate;

        viewHolder.tvGoodsState.setText(stateResId);
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_goods_num)
        TextView tvGoodsNum;
        @Bind(R.id.tv_goods_credits)
        TextView tvGoodsCredits;
        @Bind(R.id.tv_goods_state)
        TextView tvGoodsState;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
