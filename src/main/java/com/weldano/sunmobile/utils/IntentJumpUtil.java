/*
 * Sends the user to the right screen for a video, a course resource, a person, the shared edit
 * screen, a question or a home-page banner. Relative paths starting with "resources" are made
 * absolute by putting ApiConstants.API_URL in front, and web-style screens get their target
 * through the "url" and "urlType" extras. getJumpParam builds the Bundle that getJumpEditIntent
 * merges into its Intent. jumpAskInfoIntent opens its screen only after an asynchronous detail
 * fetch succeeds, and jumpBanner parses the banner link with intercept, falling back to the plain
 * web screen whenever parsing fails.
 */
package com.weldano.sunmobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.utils.ApiConstants;
import com.weldano.sunmobile.ask.AskInfoActivity;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.ask.AskActionImpl;
import com.weldano.sunmobile.examine.ExamineTestDetailActivity;
import com.weldano.sunmobile.mine.MineInfoActivity;
import com.weldano.sunmobile.mine.MineOtherInfoActivity;
import com.weldano.sunmobile.mine.PublicEditActivity;
import com.weldano.sunmobile.model.app.ask.KnowQuestionDetailEntity;
import com.weldano.sunmobile.model.app.ask.KnowQuestionEntity;
import com.weldano.sunmobile.model.app.home.PosterEntity;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.model.app.study.CourseResEntity;
import com.weldano.sunmobile.player.VideoPlayerActivity;
import com.weldano.sunmobile.study.StudyIntroActivity;
import com.weldano.sunmobile.study.StudyResPDFActivity;
import com.weldano.sunmobile.study.StudyResWebActivity;
import com.weldano.sunmobile.train.TrainClassIntroActivity;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;

/**
 * @Description APP 页面跳转类，解耦
 */

public class IntentJumpUtil {

    /**
     * Does nothing for a null or empty URL; otherwise opens the full-screen player with the course
     * name as title and the logged-in account passed to setLogoText.
     */
    public static void studyVideoIntent(Context context,
                                        String courseName,
                                        String vUrl,
                                        boolean isDecrypt) {
        if (!StrUtil.isEmpty(vUrl)) {
            String url = vUrl;
            //相对路径补全服务器地址
            if (vUrl.startsWith("resources")) {
                // The prefix is joined with no separator added, so "resources/a.mp4" becomes
                // API_URL followed directly by that text; absolute URLs pass through unchanged.
                url = ApiConstants.API_URL + vUrl;
            }
            if (!isDecrypt) {
                // Reads AppConstants.loginUserEntity, so calling this before a user is logged in
                // throws a NullPointerException.
                VideoPlayerActivity.configPlayer(context)
                        .setScaleType("fitParent")
                        .setFullScreenOnly(true)
                        .setTitle(courseName)
                        .setLogoText(AppConstants.loginUserEntity.getUserAccount())
                        .play(url);
            } else {
                VideoPlayerActivity.configPlayer(context)
                        .setScaleType("fitParent")
                        .setFullScreenOnly(true)
                        .setTitle(courseName)
                        .setLogoText(AppConstants.loginUserEntity.getUserAccount())
                        .play(url);
            }
        }
    }

