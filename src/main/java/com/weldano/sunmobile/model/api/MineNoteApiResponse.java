/*
 * Holds the user's note list; getNoteList returns the stored list reference, null if never filled.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.mine.MineNoteEntity;

import java.util.List;

/**
 * 笔记列表
 */
public class MineNoteApiResponse extends ApiResponse {
    private List<MineNoteEntity> noteList; // 笔记列表

    public List<MineNoteEntity> getNoteList() {
        return noteList;
    }
}
