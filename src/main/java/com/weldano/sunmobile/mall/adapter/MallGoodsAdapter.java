/*
 * Lists goods on the confirm-order screen. BaseListAdapter inflates mall_adp_order_sure for each
 * row, and initializeViews shows the image, name, unit credits and, when isShowNum is set, the
 * quantity. The constructor also sums quantity times credits over the initial list into sumScore.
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
 * Describe: 商品列表Adapter
 */
public class MallGoodsAdapter extends BaseListAdapter<GoodsEntity> {
    private boolean isShowNum = true;
    /**
     * Computed once in the constructor and not updated if the list changes later. For example,
     * items of 2 × 50 and 1 × 30 credits give 100 + 30 = 130.
     */
    public int sumScore = 0;

    public MallGoodsAdapter(BaseActivity context, List<GoodsEntity> list) {
        super(context, list);
        // Iterating the list means a null list throws here.
        for (GoodsEntity goodsEntity : list) {
            sumScore += goodsEntity.getGoodsNumber() * goodsEntity.getGoodsCredits();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.mall_adp_order_sure;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void initializeViews(GoodsEntity goodsEntity, BaseListAdapter.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        //加载图片
        ImageLoad.getInstance().displayImage(context, viewHolder.ivGoodsImg, goodsEntity.getGoodsImg(),
                R.drawable.default_course_270, R.drawable.default_course_270);
        //商品名称
        viewHolder.tvGoodsName.setText(goodsEntity.getGoodsName());
        // Shows the credits for one item, not quantity times credits.
        viewHolder.tvGoodsCredits.setText(String.valueOf(goodsEntity.getGoodsCredits()));

        // Visibility is set in both branches because rows are reused. A quantity of 3 displays as
        // "x3".
        if (isShowNum) {
            viewHolder.tvGoodsNum.setVisibility(View.VISIBLE);
            String num = "x" + goodsEntity.getGoodsNumber();
            viewHolder.tvGoodsNum.setText(num);
        } else {
            viewHolder.tvGoodsNum.setVisibility(View.GONE);
        }
    }

    public boolean isShowNum() {
        return isShowNum;
    }

    public void setShowNum(boolean showNum) {
        isShowNum = showNum;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
