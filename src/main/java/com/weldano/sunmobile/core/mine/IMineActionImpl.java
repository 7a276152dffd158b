/*
 * Implements the personal-area actions by sending each request to an IMineApi, after adding a
 * session token from getToken. Nearly every public method checks the listener first: a null one is
 * logged and no request is made, and any other is passed to the API layer unchanged, so replies go
 * straight from that layer to the caller. List calls share this instance's page and rp fields.
 * getToken reads the static CoreConstants.TOKEN and loads it from shared preferences when empty,
 * so all instances share one token. Static helpers clear login data and read or write the voice
 * and Wi-Fi settings without an instance.
 */
package com.weldano.sunmobile.core.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.mine.IMineApi;
import com.weldano.sunmobile.api.mine.MineApiImpl;
import com.weldano.sunmobile.core.utils.CoreConstants;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MineCollectAskApiResponse;
import com.weldano.sunmobile.model.api.MineCollectCourseApiResponse;
import com.weldano.sunmobile.model.api.MineCollectNoteApiResponse;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.Des3;
import com.weldano.sunmobile.utils.util.SharedpreferencesUtil;

import java.io.File;
import java.util.List;

/**
 * Holds one API object and one paging pair per instance.
 */
public class IMineActionImpl implements IMineAction {


    /**
     * Needed by getToken to read shared preferences when no token is cached.
     */
    private Context mContext;
    private IMineApi mMineApi;
    /**
     * Public so callers can choose the page before a list call; nothing here changes it.
     */
    public int page = 1;
    /**
     * Sent with page to every list request, 10 by default, and private, unlike page.
     */
    private int rp = 10;

    /**
     * Keeps the application context, and names the API object after the Activity's simple class
     * name.
     */
    public IMineActionImpl(Activity context) {
        this.mContext = context.getApplicationContext();
        mMineApi = new MineApiImpl(context.getClass().getSimpleName());
    }

    public IMineActionImpl(Fragment context) {
        this.mContext = context.getContext();
        mMineApi = new MineApiImpl(context.getClass().getSimpleName());
    }

    /**
     * Keeps the given context and builds the API object with no name.
     */
    public IMineActionImpl(Context context) {
        mContext = context;
        mMineApi = new MineApiImpl();
    }


