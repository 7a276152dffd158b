/*
 * Keeps VideoView's playback and changes only how the view measures itself. Each constructor
 * installs an internal prepared listener that records the video's pixel size and asks for a new
 * layout. onMeasure then sizes the view by the current ratio mode. A caller's prepared listener is
 * kept aside and called after the size has been recorded.
 */
package com.weldano.sunmobile.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 视频画面: 播放交给 Android 自带的 VideoView (MediaPlayer), 这里只加画面比例
 */
public class IjkVideoView extends VideoView {

    /**
     * 保持比例, 放大到不超出父布局
     */
    public static final int RATIO_FIT_PARENT = 0;
    /**
     * 拉伸充满父布局
     */
    public static final int RATIO_FILL_PARENT = 1;
    /**
     * 视频原始大小 (不超出父布局)
     */
    public static final int RATIO_WRAP_CONTENT = 2;

    /**
     * Holds one of the RATIO_* values. The default fit mode, and any value other than fill or
     * wrap, uses VideoView's own measuring.
     */
    private int mAspectRatio = RATIO_FIT_PARENT;
    /**
     * Stays 0 until the player is prepared. While either size is 0, wrap mode falls back to
     * VideoView's measuring.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;

    /**
     * 准备好时记下视频大小再交给外面的监听
     */
    private MediaPlayer.OnPreparedListener mSizeListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            // Forces onMeasure to run again now that the video size is known.
            requestLayout();
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
        }
    };

    public IjkVideoView(Context context) {
        super(context);
        // Calls the superclass setter directly, because this class's override only stores the
        // caller's listener. The same call appears in every constructor.
        super.setOnPreparedListener(mSizeListener);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(mSizeListener);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnPreparedListener(mSizeListener);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        // Stores the listener instead of passing it to VideoView, so the size listener stays
        // installed and forwards to this one.
        mOnPreparedListener = l;
    }

    /**
     * 设置画面比例: RATIO_FIT_PARENT, RATIO_FILL_PARENT 或 RATIO_WRAP_CONTENT
     */
    public void setAspectRatio(int aspectRatio) {
        // No range check is made. Values other than 1 and 2 measure like fit mode.
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    public int getAspectRatio() {
        return mAspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mAspectRatio == RATIO_FILL_PARENT) {
            // With a hint of 0, getDefaultSize takes the spec's size for both AT_MOST and EXACTLY,
            // so each axis fills the space offered whatever the video's shape.
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        } else if (mAspectRatio == RATIO_WRAP_CONTENT && mVideoWidth > 0 && mVideoHeight > 0) {
            int width = resolveSize(mVideoWidth, widthMeasureSpec);
            int height = resolveSize(mVideoHeight, heightMeasureSpec);
            // Compares aspect ratios by cross-multiplying, so no floats are needed. For example, a
            // 1280×720 video in a 1080×1920 AT_MOST parent resolves to 1080 and 720. Since
            // 1080·720 < 720·1280, the height becomes 1080·720/1280 = 607.
            if (width * mVideoHeight < height * mVideoWidth) {
                height = width * mVideoHeight / mVideoWidth;
            } else if (width * mVideoHeight > height * mVideoWidth) {
                width = height * mVideoWidth / mVideoHeight;
            }
            setMeasuredDimension(width, height);
        } else {
            // VideoView 自己按视频比例缩放
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
