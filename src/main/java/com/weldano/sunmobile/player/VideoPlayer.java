/*
 * Drives playback on an IjkVideoView found in the activity and wires optional controls found by
 * id. Each control lookup may be null and is skipped through null checks or setVisible. play
 * stores the url and calls open, which shows loading and starts the view. The player's prepared,
 * info, error and completion callbacks then drive the spinner, a once-per-second progress task, at
 * most one delayed reconnect, and the replay box. mPosition is shared by onPause, onResume and the
 * reconnect path, and it lets open resume where playback stopped. Every task runs on one
 * main-looper Handler, and stop and onDestroy clear it.
 */
package com.weldano.sunmobile.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weldano.sunmobile.R;

import java.util.Locale;

/**
 * 视频播放控制: 在 Activity 的布局里找 video_view (IjkVideoView) 和 app_video_* 控件
 * (播放/暂停, 进度, 时间, 全屏, 加载, 出错提示, 重播), 布局里没有的控件就不管
 */
public class VideoPlayer {

    /**
     * 播放信息回调, what 同 MediaPlayer.OnInfoListener (701 开始缓冲, 702 缓冲结束, 3 第一帧)
     */
    public interface OnInfoListener {
        /**
         * Receives the what and extra values exactly as MediaPlayer reported them.
         */
        void onInfo(int what, int extra);
    }

    /**
     * 控制栏自动隐藏的时间
     */
    private static final long HIDE_DELAY = 3000L;

    private final Activity mActivity;
    /**
     * Progress, hide and retry tasks all post here. removeCallbacksAndMessages(null) therefore
     * cancels all three at once.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The only view that is dereferenced without a null check.
     */
    private final IjkVideoView mVideoView;
    private final View mBottomBox;
    private final View mLoading;
    private final View mStatusBox;
    private final TextView mStatusText;
    private final View mReplayBox;
    private final ImageView mPlayIcon;
    private final ImageView mFullscreenIcon;
    private final TextView mCurrentTime;
    private final TextView mEndTime;
    private final TextView mTitle;
    private final SeekBar mSeekBar;

    private String mUrl;
    private boolean isLive;
    /**
     * When true, taps never hide the bar and show never schedules the hide task.
     */
    private boolean isAlwaysControl;
    private boolean isFullScreenOnly;
    /**
     * Set on completion and cleared by open and stop. While set, onResume does nothing and the
     * play button restarts from the beginning.
     */
    private boolean isComplete;
    /**
     * True while a finger is on the seek bar, so the periodic update does not move the thumb under
     * it.
     */
    private boolean isDragging;
    /**
     * Allows one automatic reconnect per play. It is reset on prepare and on play, so each
     * successful prepare allows another reconnect later.
     */
    private boolean isRetried;
    /**
     * Delay in ms before the reconnect. A value of 0 or less turns reconnecting off.
     */
    private long mDefaultRetryTime;
    /**
     * 暂停时的位置, 回来后从这里接着放
     */
    private int mPosition;
    private OnInfoListener mOnInfoListener;
    private Runnable mOnComplete;

