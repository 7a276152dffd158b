/*
 * Holds the app's fixed codes and key names (status strings, resource-type codes, Intent extra
 * keys, SharedPreferences keys) together with a few non-final static fields that act as
 * process-wide shared state, such as the logged-in user, the selected project and several boolean
 * switches. Other classes read these fields directly rather than getting them as arguments.
 * IntentJumpUtil, for one, dereferences loginUserEntity, so that field must be set before any of
 * its methods that use it run. The String codes are compared with equals, so an incoming value
 * must match exactly, case included.
 */
package com.weldano.sunmobile.utils;

import com.weldano.sunmobile.model.app.ProjectEntity;
import com.weldano.sunmobile.model.app.UserEntity;

import java.util.ArrayList;

/**
 * @Description APP全局静态变量
 */

public class AppConstants {
    /**
     * A compile-time constant false, so any block guarded by if (DEBUG) is left out of the
     * compiled code.
     */
    public static final boolean DEBUG = false;
    public static final int APP_IMAGE_NUM = 9;
    public static final String APP_QR_CODE = "ed3a472935ab2ffbc79c39ac62b27342";
    /**
     * Not final: it starts at 0, any class can change it, and the value is shared across the
     * process but lost when the process ends.
     */
    public static int MALL_GOODS_CAR_NUM = 0;
    /**
     * Exam status codes are plain upper-case strings, so callers must compare them with equals,
     * never with ==.
     */
    public static final String API_EXAMINE_STATUS_ASSESSING = "ASSESSING";
    /*考试 - 审批通过*/
    public static final String API_EXAMINE_STATUS_APPROVING = "APPROVING";
    /*考试 - 未报名*/
    public static final String API_EXAMINE_STATUS_SIGN = "SIGNUP";
    /*考试 - 考试中*/
    public static final String API_EXAMINE_STATUS_STARTTEST = "STARTTEST";
    /*考试 - 审批驳回*/
    public static final String API_EXAMINE_STATUS_REJECTED = "REJECTED";
    /*考试 - 结束 重新考试*/
    public static final String API_EXAMINE_STATUS_TESTAGIN = "TESTAGIN";
    /*考试 - 历史考试*/
    public static final String API_EXAMINE_STATUS_ASSESSING_HISTORY = "ASSESSING_HISTORY";


    //科目 --- code
    public static final String EXAMINE_CATEGORY_F = "F";
    public static final String EXAMINE_CATEGORY_J = "J";
    public static final String EXAMINE_CATEGORY_M = "M";
    public static final String EXAMINE_CATEGORY_N = "N";
    public static final String EXAMINE_CATEGORY_S = "S";
    public static final String EXAMINE_CATEGORY_Q = "Q";

    //问
    public static final String ASK_TYPE_ALL = "ALL";
    public static final String ASK_TYPE_PENDING = "PENDING";
    public static final String ASK_TYPE_SOLVED = "SOLVED";
    public static final String ASK_TYPE_FAQ = "FAQ";
    //个人中心-我提供的问题
    public static final String ASK_TYPE_MYPROVIDE = "MYPROVIDE";
    //个人中心-我回答的问题
    public static final String ASK_TYPE_MYANSWER = "MYANSWER";
    public static final String ASK_TYPE_SEARCH = "ASK_TYPE_SEARCH";
    /*  学习 学习资源 类型   */
    public static final String STUDY_RESCODE_IMAGE = "IMAGE";
    public static final String STUDY_RESCODE_ARTICLE = "ARTICLE";
    public static final String STUDY_RESCODE_AUDIO = "AUDIO";
    /**
     * Of these resource codes, IntentJumpUtil.studyResWatchIntent handles every one but VIDEO; a
     * VIDEO code makes that method return without opening any screen.
     */
    public static final String STUDY_RESCODE_VIDEO = "VIDEO";
    public static final String STUDY_RESCODE_PDF = "PDF";
    public static final String STUDY_RESCODE_OFFICE = "OFFICE";
    public static final String STUDY_RESCODE_SCORM = "SCORM";
    public static final String STUDY_RESCODE_WEBFILE = "WEBFILE";
    //学习 URL 类型
    public static final String STUDY_WEBTYPE_HTML = "HTML";
    /**
     * Same text as the "HTML" and "URL" literals that IntentJumpUtil puts into the urlType extra,
     * so these values must stay equal to those literals.
     */
    public static final String STUDY_WEBTYPE_URL = "URL";
    //笔记类型
    public static final String NOTE_TYPE_COUSE = "COURSE";
    public static final String NOTE_TYPE_ESSAY = "ESSAY";
    //小组
    /*小组成员角色 类型 */
    public static final String GROUP_ROLE_MASTER = "HARMAST";
    /**
     * The stored value is "HARMAST", not the word in the constant's name, so match roles against
     * this constant rather than a hand-typed literal.
     */
    public static final String GROUP_ROLE_ADMIN = "ADMIN";
    public static final String GROUP_ROLE_MEMBER = "MEMBER";
    /*小组成员 审核状态 类型*/
    public static final String GROUP_STATE_PENDING = "PENDING";
    public static final String GROUP_STATE_APPROVAL = "APPROVAL";
    /* 小组 类型 */
    /*公开*/
    public static final String GROUP_TYPE_OPEN = "PUBLIC";
    /*私密*/
    public static final String GROUP_TYPE_PRIVATE = "PRIVATE";

