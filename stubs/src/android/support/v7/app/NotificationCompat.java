/*
 * Stand-in for appcompat-v7's android.support.v7.app.NotificationCompat, which support library
 * 28.0.0 no longer ships. Its Builder is the support-v4 builder, as the old class's was.
 */
package android.support.v7.app;

import android.content.Context;

/**
 * v7 通知兼容类（替身）
 */
public class NotificationCompat extends android.support.v4.app.NotificationCompat {

    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
