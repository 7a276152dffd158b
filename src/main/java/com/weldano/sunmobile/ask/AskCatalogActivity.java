/*
 * Shows the question catalogs so the user can pick one, and reports the choice on the default
 * EventBus. The current selection arrives as the "catalogId" extra and is highlighted through the
 * adapter. Tapping a row updates catalogId, catalogName and the highlight. The confirm button
 * posts an AskCatalogMsgEvent with both values and closes. The list is loaded by
 * getQuestionCatalog and loaded again on pull-to-refresh, while load-more only ends the indicator.
 */
package com.weldano.sunmobile.ask;

import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.ask.adapter.AskCatalogAdapter;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.ask.AskActionImpl;
import com.weldano.sunmobile.core.ask.IAskAction;
import com.weldano.sunmobile.model.api.AskCatalogApiResponse;
import com.weldano.sunmobile.model.app.ask.QuestionCatalogEntity;
import com.weldano.sunmobile.utils.eventbus.AskCatalogMsgEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <br>type: AskCatalogActivity </br>
 * <br>description: 问答目录</br>
 */
public class AskCatalogActivity extends BaseActivityWithTopList {

    /**
     * 问答目录Adapter
     */
    private AskCatalogAdapter mAskCatalogAdapter;

    private IAskAction mIAskAction;

    /**
     * Shared with the adapter created in initWidget. It is refilled in place, never reassigned, so
     * the adapter keeps seeing the current data.
     */
    private List<QuestionCatalogEntity> mList;

    /**
     * 0 means nothing is selected. The confirm button does nothing while the value is 0.
     */
    private int catalogId = 0;//目录id

    /**
     * Stays null until a row is tapped. The confirm handler fills it from mList when needed.
     */
    private String catalogName;//目录名称

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // When there is no extra and no tap, the press is ignored and the screen stays
                // open.
                if (catalogId != 0) {
                    // When the id came only from the intent and no row was tapped, catalogName is
                    // looked up from the loaded list.
                    if (catalogName == null) {
                        // The loop has no break, so if several entries share the id, the last
                        // one's name is used. If none match, the event is posted with a null name.
                        for (QuestionCatalogEntity entity : mList) {
                            if (entity.getCatelogId() == catalogId) {
                                catalogName = entity.getCatelogName();
                            }
                        }
                    }
                    EventBus.getDefault().post(new AskCatalogMsgEvent(catalogId, catalogName));
                    finish();
                }
            }
        };
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_list;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTopBarTitle(R.string.ask_catalog_title);
        setTopRight1Text(R.string.main_sure);
        // The list and adapter are created here; initData then calls setSelectId on this adapter.
        mList = new ArrayList<>();
        mAskCatalogAdapter = new AskCatalogAdapter(this, mList);
        setAdapter(mAskCatalogAdapter);
    }

    @Override
    public void initData() {
        catalogId = getIntent().getIntExtra("catalogId", 0);
        mAskCatalogAdapter.setSelectId(catalogId);
        mIAskAction = new AskActionImpl(this);
        requestData();
    }

    private void requestData() {
        // The request always passes 0 as its first argument.
        mIAskAction.getQuestionCatalog(0, new IActionCallbackListener<AskCatalogApiResponse>() {
            @Override
            public void onSuccess(AskCatalogApiResponse apiResponse, Object... args) {
                // The list is replaced with the loaded items; pull-to-refresh requests again.
                mList.clear();
                mList.addAll(apiResponse.getChildCatalogList());
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * Pull-to-refresh requests data again. Load-more only ends the indicator.
     */
    @Override
    public void onRefresh() {
        requestData();
        // refreshComplete runs right after requestData is issued, not from inside its callback.
        refreshComplete();
    }

    @Override
    public void onLoadMore() {
        refreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row tap stores both id and name, so the confirm handler does not need its lookup for
        // this case.
        catalogId = mList.get(position).getCatelogId();
        catalogName = mList.get(position).getCatelogName();
        mAskCatalogAdapter.setSelectId(catalogId);
        mAskCatalogAdapter.notifyDataSetChanged();
    }
}
