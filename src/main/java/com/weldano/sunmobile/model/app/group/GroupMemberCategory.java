/*
 * Holds a named section of contact members for a sectioned list. getItem(0) returns the section
 * name and position p returns member p-1, so getItemCount is the member count plus one. Both
 * addItem overloads append in call order with no reordering.
 */
package com.weldano.sunmobile.model.app.group;

import java.util.ArrayList;
import java.util.List;

/**
 * 存放组别
 */

public class GroupMemberCategory {

    private String mCategoryName;
    private List<ContactMemberEntity> mCategoryItem = new ArrayList<>();

    public GroupMemberCategory(String pCategoryName) {
        mCategoryName = pCategoryName;
    }

    public String getmCategoryName() {
        return mCategoryName;
    }

    public void addItem(ContactMemberEntity pItemName) {
        mCategoryItem.add(pItemName);
    }

    public void addItem(List<ContactMemberEntity> pItemName) {
        mCategoryItem.addAll(pItemName);
    }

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


}
