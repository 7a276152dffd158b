/*
 * Stand-in for the Tencent live demo module's TCLivePublisherActivity (broadcasting from the
 * camera). It streams nothing: it shows the extras it was started with (liveType,
 * liveannouncementsId, title, user_id, share_platform, ...).
 */
package com.tencent.qcloud.xiaozhibo.push.camera;

import com.tencent.qcloud.xiaozhibo.common.ui.TCExtrasActivity;

/**
 * 直播推流页（替身）
 */
public class TCLivePublisherActivity extends TCExtrasActivity {
}
