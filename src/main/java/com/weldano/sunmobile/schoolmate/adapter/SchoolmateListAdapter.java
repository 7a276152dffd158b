/*
 * Fills each row of the schoolmate feed from a share entity: author header, text, a
 * source-specific preview, likes and replies, plus click handling. initializeViews runs for every
 * bound row and dispatches on the target type to handleOriginal or handleShareCourse, then calls
 * showCommentReply to set up the likes and replies area. Comment and reply taps go to an
 * OnClickReplyCallback registered through setReplyCallback. Deleting a share or reply and toggling
 * a like call the server, change the shared entity data on success, and refresh the list. Three
 * popup windows are created on first use and reused for later taps.
 */
package com.weldano.sunmobile.schoolmate.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.CommentType;
import com.weldano.sunmobile.base.OnClickReplyCallback;
import com.weldano.sunmobile.base.OnPraiseClickListener;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.core.schoolmate.ISchoolmateAction;
import com.weldano.sunmobile.main.adapter.publicReplyAdapter;
import com.weldano.sunmobile.mine.MineNoteDetailActivity;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.app.CommentReplyEntity;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.model.app.ask.KnowQuestionEntity;
import com.weldano.sunmobile.model.app.mine.MineNoteEntity;
import com.weldano.sunmobile.model.app.schoolmate.SchoolmateDynamicEntity;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.study.StudyIntroActivity;
import com.weldano.sunmobile.train.TrainClassDetailActivity;
import com.weldano.sunmobile.train.TrainClassIntroActivity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.JumpPermissionUtil;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.eventbus.SchoolPositionMsgEvent;
import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.util.DisplayUtil;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.widget.CircleImageView;
import com.weldano.sunmobile.utils.widget.NoScrollGridView;
import com.weldano.sunmobile.utils.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 校友圈列表适配器
 */

public class SchoolmateListAdapter extends BaseListAdapter<SchoolmateDynamicEntity> {

    /**
     * Stays -1 until setPosition is called. While it is -1, deleteShare posts no
     * SchoolPositionMsgEvent.
     */
    private int mPosition = -1;

    private Activity activity;

    private ISchoolmateAction iSchoolmateAction;

    /**
     * Null until setReplyCallback is called. While it is null, onClickComment ignores comment and
     * reply taps.
     */
    private OnClickReplyCallback replyCallback;

    /**
     * Created on first delete tap and reused afterwards. Each use installs a new listener bound to
     * the share that was tapped.
     */
    private AppPopupWindow mDeletePopupWindow;

    /**
     * Reply and delete-reply popups are also created on first use and shared by all rows. Each
     * item click replaces their listener, so only the most recent tap's reply is acted on.
     */
    private AppPopupWindow mReplyPopupWindow;

    private AppPopupWindow mDelReplyPopupWindow;

    /**
     * Pixel size of one cell in the original-image grid, computed once from the screen width.
     */
    private int wh;

    private OriginalImageAdapter mGridAdapter;

