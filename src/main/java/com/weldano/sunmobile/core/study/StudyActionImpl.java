/*
 * Wraps IStudyApi calls for online study: course lists (reading, required, recommended, by
 * catalog, by search), course detail, enrolment, introduction, share URL, and attendance and
 * study-time records. Each call passes the static CoreConstants.TOKEN as it stands, and unlike the
 * push and schoolmate actions, nothing here loads it from shared preferences. The list calls also
 * send the public page and rp fields. Results come back through an anonymous IApiCallbackListener
 * that filters them before handing them on: a success is forwarded only when the response is
 * non-null and its code is accepted, while failures pass straight through, so a response with any
 * other code reaches neither callback.
 */
package com.weldano.sunmobile.core.study;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.study.IStudyApi;
import com.weldano.sunmobile.api.study.StudyApiImpl;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.utils.CoreConstants;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.StudyCatalogListApiResponse;
import com.weldano.sunmobile.model.api.StudyCourseDetailApiesponse;
import com.weldano.sunmobile.model.api.StudyCourseListApiResponse;
import com.weldano.sunmobile.model.api.StudyEnrollApiResponse;
import com.weldano.sunmobile.model.api.StudyIntroApiResponse;
import com.weldano.sunmobile.model.api.StudyResAttendanceApiResponse;

/**
 * Description：在线学习操作类
 */
public class StudyActionImpl implements IStudyAction {

    /**
     * Built by whichever constructor is used: activity and fragment callers pass their simple
     * class name, and the plain Context constructor passes nothing.
     */
    private IStudyApi mIApi;
    private Context mContext;
    /**
     * Current page and page size for the five list calls; both are public, so a caller pages by
     * setting page before the next request, and nothing here advances it.
     */
    public int page = 1;
    public int rp = 10;

    public StudyActionImpl(Activity mActivity) {
        // Holds the application context so that this object does not keep the activity itself.
        this.mContext = mActivity.getApplicationContext();
        mIApi = new StudyApiImpl(mActivity.getClass().getSimpleName());
    }

    public StudyActionImpl(Fragment mFragment) {
        // Unlike the activity constructor, this keeps the fragment's own context rather than the
        // application context.
        this.mContext = mFragment.getContext();
        mIApi = new StudyApiImpl(mFragment.getClass().getSimpleName());
    }

    public StudyActionImpl(Context mContext) {
        this.mContext = mContext;
        mIApi = new StudyApiImpl();
    }

    @Override
    public void getCourseListForRead(int projectId, final IActionCallbackListener listener) {
        // Sends page and rp with the request; with the defaults, the first request sends page 1
        // and rp 10.
        mIApi.getCourseListForRead(CoreConstants.TOKEN, projectId, page, rp, new IApiCallbackListener<StudyCourseListApiResponse>() {
            @Override
            public void onSuccess(StudyCourseListApiResponse response) {
                // Success is forwarded only for a non-null response with code 0; a null response
                // or any other code is dropped without calling onFailure, so the caller hears
                // nothing.
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // Failures reported by the API are relayed unchanged, with code and message as
                // strings.
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    @Override
    public void getCourseListForRequired(int projectId, final IActionCallbackListener listener) {
        // Same paging and filtering as the reading list; only the API method called differs.
        mIApi.getCourseListForRequired(CoreConstants.TOKEN, projectId, page, rp, new IApiCallbackListener<StudyCourseListApiResponse>() {
            @Override
            public void onSuccess(StudyCourseListApiResponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    @Override
    public void getCourseListForRecommed(int projectId, final IActionCallbackListener listener) {
        mIApi.getCourseListForRecommed(CoreConstants.TOKEN, projectId, page, rp, new IApiCallbackListener<StudyCourseListApiResponse>() {
            @Override
            public void onSuccess(StudyCourseListApiResponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    @Override
    public void getCourseListForCatalog(int projectId, int catalogId, final IActionCallbackListener listener) {
        // Adds catalogId to the paged request, and the response type here is
        // StudyCatalogListApiResponse rather than the course-list response that the other list
        // calls use.
        mIApi.getCourseListForCatalog(CoreConstants.TOKEN, projectId, catalogId, page, rp, new IApiCallbackListener<StudyCatalogListApiResponse>() {
            @Override
            public void onSuccess(StudyCatalogListApiResponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    @Override
    public void getCourseListForSearch(int projectId, String searchContent, final IActionCallbackListener listener) {
        // The search text is passed on as given, with no trimming or empty check here.
        mIApi.getCourseListForSearch(CoreConstants.TOKEN, projectId, searchContent, page, rp, new IApiCallbackListener<StudyCourseListApiResponse>() {
            @Override
            public void onSuccess(StudyCourseListApiResponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    @Override
    public void getCourseDetailById(int courseId, final IActionCallbackListener listener) {
        // Not paged: only the token and the course id are sent.
        mIApi.getCourseDetailById(CoreConstants.TOKEN, courseId, new IApiCallbackListener<StudyCourseDetailApiesponse>() {

            @Override
            public void onSuccess(StudyCourseDetailApiesponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }


    @Override
    public String getShareUrl(int courseId) {
        // Unlike the other calls, this is synchronous: the API object builds the URL and it is
        // returned directly, with no callback or code check.
        return mIApi.getShareUrl(CoreConstants.TOKEN, courseId);
    }

    @Override
    public void getCourseEnroll(int courseId, final IActionCallbackListener listener) {
        mIApi.getCourseEnroll(CoreConstants.TOKEN, courseId, new IApiCallbackListener<StudyEnrollApiResponse>() {

            @Override
            public void onSuccess(StudyEnrollApiResponse response) {
                // Enrolment accepts two codes, 0 and -2, as success, so the caller's onSuccess
                // runs for both and must read the code itself to tell them apart; for example, a
                // response with code -2 is forwarded and one with code 1 is dropped.
                if (listener != null && response != null && (response.getCode() == 0 || response.getCode() == -2)) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    @Override
    public void getCourseIntro(int courseId, final IActionCallbackListener listener) {
        mIApi.getCourseIntro(CoreConstants.TOKEN, courseId, new IApiCallbackListener<StudyIntroApiResponse>() {

            @Override
            public void onSuccess(StudyIntroApiResponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    @Override
    public void saveResourceAttendance(int courseId, int courseResourceId, int courseModuleId, int courseActAttendId, final IActionCallbackListener listener) {
        // The ids go in the order course, resource, module, attendance setting, while
        // saveStudyPeriod takes the attendance setting id first; keep each call in step with its
        // API method.
        mIApi.saveResourceAttendance(CoreConstants.TOKEN, courseId, courseResourceId, courseModuleId, courseActAttendId, new IApiCallbackListener<StudyResAttendanceApiResponse>() {
            @Override
            public void onSuccess(StudyResAttendanceApiResponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }

    @Override
    public void saveStudyPeriod(int courseActAttendId, int courseModuleId, int courseResourceId, String startTimestamp, final IActionCallbackListener listener) {
        // The start timestamp is forwarded as a string without parsing, and only the plain
        // ApiResponse code is checked: code 0 goes to onSuccess.
        mIApi.saveStudyPeriod(CoreConstants.TOKEN, courseActAttendId, courseModuleId, courseResourceId, startTimestamp, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (listener != null && response != null && response.getCode() == 0) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (listener != null) {
                    listener.onFailure(code, message);
                }
            }
        });
    }


}
