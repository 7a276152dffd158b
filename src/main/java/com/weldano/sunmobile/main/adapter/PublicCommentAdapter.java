/*
 * Binds each comment row of a list: author avatar, name, formatted date, text, praise count and
 * reply count, plus a nested list of that comment's replies. Taps leave the adapter in three ways.
 * Replying to the comment, or to another user's reply, goes to the OnClickReplyCallback given
 * through setCallback. Praise toggles go through ViewUtils.praiseOperate and update the entity in
 * place. Deleting the signed-in user's own comment asks for confirmation and then calls the server
 * through AppActionImpl. Listeners are set again on every initializeViews call, so each one
 * captures the comment and position of the latest bind.
 */
package com.weldano.sunmobile.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.CommentType;
import com.weldano.sunmobile.base.IResultBackListener;
import com.weldano.sunmobile.base.OnClickReplyCallback;
import com.weldano.sunmobile.base.OnPraiseClickListener;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.app.CommentReplyEntity;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.model.app.home.CommentEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.widget.CircleImageView;
import com.weldano.sunmobile.utils.widget.NoScrollListView;

import java.util.List;

/**
 * 公共评论列表适配器: 评论, 评论的回复, 点赞, 删除自己的评论
 */
public class PublicCommentAdapter extends BaseListAdapter<CommentEntity> {

    /** 评论点赞的类型 */
    private static final String ZAN_TYPE_COMMENT = "CR";

    /**
     * Supplied by the caller and used here only to send comment deletions to the server.
     */
    private AppActionImpl mAppActionImpl;
    /** 评论对象id */
    private int mTargetId;
    /** 评论对象类型 */
    private String mTargetType;
    /**
     * Kept as an Activity rather than a Context because the delete popup needs its Window and each
     * reply adapter is built with it.
     */
    private Activity mActivity;

    /**
     * Null until setCallback is called; while it is null, taps on the reply count and on replies
     * do nothing.
     */
    protected OnClickReplyCallback mCallback;

    /**
     * targetType is later sent with comment deletions and handed to every nested reply adapter.
     */
    public PublicCommentAdapter(Activity context, List<CommentEntity> commentList, AppActionImpl appActionImpl, int targetId, String targetType) {
        super(context, commentList);
        mActivity = context;
        mAppActionImpl = appActionImpl;
        mTargetId = targetId;
        mTargetType = targetType;
    }

