/*
 * Shows one shared post with its comments and lets the user comment on it or reply to a comment.
 * initData reads the post id from the launching intent, and requestData loads that post as the
 * only item of mDynamicDataList, which feeds the list adapter. updateUI, the reply callback handed
 * to the adapter, opens the reply bar and stores the parent id, target user and position in
 * fields. The publish click then uses those fields in saveCommentReply, which sends the text and
 * on success appends the reply to the post locally without reloading.
 */
package com.weldano.sunmobile.schoolmate;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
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
import com.weldano.sunmobile.core.schoolmate.ISchoolmateActionImpl;
import com.weldano.sunmobile.emoji.EMoJiIcon;
import com.weldano.sunmobile.emoji.EMoJiIconEditText;
import com.weldano.sunmobile.emoji.EMoJiIconFragment;
import com.weldano.sunmobile.emoji.EMoJiInputFilter;
import com.weldano.sunmobile.emoji.EMoJiViewHolder;
import com.weldano.sunmobile.emoji.utils.EMoJiController;
import com.weldano.sunmobile.emoji.utils.SystemUtils;
import com.weldano.sunmobile.model.api.CommentApiResponse;
import com.weldano.sunmobile.model.api.SchoolmateDetailApiResponse;
import com.weldano.sunmobile.model.app.CommentReplyEntity;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.model.app.schoolmate.SchoolmateDynamicEntity;
import com.weldano.sunmobile.schoolmate.adapter.SchoolmateListAdapter;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.StringTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class SchoolmateDetailActivity extends BaseActivityWithTopList implements
        OnClickReplyCallback, EMoJiViewHolder.OnEMoJiIconClickedListener, EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener {

    @Bind(R.id.ll_reply)
    LinearLayout mLlReply;
    @Bind(R.id.et_content_reply)
    EMoJiIconEditText mEtContentReply;
    @Bind(R.id.tv_publish_reply)
    TextView mTvPublishReply;
    @Bind(R.id.v_line_reply)
    View mVLineReply;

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

    @Bind(R.id.iv_input_emoji)
    ImageView mIvInputEMoJi;

    /**
     * Created in onCreate; null before then, and used afterwards for every emoji panel action.
     */
    private EMoJiController mEMoJiController;
    /**
     * 信息列表Adapter
     */
    private SchoolmateListAdapter mAdapter;
    /**
     * 接口适配器
     */
    private ISchoolmateActionImpl mActionImpl;
    /**
     * 同学圈数据
     */
    private List<SchoolmateDynamicEntity> mDynamicDataList;

    /**
     * Stays -1 when the intent carries no id; requestData then only ends the refresh, and
     * saveCommentReply sends nothing.
     */
    private int mShareId = -1;//分享ID

    /**
     * 0 sends a comment on the post itself; updateUI sets it to the chosen comment's id for the
     * reply types.
     */
    private int parentId = 0;//父评论or动态ID
    /**
     * Read from the logged-in user when the activity object is created, so that user must already
     * be set; updateUI stores 0 here for a self target.
     */
    private int parentUserId = AppConstants.loginUserEntity.getUserId();//父评论or动态用户ID

    private int position = 0;//条目位置

    /**
     * This user's name and id are copied into the reply appended after a successful send; it
     * starts as the logged-in user until updateUI replaces it.
     */
    private UserEntity mBeiReplyUser = AppConstants.loginUserEntity;//被评论人信息

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ADJUST_RESIZE shrinks the window when the keyboard opens so the reply bar stays visible,
        // and STATE_HIDDEN keeps the keyboard closed on open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The emoji controller is built only after this call because it takes the reply views,
        // mTopContentView and the top bar holder as arguments.
        super.onCreate(savedInstanceState);
        // 初始化表情布局，文字编辑，绘图等视图
        mEMoJiController = new EMoJiController(mEtContentReply, mEMoJiIconContainer, mRlEMoJiIcon, mTopContentView,
                mTopViewHolder.getTopbarLlTitle(), this);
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
     * Builds the top bar, then inflates the root view, stretches it to fill its parent and adds it
     * under mTopContentView; a layout id of 0 builds only the top bar.
     */
    @Override
    protected void initContentView() {
        //顶部布局
        initTopBar();
        //加载列表
        if (getLayoutId() != 0) {
            initRootView();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mRootView.setLayoutParams(params);
            mTopContentView.addView(mRootView);
        }
    }

    /**
     * INVISIBLE keeps the hidden layout's space; showContent swaps the two states.
     */
    public void showLoading() {
        mEmptyViewLayout.setVisibility(View.VISIBLE);
        mContentViewLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showContent() {
        mEmptyViewLayout.setVisibility(View.INVISIBLE);
        mContentViewLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.schoolmate_detail_title);

        // The reply bar and its divider stay hidden until updateUI opens them for a chosen target.
        mLlReply.setVisibility(View.GONE);
        mVLineReply.setVisibility(View.GONE);

        mLoadMoreListView.setCacheColorHint(0);
        mLoadMoreListView.setSelector(new ColorDrawable(0x00000000));
        mLoadMoreListView.setBackgroundResource(R.color.color_FFFFFF);
        mLoadMoreListView.setDividerHeight(0);//设置listview中item间隔
        // 处理数据
        mDynamicDataList = new ArrayList<>();
        // 线程工作类
        mActionImpl = new ISchoolmateActionImpl(getApplicationContext());
        mAdapter = new SchoolmateListAdapter(this, mDynamicDataList, mActionImpl);
        mAdapter.setReplyCallback(this);

        mIvInputEMoJi.setOnClickListener(this);
        mLoadMoreListView.setAdapter(mAdapter);
        //获取数据
        Intent intent = getIntent();
        // A missing extra yields -1, which makes requestData end the refresh without sending a
        // request.
        mShareId = intent.getIntExtra(AppConstants.ACTIVITY_ID, -1);
        // This local shadows the position field and only goes to the adapter; the field keeps 0
        // until updateUI sets it.
        int position = intent.getIntExtra("position", -1);
        mAdapter.setPosition(position);
        requestData();
        mTvPublishReply.setOnClickListener(this);
        /* 评论/回复输入监听器 */
        StringTextWatcher watcher = new StringTextWatcher(mEtContentReply, getResources().getInteger(R.integer.input_length_200));
        watcher.setHint(getResources().getString(R.string.hint_comment_reply_beyond));
        mEtContentReply.addTextChangedListener(watcher);
        // setFilters replaces the whole filter array, so this emoji filter is the only one left on
        // the field.
        mEtContentReply.setFilters(new InputFilter[]{
                new EMoJiInputFilter(getApplicationContext())
        });
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Without an id there is nothing to load, but the refresh indicator is still stopped so a
        // pull-to-refresh does not keep spinning.
        if (mShareId == -1) {
            refreshComplete();
            return;//退出
        }
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getDynamicDetail(mShareId,
                new IApiCallbackListener<SchoolmateDetailApiResponse>() {
                    @Override
                    public void onSuccess(SchoolmateDetailApiResponse entity) {
                        // Only code 0 touches the list: it is cleared, and the post is added and
                        // showContent called only when the post and its user are both present; the
                        // two calls after this block run for every code.
                        if (entity.getCode() == 0) {
                            mDynamicDataList.clear();
                            mAdapter.notifyDataSetChanged();
                            SchoolmateDynamicEntity dynamicList = entity.getShareEntity();
                            if (dynamicList != null && dynamicList.getUserEntity() != null) {
                                mDynamicDataList.add(dynamicList);
                                showContent();
                                mLoadMoreListView.setDividerHeight(0);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        refreshComplete();
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(String t, String errorNo) {
                        refreshComplete();
                        dismissDialog();
                    }
                }
        );
    }

    private void saveCommentReply(final String content, final int position) {
        if (mShareId == -1 || StrUtil.isEmpty(content) || parentUserId == -1) {
            return;
        }
        // The bar is hidden and the text cleared before the request is sent; a failure brings both back.
        mLlReply.setVisibility(View.GONE);
        mVLineReply.setVisibility(View.GONE);

        mEtContentReply.setText("");
        mEtContentReply.clearFocus();
        mEMoJiController.hideEmotionView(false);
        AppActionImpl actionImpl = new AppActionImpl(getApplicationContext());
        actionImpl.saveCommentReply(mShareId, 0, parentId, parentUserId, "D", content, new IApiCallbackListener<CommentApiResponse>() {
            @Override
            public void onSuccess(CommentApiResponse entity) {
                if (entity.getCode() != 0) {
                    return;
                }
                // The reply is attached to the post held at index 0, the single item requestData
                // loads.
                SchoolmateDynamicEntity dynamicEntity = mDynamicDataList.get(0);
                List<CommentReplyEntity> replyList = dynamicEntity.getReplyList();
                // A post with no replies gets a fresh list, which is stored back on the post below
                // so the adapter sees it.
                if (replyList == null) replyList = new ArrayList<CommentReplyEntity>();
                CommentReplyEntity entity1 = new CommentReplyEntity();
                int commentTotal = dynamicEntity.getCommentTotal();
                // Pre-increment so the stored total counts this reply: a total of 4 becomes 5.
                dynamicEntity.setCommentTotal(++commentTotal);
                entity1.setReplyId(entity.getCommentId());
                entity1.setReplyUserName(AppConstants.loginUserEntity.getUserName());
                entity1.setReplyContent(content);
                entity1.setIsAuthor(1);
                entity1.setCreateDate(entity.getCommentTime());
                entity1.setBeReplyUserName(mBeiReplyUser.getUserName());
                entity1.setBeReplyUserId(mBeiReplyUser.getUserId());
                replyList.add(entity1);
                dynamicEntity.setReplyList(replyList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String t, String errorNo) {
                // Restores the bar and the text that were cleared before the request, so the user
                // can send again.
                mLlReply.setVisibility(View.VISIBLE);
                mVLineReply.setVisibility(View.VISIBLE);
                mEtContentReply.setText(content);
            }
        });
    }

    /**
     * 更新视图
     *
     * @param hint         提示语
     * @param commentId    回复父评论ID
     * @param userEntity   被回复人
     * @param commentType  评论类型
     */
    @Override
    public void updateUI(String hint, final int position, int commentId, UserEntity userEntity, final CommentType commentType) {
        mLlReply.setVisibility(View.VISIBLE);
        mVLineReply.setVisibility(View.VISIBLE);

        mEtContentReply.setHint(hint);
        mEtContentReply.requestFocus();
        mEMoJiController.hideEmotionView(true);
        // Reset first so any type other than COMMENT_REPLY or REPLY leaves 0; for example REPLY
        // with commentId 57 sets 57, while another type sets 0.
        parentId = 0;
        switch (commentType) {
            case COMMENT_REPLY:
                parentId = commentId;
                break;
            case REPLY:
                parentId = commentId;
                break;
            default:
                break;
        }
        // A target that is the logged-in user is stored as 0 rather than the own id: with login id
        // 12, target 12 gives 0 and target 30 gives 30.
        int userId = userEntity.getUserId();
        if (userId == AppConstants.loginUserEntity.getUserId()) {
            userId = 0;
        }
        parentUserId = userId;
        this.position = position;
        mBeiReplyUser = userEntity;
    }

    /**
     * 控件点击事件
     *
     * @param v 控件视图
     */
    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.et_content_reply:
                mEMoJiController.hideEmotionView(true);
                break;
            case R.id.iv_input_emoji:
                // An open panel is hidden; otherwise it is shown with the current keyboard state
                // passed in, and the icon's selected state follows the panel.
                if (mRlEMoJiIcon.isShown()) {
                    mIvInputEMoJi.setSelected(false);
                    mEMoJiController.hideEmotionView(true);
                } else {
                    mIvInputEMoJi.setSelected(true);
                    mEMoJiController.showEmotionView(SystemUtils.isKeyBoardShow(this));
                }
                break;
            case R.id.tv_publish_reply:
                // Trimmed so whitespace-only input is not sent; the position passed is the one
                // last stored by updateUI.
                String content = mEtContentReply.getText().toString().trim();
                if (!StrUtil.isEmpty(content)) {
                    saveCommentReply(content, position);
                }
                break;
            case R.id.include_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Resets the page counter kept on mActionImpl, then reloads the same post by id.
        mActionImpl.page = 1;
        requestData();
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMore() {
        // The counter is advanced, but requestData still fetches the single post by id and clears
        // and refills the list.
        mActionImpl.page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * 表情
     *
     * @param eMoJiIcon 表情图标
     */
    @Override
    public void onEMoJiIconClicked(EMoJiIcon eMoJiIcon) {
        mEMoJiController.onEMoJiIconClicked(eMoJiIcon);
    }

    /**
     * 表情回退
     *
     * @param v 退格按钮
     */
    @Override
    public void onEMoJiBackspaceClicked(View v) {
        mEMoJiController.onEMoJiBackspaceClicked(v);
    }
}
