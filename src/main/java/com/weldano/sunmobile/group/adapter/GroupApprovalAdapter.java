/*
 * Shows pending requests to join a group and lets the viewer agree to or refuse each one.
 * initializeViews fills a row from a GroupPendingEntity and wires its deny and agree labels to
 * open one of two shared popups. Confirming a popup calls approvalRefuse or approvalAgree, which
 * send the decision through the GroupActionImpl. When the response code is 0, the entry is removed
 * from the list and the list is redrawn. Both callbacks dismiss the popup whether the call
 * succeeds or fails.
 */
package com.weldano.sunmobile.group.adapter;

import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.core.group.GroupActionImpl;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.app.group.GroupPendingEntity;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.CircleImageView;

import java.util.List;

/**
 * 审批列表
 *
 */
public class GroupApprovalAdapter extends BaseListAdapter<GroupPendingEntity> {

    /**
     * Both popups are created once and shared by every row. Each click replaces the popup's
     * listener, so a popup always acts on the row whose label opened it.
     */
    private AppPopupWindow mPopupWindowAdd;
    private AppPopupWindow mPopupWindowRefuse;
    /**
     * Supplies the adapter's context to the superclass and is the window both popups are shown
     * over.
     */
    private Window window;
    /**
     * Can be null; approvalAgree and approvalRefuse then send nothing and do not dismiss the popup
     * themselves.
     */
    private GroupActionImpl mActionImpl;
    public GroupApprovalAdapter(Window window, List<GroupPendingEntity> list, GroupActionImpl pActionImpl) {
        super(window.getContext(), list);
        this.window = window;
        mPopupWindowAdd = new AppPopupWindow();
        mPopupWindowRefuse = new AppPopupWindow();
        mActionImpl = pActionImpl;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_shenpi_list;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Runs for each displayed row. The click listeners capture this row's entity, so the decision
     * applies to the request shown in the row at bind time.
     */
    @Override
    protected void initializeViews(final GroupPendingEntity pendingListEntity, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        ViewUtils.setHeadImg(viewholder.civApplyHead, pendingListEntity.getUserImg());
        viewholder.tvApplyName.setText(pendingListEntity.getUserName());
        // Wraps the group title in single quotation marks, so a title of Hiking is shown as
        // ‘Hiking’.
        String groupName = "‘" + pendingListEntity.getTitle() + "’";
        viewholder.tvApplyGroupName.setText(groupName);
        // The reason is formatted into the group_apply_reason string resource rather than being
        // shown on its own.
        String reason = context.getString(R.string.group_apply_reason, pendingListEntity.getReason());
        viewholder.tvApplyReason.setText(reason);
        viewholder.tvApplyDeny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is installed only when the label is clicked, which replaces
                // whatever listener another row left on the shared popup.
                mPopupWindowRefuse.setListener(new AppPopupWindow.OnClickPopupListener() {
                    @Override
                    public void onCancelClick(View v) {
                        mPopupWindowRefuse.dismiss();
                    }

                    @Override
                    public void onSureClick(View v, String... params) {
                        // The refusal reason is empty when the popup returns no values. Otherwise
                        // only the first value is used and any others are ignored.
                        String reason = "";
                        if (params != null && params.length > 0) {
                            reason = params[0];
                        }
                        approvalRefuse(pendingListEntity, reason);
                    }
                });
                // Shows the refusal popup, whose confirm button supplies the reason text through
                // params.
                mPopupWindowRefuse.showJudgePopupRefuse(window);
            }
        });

        viewholder.tvApplyAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowAdd.setListener(new AppPopupWindow.OnClickPopupListener() {
                    @Override
                    public void onCancelClick(View v) {
                        mPopupWindowAdd.dismiss();
                    }

                    @Override
                    public void onSureClick(View v, String... params) {
                        approvalAgree(pendingListEntity);
                    }
                });
                // Shows the agreement popup with the dialog_group_degree text. The values it
                // passes on confirm are not used.
                mPopupWindowAdd.showJudgePopupContent(window, R.string.dialog_group_degree);
            }
        });
    }

    /**
     * Sends the agreement for this request's group id and user id. The list changes only inside
     * the asynchronous callback, after the response arrives.
     */
    private void approvalAgree(final GroupPendingEntity pendingListEntity) {
        if (mActionImpl != null) {
            mActionImpl.approvalAgree(pendingListEntity.getGroupId(),
                    pendingListEntity.getUserId(), new IApiCallbackListener<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            // Only code 0 counts as success. Any other code closes the popup with
                            // no toast and leaves the row in the list.
                            if (apiResponse.getCode() == 0) {
                                // Removes the entity captured at bind time, not the item at a
                                // position, so rows that shifted since binding do not change which
                                // entry is dropped.
                                mList.remove(pendingListEntity);
                                notifyDataSetChanged();
                                ToastUtil.showToast(context, R.string.hint_group_appr_success);
                            }
                            mPopupWindowAdd.dismiss();
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            mPopupWindowAdd.dismiss();
                        }
                    });
        }
    }

    /**
     * Works like approvalAgree, but also sends the reason, and uses the refusal popup and toast.
     */
    private void approvalRefuse(final GroupPendingEntity pendingListEntity, String reason) {
        if (mActionImpl != null) {
            mActionImpl.approvalRefuse(pendingListEntity.getGroupId(),
                    pendingListEntity.getUserId(),
                    reason,
                    new IApiCallbackListener<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            if (apiResponse.getCode() == 0) {
                                mList.remove(pendingListEntity);
                                notifyDataSetChanged();
                                ToastUtil.showToast(context, R.string.hint_group_refuse);
                            }
                            mPopupWindowRefuse.dismiss();
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            mPopupWindowRefuse.dismiss();
                        }
                    });
        }
    }

    /**
     * The constructor binds the six annotated views from the row view through ButterKnife.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.civ_apply_head)
        CircleImageView civApplyHead;
        @Bind(R.id.tv_apply_name)
        TextView tvApplyName;
        @Bind(R.id.tv_apply_group_name)
        TextView tvApplyGroupName;
        @Bind(R.id.tv_apply_reason)
        TextView tvApplyReason;
        @Bind(R.id.tv_apply_deny)
        TextView tvApplyDeny;
        @Bind(R.id.tv_apply_agree)
        TextView tvApplyAgree;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
