/*
 * Lists orders, drawing each row in one of two layouts depending on how many goods the order
 * holds. An order with exactly one goods entry gets a row with that item's image, name, credits,
 * count and a status text. Any other count gets a horizontal RecyclerView of goods images, filled
 * by MallMoreGoodsAdapter. getItemViewType picks the layout, and getView reuses the holder kept in
 * the convert view's tag. Tapping an image in a multi-goods row opens an order screen chosen by
 * the order's status.
 */
package com.weldano.sunmobile.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.OnRecyclerItemClickListener;
import com.weldano.sunmobile.mall.MallOrderDetailActivity;
import com.weldano.sunmobile.mall.MallOrderGoodsActivity;
import com.weldano.sunmobile.model.app.mall.GoodsEntity;
import com.weldano.sunmobile.model.app.mall.OrderEntity;
import com.weldano.sunmobile.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：全部订单数据适配器
 */
public class MallOrderAdapter extends BaseAdapter {
    /**
     * 商品个数为1
     */
    public static final int TYPE_SINGLE_GOODS = 0;

    /**
     * 商品个数不为1
     */
    private static final int TYPE_MORE_GOODS = 1;

    private List<OrderEntity> mOrderList;

    private Activity mContext;

    private LayoutInflater mInflater;

    public MallOrderAdapter(Activity context, List<OrderEntity> list) {
        mOrderList = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mOrderList.size();
    }

