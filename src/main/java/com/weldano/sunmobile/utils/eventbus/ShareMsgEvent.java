/*
 * Carries a share type string set once by the constructor, with no validation of its value.
 */
package com.weldano.sunmobile.utils.eventbus;

/**
 * description:分享到外部后, 通知来源页面 (按分享类型) 再分享到同学圈
 */

public class ShareMsgEvent {
    private String shareType;

    public ShareMsgEvent(String shareType) {
        this.shareType = shareType;
    }

    public String getShareType() {
        return shareType;
    }
}
