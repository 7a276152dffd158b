/*
 * One banner page: createView builds the page's view, then UpdateUI fills it with that position's
 * data.
 */
package com.weldano.sunmobile.utils.widget.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播的一页：先 createView，再用 UpdateUI 填入这一页的数据
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
