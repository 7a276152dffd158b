/*
 * Shows the user's notes that match a search text, in the plain pull-to-refresh list layout. The
 * text comes from the arguments and is replaced whenever a MainSearchMsgEvent arrives on the main
 * thread, which restarts loading from page 1. getData sends the text, and paging goes through the
 * action object's page field: page 1 replaces the rows, later pages append, and a failed request
 * steps the page back. Tapping a row opens the note detail screen with the note id, the row
 * position and whether the user wrote the note.
 */
package com.weldano.sunmobile.mine.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseFragmentWithList;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.mine.MineNoteDetailActivity;
import com.weldano.sunmobile.mine.adapter.MineNoteAdapter;
import com.weldano.sunmobile.model.api.MineNoteApiResponse;
import com.weldano.sunmobile.model.app.mine.MineNoteEntity;
import com.weldano.sunmobile.utils.eventbus.MainSearchMsgEvent;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的所有笔记
 */

public class MineNoteListFragment extends BaseFragmentWithList {

    private IMineActionImpl mActionImpl;
    private MineNoteAdapter mAdapter;
    private List<MineNoteEntity> mList;
    /**
     * Current search text; it is sent with every request, and it may be null when newInstance got
     * null.
     */
    private String searchContent;

    /**
     * Arguments are always set here, even for a null text, so initData can read them without a
     * null check on the bundle.
     */
    public static MineNoteListFragment newInstance(String searchContent) {
        MineNoteListFragment instance = new MineNoteListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", searchContent);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_list;
    }

    @Override
    public void initData() {
        // Registered for every instance, so a later search reaches it; it is released in onDestroy.
        registerEventBus();

        searchContent = getArguments().getString("searchContent");

        showLoading();

        mLoadMoreListView.setDividerHeight(0);
        mLoadMoreListView.setBackgroundColor(getResources().getColor(R.color.color_F6F6F6));

        mActionImpl = new IMineActionImpl(getContext());

        mList = new ArrayList<>();
        mAdapter = new MineNoteAdapter(getContext(), mList);
        mLoadMoreListView.setAdapter(mAdapter);
        // This listener replaces any item click listener already set on the list view, so row taps
        // go through it.
        mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), MineNoteDetailActivity.class);
                // position is used directly as an index into mList, so the rows shown must stay in
                // the same order as the list entries.
                MineNoteEntity noteEntity = mList.get(position);
                intent.putExtra("noteId", noteEntity.getNoteId());
                intent.putExtra("position", position);
                // An author flag of 1 is passed as true; any other value is passed as false.
                intent.putExtra("isAuthor", noteEntity.getIsAuthor()==1);
                // Started for a result under request code 209, passing the position so the detail
                // screen can refer back to this row.
                startActivityForResult(intent, 209);
            }
        });

        // onRefresh sets page to 1 first, so the first reply clears mList before adding rows. With
        // empty search text no request is made until a search arrives.
        if (!StrUtil.isEmpty(searchContent)) {
            onRefresh();
        }
    }

    @Override
    public void onWidgetClick(View v) {

    }

    private void getData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getNoteList(searchContent, new IApiCallbackListener<MineNoteApiResponse>() {
            @Override
            public void onSuccess(MineNoteApiResponse o) {
                refreshComplete();
                if (o.getCode() == 0) {
                    // The adapter is notified right after clearing, so old rows disappear even
                    // when the reply carries no new notes.
                    if (mActionImpl.page == 1) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    List<MineNoteEntity> noteList = o.getNoteList();
                    if (noteList != null && noteList.size() > 0) {
                        mList.addAll(noteList);
                        mAdapter.notifyDataSetChanged();
                    }

                    // After a successful reply with no rows in total, showLoading is called
                    // instead of showContent.
                    if (mList.size() > 0) {
                        showContent();
                        mLoadMoreListView.setDividerHeight(0);
                    } else {
                        showLoading();
                    }
                }

                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // The page is stepped back only above 1; a failed page-1 request leaves it at 1.
                if (mActionImpl.page > 1) mActionImpl.page--;
                refreshComplete();
                dismissDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        mActionImpl.page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        mActionImpl.page++;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearch(MainSearchMsgEvent event) {
        searchContent = event.getSearchContent();
        onRefresh();
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in initData, so the fragment stops
        // receiving search events once it is destroyed.
        super.onDestroy();
        unregisterEventBus();
    }

}
