/*
 * Shows each LivePlaybackListEntity as a row of the live_adp_playback layout. The row has a cover
 * image from ImageLoad, chapter and participant counts formatted through string resources, and the
 * teacher name, title and introduction as plain text. BaseListAdapter is handed the layout id, the
 * holder created for each row view and the per-row binding in initializeViews.
 */
package com.weldano.sunmobile.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.live.LivePlaybackListEntity;

import java.util.List;

public class LivePlayBackListAdapter extends BaseListAdapter<LivePlaybackListEntity> {

    public LivePlayBackListAdapter(Context context, List<LivePlaybackListEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.live_adp_playback;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new LivePlayBackListAdapter.ViewHolder(itemView);
    }

    @Override
    protected void initializeViews(LivePlaybackListEntity object, BaseListAdapter.ViewHolder holder, final int position) {
        LivePlayBackListAdapter.ViewHolder viewHolder = (LivePlayBackListAdapter.ViewHolder) holder;
        // default_course_270 is given for both fallback image arguments of displayImage.
        ImageLoad.getInstance().displayImage(context, viewHolder.imgLivePalybackCover, object.getCoverimg(), R.drawable.default_course_270, R.drawable.default_course_270);
        // The counts are turned into strings and passed as format arguments to live_chapters and
        // live_participates, so those resources set the surrounding wording. For example, a
        // chapter count of 12 is inserted as "12". Passing a bare int to setText would instead be
        // read as a resource id.
        viewHolder.tvLiveBackChapter.setText(context.getResources().getString(R.string.live_chapters, Integer.toString(object.getChapter())));
        viewHolder.tvLiveBackParticipate.setText(context.getResources().getString(R.string.live_participates, Integer.toString(object.getParticipate())));
        viewHolder.tvLiveBackTeacher.setText(object.getTeacherName());
        viewHolder.tvLiveBackTitle.setText(object.getTitle());
        viewHolder.tvLiveBackDescriptions.setText(object.getIntroduction());
    }

    /**
     * Holder for the seven row views, which its constructor fills through ButterKnife and the
     * generated binder.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.img_livePalybackCover)
        ImageView imgLivePalybackCover;
        @Bind(R.id.tv_liveBackTitle)
        TextView tvLiveBackTitle;
        @Bind(R.id.tv_liveBackDescriptions)
        TextView tvLiveBackDescriptions;
        @Bind(R.id.tv_liveBackParticipate)
        TextView tvLiveBackParticipate;
        @Bind(R.id.tv_liveBackChapter)
        TextView tvLiveBackChapter;
        @Bind(R.id.tv_liveBackTeacher)
        TextView tvLiveBackTeacher;
        @Bind(R.id.tv_liveStatus)
        TextView tvLiveStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
