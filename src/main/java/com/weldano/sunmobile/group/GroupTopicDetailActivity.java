/*
 * Shows one group topic with its comments and lets the user praise the topic, comment on it, reply
 * to comments, insert emoji and delete their own topic. initData reads the topic and group ids
 * from the intent and calls getData, whose callback fills mList, builds the adapter once and
 * refreshes the header row through initHeadView. onRefresh and onLoadMore move the shared page
 * counter on mActionImpl before calling getData again. Header taps and adapter callbacks into
 * updateUI choose the reply target, and the publish button sends the text through
 * saveCommentReply, which patches mList in place on success.
 */
package com.weldano.sunmobile.group;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.CommentType;
import com.weldano.sunmobile.base.OnClickReplyCallback;
import com.weldano.sunmobile.base.OnPraiseClickListener;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.core.group.GroupActionImpl;
import com.weldano.sunmobile.emoji.EMoJiIcon;
import com.weldano.sunmobile.emoji.EMoJiIconEditText;
import com.weldano.sunmobile.emoji.EMoJiIconFragment;
import com.weldano.sunmobile.emoji.EMoJiInputFilter;
import com.weldano.sunmobile.emoji.EMoJiViewHolder;
import com.weldano.sunmobile.emoji.utils.EMoJiController;
import com.weldano.sunmobile.emoji.utils.SystemUtils;
import com.weldano.sunmobile.group.adapter.GroupDetailTopicAdapter;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.CommentApiResponse;
import com.weldano.sunmobile.model.api.TopicDetailApiResponse;
import com.weldano.sunmobile.model.app.CommentReplyEntity;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.model.app.home.CommentEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.util.DisplayUtil;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.StringTextWatcher;
import com.weldano.sunmobile.utils.widget.CircleImageView;
import com.weldano.sunmobile.utils.widget.NoScrollGridView;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情
 */
