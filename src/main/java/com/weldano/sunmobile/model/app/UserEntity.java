/*
 * Serializable profile model for a user, combining identity strings, role flags stored as 1 or 0
 * ints, like counts and a guest marker. It also holds nested department, post, wallet and
 * live-account objects. Apart from getNickName, which falls back to userName, each accessor reads
 * or writes its field directly.
 */
package com.weldano.sunmobile.model.app;

import com.weldano.sunmobile.model.api.LiveQcAccountApiResponse;
import com.weldano.sunmobile.model.api.PayAccountApiResponse;
import com.weldano.sunmobile.model.app.mine.MineDepartEntity;
import com.weldano.sunmobile.model.app.mine.MinePostEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户
 */
public class UserEntity implements Serializable {

    private String loginName; // 用户名 String
    private int userId;// 用户id int
    private String sex;// 性别 String
    private String userName;// 用户名 String
    private String nickName;// 昵称 String
    private String sign;// 个人签名 String
    private String service;// 微明星服务号 String
    private String bgImg;// 背景图片 String
    private String userImg;// 头像 String
    private int code; // 消息类型 int （0 :打招呼 1:点赞 2:提到我的 3:评论我的 ）
    private String userAccount; // 账号 String
    private int attentionStatus; // 关注状态 int （0 未关注 1 已关注）

    /**
     * Both lists stay null until their setters are called, so callers must handle null as well as
     * empty.
     */
    private List<MineDepartEntity> userDepartList; // 部门信息
    private List<MinePostEntity> userPostList; // 岗位信息

    /**
     * Serializing a UserEntity also serializes payAccount and live, so their types must be
     * serializable whenever these fields are non-null.
     */
    private PayAccountApiResponse payAccount; // 钱包信息
    private int rolesAudience; // 用户角色 微明星达人 int （1 是 0 不是）
    private int rolesBacoff; // 用户角色 微明星大腕 int （1 是 0 不是）
    private int rolesAnnouncer; // 用户角色 直播 int （1 是 0 不是）
    private int rolesSuperAnnouncer; // 用户角色 推荐官 int （1 是 0 不是）

    private LiveQcAccountApiResponse live; // 直播 qc 信息

    private int zanTotal; // 点赞数量 int
    private int alreadyZan; // 是否已点赞 int
    private int isGuest = -1; // 0 不是游客 1是游客 （ -1 是后添加的 所以在使用旧数据的时候 其他地方 不用判断游客 默认为登录模式 游客数据另外处理）


    /**
     * No default value and no comment on meaning; both strings stay null until set.
     */
    private String talent;
    private String talentImage;

    public String getTalent() {
        return talent;
    }

    public void setTalent(String talent) {
        this.talent = talent;
    }

    public String getTalentImage() {
        return talentImage;
    }

    public void setTalentImage(String talentImage) {
        this.talentImage = talentImage;
    }

    public LiveQcAccountApiResponse getLive() {
        return live;
    }

    public void setLive(LiveQcAccountApiResponse live) {
        this.live = live;
    }

    public PayAccountApiResponse getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(PayAccountApiResponse payAccount) {
        this.payAccount = payAccount;
    }

    public int getRolesAudience() {
        return rolesAudience;
    }

    public void setRolesAudience(int rolesAudience) {
        this.rolesAudience = rolesAudience;
    }

    public int getRolesBacoff() {
        return rolesBacoff;
    }

    public void setRolesBacoff(int rolesBacoff) {
        this.rolesBacoff = rolesBacoff;
    }

    public int getRolesAnnouncer() {
        return rolesAnnouncer;
    }

    public void setRolesAnnouncer(int rolesAnnouncer) {
        this.rolesAnnouncer = rolesAnnouncer;
    }

    public int getRolesSuperAnnouncer() {
        return rolesSuperAnnouncer;
    }

    public void setRolesSuperAnnouncer(int rolesSuperAnnouncer) {
        this.rolesSuperAnnouncer = rolesSuperAnnouncer;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Only null triggers the fallback; an empty nickName is returned as is, and if both fields are
     * null the result is null.
     */
    public String getNickName() {
        if (nickName == null) {
            return userName;
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Unlike getNickName, this has no fallback, so it returns null whenever nickName is unset even
     * if userName has a value.
     */
    public String getName() {
        return nickName;
    }


    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }


    public List<MineDepartEntity> getUserDepartList() {
        return userDepartList;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * up here, and the other way round.
     */
    public void setUserDepartList(List<MineDepartEntity> userDepartList) {
        this.userDepartList = userDepartList;
    }

    public List<MinePostEntity> getUserPostList() {
        return userPostList;
    }

    public void setUserPostList(List<MinePostEntity> userPostList) {
        this.userPostList = userPostList;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    /**
     * A newly constructed object returns -1 until setIsGuest is called, so code that only checks
     * for 1 treats it as a non-guest.
     */
    public int getIsGuest() {
        return isGuest;
    }

    public void setIsGuest(int isGuest) {
        this.isGuest = isGuest;
    }
}
