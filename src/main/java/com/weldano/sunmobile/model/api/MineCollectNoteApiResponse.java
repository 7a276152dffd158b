/*
 * Holds collected notes; its class object is given to getMineCollectList, sharing MineNoteEntity
 * with MineNoteApiResponse.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.mine.MineNoteEntity;

import java.util.List;

/**
 * 收藏的笔记, 以类对象交给 getMineCollectList
 */
public class MineCollectNoteApiResponse extends ApiResponse {
    private List<MineNoteEntity> noteList; // 笔记列表

    public List<MineNoteEntity> getNoteList() {
        return noteList;
    }
}