    @Override
    protected int getLayout() {
        return R.layout.group_adp_topic_detaillist;
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * Rebinds every field of a recycled row; the delete icon's visibility is set in both branches
     * and the reply list is reset in initCommentReply, so nothing from the comment that used the
     * row before stays visible.
     */
    @Override
    protected void initializeViews(final CommentEntity comment, BaseListAdapter.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final UserEntity user = comment.getUserEntity();
        ViewUtils.setHeadImg(viewHolder.civHeadImg, user.getUserImg());
        viewHolder.tvNameComment.setText(user.getUserName());
        viewHolder.tvDateComment.setText(DateUtil.getStringByFormat(comment.getCreateDate(), "yyyy-MM-dd HH:mm"));
        viewHolder.tvContentComment.setText(comment.getContent());
        viewHolder.tvPraiseInclude.setText(String.valueOf(comment.getZanTotal()));
        viewHolder.tvCommentInclude.setText(String.valueOf(comment.getReplyTotal()));
        // alreadyZan equal to 1 means the signed-in user has praised this comment; any other value
        // shows the unpraised state.
        ViewUtils.updateLeftPraiseUI(viewHolder.tvPraiseInclude, comment.getAlreadyZan() == 1);

        initCommentReply(comment, position, viewHolder);

        // 回复这条评论
        viewHolder.tvCommentInclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // The hint is filled with the author's name, and the comment id together with
                    // COMMENT_REPLY tells the callback what the new reply targets.
                    String hint = context.getString(R.string.hint_comment_reply_input, user.getUserName());
                    mCallback.updateUI(hint, position, comment.getCommentId(), user, CommentType.COMMENT_REPLY);
                }
            }
        });

        // 自己的评论可以删除
        if (user.getUserId() == AppConstants.loginUserEntity.getUserId()) {
            viewHolder.ivDeleteComment.setVisibility(View.VISIBLE);
            viewHolder.ivDeleteComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AppPopupWindow popupWindow = new AppPopupWindow();
                    popupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
                        @Override
                        public void onCancelClick(View view) {
                            popupWindow.dismiss();
                        }

                        @Override
                        public void onSureClick(View view, String... content) {
                            // Deletion starts only on confirm, with this comment's id and row
                            // position.
                            deleteComment(comment.getCommentId(), position);
                        }
                    });
                    popupWindow.showJudgePopupContent(mActivity.getWindow(), R.string.hint_delete_comment);
                }
            });
        } else {
            viewHolder.ivDeleteComment.setVisibility(View.GONE);
        }

        viewHolder.tvPraiseInclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped TextView is passed along so the praise callback updates that same
                // view.
                praiseOperate(viewHolder.tvPraiseInclude, comment.getCommentId(), position);
            }
        });
    }

    /**
     * 评论下的回复列表
     */
    protected void initCommentReply(final CommentEntity comment, final int position, final ViewHolder viewHolder) {
        // The 'more' link is always hidden here; the nested list shows every reply the entity
        // holds.
        viewHolder.tvSelectMore.setVisibility(View.GONE);
        final List<CommentReplyEntity> replyList = comment.getReplyList();
        // A null or empty list hides both the divider and the nested list, so a recycled row never
        // shows the previous comment's replies.
        if (replyList == null || replyList.isEmpty()) {
            viewHolder.vLineComment.setVisibility(View.GONE);
            viewHolder.lvReplyComment.setVisibility(View.GONE);
            return;
        }
        viewHolder.vLineComment.setVisibility(View.VISIBLE);
        viewHolder.lvReplyComment.setVisibility(View.VISIBLE);
        // A new adapter is built on each bind over the entity's own list, so removals below change
        // the CommentEntity directly.
        final publicReplyAdapter adapter = new publicReplyAdapter(mActivity, replyList, mTargetType);
        adapter.setBackListener(new IResultBackListener() {
            @Override
            public void resultBack(int index) {
                // 删除了一条回复
                comment.setReplyTotal(comment.getReplyTotal() - 1);
                // Shows the total already decremented in the entity; a count of 3 becomes 2.
                viewHolder.tvCommentInclude.setText(String.valueOf(comment.getReplyTotal()));
                // index comes from the reply adapter and is taken as a position in replyList.
                replyList.remove(index);
                adapter.notifyDataSetChanged();
                // Only the divider is hidden once the last reply is gone; the nested list stays
                // visible with no rows.
                if (replyList.isEmpty()) {
                    viewHolder.vLineComment.setVisibility(View.GONE);
                }
            }
        });
        viewHolder.lvReplyComment.setAdapter(adapter);
        // 回复某条回复 (自己的回复除外)
        viewHolder.lvReplyComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int replyPosition, long id) {
                // replyPosition indexes the same list the nested adapter shows.
                CommentReplyEntity reply = replyList.get(replyPosition);
                // Tapping one's own reply does nothing; for others a UserEntity holding only the
                // name and id is built for the callback.
                if (mCallback != null && reply.getReplyUserId() != AppConstants.loginUserEntity.getUserId()) {
                    UserEntity userEntity = new UserEntity();
                    userEntity.setUserName(reply.getReplyUserName());
                    userEntity.setUserId(reply.getReplyUserId());
                    String hint = context.getString(R.string.hint_comment_reply_input, reply.getReplyUserName());
                    // The reply id is passed with REPLY, while position still refers to the parent
                    // comment's row.
                    mCallback.updateUI(hint, position, reply.getReplyId(), userEntity, CommentType.REPLY);
                }
            }
        });
    }

    /**
     * 评论点赞或取消点赞, zanId 为 0 表示已取消
     */
    protected void praiseOperate(TextView tvPraise, int commentId, int position) {
        // ZAN_TYPE_COMMENT marks the praise as one on a comment; the listener receives the
        // resulting zanId.
        ViewUtils.praiseOperate(tvPraise, commentId, position, ZAN_TYPE_COMMENT, new OnPraiseClickListener() {
            @Override
            public void zanSuccess(TextView tvPraise, int zanId, int position) {
                // Finds the entity by the position handed back, which is the row position captured
                // when the tap happened.
                CommentEntity comment = mList.get(position);
                // A positive zanId means the comment is now praised and zero means the praise was
                // removed; with a total of 5, zanId 12 gives 6 and zanId 0 gives 4.
                int alreadyZan = zanId > 0 ? 1 : 0;
                comment.setZanTotal(comment.getZanTotal() + (alreadyZan == 1 ? 1 : -1));
                comment.setAlreadyZan(alreadyZan);
                tvPraise.setText(String.valueOf(comment.getZanTotal()));
                ViewUtils.updateLeftPraiseUI(tvPraise, alreadyZan == 1);
            }
        });
    }

    /**
     * 删除自己的评论
     */
    protected void deleteComment(final int deleteId, final int position) {
        // The deletion is sent with the adapter's target type; only response code 0 counts as
        // success.
        mAppActionImpl.deleteCommentReply(deleteId, mTargetType, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (response.getCode() == 0) {
                    // Searches by comment id rather than by position, and removes only the first
                    // match.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getCommentId() == deleteId) {
                            mList.remove(i);
                            notifyDataSetInvalidated();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Replaces any earlier callback; reply taps reach the caller only after this is set.
     */
    public void setCallback(OnClickReplyCallback callback) {
        mCallback = callback;
    }

    /**
     * Holds one row's views, looked up once when the row is created and reused across binds.
     */
    public static class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.ll_item_comment)
        public RelativeLayout llItemComment;
        @Bind(R.id.tv_praise_include)
        public TextView tvPraiseInclude;
        @Bind(R.id.tv_comment_include)
        public TextView tvCommentInclude;
        @Bind(R.id.civ_head_img)
        public CircleImageView civHeadImg;
        @Bind(R.id.tv_name_comment)
        public TextView tvNameComment;
        @Bind(R.id.tv_date_comment)
        public TextView tvDateComment;
        @Bind(R.id.iv_delete_comment)
        public ImageView ivDeleteComment;
        @Bind(R.id.tv_content_comment)
        public TextView tvContentComment;
        @Bind(R.id.v_line_comment)
        public View vLineComment;
        @Bind(R.id.lv_reply_comment)
        public NoScrollListView lvReplyComment;
        @Bind(R.id.tv_select_more)
        public TextView tvSelectMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