    /**
     * 获取用户的Token，如果对象中为空,则读取sp中保存的
     */
    private String getToken() {
        // Only an empty or null token triggers a preferences read, so after the first load the
        // static value is used until something else changes CoreConstants.TOKEN.
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            // Writes the value read back into the static field, so later calls from any instance
            // skip the preferences read.
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, "SP_TOKEN", "SP_TOKEN_NAME");
        }

        return CoreConstants.TOKEN;
    }


    /**
     * 我的详情
     */
    @Override
    public void getMineDetail(int userId, IApiCallbackListener listener) {
        // A null listener means no request at all; the only trace is the log line.
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            mMineApi.getMineDetail(getToken(), userId, listener);
        }

    }

    @Override
    public void getAttentionList(String targetType, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            mMineApi.getAttentionList(getToken(), page, rp, targetType, listener);
        }
    }

    @Override
    public void getAttentionListForSearch(String targetType, String searchContent, IApiCallbackListener listener) {
        // This method passes the listener on without the null check the other methods make.
        mMineApi.getAttentionListForSearch(getToken(), page, rp, targetType, searchContent, listener);
    }

    @Override
    public void attentionOrCancelUser(int targetUserId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            mMineApi.attentionOrCancelUser(getToken(), targetUserId, listener);
        }
    }

    @Override
    public void getFindDepartList(IApiCallbackListener listener) {
        // Companies use the type "DEPART" and send an empty search id.
        getFindRelationList("DEPART", "", listener);
    }

    @Override
    public void getFindExpertList(String searchId, IApiCallbackListener listener) {
        // Experts and talents send the caller's search id, while the company and position lists
        // always send "".
        getFindRelationList("EXPERT", searchId, listener);
    }

    @Override
    public void getFindTalentList(String searchId, IApiCallbackListener listener) {
        getFindRelationList("TALENT", searchId, listener);
    }

    @Override
    public void getFindPostList(IApiCallbackListener listener) {
        // Positions use the type "POSIT" with an empty search id.
        getFindRelationList("POSIT", "", listener);
    }

    @Override
    public void getRecommendTalentList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            mMineApi.getRecommendTalentList(getToken(), listener);
        }
    }

    @Override
    public void getSearchTypeList(String topicUrl, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            mMineApi.getSearchTypeList(getToken(), topicUrl, listener);
        }
    }

    private void getFindRelationList(String targetType, String searchId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            // Here rp is passed before page, the reverse of the other list calls, matching
            // getFindRelationList's parameter order.
            mMineApi.getFindRelationList(getToken(), rp, page, targetType, searchId, listener);
        }
    }

    @Override
    public void getNoteList(String searchContent, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            mMineApi.getNoteList(getToken(), page, rp, searchContent, listener);
        }
    }

    @Override
    public void getNoteDetail(int noteId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            mMineApi.getNoteDetail(getToken(), noteId, listener);
        }
    }

    @Override
    public void saveNote(int noteId, String title, String content, String summary, int cover, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            mMineApi.saveNote(getToken(), noteId, title, content, summary, cover, listener);
        }
    }

    @Override
    public void deleteNote(int noteId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            mMineApi.deleteNote(getToken(), noteId, listener);
        }
    }

    @Override
    public void getIntegralList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            mMineApi.getIntegralList(getToken(), page, rp, listener);
        }
    }

    @Override
    public void saveMineHeadImg(List<File> mapFile, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            mMineApi.saveMineHeadImg(getToken(), mapFile, listener);
        }
    }

    @Override
    public void saveMineBackgroundImg(List<File> mapFile, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            mMineApi.saveMineBackgroundImg(getToken(), mapFile, listener);
        }
    }

    @Override
    public void saveMineNickname(String niceName, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            mMineApi.saveMineNickname(getToken(), niceName, listener);
        }
    }

    @Override
    public void saveMineSign(String signature, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            mMineApi.saveMineSign(getToken(), signature, listener);
        }
    }

    @Override
    public void getCollectAskList(int id, String pageState, IApiCallbackListener listener) {
        // Saved questions use type "Q" and have replies parsed as MineCollectAskApiResponse;
        // courses use "C" and notes use "N" in the next two methods.
        getMineCollectList("Q", id, pageState, MineCollectAskApiResponse.class, listener);
    }

    @Override
    public void getCollectCourseList(int id, String pageState, IApiCallbackListener listener) {
        getMineCollectList("C", id, pageState, MineCollectCourseApiResponse.class, listener);
    }

    @Override
    public void getCollectNoteList(int id, String pageState, IApiCallbackListener<? extends ApiResponse> listener) {
        getMineCollectList("N", id, pageState, MineCollectNoteApiResponse.class, listener);
    }


    /**
     * 意见反馈，附带设备系统版本、型号、品牌和固件版本
     */
    @Override
    public void saveFeedback(String content, IApiCallbackListener listener) {
        // The try covers the Build reads and the request, so an exception anywhere here is logged
        // and the listener gets no callback.
        try {
            // Reads the OS release, device model, brand and build display string to send with the
            // feedback.
            String plantform = Build.VERSION.RELEASE;
            String model = Build.MODEL;
            String deviceManufacturer = Build.BRAND;
            String firmwareVersion = Build.DISPLAY;
            if (listener == null) {
                MyLog.e("IApiCallbackListener (listener) is null");
            } else {
                // The firmware string comes before the brand in this argument list, the reverse of
                // the order in which they are read above.
                mMineApi.saveFeedback(getToken(), content, plantform, model, firmwareVersion, deviceManufacturer, listener);
            }
        } catch (Exception e) {
            MyLog.e(e);
        }
    }

    /**
     * 退出登录
     */
    @Override
    public void logout(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            mMineApi.logout(getToken(), listener);
        }
    }

    /**
     * 修改密码，新旧密码先经Des3加密
     */
    @Override
    public void updatePassword(String yPwd, String nPwd, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {

            try {
                // Both passwords are replaced by their Des3 encoding before the request, so the
                // API layer receives encoded values.
                yPwd = Des3.encode(yPwd);
                nPwd = Des3.encode(nPwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMineApi.updatePassword(getToken(), yPwd, nPwd, listener);
        }
    }


    /**
     * 赞的人列表
     */
    @Override
    public void getZanUserList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            // Sends only the shared paging values with the token.
            mMineApi.getZanUserList(getToken(), page, rp, listener);
        }
    }

    /*
* 学习记录列表
* */

    public void getStudyHistoryList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            // The study, test and train history lists differ only in the API method called; each
            // sends token, page and rp.
            mMineApi.getStudyHistoryList(getToken(), page, rp, listener);
        }
    }


    /*
* 测试记录列表
* */
    public void getTestHistoryList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            mMineApi.getTestHistoryList(getToken(), page, rp, listener);
        }
    }


    /*
* 实战记录列表
* */
    public void getTrainHistoryList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            mMineApi.getTrainHistoryList(getToken(), page, rp, listener);
        }
    }

    /**
     * 获取我收藏的列表，targetType 区分问题/课程/笔记
     */
    private void getMineCollectList(String targetType, int id, String pageState, Class<? extends ApiResponse> clazz, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            // The response class chosen by the public wrapper goes to the API layer with the type
            // code, item id, pageState and the shared paging values.
            mMineApi.getMineCollectList(getToken(), targetType, id, pageState, page, rp, clazz, listener);
        }


    }

    /**
     * 取消登录 清空本地的登录信息
     */
    public static void cancelLogin(Context context) {
        // Removes the stored user and project entries, then has CoreConstants clear the token;
        // being static, it can run without an instance.
        SharedpreferencesUtil.remove(context, "SP_USER", "SP_USER_NAME");
        SharedpreferencesUtil.remove(context, "SP_PROJECT", "SP_PROJECT_NAME");
        CoreConstants.cleanToken(context);
    }

    /**
     * 设置 语音播放状态
     *
     * @param voiceStatus 语音状态 true 打开 false 关闭
     */
    public static void setVoiceState(Context context, boolean voiceStatus) {
        // The voice and Wi-Fi flags are both stored in the "SP_SETTING" file, each under its own
        // key.
        SharedpreferencesUtil.write(context, "SP_SETTING", "SP_SETTING_VOICE", voiceStatus);
    }

    /**
     * 设置 是否WIFI环境下才能播放状态
     *
     * @param wifiStatus wifi环境播放状态 true 是 false 否
     */
    public static void setWifiState(Context context, boolean wifiStatus) {
        SharedpreferencesUtil.write(context, "SP_SETTING", "SP_SETTING_WIFI", wifiStatus);
    }

    /**
     * 获取语音状态
     */
    public static boolean getVoiceState(Context context) {
        // Reads the flag with no explicit default, unlike getWifiState.
        return SharedpreferencesUtil.readBoolean(context, "SP_SETTING", "SP_SETTING_VOICE");
    }

    /**
     * 获取WIFI状态，默认 true
     */
    public static boolean getWifiState(Context context) {
        // Passes true as the default, so Wi-Fi-only playback is on until a value has been written.
        return SharedpreferencesUtil.readBoolean(context, "SP_SETTING", "SP_SETTING_WIFI", true);
    }

    /*
* 播放记录列表
* */
    @Override
    public void getPlayHistoryList(boolean isStudy, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            // isStudy is sent as is, with the token and shared paging values.
            mMineApi.getPlayHistoryList(getToken(), isStudy, page, rp, listener);
        }
    }

    /*
       * 我的收入
       * */
    @Override
    public void myIncome(String stTime, String endTime, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            // The start and end times go to the API layer as the caller's strings, unparsed and
            // unchecked, along with page and rp.
            mMineApi.myIncome(getToken(), stTime, endTime, page, rp, listener);
        }
    }
    /*
      * 我的打赏
      * */
    @Override
    public void myGratuity(String stTime, String endTime, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
        } else {
            // Same argument set as myIncome, sent to the rewards request.
            mMineApi.myGratuity(getToken(), stTime, endTime, page, rp, listener);
        }
    }

}
