/*
 * Fills a WeChat PayReq from the server's JSON parameters and sends it to the WeChat app. The
 * callback is called here only for the two error cases; doPay does not report the payment's
 * outcome. The request is sent only when WeChat is installed and every field parses.
 */
package com.weldano.sunmobile.pay.weixin;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weldano.sunmobile.share.WXEntryActivity;

/**
 * 微信支付: 把服务器给的支付参数交给微信
 */
public class WXPay {

    public static final int NO_OR_LOW_WX = 1; // 未安装微信或微信版本过低
    public static final int ERROR_PAY_PARAM = 2; // 支付参数错误

    private IWXAPI mWXApi;

    public WXPay(Context context) {
        // Creates and registers the API with the app id from WXEntryActivity on each construction.
        mWXApi = WXAPIFactory.createWXAPI(context, WXEntryActivity.APP_WECHAT_ID);
        mWXApi.registerApp(WXEntryActivity.APP_WECHAT_ID);
    }

    public void doPay(String payParam, WXPayResultCallBack callBack) {
        // Only checks whether WeChat is installed; the installed version is not checked.
        if (!mWXApi.isWXAppInstalled()) {
            callBack.onError(NO_OR_LOW_WX);
            return;
        }
        PayReq req = new PayReq();
        try {
            // Reads seven required string fields. A missing key makes get return null, and the
            // resulting exception is reported as ERROR_PAY_PARAM, as is malformed JSON.
            JsonObject param = new JsonParser().parse(payParam).getAsJsonObject();
            req.appId = param.get("appid").getAsString();
            req.partnerId = param.get("partnerid").getAsString();
            req.prepayId = param.get("prepayid").getAsString();
            req.packageValue = param.get("package").getAsString();
            req.nonceStr = param.get("noncestr").getAsString();
            req.timeStamp = param.get("timestamp").getAsString();
            req.sign = param.get("sign").getAsString();
        } catch (Exception e) {
            callBack.onError(ERROR_PAY_PARAM);
            return;
        }
        // The result of sendReq is not checked, and no callback is invoked after sending.
        mWXApi.sendReq(req);
    }

    /**
     * 支付结果
     */
    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
