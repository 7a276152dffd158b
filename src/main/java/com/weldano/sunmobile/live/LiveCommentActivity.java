/*
 * Shows the comments on one item, whose id comes from the intent, and posts new comments or
 * replies to them. Pages of comments come from LiveActionImpl into mCommentList, which the adapter
 * displays. Clicking a comment, or updateUI as the adapter's callback, picks a reply target by
 * setting mIsComment, rootId, parentId, parentUserId, mBeiReplyUser and mPosition. Publish sends
 * those fields and at once resets them to a plain comment. Success edits mCommentList in place
 * instead of reloading, and failure restores the text and target. Refresh and load-more move the
 * page counter held on LiveActionImpl, and a failed load rolls it back.
 */
package com.weldano.sunmobile.live;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.CommentType;
import com.weldano.sunmobile.base.OnClickReplyCallback;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.live.LiveActionImpl;
import com.weldano.sunmobile.live.adapter.LiveCommentAdapter;
import com.weldano.sunmobile.model.api.CommentApiResponse;
import com.weldano.sunmobile.model.api.LiveCommentListApiResponse;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.model.app.live.LiveCommentEntity;
import com.weldano.sunmobile.model.app.live.LiveCommentReplyEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.KeyBoardUtils;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:回放留言
 */


public class LiveCommentActivity extends BaseActivityWithTopList implements OnClickReplyCallback {

    @Bind(R.id.rl_content)
    RelativeLayout rlContent;

    @Bind(R.id.et_content_reply)
    EditText mEtContentReply;

    @Bind(R.id.tv_publish_reply)
    TextView mTvPublishReply;

    private LiveCommentAdapter mAdapter;
    private List<LiveCommentEntity> mCommentList;
    private LiveActionImpl mLiveActionImpl;

    /**
     * True means publish posts a top-level comment. False means a reply under the comment at
     * mPosition, which saveCommentReply reads from mCommentList.
     */
    private boolean mIsComment = true;

    /**
     * Id of the item whose comments are shown. It is -1 when the intent has none, and then nothing
     * can be published.
     */
    private int mTargetId = -1;
    /**
     * Sent with each post: 0 and 0 for a top-level comment. For a reply, rootId is the top
     * comment's id and parentId is the id of the comment or reply being answered; see updateUI.
     */
    private int rootId = 0, parentId = 0;
    /**
     * Field initializers read AppConstants.loginUserEntity when the activity is constructed, so it
     * must already be set; a null value would throw here.
     */
    private int parentUserId = AppConstants.loginUserEntity.getUserId();
    private UserEntity mBeiReplyUser = AppConstants.loginUserEntity;
    /**
     * Index into mCommentList of the comment a reply belongs to; it is used only when mIsComment
     * is false.
     */
    private int mPosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The keyboard starts hidden, and the window resizes when the keyboard opens so the reply
        // input is not covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_act_topic_detail;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    /**
     * Builds the content area: the top bar, then the layout's root view with mEmptyView inserted
     * as its first child. The empty view gets zero height and weight 1 so it fills the leftover
     * space, and the root is then added to mTopContentView, filling it.
     */
    @Override
    protected void initContentView() {
        initTopBar();
        if (getLayoutId() != 0) {
            initRootView();
            initEmptyView();
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams lin_lParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
            mEmptyView.setLayoutParams(lin_lParam);
            ((ViewGroup) mRootView).addView(mEmptyView, 0);

            mRootView.setLayoutParams(layoutParams);

            mTopContentView.addView(mRootView);
        }
    }

    @Override
    public void initData() {
        setTopBarTitle(getResources().getString(R.string.live_comment_detail));
        // A missing extra gives -1, which makes saveCommentReply refuse every post.
        mTargetId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);
        mTvPublishReply.setOnClickListener(this);

        mLiveActionImpl = new LiveActionImpl(getApplicationContext());

        mCommentList = new ArrayList<>();

        mCommentList = new ArrayList<>();
        mAdapter = new LiveCommentAdapter(this, mCommentList, mLiveActionImpl, mTargetId);
        // Registers this activity as the adapter's OnClickReplyCallback, so the adapter can reach
        // updateUI to set the reply target.
        mAdapter.setCallback(this);

