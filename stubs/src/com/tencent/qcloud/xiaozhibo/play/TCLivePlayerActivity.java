/*
 * Stand-in for the Tencent live demo module's TCLivePlayerActivity (watching a live room). It
 * plays nothing: it shows the room extras it was started with (pusher_id, play_url, group_id,
 * room_title, selPosition, ...), and offers what the room offers besides the video: rewarding
 * the anchor (the app's reward dialog, for the channels the anchor takes) and the app's live
 * room screen.
 */
package com.tencent.qcloud.xiaozhibo.play;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tencent.qcloud.xiaozhibo.common.ui.TCExtrasActivity;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.live.LiveActionImpl;
import com.weldano.sunmobile.live.LivePayRewardFragment;
import com.weldano.sunmobile.live.LivePlayerActivity;
import com.weldano.sunmobile.model.api.AnchorAccountApiResponse;
import com.weldano.sunmobile.model.api.LiveListApiResponse;

/**
 * 直播观看页（替身）
 */
public class TCLivePlayerActivity extends TCExtrasActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addButton("Reward", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reward();
            }
        });
        addButton("Live room", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TCLivePlayerActivity.this, LivePlayerActivity.class));
            }
        });
    }

    /**
     * 打赏: 先取主播的收款账户, 只开放主播有账户的支付方式
     */
    private void reward() {
        final LiveListApiResponse.DataBean liveData = (LiveListApiResponse.DataBean) getIntent().getSerializableExtra("liveData");
        new LiveActionImpl(this).anchoraAccount(liveData.getUserId(), new IActionCallbackListener<AnchorAccountApiResponse>() {
            @Override
            public void onSuccess(AnchorAccountApiResponse account, Object... extras) {
                LivePayRewardFragment.newInstance(liveData, !TextUtils.isEmpty(account.getAlipayAccount()),
                        !TextUtils.isEmpty(account.getWebchatAccount())).show(getSupportFragmentManager(), "reward");
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Toast.makeText(TCLivePlayerActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
