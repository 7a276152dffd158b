/*
 * Binds each discoverable group into a list row with avatar, title, openness label, member count,
 * description and a join button, and sends the join request. A PENDING group shows a selected
 * button with no click listener. Any other status opens one of two popups held for the adapter's
 * life: a reason popup for PRIVATE groups, and a plain confirmation otherwise. The sure button in
 * either popup calls joinGroup, whose response can remove the row or show a toast. A tap on the
 * avatar opens GroupInfoActivity for that group.
 */
package com.weldano.sunmobile.group.adapter;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.core.group.GroupActionImpl;
import com.weldano.sunmobile.group.GroupInfoActivity;
import com.weldano.sunmobile.model.api.GroupDiscoverApiResponse;
import com.weldano.sunmobile.model.app.group.GroupListEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.CircleImageView;

import java.util.List;

/**
 * 小组-发现适配器
 */
public class GroupDiscoverAdapter extends BaseListAdapter<GroupListEntity> {
    private AppPopupWindow mPopupWindowAdd;
    private AppPopupWindow mPopupWindowReason;
    /**
     * Window the popups are shown over; its context also serves as the adapter's context.
     */
    private Window window;
    private GroupActionImpl mActionImpl;

    public GroupDiscoverAdapter(Window context, List<GroupListEntity> list, GroupActionImpl mActionImpl) {
        super(context.getContext(), list);
        this.window = context;
        // Both popups are made once here and shared by every row, so each tap replaces the
        // listener before showing one.
        mPopupWindowAdd = new AppPopupWindow();
        mPopupWindowReason = new AppPopupWindow();
        this.mActionImpl = mActionImpl;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_discover_list;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void initializeViews(final GroupListEntity entity, BaseListAdapter.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoad.getInstance().displayImage(context, viewHolder.civHeadImg, entity.getGroupImg(), R.drawable.group_head_img, R.drawable.group_head_img);
        viewHolder.tvTitleDiscover.setText(entity.getTitle());
        final String openDegree = entity.getOpeningDegree();
        // Only PUBLIC and PRIVATE set the label; any other value leaves the text as it was.
        if ("PUBLIC".equals(openDegree)) {
            viewHolder.tvTypeDiscover.setText(R.string.group_discover_open);
        } else if ("PRIVATE".equals(openDegree)) {
            viewHolder.tvTypeDiscover.setText(R.string.group_discover_private);
        }

        // The selected state, text and listener are set in both branches so a holder bound earlier
        // to another group does not carry over its join state.
        if ("PENDING".equals(entity.getGroupStatus())) {
            viewHolder.tvJoinDiscover.setSelected(true);
            viewHolder.tvJoinDiscover.setText(R.string.train_immediately_approving);
            viewHolder.tvJoinDiscover.setOnClickListener(null);
        } else {
            viewHolder.tvJoinDiscover.setSelected(false);
            viewHolder.tvJoinDiscover.setText(R.string.group_apply_join);
            viewHolder.tvJoinDiscover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One listener serves both popups, so cancel dismisses both without knowing
                    // which one is open.
                    AppPopupWindow.OnClickPopupListener listener = new AppPopupWindow.OnClickPopupListener() {
                        @Override
                        public void onCancelClick(View v) {
                            mPopupWindowAdd.dismiss();
                            mPopupWindowReason.dismiss();
                        }

                        @Override
                        public void onSureClick(View v, String... info) {
                            // The reason is the first value passed by the popup, or an empty
                            // string when none is passed.
                            String reason = "";
                            if (info != null && info.length > 0) {
                                reason = info[0];
                            }
                            joinGroup(entity.getGroupId(), reason, position);
                        }
                    };

                    // openDegree is captured at bind time; a group that is not PRIVATE, including
                    // one with no label, gets the plain confirmation.
                    if ("PRIVATE".equals(openDegree)) {
                        mPopupWindowReason.setListener(listener);
                        mPopupWindowReason.showJudgePopupReason(window);
                    } else {
                        mPopupWindowAdd.setListener(listener);
                        mPopupWindowAdd.showJudgePopupContent(window, R.string.dialog_add_group);
                    }
                }
            });
        }

        // The member total is formatted into group_member_number as a string argument.
        String numStr = context.getString(R.string.group_member_number, Integer.toString(entity.getMemberTotal()));
        viewHolder.tvNumberDiscover.setText(numStr);
        viewHolder.tvIntroDiscover.setText(entity.getGroupDesc());
        viewHolder.civHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group id is passed as the extra AppConstants.ACTIVITY_ID.
                Intent intent = new Intent(context, GroupInfoActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_ID, entity.getGroupId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 加入小组
     */
    private void joinGroup(final int groupId, String reason, final int position) {
        // On code 0, "APPROVAL" removes the row of that group and "PENDING" shows a
        // toast, and the list is redrawn in both cases. Both popups are dismissed after any
        // response, including a failure.
        mActionImpl.joinGroup(groupId, reason, new IApiCallbackListener<GroupDiscoverApiResponse>() {
            @Override
            public void onSuccess(GroupDiscoverApiResponse appResponse) {
                // Any non-zero code leaves mList and the rows as they are.
                if (appResponse.getCode() == 0) {
                    if ("APPROVAL".equals(appResponse.getGroupStatus())) {
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getGroupId() == groupId) {
                                mList.remove(i);
                                break;
                            }
                        }
                    } else if ("PENDING".equals(appResponse.getGroupStatus())) {
                        ToastUtil.showToast(context, R.string.hint_apply_group_success);
                    }
                    // Redrawing also follows an unrecognized status, which leaves the list as it
                    // was.
                    notifyDataSetChanged();
                }
                mPopupWindowAdd.dismiss();
                mPopupWindowReason.dismiss();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                mPopupWindowAdd.dismiss();
                mPopupWindowReason.dismiss();
            }
        });
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the matching ViewBinder, so
     * their types must match the views in item_discover_list.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;
        @Bind(R.id.tv_title_discover)
        TextView tvTitleDiscover;
        @Bind(R.id.tv_type_discover)
        TextView tvTypeDiscover;
        @Bind(R.id.tv_number_discover)
        TextView tvNumberDiscover;
        @Bind(R.id.tv_join_discover)
        TextView tvJoinDiscover;
        @Bind(R.id.tv_intro_discover)
        TextView tvIntroDiscover;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
