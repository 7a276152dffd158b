/*
 * Stand-in for the Tencent live demo module's TCLivePlayerActivity (watching a live room). It
 * plays nothing: it shows the room extras it was started with (pusher_id, play_url, group_id,
 * room_title, selPosition, ...).
 */
package com.tencent.qcloud.xiaozhibo.play;

import com.tencent.qcloud.xiaozhibo.common.ui.TCExtrasActivity;

/**
 * 直播观看页（替身）
 */
public class TCLivePlayerActivity extends TCExtrasActivity {
}
