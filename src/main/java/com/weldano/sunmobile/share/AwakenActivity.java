/*
 * Removes the window title bar and logs that the app has been woken; it sets no layout of its own.
 */
package com.weldano.sunmobile.share;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import com.weldano.sunmobile.utils.log.MyLog;

public class AwakenActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**无标题*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        MyLog.d("App已经唤醒");
    }

}
