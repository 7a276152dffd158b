/*
 * Opens a video screen through a chained builder. configPlayer wraps the caller's Context in a
 * Config, the setters fill it, and play stores the url and starts this activity with the Config as
 * a serializable extra. initWidget reads the Config back, configures a VideoPlayer, sets the
 * optional watermark text and starts playback. Pause, resume, destroy and back are forwarded to
 * that player, so it shares the activity's lifecycle.
 */
package com.weldano.sunmobile.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.io.Serializable;

/**
 * 课程视频播放页, 用 configPlayer(context).setXxx(..).play(url) 打开
 */
public class VideoPlayerActivity extends BaseActivity {

    /**
     * Key under which Config.play puts the Config and initWidget reads it back.
     */
    private static final String EXTRA_CONFIG = "config";

    /**
     * Created in initWidget before the null-config return, so the lifecycle forwards below always
     * find a player even when no Config arrived.
     */
    private VideoPlayer mPlayer;

    /**
     * 开始配置播放页
     */
    public static Config configPlayer(Context context) {
        return new Config(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_act_video;
    }

    @Override
    public void initWidget() {
        Config config = (Config) getIntent().getSerializableExtra(EXTRA_CONFIG);
        findViewById(R.id.app_video_finish).setOnClickListener(this);
        mPlayer = new VideoPlayer(this);
        // Without a Config extra the screen stays open with a player that was never shown or given
        // a url.
        if (config == null) {
            return;
        }
        mPlayer.setScaleType(config.scaleType);
        mPlayer.setFullScreenOnly(config.fullScreenOnly);
        mPlayer.setTitle(config.title);
        // 用户账号做水印
        if (!StrUtil.isEmpty(config.logoText)) {
            ((RotateTextLayout) findViewById(R.id.rtl_logo)).setText(config.logoText);
        }
        mPlayer.show();
        mPlayer.play(config.url);
    }

    @Override
    public void onWidgetClick(View v) {
        if (v.getId() == R.id.app_video_finish) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayer.onResume();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity's own teardown runs.
        mPlayer.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance at back: true means it handled the press and the
        // activity stays; false falls through to the default finish.
        if (!mPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * 播放页的设置, play 时随 Intent 带给播放页
     */
    public static class Config implements Serializable {
        /**
         * Transient, so the Context is not written when the Config is serialized into the Intent;
         * on the receiving side it is null and only the data fields are read.
         */
        private transient Context context;
        private String scaleType;
        private boolean fullScreenOnly;
        private String title;
        private String logoText;
        private String url;

        /**
         * Private, so a Config can only be obtained through configPlayer.
         */
        private Config(Context context) {
            this.context = context;
        }

        /**
         * fitParent, fillParent 或 wrapContent
         */
        public Config setScaleType(String scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Config setFullScreenOnly(boolean fullScreenOnly) {
            this.fullScreenOnly = fullScreenOnly;
            return this;
        }

        public Config setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 水印文字
         */
        public Config setLogoText(String logoText) {
            this.logoText = logoText;
            return this;
        }

        /**
         * 打开播放页播放 url
         */
        public void play(String url) {
            // The url is only set here, so play is meant to end the chain after the setters.
            this.url = url;
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra(EXTRA_CONFIG, this);
            // A non-Activity Context, such as the application, has no task to launch into, and
            // startActivity then needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
