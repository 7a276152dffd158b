/*
 * Adapter that renders LiveTrailerClassEntity items as numbered class rows, each with a title and
 * a start-to-end live time. The base adapter takes the row layout from getLayout and wraps each
 * view in the ViewHolder from getViewHolder. It then calls initializeViews to fill that holder for
 * an item.
 */
package com.weldano.sunmobile.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.live.LiveTrailerClassEntity;
import com.weldano.sunmobile.utils.util.DateUtil;

import java.util.List;

/**
 * 直播-预告-有看点
 */

public class LiveTrailerDetailClassAdapter extends BaseListAdapter<LiveTrailerClassEntity> {
    public LiveTrailerDetailClassAdapter(Context context, List<LiveTrailerClassEntity> snippets) {
        super(context, snippets);
    }

    @Override
    protected int getLayout() {
        return R.layout.live_adp_trailer_detail_class;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(LiveTrailerClassEntity object, BaseListAdapter.ViewHolder holder, int position) {
        // The cast relies on the base adapter passing back the holder built in getViewHolder; the
        // index shown is the zero-based position plus one, so the first row reads 1.
        ViewHolder pHolder = (ViewHolder) holder;

        // 课程顺序（期数）
        pHolder.tvClassIndex.setText(String.valueOf(position + 1));
        // 课程名称
        pHolder.tvClassTitle.setText(object.getTitle());
        // 直播时间
        String strStartTime = DateUtil.getStringByFormat(object.getLivestarttime(), "MM月dd日 HH:mm");
        String strEndTime = DateUtil.getStringByFormat(object.getLiveendtime(), "MM月dd日 HH:mm");
        // Both times use the month-day hour:minute pattern and fill the live_time string's two
        // arguments, start first and end second.
        pHolder.tvLiveTime.setText(context.getResources().getString(R.string.live_time, strStartTime, strEndTime));
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.tv_classIndex)
        TextView tvClassIndex;
        @Bind(R.id.tv_classTitle)
        TextView tvClassTitle;
        @Bind(R.id.tv_LiveTime)
        TextView tvLiveTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
