/*
 * Binds a comment under a group topic into a row from PublicCommentAdapter, replacing only how its
 * views are filled and wired. It shows the author, a formatted time, the text, and the praise and
 * reply counts, and lets the inherited initCommentReply fill the reply part. Reply requests go
 * through mCallback.updateUI with CommentType.COMMENT_REPLY, deletion through deleteComment and
 * praise through praiseOperate, all inherited.
 */
package com.weldano.sunmobile.group.adapter;

import android.app.Activity;
import android.view.View;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.CommentType;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.main.adapter.PublicCommentAdapter;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.model.app.home.CommentEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.util.DateUtil;

import java.util.List;

public class GroupDetailTopicAdapter extends PublicCommentAdapter {

    /**
     * All arguments go unchanged to the PublicCommentAdapter constructor; nothing is added here.
     */
    public GroupDetailTopicAdapter(Activity context, List<CommentEntity> commentList,
                                   AppActionImpl mAppActionImpl, int mTargetId, String targetType) {
        super(context, commentList, mAppActionImpl, mTargetId, targetType);
    }

    @Override
    protected void initializeViews(final CommentEntity comment, BaseListAdapter.ViewHolder holder, final int position) {
        final PublicCommentAdapter.ViewHolder viewHolder = (PublicCommentAdapter.ViewHolder) holder;
        final UserEntity user = comment.getUserEntity();
        ViewUtils.setHeadImg(viewHolder.civHeadImg, user.getUserImg());
        viewHolder.civHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.jumpPersonInfoIntent(context, user.getUserId());
            }
        });
        viewHolder.tvNameComment.setText(user.getUserName());
        String createDate = comment.getCreateDate();
        // The create date is reformatted through DateUtil to year-first form down to minutes.
        viewHolder.tvDateComment.setText(DateUtil.getStringByFormat(createDate, "yyyy-MM-dd HH:mm"));
        viewHolder.tvContentComment.setText(comment.getContent());

        String praiseNum = String.valueOf(comment.getZanTotal());
        viewHolder.tvPraiseInclude.setText(praiseNum);
        viewHolder.tvCommentInclude.setText(String.valueOf(comment.getReplyTotal()));
        ViewUtils.updateLeftPraiseUI(viewHolder.tvPraiseInclude, comment.getAlreadyZan() == 1);

        // Reply rendering is handed to the parent before this row's own listeners are set.
        initCommentReply(comment, position, viewHolder);
        viewHolder.tvCommentInclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // The hint puts the comment author's name into hint_comment_reply_input, so
                    // the input shows whom the reply is for; the same call is made when the whole
                    // item is tapped.
                    String text = context.getString(R.string.hint_comment_reply_input, user.getUserName());
                    mCallback.updateUI(text, position, comment.getCommentId(), user, CommentType.COMMENT_REPLY);
                }
            }
        });
        // Only the logged-in user's own comments show the delete icon. The else branch hides it so
        // a holder bound earlier to another comment cannot keep it.
        if (user.getUserId() == AppConstants.loginUserEntity.getUserId()) {
            viewHolder.ivDeleteComment.setVisibility(View.VISIBLE);
            viewHolder.ivDeleteComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteComment(comment.getCommentId(), position);
                }
            });
        } else {
            viewHolder.ivDeleteComment.setVisibility(View.GONE);
        }

        //设置评论点击监听事件
        viewHolder.llItemComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = context.getString(R.string.hint_comment_reply_input, user.getUserName());
                mCallback.updateUI(text, position, comment.getCommentId(), user, CommentType.COMMENT_REPLY);
            }
        });
        //设置点赞监听事件
        viewHolder.tvPraiseInclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The praise update is left to the inherited praiseOperate, given this comment's
                // id and row position.
                praiseOperate(viewHolder.tvPraiseInclude, comment.getCommentId(), position);
            }
        });
    }
}
