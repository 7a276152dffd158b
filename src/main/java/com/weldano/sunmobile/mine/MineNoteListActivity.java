/*
 * Lists all of the user's notes through the shared paging base, requesting with empty search text
 * so nothing is filtered. The top-right icon opens the search screen with type 4. A tap opens the
 * note detail for a result with request code 209. Whenever that screen returns, under any result
 * code, the list is reloaded from page 1.
 */
package com.weldano.sunmobile.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.main.SearchModuleActivity;
import com.weldano.sunmobile.mine.adapter.MineNoteAdapter;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MineNoteApiResponse;
import com.weldano.sunmobile.model.app.mine.MineNoteEntity;
import com.weldano.sunmobile.utils.AppConstants;

import java.util.List;

/**
 * 我的笔记: 全部笔记, 右上角搜索 (搜索页类型 4), 点击进入笔记详情
 */
public class MineNoteListActivity extends MineListActivity<MineNoteEntity> {

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                startActivity(new Intent(MineNoteListActivity.this, SearchModuleActivity.class).putExtra("INTENT_SEARCH_TYPE", 4));
            }
        };
    }

    @Override
    public void initData() {
        setTopBarTitle(getIntent().getStringExtra(AppConstants.ACTIVITY_TITLE));
        setTopRight1Img(R.drawable.main_search_gray, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
        // The top bar is set before super.initData, which creates mActionImpl and starts the first
        // request.
        super.initData();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new MineNoteAdapter(this, mList);
    }

    /**
     * 不带搜索文字即全部笔记
     */
    @Override
    protected void request(IApiCallbackListener<ApiResponse> listener) {
        mActionImpl.getNoteList("", listener);
    }

    @Override
    protected List<MineNoteEntity> getList(ApiResponse response) {
        // Assumes the reply passed to the listener is a MineNoteApiResponse; any other type throws
        // ClassCastException.
        return ((MineNoteApiResponse) response).getNoteList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions at or past the list size.
        if (position < mList.size()) {
            MineNoteEntity note = mList.get(position);
            Intent intent = new Intent(this, MineNoteDetailActivity.class);
            intent.putExtra("noteId", note.getNoteId());
            intent.putExtra("position", position);
            // isAuthor is true only when the server flag is exactly 1.
            intent.putExtra("isAuthor", note.getIsAuthor() == 1);
            startActivityForResult(intent, 209);
        }
    }

    /**
     * 详情页返回 (改过标题/内容或赞) 后重新加载
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not checked, so even backing out of the detail screen triggers a
        // refresh.
        if (requestCode == 209) {
            onRefresh();
        }
    }
}
