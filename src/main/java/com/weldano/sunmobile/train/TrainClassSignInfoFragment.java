/*
 * Shows a paged, pull-to-refresh list of course sign-in records for one type, course id and
 * training id taken from the fragment arguments. initData reads the arguments, attaches an adapter
 * over caseList and starts the first load. onRefresh and onLoadMore only set the page number kept
 * on mActionImpl and then call getData. The shared callback replaces rows on page 1 and appends
 * them on later pages.
 */
package com.weldano.sunmobile.train;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.ILoadMoreListener;
import com.weldano.sunmobile.base.app.BaseFragment;
import com.weldano.sunmobile.core.train.TrainActionImpl;
import com.weldano.sunmobile.model.api.TrainSignListApiResponse;
import com.weldano.sunmobile.model.app.train.TrainSignEntity;
import com.weldano.sunmobile.train.adapter.TrainClassSignFragmentAdapter;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description： 课程签到 <br>
 */
public class TrainClassSignInfoFragment extends BaseFragment implements ILoadMoreListener {

    /**
     * Backing list shared with fragmentAdapter; it is changed in place so the adapter sees each
     * change after notifyDataSetChanged.
     */
    private List<TrainSignEntity> caseList;
    private TrainClassSignFragmentAdapter fragmentAdapter;
    @Bind(R.id.include_loadmore_lv)
    protected ListView mLoadMoreListView;

    private TrainActionImpl mActionImpl;
    private String type;
    private int courseId;
    private int traningId;

    @Bind(R.id.include_loadmore_ptr)
    protected PtrClassicFrameLayout mPtrFrameLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.train_frag_signinfo;
    }

    /**
     * The values travel in a Bundle so they survive the fragment being recreated; initData reads
     * them back under the same keys.
     */
    public static TrainClassSignInfoFragment newInstance(String type, int courseId, int traningId) {
        TrainClassSignInfoFragment fragment = new TrainClassSignInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("courseId", courseId);
        bundle.putInt("traningId", traningId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initWidget() {
        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments nothing is set up, so mActionImpl stays null and no request is made.
        if (bundle != null) {
            type = bundle.getString("type");
            courseId = bundle.getInt("courseId");
            traningId = bundle.getInt("traningId");
            caseList = new ArrayList<TrainSignEntity>();

            fragmentAdapter = new TrainClassSignFragmentAdapter(getContext(), caseList);
            mLoadMoreListView.setAdapter(fragmentAdapter);
            showLoading();
            // Must exist before onRefresh runs, because the page counter lives on it and getData
            // calls through it.
            mActionImpl = new TrainActionImpl(this);
            onRefresh();
        }
    }

    private void getData() {
         mActionImpl.getTrainSignList(courseId, traningId, type, new IApiCallbackListener<TrainSignListApiResponse>() {

            @Override
            public void onSuccess(TrainSignListApiResponse o) {
                // Page 1 means a refresh, so old rows are dropped first; page 3, for example,
                // appends to the rows of pages 1 and 2.
                if (mActionImpl.page == 1) {
                    caseList.clear();
                }
                caseList.addAll(o.getCaseList());
                fragmentAdapter.notifyDataSetChanged();

                // Both the base class's load-more state and the pull-to-refresh header are reset,
                // whichever gesture started the request.
                refreshComplete();
                mPtrFrameLayout.refreshComplete();

                // An empty result shows the empty list rather than keeping the loading view.
                showContent();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // A failed load-more steps back so the same page is requested again.
                if (mActionImpl.page > 1) {
                    mActionImpl.page -= 1;
                }
                refreshComplete();
                mPtrFrameLayout.refreshComplete();

                // Rows already loaded stay visible after a failure; with none loaded, the loading
                // view is shown.
                if (caseList.size() > 0) {
                    showContent();
                } else {
                    showLoading();
                }

            }
        });
    }

    @Override
    public void onWidgetClick(View v) {
    }


    @Override
    public void onRefresh() {
        mActionImpl.page = 1;
        getData();
    }


    @Override
    public void onLoadMore() {
        // The page is raised before the request, so a success appends that page, for example going
        // from 1 to 2.
        mActionImpl.page += 1;
        getData();
    }
}
