/*
 * Shows a paged list of study maps and lets the user enroll in one. MapActionImpl fetches each
 * page, and its public page field is the shared counter: onRefresh resets it to 1, onLoadMore
 * bumps it, and the callback reads it to decide between replacing and appending rows. The adapter
 * wraps the same studyMapList instance, so edits to that list show after notifyDataSetChanged.
 * Tapping a row checks whether today falls in the map's enrollment window. If it does, a confirm
 * popup appears, and a successful enrollment opens MapCheckListActivity and drops the map from
 * this list.
 */
package com.weldano.sunmobile.map;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseFragmentWithList;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.map.MapActionImpl;
import com.weldano.sunmobile.map.adapter.MapListAdapter;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MapListApiResponse;
import com.weldano.sunmobile.model.app.map.StudyMapListEntity;
import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description : 学习地图列表
 */
public class MapListFragment extends BaseFragmentWithList {

    /**
     * Backing list shared by reference with mapListAdapter; it is filled and trimmed only here.
     */
    private List<StudyMapListEntity> studyMapList;
    private MapListAdapter mapListAdapter;
    private MapActionImpl mapAction;
    /**
     * Holds the popup most recently built by showEnrollView, so its cancel handler can dismiss it.
     */
    private AppPopupWindow mPopupWindow;

    @Override
    public void initData() {
        // The list must exist before the adapter is built, because the adapter keeps this instance
        // rather than a copy made later. Type 0 makes the adapter leave the end-date label unset.
        studyMapList = new ArrayList<>();
        mapListAdapter = new MapListAdapter(getContext(), studyMapList, 0);
        setAdapter(mapListAdapter);
        mapAction = new MapActionImpl(this);
        // The first load uses whatever page value MapActionImpl starts with.
        requestData();
    }

    private void requestData() {
        mapAction.getMapList(new IActionCallbackListener<MapListApiResponse>() {
            @Override
            public void onSuccess(MapListApiResponse mapListApiResponse, Object... obj) {
                // A first page replaces the rows, so pulling to refresh does not show duplicates;
                // any later page is appended.
                if (mapAction.page == 1) studyMapList.clear();
                studyMapList.addAll(mapListApiResponse.getStudyMapList());
                notifyDataSetChanged();
                refreshComplete();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // Ends the refresh or load-more indicator on failure too, so it does not keep
                // spinning. A failed later page is stepped back so the next load-more asks again.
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

        // A gameday of 0 or a missing start or end date means the window is open, so the popup is
        // shown without any date check.
        if (entity.getGameday() == 0 || StrUtil.isEmpty(entity.getStargametime()) || StrUtil.isEmpty(entity.getEndgametime())) {
            showEnrollView(entity);
        } else {
            // Today is formatted and parsed again with a day-only pattern, so it carries no time
            // of day and compares against the map's dates on whole days.
            Date current = DateUtil.getDateByFormat(DateUtil.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd");
            Date star = DateUtil.getDateByFormat(entity.getStargametime(), "yyyy-MM-dd");
            Date end = DateUtil.getDateByFormat(entity.getEndgametime(), "yyyy-MM-dd");
            // DateUtil.belongCalendar2 decides whether today lies between the two dates; otherwise
            // a toast says enrollment is not possible.
            boolean result = DateUtil.belongCalendar2(current, star, end);
            if (result) {
                showEnrollView(entity);
            } else {
                ToastUtil.showToast(getContext(), R.string.enroll_err);
            }
        }
    }

    private void showEnrollView(final StudyMapListEntity entity) {
        // A new popup is built on each tap, and the field is pointed at it, so cancel always
        // closes the popup now on screen.
        mPopupWindow = new AppPopupWindow();
        mPopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
            @Override
            public void onCancelClick(View v) {
                mPopupWindow.dismiss();
            }

            @Override
            public void onSureClick(View v, String... values) {
                enrollCourse(entity);
            }
        });
        String desc;
        // A gameday of 0 picks the message without day counts; otherwise the name, gameday and
        // lastday are filled into the longer message.
        if (entity.getGameday() == 0) {
            desc = getString(R.string.dialog_enroll_dayno, entity.getName());
        } else {
            desc = getString(R.string.dialog_enroll_day, entity.getName(), entity.getGameday(), entity.getLastday());
        }
        mPopupWindow.showJudgePopupContent(getActivity().getWindow(), R.string.dialog_enroll_title, desc, R.string.dialog_fou, R.string.dialog_shi);
    }

    private void enrollCourse(final StudyMapListEntity entity) {
        mapAction.enrollCourse(entity.getId(), new IActionCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse, Object... obj) {
                // The entity is passed to MapCheckListActivity as the "map" extra. It is then
                // removed from this list by equality, so an enrolled map no longer shows here.
                startActivity(new Intent(getContext(), MapCheckListActivity.class).putExtra("map", entity));
                studyMapList.remove(entity);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }
    @Override
    public void onRefresh() {
        // A refresh starts again from the first page, which makes the success callback clear the
        // list.
        mapAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and a failure in requestData lowers it again.
        mapAction.page++;
        requestData();
    }
}
