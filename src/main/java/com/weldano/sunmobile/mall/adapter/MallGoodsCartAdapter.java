/*
 * Shows the shopping-cart goods as list rows and lets the user tick rows, change quantities and
 * switch into a delete mode. initializeViews fills each row from its GoodsEntity, and the tick box
 * shows the entity's delete flag while isDelete is on and its selected flag otherwise, so one row
 * serves both modes. A quantity change from the AmountView goes through editGoodsNum, which asks
 * MallActionImpl to edit the goods and shows a progress dialog until the reply. On success it
 * updates the entity and the shared cart count in AppConstants. Ticks and successful edits both
 * report the row position to the optional IResultBackListener.
 */
package com.weldano.sunmobile.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.IResultBackListener;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.mall.MallActionImpl;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.app.mall.GoodsEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.AmountView;

import java.util.List;

/**
 * 描述：商品车适配器
 */
public class MallGoodsCartAdapter extends BaseListAdapter<GoodsEntity> {

    /**
     * 是否删除
     */
    private boolean isDelete = false;

    /**
     * 业务处理实现类
     */
    private MallActionImpl mActionImpl;

    /**
     * Same object as the constructor's context, kept with its BaseActivity type so the progress
     * dialog can be shown and dismissed.
     */
    private BaseActivity mBaseActivity;

    public MallGoodsCartAdapter(BaseActivity context, List<GoodsEntity> list, MallActionImpl actionImpl) {
        super(context, list);
        mActionImpl = actionImpl;
        mBaseActivity = context;
    }

    @Override
    protected int getLayout() {
        return R.layout.mall_adp_goods_cart;
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initializeViews(final GoodsEntity goodsEntity, BaseListAdapter.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // With isDelete on, the tick box mirrors the entity's delete flag, otherwise its selected
        // flag. setDelete rebinds all rows, so switching modes redraws every tick box from the
        // other flag.
        if (isDelete) {
            viewHolder.ivGoodsChoice.setSelected(goodsEntity.isDelete());
        } else {
            viewHolder.ivGoodsChoice.setSelected(goodsEntity.isSelected());
        }
        ImageLoad.getInstance().displayImage(context, viewHolder.ivGoodsImg, goodsEntity.getGoodsImg(), R.drawable.default_course_270, R.drawable.default_course_270);
        viewHolder.tvGoodsName.setText(goodsEntity.getGoodsName());
        viewHolder.tvGoodsCredits.setText(String.valueOf(goodsEntity.getGoodsCredits()));
        // The AmountView gets the stock and the current count from the entity. The listener built
        // below captures this row's entity and position.
        viewHolder.avGoodsNum.setGoodsStorage(goodsEntity.getGoodsInventory(), goodsEntity.getGoodsNumber());
        viewHolder.avGoodsNum.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Only positive amounts reach the server. A zero or negative amount leaves the
                // entity and the cart count as they were.
                if (amount > 0) {
                    editGoodsNum(goodsEntity, amount, position);
                }
            }
        });
        viewHolder.ivGoodsChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new value is taken from the view's current selected state rather than from
                // the entity, then written into the flag for the current mode. For example, in
                // delete mode a ticked row becomes unticked and its entity's delete flag is set to
                // false.
                boolean isSelected = viewHolder.ivGoodsChoice.isSelected();
                if (isDelete) {
                    goodsEntity.setDelete(!isSelected);
                    viewHolder.ivGoodsChoice.setSelected(!isSelected);
                } else {
                    goodsEntity.setSelected(!isSelected);
                    viewHolder.ivGoodsChoice.setSelected(!isSelected);
                }
                // Reports the row position after the toggle. Without a listener the toggle only
                // changes the entity and the view.
                if (mIResultBackListener != null) {
                    mIResultBackListener.resultBack(position);
                }
            }
        });
    }

    /**
     * 修改商品数量
     *
     * @param goodsEntity 商品数据
     * @param goodsNumber 商品数量
     * @param position    游标位置
     */
    private void editGoodsNum(final GoodsEntity goodsEntity, final int goodsNumber, final int position) {
        // Without an action implementation the quantity change is dropped: no request is made, no
        // dialog appears and the entity keeps its old number.
        if (mActionImpl != null) {
            mBaseActivity.showProgressDialog(R.string.loading);
            // The old number is read before the request so that success adds only the difference
            // to the shared cart count. For example, going from 2 to 5 adds 3, and going from 5 to
            // 2 subtracts 3.
            final int oldNumber = goodsEntity.getGoodsNumber();
            // Sends the goods id as a decimal string along with the new count. One of the two
            // callbacks below ends the request by dismissing the dialog.
            mActionImpl.editGoods(Integer.toString(goodsEntity.getGoodsId()), goodsNumber, 1, new IActionCallbackListener<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse response, Object... objects) {
                    mBaseActivity.dismissDialog();
                    String msg = response.getCodeDesc();
                    if (!StrUtil.isEmpty(msg)) {
                        ToastUtil.showToast(context, msg);
                    }
                    // The shared count and the entity change only on success. On failure the
                    // dialog is closed and the rows are rebound to the old number.
                    AppConstants.MALL_GOODS_CAR_NUM += (goodsNumber - oldNumber);
                    goodsEntity.setGoodsNumber(goodsNumber);
                    if (mIResultBackListener != null) {
                        mIResultBackListener.resultBack(position);
                    }
                    // Rebinds every row so the AmountView shows the stored count.
                    notifyDataSetChanged();
                }

                @Override
                public void onFailure(String code, String msg) {
                    mBaseActivity.dismissDialog();
                    // The entity was not changed, so rebinding puts the old count back into the
                    // AmountView in place of the refused one.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 设置商品是否全选
     *
     * @param isAll true:全选 false:不全选
     */
    public void setAllChoice(boolean isAll) {
        // Changes only the selected flags and leaves the delete flags as they are, then rebinds so
        // that every tick box in normal mode follows.
        for (GoodsEntity goodsEntity : mList) {
            goodsEntity.setSelected(isAll);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置商品是否全部选中删除
     *
     * @param isAll true:全选删除 false:不删除
     */
    public void setAllDelete(boolean isAll) {
        // Changes only the delete flags. The selected flags are kept for when delete mode is left.
        for (GoodsEntity goodsEntity : mList) {
            goodsEntity.setDelete(isAll);
        }
        notifyDataSetChanged();
    }

    /**
     * 是否处于删除界面
     *
     * @param isDelete true:是指删除界面 false:不是删除界面
     */
    public void setDelete(boolean isDelete) {
        // Only the mode changes here. The per-item flags are kept, so leaving and re-entering a
        // mode shows the same ticks as before.
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    /**
     * Holds one cart row's views, which ButterKnife.bind fills from the row view in the
     * constructor.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.iv_goods_choice)
        ImageView ivGoodsChoice;
        @Bind(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_goods_credits)
        TextView tvGoodsCredits;
        @Bind(R.id.av_goods_num)
        AmountView avGoodsNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Optional receiver of the row position after a tick or a successful quantity edit. When it is
     * null, nobody is told.
     */
    private IResultBackListener mIResultBackListener;

    public IResultBackListener getIResultBackListener() {
        return mIResultBackListener;
    }

    public void setIResultBackListener(IResultBackListener IResultBackListener) {
        mIResultBackListener = IResultBackListener;
    }
}
