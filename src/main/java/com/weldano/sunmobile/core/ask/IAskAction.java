package com.weldano.sunmobile.core.ask;

import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.AskCatalogApiResponse;
import com.weldano.sunmobile.model.api.AskPreSaveQuestionApiResponse;

import java.io.File;
import java.util.List;

/**
 * 问答业务接口
 */
public interface IAskAction {

    /**
     * 问题分类: 取 parentId 下的子分类
     */
    void getQuestionCatalog(int parentId, IActionCallbackListener<AskCatalogApiResponse> listener);

    /**
     * 提问前的准备: 用户当前积分
     */
    void preSaveQuestion(IActionCallbackListener<AskPreSaveQuestionApiResponse> listener);

    /**
     * 提问
     *
     * @param title      问题描述
     * @param goldCoins  悬赏金币
     * @param catalogId  分类id
     * @param memberList 邀请回答的用户id, 逗号分隔
     * @param fileList   图片
     */
    void saveQuestion(String title, int goldCoins, int catalogId, String memberList, List<File> fileList, IActionCallbackListener<ApiResponse> listener);

    /**
     * 补充问题
     */
    void saveQuestionAddText(int knowQuestionId, String addText, IActionCallbackListener<ApiResponse> listener);

    /**
     * 回答问题
     */
    void saveAnswer(int knowQuestionId, String answerText, List<File> fileList, IActionCallbackListener<ApiResponse> listener);
}
