package com.weldano.sunmobile.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.main.MainMenuActivity;
import com.weldano.sunmobile.model.app.push.PushMessageEntity;
import com.weldano.sunmobile.utils.eventbus.PushMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class PushMessageHandler {

    /**
     * These values are matched against a message's group string. PUSH_TYPE_ANNOUNCE and
     * PUSH_TYPE_DETAIL_I share the value "I".
     */
    public static final String PUSH_TYPE_ANNOUNCE = "I";
    public static final String PUSH_TYPE_CIRCLE = "M";
    public static final String PUSH_TYPE_STUDY = "C";
    public static final String PUSH_TYPE_SURVEY = "Q";
    public static final String PUSH_TYPE_MALL = "S";
    public static final String PUSH_TYPE_TEST = "T";
    public static final String PUSH_TYPE_ASK = "A";
    public static final String PUSH_TYPE_DETAIL_RQ = "RQ";
    public static final String PUSH_TYPE_DETAIL_RC = "RC";
    public static final String PUSH_TYPE_DETAIL_QA = "QA";
    public static final String PUSH_TYPE_DETAIL_GAPP = "GAPP";
    public static final String PUSH_TYPE_DETAIL_I = "I";
    public static final String PUSH_TYPE_DETAIL_QTU = "QTU";
    public static final String PUSH_TYPE_DETAIL_EPASS = "EPASS";
    public static final String PUSH_TYPE_DETAIL_GT = "GT";
    public static final String PUSH_TYPE_DETAIL_QN = "QN";
    public static final String PUSH_TYPE_DETAIL_D = "D";
    public static final String PUSH_TYPE_DETAIL_CQN = "CQN";


    private PushMessageEntity mMessageEntity;

    private Context mContext;

    /**
     * All the work happens during construction. With null data, nothing is shown or saved.
     */
    public PushMessageHandler(Context context, PushMessageEntity data){
        mMessageEntity = data;
        mContext = context;
        if(data != null){
            handler();
        }

    }

    private void handler(){

        // Sets the unread flag that PushMessageCenterActivity clears when opened.
        PushUtils.saveHasMessage(mContext,true);

        Intent intent = new Intent(mContext,MainMenuActivity.class);
        intent.putExtra("push",true);

        // The title is passed as null, so showNotification falls back to app_label. The message
        // title becomes the body text and the ticker.
        showNotification(mContext,intent,null,mMessageEntity.getTitle(),mMessageEntity.getTitle());

        // Posts the event only when the app's activity count is above zero.
        if(PushUtils.isApplicationInForeground(mContext)){  //App在前台时发送事件
            EventBus.getDefault().post(new PushMessageEvent());
        }
    }

    /**
    * 描述：自定义显示Notify.
    *
    * @param context the context
    * @param resultIntent the result intent
    * @param contentTitle the contentTitle
    */
    public void showNotification(Context context, Intent resultIntent, String contentTitle, String contentText, String tickerText) {

        // NotificationManager.
        NotificationManager  mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // PendingIntent.
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The same logo serves as both the large and the small icon.
        Bitmap bitmap = BitmapFactory
                .decodeResource(context.getResources(), R.mipmap.app_logo);

        NotificationCompat.Builder mNotifyBuilder = null;

        // An empty or null title is replaced with the app name.
        if (TextUtils.isEmpty(contentTitle)) {
            contentTitle = context.getResources().getString(R.string.app_label);
        }
        mNotifyBuilder = new android.support.v7.app.NotificationCompat.Builder(context)
                .setLargeIcon(bitmap)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle(contentTitle)
                .setContentText(contentText).setWhen(System.currentTimeMillis())
                .setTicker(tickerText).setOngoing(true).setAutoCancel(true)
                .setContentIntent(mPendingIntent);
        mNotifyBuilder.setContentTitle(contentTitle);
        Notification note = null;

        note = mNotifyBuilder.build();

        // 声音、震动等的设置
        note.defaults |= 2;
        note.defaults |= Notification.DEFAULT_SOUND;

        // Uses the handler's own entity, not a parameter, as the notification id. A later message
        // with the same id replaces the earlier notification.
        mNotificationManager.notify(mMessageEntity.getMessageId(), note);
    }

}