public class GroupTopicDetailActivity extends BaseActivityWithTopList implements OnClickReplyCallback,
	EMoJiViewHolder.OnEMoJiIconClickedListener, EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener {

	@Bind(R.id.et_content_reply)
	EMoJiIconEditText mEtContentReply;
	@Bind(R.id.tv_publish_reply)
	TextView mTvPublishReply;
	@Bind(R.id.include_loadmore_ptr)
	PtrClassicFrameLayout mPtrFrameLayout;
	@Bind(R.id.include_loadmore_lv)
	ListView mLoadMoreListView;
	@Bind(R.id.iv_input_emoji)
	ImageView mIvInputEMoJi;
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

	/**
	 * Inflated once by initHeadView and then kept, with its HeadViewHolder stored as the tag.
	 */
	private View mHeadView;
	private GroupActionImpl mActionImpl;
	private AppActionImpl mAppActionImpl;

	/**
	 * -1 means unknown; getData sends nothing while either id is -1.
	 */
	private int mGroupId = -1;
	private int mTopicId = -1;
	/**
	 * 数据
	 */
	private List<CommentEntity> mList;
	/**
	 * apiresponse data
	 */
	private TopicDetailApiResponse mTopicDetail;
	/**
	 * adapter
	 */
	private GroupDetailTopicAdapter mAdapter;
	/**
	 * 删除
	 */
	private AppPopupWindow mDeletePopupWindow;
	/**
	 * Built in onCreate and shared by the tap handlers, the emoji callbacks and saveCommentReply
	 * to show or hide the emoji panel.
	 */
	private EMoJiController mEMoJiController;


	///////////////////////////////////////////////////////////////////////////
	// 评论回复参数
	///////////////////////////////////////////////////////////////////////////

	/**
	 * 是否是评论
	 */
	private boolean isComment = true;
	/**
	 * 评论回复的列表的position
	 */
	private int position = 0;
	/**
	 * the id of comment
	 */
	private int rootId = 0;
	/**
	 * 上级id
	 */
	private int parentId = 0;
	/**
	 * 被评论/回复人的id
	 */
	private int parentUserId = -1;
	/**
	 * 当前帖子的position
	 */
	private int mPosition = -1;

	/**
	 * 被回复人
	 */
	private UserEntity mBeiReplyUser;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {

		// Set before super.onCreate: the window resizes for the soft keyboard, keeping the reply
		// bar above it, and the keyboard stays hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
			| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(savedInstanceState);

		// Takes the reply field and both emoji panel views, so it is built only once
		// super.onCreate has returned.
		mEMoJiController = new EMoJiController(
			mEtContentReply, mEMoJiIconContainer, mRlEMoJiIcon, mTopContentView, mTopViewHolder.getTopbarLlTitle(), this);
	}

	@Override
	protected void initContentView() {
		initTopBar();
		// Only a non-zero layout id is inflated; the root is given match-parent size before it is
		// added under the top content view.
		if (getLayoutId() != 0) {
			initRootView();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mRootView.setLayoutParams(params);
			mTopContentView.addView(mRootView);
		}
	}

	public void showLoading() {
		// INVISIBLE rather than GONE keeps the hidden layout's space, so switching between the two
		// does not shift the screen.
		mEmptyViewLayout.setVisibility(View.VISIBLE);
		mContentViewLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void showContent() {
		mEmptyViewLayout.setVisibility(View.INVISIBLE);
		mContentViewLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.group_act_topic_detail;
	}

	@Override
	protected int getTopBarId() {
		return R.layout.include_topbar_left;
	}

	private void initHeadView(TopicDetailApiResponse topic) {

		// The header is inflated and added to the list only once; later calls reuse the holder
		// from the tag and just rewrite its texts and images.
		if (mHeadView == null) {
			mHeadView = getLayoutInflater().inflate(R.layout.group_topic_head, null);
			HeadViewHolder viewHolder = new HeadViewHolder(mHeadView);
			mHeadView.setTag(viewHolder);
			mLoadMoreListView.addHeaderView(mHeadView);

			//...点击
			viewHolder.rlTopicHead.setOnClickListener(this);
			//...点赞
			zanOperate(topic, viewHolder.tvPraiseInclude);
		}

		HeadViewHolder viewHolder = (HeadViewHolder) mHeadView.getTag();
		if (topic != null) {

			final UserEntity user = topic.getUserEntity();
			//...头像
			ViewUtils.setHeadImg(viewHolder.civHeadImg, user.getUserImg());
			viewHolder.civHeadImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					IntentJumpUtil.jumpPersonInfoIntent(getApplication(), user.getUserId());
				}
			});
			//..发帖人
			viewHolder.tvNameTopic.setText(user.getUserName());
			//...发帖时间
			viewHolder.tvDateTopic.setText(topic.getModifiedDate());
			//...帖子
			viewHolder.tvContentTopic.setText(topic.getTopicContent());
			//...评论
			viewHolder.tvCommentInclude.setText(String.valueOf(topic.getCommentTotal()));
			//...点赞
			viewHolder.tvPraiseInclude.setText(String.valueOf(topic.getZanTotal()));
			ViewUtils.updateLeftPraiseUI(viewHolder.tvPraiseInclude, topic.getAlreadyZan() == 1);
			// parentUserId starts at -1, so on the first load the reply target defaults to the
			// topic author and publishing works before anything is tapped; once updateUI has set a
			// target, this is left alone.
			if (parentUserId == -1) {
				parentUserId = user.getUserId();
				mBeiReplyUser = AppConstants.loginUserEntity;
			}

			ArrayList<String> topicImgList = topic.getTopicImgList();
			if (topicImgList != null && topicImgList.size() > 0) {
				// Cell size for a three-column grid: the screen width minus the margin dimension,
				// split three ways with integer division; for example, 1080 px minus 72 px gives
				// 1008 / 3 = 336 px.
				int wh = (DisplayUtil.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.common_measure_24dp)) / 3;
				ViewUtils.showImages(this, viewHolder.gvImageTopic, topicImgList, wh);
			}

			//...判断自己
			if (topic.getIsAuthor() == 1) {
				// Only the author sees the delete icon, and only then is this activity set as its
				// click listener.
				viewHolder.ivDeleteTopic.setVisibility(View.VISIBLE);
				viewHolder.ivDeleteTopic.setOnClickListener(this);
			} else {
				viewHolder.ivDeleteTopic.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 操作点赞
	 */
	private void zanOperate(final TopicDetailApiResponse topic, final TextView tvPraiseInclude) {
		tvPraiseInclude.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewUtils.praiseOperate(tvPraiseInclude, topic.getTopicId(), 0, "T", new OnPraiseClickListener() {
					@Override
					public void zanSuccess(TextView tvPraise, int zanId, int position) {
						// The local count and flag are flipped without reloading: with 5 praises
						// and alreadyZan 1, a tap leaves 4 and 0; with alreadyZan 0 it leaves 6
						// and 1.
						int zanTotal = topic.getZanTotal();

						if (topic.getAlreadyZan() == 1) {
							topic.setZanTotal(--zanTotal);
							topic.setAlreadyZan(0);
						} else {
							topic.setZanTotal(++zanTotal);
							topic.setAlreadyZan(1);
						}

						ViewUtils.updateLeftPraiseUI(tvPraise, topic.getAlreadyZan() == 1);
						tvPraise.setText(String.valueOf(topic.getZanTotal()));
					}
				});
			}
		});
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		// A missing group id reads as 0 and a missing topic id as -1, so only a missing topic id
		// makes getData skip the request.
		mGroupId = intent.getIntExtra(AppConstants.ACTIVITY_ID, 0);
		mTopicId = intent.getIntExtra(AppConstants.ACTIVITY_TYPE, -1);
		mPosition = intent.getIntExtra("position", -1);

		mTvPublishReply.setOnClickListener(this);
		mIvInputEMoJi.setOnClickListener(this);
		setTopBarTitle(R.string.group_topic_detail);
		mActionImpl = new GroupActionImpl(getApplicationContext());
		mAppActionImpl = new AppActionImpl(getApplicationContext());

		mList = new ArrayList<>();
		getData();
		//...watcher
		StringTextWatcher watcher = new StringTextWatcher(mEtContentReply, getResources().getInteger(R.integer.input_length_200));
		watcher.setHint(getResources().getString(R.string.hint_comment_reply_beyond));
		mEtContentReply.addTextChangedListener(watcher);
		mEtContentReply.setFilters(new InputFilter[]{new EMoJiInputFilter(getApplicationContext())});
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		// Ends the pull-to-refresh state even when no request is sent, so the spinner does not
		// stay up.
		if (mTopicId == -1 || mGroupId == -1) {
			mPtrFrameLayout.refreshComplete();
			return;
		}

		mActionImpl.getTopicDetail(mGroupId, mTopicId, new IApiCallbackListener<TopicDetailApiResponse>() {
			@Override
			public void onSuccess(TopicDetailApiResponse response) {
				refreshComplete();

				if (response.getCode() == 0) {
					// Page 1 is a fresh load: the stored topic and the list are replaced, and the
					// adapter is made and attached only the first time, bound to mList itself, so
					// later appends show after notifyDataSetChanged.
					if (mActionImpl.page == 1) {
						mTopicDetail = response;
						mList.clear();
						if (mAdapter == null) {
							mAdapter = new GroupDetailTopicAdapter(GroupTopicDetailActivity.this, mList, mAppActionImpl, mTopicId, "T");
							mAdapter.setCallback(GroupTopicDetailActivity.this);
							mLoadMoreListView.setAdapter(mAdapter);
							showContent();
						}
					}

					// Comments from any page are appended; an empty or null page adds nothing, but
					// the header is still refreshed.
					List<CommentEntity> commentList = response.getCommentList();
					if (commentList != null && commentList.size() > 0) {
						mList.addAll(commentList);
					}

					initHeadView(response);
					mAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMessage) {
				refreshComplete();
				// A failed load-more rolls the page counter back so that the next attempt asks for
				// the same page; page 1 is never taken below 1.
				if (mActionImpl.page > 1) {
					mActionImpl.page--;
				}
			}
		});
	}

	@Override
	public void onWidgetClick(View v) {
		switch (v.getId()) {
			case R.id.et_content_reply:
				mEMoJiController.hideEmotionView(true);
				break;
			case R.id.iv_input_emoji:
				// The icon's selected state tracks whether the emoji panel is shown; when opening
				// the panel, the controller is told whether the keyboard is currently up.
				if (mRlEMoJiIcon.isShown()) {
					//...隐藏
					mIvInputEMoJi.setSelected(false);
					mEMoJiController.hideEmotionView(true);
				} else {
					//...显示
					mIvInputEMoJi.setSelected(true);
					mEMoJiController.showEmotionView(SystemUtils.isKeyBoardShow(GroupTopicDetailActivity.this));
				}
				break;
			case R.id.tv_publish_reply:
				String content = mEtContentReply.getText().toString().trim();
				// Sends to the target chosen by the last updateUI call or by the default that
				// initHeadView sets.
				saveCommentReply(content, isComment, position);
				break;
			case R.id.rl_topic_head:
				String hint = getString(R.string.hint_group_reply_content);
				// A header tap points replies back at the topic itself: position 0, the topic id,
				// the logged-in user as the user passed in, and the COMMENT type.
				updateUI(hint, 0, mTopicDetail.getTopicId(), AppConstants.loginUserEntity, CommentType.COMMENT);
				break;
			case R.id.iv_delete_topic:
				deleteTopic();
				break;
			default:
				break;
		}
	}

	/**
	 * 删除帖子
	 */
	private void deleteTopic() {
		if (mDeletePopupWindow == null) {
			mDeletePopupWindow = new AppPopupWindow();
			mDeletePopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
				@Override
				public void onCancelClick(View v) {
					mDeletePopupWindow.dismiss();
				}

				@Override
				public void onSureClick(View v, String... params) {
					mActionImpl.deleteTopic(mTopicDetail.getTopicId(), new IApiCallbackListener<ApiResponse>() {
						@Override
						public void onSuccess(ApiResponse response) {
							if (response.getCode() == 0) {
								Intent intent = new Intent();
								intent.putExtra("position", mPosition);
								// Result code 905 with the topic's list position lets the calling
								// screen act on that entry before this one closes.
								setResult(905, intent);
								finish();
							}
						}

						@Override
						public void onFailure(String errorCode, String errorMessage) {

						}
					});
				}
			});
		}
		mDeletePopupWindow.showJudgePopupContent(getWindow(), R.string.dialog_delete_topic_title, R.string.dialog_delete_topic);
	}

	/**
	 * 保存
	 */
	private void saveCommentReply(String content, final boolean isComment, final int position) {
		// Nothing is sent for an unknown topic, for text that is blank after trimming, or when
		// there is no reply target.
		if (mTopicId == -1 || StrUtil.isEmpty(content) || parentUserId == -1) {
			return;
		}

		// The text is kept here because the field is cleared before the request returns. It is
		// restored on failure.
		final String fContent = content;

		mEtContentReply.setText("");
		mEtContentReply.clearFocus();
		mEMoJiController.hideEmotionView(false);

		mAppActionImpl.saveCommentReply(mTopicId, rootId, parentId, parentUserId,
			"T", content, new IApiCallbackListener<CommentApiResponse>() {
				@Override
				public void onSuccess(CommentApiResponse response) {
					if (response.getCode() == 0) {
						// A new comment is appended at the end of mList and the header's comment
						// count is raised by one; its author is mBeiReplyUser, which the header
						// tap and initHeadView set to the logged-in user.
						if (isComment) {
							CommentEntity commentListEntity = new CommentEntity();
							HeadViewHolder viewHolder = (HeadViewHolder) mHeadView.getTag();
							int commentTotal = mTopicDetail.getCommentTotal() + 1;
							mTopicDetail.setCommentTotal(commentTotal);
							viewHolder.tvCommentInclude.setText(String.valueOf(commentTotal));
							commentListEntity.setUserEntity(mBeiReplyUser);
							commentListEntity.setContent(fContent);
							commentListEntity.setAlreadyZan(0);
							commentListEntity.setCreateDate(response.getCommentTime());
							commentListEntity.setCommentId(response.getCommentId());
							mList.add(commentListEntity);
						} else {
							// A reply is added to the comment at the stored list position, raising
							// its reply count by one and creating its reply list if it had none;
							// the current user is named as the replier and mBeiReplyUser as the
							// person replied to.
							CommentEntity commentListEntity = mList.get(position);
							commentListEntity.setReplyTotal(commentListEntity.getReplyTotal() + 1);
							List<CommentReplyEntity> replyList = commentListEntity.getReplyList();
							if (replyList == null) {
								replyList = new ArrayList<>();
								mList.get(position).setReplyList(replyList);
							}
							CommentReplyEntity entity = new CommentReplyEntity();
							entity.setReplyId(response.getCommentId());
							entity.setReplyUserName(AppConstants.loginUserEntity.getUserName());
							entity.setReplyContent(fContent);
							entity.setIsAuthor(1);
							entity.setCreateDate(response.getCommentTime());
							entity.setBeReplyUserName(mBeiReplyUser.getUserName());
							entity.setBeReplyUserId(mBeiReplyUser.getUserId());
							replyList.add(entity);
						}

						// Only a zero response code changes the list; any other code leaves both
						// the list and the emptied field as they are.
						mAdapter.notifyDataSetChanged();
					}

				}

				@Override
				public void onFailure(String errorCode, String errorMessage) {
					mEtContentReply.setText(fContent);
				}
			});
	}

	@Override
	public void updateUI(String hint, int position, int commentId, UserEntity user, CommentType type) {

		// The three target fields are reset first, so values from an earlier target cannot carry
		// into the new one.
		mEtContentReply.setHint(hint);
		rootId = 0;
		parentId = 0;
		parentUserId = -1;
		switch (type) {
			case COMMENT:
				isComment = true;
				parentUserId = user.getUserId();
				break;
			case COMMENT_REPLY:
				mEMoJiController.hideEmotionView(true);
				isComment = false;
				rootId = commentId;
				parentId = commentId;
				break;
			// A reply to a reply takes its root from the comment at position and its parent from
			// the reply's id; for example, answering reply 42 under the comment at position 3,
			// whose id is 17, gives rootId 17 and parentId 42.
			case REPLY:
				isComment = false;
				mEMoJiController.hideEmotionView(true);
				rootId = mList.get(position).getCommentId();
				parentId = commentId;
				parentUserId = user.getUserId();
				break;
		}
		// After the switch, parentUserId is set from user for every type, and the position and
		// user are kept for saveCommentReply.
		parentUserId = user.getUserId();
		this.position = position;
		mBeiReplyUser = user;
	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes getData replace the topic and the list instead of appending to
		// them.
		mActionImpl.page = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		mActionImpl.page++;
		getData();
	}

	private void showInputMethod() {
		//...显示输入法
		mEtContentReply.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(
			Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0,
			InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onEMoJiIconClicked(EMoJiIcon eMoJiIcon) {
		mEMoJiController.onEMoJiIconClicked(eMoJiIcon);
	}

	@Override
	public void onEMoJiBackspaceClicked(View v) {
		mEMoJiController.onEMoJiBackspaceClicked(v);
	}

	/**
	 * Holds the header row's views; the tag on mHeadView keeps one instance that initHeadView
	 * reuses.
	 */
	static class HeadViewHolder {
		@Bind(R.id.rl_topic_head)
		RelativeLayout rlTopicHead;
		@Bind(R.id.civ_head_img)
		CircleImageView civHeadImg;
		@Bind(R.id.tv_name_topic)
		TextView tvNameTopic;
		@Bind(R.id.tv_date_topic)
		TextView tvDateTopic;
		@Bind(R.id.iv_delete_topic)
		ImageView ivDeleteTopic;
		@Bind(R.id.tv_content_topic)
		TextView tvContentTopic;
		@Bind(R.id.tv_praise_include)
		TextView tvPraiseInclude;
		@Bind(R.id.tv_comment_include)
		TextView tvCommentInclude;
		@Bind(R.id.gv_image_topic)
		NoScrollGridView gvImageTopic;

		/**
		 * ButterKnife.bind fills the annotated fields from the given view through the header
		 * binder and fails if any id is missing.
		 */
		HeadViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
