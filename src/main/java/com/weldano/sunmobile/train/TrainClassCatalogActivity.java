/*
 * Shows one level of the training catalog as one list: the sub-catalogs of the current catalog
 * first, then the training classes filed under it, both fetched in one paged request through
 * TrainActionImpl. Pull-to-refresh resets the shared page counter on mActionImpl to 1, and
 * load-more increments it. The request callback reads that counter to decide whether to replace
 * the lists or append to them. Tapping a sub-catalog opens another instance of this activity for
 * that catalog, and tapping a class opens the detail or intro screen depending on its enrollment
 * status.
 */
package com.weldano.sunmobile.train;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.train.TrainActionImpl;
import com.weldano.sunmobile.model.api.TrainClassCatalogApiResponse;
import com.weldano.sunmobile.model.app.study.CatalogEntity;
import com.weldano.sunmobile.model.app.train.CourseListEntity;
import com.weldano.sunmobile.train.adapter.TrainClassCatalogAdapter;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 培训目录, 先列子目录, 再列目录下的培训班
 */
public class TrainClassCatalogActivity extends BaseActivityWithTopList {

    /**
     * Owns the page field that onRefresh, onLoadMore and both request callbacks read and change.
     */
    private TrainActionImpl mActionImpl;
    private List<CatalogEntity> mCatalogEntityList; //目录List
    private List<CourseListEntity> mCourseEntityList; //培训班List
    private TrainClassCatalogAdapter mAdapter;
    /**
     * 0 为顶层目录 (首页进入时没有目录)
     */
    private int mCatalogId;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // The right top button, labelled train_mine in initWidget, opens
                // TrainClassListActivity.
                startActivity(new Intent(TrainClassCatalogActivity.this, TrainClassListActivity.class));
            }
        };
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A title passed in by the parent level (see onItemClick) replaces the default catalog
        // title.
        String title = getIntent().getStringExtra(AppConstants.ACTIVITY_TITLE);
        if (StrUtil.isEmpty(title)) {
            setTopBarTitle(R.string.train_catalog_title);
        } else {
            setTopBarTitle(title);
        }
        setTopRight1Text(R.string.train_mine);
    }

    @Override
    public void initData() {
        // Without a catalog extra, mCatalogId keeps its default 0, the top level.
        CatalogEntity catalogEntity = (CatalogEntity) getIntent().getSerializableExtra(AppConstants.INTENT_STUDY_CATALOGID);
        if (catalogEntity != null) {
            mCatalogId = catalogEntity.getCatalogId();
        }
        // Both lists are created once and handed to the adapter; later code only clears and fills
        // them in place, because reassigning them would leave the adapter showing the old objects.
        mCatalogEntityList = new ArrayList<>();
        mCourseEntityList = new ArrayList<>();
        mLoadMoreListView.setDividerHeight(0);
        mAdapter = new TrainClassCatalogAdapter(this, mCatalogEntityList, mCourseEntityList);
        setAdapter(mAdapter);
        mActionImpl = new TrainActionImpl(this);
        requestData();
    }

    private void requestData() {
        // Every request passes an empty string as the first argument; only the catalog id and the
        // page counter vary between calls.
        mActionImpl.getTrainClassCatalog("", mCatalogId, new IApiCallbackListener<TrainClassCatalogApiResponse>() {
            @Override
            public void onSuccess(TrainClassCatalogApiResponse response) {
                // Runs before the code check, so the refresh or load-more indicator stops even
                // when the server returns a non-zero code; in that case the lists are left
                // untouched and no message is shown.
                refreshComplete();
                if (response.getCode() == 0) {
                    // 第一页替换目录和培训班, 之后只追加培训班
                    if (mActionImpl.page == 1) {
                        mCatalogEntityList.clear();
                        mCourseEntityList.clear();
                        if (response.getCatalogList() != null) {
                            mCatalogEntityList.addAll(response.getCatalogList());
                        }
                    }
                    if (response.getCourseList() != null) {
                        mCourseEntityList.addAll(response.getCourseList());
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again. For example, if page 3 fails, page drops to 2 and the next load-more
                // requests 3. A failed page 1 stays at 1.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
            }
        });
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mActionImpl.page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // getCatalogSize marks where the catalog rows end. A position at or past it is shifted by
        // that size into the class list; with 2 catalogs, position 4 is the class at index 2.
        if (position < mAdapter.getCatalogSize()) {
            // 子目录: 同一页面进入下一级
            CatalogEntity entity = mCatalogEntityList.get(position);
            intent = new Intent(this, TrainClassCatalogActivity.class);
            // Passes the whole CatalogEntity, whose id the new instance reads in initData, and the
            // catalog name, which becomes its title.
            intent.putExtra(AppConstants.INTENT_STUDY_CATALOGID, entity);
            intent.putExtra(AppConstants.ACTIVITY_TITLE, entity.getCatalogName());
            startActivity(intent);
        } else {
            CourseListEntity course = mCourseEntityList.get(position - mAdapter.getCatalogSize());
            Class<? extends Activity> clazz;
            // Only the exact status string ENROLLED opens the detail page; any other value,
            // including null, opens the intro page.
            if ("ENROLLED".equals(course.getEnrollStatus())) {
                clazz = TrainClassDetailActivity.class;
            } else {
                clazz = TrainClassIntroActivity.class;
            }
            intent = new Intent(this, clazz);
            intent.putExtra(AppConstants.ACTIVITY_ID, course.getCourseId());
            startActivity(intent);
        }
    }
}
