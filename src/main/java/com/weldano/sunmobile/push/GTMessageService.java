/*
 * Receives callbacks from the push SDK's intent service. It saves the client id that the SDK
 * assigns and turns each transmitted payload into a PushMessageEntity, which it hands to
 * PushMessageHandler. The process-id callback is only logged, and the online-state and
 * command-result callbacks do nothing.
 */
package com.weldano.sunmobile.push;

import android.content.Context;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.weldano.sunmobile.model.app.push.PushMessageEntity;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.SharedpreferencesUtil;
import com.weldano.sunmobile.utils.util.StrUtil;

public class GTMessageService extends GTIntentService{

    public static final String TAG = GTMessageService.class.getSimpleName();

    /**
     * Preference name under which the client id is saved. It is the same string as
     * MediaPush.APP_PUSH_DEVICE_TOKEN.
     */
    public static final String APP_PUSH_DEVICE_TOKEN = "channelId";


    @Override
    public void onReceiveServicePid(Context context, int i) {
        MyLog.a(TAG,"onReceiveServicePid --> "+i);
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        MyLog.a(TAG,"onReceiveClientId --> "+clientId);
        try {
            // A null or empty id is written as an empty string. Any exception from the write is
            // printed and swallowed.
            SharedpreferencesUtil.write(context,APP_PUSH_DEVICE_TOKEN,"channelIdkey",StrUtil.isEmpty(clientId)?"":clientId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        MyLog.a(TAG,"onReceiveMessageData --> "+gtTransmitMessage);
        if(gtTransmitMessage!=null){
        byte[] payLoad = gtTransmitMessage.getPayload();

        String data = "";
            if (payLoad != null) {
                // Decodes with the platform default charset, because no charset is passed.
                data = new String(payLoad);
            }

            if (!StrUtil.isEmpty(data)) {
                MyLog.a(TAG, "收到一条消息 --> " + data);
                Gson gson =new Gson();
                PushMessageEntity  obj = gson.fromJson(data, PushMessageEntity.class);
                // A messageId of 0 is treated as malformed, the same as a null parse result, and
                // the message is dropped after logging.
                if (obj==null||obj.getMessageId()==0){
                    MyLog.e("json数据错误");
                }else {
                    // Constructing the handler is the whole hand-off; the instance is not kept.
                    new PushMessageHandler(context,obj);
                }
            }

    }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }


}
