/*
 * Shows another user's profile. initData reads the user id from ACTIVITY_ID and fetches the
 * detail; when the code is 0 and a user is present, updateUI fills the avatar, name, sign, joined
 * departments and posts, and the attention button. Tapping that button asks the server to toggle
 * attention and redraws the button from the returned status. Failures in both calls are silent and
 * leave the screen as it was. mIMineAction is created in initData and reused by the click handler,
 * so clicks rely on initData having run.
 */
package com.weldano.sunmobile.mine;

import android.view.View;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.model.api.MineAttentionApiResponse;
import com.weldano.sunmobile.model.api.MineDetailApiResponse;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.model.app.mine.MineDepartEntity;
import com.weldano.sunmobile.model.app.mine.MinePostEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.widget.CircleImageView;

/**
 * 他人资料: 头像, 姓名, 签名, 部门, 岗位, 关注/取消关注
 */
public class MineOtherInfoActivity extends BaseActivityWithTop {

    private CircleImageView mCivHeadImg;
    private TextView mTvName;
    private TextView mTvSign;
    private TextView mTvDepartment;
    private TextView mTvJob;
    private TextView mTvAttention;

    private IMineActionImpl mIMineAction;
    /**
     * 所看用户的 id
     */
    private int mUserId;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_other_info;
    }

    @Override
    public void initWidget() {
        mCivHeadImg = (CircleImageView) findViewById(R.id.mine_other_head_civ);
        mTvName = (TextView) findViewById(R.id.mine_other_name_tv);
        mTvSign = (TextView) findViewById(R.id.mine_other_sign_tv);
        mTvDepartment = (TextView) findViewById(R.id.mine_other_department_tv);
        mTvJob = (TextView) findViewById(R.id.mine_other_job_tv);
        mTvAttention = (TextView) findViewById(R.id.mine_other_attention_tv);
        // The activity itself is the listener, and onWidgetClick picks out the attention view by
        // its id.
        mTvAttention.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_person_info);
        // Defaults to 0 when no id was passed; the same id is later sent to the toggle call.
        mUserId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, 0);
        mIMineAction = new IMineActionImpl(this);
        mIMineAction.getMineDetail(mUserId, new IApiCallbackListener<MineDetailApiResponse>() {
            @Override
            public void onSuccess(MineDetailApiResponse response) {
                if (response.getCode() == 0 && response.getUserEntity() != null) {
                    updateUI(response.getUserEntity());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    private void updateUI(UserEntity user) {
        ViewUtils.setHeadImg(mCivHeadImg, user.getUserImg());
        mTvName.setText(user.getUserName());
        mTvSign.setText(user.getSign());
        // 多个部门/岗位以 "、" 连接
        StringBuilder departs = new StringBuilder();
        // A null list still reaches setText with an empty string, which clears any earlier value.
        if (user.getUserDepartList() != null) {
            for (MineDepartEntity depart : user.getUserDepartList()) {
                // A separator is added only when the builder already holds text, so departments A,
                // B and C give "A、B、C" with no leading separator.
                departs.append(departs.length() > 0 ? "、" : "").append(depart.getDepartName());
            }
        }
        mTvDepartment.setText(departs.toString());
        StringBuilder posts = new StringBuilder();
        if (user.getUserPostList() != null) {
            for (MinePostEntity post : user.getUserPostList()) {
                posts.append(posts.length() > 0 ? "、" : "").append(post.getPositionName());
            }
        }
        mTvJob.setText(posts.toString());
        showAttention(user.getAttentionStatus());
    }

    /**
     * 关注状态 0 未关注 1 已关注 2 好友
     */
    private void showAttention(int attentionStatus) {
        // Status 2 shows friend, 1 shows already following, and 0 or any other value shows not
        // following.
        mTvAttention.setText(attentionStatus == 2 ? R.string.mine_friend
                : attentionStatus == 1 ? R.string.mine_already_attention : R.string.mine_no_attention);
        // Selected for every nonzero status, so friend and following share the selected look.
        mTvAttention.setSelected(attentionStatus != 0);
    }

    @Override
    public void onWidgetClick(View v) {
        if (v.getId() == R.id.mine_other_attention_tv) {
            // 服务端切换关注状态并返回新状态
            mIMineAction.attentionOrCancelUser(mUserId, new IApiCallbackListener<MineAttentionApiResponse>() {
                @Override
                public void onSuccess(MineAttentionApiResponse response) {
                    if (response.getCode() == 0) {
                        // The button changes only from the server's reply, never before it
                        // arrives.
                        showAttention(response.getAttentionStatus());
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                }
            });
        }
    }
}
