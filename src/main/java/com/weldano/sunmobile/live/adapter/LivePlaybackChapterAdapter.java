/*
 * Lists the chapters of one live playback detail in a RecyclerView. Each row shows a one-based
 * index, the title, a formatted duration and a study-status label. mPlay marks the current
 * chapter, which gets a red title and a visible indicator image. It changes when a row is tapped
 * or when setPlay is called, and each change redraws the whole list. Each row is also a download
 * item: its ring progress bar is tagged with its holder, gets download info from
 * DownloadTaskManager, and starts a download only if the network type allows it.
 */
package com.weldano.sunmobile.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.core.download.DownloadItemViewHolder;
import com.weldano.sunmobile.core.download.DownloadTaskListener;
import com.weldano.sunmobile.core.download.DownloadTaskManager;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.model.app.live.LivePlaybackDetailChapterEntity;
import com.weldano.sunmobile.model.app.live.LivePlaybackDetailEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.Network;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.RingProgressBar;

import java.util.List;

/**
 * 直播列表
 */
public class LivePlaybackChapterAdapter extends RecyclerView.Adapter<LivePlaybackChapterAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The same list object that the detail entity returns. startDownLoad and removeResListener
     * call getChapterList() again, so adapter positions index both lists the same way.
     */
    private List<LivePlaybackDetailChapterEntity> mDataList;
    private onClickListener mOnClickListener;
    /**
     * -1 highlights no row, because adapter positions start at 0.
     */
    private int mPlay = -1;

    private LivePlaybackDetailEntity mDetailEntity;

    /**
     * Reads the chapter list right away, so the entity and its chapter list must not be null;
     * getItemCount calls size() on that list.
     */
    public LivePlaybackChapterAdapter(Context context, LivePlaybackDetailEntity entity, onClickListener onClickListener) {
        mContext = context;
        mDetailEntity = entity;
        mDataList = entity.getChapterList();
        mOnClickListener = onClickListener;
    }

    @Override
    public LivePlaybackChapterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false: the parent supplies the layout params and RecyclerView
        // adds the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.live_adp_playback_detail_chapter, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(final LivePlaybackChapterAdapter.ViewHolder holder, final int position) {
        if (holder != null) {
            LivePlaybackDetailChapterEntity entity = mDataList.get(position);
            // Shows one-based numbers: position 0 is shown as "1".
            holder.tvClassIndex.setText(String.valueOf(position + 1));
            holder.tvClassTitle.setText(entity.getTitle());

            // Hidden first because a recycled holder may still show the indicator from a row that
            // was playing before. Only the row equal to mPlay turns it back on.
            holder.imgLiveDownloadStatus.setVisibility(View.INVISIBLE);

            if (mPlay == position) {
                holder.tvClassTitle.setTextColor(mContext.getResources().getColor(R.color.color_D93030));

                holder.imgLiveDownloadStatus.setVisibility(View.VISIBLE);
            } else {
                holder.tvClassTitle.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            holder.tvLiveStudyTime.setText(mContext.getResources().getString(R.string.live_video_length, formatDuration(entity.getDuration())));

            // Defaults to "not studied", so a status matching none of the three constants still
            // shows that text.
            String studyStatus = mContext.getString(R.string.live_study_not);
            switch (entity.getStatus()) {
                case AppConstants.LIVE_STUDY_NOT:
                    studyStatus = mContext.getString(R.string.live_study_not);
                    break;
                case AppConstants.LIVE_STUDY_ING:
                    studyStatus = mContext.getString(R.string.live_study_ing);
                    break;
                case AppConstants.LIVE_STUDY_FINISH:
                    studyStatus = mContext.getString(R.string.live_study_finish);
                    break;
            }
            holder.tvLiveStudyStatus.setText(studyStatus);
            // The listener keeps the position from bind time. mPlay is set before the callback
            // runs, so the listener sees the new selection. notifyDataSetChanged then redraws the
            // old highlighted row as well as the new one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPlay = position;
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemClick(position);
                    }
                    notifyDataSetChanged();
                }
            });
            // Stored so that startDownLoad can find this row's chapter from the tag of the tapped
            // progress bar.
            holder.position = position;
            holder.studyPbDownload.setOnClickListener(taskActionOnClickListener);
            // The tag carries the holder to the shared taskActionOnClickListener. That listener
            // ignores views with no tag.
            holder.studyPbDownload.setTag(holder);
            holder.setDownloadListener(new DownloadTaskListener());
            // On every bind the holder gets a new DownloadTaskListener, then the download info for
            // this chapter of this detail entity.
            holder.setDownloadInfo(DownloadTaskManager.getImpl().getLiveResDownloadInfo(mDetailEntity, entity));
        }
    }


    /**
     * Splits duration into duration/60 and duration%60 and pads each part to two digits. For
     * example, 125 gives "02:05", 45 gives "00:45" and 6000 gives "100:00", because the first part
     * is never cut to two digits.
     */
    private String formatDuration(int duration) {
        String dur = String.valueOf(duration);
        try {
            if (duration / 60 >= 1) {
                long hour = duration / 60;
                long min = duration % 60;
                dur = (hour < 10 ? "0" + hour : hour) + ":" + (min < 10 ? "0" + min : min);
            } else {
                dur = "00:" + (duration < 10 ? "0" + duration : duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dur;
    }

    /**
     * onItemClick gets the tapped position after mPlay has changed and before the list redraws.
     */
    public static interface onClickListener {
        public void onViewClick(int position);

        public void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 页面控件
     */
    static class ViewHolder extends DownloadItemViewHolder {

        /**
         * Used for resource lookups: the ring colors in updateProgress and onFinish.
         */
        Context context;
        @Bind(R.id.tv_classIndex)
        TextView tvClassIndex;
        @Bind(R.id.tv_classTitle)
        TextView tvClassTitle;
        @Bind(R.id.tv_LiveStudyTime)
        TextView tvLiveStudyTime;
        @Bind(R.id.tv_liveStudyStatus)
        TextView tvLiveStudyStatus;
        @Bind(R.id.img_liveDownloadStatus)
        ImageView imgLiveDownloadStatus;
        @Bind(R.id.item_view)
        RelativeLayout itemView;
        @Bind(R.id.study_pb_download)
        RingProgressBar studyPbDownload;

        ViewHolder(View view, Context context) {
            super(view);
            ButterKnife.bind(this, view);
            this.context = context;
        }

        /**
         * Sets the maximum to 100 on every update, so progress counts as a percentage. Negative
         * values become 0; values above 100 are passed through unchanged. The ring is set to red
         * each time.
         */
        private void updateProgress(int progress) {
            progress = progress < 0 ? 0 : progress;
            studyPbDownload.setMax(100);
            studyPbDownload.setProgress(progress);
            studyPbDownload.setCircleProgressColor(context.getResources().getColor(R.color.color_D93030));
        }

        /**
         * While a download runs, the ring shows the pause image; updateDownloadPaused shows the
         * continue image instead.
         */
        @Override
        public void updateDownloadProgress(int progress) {
            updateProgress(progress);
            studyPbDownload.setRingDrawable(R.drawable.study_down_pause);
        }

        @Override
        public void updateDownloadPaused(int progress) {
            updateProgress(progress);
            studyPbDownload.setRingDrawable(R.drawable.study_down_continue);
        }

        @Override
        public void onError() {
        }

        /**
         * The color comes after updateProgress(100), because updateProgress sets red; with the
         * steps reversed, the finished ring would stay red instead of white.
         */
        @Override
        public void onFinish() {
            updateProgress(100);
            studyPbDownload.setCircleProgressColor(context.getResources().getColor(R.color.color_FFFFFF));

            studyPbDownload.setRingDrawable(R.drawable.study_down_completed);
        }
    }

    /**
     * 设置当前播放集数
     */
    public void setPlay(int play) {
        // Lets the caller move the highlight without a tap. A full refresh repaints the old and
        // the new row.
        mPlay = play;
        notifyDataSetChanged();
    }

    /**
     * 下载动作
     */
    private View.OnClickListener taskActionOnClickListener = new View.OnClickListener() {

        // On mobile data, including 4G, the download starts only when IMineActionImpl.getWifiState
        // returns false; otherwise a mobile-network toast is shown. Wi-Fi always starts the
        // download. Any other connection type shows the no-network toast.
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                switch (Network.getConnectedType(mContext)) {
                    case Network.TYPE_MOBILE:
                    case Network.TYPE_MOBILE_4G:
                        if (!IMineActionImpl.getWifiState(mContext)) {
                            startDownLoad(v);
                        } else {
                            ToastUtil.showToast(mContext, R.string.alert_network_mobile_pd);
                        }
                        break;
                    case Network.TYPE_WIFI:
                        startDownLoad(v);
                        break;
                    default:
                        ToastUtil.showToast(mContext, R.string.alert_network_none);
                        break;
                }
            }
        }
    };

    /**
     * The tag must be a DownloadItemViewHolder with a valid position. The manager receives the
     * detail entity, the chapter at that position, the whole chapter list and the holder itself.
     */
    private void startDownLoad(View v) {
        DownloadItemViewHolder holder = (DownloadItemViewHolder) v.getTag();
        DownloadTaskManager.getImpl().downloadLive(mDetailEntity,
                mDetailEntity.getChapterList().get(holder.position),
                mDetailEntity.getChapterList(),
                holder);
    }

    /**
     * Hands the whole chapter list to the manager so it removes the live resource listeners it
     * holds for these chapters.
     */
    public void removeResListener() {
        DownloadTaskManager.getImpl().removeLiveResListener(mDetailEntity.getChapterList());
    }
}
