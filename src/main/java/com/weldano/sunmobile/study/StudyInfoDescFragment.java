/*
 * Shows the course intro tab as a vertical list of text rows built from a CourseEntity. Once the
 * activity is created, it posts StudyInfoDownloadMsgEvent(1) on EventBus to announce that it is
 * ready. Course data arrives through setCourseDetailEntity, which rebuilds mDescList into six
 * rows: dates, hours, knowledge points, completion conditions, objective and description. It then
 * creates the adapter on the first call, or just refreshes it on later ones. The joined knowledge
 * and condition strings are written back onto the entity, so a later call with an entity lacking
 * those lists can reuse them.
 */
package com.weldano.sunmobile.study;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseFragment;
import com.weldano.sunmobile.model.app.study.CompletedConditionEntity;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.study.adapter.StudyInfoDescAdapter;
import com.weldano.sunmobile.utils.eventbus.StudyInfoDownloadMsgEvent;
import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:课程界面-介绍
 */
public class StudyInfoDescFragment extends BaseFragment {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    private CourseEntity courseDetailEntity; //课程详情Entity
    /**
     * The adapter keeps this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<String> mDescList = new ArrayList<>(); //课程描述
    private StudyInfoDescAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //加载完成，发送通知
        EventBus.getDefault().post(new StudyInfoDownloadMsgEvent(1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_frag_infores1;
    }

    @Override
    public void initWidget() {
        // The content is shown at once; the rows stay empty until setCourseDetailEntity is called.
        showContent();
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * 加载数据
     *
     * @param courseDetailEntity
     */
    public void setCourseDetailEntity(CourseEntity courseDetailEntity) {
        this.courseDetailEntity = courseDetailEntity;
        if (courseDetailEntity != null) {
            initDetailData(courseDetailEntity);
            updateListView();
        }
    }

    /**
     * 初始化数据内容
     */
    private void initDetailData(CourseEntity courseDetailEntity) {
        if (courseDetailEntity != null) {
            mDescList.clear();
            String startTime;
            String endTime;
            //1开课日期：
            startTime = DateUtil.getStringByFormat(courseDetailEntity.getStartDate(), "yyyy-MM-dd");
            endTime = DateUtil.getStringByFormat(courseDetailEntity.getEndDate(), "yyyy-MM-dd");
            if (StrUtil.isEmpty(startTime)) {
                startTime = "--";
            }
            if (StrUtil.isEmpty(endTime)) {
                endTime = "--";
            }
            String datestr = getResources().getString(R.string.train_detail_date, startTime,endTime);
            mDescList.add(datestr);

            //2学时：
            String pointTime = getResources().getString(R.string.study_info_hours, courseDetailEntity.getCreditHours());
            mDescList.add(pointTime);

            //3学习知识点
            if (courseDetailEntity.getKnowledgeList() != null) {
                StringBuilder pointStr = new StringBuilder();
                // Each point is followed by two tabs, so ["A","B"] becomes "A\t\tB\t\t". That
                // untrimmed text is the row, while the trimmed "A\t\tB" is saved on the entity. An
                // empty list gives an empty row.
                for (String str : courseDetailEntity.getKnowledgeList()) {
                    pointStr.append(str + "\t\t");
                }
                courseDetailEntity.setKnowldgeStr(pointStr.toString().trim());
                mDescList.add(pointStr.toString());
            } else {
                // Without a knowledge list, a string saved by an earlier call is reused; otherwise
                // an empty row keeps the row count at six.
                if (!StrUtil.isEmpty(courseDetailEntity.getKnowldgeStr())) {
                    mDescList.add(courseDetailEntity.getKnowldgeStr());
                } else {
                    mDescList.add("");
                }
            }

            //4.完成课程条件
            List<CompletedConditionEntity> completedConditionList = courseDetailEntity.getCompletedConditionList();
            // Unlike the knowledge check, an empty condition list also falls through to the saved
            // string.
            if (completedConditionList != null && completedConditionList.size() > 0) {
                StringBuilder pointStr = new StringBuilder();
                for (CompletedConditionEntity conditionEntity : completedConditionList) {
                    String sitem = conditionEntity.toString().trim();
                    // Conditions with a positive completed period are wrapped in the test duration
                    // format; the others keep their plain toString text. Conditions are separated
                    // by CRLF.
                    if (conditionEntity.getCompletedPeriod() > 0) {
                        sitem = getResources().getString(R.string.examine_test_duration, sitem);
                    }
                    pointStr.append(sitem).append("\r\n");
                }
                courseDetailEntity.setCompletedConditionStr(pointStr.toString().trim());
                mDescList.add(pointStr.toString().trim());
            } else {
                if (!StrUtil.isEmpty(courseDetailEntity.getCompletedConditionStr())) {
                    mDescList.add(courseDetailEntity.getCompletedConditionStr());
                } else {
                    mDescList.add("");
                }
            }

            //课程目标
            mDescList.add(courseDetailEntity.getObjective());

            //课程介绍
            mDescList.add(courseDetailEntity.getCourseDesc());
        }
    }

    /**
     * 更新列表
     */
    private void updateListView() {
        if (mAdapter == null) {
            // The label array is passed together with the rows; the adapter is built once, and
            // later calls only notify it because mDescList is the same object.
            String[] strings = getResources().getStringArray(R.array.study_info_label);
            mAdapter = new StudyInfoDescAdapter(getActivity(), mDescList, strings);
            recyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
