/*
 * Receives WeChat's callback after a share. onCreate and onNewIntent pass the delivering intent to
 * an IWXAPI, which calls onResp with the result. onResp maps the error code to a string resource,
 * shows it as a long toast and finishes the activity.
 */
package com.weldano.sunmobile.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.log.MyLog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享返回的接口实体类
 */
public class WXEntryActivity  extends Activity implements IWXAPIEventHandler {

    public static final String APP_WECHAT_ID = "YOUR_WECHAT_APP_ID"; // appId 在微信开放平台上申请到的 appId


    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The api is created once per instance and registered with APP_WECHAT_ID. Exceptions
            // are only printed, so a failed creation leaves api null.
            if(api == null) {
                api = WXAPIFactory.createWXAPI(this, APP_WECHAT_ID, false);
            }
            api.registerApp(APP_WECHAT_ID);
            api.handleIntent(getIntent(), this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            setIntent(intent);

            // setIntent runs first so that getIntent returns the newest intent. If api is null,
            // the resulting exception is caught and printed.
            api.handleIntent(intent, this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result="";
        MyLog.e("zh","WXEntryActivity onResp = "+baseResp.errCode+" "+baseResp.errStr);
        // Any code other than OK, user cancel or auth denied shows the generic unknown-result
        // message.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
//                分享成功
                result = getString(R.string.share_success);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
//                分享取消
                result = getString(R.string.share_cancel);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
//                分享拒绝
                result = getString(R.string.share_deny);
                break;
            default:
                result = getString(R.string.share_unknown);
                break;
        }
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        finish();
    }

}
