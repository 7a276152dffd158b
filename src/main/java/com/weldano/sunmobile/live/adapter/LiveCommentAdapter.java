/*
 * Fills each row of the live comment list from a LiveCommentEntity: avatar, name, formatted date,
 * content, praise and reply counts, plus a nested reply list shown through
 * LiveCommentReplyAdapter. Praise, delete and "more replies" clicks go to LiveActionImpl, and
 * their success callbacks change the cached entities and then refresh the views. Taps that start a
 * reply are passed to an OnClickReplyCallback given through setCallback. If none was set, those
 * taps do nothing. The delete button is shown only on comments whose user id matches
 * AppConstants.loginUserEntity, so that entity must be set before rows are drawn.
 */
package com.weldano.sunmobile.live.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.CommentType;
import com.weldano.sunmobile.base.IResultBackListener;
import com.weldano.sunmobile.base.OnClickReplyCallback;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.live.LiveActionImpl;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.LiveReplyApiResponse;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.model.app.live.LiveCommentEntity;
import com.weldano.sunmobile.model.app.live.LiveCommentReplyEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.widget.CircleImageView;
import com.weldano.sunmobile.utils.widget.NoScrollListView;

import java.util.List;

/**
 * 直播的评论列表 适配器
 *
 */
public class LiveCommentAdapter extends BaseListAdapter<LiveCommentEntity>{

    /**
     * Supplies the praise, delete and more-replies requests; getMoreReplyList also writes its rp
     * field before calling it.
     */
    private LiveActionImpl mLiveActionImpl;
    /** 目标id */
    private int mTargetId;
    /**
     * Kept as an Activity because the delete popup needs its Window; it also serves as the context
     * for each nested reply adapter.
     */
    private Activity mActivity;

    /**
     * Optional: while null, comment and reply taps do nothing.
     */
    protected OnClickReplyCallback mCallback;

    /**
     * targetId is passed on unchanged with every more-replies request.
     */
    public LiveCommentAdapter(Activity context, List<LiveCommentEntity> commentList, LiveActionImpl liveActionImpl, int targetId) {
        super(context, commentList);
        mLiveActionImpl = liveActionImpl;
        mActivity = context;
        mTargetId = targetId;
    }