    /**
     * 播放时每秒刷新进度
     */
    private Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            updatePlayIcon();
            if (mVideoView.isPlaying()) {
                // Re-posts only while playing. After a pause or the end of playback the loop
                // stops, and onPrepared or onResume must post it again.
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    private Runnable mHideTask = new Runnable() {
        @Override
        public void run() {
            setVisible(mBottomBox, false);
        }
    };

    public VideoPlayer(Activity activity) {
        mActivity = activity;
        // The layout must contain video_view as an IjkVideoView. Every other lookup below may
        // return null.
        mVideoView = (IjkVideoView) activity.findViewById(R.id.video_view);
        mBottomBox = activity.findViewById(R.id.app_video_bottom_box);
        mLoading = activity.findViewById(R.id.app_video_loading);
        mStatusBox = activity.findViewById(R.id.app_video_status);
        mStatusText = (TextView) activity.findViewById(R.id.app_video_status_text);
        mReplayBox = activity.findViewById(R.id.app_video_replay);
        mPlayIcon = (ImageView) activity.findViewById(R.id.app_video_play);
        mFullscreenIcon = (ImageView) activity.findViewById(R.id.app_video_fullscreen);
        mCurrentTime = (TextView) activity.findViewById(R.id.app_video_currentTime);
        mEndTime = (TextView) activity.findViewById(R.id.app_video_endTime);
        mTitle = (TextView) activity.findViewById(R.id.app_video_title);
        mSeekBar = (SeekBar) activity.findViewById(R.id.app_video_seekBar);

        // Goes through IjkVideoView's override, so this runs after the view has recorded the video
        // size.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isRetried = false;
                setVisible(mLoading, false);
                updateProgress();
                // Removing before posting keeps a repeated prepare from starting a second progress
                // loop.
                mHandler.removeCallbacks(mProgressTask);
                mHandler.post(mProgressTask);
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isComplete = true;
                // Resets the position so the next open starts from 0.
                mPosition = 0;
                updatePlayIcon();
                // Live streams never show the replay box.
                if (!isLive) {
                    setVisible(mReplayBox, true);
                }
                if (mOnComplete != null) {
                    mOnComplete.run();
                }
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setVisible(mLoading, false);
                // 设了重试时间的, 隔这么久从出错的位置重连一次
                if (mDefaultRetryTime > 0 && !isRetried && mUrl != null) {
                    isRetried = true;
                    // Saves the failing position, which open seeks to before starting. For
                    // example, an error at 42,000 ms with a 5000 ms retry time reopens the url 5 s
                    // later at 42,000 ms.
                    mPosition = mVideoView.getCurrentPosition();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            open();
                        }
                    }, mDefaultRetryTime);
                } else {
                    // Shows the error text when reconnecting is off, there is no url, or the
                    // single reconnect has already been used.
                    showStatus(mActivity.getString(R.string.player_error));
                }
                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own.
                return true;
            }
        });
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setVisible(mLoading, true);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    setVisible(mLoading, false);
                }
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(what, extra);
                }
                // Returning false leaves the info event unclaimed by this listener.
                return false;
            }
        });
        // 点画面显示/隐藏控制栏
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP toggles the bar. Returning true for every action keeps the whole
                // gesture on the video view.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Hides a visible bar unless it must stay shown. Otherwise show() displays the
                    // bar and restarts the hide timer.
                    if (mBottomBox != null && mBottomBox.getVisibility() == View.VISIBLE && !isAlwaysControl) {
                        setVisible(mBottomBox, false);
                    } else {
                        show();
                    }
                }
                return true;
            }
        });

        if (mPlayIcon != null) {
            mPlayIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pauses while playing, replays from the start after completion, and otherwise
                    // resumes. The show() call then re-arms the hide timer.
                    if (isPlaying()) {
                        onPause();
                    } else if (isComplete) {
                        play(mUrl);
                    } else {
                        onResume();
                    }
                    show();
                }
            });
        }
        if (mFullscreenIcon != null) {
            mFullscreenIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLandscape(!isLandscape());
                }
            });
        }
        if (mReplayBox != null) {
            mReplayBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(mUrl);
                }
            });
        }
        if (mSeekBar != null) {
            // The seek bar counts in thousandths of the duration.
            mSeekBar.setMax(1000);
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser && mCurrentTime != null) {
                        // The long cast avoids int overflow, since an hour is 3,600,000 ms × 1000.
                        // For example, progress 250 on a 200,000 ms video shows 50,000 ms as
                        // "00:50".
                        mCurrentTime.setText(formatTime((int) ((long) mVideoView.getDuration() * progress / 1000)));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    isDragging = true;
                    // Stopping the hide task keeps the bar up during the drag. onStopTrackingTouch
                    // re-arms it through show().
                    mHandler.removeCallbacks(mHideTask);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isDragging = false;
                    // Seeks once on release rather than on every change while dragging.
                    mVideoView.seekTo((int) ((long) mVideoView.getDuration() * seekBar.getProgress() / 1000));
                    show();
                }
            });
        }
    }

    /**
     * 播放地址 (网络地址或本地文件路径)
     */
    public void play(String url) {
        mUrl = url;
        // A new url starts from 0 and gets a fresh reconnect allowance.
        mPosition = 0;
        isRetried = false;
        open();
    }

    private void open() {
        // Returns without doing anything when no url is set, which also covers a reconnect posted
        // before any url exists.
        if (mUrl == null) {
            return;
        }
        isComplete = false;
        setVisible(mStatusBox, false);
        setVisible(mReplayBox, false);
        setVisible(mLoading, true);
        mVideoView.setVideoPath(mUrl);
        if (mPosition > 0) {
            // VideoView keeps a seek requested before preparation and applies it once prepared.
            mVideoView.seekTo(mPosition);
        }
        mVideoView.start();
        // isPlaying is usually still false here, so the play icon shows until the progress task
        // started by onPrepared refreshes it.
        updatePlayIcon();
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Also cancels any pending reconnect and the auto-hide.
        mHandler.removeCallbacksAndMessages(null);
        mVideoView.stopPlayback();
        mPosition = 0;
        isComplete = false;
        updatePlayIcon();
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    /**
     * 暂停并记下位置 (也用作暂停按钮)
     */
    public void onPause() {
        if (mUrl == null) {
            return;
        }
        // After completion, the 0 set by the completion listener is kept so that playback does not
        // resume at the end.
        if (!isComplete) {
            mPosition = mVideoView.getCurrentPosition();
        }
        mVideoView.pause();
        mHandler.removeCallbacks(mProgressTask);
        updatePlayIcon();
    }

    /**
     * 从暂停的位置接着放 (也用作播放按钮); 还没播过或已放完不动
     */
    public void onResume() {
        // Before any play, or after the video has ended, this does nothing. The play button
        // replays through play instead.
        if (mUrl == null || isComplete) {
            return;
        }
        if (mPosition > 0) {
            mVideoView.seekTo(mPosition);
        }
        mVideoView.start();
        mHandler.removeCallbacks(mProgressTask);
        mHandler.post(mProgressTask);
        updatePlayIcon();
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mVideoView.stopPlayback();
    }

    /**
     * 返回键: 可切换的横屏先回到竖屏, 此时返回 true (已处理)
     */
    public boolean onBackPressed() {
        // In full-screen-only mode landscape is kept and false is returned, so the caller handles
        // the back press.
        if (!isFullScreenOnly && isLandscape()) {
            setLandscape(false);
            return true;
        }
        return false;
    }

    /**
     * 显示控制栏, 不是一直显示的 3 秒后隐藏
     */
    public void show() {
        // Also makes the video view visible.
        mVideoView.setVisibility(View.VISIBLE);
        setVisible(mBottomBox, true);
        mHandler.removeCallbacks(mHideTask);
        if (!isAlwaysControl) {
            mHandler.postDelayed(mHideTask, HIDE_DELAY);
        }
    }

    /**
     * 直播没有进度和时长
     */
    public void live(boolean isLive) {
        this.isLive = isLive;
        // Live mode hides the seek bar and end time, and the current time stays visible.
        setVisible(mSeekBar, !isLive);
        setVisible(mEndTime, !isLive);
    }

    /**
     * 控制栏一直显示
     */
    public void setAlwaysControl(boolean isAlwaysControl) {
        this.isAlwaysControl = isAlwaysControl;
        if (isAlwaysControl) {
            show();
        }
    }

    /**
     * 出错后重连的等待时间 (毫秒), 0 不重连
     */
    public void setDefaultRetryTime(long retryTime) {
        this.mDefaultRetryTime = retryTime;
    }

    /**
     * 画面比例: fitParent 保持比例, fillParent 拉伸充满, wrapContent 原始大小
     */
    public void setScaleType(String scaleType) {
        // Null or unknown strings fall back to fit-parent.
        if ("fillParent".equals(scaleType)) {
            mVideoView.setAspectRatio(IjkVideoView.RATIO_FILL_PARENT);
        } else if ("wrapContent".equals(scaleType)) {
            mVideoView.setAspectRatio(IjkVideoView.RATIO_WRAP_CONTENT);
        } else {
            mVideoView.setAspectRatio(IjkVideoView.RATIO_FIT_PARENT);
        }
    }

    /**
     * 换到下一种画面比例
     */
    public void toggleAspectRatio() {
        // Cycles 0→1→2→0, that is fit, fill, wrap and back to fit.
        mVideoView.setAspectRatio((mVideoView.getAspectRatio() + 1) % 3);
    }

    /**
     * 只能全屏 (横屏) 播放, 不能切回竖屏
     */
    public void setFullScreenOnly(boolean isFullScreenOnly) {
        this.isFullScreenOnly = isFullScreenOnly;
        // Hides the toggle, since portrait can no longer be chosen.
        setVisible(mFullscreenIcon, !isFullScreenOnly);
        if (isFullScreenOnly) {
            setLandscape(true);
        }
    }

    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void onInfo(OnInfoListener listener) {
        this.mOnInfoListener = listener;
    }

    public void onComplete(Runnable callback) {
        this.mOnComplete = callback;
    }

    private boolean isLandscape() {
        // Reads the requested orientation, not the current one. Any other requested value, such as
        // sensor landscape, counts as not landscape.
        return mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    private void setLandscape(boolean landscape) {
        mActivity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void showStatus(String text) {
        if (mStatusText != null) {
            mStatusText.setText(text);
        }
        setVisible(mStatusBox, true);
    }

    private void updatePlayIcon() {
        if (mPlayIcon != null) {
            mPlayIcon.setImageResource(mVideoView.isPlaying() ? R.drawable.live_video_pause : R.drawable.live_video_play);
        }
    }

    private void updateProgress() {
        // Leaves the thumb and times alone while the user is dragging.
        if (isDragging) {
            return;
        }
        int position = mVideoView.getCurrentPosition();
        int duration = mVideoView.getDuration();
        if (mSeekBar != null && duration > 0) {
            // For example, position 90,000 of 360,000 ms gives 1000·90,000/360,000 = 250. A
            // duration of 0 or less leaves the bar unchanged.
            mSeekBar.setProgress((int) (1000L * position / duration));
        }
        if (mCurrentTime != null) {
            mCurrentTime.setText(formatTime(position));
        }
        if (mEndTime != null) {
            mEndTime.setText(formatTime(duration));
        }
    }

    /**
     * 毫秒转 mm:ss, 超过一小时 HH:mm:ss
     */
    private static String formatTime(int millis) {
        // Negative input is clamped to 0. For example, 3,725,000 ms is 3725 s, with 1 hour, giving
        // "1:02:05", while 65,000 ms gives "01:05".
        int seconds = Math.max(millis, 0) / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            // GONE also removes the view from layout, so hidden controls take no space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
