/*
 * Keeps a named section of group entries for a sectioned list, in which position 0 is the section
 * title and later positions map to entries. Entries whose alreadyTop is not 0 (pinned) are kept
 * ahead of those with 0. The single-entry addItem and cancelTopHandler insert before the first
 * unpinned entry, while topHandler moves an entry to the very front and marks it pinned. The list
 * overload of addItem appends without keeping this order.
 */
package com.weldano.sunmobile.model.app.group;

import java.util.ArrayList;
import java.util.List;

/**
 * 存放组别
 */

public class GroupCategory {

    private String mCategoryName;
    private List<MemberGroupListEntity> mCategoryItem = new ArrayList<>();

    public GroupCategory(String pCategoryName) {
        mCategoryName = pCategoryName;
    }

    public String getmCategoryName() {
        return mCategoryName;
    }

    public void addItem(MemberGroupListEntity pItemName) {

        // Counts pinned entries up to the first unpinned one and inserts there, or appends if all
        // are pinned. Flags [1,1,0] give index 2. The new entry's own flag is not checked.
        int temp = 0;
        int mCategoryItemSize = mCategoryItem.size();
        if(mCategoryItemSize != 0){

            for(int i=0;i<mCategoryItem.size();i++){
                if(mCategoryItem.get(i).getAlreadyTop() == 0){
                    mCategoryItem.add(temp,pItemName);
                    break;
                }else{
                    temp++;
                    if(temp == mCategoryItemSize){
                        mCategoryItem.add(pItemName);
                        break;
                    }
                }
            }
        }else{
            mCategoryItem.add(pItemName);
        }
    }

    public void addItem(List<MemberGroupListEntity> pItemName) {
        mCategoryItem.addAll(pItemName);
    }

    /**
     * Position 0 is the title and position p returns entry p-1, so valid positions run from 0 to
     * getItemCount()-1.
     */
    public Object getItem(int pPosition) {
        if (pPosition == 0) {
            return mCategoryName;
        } else {
            return mCategoryItem.get(pPosition - 1);
        }
    }

    public int getItemCount() {
        return mCategoryItem.size() + 1;
    }

    /**
     * 对群组进行置顶
     */
    public void topHandler(MemberGroupListEntity memberGroupListEntity) {
        // Membership and removal use the entity's equals. The moved entry goes ahead of every
        // earlier pinned one, so the most recently pinned entry comes first.
        if (mCategoryItem.contains(memberGroupListEntity)) {
            mCategoryItem.remove(memberGroupListEntity);
            memberGroupListEntity.setAlreadyTop(1);
            mCategoryItem.add(0, memberGroupListEntity);

        }
    }

    /**
     * 对群组取消置顶，放到最后一个置顶群组之后
     */
    public void cancelTopHandler(MemberGroupListEntity memberGroupListEntity) {
        if (mCategoryItem.contains(memberGroupListEntity)) {
            if (mCategoryItem.remove(memberGroupListEntity)) {
                memberGroupListEntity.setAlreadyTop(0);
                // After removal the entry is flagged 0 and put back just after the last pinned
                // entry. With remaining flags [1,1,0] it lands at index 2, and an empty list
                // simply takes it.
                int temp = 0;

                int mCategoryItemSize = mCategoryItem.size();
                if (mCategoryItemSize == 0) {
                    mCategoryItem.add(memberGroupListEntity);
                    return;
                }
                for(int i=0;i<mCategoryItem.size();i++){
                    if(mCategoryItem.get(i).getAlreadyTop() == 0){
                        mCategoryItem.add(temp,memberGroupListEntity);
                        break;
                    }else{
                        temp++;
                        if(temp == mCategoryItemSize){
                            mCategoryItem.add(memberGroupListEntity);
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * 移除群组
     */
    public void removeHandler(MemberGroupListEntity memberGroupListEntity) {
        // Entries not in the list are ignored.
        if (mCategoryItem.contains(memberGroupListEntity)) {
            mCategoryItem.remove(memberGroupListEntity);
        }
    }
}
