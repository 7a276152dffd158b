/*
 * Shows one note fetched by id. The author can edit, share or unshare, and collect the note, while
 * other users can only collect it, and the praise button is wired for everyone. initData reads the
 * note id, list position and author flag from the intent, then requestData loads the note into
 * mNoteDetailEntity. Every later action reads that object and flips its flags locally once the
 * server confirms, then redraws through updateTitleUI or setUiData. On finish, a screen opened
 * from a list hands the latest title, content, type and praise count back to the caller.
 */
package com.weldano.sunmobile.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.IResultBackListener;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.OnPraiseClickListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.model.api.CollectApiResponse;
import com.weldano.sunmobile.model.api.MineNoteDetailApiResponse;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.study.StudyIntroActivity;
import com.weldano.sunmobile.utils.JumpPermissionUtil;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.util.ToastUtil;

public class MineNoteDetailActivity extends BaseActivityWithTop {
    @Bind(R.id.mine_note_title_ll)
    LinearLayout mLlNoteTitle;
    @Bind(R.id.tv_note_title)
    TextView mTvNoteTitle;
    @Bind(R.id.tv_note_type)
    TextView mTvNoteType;
    @Bind(R.id.tv_note_content)
    TextView mTvNoteContent;
    @Bind(R.id.mine_note_praise_tv)
    TextView mTvNotePraise;
    @Bind(R.id.mine_note_edit_tv)
    TextView mTvNoteEdit;
    /**
     * The note to load. The default 0 (extra missing) skips the request, so the screen stays
     * empty.
     */
    private int mNoteId;
    /**
     * The row in the caller's list. -1 means the screen was not opened from a list, and finish
     * then sets no result.
     */
    private int mPosition;
    /**
     * Starts from the intent (true when the extra is absent) and is replaced by the server's flag
     * once the note loads. It decides what both top-right slots do.
     */
    private boolean isAuthor;
    /**
     * Null until the first successful load. After that it is the only local copy of the note's
     * state, and the share, collect and praise callbacks flip its flags in place.
     */
    private MineNoteDetailApiResponse mNoteDetailEntity;//笔记详情实体类

    private AppActionImpl mActionImpl;
    private IMineActionImpl mIMineActionImpl;

