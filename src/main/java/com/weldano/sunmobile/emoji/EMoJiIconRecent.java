/*
 * Single-method callback that is handed a Context and an emoji to record.
 */
package com.weldano.sunmobile.emoji;

import android.content.Context;

public interface EMoJiIconRecent {

    void addRecentEMoJi(Context context, EMoJiIcon emoji);
}
