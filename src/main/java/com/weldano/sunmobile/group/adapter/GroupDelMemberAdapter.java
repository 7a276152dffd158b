/*
 * Lists group members in categories, each category opening with a header row, and lets the viewer
 * tick members for removal. Positions run flat across all categories: each category's getItemCount
 * includes its header at index 0, so getCount sums the counts, and getItem and getItemViewType
 * walk the categories subtracting running offsets. Header rows show the category's item as text
 * and cannot be clicked. Member rows show a name and avatar and toggle a selection flag, and
 * ticked entities are collected in a list read through getMemberIdList. mRole, the viewer's role,
 * decides which members get a tick box.
 */
package com.weldano.sunmobile.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.model.app.group.ContactMemberEntity;
import com.weldano.sunmobile.model.app.group.GroupMemberCategory;
import com.weldano.sunmobile.model.app.group.MemberListEntity;
import com.weldano.sunmobile.utils.util.DisplayUtil;
import com.weldano.sunmobile.utils.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊信息，删除成员
 *
 */
public class GroupDelMemberAdapter extends BaseAdapter {
    public static final int TYPE_CATEGORY_ITEM = -99; //每组的第一个Item，展示为头部
    public static final int TYPE_ITEM = -100; //正常的Item

    /**
     * Keeps the caller's list itself, so changes the caller makes to it show up on the next
     * redraw.
     */
    private List<GroupMemberCategory> mListData;
    private LayoutInflater mInflater;
    /**
     * Holds the ticked members in the order they were ticked. The row click handler adds an entity
     * when it is ticked and removes it when it is unticked.
     */
    private ArrayList<ContactMemberEntity> mMemberIdList = new ArrayList<>();
    /**
     * Converted to pixels once in the constructor, from 46dp for the avatar size and 12dp for its
     * margin.
     */
    private int heightHeadImg;
    private int padding;
    /**
     * The viewing user's role. Only its match with "ADMIN" is checked, to hide ticks on other
     * admins.
     */
    private String mRole;

    public GroupDelMemberAdapter(Context context, List<GroupMemberCategory> pData, String mRole) {
        mListData = pData;
        mInflater = LayoutInflater.from(context);
        heightHeadImg = DisplayUtil.dip2px(context, 46);
        padding = DisplayUtil.dip2px(context, 12);
        this.mRole = mRole;
    }

    @Override
    public int getCount() {
        // Sums each category's count including its header row; categories of 3 and 4 give 7. With
        // no data the count is 0.
        int count = 0;
        if (mListData != null) {
            for (GroupMemberCategory category : mListData) {
                count += category.getItemCount();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object o = null;
        // Walks the categories, subtracting each size from the position. With sizes 3 and 4,
        // position 4 skips the first category (4 is not below 3), moves the offset to 3, and
        // returns item 1 of the second category. Returns null when there is no data or the
        // position is negative.
        if (mListData != null && position >= 0 && position <= getCount()) {
            int categoryFirstIndex = 0;
            for (GroupMemberCategory category : mListData) {
                int size = category.getItemCount();
                int categoryIndex = position - categoryFirstIndex;
                if (categoryIndex < size) {
                    return category.getItem(categoryIndex);
                }
                categoryFirstIndex += size;
            }
        }
        return o;
    }

    @Override
    public int getItemViewType(int position) {
        // A position is a header exactly when it equals some category's start offset. With sizes 3
        // and 4 that is positions 0 and 3; every other position is a member row.
        int i = TYPE_ITEM;
        if (mListData != null && position >= 0 && position <= getCount()) {
            int categoryFirstIndex = 0;
            for (GroupMemberCategory category : mListData) {
                int size = category.getItemCount();
                int categoryIndex = position - categoryFirstIndex;
                if (categoryIndex == 0) {
                    return TYPE_CATEGORY_ITEM;
                }
                categoryFirstIndex += size;
            }
        }
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // One layout for headers and one for member rows, which lets recycled views be matched to
        // rows of the same kind.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Header rows are disabled, so the list does not treat them as clickable.
     */
    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != TYPE_CATEGORY_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_ITEM:
                // Inflates a member row only when there is no view to reuse, and stores its holder
                // as the tag. A reused view is assumed to already carry a ContactViewHolder.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_member_list, null);
                    ContactViewHolder viewHolder = new ContactViewHolder(convertView);
                    convertView.setTag(viewHolder);
                }
                ContactViewHolder viewHolder = (ContactViewHolder) convertView.getTag();
                Object objItem = getItem(position);
                // When the item is missing or is not a member, a reused row keeps whatever it
                // showed before.
                if (objItem != null && objItem instanceof ContactMemberEntity) {
                    ContactMemberEntity entity = (ContactMemberEntity) objItem;
                    initializeViews(viewHolder, entity);
                }
                break;

            case TYPE_CATEGORY_ITEM:
                if (convertView == null) {
                    // Header rows keep no holder, so the text view is looked up on every call.
                    convertView = mInflater.inflate(R.layout.item_group_list_header, null);
                }
                TextView textView = (TextView) convertView.findViewById(R.id.tv_category_name);
                // A header row's item is its category name, read as a String.
                String itemValue = (String) getItem(position);
                textView.setText(itemValue);
                break;
        }

        return convertView;
    }

