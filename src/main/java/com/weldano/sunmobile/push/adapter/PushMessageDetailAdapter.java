/*
 * Flattens a list of message groups into one ListView. Each PushMessageGroupEntity reports its
 * item count and returns items by index: getCount sums the counts, getItem walks the groups
 * subtracting their sizes, and getItemViewType marks the last offset of each group as the header
 * type. getView fills content rows with PushMessageCenterAdapter's layout and holder, and fills
 * header rows with TitleViewHolder. Tapping a content row asks PushActionImpl to mark the message
 * read, and when the response says the resource is usable it opens a screen chosen by the message
 * type.
 */
package com.weldano.sunmobile.push.adapter;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.core.push.PushActionImpl;
import com.weldano.sunmobile.examine.ExamineTestDetailActivity;
import com.weldano.sunmobile.group.GroupApprovalActivity;
import com.weldano.sunmobile.group.GroupTopicDetailActivity;
import com.weldano.sunmobile.main.AnnounceDetailActivity;
import com.weldano.sunmobile.model.api.PushMessageReadApiResponse;
import com.weldano.sunmobile.model.app.ask.KnowQuestionEntity;
import com.weldano.sunmobile.model.app.push.MessageGroupEntity;
import com.weldano.sunmobile.model.app.push.PushMessageGroupEntity;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.schoolmate.SchoolmateDetailActivity;
import com.weldano.sunmobile.study.StudyIntroActivity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.util.AppUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;

import java.util.List;

public class PushMessageDetailAdapter extends BaseAdapter {

    /**
     * ListView uses view types as indices into its recycler, so these two values must stay within
     * 0 to getViewTypeCount() - 1.
     */
    private final int TYPE_DATE = 1;

    private final int TYPE_CONTENT = 0;

    /**
     * Built from the activity in the constructor; the row click listeners use it to report that a
     * message was read.
     */
    private PushActionImpl mPushAction;

    /**
     * 上下文
     */
    private BaseActivity mContext;

    /**
     * listview集合
     */
    private List<PushMessageGroupEntity> mMessageGroupMap;

    /**
     * Rows are inflated with a null parent, so layout params from the row's root element are not
     * applied.
     */
    private LayoutInflater mInflater;


    public PushMessageDetailAdapter(BaseActivity context, List<PushMessageGroupEntity> messageGroupMap) {
        mContext = context;
        mMessageGroupMap = messageGroupMap;
        mPushAction = new PushActionImpl(context);
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * A null list yields 0 rows; otherwise every group's item count is added up, so for example
     * groups of 3 and 2 give 5 rows.
     */
    @Override
    public int getCount() {
       int count =0;
        if (mMessageGroupMap != null) {
            for(PushMessageGroupEntity category : mMessageGroupMap){
                count+=category.getItemCount();
            }
        }
        return count;
    }

    /**
     * Converts a flat position to a group and offset. With group sizes 3 and 2, position 4 gives
     * offset 4 in the first group, which is not below 3, so the group start moves to 3; the second
     * group then gets offset 1, and its getItem(1) is returned.
     */
    @Override
    public Object getItem(int position) {
        if (mMessageGroupMap == null || position < 0 || position > getCount()) {
            return null;
        }
        int categoryFirstIndex = 0;
        for(PushMessageGroupEntity category : mMessageGroupMap){
            int size = category.getItemCount();
            int categoryIndex = position - categoryFirstIndex;
            if(categoryIndex < size){
                return category.getItem(categoryIndex);
            }
            categoryFirstIndex += size;
        }
        return null;
    }

    /**
     * The header type is returned where the offset within a group equals that group's size minus
     * one. With sizes 3 and 2, positions 2 and 4 are headers and positions 0, 1 and 3 are content.
     */
    @Override
    public int getItemViewType(int position) {
        if (mMessageGroupMap == null || position < 0 || position > getCount()) {
            return TYPE_CONTENT;
        }

        int categoryFirstIndex = 0;
        for(PushMessageGroupEntity category : mMessageGroupMap){
            int size = category.getItemCount();
            int categoryIndex = position - categoryFirstIndex;
            if(categoryIndex==size-1){
                return TYPE_DATE;
            }
            categoryFirstIndex += size;
        }
        return TYPE_CONTENT;
    }

    /**
     * The position doubles as the id, so ids change whenever the groups change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Must match the two type constants so the recycler keeps separate pools for content and
     * header rows.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Because of the view types, a recycled convertView should already have the right layout. If
     * its tag is not the expected holder, the holder stays null and the row is returned without
     * being filled.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_CONTENT:
                MessageGroupEntity messageGroup;
                PushMessageCenterAdapter.ViewHolder viewHolder=null;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.push_adp_center, null);
                    viewHolder = new PushMessageCenterAdapter.ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    Object obj = convertView.getTag();
                    if (obj instanceof PushMessageCenterAdapter.ViewHolder) {
                        viewHolder = (PushMessageCenterAdapter.ViewHolder) obj;
                    }
                }
                Object item = getItem(position);
                // Only a MessageGroupEntity fills the row. The click listener is set again on each
                // bind, so a recycled row always acts on the entity it now shows.
                if (viewHolder!=null && item!=null && item instanceof MessageGroupEntity) {
                    messageGroup =(MessageGroupEntity) item;
                    // Content rows here have no module icon, so the image container is hidden. The
                    // badge view is never touched in this adapter.
                    viewHolder.rlPushImg.setVisibility(View.GONE);
                    viewHolder.tvPushDate.setText(messageGroup.getCreateTime());
                    viewHolder.tvPushTitle.setText(messageGroup.getTitle());
                    viewHolder.tvPushContent.setText(messageGroup.getMessageContent());
                    // 绑定事件
                    bindOnClick(viewHolder.rlPusItem, messageGroup,position);
                }
                break;

            case TYPE_DATE:
                TitleViewHolder titleViewHolder = null;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_group_list_header, null);
                    titleViewHolder = new TitleViewHolder(convertView);
                    // The grey text colour is set only when the view is created, because a
                    // recycled header keeps it; the text and gravity are set on every bind.
                    titleViewHolder.tvCategoryName.setTextColor(Color.rgb(152, 152, 152));
                    convertView.setTag(titleViewHolder);
                } else {
                    Object obj = convertView.getTag();
                    if (obj instanceof TitleViewHolder) {
                        titleViewHolder = (TitleViewHolder) obj;
                    }
                }

                Object item2 = getItem(position);
                // The instanceof test also rejects null, so a header with no string item keeps its
                // previous text.
                if (titleViewHolder!=null  && item2 instanceof String) {
                    String categoryName = (String) item2;
                    // 显示分类名称
                    titleViewHolder.tvCategoryName.setGravity(Gravity.CENTER);
                    titleViewHolder.tvCategoryName.setText(categoryName);
                }
                break;
        }
        return convertView;
    }

    /**
     * A plain holder with no base class; it is kept as the header view's tag and bound by
     * ButterKnife.
     */
    static class TitleViewHolder {
        TitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.tv_category_name)
        TextView tvCategoryName;
    }