    /**
     * Chooses the target screen and urlType from resCode, then sends "url" and "urlType" extras.
     * Codes not listed below, VIDEO among them, return silently.
     */
    public static void studyResWatchIntent(Activity mContext, String resCode, String
            resContent, CourseResEntity courseResEntity) {
        Intent intent = new Intent();
        String urlType = "URL";
        // The default source is resUrl, falling back to androidFilePath when that is empty; the
        // ARTICLE and SCORM branches replace it.
        String url = courseResEntity.getResUrl();
        if (StrUtil.isEmpty(url)) {
            url = courseResEntity.getAndroidFilePath();
        }
        if (AppConstants.STUDY_RESCODE_ARTICLE.equals(resCode)) {
            //文章
            intent.setClass(mContext, StudyResWebActivity.class);
            urlType = "HTML";
            // For an article, the HTML body itself travels in the "url" extra, marked by urlType
            // "HTML".
            url = resContent;
        } else if (AppConstants.STUDY_RESCODE_WEBFILE.equals(resCode)) {
            //文件
            intent.setClass(mContext, StudyResWebActivity.class);
        } else if (AppConstants.STUDY_RESCODE_OFFICE.equals(resCode)) {
            String filePath = courseResEntity.getFilePath();
            // Only a path ending exactly in ".ppt" or ".pptx" goes to the PDF screen. Because
            // endsWith is case-sensitive, "deck.PPTX" or any ".docx" file opens in the web screen.
            if (!StrUtil.isEmpty(filePath) && (filePath.endsWith(".ppt") || filePath.endsWith(".pptx"))) {
                intent.setClass(mContext, StudyResPDFActivity.class);
            } else {
                intent.setClass(mContext, StudyResWebActivity.class);
            }
        } else if (AppConstants.STUDY_RESCODE_PDF.equals(resCode)) {
            //pdf
            intent.setClass(mContext, StudyResPDFActivity.class);
        } else if (AppConstants.STUDY_RESCODE_IMAGE.equals(resCode)) {
            //图片
            intent.setClass(mContext, StudyResWebActivity.class);
            urlType = "IMAGE";
        } else if (AppConstants.STUDY_RESCODE_AUDIO.equals(resCode)) {
            //音频 URL
            intent.setClass(mContext, StudyResWebActivity.class);
            urlType = "AUDIO";
        } else if (AppConstants.STUDY_RESCODE_SCORM.equals(resCode)) {
            //SCROM
            intent.setClass(mContext, StudyResWebActivity.class);
            urlType = "SCORM";
            url = courseResEntity.getResPath();
        } else {
            return;
        }
        // Checked after the branches because ARTICLE and SCORM may have swapped in an empty value;
        // the user then sees a toast instead of an empty screen.
        if (StrUtil.isEmpty(url)) {
            ToastUtil.showToast(mContext.getApplicationContext(), mContext.getString(R.string.hint_resource_exit));
            return;
        }
        // Same relative-path rule as studyVideoIntent, applied to whichever value the branches
        // chose.
        if (url.startsWith("resources")) {
            url = ApiConstants.API_URL + url;
        }
        intent.putExtra("urlType", urlType);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    /*跳转通用 人员 详情*/
    public static void jumpPersonInfoIntent(Context context, int userId) {
        //如果是个人，跳转自己的详情界面
        Intent intent = new Intent();
        // The current user goes to MineInfoActivity and anyone else to MineOtherInfoActivity; both
        // screens receive the id under ACTIVITY_ID.
        if (userId == AppConstants.loginUserEntity.getUserId()) {
            intent.setClass(context, MineInfoActivity.class);
        } else {
            //否则跳转别人详情页面
            intent.setClass(context, MineOtherInfoActivity.class);
        }
        intent.putExtra(AppConstants.ACTIVITY_ID, userId);
        // NEW_TASK lets a non-Activity Context, such as the application context, start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /*跳转 通用评论界面*/
    public static Intent getJumpEditIntent(Context context, int typeRequestCode,
                                           Bundle bundle, boolean isNet) {
        Intent intent = new Intent(context, PublicEditActivity.class);
        // With a null bundle, the Intent carries no extras at all, not even the type and isNet
        // values.
        if (context != null && bundle != null) {
            intent.putExtra(AppConstants.ACTIVITY_TYPE, typeRequestCode);
            intent.putExtra(AppConstants.ACTIVITY_IS_NET, isNet);
            // Merged last, so a bundle key with the same name as ACTIVITY_TYPE or ACTIVITY_IS_NET
            // would overwrite those values; a bundle from getJumpParam uses other keys.
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * 创建通用评论界面的Bundle
     * 一定要跟 getJumpEditIntent 配和使用
     *
     * @param id
     * @param inputNum 输入长度
     */
    public static Bundle getJumpParam(int id, int inputNum, String title, String etContent,
                                      String etHint) {
        // inputLength is a literal key, while the others come from AppConstants; the receiving
        // screen must read the same names.
        Bundle bundle = new Bundle();
        bundle.putInt(AppConstants.ACTIVITY_ID, id);
        bundle.putInt("inputLength", inputNum);
        bundle.putString(AppConstants.ACTIVITY_ET_CONTENT, etContent);
        bundle.putString(AppConstants.ACTIVITY_TITLE, title);
        bundle.putString(AppConstants.ACTIVITY_ET_HINT, etHint);
        return bundle;
    }

    /**
     * A null entity does nothing. Otherwise the question details are fetched first, and the
     * callback opens the screen carrying both the list entity and the fetched details.
     */
    public static void jumpAskInfoIntent(final Context context, final KnowQuestionEntity entity) {
        if (entity != null) {
            new AskActionImpl(context).getKnowQuestionDetails(entity.getKnowQuestionId(), new IActionCallbackListener<KnowQuestionDetailEntity>() {
                @Override
                public void onSuccess(KnowQuestionDetailEntity knowQuestionDetailEntity, Object... obj) {
                    // Only a response code of 0 opens the screen; any other code ends without a
                    // message.
                    if (knowQuestionDetailEntity.getCode() == 0) {
                        Intent intent = new Intent(context, AskInfoActivity.class);
                        intent.putExtra("KnowQuestion", entity);
                        intent.putExtra("KnowQuestionDetailEntity", knowQuestionDetailEntity);
                        context.startActivity(intent);
                    }
                }

                // On failure, nothing is shown and no screen opens.
                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        }
    }

    //解析参数
    public static String[] intercept(String url) {
        int index = url.lastIndexOf("/");
        url = url.substring(index + 1, url.length());
        String[] params = null;
        if (!StrUtil.isEmpty(url)) {
            params = url.split("&");
        }
        return params;
    }

    public static void jumpBanner(Context context, PosterEntity posterEntity) {
        // An empty banner URL opens nothing.
        if (StrUtil.isEmpty(posterEntity.getUrl())) {
            return;
        }
        String[] userAll = intercept(posterEntity.getUrl());
        // intercept returns null only when the link ends in "/", so such links open as plain web
        // pages.
        if (userAll == null) {
            context.startActivity(new Intent(context, StudyResWebActivity.class).putExtra("url", posterEntity.getUrl()).putExtra("urlType", "URL"));
            return;
        }
        try {
            int type = -1;
            String courseId = "0";
            String moduleId = "0";

            // Unknown keys are skipped, and a repeated key keeps its last value. A pair without
            // "=" throws on index 1 and falls into the catch below.
            for (int i = 0; i < userAll.length; i++) {
                String kv = userAll[i];
                switch (kv.split("=")[0]) {
                    case "type":
                        switch (kv.split("=")[1]) {
                            case "ONLINE":
                                type = 0; //在线课程
                                break;
                            case "CLASS":
                                type = 1; //班级
                                break;
                            case "EXAM":
                                type = 2; //考试
                                break;
                            default:
                                type = -1;
                                break;
                        }
                        break;
                    case "courseId":
                        courseId = kv.split("=")[1];
                        break;
                    case "moduleId":
                        moduleId = kv.split("=")[1];
                        break;
                }
            }

            // type stays -1 when the link has no type key or an unknown type, so the link opens as
            // a web page. With "type=EXAM&moduleId=7", case 2 opens the exam detail with moduleId
            // 7.
            switch (type) {
                case 0:
                    CourseEntity course = new CourseEntity();
                    // Only the id is set on the CourseEntity. A missing courseId stays "0" and
                    // becomes 0, while non-numeric text throws NumberFormatException, which is
                    // caught below.
                    course.setCourseId(Integer.parseInt(courseId));
                    Intent it = new Intent(context, StudyIntroActivity.class);
                    it.putExtra("Course", course);
                    context.startActivity(it);
                    break;
                case 1:
                    Intent intentClass = new Intent(context, TrainClassIntroActivity.class);
                    intentClass.putExtra(AppConstants.ACTIVITY_ID, Integer.parseInt(courseId));
                    context.startActivity(intentClass);
                    break;
                case 2:
                    Intent intentExam = new Intent(context, ExamineTestDetailActivity.class);
                    intentExam.putExtra("moduleId", Integer.parseInt(moduleId));
                    context.startActivity(intentExam);
                    break;
                default:
                    context.startActivity(new Intent(context, StudyResWebActivity.class).putExtra("url", posterEntity.getUrl()).putExtra("urlType", "URL"));
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(new Intent(context, StudyResWebActivity.class).putExtra("url", posterEntity.getUrl()).putExtra("urlType", "URL"));
        }
    }
}