    @Override
    public OrderEntity getItem(int position) {
        return mOrderList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Only a count of exactly one picks the single layout. An order with zero goods also
        // counts as TYPE_MORE_GOODS and gets an empty image strip.
        if (mOrderList.get(position).getGoods().size() == 1) {
            type = TYPE_SINGLE_GOODS;
        } else type = TYPE_MORE_GOODS;
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of type values, 0 and 1, so that the list hands back only convert
        // views of the same type.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Both holders start as null, and only the one for the row's type is set.
        SingleViewHolder singleViewHolder = null;
        MoreViewHolder moreViewHolder = null;
        switch (type) {
            case TYPE_SINGLE_GOODS:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.mall_adp_order_sure, null);
                    singleViewHolder = new SingleViewHolder(convertView);
                    convertView.setTag(singleViewHolder);
                } else {
                    // Reuses the holder stored in the tag when this view was inflated, so the
                    // ButterKnife lookups run once per view and not once per bind.
                    Object object = convertView.getTag();
                    if (object instanceof SingleViewHolder) {
                        singleViewHolder = (SingleViewHolder) object;
                    }
                }
                // The single layout shows the first goods entry, which at this point is the
                // order's only one.
                GoodsEntity goodsEntity = getItem(position).getGoods().get(0);
                initSingleViews(goodsEntity, singleViewHolder, getItem(position).getStatus());
                break;
            case TYPE_MORE_GOODS:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.mall_adp_more, null);
                    moreViewHolder = new MoreViewHolder(convertView);
                    convertView.setTag(moreViewHolder);
                } else {
                    Object object = convertView.getTag();
                    if (object instanceof MoreViewHolder) {
                        moreViewHolder = (MoreViewHolder) object;
                    }
                }
                ArrayList<GoodsEntity> list = getItem(position).getGoods();
                // The order id is passed into the parameter named goodsId. It ends up as the
                // "orderId" extra when an image is tapped.
                initMoreViews(list, moreViewHolder, getItem(position).getOrderId(), getItem(position).getStatus());
                break;
        }

        return convertView;
    }

    /**
     * 初始化只有一样商品的控件的内容
     */
    private void initSingleViews(GoodsEntity goodsEntity, SingleViewHolder viewHolder, int status) {
        ImageLoad.getInstance().displayImage(mContext, viewHolder.ivGoodsImg, goodsEntity.getGoodsImg(), R.drawable.default_course_270, R.drawable.default_course_270);
        viewHolder.tvGoodsName.setText(goodsEntity.getGoodsName());
        viewHolder.tvGoodsCredits.setText(String.valueOf(goodsEntity.getGoodsCredits()));
        // The count is shown with an X prefix, for example 3 becomes "X3".
        String goodsNum = "X" + goodsEntity.getGoodsNumber();
        viewHolder.tvGoodsNum.setVisibility(View.VISIBLE);
        viewHolder.tvGoodsNum.setText(goodsNum);
        viewHolder.tvGoodsState.setVisibility(View.VISIBLE);
        // Statuses 0 to 3 map to their own texts. Any other status keeps this default text.
        int goodsState = R.string.mall_state_already_evaluate;
        switch (status) {
            case 0:
                goodsState = R.string.mall_state_pay;
                break;
            case 1:
                goodsState = R.string.mall_state_get;
                break;
            case 2:
                goodsState = R.string.mall_state_evaluate;
                break;
            case 3:
                goodsState = R.string.mall_state_cancel;
                break;
        }
        viewHolder.tvGoodsState.setText(goodsState);
    }

    /**
     * 初始化有多样商品的控件内容
     */
    private void initMoreViews(final ArrayList<GoodsEntity> goodsList, MoreViewHolder viewHolder, final int goodsId, final int status) {
        // A fresh layout manager and adapter are made on every bind, because the holder's
        // RecyclerView may have shown another order before.
        LinearLayoutManager mLlManager = new LinearLayoutManager(mContext);
        mLlManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置item之间的间隔
        final int spacingInPixels = mContext.getResources().getDimensionPixelSize(R.dimen.common_measure_12dp);
        // 复用的条目先移除上一次添加的间隔和点击监听
        if (viewHolder.itemDecoration != null) {
            // RecyclerView adds up the offsets of all its decorations. Without this removal, a
            // reused row would gain one more right gap per bind.
            viewHolder.rvImageInclude.removeItemDecoration(viewHolder.itemDecoration);
        }
        viewHolder.itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildPosition(view);
                // For any pos from 0 to size-1 this check holds, so every cell, the last one
                // included, gets spacingInPixels on its right. For example, three images get three
                // gaps of the common_measure_12dp size.
                if (pos <= goodsList.size() - 1) {
                    outRect.right = spacingInPixels;
                }
            }
        };
        viewHolder.rvImageInclude.addItemDecoration(viewHolder.itemDecoration);
        viewHolder.rvImageInclude.setLayoutManager(mLlManager);
        MallMoreGoodsAdapter mAdapter = new MallMoreGoodsAdapter(goodsList, mContext);
        viewHolder.rvImageInclude.setAdapter(mAdapter);
        // For the same reason as the decoration, the old touch listener is removed. Otherwise it
        // would still fire with the previous order's status and id.
        if (viewHolder.itemClickListener != null) {
            viewHolder.rvImageInclude.removeOnItemTouchListener(viewHolder.itemClickListener);
        }
        viewHolder.itemClickListener = new OnRecyclerItemClickListener(mContext, new OnRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final Intent intent = new Intent();
                // Status 2 opens MallOrderGoodsActivity with the whole goods list as the
                // "GoodsList" extra, and any other status opens MallOrderDetailActivity. Both get
                // the order id, and the tapped position is not used.
                if (status == 2) {
                    intent.setClass(OkHttpUtils.getContext(), MallOrderGoodsActivity.class);
                    intent.putExtra("GoodsList", goodsList);
                } else {
                    intent.setClass(OkHttpUtils.getContext(), MallOrderDetailActivity.class);
                }
                intent.putExtra("orderId", goodsId);
                mContext.startActivity(intent);
            }
        });
        viewHolder.rvImageInclude.addOnItemTouchListener(viewHolder.itemClickListener);
    }

    /**
     * Views of a single-goods row, bound by ButterKnife in the constructor.
     */
    static class SingleViewHolder {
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

        SingleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of a multi-goods row, with the extras that initMoreViews added to its RecyclerView.
     */
    static class MoreViewHolder {
        @Bind(R.id.rv_image_include)
        RecyclerView rvImageInclude;

        /**
         * The decoration and the touch listener added by the last initMoreViews call, kept so that
         * the next bind of this view can remove them first. Both are null until the first bind.
         */
        RecyclerView.ItemDecoration itemDecoration;

        OnRecyclerItemClickListener itemClickListener;

        MoreViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
