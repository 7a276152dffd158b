/*
 * Fills the rows of a list of related users on the ask-question screen, in one of two modes chosen
 * by the search type. Each row shows the user's head image, name and department position, and
 * tapping the image opens that user's profile. In the already-chosen mode, a delete icon removes
 * the user from the selection map shared through AskQuestionActivity and also from this list. In
 * any other mode the icon is hidden, and tapping the row adds the user to that map.
 */
package com.weldano.sunmobile.ask.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.ask.AskQuestionActivity;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.mine.MineRelationEntity;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.CircleImageView;

import java.util.List;

/**
 * Description ：提问---人员选择列表适配器
 */
public class AskUserAdapter extends BaseListAdapter<MineRelationEntity> {

    /**
     * Compared against "ALREADY"; any other value, including null, gives the add mode.
     */
    private String searchType;

    public AskUserAdapter(Context context, List<MineRelationEntity> relationEntityList, String searchType) {
        super(context, relationEntityList);
        this.searchType = searchType;
    }

    @Override
    protected int getLayout() {
        return R.layout.ask_adp_user;
    }

    @Override

    protected AskUserAdapter.ViewHolder getViewHolder(View convertView) {
        return new AskUserAdapter.ViewHolder(convertView);
    }

    @Override
    protected void initializeViews(final MineRelationEntity attentionEntity,
                                   BaseListAdapter.ViewHolder holder, final int position) {
        // getViewHolder returns this subclass, so the holder is cast back to reach its bound
        // fields.
        final AskUserAdapter.ViewHolder viewHolder = (AskUserAdapter.ViewHolder) holder;
        // Any exception while filling the row is swallowed, leaving the row filled only as far as
        // it got.
        try {
            ViewUtils.setHeadImg(viewHolder.civHeadImg, attentionEntity.getUserImg());

            viewHolder.tvNameMine.setText(attentionEntity.getUserName());

            viewHolder.civHeadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentJumpUtil.jumpPersonInfoIntent(context, attentionEntity.getUserId());
                }
            });

            viewHolder.tvUserInfo.setText(attentionEntity.getDepartPosition());

            if ("ALREADY".equals(searchType)) {
                viewHolder.ivChoiceSelect.setImageResource(R.drawable.ask_user_delete);
                viewHolder.ivChoiceSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AskQuestionActivity.mAlreadyMap.remove(attentionEntity.getUserId());
                        // position is the index captured when this row was bound. After the
                        // removal, notifyDataSetChanged rebinds the visible rows, so their click
                        // listeners capture the shifted indexes.
                        mList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            } else {
                viewHolder.ivChoiceSelect.setVisibility(View.GONE);
                viewHolder.askRlUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keyed by user id, so choosing the same user twice replaces the entry
                        // instead of adding a second one.
                        AskQuestionActivity.mAlreadyMap.put(attentionEntity.getUserId(), attentionEntity);
                        ToastUtil.showToast(context, R.string.ask_already_choice);
                    }
                });
            }

        } catch (Exception ignored) {

        }
    }

    protected class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;
        @Bind(R.id.tv_name_mine)
        TextView tvNameMine;
        @Bind(R.id.tv_user_info)
        TextView tvUserInfo;
        @Bind(R.id.iv_choice_select)
        ImageView ivChoiceSelect;
        @Bind(R.id.ask_rl_user)
        RelativeLayout askRlUser;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
