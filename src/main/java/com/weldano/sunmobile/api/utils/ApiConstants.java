/*
 * Holds shared constants for the API layer. These include the server base URL and API version key,
 * and short codes that tag the kind of object being liked, commented on or collected. It also
 * holds follow-relationship, note and exam-result codes and two configuration flags. The URL and
 * version fields are mutable statics, while every code and flag is final.
 */
package com.weldano.sunmobile.api.utils;

public class ApiConstants {
    /**
     * Not final, so any code can reassign it at runtime, and API_URL below is likewise overwritten
     * at startup by BaseApplication from a string resource.
     */
    public static String API_VERSION = "1.0.1";
    public static String API_VERSION_KEY = "sunon_apiversion";

    /**
     * API路径
     */
    public static String API_URL = "http://cs-edu.example/";


    /**
     * 点赞/评论/收藏类型
     */
    public static final String API_TYPE_QUESTION = "Q";     //问答
    /**
     * Several codes share the value C (this one, API_PRAISE_COMMENT_COURSE and API_SURVEY_STATE),
     * so a code alone cannot tell these groups apart; the caller's context decides which set
     * applies.
     */
    public static final String API_TYPE_COURSE = "C";       //课程
    public static final String API_TYPE_NOTE = "N";         //笔记
    public static final String API_TYPE_DYNAMIC = "D";      //动态
    public static final String API_TYPE_LIVE = "LIVE";      //直播视频
    public static final String API_TYPE_LIVE_LOOKBACK = "LIVE_LOOKBACK";      //直播回看视频
    public static final String API_TYPE_LIVE_ANNOUNCE = "LIVE_ANNOUNCE";      //直播预告

    /**
     * 点赞/评论/收藏对象类型
     */
    public static final String API_PRAISE_COMMENT_COURSE = "C";         //课程
    public static final String API_PRAISE_COMMENT_TOPIC = "T";          //话题
    public static final String API_PRAISE_COMMENT_DYNAMIC = "D";        //动态
    public static final String API_PRAISE_COMMENT_ANNOUNCE = "I";       //直播预告
    public static final String API_PRAISE_USER = "P";       //用户

    /**
     * 点赞/评论的映射位置
     */
    public static final String API_COMMENT_PRAISE_COURSE = "C_M";         //课程
    /**
     * Each mapping code is the matching object-type letter with _M appended, so T becomes T_M.
     */
    public static final String API_COMMENT_PRAISE_TOPIC = "T_M";          //话题
    public static final String API_COMMENT_PRAISE_ANNOUNCE = "I_M";       //直播预告

    /**
     * 关注类型
     */
    public static final String API_MINE_ATTENTION = "ATTENTION";        //关注
    public static final String API_MINE_ATTENTION_EXPERT = "EXPERT";    //关注专家
    public static final String API_MINE_ATTENTION_CARE = "CARE";        //关注用户
    public static final String API_MINE_ATTENTION_ALREADY = "ALREADY";      //已关注
    public static final String API_MINE_ATTENTION_FRIEND = "FRIEND";        //互相关注
    public static final String API_MINE_ATTENTION_TALENT = "TALENT";    //关注人才
    public static final String API_MINE_STRANGE = "STRANGE";    //不看他的
    public static final String API_MINE_ATTENTION_ALL = "ALL";  //查看全部
    public static final String API_MINE_ATTENTION_DEPARTMENT = "DEPART";  //关注部门
    public static final String API_MINE_ATTENTION_POST = "POSIT";   //关注岗位


    /**
     * 笔记相关
     */
    public static final String API_NOTE_COURSE = "COURSE";
    /**
     * 状态
     */
    public static final String API_SURVEY_STATE = "C";
    /**
     * 笔记相关
     */
    public static final String API_NOTE_KNOWLEDGE = "KNOWLEDGE";
    /**
     * 笔记相关
     */
    public static final String API_NOTE_ESSAY = "ESSAY";

    /**
     * 考试结束-考试成绩状态(P通过，F未通过，ASSESSING评估中,NOTSTART未开始)
     */
    public static final String API_EXAMINE_PASS = "P";
    public static final String API_EXAMINE_NOT_PASS = "F";
    public static final String API_EXAMINE_ASSESSING = "ASSESSING";
    public static final String API_EXAMINE_NOT_STATE = "NOTSTART";



    /**
     * 输入类型  图片集合key
     */
    public static final String API_POST_IMG = "fileImg";


    /**
     * 配置使用HTTPS
     */
    public static final boolean API_CONFIG_HTTPS = true;
    /**
     * 配置使用head中添加token
     */
    public static final boolean TOKEN_HEADER_USE = false;


}
