/*
 * Supplies the title and member row views for an indexable contact list and optionally lets the
 * user pick members. Its overrides build a title TextView and member holders, and bind each
 * ContactMemberEntity by showing the wrapped MemberListEntity's name and avatar. When choice mode
 * is on, tapping a row flips the entity's select flag, updates its check mark, and adds the entity
 * to or removes it from a shared list that callers read through getMemberIdList.
 */
package com.weldano.sunmobile.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.model.app.group.ContactMemberEntity;
import com.weldano.sunmobile.model.app.group.MemberListEntity;
import com.weldano.sunmobile.utils.widget.CircleImageView;
import com.weldano.sunmobile.utils.widget.indexablelistview.IndexableAdapter;

import java.util.ArrayList;

public class GroupMemberAdapter extends IndexableAdapter<ContactMemberEntity> {
    private Context mContext;
    private boolean mIsBtnChoice = false;
    /**
     * Members selected through row taps in choice mode, in tap order; getMemberIdList exposes this
     * same list, not a copy.
     */
    private ArrayList<MemberListEntity> mMemberIdList = new ArrayList<MemberListEntity>();

    public GroupMemberAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected TextView onCreateTitleViewHolder(ViewGroup parent) {
        // Inflated against parent without attaching, so the parent's layout params apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_member_title, parent, false);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title_member);
        return titleView;
    }

    @Override
    protected IndexableAdapter<ContactMemberEntity>.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_member_list, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(IndexableAdapter<ContactMemberEntity>.ViewHolder holder, final ContactMemberEntity memberEntity) {
        final ContactViewHolder viewHolder = (ContactViewHolder) holder;
        final MemberListEntity entity = memberEntity.getMemberListEntity();
        if (entity != null) {
            viewHolder.tvNameMember.setText(entity.getUserName());
            ImageLoad.getInstance().displayImage(mContext, viewHolder.civHeadImg, entity.getUserImg(), R.drawable.head_img, R.drawable.head_img);
            if (mIsBtnChoice) {
                viewHolder.ivChoiceSelect.setVisibility(View.VISIBLE);
                // The mark starts from the entity's stored flag, so selections survive row
                // recycling.
                viewHolder.ivChoiceSelect.setSelected(entity.isSelect());
                viewHolder.llMemberGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        entity.setSelect(!entity.isSelect());
                        viewHolder.ivChoiceSelect.setSelected(entity.isSelect());
                        // A row turned on is appended; a row turned off has its first equal entry
                        // removed, and nothing happens if none is present.
                        if (entity.isSelect()) {
                            mMemberIdList.add(entity);
                        } else {
                            mMemberIdList.remove(entity);
                        }

                    }
                });
            }
        }
    }

    public ArrayList<MemberListEntity> getMemberIdList() {
        return mMemberIdList;
    }

    /**
     * Affects only rows bound after the call; nothing here refreshes the list.
     */
    public void setIsBtnChoice(boolean isBtnChoice) {
        mIsBtnChoice = isBtnChoice;
    }

    /**
     * Member row holder whose four views ButterKnife fills after the base holder is built.
     */
    class ContactViewHolder extends IndexableAdapter<ContactMemberEntity>.ViewHolder {
        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;
        @Bind(R.id.tv_name_member)
        TextView tvNameMember;
        @Bind(R.id.iv_choice_select)
        ImageView ivChoiceSelect;
        @Bind(R.id.ll_member_group)
        LinearLayout llMemberGroup;

        public ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
