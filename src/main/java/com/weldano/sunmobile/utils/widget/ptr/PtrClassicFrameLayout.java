/*
 * Pull-to-refresh layout whose header is a centred TextView. A built-in PtrUIHandler rewrites the
 * text at each stage: pull, ready to release, refreshing, done. When setLastUpdateTimeRelateObject
 * has set a key, finishing a refresh stores the current time in SharedPreferences under that key.
 * Every later header text then adds that time on a second line.
 */
package com.weldano.sunmobile.utils.widget.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.weldano.sunmobile.utils.widget.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 带文字头部的下拉刷新布局，头部显示状态和上次刷新时间
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    /**
     * Preferences file holding one last-refresh time per key.
     */
    private static final String SP_LAST_UPDATE = "ptr_classic_last_update";

    private TextView mHeaderText;
    /**
     * Key of the last refresh time in SP_LAST_UPDATE; null shows no time.
     */
    private String mLastUpdateTimeKey;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    /**
     * The header is added here, before any inflated child, so the content is the child after it.
     */
    private void initHeader() {
        mHeaderText = new TextView(getContext());
        // 15 dp of vertical padding converted to pixels, e.g. 30 px at density 2.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        mHeaderText.setPadding(0, padding, 0, padding);
        mHeaderText.setGravity(Gravity.CENTER);
        mHeaderText.setTextColor(0xFF999999);
        setHeaderText("下拉刷新");
        setHeaderView(mHeaderText);
        // Added in the constructor, so it runs before handlers added later through
        // setPtrClassicUIHandler.
        addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                setHeaderText("下拉刷新");
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                setHeaderText("下拉刷新");
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                setHeaderText("正在刷新...");
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                if (mLastUpdateTimeKey != null) {
                    // Saved before the completion text is built, so the "done" text already shows
                    // the new time.
                    getPreferences().edit().putLong(mLastUpdateTimeKey, System.currentTimeMillis()).apply();
                }
                setHeaderText("刷新完成");
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
                // The text follows the pull distance only during PREPARE; while loading or
                // completing it stays unchanged.
                if (status == PTR_STATUS_PREPARE) {
                    setHeaderText(ptrIndicator.isOverOffsetToRefresh() ? "释放立即刷新" : "下拉刷新");
                }
            }
        });
    }

    /**
     * 添加一个界面回调，和文字头部一起收到下拉的各个阶段
     */
    public void setPtrClassicUIHandler(PtrUIHandler handler) {
        addPtrUIHandler(handler);
    }

    /**
     * 按对象的类记录上次刷新时间，同一页面再次打开仍能显示
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        // The key is the class name, so all objects of one class share one stored time.
        mLastUpdateTimeKey = object.getClass().getName();
    }

    /**
     * The status, then the last refresh time on a second line once one is stored.
     */
    private void setHeaderText(String status) {
        // 0 means no time, so the second line is skipped both without a key and before the first
        // stored refresh.
        long time = mLastUpdateTimeKey == null ? 0 : getPreferences().getLong(mLastUpdateTimeKey, 0);
        if (time > 0) {
            // Formatted as month-day and hour-minute in the default locale.
            status += "\n上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
        }
        mHeaderText.setText(status);
    }

    private SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(SP_LAST_UPDATE, Context.MODE_PRIVATE);
    }
}
