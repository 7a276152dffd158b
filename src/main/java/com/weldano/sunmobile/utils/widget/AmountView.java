/*
 * A horizontal quantity stepper made of a minus cell, the amount and a plus cell. Clicks on the
 * two buttons change the amount within 1 to the stock limit, refresh the cells through updateViews
 * and then notify the listener. setGoodsStorage sets both values from code without notifying. The
 * starting values are 1 and 1, so both buttons stay disabled until setGoodsStorage raises the
 * stock.
 */
package com.weldano.sunmobile.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减控件：[-] 数量 [+]，数量在 1 到库存之间
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    private int mAmount = 1;
    private int mGoodsStorage = 1;
    private OnAmountChangeListener mListener;

    private TextView mBtnDecrease;
    private TextView mTvAmount;
    private TextView mBtnIncrease;

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    public AmountView(Context context) {
        super(context);
        init();
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Each cell is at least 28 dp wide and exactly 28 dp tall; at density 3 that is 84 px.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        // Cells are added in call order, so the row reads minus, amount, plus.
        mBtnDecrease = newCell("-", size);
        mTvAmount = newCell("", size);
        mBtnIncrease = newCell("+", size);
        mBtnDecrease.setOnClickListener(this);
        mBtnIncrease.setOnClickListener(this);
        updateViews();
    }

    private TextView newCell(String text, int size) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setMinWidth(size);
        addView(cell, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
        return cell;
    }

    /**
     * 设置库存和当前数量；不触发监听
     */
    public void setGoodsStorage(int goodsStorage, int amount) {
        // Both values are stored as given, not clamped; updateViews then derives the buttons'
        // enabled states from them.
        mGoodsStorage = goodsStorage;
        mAmount = amount;
        updateViews();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A click that would leave the range returns before any update, so the listener only hears
        // real changes.
        if (v == mBtnDecrease && mAmount > 1) {
            mAmount--;
        } else if (v == mBtnIncrease && mAmount < mGoodsStorage) {
            mAmount++;
        } else {
            return;
        }
        updateViews();
        if (mListener != null) {
            mListener.onAmountChange(this, mAmount);
        }
    }

    private void updateViews() {
        mTvAmount.setText(String.valueOf(mAmount));
        mBtnDecrease.setEnabled(mAmount > 1);
        mBtnIncrease.setEnabled(mAmount < mGoodsStorage);
    }
}
