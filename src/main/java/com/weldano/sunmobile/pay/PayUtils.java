/*
 * Entry points that start a WeChat payment from server-supplied JSON or an Alipay payment from a
 * signed order string, passing results to the given callbacks.
 */
package com.weldano.sunmobile.pay;

import android.content.Context;

import com.weldano.sunmobile.pay.alipay.Alipay;
import com.weldano.sunmobile.pay.weixin.WXPay;

/**
 * 支付入口: 微信支付 / 支付宝支付
 */
public class PayUtils {

    /**
     * @param payParam 服务器返回的微信支付参数 (json)
     */
    public static void doWXPay(Context context, String payParam, WXPay.WXPayResultCallBack callBack) {
        // A new WXPay registers the app with the SDK on every call.
        new WXPay(context).doPay(payParam, callBack);
    }

    /**
     * @param orderInfo 服务器签好的支付宝订单信息
     */
    public static void doAlipay(Context context, String orderInfo, Alipay.AlipayResultCallBack callBack) {
        // context must be an Activity, because Alipay casts it when building the PayTask.
        new Alipay(context, orderInfo, callBack).doPay();
    }
}