    /**
     * Fills a member row and decides whether the viewer may tick that member.
     */
    private void initializeViews(final ContactViewHolder viewHolder, final ContactMemberEntity contactMemberEntity) {
        final MemberListEntity entity = contactMemberEntity.getMemberListEntity();
        if (entity != null) {
            viewHolder.tvNameMember.setText(entity.getUserName());
            // The avatar is resized every time a row is bound: a 46dp square with a 12dp margin on
            // all sides.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(heightHeadImg, heightHeadImg);
            param.setMargins(padding, padding, padding, padding);
            viewHolder.civHeadImg.setLayoutParams(param);
            ImageLoad.getInstance().displayImage(mInflater.getContext(), viewHolder.civHeadImg, entity.getUserImg(), R.drawable.head_img, R.drawable.head_img);
            // The click listener is cleared first, so a reused row whose tick is hidden does not
            // keep the previous member's toggle.
            viewHolder.llMemberGroup.setOnClickListener(null);
            // Members whose role is "HARMAST" never get a tick box. When the viewer is an ADMIN,
            // other ADMIN members get none either.
            if ("HARMAST".equals(entity.getGroupRole())) {
                viewHolder.ivChoiceSelect.setVisibility(View.GONE);
            } else if ("ADMIN".equals(mRole) && "ADMIN".equals(entity.getGroupRole())) {
                viewHolder.ivChoiceSelect.setVisibility(View.GONE);
            } else {
                viewHolder.ivChoiceSelect.setVisibility(View.VISIBLE);
                // The tick is restored from the entity's flag, so scrolling and reuse show the
                // stored choice.
                viewHolder.ivChoiceSelect.setSelected(entity.isSelect());
                viewHolder.llMemberGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag lives on the entity and not on the view, so a tick survives
                        // scrolling. The shared list is updated to match on every toggle.
                        entity.setSelect(!entity.isSelect());
                        viewHolder.ivChoiceSelect.setSelected(entity.isSelect());
                        if (entity.isSelect()) {
                            mMemberIdList.add(contactMemberEntity);
                        } else {
                            mMemberIdList.remove(contactMemberEntity);
                        }
                    }
                });
            }
        }
    }

    private void initDeleteItem() {

    }

    /**
     * Returns the adapter's own list rather than a copy, so later ticks keep changing it.
     */
    public ArrayList<ContactMemberEntity> getMemberIdList() {
        return mMemberIdList;
    }

    /**
     * Counts each category's rows, header included, and returns the index of the category
     * holding the position. With sizes 3 and 4 the running counts are 3 and 7, so position 5 gives
     * 1. Returns -1 when there is no data or the position is negative.
     */
    public int getTypeCategoryItem(int position) {
        if (mListData != null && position >= 0 && position <= getCount()) {
            int categoryFirstIndex = 0;
            int count = 0;
            for (GroupMemberCategory category : mListData) {
                count += category.getItemCount();  //已包含头部
                // A position equal to the running count belongs to the next category. With sizes 3
                // and 4, position 3 gives index 1.
                if(position >= count) {
                    categoryFirstIndex += 1;
                } else {
                    break;
                }
            }
            return categoryFirstIndex;
        }
        return -1;
    }

    /**
     * The constructor binds the four annotated views from the inflated row through ButterKnife.
     */
    static class ContactViewHolder {
        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;
        @Bind(R.id.tv_name_member)
        TextView tvNameMember;
        @Bind(R.id.iv_choice_select)
        ImageView ivChoiceSelect;
        @Bind(R.id.ll_member_group)
        LinearLayout llMemberGroup;

        public ContactViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
