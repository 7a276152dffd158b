/*
 * Shows an income or reward ledger for a date range: a total amount plus a list that supports
 * pull-to-refresh and load-more. The "type" intent extra picks the mode in initWidget. initData
 * sets the range to the last three days, builds a date picker limited to the last three years, and
 * makes the first request. requestData sends startTime, endTime and the page counter kept in
 * mIMineActionImpl to myIncome or myGratuity, and mListener fills mAccountList from the reply.
 * onRefresh resets the page to 1, onLoadMore advances it, and a failed load-more steps it back so
 * the next attempt asks for the same page.
 */
package com.weldano.sunmobile.mine;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.autolayout.utils.AutoUtils;
import com.weldano.sunmobile.base.ILoadMoreListener;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.live.widget.CustomDatePicker;
import com.weldano.sunmobile.mine.adapter.MineAccountAdapter;
import com.weldano.sunmobile.model.api.MineIncomeApiResponse;
import com.weldano.sunmobile.model.app.mine.AccountEntity;
import com.weldano.sunmobile.utils.util.DrawableUtil;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MineAccountActivity extends BaseActivity implements ILoadMoreListener {
    @Bind(R.id.include_loadmore_lv)
    ListView includeLoadmoreLv;
    @Bind(R.id.include_loadmore_ptr)
    PtrClassicFrameLayout includeLoadmorePtr;
    @Bind(R.id.tv_title_income)
    TextView tvTitleIncome;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_title_reward)
    TextView tvTitleReward;
    @Bind(R.id.rl_rewordinfo)
    RelativeLayout rlRewordinfo;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.rl_time)
    RelativeLayout rlTime;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.topbar_tv_title)
    TextView topbarTvTitle;
    @Bind(R.id.topbar_tv_left)
    TextView topbarTvLeft;
    @Bind(R.id.topbar_ll_title)
    RelativeLayout topbarRl;

    private MineAccountAdapter mAdapter;
    private List<AccountEntity> mAccountList;
    /**
     * Read once from the intent and also given to the adapter, so both the request method and the
     * row layout follow the same mode.
     */
    private boolean isIncome = false;
    private IMineActionImpl mIMineActionImpl;
    /**
     * Both range bounds start as "yyyy-MM-dd HH:mm" strings. After a picker selection they hold
     * only the date part, and they are passed unchanged to the request methods in either form.
     */
    private String endTime;
    private String startTime;
    private CustomDatePicker customDatePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_account;
    }

    @Override
    public void initWidget() {
        // A missing extra defaults to false, so reward mode is the default.
        isIncome = getIntent().getBooleanExtra("type", false);
        if (isIncome) {
            topbarTvTitle.setText(R.string.mine_accountcentent);
            tvTitleReward.setVisibility(View.INVISIBLE);
        } else {
            topbarTvTitle.setText(R.string.mine_rewardcentent);
            rlRewordinfo.setVisibility(View.INVISIBLE);
            tvTitleIncome.setVisibility(View.INVISIBLE);
            tvInfo.setText(R.string.mine_reward_info);
        }

        topbarRl.setBackgroundResource(R.color.transparent);
        topbarTvLeft.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
        topbarTvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
        DrawableUtil.setControlsDrawable(this, topbarTvLeft, R.drawable.include_back_white,
                AutoUtils.getPercentHeightSize((int) (getResources().getDimension(R.dimen.common_measure_20dp))),
                AutoUtils.getPercentHeightSize((int) (getResources().getDimension(R.dimen.common_measure_20dp))), 3,
                AutoUtils.getPercentWidthSize((int) (getResources().getDimension(R.dimen.common_measure_0dp))));
        // These three views are the ones handled by onWidgetClick below.
        topbarTvLeft.setOnClickListener(this);

        rlRewordinfo.setOnClickListener(this);
        rlTime.setOnClickListener(this);
    }

    @Override
    public void initData() {

        try {
            Calendar timeStart = Calendar.getInstance();
            Calendar timeEnd = Calendar.getInstance();
            // Formatting the current time and parsing it back drops seconds and milliseconds, so
            // both calendars start at the current whole minute.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            endTime = sdf.format(new Date());
            timeEnd.setTime(sdf.parse(endTime));
            startTime = endTime;
            timeStart.setTime(sdf.parse(startTime));
            // The picker can go back up to three years
            timeStart.add(Calendar.YEAR, -3);
            startTime = sdf.format(timeStart.getTime());
            // The callback keeps only the text before the first space, which is the date, then
            // updates the label and reloads from page 1. The split inside setText finds no space
            // by then, so it returns the value as it is.
            customDatePicker = new CustomDatePicker(this, (startTime, endTime) -> {
                MineAccountActivity.this.startTime = startTime.split(" ")[0];
                MineAccountActivity.this.endTime = endTime.split(" ")[0];
                tvTime.setText(getString(R.string.mine_reward_time, MineAccountActivity.this.startTime.split(" ")[0],
                        MineAccountActivity.this.endTime.split(" ")[0]));
                onRefresh();
            }, startTime, endTime, true);
            customDatePicker.showSpecificTime(false); // 不显示时和分
            customDatePicker.setIsLoop(false); // 不允许循环滚动

            // Adding the three years back and then subtracting three days turns the picker's lower
            // bound into the start of the first query, three days before now.
            timeStart.add(Calendar.YEAR, 3);
            timeStart.add(Calendar.DAY_OF_MONTH, -3);

            // The initial query covers the last three days
            startTime = sdf.format(timeStart.getTime());
            tvTime.setText(getString(R.string.mine_reward_time, startTime.split(" ")[0],
                    endTime.split(" ")[0]));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The activity registers itself as the load-more listener, which makes onRefresh and
        // onLoadMore below its callbacks.
        initPtrFrameLayout(includeLoadmorePtr);
        setILoadMoreListener(this);
        // The adapter holds this same list instance. The listener edits it in place and then
        // notifies the adapter, so the field must never be reassigned.
        mAccountList = new ArrayList<>();
        mAdapter = new MineAccountAdapter(this, mAccountList, isIncome);
        includeLoadmoreLv.setAdapter(mAdapter);
        // Must be created before requestData, because it holds the page counter that the callbacks
        // read and change.
        mIMineActionImpl = new IMineActionImpl(this);
        requestData();
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        // The null check covers a callback arriving after unbind has cleared the view fields.
        if (includeLoadmorePtr != null) includeLoadmorePtr.refreshComplete();
    }

    private void requestData() {
        if (isIncome) {
            mIMineActionImpl.myIncome(startTime, endTime, mListener);
        } else {
            mIMineActionImpl.myGratuity(startTime, endTime, mListener);
        }
    }

    /**
     * Both callbacks stop the refresh indicator first, whatever the outcome.
     */
    private IApiCallbackListener<MineIncomeApiResponse> mListener = new IApiCallbackListener<MineIncomeApiResponse>() {
        @Override
        public void onSuccess(MineIncomeApiResponse response) {
            refreshComplete();
            // Only code 0 changes the screen. Any other code stops the refresh indicator and steps a
            // load-more page back.
            if (response.getCode() == 0) {
                // Only page 1 sets the total and clears the list, so a refresh replaces the rows
                // while later pages append. The total is shown with two decimals, for example 12.5
                // becomes "12.50", using the default locale.
                if (mIMineActionImpl.page == 1 && tvMoney != null)
                    tvMoney.setText(String.format("%.2f", response.getTotal()));
                if (mIMineActionImpl.page == 1) {
                    mAccountList.clear();
                }
                mAccountList.addAll(response.getData());
                mAdapter.notifyDataSetChanged();

            } else if (mIMineActionImpl.page > 1) {
                mIMineActionImpl.page--;
            }
        }

        @Override
        public void onFailure(String code, String message) {
            // Page 1 is never decremented. If page 3 fails, the counter returns to 2 and the next
            // load-more asks for page 3 again.
            refreshComplete();
            if (mIMineActionImpl.page > 1) {
                mIMineActionImpl.page--;
            }
        }
    };

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_tv_left:
                finish();
                break;
            // Opens another instance of this activity in reward mode.
            case R.id.rl_rewordinfo:
                startActivity(new Intent(this, MineAccountActivity.class).putExtra("type", false));
                break;
            case R.id.rl_time:
                // Opens the picker preset to the current start date.
                customDatePicker.show(startTime.split(" ")[0]);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
        mIMineActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, and mListener undoes the increment if the
        // request fails.
        mIMineActionImpl.page++;
        requestData();
    }
}