    //直播学习状态：学习中
    public static final int LIVE_STUDY_ING = 0;
    //直播学习状态：已完成
    public static final int LIVE_STUDY_FINISH = 1;
    //定义没有状态
    public final static int LIVE_STUDY_NOT = -1;
    //选中的项目
    public static ProjectEntity selectProjectEntity;
    //需要展示的项目中
    public static ArrayList<ProjectEntity> projectEntityList;
    //当前登录的用户信息
    public static UserEntity loginUserEntity;
    public final static int LIVE_LISTTYPE_TRAILER = 0;
    public final static int LIVE_LISTTYPE_PLAYBACK = 1;
    /**
     * Mutable and false until some code sets it, whereas needLivePay below is final and fixed at
     * false.
     */
    public static boolean needLive = false;
    public static final boolean needLivePay = false;
    public static boolean isWifiUseDownload = true;
    //判断网络状态，第一次进入
    public static boolean isNet = true;
    /*官方转播*/
    public static final int LIVE_PUBLISHER_TRAILER = 1;
    /*自己转播*/
    public static final int LIVE_PUBLISHER_CUSTOMER = 2;
    /*修改为不使用缓存的项目类*/
    public static boolean isProjectChanged = false;
    /*首页跳转搜索界面对应传递参数*/
    public final static int INTENT_SEARCH_STUDY = 0;
    /**
     * The nine search targets use the distinct values 0 to 8 and travel under the
     * INTENT_SEARCH_TYPE key, so a new target needs a value not already taken.
     */
    public final static int INTENT_SEARCH_ASK = 1;
    public final static int INTENT_SEARCH_PERSON = 2;
    public final static int INTENT_SEARCH_TRAIN = 3;
    public final static int INTENT_SEARCH_NOTE = 4;
    public final static int INTENT_SEARCH_LIVE = 5;
    public final static int INTENT_SEARCH_LIVEPLAY = 6;
    public final static int INTENT_SEARCH_GROUP_DISCOVER = 7;
    public final static int INTENT_SEARCH_GROUP = 8;
    public final static String INTENT_SEARCH_TYPE = "INTENT_SEARCH_TYPE";
    /*页面跳转参数*/
    public static String ACTIVITY_TITLE = "title";
    /**
     * These extra keys are not final and are read at each use. IntentJumpUtil sends the user id,
     * the edit-screen id and the class id under ACTIVITY_ID, and the edit-screen settings under
     * ACTIVITY_TYPE, ACTIVITY_IS_NET, ACTIVITY_TITLE, ACTIVITY_ET_CONTENT and ACTIVITY_ET_HINT.
     */
    public static String ACTIVITY_CONTENT = "content";
    public static String ACTIVITY_ID = "id";
    public static String ACTIVITY_GROUP_ID = "groupId";
    public static String ACTIVITY_TYPE = "type";
    public static String ACTIVITY_FILE_NAME = "fileName";
    public static String ACTIVITY_IS_NET = "isNet";
    public static String ACTIVITY_ET_HINT = "etHint";
    public static String ACTIVITY_ET_CONTENT = "etContent";


    //APK 下载存储地址
    public final static String SP_APK_DOWNLOAD_PATH = "SP_APK_DOWNLOAD_PATH";
    public final static String SP_APK_DOWNLOAD_PATH_NAME = "SP_APK_DOWNLOAD_PATH_NAME";
    //APK 下载地址
    public final static String SP_APK_DOWNLOAD_URL = "SP_APK_DOWNLOAD_URL";
    public final static String SP_APK_DOWNLOAD_URL_NAME = "SP_APK_DOWNLOAD_URL_NAME";
    //Intent 参数
    public static String INTENT_STUDY_COURSETYPE = "COURSETYPE";
    public static String INTENT_STUDY_READ = "STUDY_LISTTYPE_READ";
    public static String INTENT_STUDY_REQUIRED = "STUDY_LISTTYPE_REQUIRED";
    public static String INTENT_STUDY_RECOMMED = "STUDY_LISTTYPE_RECOMMED";
    public static String INTENT_STUDY_SEARCH = "INTENT_STUDY_SEARCH";
    public static String INTENT_STUDY_CATALOGID = "INTENT_STUDY_CATALOGID";
    public static String INTENT_STUDY_SEARCHALL = "INTENT_STUDY_SEARCHALL";
    public static String INTENT_STUDY_SEARCHCONTENT = "INTENT_STUDY_SEARCHCONTENT";
}
