/*
 * Client for the online-study endpoints: every request method builds a form map of the token plus
 * its arguments as strings, picks the response class for that endpoint, and passes them with the
 * request tag and listener to the shared HttpEngine's postHandle. The read, required and
 * recommended lists go through one private helper. getShareUrl alone builds a string locally
 * without any request, and saveStudyPeriod alone expects the plain ApiResponse.
 */
package com.weldano.sunmobile.api.study;

import com.google.gson.reflect.TypeToken;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.net.HttpEngine;
import com.weldano.sunmobile.api.utils.ApiConstants;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.StudyCatalogListApiResponse;
import com.weldano.sunmobile.model.api.StudyCourseDetailApiesponse;
import com.weldano.sunmobile.model.api.StudyCourseListApiResponse;
import com.weldano.sunmobile.model.api.StudyEnrollApiResponse;
import com.weldano.sunmobile.model.api.StudyIntroApiResponse;
import com.weldano.sunmobile.model.api.StudyResAttendanceApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 在线学习接口实现: 组装表单, 选定回复类型, 交给 HttpEngine 提交. 路径见 IStudyApi.
 */
public class StudyApiImpl implements IStudyApi {

    /**
     * Taken from HttpEngine.getInstance() in the no-arg constructor, which the tagged constructor
     * also runs.
     */
    private HttpEngine mHttpEngine;
    /**
     * 无参构造时为 null, 请求不打标签
     */
    private String requestTag;

    public StudyApiImpl() {
        mHttpEngine = HttpEngine.getInstance();
    }

    public StudyApiImpl(String requestTag) {
        // Runs this() first, so the engine is set before the tag.
        this();
        this.requestTag = requestTag;
    }

    @Override
    public void getCourseListForRead(String token, int projectId, int page, int rp, IApiCallbackListener listener) {
        // The three list methods differ only in the path they pass on; form keys and response
        // class come from getCourseList.
        getCourseList(IStudyApi.API_COURSE_READ, token, projectId, page, rp, listener);
    }

    @Override
    public void getCourseListForRequired(String token, int projectId, int page, int rp, IApiCallbackListener listener) {
        getCourseList(IStudyApi.API_COURSE_REQUIRED, token, projectId, page, rp, listener);
    }

    @Override
    public void getCourseListForRecommed(String token, int projectId, int page, int rp, IApiCallbackListener listener) {
        getCourseList(IStudyApi.API_COURSE_RECOMMEND, token, projectId, page, rp, listener);
    }

    /**
     * 阅读/必修/推荐三种列表只差路径
     */
    private void getCourseList(String url, String token, int projectId, int page, int rp, IApiCallbackListener listener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("projectId", String.valueOf(projectId));
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        // All three lists share StudyCourseListApiResponse, which search also uses.
        Type type = new TypeToken<StudyCourseListApiResponse>() {
        }.getType();
        // The url argument, not a fixed constant, decides which list the server returns.
        mHttpEngine.postHandle(requestTag, url, paramMap, type, listener);
    }

    @Override
    public void getCourseListForCatalog(String token, int projectId, int catalogId, int page, int rp, IApiCallbackListener listener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("projectId", String.valueOf(projectId));
        paramMap.put("catalogId", String.valueOf(catalogId));
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        // Unlike the other course lists, catalog results map to StudyCatalogListApiResponse.
        Type type = new TypeToken<StudyCatalogListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IStudyApi.API_CATALOG_COURSE, paramMap, type, listener);
    }

    @Override
    public void getCourseListForSearch(String token, int projectId, String searchContent, int page, int rp, IApiCallbackListener listener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("projectId", String.valueOf(projectId));
        // searchContent goes in unchanged, with no trimming or encoding here.
        paramMap.put("searchContent", searchContent);
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));
        Type type = new TypeToken<StudyCourseListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IStudyApi.API_COURSE_SEARCH, paramMap, type, listener);
    }

    @Override
    public void getCourseDetailById(String token, int courseId, IApiCallbackListener listener) {
        // Detail, enroll and intro send the same token and courseId form and differ only in path
        // and response class.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("courseId", String.valueOf(courseId));
        Type type = new TypeToken<StudyCourseDetailApiesponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IStudyApi.API_COURSE_DETAIL, paramMap, type, listener);
    }

    /**
     * 与 ShareActivity 的直播分享链接同一页面, type 为课程 "C". 链接会发给别人, 所以不带 token.
     */
    @Override
    public String getShareUrl(String token, int courseId) {
        // With courseId 12 the result is ApiConstants.API_URL followed by the share path, then
        // "id=12&type=" and ApiConstants.API_TYPE_COURSE; the token argument is not read.
        return ApiConstants.API_URL + IStudyApi.API_SHARE + "id=" + courseId + "&type=" + ApiConstants.API_TYPE_COURSE;
    }

    @Override
    public void getCourseEnroll(String token, int courseId, IApiCallbackListener listener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("courseId", String.valueOf(courseId));
        Type type = new TypeToken<StudyEnrollApiResponse>() {
        }.getType();
        // Enrollment is a POST like the others; the outcome arrives only through the listener as
        // StudyEnrollApiResponse.
        mHttpEngine.postHandle(requestTag, IStudyApi.API_COURSE_ENROLL, paramMap, type, listener);
    }

    @Override
    public void getCourseIntro(String token, int courseId, IApiCallbackListener listener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("courseId", String.valueOf(courseId));
        Type type = new TypeToken<StudyIntroApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IStudyApi.API_COURSE_INTRO, paramMap, type, listener);
    }

    @Override
    public void saveResourceAttendance(String token, int courseId, int courseResourceId, int courseModuleId, int courseActAttendId, IApiCallbackListener listener) {
        // All four ids are sent as decimal text under their own keys, so the order they are put in
        // does not matter to the map.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("courseId", String.valueOf(courseId));
        paramMap.put("courseResourceId", String.valueOf(courseResourceId));
        paramMap.put("courseModuleId", String.valueOf(courseModuleId));
        paramMap.put("courseActAttendId", String.valueOf(courseActAttendId));
        Type type = new TypeToken<StudyResAttendanceApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IStudyApi.API_RES_ATTENDANCE, paramMap, type, listener);
    }

    @Override
    public void saveStudyPeriod(String token, int courseActAttendId, int courseModuleId, int courseResourceId, String startTimestamp, IApiCallbackListener listener) {
        // Parameter order differs from saveResourceAttendance, with the attendance id first and
        // then the module and resource ids; the keys, not positions, carry the meaning.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("courseActAttendId", String.valueOf(courseActAttendId));
        paramMap.put("courseModuleId", String.valueOf(courseModuleId));
        paramMap.put("courseResourceId", String.valueOf(courseResourceId));
        // startTimestamp is already a string and is passed unchanged, so its format is whatever
        // the caller supplies.
        paramMap.put("startTimestamp", startTimestamp);
        // No endpoint-specific class is used: the reply is read as the base ApiResponse.
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, IStudyApi.API_STUDY_PERIOD, paramMap, type, listener);
    }
}
