/*
 * Shows the mall as swipeable pages under a tab strip. The back text in the title bar closes the
 * screen, and the right icon opens a small popup menu. Every click goes to onWidgetClick,
 * including the three popup entries, because the activity is the listener passed to those views.
 * The popup is inflated on first use and reused afterwards. Each menu entry starts its activity
 * and then dismisses the popup.
 */
package com.weldano.sunmobile.mall;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.mall.adapter.MallPagerFragmentAdapter;
import com.weldano.sunmobile.utils.widget.PagerSlidingTabStrip;

/**
 * 商城
 */
public class MallActivity extends BaseActivity {

    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip mPagerTabs;
    @Bind(R.id.vp_context)
    ViewPager mVpContext;
    // 标题
    @Bind(R.id.include_title_rl)
    RelativeLayout mRlTitle;
    @Bind(R.id.include_title_back)
    TextView mTvTitleBack;
    @Bind(R.id.include_title_name)
    TextView mTvTitleName;
    @Bind(R.id.include_title_iv)
    ImageView mIvTitleRight;
    // 弹框
    private PopupWindow mPopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.mall_act_list;
    }

    @Override
    public void initWidget() {
    }

    @Override
    public void initData() {
        mTvTitleBack.setText(getString(R.string.main_back));
        mTvTitleName.setText(getString(R.string.mall_title));
        mIvTitleRight.setVisibility(View.VISIBLE);
        mIvTitleRight.setImageResource(R.drawable.group_top_more);
        mTvTitleBack.setOnClickListener(this);
        mIvTitleRight.setOnClickListener(this);
        // The tab titles and the mall_frag_type array are passed together to the pager adapter.
        String[] fragArray = getResources().getStringArray(R.array.mall_frag_arr);
        MallPagerFragmentAdapter fragmentAdapter =
                new MallPagerFragmentAdapter(getSupportFragmentManager(),
                        fragArray, getResources().getStringArray(R.array.mall_frag_type));
        mVpContext.setAdapter(fragmentAdapter);
        // 当前页面预加载页
        mVpContext.setOffscreenPageLimit(fragArray.length);
        // Connects the tab strip to the pager once the pager has its adapter.
        mPagerTabs.setViewPager(mVpContext);
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.include_title_back:
                finish();
                break;
            case R.id.include_title_iv:
                showPopupWindow();
                break;
            case R.id.tv_popup_attention:
                // Each popup entry starts its screen with the application context and then closes
                // the popup.
                Intent intentAtt = new Intent(this.getApplicationContext(), MallAttentionActivity.class);
                startActivity(intentAtt);
                dismissPopup();
                break;
            case R.id.tv_popup_gift:
                Intent intentGift = new Intent(this.getApplicationContext(), MallGiftActivity.class);
                startActivity(intentGift);
                dismissPopup();
                break;
            case R.id.tv_popup_shopping:
                Intent intentCart = new Intent(this.getApplicationContext(), MallGoodsCartActivity.class);
                startActivity(intentCart);
                dismissPopup();
                break;
        }
    }


    /**
     * 取消pop
     */
    private void dismissPopup() {
        // Does nothing if the popup was never created or is already closed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 弹框
     */
    private void showPopupWindow() {
        // Creates the popup only on the first call; later calls reuse it.
        if (mPopupWindow == null) {
            View view = getLayoutInflater().inflate(R.layout.mall_list_popup, null);
            // The holder is not kept. Its constructor binds the popup entries and makes this
            // activity their click listener.
            new ViewHolder(view, this);
            // -2 is the wrap-content size for both width and height. The popup is focusable and
            // gets a background drawable so that an outside touch can dismiss it.
            mPopupWindow = new PopupWindow(view, - 2, - 2, true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // 获取statusBar的高度
        Rect frame = new Rect();
        // frame.top of the visible window area is used as the status bar height.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        // Places the popup at the top end corner, 12dp in from the edge and just below the title
        // bar: with a 24 px status bar and a 48 px title bar it sits at y = 72.
        mPopupWindow.showAtLocation(mIvTitleRight, Gravity.END | Gravity.TOP,
                getResources().getDimensionPixelOffset(R.dimen.common_measure_12dp),
                statusBarHeight + mRlTitle.getHeight());
    }

    static class ViewHolder {
        @Bind(R.id.tv_popup_attention)
        TextView tvPopupAttention;
        @Bind(R.id.tv_popup_gift)
        TextView tvPopupGift;
        @Bind(R.id.tv_popup_shopping)
        TextView tvPopupShopping;

        public ViewHolder(View view, View.OnClickListener listener) {
            ButterKnife.bind(this, view);
            tvPopupAttention.setOnClickListener(listener);
            tvPopupGift.setOnClickListener(listener);
            tvPopupShopping.setOnClickListener(listener);
        }
    }
}
