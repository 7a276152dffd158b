/*
 * Lazily created singleton around WeChat's IWXAPI, registered with the app id when it is built
 * from the application context. getShareContentWebpag(title, content, url, bitmap) builds a
 * webpage message with an optional thumbnail and keeps it, so the no-argument overload returns the
 * most recent one. shareByWebchat sends a message to Moments or to a chat.
 */
package com.weldano.sunmobile.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享: 保存要分享的网页内容, 分享到朋友圈或发给朋友
 */
public class WechatShareManager {

    /** 分享到朋友圈 */
    private static final int WECHAT_SHARE_TYPE_FRIENDS = 0;
    /** 缩略图边长 (微信限制缩略图不超过 32k) */
    private static final int THUMB_SIZE = 150;

    private static WechatShareManager mInstance;

    private IWXAPI mWXApi;
    private WXMediaMessage mShareContentWebpag;

    private WechatShareManager(Context context) {
        mWXApi = WXAPIFactory.createWXAPI(context, WXEntryActivity.APP_WECHAT_ID, false);
        mWXApi.registerApp(WXEntryActivity.APP_WECHAT_ID);
    }

    public static WechatShareManager getInstance(Context context) {
        if (mInstance == null) {
            // The application context is stored, so the static instance does not hold on to the
            // calling Activity.
            mInstance = new WechatShareManager(context.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * 生成并保存网页分享内容
     */
    public WXMediaMessage getShareContentWebpag(String title, String content, String url, Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = content;
        if (bitmap != null) {
            // Scaled to a fixed 150x150 square, whatever the source's aspect ratio.
            msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        }
        mShareContentWebpag = msg;
        return msg;
    }

    /**
     * 最近一次生成的网页分享内容
     */
    public WXMediaMessage getShareContentWebpag() {
        return mShareContentWebpag;
    }

    /**
     * 分享到微信
     *
     * @param shareType 0 朋友圈, 1 朋友
     */
    public void shareByWebchat(WXMediaMessage message, int shareType) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each request's transaction string distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // 0 selects Moments (WXSceneTimeline); any other value, such as 1, selects a chat
        // (WXSceneSession).
        req.scene = shareType == WECHAT_SHARE_TYPE_FRIENDS ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        mWXApi.sendReq(req);
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }
}
