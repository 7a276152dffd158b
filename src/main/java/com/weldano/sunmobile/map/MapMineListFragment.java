/*
 * Shows one paged list of the user's maps, filtered by the choiseType string given to newInstance.
 * The type also tells MapListAdapter which end-date label to show. Paging works as in
 * MapListFragment: mapAction.page is shared by refresh, load-more and the callback. Tapping a row
 * opens the map's check list directly, with no enrollment step.
 */
package com.weldano.sunmobile.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseFragmentWithList;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.map.MapActionImpl;
import com.weldano.sunmobile.map.adapter.MapListAdapter;
import com.weldano.sunmobile.model.api.MapMyListApiResponse;
import com.weldano.sunmobile.model.app.map.StudyMapListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 我的地图列表
 */
public class MapMineListFragment extends BaseFragmentWithList {

    private List<StudyMapListEntity> studyMapList;
    private MapListAdapter mapListAdapter;
    private MapActionImpl mapAction;
    private AppPopupWindow mPopupWindow;
    private String choiseType;
    /**
     * 1 for the "LOADING" and "FAIL" types, 2 for any other type; it is passed to MapListAdapter.
     */
    private int listType = 0;

    /**
     * The type travels in the arguments bundle so it is still there when the system recreates the
     * fragment.
     */
    public static MapMineListFragment newInstance(String choiseType) {
        MapMineListFragment f = new MapMineListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("choiseType", choiseType);
        f.setArguments(bundle);
        return f;
    }


    @Override
    public void initData() {
        choiseType = getArguments().getString("choiseType");
        // Constants come first in equals, so a missing argument is handled without an exception
        // and falls to type 2.
        if ("LOADING".equals(choiseType) || "FAIL".equals(choiseType)) {
            listType = 1;
        } else {
            listType = 2;
        }
        studyMapList = new ArrayList<>();
        mapListAdapter = new MapListAdapter(getContext(), studyMapList, listType);
        setAdapter(mapListAdapter);
        mapAction = new MapActionImpl(this);
        requestData();
    }

    private void requestData() {
        mapAction.getMyMapList(choiseType, new IActionCallbackListener<MapMyListApiResponse>() {
            @Override
            public void onSuccess(MapMyListApiResponse mapListApiResponse, Object... obj) {
                // Page 1 replaces the rows, and any later page is appended.
                if (mapAction.page == 1) studyMapList.clear();
                studyMapList.addAll(mapListApiResponse.getStudyMapList());
                notifyDataSetChanged();
                refreshComplete();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // A failed load-more returns to the last loaded page, so it is requested again.
                if (mapAction.page > 1) mapAction.page--;
                refreshComplete();
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        final StudyMapListEntity entity = studyMapList.get(position);
        // The selected map is passed to MapCheckListActivity as the "map" extra.
        startActivity(new Intent(getContext(), MapCheckListActivity.class).putExtra("map", entity));
    }

    @Override
    public void onRefresh() {
        mapAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mapAction.page++;
        requestData();
    }

}
