/*
 * Shows the detail of a live playback: a header holding the video player sits above a bottom sheet
 * that lists chapters, and the header's height follows the sheet's top edge as the sheet slides.
 * initData either requests the detail from the server through LiveActionImpl or, in download mode,
 * takes a saved detail from the intent. updateUI then fills the header and builds the chapter
 * adapter. A chapter chosen in the list or by start-study goes through start: local chapters play
 * at once, and the others play once the server accepts a learning report. playedId and learnperiod
 * hold the period of the chapter last started until it is reported, either when the next chapter
 * starts or when the activity is destroyed.
 */
package com.weldano.sunmobile.live;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.api.utils.ApiConstants;
import com.weldano.sunmobile.autolayout.utils.AutoUtils;
import com.weldano.sunmobile.base.IResultBackListener;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.download.DownloadTaskManager;
import com.weldano.sunmobile.core.live.LiveActionImpl;
import com.weldano.sunmobile.live.adapter.LivePlaybackChapterAdapter;
import com.weldano.sunmobile.model.api.LivePlaybackDetailApiResponse;
import com.weldano.sunmobile.model.api.LiveUpdateLearningApiResponse;
import com.weldano.sunmobile.model.app.live.LivePlaybackDetailChapterEntity;
import com.weldano.sunmobile.model.app.live.LivePlaybackDetailEntity;
import com.weldano.sunmobile.model.app.live.LivePlaybackListEntity;
import com.weldano.sunmobile.player.IjkVideoView;
import com.weldano.sunmobile.player.RotateTextLayout;
import com.weldano.sunmobile.player.VideoPlayer;
import com.weldano.sunmobile.share.ShareActivity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.eventbus.ShareMsgEvent;
import com.weldano.sunmobile.utils.util.DrawableUtil;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 活动直播回看详情
 */
public class LivePlaybackDetailActivity extends BaseActivity {

