/*
 * Shows a three-page image guide in a ConvenientBanner and closes itself when a GuideMsgEvent
 * arrives on the event bus. initData fills the drawable list, registers for events and configures
 * the banner. It reads mCbGuideMain, which is bound only in showContent, so the views must be
 * bound before initData runs. onDestroy undoes the bus registration made in initData.
 */
package com.weldano.sunmobile.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.main.adapter.GuideHolderView;
import com.weldano.sunmobile.utils.eventbus.GuideMsgEvent;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.widget.convenientbanner.ConvenientBanner;
import com.weldano.sunmobile.utils.widget.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 引导页面
 *
 */
public class GuideActivity extends BaseActivity {
    @Bind(R.id.cb_guide_main)
    ConvenientBanner mCbGuideMain;
    private List<Integer> mResDrawableList;

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_guide;
    }

    @Override
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    public void showContent() {
        ButterKnife.bind(this);
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void initWidget() {
    }

    @Override
    public void initData() {
        mResDrawableList = new ArrayList<>();
        mResDrawableList.add(R.drawable.main_guide_user1);
        mResDrawableList.add(R.drawable.main_guide_user2);
        mResDrawableList.add(R.drawable.main_guide_user3);
        registerEventBus();

        mCbGuideMain.setPages(new CBViewHolderCreator<GuideHolderView>() {
                                  @Override
                                  public GuideHolderView createHolder(){
                                      // Each holder receives mResDrawableList.size()-1, which is 2
                                      // for the three images here; adding a drawable changes this
                                      // value.
                                      return new GuideHolderView(mResDrawableList.size()-1);
                                  }
                              }
                ,mResDrawableList)
                .setPageIndicator(new int[]{R.drawable.guide_point_default, R.drawable.guide_poine_press},
                        getResources().getDimensionPixelSize(R.dimen.common_measure_19dp),getResources().getDimensionPixelSize(R.dimen.common_measure_30dp));
        mCbGuideMain.setcurrentitem(0);
        mCbGuideMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Because delivery is sticky, a GuideMsgEvent posted before registration is still received
     * once registerEventBus runs. The handler runs on the main thread, and finish() is called from
     * there.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProjectMsgEventMain(GuideMsgEvent obj){
        MyLog.e(obj.toString());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in initData, so the finished activity stops receiving
        // events.
        unregisterEventBus();
    }
}