    @Override
    protected int getLayout() {
        // The row layout must contain every id bound in ViewHolder.
        return R.layout.group_adp_topic_detaillist;
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initializeViews(final LiveCommentEntity comment, BaseListAdapter.ViewHolder holder, final int position) {

        // The cast holds because getViewHolder always creates this adapter's own ViewHolder type.
        final ViewHolder viewHolder = (ViewHolder) holder;

        final UserEntity user = comment.getUserEntity();
        // 设置头像
        ViewUtils.setHeadImg(viewHolder.civHeadImg, user.getUserImg());
        // 进入个人信息页面
        viewHolder.civHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.jumpPersonInfoIntent(context, user.getUserId());
            }
        });
        // 设置用户名
        viewHolder.tvNameComment.setText(user.getNickName());
        // 设置创建日期
        String createDate = comment.getCreateDate();
        // Reformats the stored date string into a year-month-day and hour:minute pattern for
        // display.
        viewHolder.tvDateComment.setText(DateUtil.getStringByFormat(createDate,"yyyy-MM-dd HH:mm"));
        // 设置讨论评论内容
        viewHolder.tvContentComment.setText(comment.getContent());
        // 设置评论点赞数
        viewHolder.tvPraiseInclude.setText(String.valueOf(comment.getZanTotal()));
        // 设置评论数
        viewHolder.tvCommentInclude.setText(String.valueOf(comment.getReplyTotal()));

        // 设置点赞状态的UI
        ViewUtils.updateLeftPraiseUI(viewHolder.tvPraiseInclude, comment.getAlreadyZan() == 1);

        // Shows the reply section before the click handlers for this row are set.
        initCommentReply(comment,position,viewHolder);

        // 评论回复功能
        viewHolder.tvCommentInclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The hint names the comment's author, and the CommentType.COMMENT_REPLY call
                // passes the comment id and row position, so the receiver knows which comment the
                // reply belongs to.
                if(mCallback != null){
                    String hintContent = context.getString(R.string.hint_comment_reply_input,user.getNickName());
                    mCallback.updateUI(hintContent,position,comment.getCommentId(),AppConstants.loginUserEntity, CommentType.COMMENT_REPLY);
                }
            }
        });

        // 如果是自己的评论,则可以删除
        if (user.getUserId() == AppConstants.loginUserEntity.getUserId()) {
            // Visibility is set in both branches, so a reused row view never keeps the delete
            // button from an earlier comment.
            viewHolder.ivDeleteComment.setVisibility(View.VISIBLE);
            // 点击删除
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
                            // Deletion starts only after the user confirms in the popup.
                            deleteComment(comment.getCommentId(), position);
                        }
                    });
                    // The popup is shown over this Activity's window, with the delete confirmation
                    // text.
                    popupWindow.showJudgePopupContent(mActivity.getWindow(), R.string.hint_delete_comment);
                }
            });
        } else {
            viewHolder.ivDeleteComment.setVisibility(View.GONE);
        }

        // 评论的点赞
        viewHolder.tvPraiseInclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The praised TextView and row position are passed along so the success handler
                // can update this exact row without redrawing the list.
                praiseOperate(viewHolder.tvPraiseInclude, comment.getCommentId(), position);
            }
        });
    }

    /**
     * 初始化评论的回复列表
     */
    protected void initCommentReply(final LiveCommentEntity comment, final int position, final ViewHolder viewHolder) {

        // This list is shared with the nested adapter and with getMoreReplyList, so changes to it
        // show up in both.
        final List<LiveCommentReplyEntity> replyList = comment.getReplyList();

        // An empty or null reply list hides the divider, the reply list and the "more" link
        // together.
        if (replyList != null && replyList.size() > 0) {

            viewHolder.vLineComment.setVisibility(View.VISIBLE);
            viewHolder.lvReplyComment.setVisibility(View.VISIBLE);

            // A fresh nested adapter is built on every bind, so it always shows the current reply
            // list.
            final LiveCommentReplyAdapter adapter = new LiveCommentReplyAdapter(mActivity, replyList, null);
            adapter.setBackListener(new IResultBackListener() {
                @Override
                public void resultBack(int backIndex) {
                    // The nested adapter reports a removed reply by its index. The comment's total
                    // drops by one, and the count label is updated to match.
                    comment.setReplyTotal(comment.getReplyTotal() - 1);

                    viewHolder.tvCommentInclude.setText(String.valueOf(comment.getReplyTotal()));

                    // 把内存中的数据先移除,再更新
                    replyList.remove(backIndex);
                    // The reply is removed from the shared list before the refresh, so the nested
                    // list redraws without it.
                    adapter.notifyDataSetChanged();

                    // 没有数据了，把下划线隐藏
                    if (replyList.size() <= 0) {
                        viewHolder.vLineComment.setVisibility(View.GONE);
                    }
                }
            });
            viewHolder.lvReplyComment.setAdapter(adapter);
            // 评论回复
            viewHolder.lvReplyComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                    if(mCallback != null){

                        // positions indexes the nested reply list, while position (captured from
                        // the outer row) identifies the parent comment.
                        LiveCommentReplyEntity reply = replyList.get(positions);
                        // 如果不是登录者自己的回复才可以进行评论回复
                        if(reply.getReplyUserId() != AppConstants.loginUserEntity.getUserId()){
                            // The user cannot reply to their own reply: the tap is ignored when
                            // the reply's user id equals the logged-in user's id.
                            String hintContent = context.getString(R.string.hint_comment_reply_input,reply.getReplyUserName());
                            // A minimal UserEntity carrying only the replier's name and id is
                            // passed as the reply target.
                            UserEntity userEntity = new UserEntity();
                            userEntity.setUserName(reply.getReplyUserName());
                            userEntity.setUserId(reply.getReplyUserId());
                            // Sends the CommentType.REPLY type with the reply's own id, not the
                            // parent comment's id.
                            mCallback.updateUI(hintContent,position,reply.getReplyId(),userEntity, CommentType.REPLY);
                            viewHolder.lvReplyComment.clearFocus();
                        }
                    }
                }
            });

            // The link appears only when the server total is higher than the number of replies
            // loaded. For example, a total of 5 with 2 loaded shows the link with a count of 3.
            if (comment.getReplyTotal() > replyList.size()) {

                viewHolder.tvSelectMore.setVisibility(View.VISIBLE);

                String moreContent = context.getString(R.string.group_select_more_reply,
                        (comment.getReplyTotal() - replyList.size()) +"");
                viewHolder.tvSelectMore.setText(moreContent);

                viewHolder.tvSelectMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMoreReplyList(comment);
                    }
                });
            } else {
                viewHolder.tvSelectMore.setVisibility(View.GONE);
            }
        } else {
            viewHolder.vLineComment.setVisibility(View.GONE);
            viewHolder.lvReplyComment.setVisibility(View.GONE);
            viewHolder.tvSelectMore.setVisibility(View.GONE);
        }
    }

    /** 获取更多回复 */
    protected void getMoreReplyList(final LiveCommentEntity comment) {
        // rp is set to the comment's full reply total before the request is made.
        mLiveActionImpl.rp = comment.getReplyTotal();
        mLiveActionImpl.getMoreReplyList(comment.getCommentId(), mTargetId, new IActionCallbackListener<LiveReplyApiResponse>() {
            @Override
            public void onSuccess(LiveReplyApiResponse liveCommentApiResponse, Object... args) {
                List<LiveCommentReplyEntity> list = liveCommentApiResponse.getReplyList();
                // An empty or null response leaves the current replies untouched.
                if (list != null && list.size() > 0) {
                    List<LiveCommentReplyEntity> replyList = comment.getReplyList();
                    // The comment's own list is cleared and refilled rather than replaced, so code
                    // holding that list sees the new replies.
                    replyList.clear();
                    replyList.addAll(list);

                    // Refreshing the outer adapter rebinds the row, which builds a new nested
                    // adapter and recomputes the "more" link.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {

            }
        });
    }

    /** 评论的点赞操作 */
    protected void praiseOperate(final TextView tvPraise, final int commentId, final int position) {
        // The same request is sent whether the user is praising or un-praising; the local state is
        // flipped only on success.
        mLiveActionImpl.LiveCommentZan(commentId, new IActionCallbackListener() {
            @Override
            public void onSuccess(Object value, Object... args) {
                //点赞成功，根据上次的状态来改变该评论的点赞UI
                zanSuccessUpdate(tvPraise, position);
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {

            }
        });
    }

    protected void zanSuccessUpdate(TextView tvPraise, int position){
        // The entity is read from the adapter list by the position captured when the row was
        // bound.
        LiveCommentEntity commentEntity = mList.get(position);

        int praiseTotal = commentEntity.getZanTotal();

        // Flips the praised state and changes the count to match. For example, praised with 7
        // becomes not praised with 6, and not praised with 7 becomes praised with 8.
        if(commentEntity.getAlreadyZan() == 1){
            // 改变评论的点赞信息
            commentEntity.setAlreadyZan(0);
            commentEntity.setZanTotal(--praiseTotal);
        } else {
            // 改变评论的点赞信息
            commentEntity.setAlreadyZan(1);
            commentEntity.setZanTotal(++praiseTotal);
        }

        // Only the clicked TextView is updated, so the list is not redrawn.
        tvPraise.setText(String.valueOf(commentEntity.getZanTotal()));
        ViewUtils.updateLeftPraiseUI(tvPraise, commentEntity.getAlreadyZan() == 1);
    }

    /**
     * 删除自己的评论
     *
     * @param deleteId 要删除评论的id
     * @param position 要删除评论在评论集合中的位置
     */
    protected void deleteComment(final int deleteId, final int position) {
        // Nothing changes locally unless the server reports success.
        mLiveActionImpl.deleteComment(deleteId,new IActionCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse, Object... args) {
                // The comment is found by id rather than by the captured position, so the right
                // entry is removed even if earlier rows shifted.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getCommentId() == deleteId) {
                        mList.remove(i);
                        // The adapter data is invalidated after the removal, and the loop stops at
                        // the first comment with a matching id.
                        notifyDataSetInvalidated();
                        break;
                    }
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {

            }
        });
    }
    /**
     * May be called after construction; clicks check the field when they happen.
     */
    public void setCallback(OnClickReplyCallback callback) {
        mCallback = callback;
    }

    /**
     * Holds one comment row's views. The generated ViewBinder fills these fields by id.
     */
    public static class ViewHolder extends BaseListAdapter.ViewHolder{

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

        /**
         * The view passed in must contain every id bound above.
         */
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
