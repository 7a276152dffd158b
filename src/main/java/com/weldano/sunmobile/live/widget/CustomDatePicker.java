/*
 * Builds its dialog in code on first use: a title, five NumberPickers (year, month, day, hour,
 * minute) and cancel and confirm buttons. The chosen time is held in mSelected. Every wheel change
 * reads all wheels into it (readPickers), then refreshPickers clamps it between mMin and mEndBound
 * and narrows each wheel's range, so the wheels never offer an out-of-range time. In single mode
 * one confirm calls the handler. In range mode, confirming the start reopens the dialog with that
 * start as the lower bound, and the handler runs after the second confirm. showSpecificTime and
 * setIsLoop are read each time the dialog opens or refreshes.
 */
package com.weldano.sunmobile.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择对话框，只能选 startDate 到 endDate 之间的时间。
 * 单选模式：show(date, isEnd) 选一个时间；区间模式：show(date) 先选开始时间、再选结束时间
 */
public class CustomDatePicker {

    /**
     * 选择结果
     */
    public interface ResultHandler {
        /**
         * 单选模式两个参数都是选中的时间；区间模式为开始、结束时间
         */
        void handle(String starttime, String endtime);
    }

    /** 只有日期的格式 */
    public final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /** 带时分的格式 */
    public final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    private final Context mContext;
    private final ResultHandler mHandler;
    private final boolean mIsRange;
    /**
     * Fixed earliest time taken from startDate; it is copied into mMin on each show.
     */
    private final Calendar mStartBound = Calendar.getInstance();
    private final Calendar mEndBound = Calendar.getInstance();
    /**
     * The time being edited; the wheel positions are derived from it and written back into it.
     */
    private final Calendar mSelected = Calendar.getInstance();
    /**
     * Lower bound for the current opening; it differs from mStartBound only while the range end is
     * being chosen.
     */
    private final Calendar mMin = Calendar.getInstance();

    /**
     * Defaults to false, which hides hour and minute and forces both to mMin's values.
     */
    private boolean mShowSpecificTime;
    private boolean mIsLoop = true;
    /**
     * Read by isEndTime and by the single-mode title; in range mode onSure sets it once the start
     * is chosen.
     */
    private boolean mIsEndTime;
    /** 区间模式下已选的开始时间，为空表示正在选开始时间 */
    private String mRangeStart;

    private Dialog mDialog;
    private TextView mTitleView;
    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;
    private NumberPicker mHourPicker;
    private NumberPicker mMinutePicker;

