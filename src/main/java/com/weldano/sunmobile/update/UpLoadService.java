/*
 * A broadcast receiver, driven by AlarmManager, that announces an app update at the release time
 * of an ApkVersionEntity. alarmClock builds a broadcast with action packageName + ".UpLoadService"
 * and the title, content, url and date extras. It cancels any matching earlier alarm and sets a
 * wakeup alarm if the time is still ahead. When the broadcast arrives while the app is not in the
 * foreground, onReceive posts a notification that opens MainMenuActivity. Otherwise it lets the
 * top BaseActivity handle the update through onUploadMsgEventMain.
 */
package com.weldano.sunmobile.update;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.main.MainMenuActivity;
import com.weldano.sunmobile.push.PushUtils;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.AppManager;

public class UpLoadService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // By argument position, the notification title parameter gets null (so the app label is
        // used), the body gets the "title" extra and the ticker gets the "content" extra. A null
        // context or intent also falls to the else branch.
        if (context != null && intent != null && !PushUtils.isApplicationInForeground(context)) {
            Intent mainIntent = new Intent(context, MainMenuActivity.class);
            //通知
            showNotification(context, mainIntent, null, intent.getStringExtra("title"),
                    intent.getStringExtra("content"), -1);
        } else {
            BaseActivity baseActivity = null;
            try {
                // The cast throws if the top activity is not a BaseActivity; the exception is
                // swallowed, baseActivity stays null and nothing is done.
                baseActivity = (BaseActivity) AppManager.getAppManager().topActivity();
            } catch (Exception e) {
            }
            if (baseActivity != null) {
                baseActivity.onUploadMsgEventMain();
            }
        }
    }

    /**
     * The PendingIntent uses request code 0 with FLAG_UPDATE_CURRENT, so every call reuses one
     * PendingIntent and refreshes its extras. The same notificationId (-1 from onReceive) replaces
     * the previous notification instead of stacking.
     */
    public void showNotification(Context context, Intent resultIntent, String title, String contentText, String tickerText, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 使用pendingIntent 这样当用户点击通知的时候系统会自动为我们打开指定的activity
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_logo);
        String conTitle;
        // A null or empty title falls back to the app_label string.
        if (TextUtils.isEmpty(title)) {
            conTitle = context.getResources().getString(R.string.app_label);
        } else {
            conTitle = title;
        }
        // 设置推送通知
        NotificationCompat.Builder mNotifyBuilder = new android.support.v7.app.NotificationCompat.Builder(context)
                .setLargeIcon(bitmap)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle(conTitle)
                .setContentText(contentText)
                .setWhen(System.currentTimeMillis())
                .setTicker(tickerText)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        Notification note = mNotifyBuilder.build();
        // Vibration and sound are added only when IMineActionImpl.getVoiceState returns false.
        if (!IMineActionImpl.getVoiceState(context)) {
            // 添加震动
            note.defaults |= Notification.DEFAULT_VIBRATE;
            // 添加声音
            note.defaults |= Notification.DEFAULT_SOUND;
        }
        manager.notify(notificationId, note);
    }

    /**
     * 开始注册
     * 闹钟启动服务
     */
    public static void alarmClock(Context context, ApkVersionEntity entity) {
        // Any exception is swallowed and the alarm is simply not scheduled.
        try {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (am != null && entity != null) {
                // A date of zero or less means no release time, so nothing is scheduled or
                // cancelled.
                if (entity.getDate() > 0) {
                    Intent intent = new Intent();
                    intent.setAction(context.getPackageName() + ".UpLoadService");
                    intent.putExtra("title", entity.getTitle());
                    intent.putExtra("content", entity.getContent());
                    intent.putExtra("url", entity.getUrl());
                    intent.putExtra("date", entity.getDate());
                    // Lets the broadcast reach the app even while its package is in the stopped
                    // state.
                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    // 动态注册推送意图
                    PendingIntent sender = PendingIntent.getBroadcast(
                            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    if (sender != null) {
                        // The PendingIntent matches an earlier one with the same action and
                        // request code, so the old alarm is cancelled first. For example, a date
                        // one hour ahead replaces it with a new alarm, while a date already past
                        // only cancels.
                        am.cancel(sender);
                        long date = entity.getDate();
                        if (date > System.currentTimeMillis()) {
                            am.set(AlarmManager.RTC_WAKEUP, date, sender);
                            MyLog.e("\u6ce8\u518c\u66f4\u65b0\u901a\u77e5");
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

}
