/*
 * A callback given the praise TextView, the zanId and the list position after a praise succeeds.
 */
package com.weldano.sunmobile.base;

import android.widget.TextView;

/**
 * 点赞成功回调
 */
public interface OnPraiseClickListener {

    void zanSuccess(TextView tvPraise, int zanId, int position);
}