    /**
     * @param startDate 可选的最早时间，"yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd"
     * @param endDate   可选的最晚时间，格式同上
     * @param isRange   true 为区间模式
     */
    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate, boolean isRange) {
        mContext = context;
        mHandler = handler;
        mIsRange = isRange;
        // parse falls back to the current time, so an unreadable or null endDate makes the
        // construction moment the latest time allowed.
        mStartBound.setTime(parse(startDate));
        mEndBound.setTime(parse(endDate));
    }

    /**
     * 是否显示时和分
     */
    public void showSpecificTime(boolean show) {
        mShowSpecificTime = show;
    }

    /**
     * 滚轮是否循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        mIsLoop = isLoop;
    }

    /**
     * 最近一次 show 是否在选结束时间
     */
    public boolean isEndTime() {
        return mIsEndTime;
    }

    /**
     * 单选模式：打开并定位到 date
     *
     * @param isEnd 选的是否为结束时间（由 isEndTime 读回）
     */
    public void show(String date, boolean isEnd) {
        mIsEndTime = isEnd;
        // Clears any unfinished range left over from an earlier opening.
        mRangeStart = null;
        open(date, mStartBound);
    }

    /**
     * 区间模式：打开并定位到 date，先选开始时间
     */
    public void show(String date) {
        mIsEndTime = false;
        // Restarts at the start step, so cancelling after a start was chosen and opening again
        // begins from the start.
        mRangeStart = null;
        open(date, mStartBound);
    }

    /**
     * 检查结束时间晚于开始时间，否则提示
     */
    public boolean checkTime(SimpleDateFormat format, String startTime, String endTime) {
        try {
            Date start = format.parse(startTime);
            Date end = format.parse(endTime);
            // Equal times are rejected as well; the end must be strictly later.
            if (!end.after(start)) {
                Toast.makeText(mContext, "结束时间必须晚于开始时间", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    private Date parse(String time) {
        // Longest pattern first. SimpleDateFormat.parse fails when the text runs out, so a value
        // with hours and minutes fails the first pattern and matches the second, and a date-only
        // value reaches the third.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            } catch (ParseException | NullPointerException e) {
                // 试下一种格式
            }
        }
        // Used when no pattern matches, including for null.
        return new Date();
    }

    private void open(String date, Calendar min) {
        if (mDialog == null) {
            // The wheels and title exist only after this, so every view step below depends on it.
            createDialog();
        }
        // Copies the instant rather than keeping the Calendar. onSure passes mSelected itself
        // here, and later wheel edits must not move the bound.
        mMin.setTime(min.getTime());
        mSelected.setTime(parse(date));
        mHourPicker.setVisibility(mShowSpecificTime ? View.VISIBLE : View.GONE);
        mMinutePicker.setVisibility(mShowSpecificTime ? View.VISIBLE : View.GONE);
        mTitleView.setText(mIsRange ? (mRangeStart == null ? "选择开始时间" : "选择结束时间")
                : (mIsEndTime ? "选择结束时间" : "选择开始时间"));
        // Clamps the parsed date and sets the wheel ranges before the dialog appears.
        refreshPickers();
        mDialog.show();
    }

    private void createDialog() {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp converted to pixels with the screen density.
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        mTitleView = new TextView(mContext);
        mTitleView.setTextSize(17);
        mTitleView.setGravity(Gravity.CENTER);
        root.addView(mTitleView);

        LinearLayout pickers = new LinearLayout(mContext);
        pickers.setGravity(Gravity.CENTER);
        mYearPicker = addPicker(pickers);
        mMonthPicker = addPicker(pickers);
        mDayPicker = addPicker(pickers);
        mHourPicker = addPicker(pickers);
        mMinutePicker = addPicker(pickers);
        root.addView(pickers);

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setGravity(Gravity.END);
        TextView cancel = addButton(buttons, "取消");
        TextView sure = addButton(buttons, "确定");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel calls no handler; a pending range start stays until the next show resets
                // it.
                mDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure();
            }
        });
        root.addView(buttons);

        mDialog.setContentView(root);
    }

    private NumberPicker addPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(mContext);
        // Blocks the picker's inner text field from taking focus, so values change only by
        // scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Re-reads every wheel rather than just the changed one. For example, a month
                // change then shortens or lengthens the day range. refreshPickers uses setValue,
                // which does not fire this listener again.
                readPickers();
                refreshPickers();
            }
        });
        parent.addView(picker);
        return picker;
    }

    private TextView addButton(LinearLayout parent, String text) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.rgb(0x2D, 0x96, 0xFB));
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        parent.addView(button);
        return button;
    }

    private void readPickers() {
        // The day is read before any field is set, because the steps below change it.
        int day = mDayPicker.getValue();
        // Day 1 first, so setting a year and month with fewer days cannot roll the date into the
        // next month.
        mSelected.set(Calendar.DAY_OF_MONTH, 1);
        mSelected.set(Calendar.YEAR, mYearPicker.getValue());
        mSelected.set(Calendar.MONTH, mMonthPicker.getValue() - 1);
        // Clamps to the new month's length: day 31 in a 30-day month becomes 30, and day 29 in a
        // 28-day February becomes 28.
        mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // Hour and minute are read even when hidden; refreshPickers then overwrites them.
        mSelected.set(Calendar.HOUR_OF_DAY, mHourPicker.getValue());
        mSelected.set(Calendar.MINUTE, mMinutePicker.getValue());
    }

    /**
     * 把选中时间限制在范围内，并按所选年月日重设各滚轮的取值范围
     */
    private void refreshPickers() {
        if (!mShowSpecificTime) {
            // A date-only choice takes the lower bound's time of day, so on the bound's own day it
            // is not pushed past the bound.
            mSelected.set(Calendar.HOUR_OF_DAY, mMin.get(Calendar.HOUR_OF_DAY));
            mSelected.set(Calendar.MINUTE, mMin.get(Calendar.MINUTE));
        }
        // Zeroing seconds makes every comparison below work to the minute.
        mSelected.set(Calendar.SECOND, 0);
        mSelected.set(Calendar.MILLISECOND, 0);
        // A working copy of the bound with its seconds dropped, so a bound of 08:30:45 still
        // allows 08:30 itself.
        Calendar min = (Calendar) mMin.clone();
        min.set(Calendar.SECOND, 0);
        min.set(Calendar.MILLISECOND, 0);
        if (mSelected.before(min)) {
            mSelected.setTime(min.getTime());
        }
        if (mSelected.after(mEndBound)) {
            mSelected.setTime(mEndBound.getTime());
        }
        // Each flag holds only if all larger fields equal the bound's, so a wheel is narrowed only
        // on the bound's exact year, month, day or hour. For example, with the minimum's year
        // selected but a later month, the days run 1 through the end of that month.
        boolean minYear = mSelected.get(Calendar.YEAR) == min.get(Calendar.YEAR);
        boolean maxYear = mSelected.get(Calendar.YEAR) == mEndBound.get(Calendar.YEAR);
        boolean minMonth = minYear && mSelected.get(Calendar.MONTH) == min.get(Calendar.MONTH);
        boolean maxMonth = maxYear && mSelected.get(Calendar.MONTH) == mEndBound.get(Calendar.MONTH);
        boolean minDay = minMonth && mSelected.get(Calendar.DAY_OF_MONTH) == min.get(Calendar.DAY_OF_MONTH);
        boolean maxDay = maxMonth && mSelected.get(Calendar.DAY_OF_MONTH) == mEndBound.get(Calendar.DAY_OF_MONTH);
        boolean minHour = minDay && mSelected.get(Calendar.HOUR_OF_DAY) == min.get(Calendar.HOUR_OF_DAY);
        boolean maxHour = maxDay && mSelected.get(Calendar.HOUR_OF_DAY) == mEndBound.get(Calendar.HOUR_OF_DAY);

        setRange(mYearPicker, min.get(Calendar.YEAR), mEndBound.get(Calendar.YEAR), mSelected.get(Calendar.YEAR));
        // Calendar months count from 0, and the wheel shows 1 to 12.
        setRange(mMonthPicker, minYear ? min.get(Calendar.MONTH) + 1 : 1,
                maxYear ? mEndBound.get(Calendar.MONTH) + 1 : 12, mSelected.get(Calendar.MONTH) + 1);
        // Without an end bound in this month, the wheel goes up to the selected month's real
        // length.
        setRange(mDayPicker, minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1,
                maxMonth ? mEndBound.get(Calendar.DAY_OF_MONTH) : mSelected.getActualMaximum(Calendar.DAY_OF_MONTH),
                mSelected.get(Calendar.DAY_OF_MONTH));
        setRange(mHourPicker, minDay ? min.get(Calendar.HOUR_OF_DAY) : 0,
                maxDay ? mEndBound.get(Calendar.HOUR_OF_DAY) : 23, mSelected.get(Calendar.HOUR_OF_DAY));
        setRange(mMinutePicker, minHour ? min.get(Calendar.MINUTE) : 0,
                maxHour ? mEndBound.get(Calendar.MINUTE) : 59, mSelected.get(Calendar.MINUTE));
    }

    private void setRange(NumberPicker picker, int min, int max, int value) {
        // Minimum, then maximum, then value; NumberPicker keeps the value inside its current
        // range.
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(mIsLoop);
    }

    private void onSure() {
        // Re-reads and clamps even if no wheel moved, so the result matches what is on screen and
        // stays within the bounds.
        readPickers();
        refreshPickers();
        String time = (mShowSpecificTime ? sdf2 : sdf).format(mSelected.getTime());
        // The dialog is closed before the handler runs or the end step reopens the same dialog.
        mDialog.dismiss();
        if (!mIsRange) {
            // Single mode reports the same time as both start and end.
            mHandler.handle(time, time);
        } else if (mRangeStart == null) {
            // 接着选结束时间，不早于开始时间
            mRangeStart = time;
            mIsEndTime = true;
            // The chosen start becomes both the lower bound and the first position. The end can
            // therefore equal the start, which checkTime rejects.
            open(time, mSelected);
        } else {
            String start = mRangeStart;
            // Cleared before the handler runs, so the next confirm begins a new range.
            mRangeStart = null;
            mHandler.handle(start, time);
        }
    }
}
