package com.weldano.sunmobile.core.study;

import com.weldano.sunmobile.core.IActionCallbackListener;

/**
 * Description：在线学习接口
 */
public interface IStudyAction {

    /**
     * 获得阅读列表带分页
     *
     * @param listener
     */
    void getCourseListForRead(int projectId, IActionCallbackListener listener);

    /**
     * 获得必修列表
     *
     * @param listener
     */
    void getCourseListForRequired(int projectId, IActionCallbackListener listener);

    /**
     * 获得推荐列表
     *
     * @param listener
     */
    void getCourseListForRecommed(int projectId, IActionCallbackListener listener);

    /**
     * 获得当前菜单列表填充的数据
     *
     * @param projectId
     * @param catalogId
     * @param listener
     */
    void getCourseListForCatalog(int projectId, int catalogId, IActionCallbackListener listener);

    /**
     * Searches the courses of a project for searchContent. Results come back through the listener,
     * like the other list methods, and StudyActionImpl also sends its current page and rp.
     */
    void getCourseListForSearch(int projectId, String searchContent, IActionCallbackListener listener);

    /**
     * 根据课程ID获得课程详情
     *
     * @param courseId
     * @param listener
     */
    void getCourseDetailById(int courseId, IActionCallbackListener listener);

    /**
     * Unlike the other methods this one returns its result directly and takes no listener.
     * StudyActionImpl hands it the current token and courseId and returns the API's URL as is.
     */
    String getShareUrl(int courseId);


    /**
     * 课程报名
     *
     * @param courseId
     * @param listener
     */
    void getCourseEnroll(int courseId, IActionCallbackListener listener);

    /**
     * 课程简介
     *
     * @param courseId
     * @param listener
     */
    void getCourseIntro(int courseId, IActionCallbackListener listener);

    /**
     * 课程活动进入时的接口调用
     *
     * @param courseId           课程id
     * @param courseResourceId   课程资源id
     * @param courseModuleId     课程组件id
     * @param courseActAttendId  课程出勤设置id
     * @param listener
     */
    void saveResourceAttendance(int courseId,int courseResourceId, int courseModuleId, int courseActAttendId, IActionCallbackListener listener);


    /**
     * 课程活动结束时的接口调用
     *
     * @param courseActAttendId  课程出勤设置id
     * @param courseModuleId     课程组件id
     * @param courseResourceId   课程资源id
     * @param startTimestamp     开始时间
     * @param listener
     */
    void saveStudyPeriod(int courseActAttendId,int courseModuleId,int courseResourceId ,String startTimestamp,  IActionCallbackListener listener);
}
