/*
 * Wraps the AppApiImpl network calls for accounts, home content, projects, likes, favorites,
 * shares, comments and tags, and adds argument checks, password encoding, device details and the
 * shared token held in CoreConstants. Methods that take an IActionCallbackListener wrap the API
 * callback themselves: most forward a success only for a non-null response with code 0, and they
 * pass failures on unchanged. Methods that take a raw IApiCallbackListener hand it straight to
 * AppApiImpl after a null check. login stores the token, the serialized user and the default
 * project in shared preferences, and getLoggedInUser later reads these back, so it fails until
 * that data exists.
 */
package com.weldano.sunmobile.core.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.app.AppApiImpl;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.R;
import com.weldano.sunmobile.core.download.DownloadTaskManager;
import com.weldano.sunmobile.core.utils.CoreConstants;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.ApkVersionApiResponse;
import com.weldano.sunmobile.model.api.AppUpdateTokenApiResponse;
import com.weldano.sunmobile.model.api.CollectApiResponse;
import com.weldano.sunmobile.model.api.HomeApiResponse;
import com.weldano.sunmobile.model.api.HomeLiveApiResponse;
import com.weldano.sunmobile.model.api.LoginApiResponse;
import com.weldano.sunmobile.model.api.ProjectListApiResponse;
import com.weldano.sunmobile.model.api.ZanApiResponse;
import com.weldano.sunmobile.model.app.ProjectEntity;
import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.Des3;
import com.weldano.sunmobile.utils.util.SerializableUtil;
import com.weldano.sunmobile.utils.util.SharedpreferencesUtil;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AppActionImpl implements IAppAction {
    /**
     * 定义参数
     */
    public int page = 1;
    /**
     * Page size sent together with page, which starts at 1, by getAnnounceList and
     * getCommentReplyList. Both fields are public, so a caller changes them before a call to fetch
     * another page.
     */
    public int rp = 10;

    /**
     * Holds the application context for the Activity constructor, the fragment's context for the
     * Fragment constructor, and the given context otherwise. It is used for package info,
     * resources, Settings.Secure and shared preferences.
     */
    private Context mContext;
    /**
     * The Activity and Fragment constructors pass the caller's simple class name to AppApiImpl,
     * while the Context constructor uses its no-argument constructor.
     */
    private AppApiImpl mIApi;

    /**
     * Version name filled in by getAppVersion. It stays null if the package lookup throws.
     */
    private String curN;

    /**
     * 构造函数
     */
    public AppActionImpl(Activity context) {
        // Keeps the application context rather than the Activity, so this object does not keep the
        // Activity reachable.
        this.mContext = context.getApplicationContext();
        mIApi = new AppApiImpl(context.getClass().getSimpleName());

        // Must run after mContext is set, because getAppVersion reads the package manager through
        // it.
        getAppVersion();
    }

    public AppActionImpl(Context context) {
        this.mContext = context;
        mIApi = new AppApiImpl();

        getAppVersion();
    }

    public AppActionImpl(Fragment context) {
        // getContext returns null for a fragment that is not attached. getAppVersion then catches
        // the resulting exception and leaves curN null, but later methods that use mContext need
        // an attached fragment.
        this.mContext = context.getContext();
        mIApi = new AppApiImpl(context.getClass().getSimpleName());

        getAppVersion();
    }

    /**
     * Looks up this app's own PackageInfo with flags 0 and keeps its versionName. Any exception is
     * printed and swallowed, so construction never fails here.
     */
    private void getAppVersion() {
        try {
            //获取自己定义的版本号
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            int versionCode = info.versionCode;
            curN = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 用户注册
     *
     * @param loginName
     * @param email
     * @param password
     * @param listener
     */
    @Override
    public void register(String loginName, String email, String password, final IActionCallbackListener listener) {
        try {
            // The password is sent in its Des3-encoded form. If encoding throws, the listener gets
            // an empty error code with the exception message, and no request is made.
            password = Des3.encode(password);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure("", e.getMessage());
            }
            return;
        }

        // A response with a non-zero code calls neither listener method, so the caller hears
        // nothing in that case.
        mIApi.register(loginName, email, password, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse o) {
                if (listener != null) {
                    if (o != null && o.getCode() == 0) {
                        listener.onSuccess(o);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 保存监控时间
     *
     * @param intoAppDate
     * @param outAppDate
     * @param listener
     */
    @Override
    public void saveMonitoringTime(long intoAppDate, long outAppDate, final IActionCallbackListener listener) {
        // The raw ANDROID_ID is sent as the device identification here, without the StrUtil.encode
        // step that login applies.
        String identification = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        // CoreConstants.TOKEN is a shared static value, so it must already hold a token from
        // login, updateToken or CoreConstants.getToken for this request to be authorized.
        mIApi.saveMonitoringTime(CoreConstants.TOKEN, intoAppDate, outAppDate, identification, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse o) {
                if (listener != null) {
                    if (o != null && o.getCode() == 0) {
                        listener.onSuccess(o);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 获取最新apk
     *
     * @param listener
     */
    @Override
    public void getNewestAPK(final IActionCallbackListener listener) {
        // The only request in this class, apart from register and login, that sends no token.
        mIApi.getNewestAPK(new IApiCallbackListener<ApkVersionApiResponse>() {
            @Override
            public void onSuccess(ApkVersionApiResponse o) {
                if (listener != null) {
                    if (o != null && o.getCode() == 0) {
                        listener.onSuccess(o);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 用户登录
     *
     * @param loginName
     * @param password
     * @param deviceToken
     * @param pushUserId
     * @param listener
     */
    @Override
    public void login(final String loginName, String password, String deviceToken, String pushUserId, final IActionCallbackListener listener) {
        Resources res = mContext.getResources();
        // TextUtils.isEmpty treats both null and "" as empty. The name is checked before the
        // password, and either failure reports "PARAM_NULL" with a localized message and sends no
        // request.
        if (TextUtils.isEmpty(loginName)) {
            if (listener != null) {
                listener.onFailure("PARAM_NULL", res.getString(R.string.app_login_nameerror));
            }
        } else if (TextUtils.isEmpty(password)) {
            if (listener != null) {
                listener.onFailure("PARAM_NULL", res.getString(R.string.app_login_pwderror));
            }
        } else {
            // Each device detail (ANDROID_ID, OS release, model, brand and build display string)
            // is passed through StrUtil.encode with UTF-8 before it goes into the login request.
            String identification = StrUtil.encode(Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID), "UTF-8");
            String system = StrUtil.encode(Build.VERSION.RELEASE, "UTF-8");
            String models = StrUtil.encode(Build.MODEL, "UTF-8");
            String brand = StrUtil.encode(Build.BRAND, "UTF-8");
            String version = StrUtil.encode(Build.DISPLAY, "UTF-8");

            try {
                // Same Des3 encoding as register. An encoding failure reports an empty code with
                // the exception message and skips the request.
                password = Des3.encode(password);
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFailure("", e.getMessage());
                }
                return;
            }

            mIApi.login(loginName, password, identification, system, version, models, brand, deviceToken, pushUserId, new IApiCallbackListener<LoginApiResponse>() {
                @Override
                public void onSuccess(LoginApiResponse loginApiResponse) {
                    // With no listener the response is ignored completely, so nothing is
                    // persisted; login only saves the session when a listener is supplied.
                    if (loginApiResponse == null || listener == null) {
                        return;
                    }

                    // A non-zero code stores nothing and calls neither listener method.
                    if (loginApiResponse.getCode() == 0) {
                        try {
                            // The login name is set on the user entity before it is serialized, so
                            // the stored user carries the name that was typed in.
                            loginApiResponse.getUserEntity().setLoginName(loginName);

                            // Persists the token, refresh token, expiry and creation timestamp
                            // that later token-based requests and updateToken depend on.
                            CoreConstants.saveToken(mContext, loginApiResponse.getToken(), loginApiResponse.getRefresh_token(), loginApiResponse.getExpires_in(), loginApiResponse.getCreate_timestamp());

                            // The user is serialized to a string and stored under
                            // SP_USER/SP_USER_NAME, the same key that getLoggedInUser and
                            // saveUserInfo use.
                            String userStr = SerializableUtil.obj2Str(loginApiResponse.getUserEntity());
                            SharedpreferencesUtil.write(mContext, "SP_USER", "SP_USER_NAME", userStr);
                            SharedpreferencesUtil.write(mContext, "SP_USER", "SP_USER_TALENT", loginApiResponse.getUserEntity().getTalent());
                            SharedpreferencesUtil.write(mContext, "SP_USER", "SP_USER_TALENT_IMAGE", loginApiResponse.getUserEntity().getTalentImage());

                            // A default project is stored only when the server returns one.
                            // Without one, and without an earlier stored project, getLoggedInUser
                            // fails until setLoggedInProject stores one.
                            if (loginApiResponse.getDefaultProject() != null) {
                                String projectStr = SerializableUtil.obj2Str(loginApiResponse.getDefaultProject());
                                SharedpreferencesUtil.write(mContext, "SP_PROJECT", "SP_PROJECT_NAME", projectStr);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The listener receives the user and the default project; the project may
                        // be null.
                        listener.onSuccess(loginApiResponse.getUserEntity(), loginApiResponse.getDefaultProject());
                        // Called with the logged-in user's id after the listener returns.
                        // getLoggedInUser makes the same call when it restores a session.
                        DownloadTaskManager.getImpl(loginApiResponse.getUserEntity().getUserId());
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    if (listener != null) {
                        listener.onFailure(errorCode, errorMessage);
                    }
                }
            });
        }
    }

    /**
     * Overwrites only the stored user under SP_USER/SP_USER_NAME and leaves the token and project
     * untouched. A null user is ignored, and a serialization failure is only printed.
     */
    public static void saveUserInfo(Context context, UserEntity userEntity) {
        if (userEntity == null) {
            return;
        }
        try {
            String userStr = SerializableUtil.obj2Str(userEntity);
            SharedpreferencesUtil.write(context, "SP_USER", "SP_USER_NAME", userStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveFirstUser(Context context) {
        // Stores false under SP_USER_FIRST. Because isFirstUser reads the flag with a default of
        // true, it returns true until this has been called once.
        SharedpreferencesUtil.write(context, "SP_USER", "SP_USER_FIRST", false);
    }

    public static boolean isFirstUser(Context context) {
        return SharedpreferencesUtil.readBoolean(context, "SP_USER", "SP_USER_FIRST", true);
    }

    /**
     * 加载首页信息
     *
     * @param listener
     */
    @Override
    public void getHome(final IActionCallbackListener listener) {
        // Same wrapping as register: only a non-null response with code 0 reaches onSuccess.
        mIApi.getHome(CoreConstants.TOKEN, new IApiCallbackListener<HomeApiResponse>() {
            @Override
            public void onSuccess(HomeApiResponse o) {
                if (listener != null) {
                    if (o != null && o.getCode() == 0) {
                        listener.onSuccess(o);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 获取项目列表
     *
     * @param listener
     */
    @Override
    public void getProjectList(final IActionCallbackListener listener) {
        // Forwards a success only for a non-null response with code 0.
        mIApi.getProjectList(CoreConstants.TOKEN, new IApiCallbackListener<ProjectListApiResponse>() {
            @Override
            public void onSuccess(ProjectListApiResponse o) {
                if (listener != null) {
                    if (o != null && o.getCode() == 0) {
                        listener.onSuccess(o);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 获取公告列表
     *
     * @param listener
     */
    @Override
    public void getAnnounceList(IApiCallbackListener listener) {
        // Every method that takes a raw IApiCallbackListener logs a null listener and returns
        // without a request. Otherwise the listener receives AppApiImpl's callbacks directly, with
        // no code check in this class.
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // Sends the current values of the public page and rp fields.
        mIApi.getAnnounceList(CoreConstants.TOKEN, page, rp, listener);
    }

    /**
     * 获取公告详情
     *
     * @param announceId
     * @param listener
     */
    @Override
    public void getAnnounceDetail(int announceId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mIApi.getAnnounceDetail(CoreConstants.TOKEN, announceId, listener);
    }

    /**
     * 更新项目列表
     *
     * @param projectEntityList
     * @param listener
     */
    @Override
    public void updateProjectList(ArrayList<ProjectEntity> projectEntityList, final IApiCallbackListener listener) {
        // A null or empty list returns at once without calling the listener, so the caller gets no
        // callback.
        if (projectEntityList == null || projectEntityList.size() == 0) {
            return;
        }

        // Joins the project ids with a trailing comma kept, for example ids 3 and 7 give "3,7,".
        StringBuffer stringBuffer = new StringBuffer();
        for (ProjectEntity projectEntity : projectEntityList) {
            stringBuffer.append(projectEntity.getId());
            stringBuffer.append(",");
        }

        mIApi.updateProjectList(CoreConstants.TOKEN, stringBuffer.toString(), new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse o) {
                if (listener != null) {
                    // Unlike most wrappers here, this forwards any response, including null or a
                    // non-zero code.
                    listener.onSuccess(o);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 获取已登录用户信息
     *
     * @param listener
     */
    @Override
    public void getLoggedInUser(IActionCallbackListener listener) {
        try {
            // CoreConstants.getToken is called before TOKEN is tested, and its return value is not
            // used.
            CoreConstants.getToken(mContext);

            // The token, the stored user and the stored project are checked in that order. An
            // empty value at any step reports "PARAM_NULL" with an empty message.
            if (StrUtil.isEmpty(CoreConstants.TOKEN)) {
                if (listener != null) {
                    listener.onFailure("PARAM_NULL", "");
                }
                return;
            }

            String userStr = SharedpreferencesUtil.readString(mContext, "SP_USER", "SP_USER_NAME");
            if (StrUtil.isEmpty(userStr)) {
                if (listener != null) {
                    listener.onFailure("PARAM_NULL", "");
                }
                return;
            }

            String projectStr = SharedpreferencesUtil.readString(mContext, "SP_PROJECT", "SP_PROJECT_NAME");
            if (StrUtil.isEmpty(projectStr)) {
                if (listener != null) {
                    listener.onFailure("PARAM_NULL", "");
                }
                return;
            }

            // Both strings are turned back into objects by SerializableUtil.str2Obj. An
            // IOException here falls to the catch below and is also reported as "PARAM_NULL".
            UserEntity userEntity = (UserEntity) SerializableUtil.str2Obj(userStr);
            ProjectEntity projectEntity = (ProjectEntity) SerializableUtil.str2Obj(projectStr);

            if (listener != null) {
                listener.onSuccess(userEntity, projectEntity);
            }

            // The download manager call is skipped when deserialization yields a null user,
            // although the listener has already been given that null.
            if (userEntity != null) {
                DownloadTaskManager.getImpl(userEntity.getUserId());
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure("PARAM_NULL", "");
            }
        }
    }

    @Override
    public void setLoggedInProject(ProjectEntity projectEntity) {
        // A null project is ignored. A serialization failure is only printed, and the caller is
        // not told about it.
        if (projectEntity != null) {
            try {
                SharedpreferencesUtil.write(mContext, "SP_PROJECT", "SP_PROJECT_NAME", SerializableUtil.obj2Str(projectEntity));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新Token
     *
     * @param listener
     */
    @Override
    public void updateToken(final IActionCallbackListener listener) {
        // Sends the current token and refresh token. On success the new values are saved through
        // CoreConstants.saveToken before the listener runs.
        mIApi.updateToken(CoreConstants.TOKEN, CoreConstants.TOKEN_REFRESH, new IApiCallbackListener<AppUpdateTokenApiResponse>() {
            @Override
            public void onSuccess(AppUpdateTokenApiResponse o) {
                CoreConstants.saveToken(mContext, o.getToken(), o.getRefresh_token(), o.getExpires_in(), o.getCreate_timestamp());
                if (listener != null) {
                    listener.onSuccess(o);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void zan(String type, int id, final IActionCallbackListener listener) {
        mIApi.zan(CoreConstants.TOKEN, type, id, new IApiCallbackListener<ZanApiResponse>() {
            @Override
            public void onSuccess(ZanApiResponse o) {
                // Requires code 0 and then checks zanId. A negative id, for example -1, becomes
                // onFailure("", codeDesc), while 0 or any positive id counts as success.
                if (listener != null && o != null && o.getCode() == 0) {
                    if (o.getZanId() < 0) {
                        listener.onFailure("", o.getCodeDesc());
                    } else {
                        listener.onSuccess(o);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 课程点赞
     *
     * @param id
     * @param listener
     */
    @Override
    public void zanCourse(int id, IActionCallbackListener listener) {
        // "C" is the type string for a course and "Q" for a question. collectCourse and
        // collectQuestion pass the same strings to collect.
        zan("C", id, listener);
    }

    /**
     * 提问点赞
     *
     * @param id
     * @param listener
     */
    @Override
    public void zanQuestion(int id, IActionCallbackListener listener) {
        zan("Q", id, listener);
    }

    @Override
    public void collect(String type, int id, final IActionCallbackListener listener) {
        mIApi.collect(CoreConstants.TOKEN, type, id, new IApiCallbackListener<CollectApiResponse>() {
            @Override
            public void onSuccess(CollectApiResponse o) {
                // Forwards a success only for a non-null response with code 0.
                if (listener != null && o != null && o.getCode() == 0) {
                    listener.onSuccess(o);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 课程收藏
     *
     * @param id
     * @param listener
     */
    @Override
    public void collectCourse(int id, IActionCallbackListener listener) {
        collect("C", id, listener);
    }

    /**
     * 提问收藏
     *
     * @param id
     * @param listener
     */
    @Override
    public void collectQuestion(int id, IActionCallbackListener listener) {
        collect("Q", id, listener);
    }

    /**
     * 收藏取消
     *
     * @param collectId
     * @param listener
     */
    @Override
    public void collectCancel(int collectId, final IActionCallbackListener listener) {
        // Takes the favorite's own id, not the id of the course or question, and forwards only
        // code-0 responses.
        mIApi.collectCancel(CoreConstants.TOKEN, collectId, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse o) {
                if (listener != null && o != null && o.getCode() == 0) {
                    listener.onSuccess(o);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 删除分享
     *
     * @param shareId
     * @param listener
     */
    @Override
    public void deleteShare(int shareId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // Passes the listener through unchanged with the shared token.
        mIApi.deleteShare(CoreConstants.TOKEN, shareId, listener);
    }

    /**
     * 保存分享
     *
     * @param content
     * @param targetType
     * @param fileList
     * @param targetId
     * @param listener
     */
    @Override
    public void saveShare(String content, String targetType, List<File> fileList, int targetId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // The file list goes to AppApiImpl as given, with no check for null or empty here.
        mIApi.saveShare(CoreConstants.TOKEN, content, targetType, fileList, targetId, listener);
    }

    /**
     * 删除评论回复
     *
     * @param deleteId
     * @param targetType
     * @param listener
     */
    @Override
    public void deleteCommentReply(int deleteId, String targetType, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // Passes the listener through unchanged with the shared token.
        mIApi.deleteCommentReply(CoreConstants.TOKEN, deleteId, targetType, listener);
    }

    /**
     * 保存评论回复
     *
     * @param targetId
     * @param rootId
     * @param parentId
     * @param parentUserId
     * @param targetType
     * @param content
     * @param listener
     */
    @Override
    public void saveCommentReply(int targetId, int rootId, int parentId, int parentUserId, String targetType, String content, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // Every id and the content are passed through unchanged with no validation.
        mIApi.saveCommentReply(CoreConstants.TOKEN, targetId, rootId, parentId, parentUserId, targetType, content, listener);
    }

    /**
     * 获取剩余回复列表
     *
     * @param commentId
     * @param targetId
     * @param targetType
     * @param firstResult
     * @param maxResult
     * @param listener
     */
    @Override
    public void getRestReplyList(int commentId, int targetId, String targetType, int firstResult, int maxResult, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // Uses the caller's firstResult and maxResult rather than the page and rp fields.
        mIApi.getRestReplyList(CoreConstants.TOKEN, commentId, targetId, targetType, firstResult, maxResult, listener);
    }

    /**
     * 获取评论回复列表
     *
     * @param targetId
     * @param targetType
     * @param listener
     */
    @Override
    public void getCommentReplyList(int targetId, String targetType, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // Uses the page and rp fields that getAnnounceList also reads, so changing page for one
        // list affects the other on the same instance.
        mIApi.getCommentReplyList(CoreConstants.TOKEN, targetId, targetType, page, rp, listener);
    }

    @Override
    public void getTagList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // Passes the listener through unchanged with the shared token.
        mIApi.getTagList(CoreConstants.TOKEN, listener);
    }

    @Override
    public void saveTag(String tagName, int collectId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // Passes the listener through unchanged with the shared token.
        mIApi.saveTag(CoreConstants.TOKEN, tagName, collectId, listener);
    }

    @Override
    public void deleteTag(int tagId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // Passes the listener through unchanged with the shared token.
        mIApi.deleteTag(CoreConstants.TOKEN, tagId, listener);
    }

    /**
     * 获取首页直播列表
     *
     * @param listener
     */
    @Override
    public void homeLiveList(final IActionCallbackListener listener) {
        // Forwards any response, including null or a non-zero code, as the first argument of
        // onSuccess, with null as the second argument.
        mIApi.homeLiveList(CoreConstants.TOKEN, new IApiCallbackListener<HomeLiveApiResponse>() {
            @Override
            public void onSuccess(HomeLiveApiResponse apiResponse) {
                if (listener != null) {
                    listener.onSuccess(apiResponse, null);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }
}
