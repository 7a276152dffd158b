/*
 * Binds each topic of a group into a list row: author avatar and name, date, text, praise and
 * comment counts, an image grid, and a delete control shown only on the logged-in user's own
 * topics. initializeViews fills a ViewHolder and attaches listeners. Praise taps go through
 * zanOperate, which updates the shared topic object and its counter. Delete taps go through
 * deleteShare, which asks for confirmation in one reused popup and removes the topic from mList by
 * id once the server returns code 0. The Activity is kept because the popup needs its window and
 * the image grid is built with it.
 */
package com.weldano.sunmobile.group.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.OnPraiseClickListener;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.core.group.GroupActionImpl;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.model.app.group.TopicListEntity;
import com.weldano.sunmobile.schoolmate.adapter.OriginalImageAdapter;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.util.DisplayUtil;
import com.weldano.sunmobile.utils.widget.CircleImageView;
import com.weldano.sunmobile.utils.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小组详情-圈子适配器
 */
public class GroupDetailAdapter extends BaseListAdapter<TopicListEntity> {
    /**
     * Side length in pixels of each image cell, fixed at construction: the screen width less a
     * 24dp margin dimension, split three ways with integer division. For example, a 1080 px screen
     * with a 72 px margin gives 336.
     */
    private int wh;
    private OriginalImageAdapter mGridAdapter;
    private AppPopupWindow mDeletePopupWindow;
    private GroupActionImpl mActionImpl;
    private Activity activity;

    /**
     * The base adapter gets the application context, while the Activity itself is kept for the
     * popup window and image display.
     */
    public GroupDetailAdapter(Activity activity, List<TopicListEntity> list, GroupActionImpl mActionImpl) {
        super(activity.getApplicationContext(), list);
        wh = (DisplayUtil.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.common_measure_24dp)) / 3;
        this.mActionImpl = mActionImpl;
        this.activity = activity;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_detail_list;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void initializeViews(final TopicListEntity topic, BaseListAdapter.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final UserEntity user = topic.getUserEntity();
        ViewUtils.setHeadImg(viewHolder.civHeadImg, user.getUserImg());
        viewHolder.civHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.jumpPersonInfoIntent(context, user.getUserId());
            }
        });
        viewHolder.tvNameTopic.setText(user.getUserName());

        // Only the text before the first space is shown, so a value with a time part displays just
        // its leading part; a value without a space is shown whole.
        String[] date = topic.getModifiedDate().split(" ");
        viewHolder.tvDateTopic.setText(date[0]);
        viewHolder.tvContentTopic.setText(topic.getTopicContent());

        String praiseNum = String.valueOf(topic.getZanTotal());
        viewHolder.tvPraiseInclude.setText(praiseNum);
        // The click listener is attached on every bind so that it acts on the topic now in this
        // row.
        zanOperate(topic, viewHolder.tvPraiseInclude);

        ViewUtils.updateLeftPraiseUI(viewHolder.tvPraiseInclude, topic.getAlreadyZan() == 1);

        String commentNum = String.valueOf(topic.getCommentTotal());
        viewHolder.tvCommentInclude.setText(commentNum);
        // Visibility is set in both branches so a holder bound earlier to another topic does not
        // keep a delete control that does not belong here. In the else branch the old listener
        // stays, but a GONE view cannot be tapped.
        if (user.getUserId() == AppConstants.loginUserEntity.getUserId()) {
            viewHolder.tvDeleteTopic.setVisibility(View.VISIBLE);
            viewHolder.tvDeleteTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteShare(topic.getTopicId(), position);
                }
            });
        } else {
            viewHolder.tvDeleteTopic.setVisibility(View.GONE);
        }

        // A null or empty image list hides the grid; otherwise the images are laid out with cells
        // of size wh.
        ArrayList<String> topicImgList = topic.getTopicImgList();
        if (null != topicImgList && topicImgList.size() > 0) {
            viewHolder.gvImageTopic.setVisibility(View.VISIBLE);
            ViewUtils.showImages(activity, viewHolder.gvImageTopic, topicImgList, wh);
        } else {
            viewHolder.gvImageTopic.setVisibility(View.GONE);
        }
    }

    /**
     * 删除分享
     */
    private void deleteShare(final int topicId, final int position) {
        if (mDeletePopupWindow == null) {
            mDeletePopupWindow = new AppPopupWindow();
        }
        // 每次重新设置监听，以便删除当前点击的话题
        mDeletePopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
            @Override
            public void onCancelClick(View v) {
                mDeletePopupWindow.dismiss();
            }

            @Override
            public void onSureClick(View v, String... content) {
                mActionImpl.deleteTopic(topicId, new IApiCallbackListener<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // Only code 0 counts as success. The row of that topic is then removed
                        // wherever it now sits. Any other code, or a failure, leaves the list
                        // unchanged.
                        if (apiResponse.getCode() == 0) {
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).getTopicId() == topicId) {
                                    mList.remove(i);
                                    break;
                                }
                            }
                            // notifyDataSetChanged runs even when no row matched the id, which
                            // only redraws the current list.
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                    }
                });
            }
        });
        // Shows the confirmation with a title and a message; nothing is sent until the sure button
        // calls deleteTopic.
        mDeletePopupWindow.showJudgePopupContent(activity.getWindow(), R.string.dialog_delete_topic_title, R.string.dialog_delete_topic);
    }

    /**
     * Toggles the praise state of one topic after ViewUtils.praiseOperate reports success. The
     * count and flag are changed on the topic object itself, so later binds of that row show the
     * new values. For example, a topic with 5 praises and alreadyZan 0 becomes 6 and 1; tapped
     * again and confirmed, it returns to 5 and 0.
     */
    private void zanOperate(final TopicListEntity topic, final TextView tvPraiseInclude) {
        tvPraiseInclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.praiseOperate(tvPraiseInclude, topic.getTopicId(), 0, "T", new OnPraiseClickListener() {
                    @Override
                    public void zanSuccess(TextView tvPraise, int zanId, int position) {
                        int size = topic.getZanTotal();
                        if (topic.getAlreadyZan() == 1) {
                            topic.setZanTotal(--size);
                            topic.setAlreadyZan(0);
                        } else {
                            topic.setZanTotal(++size);
                            topic.setAlreadyZan(1);
                        }

                        // The icon and the number are refreshed on the TextView passed back by the
                        // callback.
                        ViewUtils.updateLeftPraiseUI(tvPraise, topic.getAlreadyZan() == 1);
                        tvPraise.setText(String.valueOf(topic.getZanTotal()));
                    }
                });
            }
        });
    }

    /**
     * Holds the row views. ButterKnife.bind in the constructor fills these package-private fields
     * through the matching ViewBinder, so each field type must match the view class in
     * item_detail_list.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;
        @Bind(R.id.tv_name_topic)
        TextView tvNameTopic;
        @Bind(R.id.tv_date_topic)
        TextView tvDateTopic;
        @Bind(R.id.tv_delete_topic)
        ImageView tvDeleteTopic;
        @Bind(R.id.tv_content_topic)
        TextView tvContentTopic;
        @Bind(R.id.gv_image_topic)
        NoScrollGridView gvImageTopic;
        @Bind(R.id.tv_praise_include)
        TextView tvPraiseInclude;
        @Bind(R.id.tv_comment_include)
        TextView tvCommentInclude;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
