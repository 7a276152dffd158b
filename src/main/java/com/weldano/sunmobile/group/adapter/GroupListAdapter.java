/*
 * Flattens a list of group categories into one scrolling list in which each category's first row
 * is a header and its remaining rows are groups. Every position lookup walks the categories in
 * order, subtracting each category's getItemCount() from the position to find the owning category
 * and its local index. getItemViewType picks the row kind, isEnabled uses it to make headers
 * unclickable, and getView inflates the header or group layout, filling group rows from
 * MemberGroupListEntity items. Tapping a group's avatar opens GroupInfoActivity for that group.
 */
package com.weldano.sunmobile.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.group.GroupInfoActivity;
import com.weldano.sunmobile.model.app.group.GroupCategory;
import com.weldano.sunmobile.model.app.group.MemberGroupListEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.widget.CircleImageView;

import java.util.List;

public class GroupListAdapter extends BaseAdapter {
    public static final int TYPE_CATEGORY_ITEM = -99;
    public static final int TYPE_ITEM = -100;
    /**
     * Categories in display order; category k owns the getItemCount() positions that follow those
     * of categories 0 to k-1.
     */
    private List<GroupCategory> mListData;
    /**
     * Its context also serves the image loading and the activity launch in getView.
     */
    private LayoutInflater mInflater;

    public GroupListAdapter(Context context, List<GroupCategory> pData) {
        mListData = pData;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Total rows across all categories, header rows included; 0 for a null list.
        int count = 0;
        if (mListData != null) {
            for (GroupCategory category : mListData) {
                count += category.getItemCount();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object item = null;
        // Returns null for a null list, a negative position, or a position that no category
        // covers.
        if (mListData != null && position >= 0 && position <= getCount()) {
            int categoryFirstIndex = 0;
            for (GroupCategory category : mListData) {
                int size = category.getItemCount();
                // Example with sizes 3 and 2 and position 4: the first category gives 4, which is
                // not below 3, so the start moves to 3; the second gives 1 and returns its item 1.
                int categoryIndex = position - categoryFirstIndex;
                if (categoryIndex < size) {
                    return category.getItem(categoryIndex);
                }
                categoryFirstIndex = categoryFirstIndex + size;
            }
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // The first row of each category is its header.
    @Override
    public int getItemViewType(int position) {
        int itemType = TYPE_ITEM;
        if (mListData != null && position >= 0 && position <= getCount()) {
            int categoryFirstIndex = 0;
            for (GroupCategory category : mListData) {
                int size = category.getItemCount();
                int categoryIndex = position - categoryFirstIndex;
                // Example with sizes 3 and 2: positions 0 and 3 are headers, while 1, 2 and 4 are
                // group rows.
                if (categoryIndex == 0) {
                    return TYPE_CATEGORY_ITEM;
                }
                categoryFirstIndex = categoryFirstIndex + size;
            }
        }
        return itemType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False makes the list ask isEnabled for each row, which is how header rows become
        // unclickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int type = getItemViewType(position);
        if (type == TYPE_CATEGORY_ITEM) {
            return false;
        }
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_CATEGORY_ITEM:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_group_list_header, null);
                }
                TextView textView = (TextView) convertView
                        .findViewById(R.id.tv_category_name);
                // A header row's item must be a String, because it is cast directly.
                String itemValue = (String) getItem(position);
                textView.setText(itemValue);
                break;
            case TYPE_ITEM:
                ViewHolder viewHolder;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_group_list, null);
                    viewHolder = new ViewHolder(convertView);
                    // The holder is kept in the tag so a recycled group row skips the view
                    // lookups.
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                Object objItem = getItem(position);
                if (objItem != null && objItem instanceof MemberGroupListEntity) {
                    final MemberGroupListEntity entity = (MemberGroupListEntity) objItem;
                    viewHolder.tvNameGroup.setText(entity.getTitle());
                    ImageLoad.getInstance().displayImage(mInflater.getContext(), viewHolder.civHeadGroup, entity.getGroupImg(), R.drawable.group_head_img, R.drawable.group_head_img);
                    // The listener is set on every bind, replacing any from the row's previous
                    // use, so it always targets the entity now shown.
                    viewHolder.civHeadGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mInflater.getContext(), GroupInfoActivity.class);
                            intent.putExtra(AppConstants.ACTIVITY_ID, entity.getGroupId());
                            intent.putExtra(AppConstants.ACTIVITY_TYPE, entity.getGroupRole());
                            // NEW_TASK lets the start succeed when the inflater's context is not
                            // an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mInflater.getContext().startActivity(intent);
                        }
                    });
                }
                break;
            default:
                break;
        }
        return convertView;
    }


    /**
     * Returns the index of the category that holds position, or -1 for a null list or an
     * out-of-range position. Here each category spans getItemCount() rows: with 3 and 2,
     * positions 0–2 give 0 and 3–4 give 1.
     */
    public int getTypeCategoryItem(int position) {
        if (mListData != null && position >= 0 && position <= getCount()) {
            int categoryFirstIndex = 0;
            int count = 0;
            for (GroupCategory category : mListData) {
                count = count + category.getItemCount();
                // A non-negative difference means position is at or past this category's end, so
                // the index moves on; for sizes 3 and 2 at position 3, 3-3=0 advances to 1, then
                // 3-5<0 returns 1.
                if (position - count >= 0) {
                    categoryFirstIndex++;
                } else {
                    return categoryFirstIndex;
                }
            }
            return categoryFirstIndex;
        } else {
            return -1;
        }
    }

    /**
     * Holds a group row's avatar and name views, which ButterKnife fills in the constructor and
     * getView reuses through the row's tag.
     */
    static class ViewHolder {
        @Bind(R.id.civ_head_group)
        CircleImageView civHeadGroup;
        @Bind(R.id.tv_name_group)
        TextView tvNameGroup;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
