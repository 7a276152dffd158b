/*
 * A list adapter for user relation rows with a follow toggle. Each row shows the avatar, name,
 * department and position, and a status label. Tapping the label sends the user id through the
 * shared action object. On code 0 the entity takes its new status from the response, and for
 * search types outside a fixed set the row is removed, then the list refreshes. Tapping the avatar
 * opens that person's info screen.
 */
package com.weldano.sunmobile.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.base.app.BaseFragment;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.model.api.MineAttentionApiResponse;
import com.weldano.sunmobile.model.app.mine.MineRelationEntity;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.widget.CircleImageView;

import java.util.List;

/**
 * 用户搜索适配器
 *
 */

public class MineAttentionAdapter extends BaseListAdapter<MineRelationEntity> {

    /**
     * When null, taps on the status label do nothing.
     */
    private IMineActionImpl mActionImpl;
    /**
     * Decides whether a row stays in the list after its follow status changes. A null value skips
     * both the removal and the status update.
     */
    private String mSearchType;

    private BaseActivity mBaseActivity;
    private BaseFragment mBaseFragment;

    public MineAttentionAdapter(IMineActionImpl actionImpl, Context context, List<MineRelationEntity> list, String searchType) {
        super(context, list);
        this.mActionImpl = actionImpl;
        this.mSearchType = searchType;
    }

    @Override
    protected int getLayout() {
        return R.layout.mine_adp_attention;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void initializeViews(final MineRelationEntity attentionEntity, BaseListAdapter.ViewHolder holder, final int position) {
        MineAttentionAdapter.ViewHolder viewHolder = (MineAttentionAdapter.ViewHolder) holder;

        ViewUtils.setHeadImg(viewHolder.civHeadImg, attentionEntity.getUserImg());

        viewHolder.tvNameMine.setText(attentionEntity.getUserName());
        viewHolder.tvUserInfo.setText(attentionEntity.getDepartPosition());

        // Status 0 means not followed, 1 followed and 2 friend. Any other value leaves resStrId at
        // 0, so the label keeps whatever text the reused row view had.
        int resStrId = 0;
        int attentionStatus = attentionEntity.getAttentionStatus();
        switch (attentionStatus) {
            case 0:
                resStrId = R.string.mine_no_attention;
                break;
            case 1:
                resStrId = R.string.mine_already_attention;
                break;
            case 2:
                resStrId = R.string.mine_friend;
                break;
            default:
                break;
        }
        //有状态所以就选中
        viewHolder.tvAttentionMine.setSelected(attentionStatus != 0);
        if (resStrId != 0) {
            viewHolder.tvAttentionMine.setText(resStrId);
        }

        // Listeners are set again on each bind, so a reused row view acts on the entity it now
        // shows.
        viewHolder.tvAttentionMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionOrCancelUser(position, attentionEntity);
            }
        });

        viewHolder.civHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.jumpPersonInfoIntent(context, attentionEntity.getUserId());
            }
        });
    }

    /**
     * 关注或取消关注用户
     */
    private void attentionOrCancelUser(final int position, final MineRelationEntity attentionEntity) {
        if (mActionImpl == null) {
            return;
        }

        // Only the user id is sent. The new relation status is read from the response.
        mActionImpl.attentionOrCancelUser(attentionEntity.getUserId(), new IApiCallbackListener<MineAttentionApiResponse>() {
            @Override
            public void onSuccess(MineAttentionApiResponse o) {
                if (o.getCode() == 0 && mSearchType != null) {
                    //以下搜索类型保留该条，其他类型从列表中移除
                    switch (mSearchType) {
                        case "ALL":
                        case "EXPERT":
                        case "DEPART":
                        case "TALENT":
                        case "POSIT":
                        case "STRANGE":
                            break;
                        default:
                            // Any search type not listed above drops the row holding this
                            // entity, wherever it now sits in the list.
                            mList.remove(attentionEntity);
                            break;
                    }

                    // The entity is updated even when it was just removed, and
                    // notifyDataSetChanged then redraws the list from mList.
                    attentionEntity.setAttentionStatus(o.getAttentionStatus());
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Views are looked up with findViewById here, not through ButterKnife.
     */
    protected class ViewHolder extends BaseListAdapter.ViewHolder {

        private CircleImageView civHeadImg;
        private TextView tvAttentionMine;
        private TextView tvNameMine;
        private TextView tvUserInfo;

        public ViewHolder(View view) {
            civHeadImg = (CircleImageView) view.findViewById(R.id.civ_head_img);
            tvAttentionMine = (TextView) view.findViewById(R.id.tv_attention_mine);
            tvNameMine = (TextView) view.findViewById(R.id.tv_name_mine);
            tvUserInfo = (TextView) view.findViewById(R.id.tv_user_info);
        }
    }
}
