/*
 * Runs the Alipay SDK's blocking payV2 call on a new thread, posts the returned map to the main
 * thread, and maps its resultStatus string to one callback. The error constants tell the three
 * onError cases apart.
 */
package com.weldano.sunmobile.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付: 在子线程调起支付宝, 结果回到主线程
 */
public class Alipay {

    public static final int ERROR_RESULT = 1; // 支付结果解析错误
    public static final int ERROR_PAY = 2; // 支付失败
    public static final int ERROR_NETWORK = 3; // 网络连接错误

    private Context mContext;
    private String mOrderInfo;
    private AlipayResultCallBack mCallback;

    public Alipay(Context context, String orderInfo, AlipayResultCallBack callback) {
        mContext = context;
        mOrderInfo = orderInfo;
        mCallback = callback;
    }

    public void doPay() {
        // Created on the calling thread, but bound to the main looper, so onResult always runs on
        // the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cast throws ClassCastException on this new thread if the context is not an
                // Activity. payV2 returns only when the SDK finishes.
                final Map<String, String> result = new PayTask((Activity) mContext).payV2(mOrderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(result);
                    }
                });
            }
        }).start();
    }

    private void onResult(Map<String, String> result) {
        // A missing map or a missing status counts as a result-parse error.
        String status = result == null ? null : result.get("resultStatus");
        if (status == null) {
            mCallback.onError(ERROR_RESULT);
        } else if ("9000".equals(status)) {
            mCallback.onSuccess();
        } else if ("8000".equals(status)) {
            mCallback.onDealing();
        } else if ("6001".equals(status)) {
            mCallback.onCancel();
        } else if ("6002".equals(status)) {
            mCallback.onError(ERROR_NETWORK);
        } else {
            mCallback.onError(ERROR_PAY);
        }
    }

    /**
     * 支付结果
     */
    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}
