/*
 * Carries the full detail of one question as the response object itself: the asker, images,
 * appended text, the best answer, the remaining answers, and the collect and share IDs. Every
 * field is read-only except alreadyShare, which is the one value that can be changed after the
 * object is built.
 */
package com.weldano.sunmobile.model.app.ask;

import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.app.UserEntity;

import java.util.List;

/**
 * 问题详情 (接口直接返回, 所以带 code)
 */
public class KnowQuestionDetailEntity extends ApiResponse {

    private int knowQuestionId; // 问题ID
    private String title; // 问题标题
    private String createDate; // 提问时间
    private int goldCoins; // 悬赏金币
    private String knowStatus; // 问题状态 PENDING 待解决 SOLVED 已解决 FAQ
    private int isAuthor; // 是否是提问人 0 不是 1 是
    private UserEntity userEntity; // 提问人
    private List<String> knowImgList; // 问题图片
    private String addText; // 追加的问题内容
    private String addTextCreateDate; // 追加时间
    /**
     * Kept apart from knowAnswerList, so a view of every answer has to combine the two. Either is
     * left null if it is never assigned.
     */
    private KnowAnswerEntity bestAnswerEntity; // 最佳答案
    private List<KnowAnswerEntity> knowAnswerList; // 其他答案
    private int collectId; // 收藏ID
    private int shareId; // 分享ID
    private int alreadyShare; // 是否已分享 0 没有 1 已分享

    public int getKnowQuestionId() {
        return knowQuestionId;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getGoldCoins() {
        return goldCoins;
    }

    public String getKnowStatus() {
        return knowStatus;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public List<String> getKnowImgList() {
        return knowImgList;
    }

    public String getAddText() {
        return addText;
    }

    public String getAddTextCreateDate() {
        return addTextCreateDate;
    }

    public KnowAnswerEntity getBestAnswerEntity() {
        return bestAnswerEntity;
    }

    public List<KnowAnswerEntity> getKnowAnswerList() {
        return knowAnswerList;
    }

    public int getCollectId() {
        return collectId;
    }

    public int getShareId() {
        return shareId;
    }

    public int getAlreadyShare() {
        return alreadyShare;
    }

    /**
     * Stores the value as given, with no check, so passing anything other than 0 or 1 breaks the
     * flag's meaning.
     */
    public void setAlreadyShare(int alreadyShare) {
        this.alreadyShare = alreadyShare;
    }
}