    @Bind(R.id.video_view)
    IjkVideoView videoView;
    @Bind(R.id.app_video_logo)
    ImageView appVideoLogo;
    @Bind(R.id.rtl_logo)
    RotateTextLayout rtlLogo;
    @Bind(R.id.app_video_replay_icon)
    ImageView appVideoReplayIcon;
    @Bind(R.id.app_video_replay)
    LinearLayout appVideoReplay;
    @Bind(R.id.app_video_volume_icon)
    ImageView appVideoVolumeIcon;
    @Bind(R.id.app_video_volume)
    TextView appVideoVolume;
    @Bind(R.id.app_video_volume_box)
    LinearLayout appVideoVolumeBox;
    @Bind(R.id.app_video_brightness_icon)
    ImageView appVideoBrightnessIcon;
    @Bind(R.id.app_video_brightness)
    TextView appVideoBrightness;
    @Bind(R.id.app_video_brightness_box)
    LinearLayout appVideoBrightnessBox;
    @Bind(R.id.app_video_fastForward)
    TextView appVideoFastForward;
    @Bind(R.id.app_video_fastForward_target)
    TextView appVideoFastForwardTarget;
    @Bind(R.id.app_video_fastForward_all)
    TextView appVideoFastForwardAll;
    @Bind(R.id.app_video_fastForward_box)
    LinearLayout appVideoFastForwardBox;
    @Bind(R.id.app_video_center_box)
    FrameLayout appVideoCenterBox;
    @Bind(R.id.app_video_status_text)
    TextView appVideoStatusText;
    @Bind(R.id.app_video_status)
    LinearLayout appVideoStatus;
    @Bind(R.id.app_video_loading)
    ProgressBar appVideoLoading;
    @Bind(R.id.app_video_play)
    ImageView appVideoPlay;
    @Bind(R.id.app_video_currentTime)
    TextView appVideoCurrentTime;
    @Bind(R.id.app_video_seekBar)
    SeekBar appVideoSeekBar;
    @Bind(R.id.app_video_endTime)
    TextView appVideoEndTime;
    @Bind(R.id.app_video_fullscreen)
    ImageView appVideoFullscreen;
    @Bind(R.id.app_video_bottom_box)
    RelativeLayout appVideoBottomBox;
    @Bind(R.id.img_liveDetailCover)
    ImageView imgLiveDetailCover;
    @Bind(R.id.img_livePlay)
    ImageView imgLivePlay;
    @Bind(R.id.tv_liveParticipate)
    TextView tvLiveParticipate;
    @Bind(R.id.tv_liveStartStudy)
    TextView tvLiveStartStudy;
    @Bind(R.id.img_vedioFlatten)
    ImageView imgVedioFlatten;
    @Bind(R.id.rl_livePlaybackHead)
    RelativeLayout rlLivePlaybackHead;
    @Bind(R.id.topbar_tv_title)
    TextView topbarTvTitle;
    @Bind(R.id.topbar_tv_left)
    TextView topbarTvLeft;
    @Bind(R.id.topbar_tv_right1)
    TextView topbarTvRight1;
    @Bind(R.id.topbar_tv_right2)
    TextView topbarTvRight2;
    @Bind(R.id.tv_liveTitle)
    TextView tvLiveTitle;
    @Bind(R.id.tv_playing)
    TextView tvPlaying;
    @Bind(R.id.tv_liveComment)
    TextView tvLiveComment;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.view_liveSpace)
    View viewLiveSpace;
    @Bind(R.id.tv_liveChapterTitle)
    TextView tvLiveChapterTitle;
    @Bind(R.id.rv_liveChapter)
    RecyclerView rvLiveChapter;
    @Bind(R.id.bottom_sheet)
    RelativeLayout bottomSheet;
    /**
     * The BottomSheetBehavior of bottomSheet, created in initWidget. onWidgetClick and startPlay
     * read and change its state, so they depend on initWidget having run first.
     */
    private BottomSheetBehavior behavior;
    @Bind(R.id.topbar_ll_title)
    RelativeLayout topbarRl;
    @Bind(R.id.topbar_view_line)
    View topbarViewLine;
    /**
     * Stays false until the first window-focus change sizes the bottom sheet, which makes that
     * sizing run only once.
     */
    private boolean isMeasure = false;
    /**
     * The activity id from the intent, or -1 when the extra is absent. It is sent with the detail
     * request, to the comment screen and to the share window.
     */
    private int mLiveId = -1;
    private LivePlaybackListEntity mLivePlaybackListEntity = null;
    private LivePlaybackDetailEntity details;
    private LivePlaybackDetailChapterEntity chapterEntity;
    private VideoPlayer player;
    private LiveActionImpl mLiveAction;
    private LivePlaybackChapterAdapter mAdapter;
    /**
     * Index of the chapter chosen in the list, or -1 before any choice. Because of the -1, the
     * first click on any row differs from it and starts playback.
     */
    private int mPlayPosition = -1;
    private boolean isDownload = false;
    /**
     * Together with learnperiod, this forms the pending learning report: the chapter last started
     * and the period the server returned for it. The values 0 and the empty string mean nothing is
     * pending.
     */
    private int playedId;//上一个播放
    private String learnperiod = "";

    @Override
    protected int getLayoutId() {
        return R.layout.live_atc_playback_detail;
    }

    @Override
    public void initWidget() {

        tvPlaying.setVisibility(View.INVISIBLE);
        topbarTvLeft.setOnClickListener(this);
        topbarTvRight1.setOnClickListener(this);
        imgLivePlay.setOnClickListener(this);
        imgVedioFlatten.setOnClickListener(this);
        tvLiveComment.setOnClickListener(this);
        tvLiveStartStudy.setOnClickListener(this);
        rlLivePlaybackHead.setOnClickListener(this);
        //设置图标
        DrawableUtil.setControlsDrawable(this, topbarTvRight1, R.drawable.live_list_detail_share, AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_20dp)), AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_20dp)),
                3, AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_0dp)));
        DrawableUtil.setControlsDrawable(this, topbarTvLeft, R.drawable.include_back_white, AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_20dp)), AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_20dp)),
                3, AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_0dp)));

        topbarTvLeft.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        topbarTvTitle.setVisibility(View.GONE);
        topbarRl.setBackgroundResource(R.color.transparent);
        topbarViewLine.setVisibility(View.INVISIBLE);
        // The participant count shows 0 until updateUI fills in the real number.
        tvLiveParticipate.setText(getResources().getString(R.string.live_wathed_live_num, "0"));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvLiveChapter.setLayoutManager(layoutManager);

        rlTitle.setOnClickListener(this);
        // BottomSheetBehavior.from needs bottomSheet to be a child of a CoordinatorLayout that
        // carries a bottom sheet behavior; otherwise it throws.
        behavior = BottomSheetBehavior.from(bottomSheet);
        // Every slide, and every settle at the expanded state, resizes the header so it ends at
        // the sheet's top edge. This way header and sheet together fill the screen as the sheet
        // moves.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        measure();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                measure();
            }
        });
        // The sheet starts expanded, so the chapter list covers the screen below the header until
        // a chapter plays.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // initVideoView creates the player. Until it runs, player is null, which onWidgetClick and
        // the lifecycle methods check for.
        initVideoView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The body runs only on the first focus change, once the window's visible frame is known,
        // and gives the sheet the visible height minus the header's layout height. For example, a
        // frame from top 72 to bottom 1920 gives 1848, and a 600 px header leaves a 1248 px sheet.
        if (!isMeasure) {
            isMeasure = true;
            Rect outRect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            int height = outRect.bottom - outRect.top;
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = height - rlLivePlaybackHead.getLayoutParams().height;
            bottomSheet.setLayoutParams(layoutParams);
        }
    }

    private void measure() {
        // Sets the header's height to the sheet's current top Y, truncated to int, so the header
        // fills exactly the space above the sheet. With the sheet at Y 640.7, the header becomes
        // 640 px.
        ViewGroup.LayoutParams layoutParams2 = rlLivePlaybackHead.getLayoutParams();
        layoutParams2.height = (int) bottomSheet.getY();
        rlLivePlaybackHead.setLayoutParams(layoutParams2);
    }

    @Override
    public void initData() {
        mLiveAction = new LiveActionImpl(this);
        mLiveId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);
        mLivePlaybackListEntity = (LivePlaybackListEntity) getIntent().getSerializableExtra("LivePlaybackListEntity");
        isDownload = getIntent().getBooleanExtra("isDownload", false);
        // In download mode the detail comes serialized in the LiveDownload extra, no network
        // request is made, and the comment entry is hidden.
        if (!isDownload) {
            requestData();
        } else {
            tvLiveComment.setVisibility(View.INVISIBLE);
            updateUI((LivePlaybackDetailEntity) getIntent().getSerializableExtra("LiveDownload"));
        }
    }

    /**
     * 获取活动直播回看详情
     */

    private void requestData() {
        mLiveAction.getLivePlaybackDetail(mLiveId, new IApiCallbackListener<LivePlaybackDetailApiResponse>() {
            @Override
            public void onSuccess(LivePlaybackDetailApiResponse response) {
                // Only a response with code 0 reaches updateUI. Any other code, or a failure,
                // leaves details null and no chapter adapter, so chapter clicks and start-study
                // have nothing to act on.
                if (response.getCode() == 0) {
                    updateUI(response.getDetails());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    private void updateUI(LivePlaybackDetailEntity entity) {
        details = entity;
        if (details != null) {
            // When the list screen passed its entity, that entity's playback id, chapter, cover
            // and teacher name replace the values in the detail. The share action later reads that
            // playback id.
            if (mLivePlaybackListEntity != null) {
                details.setPlaybackid(mLivePlaybackListEntity.getPlaybackid());
                details.setChapter(mLivePlaybackListEntity.getChapter());
                details.setCoverimg(mLivePlaybackListEntity.getCoverimg());
                details.setTeacherName(mLivePlaybackListEntity.getTeacherName());
            }
            tvLiveParticipate.setText(getResources().getString(R.string.live_wathed_live_num, String.valueOf(details.getParticipate())));
            tvLiveTitle.setText(details.getTitle());
            ImageLoad.getInstance().displayImage(this, imgLiveDetailCover, details.getDetailsimg(), R.color.color_000000, R.color.color_000000);
            mAdapter = new LivePlaybackChapterAdapter(this, details, new LivePlaybackChapterAdapter.onClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A click on the row already chosen is ignored. Any other row becomes
                    // mPlayPosition and goes through start.
                    if (mPlayPosition != position) {
                        mPlayPosition = position;
                        start();
                    }
                }

                @Override
                public void onViewClick(int position) {

                }
            });
            rvLiveChapter.setAdapter(mAdapter);
        }
    }

    private void changePlayBtn() {
        if (player != null) {
            if (imgLivePlay.getVisibility() == View.INVISIBLE) {
                imgLivePlay.setVisibility(View.VISIBLE);
                if (player.isPlaying()) {
                    imgLivePlay.setBackgroundResource(R.drawable.live_video_pause);
                } else {
                    imgLivePlay.setBackgroundResource(R.drawable.live_video_play);
                }
            } else {
                imgLivePlay.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onWidgetClick(View v) {
        // Dispatches on the clicked view's id; ids without a case here do nothing.
        switch (v.getId()) {
            case R.id.topbar_tv_left:
                finish();
                break;
            case R.id.topbar_tv_right1:
                if (details != null) {
                    // The share type LIVE_LOOKBACK here matches the type onShareEventMain checks
                    // for.
                    ShareActivity.jumpIntentShare(getApplicationContext(), "LIVE_LOOKBACK", details.getDetailsimg(), details.getTitle(), ShareActivity.getShareUrl(details.getPlaybackid(), 1), details.getIntroduction());
                }
                break;
            case R.id.img_livePlay:
                if (player != null) {
                    if (player.isPlaying()) {
                        player.onPause();
                        imgLivePlay.setBackgroundResource(R.drawable.live_video_pause);
                    } else {
                        player.onResume();
                        imgLivePlay.setBackgroundResource(R.drawable.live_video_play);
                    }
                }
                break;
            // Always starts from the first chapter. It collapses the sheet and marks row 0 in the
            // adapter before playback begins; before the detail has loaded there is nothing to start.
            case R.id.tv_liveStartStudy:
                if (details != null) {
                    mPlayPosition = 0;
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    mAdapter.setPlay(mPlayPosition);
                    start();
                }
                break;
            case R.id.rl_title:
                // Any state other than expanded, including dragging or settling, switches the
                // sheet to expanded.
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case R.id.tv_liveComment:
                Intent CommentListIntent = new Intent(this, LiveCommentActivity.class);
                // The comment screen receives the same activity id that the detail request used.
                CommentListIntent.putExtra(AppConstants.ACTIVITY_ID, mLiveId);
                startActivity(CommentListIntent);
                break;
        }
    }


    /**
     * 刷新分享信息
     *
     * @param msgEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEventMain(ShareMsgEvent msgEvent) {
        // EventBus delivers this on the main thread. Only events of the LIVE_LOOKBACK type open
        // the share window; all others are ignored.
        if ("LIVE_LOOKBACK".equals(msgEvent.getShareType())) {
            //同学圈
            shareSchoolmate();
        }
    }

    /**
     * 分享到同学圈
     */
    private void shareSchoolmate() {
        if (details != null) {
            IResultBackListener iResultBackListener = new IResultBackListener() {
                @Override
                public void resultBack(int shareId) {
                    ToastUtil.showToast(getApplicationContext(), R.string.share_success);
                }
            };
            // The share window gets the activity id and the detail's title and image. Its result
            // callback shows a success toast whatever share id comes back.
            ViewUtils.showShareWindow(getWindow(), mLiveId, 0, "LIVE_LOOKBACK", details.getTitle(), details.getDetailsimg(), iResultBackListener);
        }
    }

    private void initVideoView() {
        appVideoPlay.setOnClickListener(this);
        player = new VideoPlayer(this);
        player.setAlwaysControl(true);
        player.setDefaultRetryTime(5000L);
        player.live(false);
        player.setScaleType("fitParent");
        player.setFullScreenOnly(false);
        player.toggleAspectRatio();
        player.onInfo(new VideoPlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // Buffering start (701) and the first rendered frame (3) both hide the participant
                // count and the start-study button, the same two views that startPlay hides. Other
                // info codes are ignored.
                switch (what) {
                    case 701://开始缓冲
                        tvLiveParticipate.setVisibility(View.INVISIBLE);
                        tvLiveStartStudy.setVisibility(View.INVISIBLE);
                        break;
                    case 3: //第一帧画面出现时
                        tvLiveParticipate.setVisibility(View.INVISIBLE);
                        tvLiveStartStudy.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });

        player.onComplete(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 播放直播
     */

    private void startPlay(String mPlayUrl, String title) {
        tvPlaying.setText(getResources().getString(R.string.live_playing, title));
        player.show();
        // The previous chapter is stopped before the new URL is played.
        player.stop();
        player.play(mPlayUrl);
        tvLiveParticipate.setVisibility(View.INVISIBLE);
        tvLiveStartStudy.setVisibility(View.INVISIBLE);
        imgLiveDetailCover.setVisibility(View.INVISIBLE);
        // Collapsing the sheet fires the sheet callback, and its measure call grows the header
        // down to the collapsed sheet's top.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * 播放直播前记录上一次播放的数据
     */

    private void start() {
        // Needs details to be loaded and mPlayPosition to lie within the chapter list. The adapter
        // click and start-study are the only callers, and both run only when details exist.
        chapterEntity = details.getChapterList().get(mPlayPosition);
        // A chapter that is available locally, because the screen is in download mode or the
        // download manager reports it finished, plays from getLocalPath at once and sends no
        // learning report. Every other chapter goes through updateLearning and plays only after
        // the server answers.
        if (isDownload || DownloadTaskManager.getImpl().isDownloadFinish(chapterEntity)) {
            startPlay(chapterEntity.getLocalPath(), chapterEntity.getTitle());
        } else {
            updateLearning();
        }
    }


    /**
     * 缓存上一次数据和上传本次学习
     */

    private void updateLearning() {
        // First sends the pending report for the previous chapter, then asks the server to start
        // the current one with an empty period. For example, with chapter 7 pending under period
        // p, choosing chapter 9 sends (7, p) and then (9, empty). When the second call succeeds, 9
        // and the period it returns become the pending pair.
        if (playedId != 0 && !StrUtil.isEmpty(learnperiod)) {
            mLiveAction.updateLearningStatus(playedId, learnperiod, updateLearningListener(false));
        }
        if (chapterEntity != null) {
            mLiveAction.updateLearningStatus(chapterEntity.getChapterId(), "", updateLearningListener(true));
        }
    }

    /**
     * With isPlay true, a successful response builds the URL, starts playback and stores the
     * returned period and chapter id as the pending pair. With isPlay false, a success clears the
     * reported pair, unless a newer chapter's pair has replaced it. Failures change nothing in either case.
     */
    private IActionCallbackListener updateLearningListener(final boolean isPlay) {
        // The pair is copied when the listener is built, which happens before its request is sent.
        // The reply is therefore compared with the values this request reported, not with whatever
        // the fields hold later.
        final int reportedId = playedId;
        final String reportedPeriod = learnperiod;
        return new IActionCallbackListener<LiveUpdateLearningApiResponse>() {
            @Override
            public void onSuccess(LiveUpdateLearningApiResponse response, Object... objs) {
                // After onDestroy has cleared chapterEntity there is nothing left to play.
                if (isPlay && chapterEntity == null) {
                    return;
                }
                if (isPlay) {
                    String mPlayUrl;
                    // A downurl starting with resources gets API_URL put in front, so
                    // resources/x.mp4 becomes API_URL followed by resources/x.mp4. Any other value
                    // is used as the full URL.
                    if (chapterEntity.getDownurl().startsWith("resources")) {
                        mPlayUrl = ApiConstants.API_URL + chapterEntity.getDownurl();
                    } else {
                        mPlayUrl = chapterEntity.getDownurl();
                    }
                    startPlay(mPlayUrl, chapterEntity.getTitle());
                    // The new pending pair is stored only after playback has been started, and
                    // only on success. A failed start request leaves the earlier pair in place.
                    learnperiod = response.getLearnperiod();
                    playedId = chapterEntity.getChapterId();
                } else if (playedId == reportedId && learnperiod.equals(reportedPeriod)) {
                    learnperiod = "";
                    playedId = 0;
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        };
    }


    @Override
    public void onBackPressed() {
        // The player gets the back press first. The activity handles it only when the player's
        // onBackPressed returns false; with no player, the default handling runs.
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause to the player; onResume below forwards resume the same way.
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing chapterEntity first makes updateLearning send only the pending report for the
        // last chapter, not a new start request.
        chapterEntity = null;
        // Only the report of the pending pair can be sent here. Its reply just resets the two
        // fields, so it touches no views after destruction.
        updateLearning();
        if (mAdapter != null) {
            mAdapter.removeResListener();
        }
        if (player != null) {
            player.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any requested orientation other than landscape is forced to portrait, so unspecified or
        // sensor orientations end up fixed in portrait. A landscape request is kept.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
