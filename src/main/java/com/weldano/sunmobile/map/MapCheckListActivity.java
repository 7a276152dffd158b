/*
 * Shows the challenge cards of one study map as fragments in a YViewPager, fetched from the server
 * one page at a time. initData reads the map from the "map" intent extra and builds the adapter
 * over the shared mapList. requestData appends each response, clearing first when page is 1, and
 * sets the pull states of the frame. onRefresh and onLoadMore change mapAction.page before
 * requesting. A MapNextTolMsgEvent from a card fragment moves to the next card or loads more.
 */
package com.weldano.sunmobile.map;

import android.view.View;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.ILoadMoreListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.map.MapActionImpl;
import com.weldano.sunmobile.map.adapter.MapCheckListAdapter;
import com.weldano.sunmobile.model.api.MapCheckListApiResponse;
import com.weldano.sunmobile.model.app.map.MapCheckListEntity;
import com.weldano.sunmobile.model.app.map.StudyMapListEntity;
import com.weldano.sunmobile.utils.eventbus.MapNextTolMsgEvent;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;
import com.weldano.sunmobile.utils.widget.yviewpager.YViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 挑战卡
 */
public class MapCheckListActivity extends BaseActivityWithTop implements ILoadMoreListener {

    @Bind(R.id.viewpager)
    YViewPager viewpager;

    @Bind(R.id.include_loadmore_ptr)
    PtrClassicFrameLayout includeLoadmorePtr;

    private MapCheckListAdapter mapCheckListAdapter;

    private StudyMapListEntity studyMapListEntity;
    private MapActionImpl mapAction;

    /**
     * The same list instance is passed to the adapter, so cards appear by adding here and calling
     * notifyDataSetChanged.
     */
    private List<MapCheckListEntity> mapList;

    private int selPosi;
    /**
     * Holds getTotal() from the last successful response. It is compared with mapAction.page in
     * requestData and with the next card index in the event handler.
     */
    private int totalPage;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.map_act_checklist;
    }

    @Override
    public void initWidget() {
        // Needed so that onMapNextTollMsgEvent receives the events MapCheckListFragment posts.
        registerEventBus();

        initPtrFrameLayout(includeLoadmorePtr);
        // Routes the frame's pull actions to onRefresh and onLoadMore below.
        setILoadMoreListener(this);

        viewpager.setDirection(0);
        viewpager.addOnPageChangeListener(new YViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // An index below the last loaded card passes false to loadMoreFinish, and the last
                // card passes true. Index 0 passes true to refreshFinish, and any other index
                // passes false. For example, with 3 cards, selecting index 2 gives
                // loadMoreFinish(true) and refreshFinish(false).
                selPosi = position;
                if (selPosi < mapList.size() - 1) {
                    includeLoadmorePtr.loadMoreFinish(false);
                } else {
                    includeLoadmorePtr.loadMoreFinish(true);
                }
                if (selPosi > 0) {
                    includeLoadmorePtr.refreshFinish(false);
                } else {
                    includeLoadmorePtr.refreshFinish(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initData() {
        studyMapListEntity = (StudyMapListEntity) getIntent().getSerializableExtra("map");
        // Without the extra, nothing else is set up, so mapList and mapAction stay null.
        if (studyMapListEntity == null) {
            return;
        }
        setTopBarTitle(studyMapListEntity.getName());

        mapList = new ArrayList<>();
        mapCheckListAdapter = new MapCheckListAdapter(getSupportFragmentManager(), studyMapListEntity.getId(), mapList);
        viewpager.setAdapter(mapCheckListAdapter);

        mapAction = new MapActionImpl(this);
        mapAction.rp = 2;
        requestData();
    }

    private void requestData() {
        mapAction.getCheckList(studyMapListEntity.getId(), new IActionCallbackListener<MapCheckListApiResponse>() {
            @Override
            public void onSuccess(MapCheckListApiResponse object, Object... data) {
                totalPage = object.getTotal();
                // Page 1 means a refresh, so old cards are dropped from both the list and the
                // adapter before the new ones are appended. Later pages only append.
                if (mapAction.page == 1) {
                    mapList.clear();
                    mapCheckListAdapter.clear();
                    mapCheckListAdapter.notifyDataSetChanged();
                }
                mapList.addAll(object.getMapList());
                mapCheckListAdapter.notifyDataSetChanged();

                // While pages remain, selPosi becomes page minus one. For example, after page 2
                // arrives selPosi is 1, and with 3 cards loaded that passes false to
                // loadMoreFinish. Once page reaches totalPage, false is passed directly.
                if (mapAction.page < totalPage) {
                    selPosi = mapAction.page - 1;
                    if (selPosi < mapList.size() - 1) {
                        includeLoadmorePtr.loadMoreFinish(false);
                    } else {
                        includeLoadmorePtr.loadMoreFinish(true);
                    }
                } else {
                    includeLoadmorePtr.loadMoreFinish(false);
                }
                // Both outcomes close the progress dialog that the event handler may have shown,
                // and call refreshComplete on the frame.
                dismissDialog();
                includeLoadmorePtr.refreshComplete();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again. Page 1 is never lowered.
                if (mapAction.page > 1) {
                    mapAction.page -= 1;
                }
                dismissDialog();
                includeLoadmorePtr.refreshComplete();
            }
        });
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapNextTollMsgEvent(MapNextTolMsgEvent event) {
        // If the next card is already loaded, the pager shows it and its fragment is told to open
        // its next checkpoint. Otherwise, more cards are fetched while nextPage is below
        // totalPage, and a finished toast is shown when none remain. For example, with 2 cards and
        // a total of 4, being on index 1 gives nextPage 2, which calls onLoadMore.
        int nextPage = viewpager.getCurrentItem() + 1;
        if (nextPage < mapList.size()) {
            viewpager.setCurrentItem(nextPage);
            mapCheckListAdapter.getItem(nextPage).toNextToll();
        } else {
            if (nextPage < totalPage) {
                showProgressDialog(R.string.loading);
                onLoadMore();
            } else {
                ToastUtil.showToast(this, R.string.dialog_finish);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes requestData replace the list rather than append to it.
        mapAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Advances before requesting; onFailure rolls this back if the request fails.
        mapAction.page += 1;
        requestData();
    }
}
