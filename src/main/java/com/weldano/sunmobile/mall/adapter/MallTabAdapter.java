/*
 * Shows the goods of one points-mall category, one row per GoodsEntity, with list image, name,
 * credits and an exchange-state label. BaseListAdapter supplies the row layout and holder through
 * getLayout and getViewHolder, then fills each row through initializeViews. The holder's fields
 * are bound by ButterKnife in its constructor.
 */
package com.weldano.sunmobile.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.mall.GoodsEntity;

import java.util.List;

/**
 * 积分商城tab适配器
 */

public class MallTabAdapter extends BaseListAdapter<GoodsEntity> {

    public MallTabAdapter(Context context,
                          List<GoodsEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.mall_adp_tab;
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initializeViews(GoodsEntity mallEntity, BaseListAdapter.ViewHolder holder,
                                   final int position) {

        // Safe only because getViewHolder always returns this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;

        // This row uses the entity's list image, while the order-goods adapter uses the goods
        // image.
        ImageLoad.getInstance().displayImage(context, viewHolder.ivGoodsImg,
                mallEntity.getListImg(), R.drawable.default_course_270,
                R.drawable.default_course_270);

        viewHolder.tvGoodsName.setText(mallEntity.getGoodsName());
        // String.valueOf keeps the int credits from being treated as a string resource id by
        // setText.
        viewHolder.tvGoodsCredits.setText(String.valueOf(mallEntity.getGoodsCredits()));

        // Only an exchange flag of 1 gets the "yes" text in green; every other value gets the "no"
        // text in grey. Both text and colour are set in each branch, so a reused row never keeps
        // the other state's colour.
        if (mallEntity.getIsExchange() == 1) {
            viewHolder.tvGoodsChange.setText(R.string.mall_change_state_yes);
            viewHolder.tvGoodsChange.setTextColor(context.getResources().getColor(R.color.color_46BC62));
        } else {
            viewHolder.tvGoodsChange.setText(R.string.mall_change_state_no);
            viewHolder.tvGoodsChange.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_goods_credits)
        TextView tvGoodsCredits;
        @Bind(R.id.tv_goods_change)
        TextView tvGoodsChange;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
