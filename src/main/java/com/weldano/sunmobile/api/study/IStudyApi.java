package com.weldano.sunmobile.api.study;

import com.weldano.sunmobile.api.IApiCallbackListener;

/**
 * 在线学习接口: 课程列表, 目录, 详情, 报名, 简介, 学习记录
 */
public interface IStudyApi {

    /**
     * 阅读课程列表
     */
    String API_COURSE_READ = "interfaceapi/studymgt/course!getCourseListForRead.action?";

    /**
     * 必修课程列表
     */
    String API_COURSE_REQUIRED = "interfaceapi/studymgt/course!getCourseListForRequired.action?";

    /**
     * 推荐课程列表
     */
    String API_COURSE_RECOMMEND = "interfaceapi/studymgt/course!getCourseListForRecommend.action?";

    /**
     * 目录下的课程列表
     */
    String API_CATALOG_COURSE = "interfaceapi/studymgt/catalog!getCourseListForCatalog.action?";

    /**
     * 课程搜索
     */
    String API_COURSE_SEARCH = "interfaceapi/studymgt/course!getCourseListForSearch.action?";

    /**
     * 课程详情
     */
    String API_COURSE_DETAIL = "interfaceapi/studymgt/course!getCourseDetailById.action?";

    /**
     * 课程报名
     */
    String API_COURSE_ENROLL = "interfaceapi/studymgt/course!enrollCourse.action?";

    /**
     * 课程简介
     */
    String API_COURSE_INTRO = "interfaceapi/studymgt/course!getCourseIntro.action?";

    /**
     * 资源学习记录
     */
    String API_RES_ATTENDANCE = "interfaceapi/studymgt/course!saveResourceAttendance.action?";

    /**
     * 学习时长
     */
    String API_STUDY_PERIOD = "interfaceapi/studymgt/course!saveStudyPeriod.action?";

    /**
     * 课程分享页面 (微信), 后接 id 和 type
     */
    String API_SHARE = "interfaceapi/weixin/share!detail.action?";

    /**
     * 阅读课程列表
     *
     * @param token
     * @param projectId 学习项目id
     * @param page      当前页数
     * @param rp        每页条数
     * @param listener
     */
    void getCourseListForRead(String token, int projectId, int page, int rp, IApiCallbackListener listener);

    /**
     * 必修课程列表
     */
    void getCourseListForRequired(String token, int projectId, int page, int rp, IApiCallbackListener listener);

    /**
     * 推荐课程列表
     */
    void getCourseListForRecommed(String token, int projectId, int page, int rp, IApiCallbackListener listener);

    /**
     * 目录下的课程列表
     *
     * @param catalogId 目录id
     */
    void getCourseListForCatalog(String token, int projectId, int catalogId, int page, int rp, IApiCallbackListener listener);

    /**
     * 课程搜索
     */
    void getCourseListForSearch(String token, int projectId, String searchContent, int page, int rp, IApiCallbackListener listener);

    /**
     * 课程详情
     */
    void getCourseDetailById(String token, int courseId, IApiCallbackListener listener);

    /**
     * 课程分享链接, 直接返回
     */
    String getShareUrl(String token, int courseId);

    /**
     * 课程报名
     */
    void getCourseEnroll(String token, int courseId, IApiCallbackListener listener);

    /**
     * 课程简介
     */
    void getCourseIntro(String token, int courseId, IApiCallbackListener listener);

    /**
     * 保存资源学习记录
     */
    void saveResourceAttendance(String token, int courseId, int courseResourceId, int courseModuleId, int courseActAttendId, IApiCallbackListener listener);

    /**
     * 保存学习时长
     *
     * @param startTimestamp 开始学习的时间戳
     */
    void saveStudyPeriod(String token, int courseActAttendId, int courseModuleId, int courseResourceId, String startTimestamp, IApiCallbackListener listener);
}