    /**
     * The result code finish sets, so the caller can recognise the returned note data.
     */
    public static final int RESULT_STATE_CODE = 0xd1;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_note_detail;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_note_info_title);
        Intent intent = getIntent();
        mNoteId = intent.getIntExtra("noteId", 0);
        mPosition = intent.getIntExtra("position", -1);
        isAuthor = intent.getBooleanExtra("isAuthor", true);
        mActionImpl = new AppActionImpl(getApplicationContext());
        mIMineActionImpl = new IMineActionImpl(getApplicationContext());

        // Praise is clickable before any data arrives, but praiseOperate ignores taps until the
        // note has loaded.
        mTvNotePraise.setOnClickListener(this);
        requestData();
    }

    /**
     * 请求笔记信息
     */
    private void requestData() {
        if (mNoteId != 0) {
            mIMineActionImpl.getNoteDetail(mNoteId, new IApiCallbackListener<MineNoteDetailApiResponse>() {
                @Override
                public void onSuccess(MineNoteDetailApiResponse response) {
                    // A non-zero code or a failure leaves the entity null, so the views stay blank
                    // and the null-checked action handlers do nothing.
                    if (response.getCode() == 0) {
                        mNoteDetailEntity = response;
                        // The server's value overrides the intent's. updateTitleUI runs before
                        // setUiData so the top bar matches the role that was just received.
                        isAuthor = (mNoteDetailEntity.getIsAuthor() == 1) ? true : false;
                        updateTitleUI();
                        setUiData();
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {

                }
            });
        }
    }

    /**
     * 设置笔记详情
     */
    private void setUiData() {
        if (mNoteDetailEntity != null) {
            // Putting the constant first sends a null note type to the non-course branch instead
            // of throwing.
            if ("COURSE"
                    .equals(mNoteDetailEntity.getNoteType())) {//课程笔记时显示该控件
                mTvNoteType.setVisibility(View.VISIBLE);
                // Only course notes make the title row clickable, so the course jump in
                // onWidgetClick is reached only for them.
                mLlNoteTitle.setOnClickListener(this);

            } else {
                mTvNoteType.setVisibility(View.GONE);
            }
            mTvNotePraise.setText(String.valueOf(mNoteDetailEntity.getZanTotal()));
            // 1 means already praised, and any other value means not praised.
            boolean isPraised = (mNoteDetailEntity.getAlreadyZan() == 1);
            ViewUtils.updateTopPraiseUI(mTvNotePraise, isPraised);

            mTvNoteTitle.setText(mNoteDetailEntity.getTitle());
            mTvNoteContent.setText(mNoteDetailEntity.getContent());
        }
    }

    /**
     * 更新标题栏状态
     */
    private void updateTitleUI() {
        if (mNoteDetailEntity != null) {
            // Authors get share in slot 1 and collect in slot 2. Non-authors lose the edit button
            // and get collect in slot 1, and slot 2 is not set for them here.
            if (isAuthor) {//是作者
                mTvNoteEdit.setOnClickListener(this);
                if (mNoteDetailEntity.getAlreadyShare() == 1) {
                    setTopRight1Img(R.drawable.include_share_s, R.dimen.common_measure_21dp,
                            R.dimen.common_measure_21dp);
                } else {
                    setTopRight1Img(R.drawable.include_share, R.dimen.common_measure_21dp,
                            R.dimen.common_measure_21dp);
                }
                if (mNoteDetailEntity.getAlreadyCollect() == 1) {
                    setTopRight2Img(R.drawable.include_collect_s, R.dimen.common_measure_21dp,
                            R.dimen.common_measure_21dp);
                } else {
                    setTopRight2Img(R.drawable.include_collect, R.dimen.common_measure_21dp,
                            R.dimen.common_measure_21dp);
                }

            } else {//不是作者
                mTvNoteEdit.setVisibility(View.GONE);
                if (mNoteDetailEntity.getAlreadyCollect() == 1) {
                    setTopRight1Img(R.drawable.include_collect_s, R.dimen.common_measure_21dp,
                            R.dimen.common_measure_21dp);
                } else {
                    setTopRight1Img(R.drawable.include_collect, R.dimen.common_measure_21dp,
                            R.dimen.common_measure_21dp);
                }
            }
            // Slot 1 is shown for authors and non-authors alike.
            setTopRight1Visible(true);
        }
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // Follows the slot layout set in updateTitleUI: share for the author, collect for
                // everyone else.
                if (isAuthor) {
                    share();
                } else {
                    collect();
                }
            }
        };
    }

    /**
     * 分享，取消分享
     */
    private void share() {
        if (mNoteDetailEntity != null) {
            // Runs after a share or a cancel completes. It flips the flag from its value at that
            // moment and stores the returned id: alreadyShare 0 becomes 1 with the new shareId,
            // and the icon is then redrawn.
            IResultBackListener resultBackListener = new IResultBackListener() {
                @Override
                public void resultBack(int shareId) {
                    if (mNoteDetailEntity.getAlreadyShare() == 1) {
                        mNoteDetailEntity.setAlreadyShare(0);
                    } else {
                        mNoteDetailEntity.setAlreadyShare(1);
                    }
                    mNoteDetailEntity.setShareId(shareId);
                    updateTitleUI();
                }
            };
            // A shared note is cancelled by its stored share id. An unshared note opens the share
            // window with share id 0 and the type code "N", the same code used for collecting and
            // praising notes here.
            if (mNoteDetailEntity.getAlreadyShare() == 1) {
                int shareId = mNoteDetailEntity.getShareId();
                ViewUtils.shareOperateCancel(getApplicationContext(), shareId, resultBackListener);
            } else {
                int shareId = 0;
                ViewUtils.showShareWindow(getWindow(), mNoteDetailEntity.getNoteId(), shareId,
                        "N", mNoteDetailEntity.getTitle(), null, resultBackListener);
            }
        }
    }

    @Override
    protected ITopClickListener getTopRight2Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // Non-authors get no action on slot 2.
                if (isAuthor) {
                    collect();
                }
            }
        };
    }

    /**
     * 收藏，取消收藏
     */
    private void collect() {
        if (mNoteDetailEntity != null) {
            // A collected note is cancelled by its collect id. Otherwise a collect is created with
            // type "N" and the note id. Both paths report to the same listener.
            if (mNoteDetailEntity.getAlreadyCollect() == 1) {
                mActionImpl.collectCancel(mNoteDetailEntity.getCollectId(), listener);
            } else {
                mActionImpl.collect("N", mNoteDetailEntity.getNoteId(), listener);
            }
        }
    }

    /**
     * Works out which action finished by reading alreadyCollect, which stays unchanged until this
     * point. 1 becomes 0 and shows a toast; 0 becomes 1 and shows the collect popup. In both cases
     * collectId is overwritten with the value from the response.
     */
    private IActionCallbackListener<CollectApiResponse> listener
            = new IActionCallbackListener<CollectApiResponse>() {
        @Override
        public void onSuccess(CollectApiResponse response, Object... resObjs) {
            if (response.getCode() == 0) {
                if (mNoteDetailEntity.getAlreadyCollect() == 1) {
                    mNoteDetailEntity.setAlreadyCollect(0);
                    ToastUtil.showToast(getApplicationContext(), R.string.hint_collect_cancel);
                } else {
                    mNoteDetailEntity.setAlreadyCollect(1);
                    ViewUtils.showCollectWindow(getWindow(), response.getCollectId());
                }
                mNoteDetailEntity.setCollectId(response.getCollectId());
                updateTitleUI();
            }
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {

        }
    };

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.mine_note_praise_tv:
                praiseOperate();
                break;

            case R.id.mine_note_edit_tv:
                if (mNoteDetailEntity != null) {
                    // Opens the editor with the current fields and 0xd0. onActivityResult checks
                    // that same value as the result code before taking the saved title and
                    // content.
                    MineNoteEditActivity.jumpNoteEdit(this, mNoteDetailEntity.getNoteId(), mNoteDetailEntity.getTitle(),
                            mNoteDetailEntity.getContent(), mNoteDetailEntity.getTargetId(),
                            mNoteDetailEntity.getNoteType(), 0xd0,
                            getString(R.string.mine_edit_note_title));
                }
                break;

            case R.id.mine_note_title_ll://跳转课程信息页面
                // Built from the note's target id, title and course flags so JumpPermissionUtil
                // can decide whether the course may be opened. Nothing happens when it refuses.
                CourseEntity entity = new CourseEntity();
                entity.setCourseId(mNoteDetailEntity.getTargetId());
                entity.setCourseName(mNoteDetailEntity.getTitle());
                entity.setIsDelete(mNoteDetailEntity.getIsDelete());
                entity.setIsPublic(mNoteDetailEntity.getIsPublic());
                entity.setIsAllowLearn(mNoteDetailEntity.getIsAllowLearn());
                if (JumpPermissionUtil.getCoursePermission(this, entity)) {
                    Intent intent = new Intent(getApplicationContext(),
                            StudyIntroActivity.class);
                    intent.putExtra("Course", entity);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void finish() {
        // setResult must run before super.finish for the caller to receive the data. It is skipped
        // when the screen was not opened from a list or the note never loaded.
        if (mPosition != -1 && mNoteDetailEntity != null) {//从笔记列表跳转过来的笔记详情
            Intent intent = new Intent();
            intent.putExtra("noteTitle", mNoteDetailEntity.getTitle());
            intent.putExtra("noteId", mNoteDetailEntity.getNoteId());
            intent.putExtra("noteContent", mNoteDetailEntity.getContent());
            intent.putExtra("noteType", mNoteDetailEntity.getNoteType());
            intent.putExtra("zanTotal", mNoteDetailEntity.getZanTotal());
            intent.putExtra("position", mPosition);
            setResult(RESULT_STATE_CODE, intent);
        }
        super.finish();
    }

    /**
     * 点赞或取消点赞的操作
     */
    private void praiseOperate() {
        if (mNoteDetailEntity != null) {
            ViewUtils.praiseOperate(mTvNotePraise, mNoteDetailEntity.getNoteId(), 0, "N",
                    new OnPraiseClickListener() {
                        @Override
                        public void zanSuccess(TextView tvPraise, int zanId, int position) {
                            // Flips the praise state and moves the total by one. A total of 5 that
                            // was already praised becomes 4 and not praised, and 5 not praised
                            // becomes 6 and praised. The new zanId is stored and the button is
                            // redrawn.
                            int zanTotal = mNoteDetailEntity.getZanTotal();
                            if (mNoteDetailEntity.getAlreadyZan() == 1) {
                                mNoteDetailEntity.setAlreadyZan(0);
                                mNoteDetailEntity.setZanTotal(--zanTotal);
                            } else {
                                mNoteDetailEntity.setAlreadyZan(1);
                                mNoteDetailEntity.setZanTotal(++zanTotal);
                            }
                            mNoteDetailEntity.setZanId(zanId);
                            mTvNotePraise.setText(String.valueOf(mNoteDetailEntity.getZanTotal()));
                            boolean isPraised = (mNoteDetailEntity.getAlreadyZan() == 1);
                            ViewUtils.updateTopPraiseUI(mTvNotePraise, isPraised);
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the title and content are taken back, and setUiData redraws them. Because finish
        // reads from the same entity, the edited values also go back to the list.
        if (resultCode == 0xd0 && data != null) {//笔记保存成功
            mNoteDetailEntity.setTitle(data.getStringExtra("noteTitle"));
            mNoteDetailEntity.setContent(data.getStringExtra("noteContent"));
            setUiData();
        }
    }
}
