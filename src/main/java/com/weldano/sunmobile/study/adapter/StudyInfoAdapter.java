/*
 * Supplies a fragment pager in which page 0 is a StudyInfoResFragment, built from the download,
 * map and map id settings, and page 1 is a StudyInfoDescFragment. The adapter keeps a reference to
 * each page. The reference is set either when getItem creates the page or when instantiateItem
 * returns a page that the FragmentManager already holds. setCourseResEntity and
 * setCourseDescEntity forward data through those references. Data sent before a page exists is
 * dropped, because the setters skip a null reference.
 */
package com.weldano.sunmobile.study.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.model.app.study.CourseExamEntity;
import com.weldano.sunmobile.model.app.study.CourseResEntity;
import com.weldano.sunmobile.model.app.train.TrainSurveyEntity;
import com.weldano.sunmobile.study.StudyInfoDescFragment;
import com.weldano.sunmobile.study.StudyInfoResFragment;
import com.weldano.sunmobile.utils.log.MyLog;

import java.util.List;

/**
 * 学习信息
 */
public class StudyInfoAdapter extends FragmentPagerAdapter {

    /**
     * 是否下载
     */
    private boolean isDownload = false;
    /**
     * 是否地图
     */
    private boolean isMap = false;

    /**
     * 地图ID
     */
    private int mapId;

    /**
     * 显示的标签
     */
    private String[] tabTitle;

    /**
     * 构造方法
     */
    public StudyInfoAdapter(FragmentManager fm, String[] tabTitle, boolean isDownload, boolean isMap, int mapId) {
        // The page count comes from tabTitle, so its length decides how many positions getItem is
        // asked for.
        super(fm);
        this.tabTitle = tabTitle;
        this.isDownload = isDownload;
        this.isMap = isMap;
        this.mapId = mapId;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment ft = null;
        try {
            // Only positions 0 and 1 create a page; for any other position ft stays null, which is
            // what a tabTitle longer than two entries would produce.
            switch (position) {
                case 0:// 课程资源
                    if (mStudyInfoResFragment == null) {
                        mStudyInfoResFragment = StudyInfoResFragment.newInstance(isDownload, isMap, mapId);
                    }
                    ft = mStudyInfoResFragment;
                    break;
                case 1:// 课程描述
                    if (mStudyInfoDescFragment == null) {
                        mStudyInfoDescFragment = new StudyInfoDescFragment();
                    }
                    ft = mStudyInfoDescFragment;
                    break;
            }
        } catch (Exception e) {
            // A failure while creating a page is only logged, and null is returned for that page.
            MyLog.e("zh", "exception:" + e.getMessage());
        }
        return ft;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter can return a fragment the FragmentManager already holds, for
        // example after the activity is recreated, without calling getItem. Capturing it here
        // keeps both fields pointing at the live pages, so the setters reach them.
        Object item = super.instantiateItem(container, position);
        if (item instanceof StudyInfoResFragment) {
            mStudyInfoResFragment = (StudyInfoResFragment) item;
        } else if (item instanceof StudyInfoDescFragment) {
            mStudyInfoDescFragment = (StudyInfoDescFragment) item;
        }
        return item;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the constructor array in position order.
        return tabTitle[position];
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }

    // Fragment 集合
    private StudyInfoResFragment mStudyInfoResFragment;// 课程资源
    private StudyInfoDescFragment mStudyInfoDescFragment;// 课程描述

    /***
     * 设置课程资源数据
     *
     * @param mCourseEntity           课程实体
     * @param studyResourceEntity     资料列表
     * @param coursePREntity          过程考核
     * @param courseAFEntity          结业测试
     * @param mStudyCodeSurveyEntitys 调查问卷
     */
    public void setCourseResEntity(CourseEntity mCourseEntity, List<CourseResEntity> studyResourceEntity, CourseExamEntity coursePREntity, CourseExamEntity courseAFEntity, TrainSurveyEntity mStudyCodeSurveyEntitys) {
        // Does nothing if the resource page has not been created or restored yet, and the data is
        // not kept for later.
        if (mStudyInfoResFragment != null)
            mStudyInfoResFragment.setStudyResExamShow(mCourseEntity, studyResourceEntity, coursePREntity, courseAFEntity, mStudyCodeSurveyEntitys);
    }

    /**
     * 设置课程详情
     */
    public void setCourseDescEntity(CourseEntity courseDetailEntity) {
        // Likewise, data is dropped while the description page does not exist.
        if (mStudyInfoDescFragment != null)
            mStudyInfoDescFragment.setCourseDetailEntity(courseDetailEntity);
    }

}
