/*
 * Fills each view field of a LivePlaybackDetailActivity from its layout and clears them again.
 * bind looks up every view by resource id through ButterKnife's Finder, casts it to the field's
 * declared type and writes it straight into the target, so the activity's fields must stay
 * non-private and their types must match the layout. unbind sets the same fields back to null so
 * the activity stops holding the views. A layout that lacks one of these ids, or holds a view of
 * another type under one, makes bind fail instead of leaving that field null.
 */
package com.weldano.sunmobile.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.player.IjkVideoView;
import com.weldano.sunmobile.player.RotateTextLayout;

/**
 * The type parameter T lets the same binder serve the activity or a subclass of it, because every
 * field is reached through target.
 */
public class LivePlaybackDetailActivity$$ViewBinder<T extends com.weldano.sunmobile.live.LivePlaybackDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views. The lookups run in field order, so the
   * first id that is not found stops binding: earlier fields are already set and later ones stay
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when this id is not found in
    // source. Keeping it equal to the field written on the next line keeps that error pointing at
    // the right member.
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    // castView turns the found View into the declared IjkVideoView. A view of another class under
    // video_view fails here, and the error carries the same field description.
    target.videoView = (IjkVideoView) finder.castView(view, R.id.video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.app_video_logo, "field 'appVideoLogo'");
    target.appVideoLogo = (ImageView) finder.castView(view, R.id.app_video_logo, "field 'appVideoLogo'");
    view = finder.findRequiredView(source, R.id.rtl_logo, "field 'rtlLogo'");
    target.rtlLogo = (RotateTextLayout) finder.castView(view, R.id.rtl_logo, "field 'rtlLogo'");
    view = finder.findRequiredView(source, R.id.app_video_replay_icon, "field 'appVideoReplayIcon'");
    target.appVideoReplayIcon = (ImageView) finder.castView(view, R.id.app_video_replay_icon, "field 'appVideoReplayIcon'");
    view = finder.findRequiredView(source, R.id.app_video_replay, "field 'appVideoReplay'");
    target.appVideoReplay = (LinearLayout) finder.castView(view, R.id.app_video_replay, "field 'appVideoReplay'");
    // The volume, brightness and fast-forward overlays are each bound as their icon or text views,
    // followed by the LinearLayout box that holds them. Every one of these ids is required, so a
    // layout for this screen must keep the whole set.
    view = finder.findRequiredView(source, R.id.app_video_volume_icon, "field 'appVideoVolumeIcon'");
    target.appVideoVolumeIcon = (ImageView) finder.castView(view, R.id.app_video_volume_icon, "field 'appVideoVolumeIcon'");
    view = finder.findRequiredView(source, R.id.app_video_volume, "field 'appVideoVolume'");
    target.appVideoVolume = (TextView) finder.castView(view, R.id.app_video_volume, "field 'appVideoVolume'");
    view = finder.findRequiredView(source, R.id.app_video_volume_box, "field 'appVideoVolumeBox'");
    target.appVideoVolumeBox = (LinearLayout) finder.castView(view, R.id.app_video_volume_box, "field 'appVideoVolumeBox'");
    view = finder.findRequiredView(source, R.id.app_video_brightness_icon, "field 'appVideoBrightnessIcon'");
    target.appVideoBrightnessIcon = (ImageView) finder.castView(view, R.id.app_video_brightness_icon, "field 'appVideoBrightnessIcon'");
    view = finder.findRequiredView(source, R.id.app_video_brightness, "field 'appVideoBrightness'");
    target.appVideoBrightness = (TextView) finder.castView(view, R.id.app_video_brightness, "field 'appVideoBrightness'");
    view = finder.findRequiredView(source, R.id.app_video_brightness_box, "field 'appVideoBrightnessBox'");
    target.appVideoBrightnessBox = (LinearLayout) finder.castView(view, R.id.app_video_brightness_box, "field 'appVideoBrightnessBox'");
    view = finder.findRequiredView(source, R.id.app_video_fastForward, "field 'appVideoFastForward'");
    target.appVideoFastForward = (TextView) finder.castView(view, R.id.app_video_fastForward, "field 'appVideoFastForward'");
    view = finder.findRequiredView(source, R.id.app_video_fastForward_target, "field 'appVideoFastForwardTarget'");
    target.appVideoFastForwardTarget = (TextView) finder.castView(view, R.id.app_video_fastForward_target, "field 'appVideoFastForwardTarget'");
    view = finder.findRequiredView(source, R.id.app_video_fastForward_all, "field 'appVideoFastForwardAll'");
    target.appVideoFastForwardAll = (TextView) finder.castView(view, R.id.app_video_fastForward_all, "field 'appVideoFastForwardAll'");
    view = finder.findRequiredView(source, R.id.app_video_fastForward_box, "field 'appVideoFastForwardBox'");
    target.appVideoFastForwardBox = (LinearLayout) finder.castView(view, R.id.app_video_fastForward_box, "field 'appVideoFastForwardBox'");
    // app_video_center_box is cast to FrameLayout. The activity's field type and the view in the
    // layout must agree, or the cast fails at bind time.
    view = finder.findRequiredView(source, R.id.app_video_center_box, "field 'appVideoCenterBox'");
    target.appVideoCenterBox = (FrameLayout) finder.castView(view, R.id.app_video_center_box, "field 'appVideoCenterBox'");
    view = finder.findRequiredView(source, R.id.app_video_status_text, "field 'appVideoStatusText'");
    target.appVideoStatusText = (TextView) finder.castView(view, R.id.app_video_status_text, "field 'appVideoStatusText'");
    view = finder.findRequiredView(source, R.id.app_video_status, "field 'appVideoStatus'");
    target.appVideoStatus = (LinearLayout) finder.castView(view, R.id.app_video_status, "field 'appVideoStatus'");
    view = finder.findRequiredView(source, R.id.app_video_loading, "field 'appVideoLoading'");
    target.appVideoLoading = (ProgressBar) finder.castView(view, R.id.app_video_loading, "field 'appVideoLoading'");
    view = finder.findRequiredView(source, R.id.app_video_play, "field 'appVideoPlay'");
    target.appVideoPlay = (ImageView) finder.castView(view, R.id.app_video_play, "field 'appVideoPlay'");
    view = finder.findRequiredView(source, R.id.app_video_currentTime, "field 'appVideoCurrentTime'");
    target.appVideoCurrentTime = (TextView) finder.castView(view, R.id.app_video_currentTime, "field 'appVideoCurrentTime'");
    view = finder.findRequiredView(source, R.id.app_video_seekBar, "field 'appVideoSeekBar'");
    target.appVideoSeekBar = (SeekBar) finder.castView(view, R.id.app_video_seekBar, "field 'appVideoSeekBar'");
    view = finder.findRequiredView(source, R.id.app_video_endTime, "field 'appVideoEndTime'");
    target.appVideoEndTime = (TextView) finder.castView(view, R.id.app_video_endTime, "field 'appVideoEndTime'");
    view = finder.findRequiredView(source, R.id.app_video_fullscreen, "field 'appVideoFullscreen'");
    target.appVideoFullscreen = (ImageView) finder.castView(view, R.id.app_video_fullscreen, "field 'appVideoFullscreen'");
    view = finder.findRequiredView(source, R.id.app_video_bottom_box, "field 'appVideoBottomBox'");
    target.appVideoBottomBox = (RelativeLayout) finder.castView(view, R.id.app_video_bottom_box, "field 'appVideoBottomBox'");
    // From here on, the fields are the screen's own views rather than the player overlay: the
    // cover image, the play button, the participant count and the start-study entry.
    view = finder.findRequiredView(source, R.id.img_liveDetailCover, "field 'imgLiveDetailCover'");
    target.imgLiveDetailCover = (ImageView) finder.castView(view, R.id.img_liveDetailCover, "field 'imgLiveDetailCover'");
    view = finder.findRequiredView(source, R.id.img_livePlay, "field 'imgLivePlay'");
    target.imgLivePlay = (ImageView) finder.castView(view, R.id.img_livePlay, "field 'imgLivePlay'");
    view = finder.findRequiredView(source, R.id.tv_liveParticipate, "field 'tvLiveParticipate'");
    target.tvLiveParticipate = (TextView) finder.castView(view, R.id.tv_liveParticipate, "field 'tvLiveParticipate'");
    view = finder.findRequiredView(source, R.id.tv_liveStartStudy, "field 'tvLiveStartStudy'");
    target.tvLiveStartStudy = (TextView) finder.castView(view, R.id.tv_liveStartStudy, "field 'tvLiveStartStudy'");
    view = finder.findRequiredView(source, R.id.img_vedioFlatten, "field 'imgVedioFlatten'");
    target.imgVedioFlatten = (ImageView) finder.castView(view, R.id.img_vedioFlatten, "field 'imgVedioFlatten'");
    // rl_livePlaybackHead is the header whose layout height the activity later rewrites as the
    // bottom sheet moves. It is bound as a RelativeLayout.
    view = finder.findRequiredView(source, R.id.rl_livePlaybackHead, "field 'rlLivePlaybackHead'");
    target.rlLivePlaybackHead = (RelativeLayout) finder.castView(view, R.id.rl_livePlaybackHead, "field 'rlLivePlaybackHead'");
    // These are the top bar's title, left and two right text views. The activity sets their icons,
    // colours and visibility in initWidget through these fields.
    view = finder.findRequiredView(source, R.id.topbar_tv_title, "field 'topbarTvTitle'");
    target.topbarTvTitle = (TextView) finder.castView(view, R.id.topbar_tv_title, "field 'topbarTvTitle'");
    view = finder.findRequiredView(source, R.id.topbar_tv_left, "field 'topbarTvLeft'");
    target.topbarTvLeft = (TextView) finder.castView(view, R.id.topbar_tv_left, "field 'topbarTvLeft'");
    view = finder.findRequiredView(source, R.id.topbar_tv_right1, "field 'topbarTvRight1'");
    target.topbarTvRight1 = (TextView) finder.castView(view, R.id.topbar_tv_right1, "field 'topbarTvRight1'");
    view = finder.findRequiredView(source, R.id.topbar_tv_right2, "field 'topbarTvRight2'");
    target.topbarTvRight2 = (TextView) finder.castView(view, R.id.topbar_tv_right2, "field 'topbarTvRight2'");
    view = finder.findRequiredView(source, R.id.tv_liveTitle, "field 'tvLiveTitle'");
    target.tvLiveTitle = (TextView) finder.castView(view, R.id.tv_liveTitle, "field 'tvLiveTitle'");
    view = finder.findRequiredView(source, R.id.tv_playing, "field 'tvPlaying'");
    target.tvPlaying = (TextView) finder.castView(view, R.id.tv_playing, "field 'tvPlaying'");
    view = finder.findRequiredView(source, R.id.tv_liveComment, "field 'tvLiveComment'");
    target.tvLiveComment = (TextView) finder.castView(view, R.id.tv_liveComment, "field 'tvLiveComment'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    // viewLiveSpace is declared as a plain View, so the found view is assigned without castView.
    // Any view class under view_liveSpace is accepted.
    view = finder.findRequiredView(source, R.id.view_liveSpace, "field 'viewLiveSpace'");
    target.viewLiveSpace = view;
    view = finder.findRequiredView(source, R.id.tv_liveChapterTitle, "field 'tvLiveChapterTitle'");
    target.tvLiveChapterTitle = (TextView) finder.castView(view, R.id.tv_liveChapterTitle, "field 'tvLiveChapterTitle'");
    // rv_liveChapter must be a support RecyclerView, because the activity gives it a layout
    // manager and the chapter adapter.
    view = finder.findRequiredView(source, R.id.rv_liveChapter, "field 'rvLiveChapter'");
    target.rvLiveChapter = (RecyclerView) finder.castView(view, R.id.rv_liveChapter, "field 'rvLiveChapter'");
    // bottom_sheet is the container the activity hands to BottomSheetBehavior.from, and it is
    // bound as a RelativeLayout.
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = (RelativeLayout) finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
    // The id topbar_ll_title fills the field topbarRl. Because the two names differ, renaming
    // either one has to be followed through here and in the activity's @Bind annotation.
    view = finder.findRequiredView(source, R.id.topbar_ll_title, "field 'topbarRl'");
    target.topbarRl = (RelativeLayout) finder.castView(view, R.id.topbar_ll_title, "field 'topbarRl'");
    // topbarViewLine, like viewLiveSpace, is a plain View and needs no cast.
    view = finder.findRequiredView(source, R.id.topbar_view_line, "field 'topbarViewLine'");
    target.topbarViewLine = view;
  }

  /**
   * Clears every field that bind set, in the same order, so the activity drops its references to
   * the views; after this, any use of those fields in the activity finds null. A binding added to
   * bind without a matching line here leaves that view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.videoView = null;
    target.appVideoLogo = null;
    target.rtlLogo = null;
    target.appVideoReplayIcon = null;
    target.appVideoReplay = null;
    target.appVideoVolumeIcon = null;
    target.appVideoVolume = null;
    target.appVideoVolumeBox = null;
    target.appVideoBrightnessIcon = null;
    target.appVideoBrightness = null;
    target.appVideoBrightnessBox = null;
    target.appVideoFastForward = null;
    target.appVideoFastForwardTarget = null;
    target.appVideoFastForwardAll = null;
    target.appVideoFastForwardBox = null;
    target.appVideoCenterBox = null;
    target.appVideoStatusText = null;
    target.appVideoStatus = null;
    target.appVideoLoading = null;
    target.appVideoPlay = null;
    target.appVideoCurrentTime = null;
    target.appVideoSeekBar = null;
    target.appVideoEndTime = null;
    target.appVideoFullscreen = null;
    target.appVideoBottomBox = null;
    target.imgLiveDetailCover = null;
    target.imgLivePlay = null;
    target.tvLiveParticipate = null;
    target.tvLiveStartStudy = null;
    target.imgVedioFlatten = null;
    target.rlLivePlaybackHead = null;
    target.topbarTvTitle = null;
    target.topbarTvLeft = null;
    target.topbarTvRight1 = null;
    target.topbarTvRight2 = null;
    target.tvLiveTitle = null;
    target.tvPlaying = null;
    target.tvLiveComment = null;
    target.rlTitle = null;
    target.viewLiveSpace = null;
    target.tvLiveChapterTitle = null;
    target.rvLiveChapter = null;
    target.bottomSheet = null;
    target.topbarRl = null;
    target.topbarViewLine = null;
  }
}