    public SchoolmateListAdapter(Activity activity, List<SchoolmateDynamicEntity> mList, ISchoolmateAction iSchoolmateAction) {
        super(activity, mList);
        this.activity = activity;
        // Screen width minus a fixed margin dimension, split into three columns. For example, a
        // 1080 px screen and a dimension resolving to 354 px give (1080 - 354) / 3 = 242 px.
        // Integer division drops any remainder.
        wh = (DisplayUtil.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.common_measure_118dp)) / 3;
        // deleteShare searches and removes items through this same list.
        this.mList = mList;
        this.iSchoolmateAction = iSchoolmateAction;
    }

    @Override
    protected int getLayout() {
        return R.layout.schoolmate_adp_list;
    }

    @Override
    protected BaseListAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(final SchoolmateDynamicEntity dynamicEntity, BaseListAdapter.ViewHolder holder, final int position) {

        // The cast holds because getViewHolder always creates this adapter's ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final UserEntity user = dynamicEntity.getUserEntity();

        // A single listener serves four views by switching on the clicked id. It captures this
        // row's entity and position, so it is rebuilt on every bind; otherwise a recycled row
        // would act on the item it showed before.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    //头像
                    case R.id.civ_head_img:
                        IntentJumpUtil.jumpPersonInfoIntent(context, user.getUserId());
                        break;
                    //赞
                    case R.id.tv_praise_include:
                        saveOrCancelZan(viewHolder.tvPraiseInclude, dynamicEntity);
                        break;
                    //点评
                    case R.id.tv_comment_include:
                        // The logged-in user is passed as the comment target, so onClickComment
                        // sees matching ids and uses the generic reply hint.
                        onClickComment(position, dynamicEntity.getShareId(), AppConstants.loginUserEntity, CommentType.COMMENT);
                        break;
                    //删除
                    case R.id.iv_share_delete:
                        deleteShare(dynamicEntity.getShareId(), position);
                        break;
                }
            }
        };

        viewHolder.civHeadImg.setOnClickListener(onClickListener);
        viewHolder.ivShareDelete.setOnClickListener(onClickListener);
        viewHolder.tvPraiseInclude.setOnClickListener(onClickListener);
        viewHolder.tvCommentInclude.setOnClickListener(onClickListener);

        //加载头像
        ViewUtils.setHeadImg(viewHolder.civHeadImg, user.getUserImg());
        //用户名称
        viewHolder.tvUserNickname.setText(user.getUserName());
        //评论数
        viewHolder.tvCommentInclude.setText(String.valueOf(dynamicEntity.getCommentTotal()));
        //时间
        viewHolder.tvDateReport.setText(DateUtil.getStringByFormat(dynamicEntity.getCreateDate(), "yyyy-MM-dd HH:mm"));
        //点赞数
        viewHolder.tvPraiseInclude.setText(String.valueOf(dynamicEntity.getZanTotal()));
        //点赞样式
        ViewUtils.updateLeftPraiseUI(viewHolder.tvPraiseInclude, dynamicEntity.getAlreadyZan() == 1);

        //分享动态描述
        String content = dynamicEntity.getContent();
        // Both branches set visibility, because a recycled row may still show text from its
        // previous item.
        if (!StrUtil.isEmpty(content)) {
            viewHolder.tvShareContent.setVisibility(View.VISIBLE);
            viewHolder.tvShareContent.setText(content);
        }else {
            viewHolder.tvShareContent.setVisibility(View.GONE);
        }

        // Stays -1 unless a shared-source case below picks a label resource. For "D" the label
        // view is hidden inside the switch instead.
        int textRes = -1;

        ArrayList<String> lists = dynamicEntity.getShareImgList();
        // The preview image for shared sources is the first share image. It stays empty when the
        // list is null or empty, and then handleShareCourse hides the image.
        String url = "";
        if(lists != null && lists.size() > 0)
            url = lists.get(0);
        // "D" posts show their own image grid. "C", "Q" and "N" show a preview box whose click
        // opens the shared course, question or note.
        switch (dynamicEntity.getTargetType()){
            //原创
            case "D":
                viewHolder.tvShareType.setVisibility(View.GONE);
                handleOriginal(dynamicEntity, viewHolder);

                break;
            //来源:课程
            case "C":
                textRes = R.string.schoolmate_share_course;
                handleShareCourse(url, viewHolder);
                viewHolder.llShareContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断是线上还是线下
                        if("ONLINE".equals(dynamicEntity.getActivityType())) {
                            CourseEntity courseEntity = new CourseEntity();
                            courseEntity.setCourseId(dynamicEntity.getTargetId());
                            courseEntity.setIsAllowLearn(dynamicEntity.getIsAllowLearn());
                            courseEntity.setIsDelete(dynamicEntity.getIsDelete());
                            courseEntity.setIsPublic(dynamicEntity.getIsPublic());
                            courseEntity.setCourseName(dynamicEntity.getTitle());
                            // The first image is read again from the entity at click time rather
                            // than reusing the url computed during bind.
                            ArrayList<String> lists = dynamicEntity.getShareImgList();
                            String url = "";
                            if(lists != null && lists.size() > 0)
                                url = lists.get(0);
                            courseEntity.setCourseImg(url);
                            if(JumpPermissionUtil.getCoursePermission(activity, courseEntity)) {
                                Intent intent = new Intent(activity, StudyIntroActivity.class);
                                intent.putExtra("Course", courseEntity);
                                activity.startActivity(intent);
                            }
                        }else {
                            Class<? extends Activity> intentStartClass ;

                            // The constant-first equals sends a null enroll status to the intro
                            // screen.
                            if("ENROLLED".equals(dynamicEntity.getEnrollStatus()))
                                intentStartClass = TrainClassDetailActivity.class;
                            else
                                intentStartClass = TrainClassIntroActivity.class;

                            Intent intent = new Intent(activity, intentStartClass);
                            intent.putExtra(AppConstants.ACTIVITY_ID, dynamicEntity.getTargetId());
                            intent.putExtra("position", 0);
                            activity.startActivity(intent);
                        }

                    }
                });
                break;
            //来源:问题
            case "Q":
                textRes = R.string.schoolmate_share_question;
                handleShareCourse(url, viewHolder);
                viewHolder.llShareContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KnowQuestionEntity knowQuestionEntity = new KnowQuestionEntity();
                        knowQuestionEntity.setKnowQuestionId(dynamicEntity.getTargetId());
                        knowQuestionEntity.setIsDelete(dynamicEntity.getIsDelete());
                        // Navigation happens only when the question permission check returns true.
                        if(JumpPermissionUtil.getAskPermission(activity,knowQuestionEntity))
                            IntentJumpUtil.jumpAskInfoIntent(context, knowQuestionEntity);
                    }
                });
                break;
            //来源:笔记
            case "N":
                textRes = R.string.schoolmate_share_note;
                handleShareCourse(url, viewHolder);
                viewHolder.llShareContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MineNoteEntity noteEntity = new MineNoteEntity();
                        noteEntity.setTargetId(dynamicEntity.getTargetId());
                        noteEntity.setIsDelete(dynamicEntity.getIsDelete());
                        noteEntity.setIsAuthor(dynamicEntity.isIsAuthor());
                        if(JumpPermissionUtil.getNotePermission(activity,noteEntity)) {
                            Intent intent = new Intent(activity, MineNoteDetailActivity.class);
                            // The entity's int author flag becomes a boolean extra, where 1 means
                            // true.
                            intent.putExtra("isAuthor", noteEntity.getIsAuthor() == 1);
                            intent.putExtra("noteId", noteEntity.getTargetId());
                            activity.startActivity(intent);
                        }
                    }
                });
                break;
        }

        String title = dynamicEntity.getTitle();
        //标题
        if(StrUtil.isEmpty(title)) {
            viewHolder.tvShareContentTitle.setVisibility(View.GONE);
        }else {
            viewHolder.tvShareContentTitle.setVisibility(View.VISIBLE);
            viewHolder.tvShareContentTitle.setText(title);
        }
        // Applies the label chosen in the switch. Leaving textRes at -1 keeps whatever visibility
        // the switch set.
        if(textRes != -1) {
            viewHolder.tvShareType.setVisibility(View.VISIBLE);
            viewHolder.tvShareType.setText(textRes);
        }
        // Cleared first so a recycled row drops an old "original" label. The label is shown only
        // for the author's own "D" posts, and the delete icon only when the author flag is 1.
        viewHolder.tvSourceType.setText("");
        if(dynamicEntity.isIsAuthor() == 1) {
            if("D".equals(dynamicEntity.getTargetType()))
                viewHolder.tvSourceType.setText(R.string.schoolmate_type_original);
            viewHolder.ivShareDelete.setVisibility(View.VISIBLE);
        }else
            viewHolder.ivShareDelete.setVisibility(View.GONE);

        // The row position is passed on as the outer position for reply callbacks.
        showCommentReply(dynamicEntity.getZanList(), dynamicEntity.getReplyList(), viewHolder, position);

    }

    /**
     * Original posts show the image grid and hide the shared-content box. ViewUtils.showImages
     * receives the per-cell size wh.
     */
    private void handleOriginal(SchoolmateDynamicEntity dynamicEntity, ViewHolder viewHolder) {

        viewHolder.nsgdShareImg.setVisibility(View.VISIBLE);
        viewHolder.llShareContent.setVisibility(View.GONE);

        ArrayList<String> imgUrl = dynamicEntity.getShareImgList();
            ViewUtils.showImages(activity, viewHolder.nsgdShareImg, imgUrl, wh);


    }

    /**
     * Used for all three shared types (course, question, note), not only courses. It shows the
     * preview box, hides the grid, and hides the image when url is empty. Otherwise it loads the
     * image with the course default drawable passed for both drawable arguments.
     */
    private void handleShareCourse(String url, ViewHolder viewHolder) {

        viewHolder.llShareContent.setVisibility(View.VISIBLE);
        viewHolder.nsgdShareImg.setVisibility(View.GONE);

        if(StrUtil.isEmpty(url))
            viewHolder.ivShareContentImg.setVisibility(View.GONE);
        else {
            viewHolder.ivShareContentImg.setVisibility(View.VISIBLE);
            /** 加载课程图片**/
            ImageLoad.getInstance().displayImage(context, viewHolder.ivShareContentImg, url,
                    R.drawable.include_course_default, R.drawable.include_course_default);
        }

    }

    /***
     *
     * @param position 外层回复框的位置
     * @param targetId 被点评的资源ID
     * @param userEntity 被点评的用户信息
     * @param commentType 点评类型
     */
    private void onClickComment(int position, int targetId, UserEntity userEntity, CommentType commentType) {
        // Does nothing until a callback is registered. Replying to yourself gets the generic hint;
        // any other target gets a hint formatted with that user's name.
        if (replyCallback != null) {
            String hint;
            if (userEntity.getUserId() == AppConstants.loginUserEntity.getUserId())
                hint = context.getString(R.string.hint_group_reply_content);
            else
                hint = context.getString(R.string.hint_comment_reply_input, userEntity.getUserName());
            replyCallback.updateUI(hint, position, targetId, userEntity, commentType);
        }
    }

    /**
     * Must be called before comment or reply taps have any effect.
     */
    public void setReplyCallback(OnClickReplyCallback replyCallback) {
        this.replyCallback = replyCallback;
    }

    /***
     * 获取点赞人名称
     */
    private String getPraiseText(List<UserEntity> zanList) {
        // Starts with six spaces, then joins names with "、" and no trailing separator. For
        // example, names A, B, C give "      A、B、C", and a single name gives the spaces plus that
        // name.
        StringBuilder sb = new StringBuilder();
        sb.append("      ");
        int len = zanList.size();
        for (int i = 0; i < len; i++) {
            sb.append(zanList.get(i).getUserName());
            if (i != len - 1){
                sb.append("、");
            }
        }
        return sb.toString();
    }

    /***
     * 更新点赞人UI
     */
    private boolean updatePraiseUI(List<UserEntity> zanList, ViewHolder viewHolder){
        // True only for a non-null, non-empty list; in that case the icon and the names are shown.
        boolean flag = (zanList != null && zanList.size() > 0) ? true : false;
        if(flag){
            viewHolder.ivPraiseSchoolmate.setVisibility(View.VISIBLE);
            viewHolder.tvPraiseName.setVisibility(View.VISIBLE);
            viewHolder.tvPraiseName.setText(getPraiseText(zanList));
        } else{
            viewHolder.ivPraiseSchoolmate.setVisibility(View.GONE);
            viewHolder.tvPraiseName.setVisibility(View.GONE);
        }
        return flag;
    }

    /***
     * 回复评论
     */
    private boolean updateCommentReplyUI(final List<CommentReplyEntity> replyList, ViewHolder viewHolder,final int position) {

        // A new publicReplyAdapter of type "D", with dates hidden, is built on every bind, so the
        // nested list always reflects this row's replies. Tapping your own reply offers deletion;
        // tapping anyone else's offers a reply.
        boolean flag = (replyList != null && replyList.size() > 0) ? true : false;
        if (flag){
            viewHolder.rlCommentSchoolmate.setVisibility(View.VISIBLE);
            viewHolder.lvReplyComment.setVisibility(View.VISIBLE);

            final publicReplyAdapter adapter = new publicReplyAdapter(activity, replyList, "D");
            adapter.setShowDate(false);

            viewHolder.lvReplyComment.setAdapter(adapter);

            viewHolder.lvReplyComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int positions, long id) {

                    // positions indexes the nested reply list, not the feed.
                    final CommentReplyEntity reply = replyList.get(positions);

                    AppPopupWindow.OnClickPopupListener onClickPopupListener = new AppPopupWindow.OnClickPopupListener() {
                        @Override
                        public void onCancelClick(View v) {

                        }

                        @Override
                        public void onSureClick(View v, String... content) {
                            // On confirm, your own reply is deleted on the server and, on code 0,
                            // removed at the tapped index and the nested list refreshed. Otherwise
                            // a reply is started with the reply's author as target, the reply id
                            // as target id, and COMMENT_REPLY as type.
                            if(reply.isIsAuthor() == 1) {
                                new AppActionImpl(context).deleteCommentReply(reply.getReplyId(), "D", new IApiCallbackListener<ApiResponse>() {
                                    @Override
                                    public void onSuccess(ApiResponse response) {
                                        if (response.getCode() == 0) {
                                            replyList.remove(positions);
                                            adapter.notifyDataSetChanged();
                                        }

                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMessage) {

                                    }
                                });
                            } else {
                                UserEntity userEntity = new UserEntity();
                                userEntity.setUserName(reply.getReplyUserName());
                                userEntity.setUserId(reply.getReplyUserId());
                                onClickComment(position, reply.getReplyId(), userEntity, CommentType.COMMENT_REPLY);
                            }

                        }
                    };
                    if (reply.isIsAuthor() == 1) {
                        if (mDelReplyPopupWindow == null)
                            mDelReplyPopupWindow = new AppPopupWindow();
                        mDelReplyPopupWindow.setListener(onClickPopupListener);
                        mDelReplyPopupWindow.showCommentPopup(activity, true);
                    } else {
                        if (mReplyPopupWindow == null)
                            mReplyPopupWindow = new AppPopupWindow();
                        mReplyPopupWindow.setListener(onClickPopupListener);
                        mReplyPopupWindow.showCommentPopup(activity, false);
                    }
                }
            });
        } else {
            // Only the nested list is hidden here; showCommentReply decides whether the whole
            // container is hidden.
            viewHolder.lvReplyComment.setVisibility(View.GONE);
        }
        return flag;
    }

    /***
     * 显示点赞和评论
     */
    private void showCommentReply(List<UserEntity> praiseList, List<CommentReplyEntity> replyList, ViewHolder viewHolder, final int position) {

        // The container is visible when there are likes or replies, and the divider only when
        // there are both. For example, likes with no replies show the container without the
        // divider; neither hides the container.
        viewHolder.rlCommentSchoolmate.setVisibility(View.VISIBLE);

        //更新点赞的人
        boolean isPraise = updatePraiseUI(praiseList, viewHolder);
        if (isPraise) {
            viewHolder.rlCommentSchoolmate.setVisibility(View.VISIBLE);
        }
        boolean isComment = updateCommentReplyUI(replyList, viewHolder, position);
        if (isPraise | isComment) {
            viewHolder.rlCommentSchoolmate.setVisibility(View.VISIBLE);
        } else{
            viewHolder.rlCommentSchoolmate.setVisibility(View.GONE);
        }
        if (isPraise && isComment) {
            viewHolder.vLineComment.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vLineComment.setVisibility(View.GONE);
        }
    }

    /***
     *
     * @param shareId 分享id
     * @param position 要删除的分享位置
     */
    private void deleteShare(final int shareId, final int position) {
        // Cancel dismisses the popup. Confirm calls the delete-share API for this share id.
        if(mDeletePopupWindow == null)
            mDeletePopupWindow = new AppPopupWindow();
        mDeletePopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
            @Override
            public void onCancelClick(View v) {
                mDeletePopupWindow.dismiss();
            }

            @Override
            public void onSureClick(View v, String... content) {

                new AppActionImpl(context).deleteShare(shareId, new IApiCallbackListener<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 0) {
                            // The row of that share is removed wherever it now sits. The removal
                            // only happens when the server returns code 0; on failure the list
                            // stays unchanged.
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).getShareId() == shareId) {
                                    mList.remove(i);
                                    break;
                                }
                            }
                            // An event is sent only when setPosition has supplied a value other
                            // than -1.
                            if(mPosition != -1)
                                EventBus.getDefault().post(new SchoolPositionMsgEvent(mPosition));
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {

                    }
                });
            }
        });
        // The popup is shown over the activity's window using the delete title and message
        // strings.
        mDeletePopupWindow.showJudgePopupContent(activity.getWindow(), R.string.dialog_delete_dynamic_title,  R.string.dialog_delete_dynamic);
    }

    /**
     * ViewUtils.praiseOperate performs the like or unlike for this share. On success, a zanId of 0
     * means the like was removed: the total drops by one and the logged-in user's first entry is
     * removed. Any other zanId adds one and puts the user at the front. For example, a total of 5
     * becomes 6 with the user at index 0.
     */
    private void saveOrCancelZan(final TextView tvPraise, final SchoolmateDynamicEntity dynamicEntity) {

        ViewUtils.praiseOperate(tvPraise, dynamicEntity.getShareId(), 0, "D", new OnPraiseClickListener() {
            @Override
            public void zanSuccess(TextView tvPraise,int zanId, int position) {
                ArrayList<UserEntity> zanList = dynamicEntity.getZanList();
                // A null like list is replaced with a new one, which is stored back on the entity
                // by setZanList.
                if (zanList == null)
                    zanList = new ArrayList<>();
                //点赞数量
                int zanTotal = dynamicEntity.getZanTotal();
                //取消赞
                if (zanId == 0) {
                    dynamicEntity.setAlreadyZan(0);
                    dynamicEntity.setZanTotal(--zanTotal);
                    for (UserEntity user : zanList) {
                        if (user.getUserId() == AppConstants.loginUserEntity.getUserId()) {
                            // The break right after the removal ends the for-each loop before its
                            // iterator advances over the changed list, which would throw
                            // ConcurrentModificationException.
                            zanList.remove(user);
                            break;
                        }
                    }
                } else {
                    dynamicEntity.setAlreadyZan(1);
                    dynamicEntity.setZanTotal(++zanTotal);
                    zanList.add(0, AppConstants.loginUserEntity);
                }
                dynamicEntity.setZanId(zanId);
                dynamicEntity.setZanList(zanList);
                // The refresh re-runs initializeViews, which redraws the count, like style and
                // names from the updated entity.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Stores the value that deleteShare posts through EventBus after a successful delete.
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }

    /**
     * Fields are package-private so the generated $$ViewBinder in this package can assign them.
     */
    public static class ViewHolder extends BaseListAdapter.ViewHolder{

        /*** 用户头像*/
        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;

        /*** 删除校友圈状态*/
        @Bind(R.id.iv_share_delete)
        ImageView ivShareDelete;

        /*** 用户昵称*/
        @Bind(R.id.tv_user_nickname)
        TextView tvUserNickname;

        /*** 点赞个数*/
        @Bind(R.id.tv_praise_include)
        TextView tvPraiseInclude;

        /*** 评论个数*/
        @Bind(R.id.tv_comment_include)
        TextView tvCommentInclude;

        /*** 分享内容描述*/
        @Bind(R.id.tv_share_content)
        TextView tvShareContent;

        @Bind(R.id.tv_date_report)
        TextView tvDateReport;

        @Bind(R.id.tv_share_type)
        TextView tvShareType;

        @Bind(R.id.tv_source_type)
        TextView tvSourceType;

        @Bind(R.id.rl_comment_schoolmate)
        RelativeLayout rlCommentSchoolmate;

        @Bind(R.id.iv_praise_schoolmate)
        ImageView ivPraiseSchoolmate;

        /*** 点赞人*/
        @Bind(R.id.tv_praise_name)
        TextView tvPraiseName;

        @Bind(R.id.v_line_comment)
        View vLineComment;

        @Bind(R.id.ll_share_content)
        LinearLayout llShareContent;

        @Bind(R.id.tv_share_content_title)
        TextView tvShareContentTitle;

        @Bind(R.id.iv_share_content_img)
        ImageView ivShareContentImg;

        @Bind(R.id.lv_reply_comment)
        NoScrollListView lvReplyComment;

        @Bind(R.id.nsgd_share_img)
        NoScrollGridView nsgdShareImg;

        /**
         * Binds every annotated field from the row view. A missing id makes ButterKnife throw
         * here.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
