/*
 * Holds the common top bar's views (title, title container, left text and two right texts), bound
 * from the view given to the constructor. Any of them may be null when the layout lacks that id,
 * which is why each is marked @Nullable.
 */
package com.weldano.sunmobile.base.app;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

/**
 * @desc 公共顶部栏
 */
public class TopViewHolder {

    
    @Nullable
    @Bind(R.id.topbar_tv_title)
    TextView topbarTvTitle;
    @Nullable
    @Bind(R.id.topbar_ll_title)
    RelativeLayout topbarLlTitle;
    @Nullable
    @Bind(R.id.topbar_tv_left)
    TextView topbarTvLeft;
    @Nullable
    @Bind(R.id.topbar_tv_right1)
    TextView topbarTvRight1;
    @Nullable
    @Bind(R.id.topbar_tv_right2)
    TextView topbarTvRight2;

    TopViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    @Nullable
    public RelativeLayout getTopbarLlTitle() {
        return topbarLlTitle;
    }

    /**
     * Only replaces the held reference; the view hierarchy itself is not changed.
     */
    public void setTopbarLlTitle(@Nullable RelativeLayout topbarLlTitle) {
        this.topbarLlTitle = topbarLlTitle;
    }
}
