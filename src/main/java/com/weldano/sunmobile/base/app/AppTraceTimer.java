/*
 * Measures how long the app stays in the foreground and uploads each session to the server. A
 * single instance keeps a map from session start time to stop time in milliseconds, saved per
 * logged-in user as a serialized file in app-private storage. startTimer hooks the application's
 * background and foreground callbacks. Coming to the foreground records a start time; going to the
 * background records the stop and uploads the stored sessions. Each upload success removes its
 * session through a handler message and rewrites the file, so failed sessions stay for the next
 * upload.
 */
package com.weldano.sunmobile.base.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.weldano.sunmobile.app.BaseApplication;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.log.MyLog;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Set;

/**
 * Description：统计App在线时间
 */
public class AppTraceTimer {

    /**
     * Prefix of the storage file name; the logged-in user's id is appended to it.
     */
    private static String APP_TIME = "APP_TIME.obj";

    @SuppressLint("StaticFieldLeak")
    public static AppTraceTimer mTraceTimer;

    private Context mContext;
    /**
     * Session start time mapped to stop time, both in epoch milliseconds; null until first read.
     */
    private HashMap<Long, Long> mHashMap;

    /**
     * User id suffix of the file the map was loaded from.
     */
    private String mMapName;

    /**
     * Whether the background listener is currently registered.
     */
    private static boolean sListenerSet;

    /**
     * Start of the current foreground session, set by saveStartTime and read by saveStopTime.
     */
    private long mCurrentTime;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mHashMap != null) {
                // msg.obj is the boxed start time of an uploaded session, which is the key to
                // drop.
                mHashMap.remove(msg.obj);
                writeObjHashMap();
            }
        }
    };

    private AppTraceTimer(Context context) {
        mContext = context;
    }

    /**
     * 获取时间缓存映射
     */
    @SuppressLint("UseSpaseArrays")
    private void readObjHashMap() {
        String name = "";

        if (AppConstants.loginUserEntity != null) {
            name += AppConstants.loginUserEntity.getUserId();
        }

        // The file is read while the map is unset or was loaded for another user; after that, the
        // map in memory is what gets written back.
        if (mHashMap == null || !name.equals(mMapName)) {
            mMapName = name;
            mHashMap = null;
            FileInputStream fis = null;
            ObjectInputStream ois = null;
            try {
                fis = mContext.openFileInput(APP_TIME + name);
                ois = new ObjectInputStream(fis);
                mHashMap = (HashMap<Long, Long>) ois.readObject();
            } catch (Exception e) {
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException ignored) {
                }
            }
            // A missing or unreadable file leaves the map null. An empty map is then created and
            // written at once, so the user's file exists.
            if (mHashMap == null) {
                mHashMap = new HashMap<>();
                writeObjHashMap();
            }
        }
    }

    /**
     * 写入时间缓存映射
     */
    private void writeObjHashMap() {
        if (mHashMap == null) {
            return;
        }
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE replaces the whole file, so each write stores the full map.
            fos = mContext.openFileOutput(APP_TIME + mMapName, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(mHashMap);
            oos.flush();
        } catch (Exception e) {
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 保存开始时间
     */
    private void saveStartTime() {
        if (mHashMap == null) {
            readObjHashMap();
        }
        mCurrentTime = System.currentTimeMillis();
    }

    /**
     * 保存停止时间
     */
    private void saveStopTime() {
        if (mHashMap == null) {
            readObjHashMap();
        }
        long stopTime = System.currentTimeMillis();
        //不保存时间间隔小于5秒的
        if ((stopTime - mCurrentTime) > 5 * 1000) {
            // Worked example: start 10000 and stop 14000 give 4000 ms, which is dropped. Stop
            // 16000 gives 6000 ms, which is stored under key 10000.
            mHashMap.put(mCurrentTime, stopTime);
            writeObjHashMap();
        }
    }

    /**
     * 创建
     *
     * @param context 上下文
     * @return AppTraceTimer
     */
    private static AppTraceTimer newInstance(Context context) {
        return new AppTraceTimer(context);
    }

    /**
     * 启动计时器
     */
    public static void startTimer() {
        // Creates the single instance once and hooks the app's background and foreground events
        // whenever they are not hooked.
        if (mTraceTimer == null) {
            mTraceTimer = newInstance(BaseApplication.CONTEXT);
        }
        if (!sListenerSet) {
            sListenerSet = true;
            ((BaseApplication) BaseApplication.CONTEXT).setBackgroundListener(new OnBackgroundListener() {
                @Override
                public void inBackground() {
                    MyLog.i("inBackground----App进入后台");
                    mTraceTimer.saveStopTime();
                    //进入后台后立即保存
                    mTraceTimer.saveTraceTimer();
                }

                @Override
                public void inProscenium() {
                    MyLog.i("inProscenium----App进入前台");
                    mTraceTimer.saveStartTime();
                }
            });
        }
        // Reloads the map if the logged-in user changed, sends any sessions left from earlier,
        // then opens a new session.
        mTraceTimer.readObjHashMap();
        mTraceTimer.saveTraceTimer();
        mTraceTimer.saveStartTime();
    }

    /**
     * 停止计时器
     */
    public static void stopTimer() {
        // Detaches the callbacks first so no later foreground or background event touches the
        // timer, then closes and uploads the current session.
        if (mTraceTimer != null) {
            ((BaseApplication) BaseApplication.CONTEXT).setBackgroundListener(null);
            sListenerSet = false;
            mTraceTimer.saveStopTime();
            mTraceTimer.saveTraceTimer();
        }
    }

    /**
     * 保存数据到服务器
     */
    private void saveTraceTimer() {

        if (mHashMap == null) {
            readObjHashMap();
        }

        if (mHashMap != null && mHashMap.size() > 0) {

            AppActionImpl impl = new AppActionImpl(mContext);

            Set<Long> set = mHashMap.keySet();

            for (long init : set) {
                final long startTime = init;
                long stopTime = mHashMap.get(startTime);
                // temp is whole seconds by integer division; an entry under one second is neither
                // sent nor removed.
                long temp = (stopTime - startTime) / 1000;

                if (temp > 0) {
                    // Each session is sent in its own request, and each success removes just the
                    // session it sent.
                    impl.saveMonitoringTime(startTime, stopTime, new IActionCallbackListener<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse result, Object... data) {
                            if (mHandler != null) {
                                // The entry is removed later, when mHandler handles this message,
                                // and not inside this loop over the map's key set.
                                mHandler.sendMessage(mHandler.obtainMessage(0, startTime));
                            }
                            MyLog.a("保存在线时间上传成功");
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
                    MyLog.a("保存在线时间 : " + (stopTime - startTime) / 1000 + "s");
                }
            }

        }
    }


    /**
     * Callbacks the application invokes when the app goes to the background and when it returns to
     * the foreground.
     */
    public interface OnBackgroundListener {

        void inBackground();

        void inProscenium();
    }
}
