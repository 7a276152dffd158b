/*
 * Shows the comment list for one target and lets the user post a top-level comment, or a reply to
 * a comment, from one input box that has an emoji panel. initData reads the target id, type and
 * title from the launching Intent, builds the adapter over a shared list and loads the first page.
 * onRefresh and onLoadMore change the page and reload through requestData. A row tap or an adapter
 * callback calls updateUI, which stores the reply target in rootId, parentId, parentUserId,
 * mPosition, mBeiReplyUser and mIsComment. saveCommentReply sends the text with that target and
 * resets it at once; on success it edits the list in place and refreshes the adapter.
 */
package com.weldano.sunmobile.main;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.CommentType;
import com.weldano.sunmobile.base.OnClickReplyCallback;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.emoji.EMoJiIcon;
import com.weldano.sunmobile.emoji.EMoJiIconEditText;
import com.weldano.sunmobile.emoji.EMoJiIconFragment;
import com.weldano.sunmobile.emoji.EMoJiInputFilter;
import com.weldano.sunmobile.emoji.EMoJiViewHolder;
import com.weldano.sunmobile.emoji.utils.EMoJiController;
import com.weldano.sunmobile.emoji.utils.SystemUtils;
import com.weldano.sunmobile.main.adapter.PublicCommentAdapter;
import com.weldano.sunmobile.model.api.CommentApiResponse;
import com.weldano.sunmobile.model.api.CommentListApiResponse;
import com.weldano.sunmobile.model.app.CommentReplyEntity;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.model.app.home.CommentEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.KeyBoardUtils;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.StringTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class PublicCommentActivity extends BaseActivityWithTopList implements OnClickReplyCallback,
        EMoJiViewHolder.OnEMoJiIconClickedListener, EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener {

    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.et_content_reply)
    EMoJiIconEditText mEtContentReply;
    @Bind(R.id.iv_input_emoji)
    ImageView mIvInputEMoJi;
    @Bind(R.id.tv_publish_reply)
    TextView mTvPublishReply;
    @Bind(R.id.emojicons_layout)
    RelativeLayout mRlEMoJiIcon;
    @Bind(R.id.ll_emojiicon_container)
    LinearLayout mEMoJiIconContainer;
    @Bind(R.id.ll_comment_root)
    LinearLayout mLinearLayout;
    @Bind(R.id.ll_empty_comment)
    View mEmptyViewLayout;
    @Bind(R.id.ll_content_comment)
    View mContentViewLayout;

    private PublicCommentAdapter mAdapter;
    /**
     * The adapter is built over this same list object, so requestData and saveCommentReply change
     * it in place and then call notifyDataSetChanged.
     */
    private List<CommentEntity> mCommentList;
    private AppActionImpl mActionImpl;
    /**
     * Stays -1 when the Intent has no id, and both isParamsPass and saveCommentReply then refuse
     * to act.
     */
    private int mTargetId = -1;
    private String mTargetType;
    private EMoJiController mEMoJiController;

    private final LayoutTransition transitioner = new LayoutTransition();
    /**
     * These fields hold the reply target between choosing it and sending. rootId and parentId are
     * 0 for a top-level comment, and parentUserId is the user being answered. mIsComment chooses
     * between adding a new comment and adding a reply to the comment at mPosition.
     */
    private int rootId = 0;
    private int parentId = 0;
    /**
     * This is read when the activity object is created, so AppConstants.loginUserEntity must
     * already be set by then; the same holds for mBeiReplyUser.
     */
    private int parentUserId = AppConstants.loginUserEntity.getUserId();
    private int mPosition = 0;
    private UserEntity mBeiReplyUser = AppConstants.loginUserEntity;
    private boolean mIsComment = true;
    private StringTextWatcher mStringTextWatcher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The soft input mode is set before super.onCreate. ADJUST_RESIZE resizes the window so
        // the input bar can stay visible above the keyboard.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        // This is created after super.onCreate because it takes the bound views and
        // mTopContentView, which must already be set when the base onCreate returns.
        mEMoJiController = new EMoJiController(mEtContentReply, mEMoJiIconContainer,
                mRlEMoJiIcon, mTopContentView, mTopViewHolder.getTopbarLlTitle(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_act_topic_detail;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected void initContentView() {
        initTopBar();
        // getLayoutId returns a real layout here, so this branch runs, and the inflated root is
        // stretched to fill mTopContentView.
        if (0 != getLayoutId()) {
            initRootView();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mRootView.setLayoutParams(params);
            mTopContentView.addView(mRootView);
        }
    }

    @Override
    public void showLoading(int... loadStr) {
        // INVISIBLE hides the list but keeps its space in the layout, while the empty layout is
        // shown.
        mEmptyViewLayout.setVisibility(View.VISIBLE);
        mContentViewLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showContent() {
        // This is called only once at least one comment is in the list, so an empty result keeps
        // the empty layout showing.
        mEmptyViewLayout.setVisibility(View.INVISIBLE);
        mContentViewLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing id gives -1 and a missing type gives null; either one makes isParamsPass fail,
        // so no request is made.
        mTargetId = intent.getIntExtra(AppConstants.ACTIVITY_ID, -1);
        mTargetType = intent.getStringExtra(AppConstants.ACTIVITY_TYPE);
        String title = intent.getStringExtra(AppConstants.ACTIVITY_TITLE);
        if (!StrUtil.isEmpty(title)) {
            setTopBarTitle(title);
        }
        mTvPublishReply.setOnClickListener(this);
        mIvInputEMoJi.setOnClickListener(this);
        mActionImpl = new AppActionImpl(getApplicationContext());
        mCommentList = new ArrayList<CommentEntity>();
        mAdapter = new PublicCommentAdapter(this, mCommentList, mActionImpl, mTargetId, mTargetType);
        mAdapter.setCallback(this);
        mLoadMoreListView.setAdapter(mAdapter);
        mLoadMoreListView.setSelector(new ColorDrawable(Color.WHITE));

        mLoadMoreListView.setOnItemClickListener(new CommentOnclickListener());
        mActionImpl.rp = 20;
        // Loads the list, then starts with a top-level comment as the reply target.
        requestData();
        initCommentParams();
    }

    /**
     * Restores the default target: a new top-level comment with no root and no parent. It runs at
     * start and right after each send.
     */
    private void initCommentParams() {
        rootId = 0;
        parentId = 0;
        parentUserId = AppConstants.loginUserEntity.getUserId();
        mBeiReplyUser = AppConstants.loginUserEntity;
        mIsComment = true;
    }


    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.et_content_reply:
                // Tapping the text box closes the emoji panel.
                mEMoJiController.hideEmotionView(true);
                break;
            case R.id.iv_input_emoji:
                // Toggles the emoji panel. The icon's selected state follows the panel, and
                // showEmotionView is told whether the keyboard is showing at that moment.
                if (mRlEMoJiIcon.isShown()) {
                    mIvInputEMoJi.setSelected(false);
                    mEMoJiController.hideEmotionView(true);
                } else {
                    mIvInputEMoJi.setSelected(true);
                    mEMoJiController.showEmotionView(SystemUtils.isKeyBoardShow(this));
                }
                break;
            case R.id.tv_publish_reply:
                // Surrounding spaces are trimmed before sending, and mIsComment and mPosition
                // carry the target that updateUI chose.
                final String content = mEtContentReply.getText().toString().trim();
                saveCommentReply(content, mIsComment, mPosition);
                break;
            default:
                break;
        }
    }

    private void requestData() {
        if (!isParamsPass()) {
            // refreshComplete is still called, so a refresh or load-more the user started is ended
            // even though no request goes out.
            refreshComplete();
            return;
        }
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getCommentReplyList(mTargetId, mTargetType, new IApiCallbackListener<CommentListApiResponse>() {
            @Override
            public void onSuccess(CommentListApiResponse o) {
                // A non-zero code leaves the list unchanged, but the adapter, the refresh state
                // and the dialog are still updated below.
                if (o.getCode() == 0) {
                    // Page 1 replaces the list and later pages are appended. For example,
                    // onRefresh sets page 1, so the old rows are cleared; onLoadMore then sets
                    // page 2, and its rows go after them.
                    if (mActionImpl.page == 1) {
                        mCommentList.clear();
                    }
                    List<CommentEntity> commentList = o.getCommentList();
                    // A null or empty page leaves the list as it was and does not switch to the
                    // content view.
                    if (commentList != null && commentList.size() > 0) {
                        mCommentList.addAll(commentList);
                        showContent();
                    }
                }
                mAdapter.notifyDataSetChanged();
                refreshComplete();
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // onLoadMore raised the page before the request, so a failure lowers it again. If
                // page 3 fails it goes back to 2, and the next load-more asks for 3 again. Page 1
                // is never lowered.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });
        // requestData runs on every refresh and load-more, so the previous watcher is removed
        // first; otherwise each call would stack another watcher on the box.
        if (mStringTextWatcher != null) {
            mEtContentReply.removeTextChangedListener(mStringTextWatcher);
        }
        StringTextWatcher stringTextWatcher = new StringTextWatcher(mEtContentReply,
                getResources().getInteger(R.integer.input_length_200));
        stringTextWatcher.setHint(getResources().getString(R.string.hint_comment_reply_beyond));
        mEtContentReply.addTextChangedListener(stringTextWatcher);
        mStringTextWatcher = stringTextWatcher;
        // setFilters replaces every filter on the box with this one emoji filter.
        mEtContentReply.setFilters(new InputFilter[]{new EMoJiInputFilter(getApplicationContext())});
    }

    private boolean isParamsPass() {
        // Only these four type codes are accepted, and the id must be zero or more. For example,
        // id 5 with type "T" passes, while id -1 or a null type fails.
        boolean isTargetType = (("C".equals(mTargetType))) || (("T".equals(mTargetType))) ||
                (("I".equals(mTargetType))) || (("D".equals(mTargetType)));
        if (mTargetId < 0 || !isTargetType) {
            return false;
        } else {
            return true;
        }
    }

    private void saveCommentReply(final String content, final boolean isComment, final int position) {
        // Nothing is sent, and the box is left as it is, when there is no target id, when the text
        // is empty or when parentUserId is -1.
        if (mTargetId == -1 || StrUtil.isEmpty(content) || parentUserId == -1) {
            return;
        }

        // The box is cleared and the keyboard closed before the request rather than after it.
        mEtContentReply.setText("");
        mEtContentReply.clearFocus();
        KeyBoardUtils.closeKeyboard(mEtContentReply, getApplication());

        // The target is copied into final locals because initCommentParams resets the fields as
        // soon as the request is sent; the callbacks read these copies.
        final UserEntity userEntity = mBeiReplyUser;
        // For a reply, the comment is looked up now by position; a new comment has no target
        // comment.
        final CommentEntity targetComment = isComment ? null : mCommentList.get(position);
        final int sentRootId = rootId, sentParentId = parentId, sentParentUserId = parentUserId;

        mActionImpl.saveCommentReply(mTargetId, rootId, parentId, parentUserId, mTargetType, content, new IApiCallbackListener<CommentApiResponse>() {
            @Override
            public void onSuccess(CommentApiResponse o) {
                // A non-zero code leaves the list and the cleared box as they are.
                if (o.getCode() != 0) {
                    return;
                }
                if (isComment) {
                    // The new comment is built locally from the sent text, the captured user, and
                    // the id and time from the response. It goes to the top of the list with no
                    // likes.
                    CommentEntity commentListEntity = new CommentEntity();
                    commentListEntity.setUserEntity(userEntity);
                    commentListEntity.setContent(content);
                    commentListEntity.setAlreadyZan(0);
                    commentListEntity.setCreateDate(o.getCommentTime());
                    commentListEntity.setCommentId(o.getCommentId());
                    mCommentList.add(0, commentListEntity);
                } else {
                    // The comment was taken from the list when the reply was sent, so later changes
                    // to the list do not move the reply to another item.
                    CommentEntity commentListEntity = targetComment;
                    // The reply count and the shown reply list both grow by one. The reply list is
                    // created on first use if the comment had none.
                    commentListEntity.setReplyTotal(commentListEntity.getReplyTotal() + 1);
                    List<CommentReplyEntity> replyList = commentListEntity.getReplyList();
                    if (replyList == null) {
                        replyList = new ArrayList<CommentReplyEntity>();
                        commentListEntity.setReplyList(replyList);
                    }
                    CommentReplyEntity commentReplyEntity = new CommentReplyEntity();
                    // The logged-in user is the one replying, and the captured user is the one
                    // being answered.
                    commentReplyEntity.setReplyUserName(AppConstants.loginUserEntity.getUserName());
                    commentReplyEntity.setReplyContent(content);
                    commentReplyEntity.setIsAuthor(1);
                    commentReplyEntity.setCreateDate(o.getCommentTime());
                    commentReplyEntity.setReplyId(o.getCommentId());
                    commentReplyEntity.setBeReplyUserName(userEntity.getUserName());
                    commentReplyEntity.setBeReplyUserId(userEntity.getUserId());
                    replyList.add(commentReplyEntity);
                }

                mIsComment = true;//回复发送完后将mIsComment恢复为true
                mBeiReplyUser = AppConstants.loginUserEntity;
                String replyHint = getString(R.string.hint_group_reply_content);
                // Calling updateUI with COMMENT and the logged-in user sets rootId, parentId,
                // parentUserId and mPosition to 0 and puts back the plain hint.
                updateUI(replyHint, 0, 0, AppConstants.loginUserEntity, CommentType.COMMENT);
                // A first comment may just have been added to an empty list, so the content view
                // is shown here.
                if (mCommentList.size() > 0) {
                    showContent();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // The text and its reply target are put back, so sending again repeats this reply.
                mEtContentReply.setText(content);
                rootId = sentRootId;
                parentId = sentParentId;
                parentUserId = sentParentUserId;
                mIsComment = isComment;
                mPosition = position;
                mBeiReplyUser = userEntity;
            }
        });

        // This runs right after sending, without waiting for the response. A failed request puts
        // the reply target back.
        mEMoJiController.hideEmotionView(false);
        // After this reset, a send made without choosing a row goes out as a top-level comment.
        initCommentParams();
    }

    @Override
    public void updateUI(String hint, int position, int commentId, final UserEntity userEntity, CommentType commentType) {
        mEtContentReply.setHint(hint);

        // Each case sets the thread ids. parentUserId is set to -1 in every case and then replaced
        // below.
        switch (commentType) {
            case COMMENT:
                rootId = 0;
                parentId = 0;
                parentUserId = -1;
                mIsComment = true;
                break;
            case COMMENT_REPLY:
                mEMoJiController.hideEmotionView(true);
                // When answering a comment, that comment is both root and parent: comment 15 gives
                // rootId 15 and parentId 15.
                rootId = commentId;
                parentId = commentId;
                parentUserId = -1;
                mIsComment = false;
                break;
            case REPLY:
                mEMoJiController.hideEmotionView(true);
                // When answering a reply, the root is the top-level comment at position and the
                // parent is the reply's id. Reply 31 under comment 15 gives rootId 15 and parentId
                // 31.
                rootId = mCommentList.get(position).getCommentId();
                parentId = commentId;
                parentUserId = -1;
                mIsComment = false;
                break;
            // The default case leaves mIsComment unchanged.
            default:
                rootId = 0;
                parentId = 0;
                parentUserId = -1;
                break;
        }

        // Answering yourself sends 0 as the parent user, and answering anyone else sends their id.
        // With logged-in user 7, answering user 42 gives 42, and answering user 7 gives 0.
        parentUserId = userEntity.getUserId() == AppConstants.loginUserEntity.getUserId() ? 0 : userEntity.getUserId();
        mPosition = position;
        mBeiReplyUser = userEntity;
    }

    /**
     * Focuses the box and then toggles the soft keyboard, so the keyboard is hidden if it is
     * already shown.
     */
    private void showInputMethod() {
        mEtContentReply.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onRefresh() {
        // With page 1, a successful response clears the list before adding rows.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and the failure callback in requestData lowers it
        // again.
        mActionImpl.page++;
        requestData();
    }

    /**
     * Row taps are handled by CommentOnclickListener, which initData sets on the list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Tapping a row starts a reply to that comment, aimed at the comment's author.
     */
    private class CommentOnclickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position is used directly as an index into mCommentList. The comment's id and author
            // become the reply target through updateUI with COMMENT_REPLY.
            UserEntity userEntity = mCommentList.get(position).getUserEntity();
            String beReplyName = userEntity.getUserName();
            String replyHint = getString(R.string.hint_comment_reply_input, beReplyName);
            updateUI(replyHint, position, mCommentList.get(position).getCommentId(), userEntity, CommentType.COMMENT_REPLY);
            view.clearFocus();
        }
    }

    @Override
    public void onEMoJiIconClicked(EMoJiIcon eMoJiIcon) {
        // The controller owns the text box and the panel, so icon taps and backspace are passed on
        // to it.
        mEMoJiController.onEMoJiIconClicked(eMoJiIcon);
    }

    @Override
    public void onEMoJiBackspaceClicked(View v) {
        mEMoJiController.onEMoJiBackspaceClicked(v);
    }
}
