/*
 * Pairs a MemberListEntity with the name string returned through the overridden getName and
 * setName of IndexEntity. That name is stored apart from the member's userName, so changing one
 * does not change the other.
 */
package com.weldano.sunmobile.model.app.group;

import com.weldano.sunmobile.utils.widget.indexablelistview.IndexEntity;

import java.io.Serializable;

/**
 * 可按拼音索引的群成员
 */
public class ContactMemberEntity extends IndexEntity implements Serializable {

    private String name; // 用于索引的名称
    private MemberListEntity memberListEntity; // 成员

    public ContactMemberEntity(String name, MemberListEntity memberListEntity) {
        this.name = name;
        this.memberListEntity = memberListEntity;
    }

    public MemberListEntity getMemberListEntity() {
        return memberListEntity;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }
}