    /**
     * 绑定事件
     */
    private void bindOnClick(RelativeLayout item, final MessageGroupEntity entity, final int position) {
        // When AppUtil.isFastClick reports a rapid repeat, the tap is ignored and no read request
        // is sent.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtil.isFastClick()) {
                    //读消息
                    mPushAction.readMessage(entity.getMessageId(), entity.getMessageType(),new IApiCallbackListener<PushMessageReadApiResponse>() {
                               // Navigation happens only after the read call succeeds; the
                               // response's moduleId is passed on, and EPASS uses it.
                               @Override
                               public void onSuccess(PushMessageReadApiResponse apiResponse) {
                                   // 表示当前资源可用
                                   if (apiResponse.isRead()) {
                                       intentJump(entity,position,apiResponse.getModuleId());
                                   } else {
                                       // 提示不可用资源
                                       ToastUtil.showToast(mContext, R.string.hint_resource_no);
                                   }
                               }

                               // A failed read request shows nothing and does not navigate.
                               @Override
                               public void onFailure(String errorCode, String errorMessage) {

                               }
                           }
                    );
                }
            }
        });
    }

    /**
     * 按消息类型跳转页面
     */
    private void intentJump(MessageGroupEntity entity,int position,int moduleId) {
        // This switches on the message type, whose codes differ from the group codes used in the
        // center adapter. Cases that build an Intent are started at the end. QTU, QA and QN
        // navigate through helper methods and leave the intent null, while RC, CQN and any unknown
        // type do nothing.
        Intent intent = null;
        switch (entity.getMessageType()) {
            // 公告
            case "I":
                intent = new Intent(mContext, AnnounceDetailActivity.class);
                intent.putExtra("announceId", entity.getMessageId());
                break;
            // 学习班
            case "D":
                intent = new Intent(mContext, SchoolmateDetailActivity.class);
                // 设置activityId
                intent.putExtra(AppConstants.ACTIVITY_ID, entity.getMessageId());
                break;
            // 圈子详情
            case "GT":
                intent = new Intent(mContext, GroupTopicDetailActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_TYPE, entity.getMessageId());
                break;
            // 圈子审批
            case "GAPP":
                intent = new Intent(mContext, GroupApprovalActivity.class);
                break;
            // 我的提问，向我提问
            case "QTU":
            case "QA":
                // The question entity is built only from the message content and id, which become
                // its title and question id.
                KnowQuestionEntity knowQuestion = new KnowQuestionEntity();
                knowQuestion.setTitle(entity.getMessageContent());
                knowQuestion.setKnowQuestionId(entity.getMessageId());
                IntentJumpUtil.jumpAskInfoIntent(mContext, knowQuestion);
                break;
            // 课程
            case "RQ":
                // A minimal course is built from the message content and id and passed to the
                // intro screen under the "Course" key.
                CourseEntity course = new CourseEntity();
                course.setCourseName(entity.getMessageContent());
                course.setCourseId(entity.getMessageId());
                intent = new Intent(mContext, StudyIntroActivity.class);
                intent.putExtra("Course", course);
                break;
            // 随堂笔记
            case "RC":
                break;
            // 问卷
            case "QN":
                ViewUtils.intentJumpSurvey(mContext, entity.getMessageId(),position);
                break;
            // 课程问卷
            case "CQN":
                break;
            // 质量工具
            case "EPASS":
                // Unlike the other cases, this screen gets the moduleId from the read response
                // instead of the message id.
                intent = new Intent(mContext, ExamineTestDetailActivity.class);
                intent.putExtra("moduleId",moduleId);
                break;
            default:
                break;
        }
        // 跳转页面
        if (intent != null) {
            // Runs only for the cases above that built an Intent.
            mContext.startActivity(intent);
        }
    }
}
