/*
 * Lists the notes the user collected under one tag, using the paging in MineListFragment. request
 * sends the tag id from the fragment arguments, getList takes the note list from the collect-note
 * reply, and a tap opens MineNoteDetailActivity for that note. mList is shared with
 * MineNoteAdapter, so the adapter shows whatever the base callback puts there.
 */
package com.weldano.sunmobile.mine.frag;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.mine.MineNoteDetailActivity;
import com.weldano.sunmobile.mine.adapter.MineNoteAdapter;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MineCollectNoteApiResponse;
import com.weldano.sunmobile.model.app.TagEntity;
import com.weldano.sunmobile.model.app.mine.MineNoteEntity;
import com.weldano.sunmobile.utils.JumpPermissionUtil;

import java.util.List;

/**
 * 我收藏的笔记 (某一标签下)
 */
public class MineCollectNoteFragment extends MineListFragment<MineNoteEntity> {

    /**
     * Puts tabTag into the arguments through withTag so that getTagId can read it later. A
     * fragment built without this sends tag id 0.
     */
    public static MineCollectNoteFragment newInstance(TagEntity tabTag) {
        return withTag(new MineCollectNoteFragment(), tabTag);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new MineNoteAdapter(getContext(), mList);
    }

    /**
     * pageState 不分状态, 传空
     */
    @Override
    protected void request(IApiCallbackListener<ApiResponse> listener) {
        mActionImpl.getCollectNoteList(getTagId(), "", listener);
    }

    @Override
    protected List<MineNoteEntity> getList(ApiResponse response) {
        // The cast expects the collect-note call to reply with a MineCollectNoteApiResponse; any
        // other subtype throws ClassCastException.
        return ((MineCollectNoteApiResponse) response).getNoteList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past mList.size() are ignored. The row must also pass the note
        // permission check before the detail screen opens.
        if (position < mList.size() && JumpPermissionUtil.getNotePermission(getContext(), mList.get(position))) {
            MineNoteEntity note = mList.get(position);
            Intent intent = new Intent(getContext(), MineNoteDetailActivity.class);
            intent.putExtra("noteId", note.getNoteId());
            intent.putExtra("position", position);
            // isAuthor is true only when getIsAuthor returns 1; any other value gives false.
            intent.putExtra("isAuthor", note.getIsAuthor() == 1);
            startActivity(intent);
        }
    }
}
