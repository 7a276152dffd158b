/*
 * Lists downloaded courses from DownloadTaskManager in a swipe list; swiping a row reveals a
 * delete action and tapping a row opens the course. initData sets up the swipe menu, reads the
 * course list and builds the adapter over it. When notified through OnTaskEndListener, the screen
 * reads the list again and installs a new adapter. A delete removes the task through
 * DownloadTaskManager and drops the row only when that call reports success.
 */
package com.weldano.sunmobile.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.download.DownloadTaskEndListaner;
import com.weldano.sunmobile.core.download.DownloadTaskManager;
import com.weldano.sunmobile.mine.adapter.MineDownloadAdapter;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.study.StudyInfoActivity;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.DisplayUtil;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;
import com.weldano.sunmobile.utils.widget.swipemenu.SwipeListView;
import com.weldano.sunmobile.utils.widget.swipemenu.SwipeMenu;
import com.weldano.sunmobile.utils.widget.swipemenu.SwipeMenuCreator;
import com.weldano.sunmobile.utils.widget.swipemenu.SwipeMenuItem;

import java.io.Serializable;
import java.util.List;

/**
 * 我的下载
 */
public class MineDownloadActivity extends BaseActivityWithTop implements DownloadTaskEndListaner {
    @Bind(R.id.include_loadmore_ptr)
    PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.lv_loadmore_swipe)
    SwipeListView mLoadMoreListView;

    private MineDownloadAdapter mAdapter;
    /**
     * The list the adapter was built from; item taps read courses from it by position.
     */
    private List<CourseEntity> mCourseEntityList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {
        // Keeps the header showing during a refresh, and ignores pulls that move sideways so that
        // row swipes are not taken as refresh gestures.
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);

        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }


    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_download);
        initSwipeMenu();
        // Must run before the adapter is built, since it sets mCourseEntityList, which the adapter
        // is given.
        updateAdapter();
        mAdapter = new MineDownloadAdapter(this, mCourseEntityList);
        mLoadMoreListView.setAdapter(mAdapter);
    }

    private void updateAdapter() {
        mCourseEntityList = DownloadTaskManager.getImpl(this).getCourseList();
        if (mCourseEntityList == null || mCourseEntityList.size() == 0) {
            // A null or empty course list shows the loading state instead of the list.
            showLoading();
        } else {
            showContent();
        }
    }

    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu, Object Object, int position) {
                // Each row gets a single delete item, 88dp wide, with white text at size 17.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setWidth(DisplayUtil.dip2px(getApplicationContext(), 88));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(17);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem, new ColorDrawable(Color.argb(0xFF, 0xFF, 0x3B, 0x30)));
            }
        };

        // set creator
        mLoadMoreListView.setSwipeEnable(true);
        mLoadMoreListView.setMenuCreator(creator);
        mLoadMoreListView.setOnMenuItemClickListener(new SwipeListView.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, Object object, int index) {
                CourseEntity entity = mAdapter.getItem(position);
                boolean isDeleted = DownloadTaskManager.getImpl().deleteCourseTask(
                        entity);

                // When the manager reports the delete failed, the row stays in the list.
                if (isDeleted) {
                    mAdapter.removeItem(position);
                }

                if (mAdapter.getCount() == 0) {
                }
            }
        });
        mLoadMoreListView.setOnItemClickListener(new SwipeListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Taps are ignored while there is no adapter or it has no rows.
                if (mAdapter == null || mAdapter.getCount() <= 0) {
                    return;
                }

                Intent intentStudyCourse = new Intent(getApplicationContext(),
                        StudyInfoActivity.class);
                // StudyInfoActivity receives the course as a Serializable under "Course" and a
                // true "isDownload" flag.
                intentStudyCourse.putExtra("Course",
                        (Serializable) mCourseEntityList.get(position));
                intentStudyCourse.putExtra("isDownload", true);
                startActivity(intentStudyCourse);
            }

        });
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redraws the rows each time the screen returns; skipped while no adapter exists yet.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownloadTaskManager.getImpl(this);
    }

    @Override
    public void OnTaskEndListener() {
        MyLog.e("OnTaskEndListener");
        // Rebuilds only once the list view is bound, building a new adapter over the list that
        // updateAdapter has just read.
        if (mLoadMoreListView != null) {
            updateAdapter();
            mAdapter = new MineDownloadAdapter(this, mCourseEntityList);
            mLoadMoreListView.setAdapter(mAdapter);
        }
    }

}