        mLoadMoreListView.setAdapter(mAdapter);
        mLoadMoreListView.setSelector(new ColorDrawable(Color.WHITE));
        mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking a comment targets it for a reply. Root and parent are both its id, and
                // the replied-to user is the comment's author.
                UserEntity userEntity = mCommentList.get(position).getUserEntity();
                String hint = getString(R.string.hint_comment_reply_input, userEntity.getNickName());
                updateUI(hint, position, mCommentList.get(position).getCommentId(), userEntity, CommentType.COMMENT_REPLY);
                view.clearFocus();
            }
        });

        requestData();

        // Starts in top-level comment mode, with parentUserId set to the logged-in user's id.
        initCommentParams();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mLiveActionImpl.getLiveCommentList(mTargetId, new IActionCallbackListener<LiveCommentListApiResponse>() {
            @Override
            public void onSuccess(LiveCommentListApiResponse result, Object... params) {
                // On page 1, the first load or a pull-to-refresh, the old comments are dropped;
                // later pages append. An empty page leaves the current list and the empty view as
                // they are.
                if (mLiveActionImpl.page == 1) {
                    mCommentList.clear();
                }
                List<LiveCommentEntity> commentTempList = result.getCommentList();
                if (commentTempList != null && commentTempList.size() > 0) {
                    mCommentList.addAll(commentTempList);
                    showContent();
                }
                mAdapter.notifyDataSetChanged();
                refreshComplete();
                dismissDialog();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                // Undoes onLoadMore's increment. For example, a failure on page 3 sets the page
                // back to 2, and the next onLoadMore asks for 3 again. Page 1 is never lowered.
                if (mLiveActionImpl.page > 1) {
                    mLiveActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });
    }

    /**
     * Puts the reply fields back to a top-level comment with the logged-in user as the target. The
     * callers reset mIsComment and mPosition themselves.
     */
    private void initCommentParams() {
        rootId = 0;
        parentId = 0;
        parentUserId = AppConstants.loginUserEntity.getUserId();
        mBeiReplyUser = AppConstants.loginUserEntity;
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_reply:
                // Surrounding whitespace is dropped, so input made only of spaces becomes empty
                // and is not sent.
                String commentContent = mEtContentReply.getText().toString().trim();
                saveCommentReply(commentContent, mIsComment, mPosition);
                break;
        }
    }

    private void saveCommentReply(final String content, final boolean isComment, final int position) {


        // Nothing is sent when no target id came with the intent, when the text is empty, or when
        // parentUserId is -1. updateUI sets -1 only for a moment and keeps it only if the chosen
        // user's id is itself -1.
        if (mTargetId == -1 || StrUtil.isEmpty(content) || parentUserId == -1) {
            return;
        }
        // The input is cleared before the request. The text survives only in the final parameter,
        // and a failed send puts it back.
        mEtContentReply.setText("");
        mEtContentReply.clearFocus();
        KeyBoardUtils.closeKeyboard(mEtContentReply, getApplication());
        final UserEntity userEntity = mBeiReplyUser;
        // For a reply, the comment object is taken now, so onSuccess updates that object even if
        // the list has been reloaded in the meantime.
        final LiveCommentEntity targetComment = isComment ? null : mCommentList.get(position);
        // Snapshots of the reply target, kept so onFailure can restore it after the reset at the
        // end of this method.
        final int sentRootId = rootId, sentParentId = parentId, sentParentUserId = parentUserId;
        final CharSequence sentHint = mEtContentReply.getHint();
        // The request carries the current field values. The callbacks use only the captured
        // copies, because the fields are reset below.
        mLiveActionImpl.LivePlaybackComment(mTargetId,
                content, rootId,
                parentId, parentUserId, new IActionCallbackListener<CommentApiResponse>() {
                    @Override
                    public void onSuccess(CommentApiResponse result, Object... params) {
                        // isComment and targetComment are the values captured when publish was
                        // pressed, not the current fields.
                        if (isComment) {
                            // A new top-level comment goes to the front of the list, with zero
                            // likes and the id and time returned in the response.
                            LiveCommentEntity commentListEntity = new LiveCommentEntity();
                            commentListEntity.setUserEntity(userEntity);//现在是登录用户
                            commentListEntity.setContent(content);
                            commentListEntity.setAlreadyZan(0);
                            commentListEntity.setCreateDate(result.getCommentTime());
                            commentListEntity.setCommentId(result.getCommentId());
                            mCommentList.add(0, commentListEntity);
                        } else {
                            LiveCommentEntity contentReplyEntity = targetComment;
                            // A reply is added locally to the captured comment. Its reply count
                            // rises by one, and a reply written by the logged-in user to
                            // userEntity is appended; the reply list is created first if the
                            // comment had none.
                            contentReplyEntity.setReplyTotal(contentReplyEntity.getReplyTotal() + 1);
                            List<LiveCommentReplyEntity> replyList = contentReplyEntity.getReplyList();
                            if (replyList == null) {
                                replyList = new ArrayList<>();
                                contentReplyEntity.setReplyList(replyList);
                            }
                            LiveCommentReplyEntity contentReplyTempEntity = new LiveCommentReplyEntity();
                            contentReplyTempEntity.setReplyUserName(AppConstants.loginUserEntity.getUserName());
                            contentReplyTempEntity.setReplyContent(content);
                            contentReplyTempEntity.setIsAuthor(1);
                            contentReplyTempEntity.setCreateDate(result.getCommentTime());
                            contentReplyTempEntity.setReplyId(result.getCommentId());
                            contentReplyTempEntity.setBeReplyUserName(userEntity.getUserName());
                            contentReplyTempEntity.setBeReplyUserId(userEntity.getUserId());
                            replyList.add(contentReplyTempEntity);
                        }
                        // Back to top-level comment mode. Passing the logged-in user to updateUI
                        // sets parentUserId to 0, because updateUI replaces the user's own id with
                        // 0.
                        mIsComment = true;
                        mBeiReplyUser = AppConstants.loginUserEntity;
                        String hint = getString(R.string.hint_group_reply_content);
                        updateUI(hint, 0, 0, AppConstants.loginUserEntity, CommentType.COMMENT);
                        // The content view is shown once the list has an entry, for example after
                        // the first comment on an item that had none.
                        if (mCommentList.size() > 0) {
                            showContent();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    // On failure the text and the reply target are put back.
                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        // The restored values are the send-time snapshots, so they replace any
                        // target picked while the request was pending.
                        mEtContentReply.setText(content);
                        mEtContentReply.setHint(sentHint);
                        mIsComment = isComment;
                        mPosition = position;
                        rootId = sentRootId;
                        parentId = sentParentId;
                        parentUserId = sentParentUserId;
                        mBeiReplyUser = userEntity;
                    }

                });

        // Runs right after the request is issued, without waiting for a result, so the form
        // returns to top-level comment mode at once. onFailure later puts the old target back.
        KeyBoardUtils.closeKeyboard(mEtContentReply, this);
        initCommentParams();
        mIsComment = true;
        mPosition = 0;
        mEtContentReply.setHint(getString(R.string.hint_group_reply_content));
    }

    /**
     * Chooses what the next publish sends. Every type starts from root 0 and parent 0. COMMENT
     * keeps them, COMMENT_REPLY uses the comment's id for both, and REPLY takes the root from the
     * comment at position and the parent from commentId. For example, answering reply 57 under the
     * comment at position 2, whose id is 12, gives rootId 12 and parentId 57. The target user's id
     * goes to parentUserId, or 0 if that user is the logged-in user.
     */
    @Override
    public void updateUI(String hint, int position, int commentId, UserEntity replyUserEntity, CommentType commentType) {
        mEtContentReply.setHint(hint);
        rootId = 0;
        parentId = 0;
        parentUserId = -1;
        switch (commentType) {
            case COMMENT:
                mIsComment = true;
                break;
            case COMMENT_REPLY:
                showInputMethod();
                mIsComment = false;
                rootId = commentId;//需要重新赋值
                parentId = commentId;
                break;
            case REPLY:
                showInputMethod();
                mIsComment = false;
                rootId = mCommentList.get(position).getCommentId();//需要重新赋值
                parentId = commentId;
                break;
        }
        int pUserId = replyUserEntity.getUserId();
        if(pUserId == AppConstants.loginUserEntity.getUserId()){
            pUserId = 0;
        }
        parentUserId = pUserId;
        mPosition = position;
        mBeiReplyUser = replyUserEntity;
    }

    /**
     * Shows the keyboard for the reply input; if it is already open it stays open.
     */
    private void showInputMethod() {
        // The field takes focus first, because showSoftInput acts on the focused view.
        mEtContentReply.requestFocus();
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMgr.showSoftInput(mEtContentReply, 0);
    }

    /**
     * Left empty; item clicks on the comment list go to the listener set in initData.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Hides the empty view and shows the comment content; showLoading does the reverse.
     */
    @Override
    public void showContent() {
        mEmptyView.setVisibility(View.GONE);
        rlContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the success handler clear the list before it adds the fresh
        // page.
        mLiveActionImpl.page = 1;
        requestData();
    }

    public void showLoading() {
        mEmptyView.setVisibility(View.VISIBLE);
        rlContent.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and is rolled back if it fails.
        mLiveActionImpl.page++;
        requestData();
    }

}
