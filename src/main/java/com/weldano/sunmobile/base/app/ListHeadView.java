/*
 * Builds the header view for a schoolmate list: it inflates schoolmate_list_head and lets
 * HeadViewHolder bind its widgets. Only when both a user and a click listener are given does it
 * fill in background, avatar and name and wire the listener. The constructor runs init at once, so
 * callers then take the view from getHeadView and the widgets from getHeadViewHolder.
 */
package com.weldano.sunmobile.base.app;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.schoolmate.SchoolmatePublishDynamicActivity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.widget.CircleImageView;

/**
 * 自定义ListView的头部视图
 * 包括背景图、头像、姓名
 * <p>
 * 使用注意：
 * 使用该类需要提供活动类的点击事件，传入参数名为mListener
 * 还要提供用户的实体类，包括背景图片路径、头像路径、用户姓名
 * 如果传入参数中userEntity为null，则只会在初始化方法中inflate视图，不会显示信息
 */
public class ListHeadView {

    private HeadViewHolder mHeadViewHolder;
    private View mHeadView;

    private Context mContext;
    private View.OnClickListener mListener;
    private UserEntity mUserEntity;

    private int with;

    /**
     * Same as the four-argument constructor with the add-share area not requested.
     */
    public ListHeadView(Context context, View.OnClickListener listener, UserEntity userEntity) {
        this(context, listener, userEntity, false);
    }

    public ListHeadView(Context context, View.OnClickListener listener, UserEntity userEntity, boolean isAddShare) {
        mContext = context;
        mListener = listener;
        mUserEntity = userEntity;
        init(isAddShare);
    }

    /**
     * Each call inflates a fresh view and holder, replacing the previous ones; the getters return
     * whatever the last call made.
     */
    public void init(boolean isAddShare) {
        mHeadView = View.inflate(mContext, R.layout.schoolmate_list_head, null);
        mHeadViewHolder = new HeadViewHolder(mHeadView);
        // If either the user or the listener is null, the header stays as inflated, with no data,
        // no click handling and llAddShare left at its layout visibility.
        if (mUserEntity != null && mListener != null) {
            // 设置背景图片
            ImageLoad.getInstance().displayImage(mContext, mHeadViewHolder.ivSchoolmateBj, mUserEntity.getBgImg(), R.drawable.mine_bj, R.drawable.mine_bj);
            // 设置头像
            ViewUtils.setHeadImg(mHeadViewHolder.civHeadImg, mUserEntity.getUserImg());
            // 设置姓名
            mHeadViewHolder.tvUserName.setText(mUserEntity.getUserName());
            // 设置点击监听
            mHeadViewHolder.civHeadImg.setOnClickListener(mListener);
            // One listener gets clicks from both the avatar and the background, so it can only
            // tell them apart by the view passed to onClick.
            mHeadViewHolder.ivSchoolmateBj.setOnClickListener(mListener);

            // 设置添加图片事件
            if (isAddShare && mUserEntity.getUserId() == AppConstants.loginUserEntity.getUserId()) {
                mHeadViewHolder.llAddShare.setVisibility(View.VISIBLE);
                mHeadViewHolder.ivAddShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, SchoolmatePublishDynamicActivity.class));
                    }
                });
            } else {
                mHeadViewHolder.llAddShare.setVisibility(View.GONE);
            }

        }

    }

    public View getHeadView() {
        return mHeadView;
    }

    public HeadViewHolder getHeadViewHolder() {
        return mHeadViewHolder;
    }

    public static class HeadViewHolder {

        @Bind(R.id.iv_schoolmate_bj)
        ImageView ivSchoolmateBj;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;
        @Bind(R.id.ll_add_share)
        LinearLayout llAddShare;
        @Bind(R.id.iv_add_share)
        ImageView ivAddShare;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public ImageView getIvSchoolmateBj() {
            return ivSchoolmateBj;
        }
    }

}
