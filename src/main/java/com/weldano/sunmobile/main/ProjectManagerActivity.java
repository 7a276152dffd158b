/*
 * Shows the project list in a draggable grid and lets the user reorder projects and pick one.
 * requestData loads the list from getProjectList into the shared AppConstants.projectEntityList
 * and builds the adapter over that same list. A drag edits the list in place and sets
 * AppConstants.isProjectChanged, so grid positions and list indices stay aligned. A click makes
 * that project the selected one, records it through setLoggedInProject and posts a sticky
 * ProjectMsgEvent with its id; a StudyInfoViewMsgEvent reloads the list.
 */
package com.weldano.sunmobile.main;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.core.app.IAppAction;
import com.weldano.sunmobile.main.adapter.MainProjectAdapter;
import com.weldano.sunmobile.model.api.ProjectListApiResponse;
import com.weldano.sunmobile.model.app.ProjectEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.ProjectMsgEvent;
import com.weldano.sunmobile.utils.eventbus.StudyInfoViewMsgEvent;
import com.weldano.sunmobile.utils.widget.dynamicgrid.DynamicGridView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.main_grid_view)
    DynamicGridView mainGridView;

    private IAppAction mIAppAction;
    private MainProjectAdapter mMainProjectAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.main_act_projectmanager;
    }

    @Override
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    public void showContent() {
        ButterKnife.bind(this);
    }


    @Override
    public void initWidget() {
        // 拖动
        mainGridView.setOnDragListener(new DynamicGridView.OnDragListener() {
            @Override
            public void onDragStarted(int position) {

            }

            @Override
            public void onDragPositionsChanged(int oldPosition, int newPosition) {
                // Moves the entry within the shared list: with [A, B, C], old 0 and new 2 removes
                // A to give [B, C], then inserts it at 2 for [B, C, A].
                ProjectEntity projectEntity = AppConstants.projectEntityList.remove(oldPosition);
                AppConstants.projectEntityList.add(newPosition,projectEntity);
                // 数据改变 和 页面元素改变 的更新
                AppConstants.isProjectChanged = true;
                // Edit mode ends as soon as one position change is applied.
                mainGridView.stopEditMode();
            }
        });
        // 进入展开编辑mode
        mainGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                mainGridView.startEditMode(position);
                // Returning true consumes the long press so it is not also handled as a click.
                return true;
            }
        });
        mainGridView.setOnDropListener(new DynamicGridView.OnDropListener() {
            @Override
            public void onActionDrop() {
                mainGridView.stopEditMode();
            }
        });
        mainGridView.setOnItemClickListener(this);
    }


    @Override
    public void initData() {
        // Created before requestData, which uses it at once.
        mIAppAction = new AppActionImpl(this);
        // 请求网络数据
        requestData();
    }

    @Override
    public void onWidgetClick(View v) {

    }


    public void requestData(){
        // On failure, the grid and the shared list keep whatever they held before.
        mIAppAction.getProjectList(new IActionCallbackListener<ProjectListApiResponse>() {
            @Override
            public void onSuccess(ProjectListApiResponse response, Object... args) {
                // 渲染数据
                AppConstants.projectEntityList = (ArrayList<ProjectEntity>) response.getProjectList();
                // A new adapter over the same list object the drag listener edits; the cast above
                // requires the response list to be an ArrayList.
                mMainProjectAdapter = new MainProjectAdapter(ProjectManagerActivity.this, AppConstants.projectEntityList);
                mainGridView.setAdapter(mMainProjectAdapter);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Sticky delivery means an event posted before this subscriber registers still triggers a
     * reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProjectMsgEventMain(StudyInfoViewMsgEvent event){
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the shared list directly, which matches the grid because drags
        // reorder that same list.
        AppConstants.selectProjectEntity = AppConstants.projectEntityList.get(position);
        mIAppAction.setLoggedInProject(AppConstants.selectProjectEntity);
        // Posted sticky so subscribers that register later still receive the selected project's
        // id.
        EventBus.getDefault().postSticky(new ProjectMsgEvent(AppConstants.selectProjectEntity.getId()));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
