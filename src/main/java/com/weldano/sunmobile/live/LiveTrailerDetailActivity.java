/*
 * Shows one upcoming live session, identified by an int id from the intent, and lets the user sign
 * up or share it. initWidget wires the clicks and starts the top bar transparent with white text
 * and icons. initData creates the adapters and the fade threshold, then starts the detail request.
 * updateUI fills the page and stores mDetailEntity, which both share paths need before they do
 * anything. Scrolling fades the top bar in and switches it to a red-title style once it is at
 * least 80 percent opaque; a share event from the event bus opens the share window.
 */
package com.weldano.sunmobile.live;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.autolayout.utils.AutoUtils;
import com.weldano.sunmobile.base.IResultBackListener;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.live.LiveActionImpl;
import com.weldano.sunmobile.live.adapter.LiveTrailerDetailClassAdapter;
import com.weldano.sunmobile.live.adapter.LiveTrailerDetailTeacherAdapter;
import com.weldano.sunmobile.model.api.LiveTrailerDetailApiResponse;
import com.weldano.sunmobile.model.app.live.LiveTrailerClassEntity;
import com.weldano.sunmobile.model.app.live.LiveTrailerDetailEntity;
import com.weldano.sunmobile.model.app.live.LiveTrailerEntity;
import com.weldano.sunmobile.model.app.live.LiveTrailerTeacherEntity;
import com.weldano.sunmobile.share.ShareActivity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.eventbus.ShareMsgEvent;
import com.weldano.sunmobile.utils.util.DrawableUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.CustomScrollView;
import com.weldano.sunmobile.utils.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播预告详情
 *
 */
public class LiveTrailerDetailActivity extends BaseActivity implements CustomScrollView.OnScrollChangedListener {

    /**
     * These views are assigned by the view binder and are null after unbind.
     */
    @Bind(R.id.topbar_tv_title)
    TextView topbarTvTitle;
    @Bind(R.id.topbar_tv_left)
    TextView topbarTvLeft;
    @Bind(R.id.topbar_tv_right1)
    TextView topbarTvRight1;
    @Bind(R.id.img_LiveDtailCover)
    ImageView imgLiveDtailCover;
    @Bind(R.id.tv_liveDetailIntroduction)
    TextView tvLiveDetailIntroduction;
    @Bind(R.id.noScrollList_liveClass)
    NoScrollListView noScrollListLiveClass;
    @Bind(R.id.noScrollList_liveTeacher)
    NoScrollListView noScrollListLiveTeacher;
    @Bind(R.id.tv_liveClickEnroll)
    TextView tvLiveClickEnroll;
    @Bind(R.id.topbar_ll_title)
    RelativeLayout topbarRl;
    @Bind(R.id.topbar_view_line)
    View topbarViewLine;
    @Bind(R.id.customScrollView)
    CustomScrollView scrollview;
    /**
     * Scroll distance over which the top bar goes from fully transparent to fully opaque; set in
     * initData.
     */
    int scrollHeight;

    private LiveActionImpl mLiveAction;
    /**
     * -1 means no id came in the intent; requestData then sends nothing.
     */
    private int mLiveId = -1;
    private LiveTrailerEntity mLiveTrailerEntity;
    /**
     * The class and teacher lists are the same instances handed to their adapters, so appending to
     * them and notifying updates the on-screen lists.
     */
    private List<LiveTrailerClassEntity> mClassList;
    private LiveTrailerDetailClassAdapter mClassAdapter;
    private List<LiveTrailerTeacherEntity> mTeacherList;
    private LiveTrailerDetailTeacherAdapter mTeacherAdapter;
    /**
     * Null until a successful detail response arrives; the share handlers check it first.
     */
    private LiveTrailerDetailEntity mDetailEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.live_act_trailer_detail;
    }

    @Override
    public void initWidget() {
        topbarTvLeft.setOnClickListener(this);
        tvLiveClickEnroll.setOnClickListener(this);
        topbarTvRight1.setOnClickListener(this);
        scrollview.setOnScrollChangeListener(this);
        // The share and back icons are both sized from the same 20dp dimension scaled through
        // AutoUtils.
        DrawableUtil.setControlsDrawable(this, topbarTvRight1, R.drawable.live_list_detail_share, AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_20dp)), AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_20dp)), 3, AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_0dp)));
        DrawableUtil.setControlsDrawable(this, topbarTvLeft, R.drawable.include_back_white, AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_20dp)), AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_20dp)), 3, AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_0dp)));
        topbarTvLeft.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        topbarTvTitle.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        // A white background with alpha 0 keeps the bar see-through over the cover image until
        // onScrollChanged raises the alpha.
        topbarRl.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        topbarRl.getBackground().setAlpha(0);
        // The divider's visibility also records which bar style is active; onScrollChanged reads
        // it, so it must start INVISIBLE to match the white style.
        topbarViewLine.setVisibility(View.INVISIBLE);
        mLiveTrailerEntity = (LiveTrailerEntity) getIntent().getSerializableExtra("LiveTrailerEntity");
    }


    @Override
    public void initData() {
        mLiveAction = new LiveActionImpl(this);
        mClassList = new ArrayList<>();
        mClassAdapter = new LiveTrailerDetailClassAdapter(this, mClassList);
        mTeacherList = new ArrayList<>();
        mTeacherAdapter = new LiveTrailerDetailTeacherAdapter(this, mTeacherList);
        noScrollListLiveClass.setDivider(null);
        noScrollListLiveTeacher.setDivider(null);
        noScrollListLiveClass.setAdapter(mClassAdapter);
        noScrollListLiveTeacher.setAdapter(mTeacherAdapter);
        // A missing extra yields -1, which blocks the detail request.
        mLiveId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);
        mLiveTrailerEntity = (LiveTrailerEntity) getIntent().getSerializableExtra("LiveTrailerEntity");
        // The threshold is the 240dp dimension plus the bar's height as measured at the moment
        // this runs.
        scrollHeight = (int) getResources().getDimension(R.dimen.common_measure_240dp) + topbarRl.getHeight();
        requestData();
    }

    private void requestData() {
        // Without a valid id the page keeps its initial empty state.
        if (mLiveId != -1) {
            mLiveAction.getLiveTrailerDetail(mLiveId, new IApiCallbackListener<LiveTrailerDetailApiResponse>() {
                @Override
                public void onSuccess(LiveTrailerDetailApiResponse liveTrailerDetailApiResponse) {
                    // Only response code 0 fills the page; other codes, like onFailure, leave it
                    // unchanged and show nothing.
                    if (liveTrailerDetailApiResponse.getCode() == 0) {
                        updateUI(liveTrailerDetailApiResponse.getDetails());
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {

                }
            });
        }
    }

    /**
     * Lists are appended to rather than replaced, so each call adds the response's items to
     * whatever the adapters already hold.
     */
    private void updateUI(LiveTrailerDetailEntity details) {
        mDetailEntity = details;
        // The same default drawable is passed for both fallback image slots.
        ImageLoad.getInstance().displayImage(this, imgLiveDtailCover, details.getDatailsimg(), R.drawable.default_course_270, R.drawable.default_course_270);
        topbarTvTitle.setText(details.getTitle());
        tvLiveDetailIntroduction.setText(details.getIntroduction());
        if (details.getLiveclass() != null && details.getLiveclass().size() > 0) {
            mClassList.addAll(details.getLiveclass());
            mClassAdapter.notifyDataSetChanged();
        }
        if (details.getTeacherlist() != null && details.getTeacherlist().size() > 0) {
            mTeacherList.addAll(details.getTeacherlist());
            mTeacherAdapter.notifyDataSetChanged();
        }
        // A signUp value of 1 puts the button into the same disabled "already enrolled" state as a
        // successful sign-up click.
        if (details.getSignUp() == 1) {
            tvLiveClickEnroll.setEnabled(false);
            tvLiveClickEnroll.setBackgroundResource(R.color.color_e3e3e3);
            tvLiveClickEnroll.setText(R.string.live_click_enroll_already);
        }
        // The enroll button is hidden when primaryid equals the logged-in user's id;
        // AppConstants.loginUserEntity must be set by this point.
        if (details.getPrimaryid() == AppConstants.loginUserEntity.getUserId()) {
            tvLiveClickEnroll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_tv_left:
                finish();
                break;
            case R.id.topbar_tv_right1:
                // Sharing waits for details, because the image, title and introduction all come
                // from mDetailEntity. The "LIVE_ANNOUNCE" tag is the one onShareEventMain listens
                // for.
                if (mDetailEntity != null) {
                    ShareActivity.jumpIntentShare(getApplicationContext(), "LIVE_ANNOUNCE", mDetailEntity.getDatailsimg(), mDetailEntity.getTitle(), ShareActivity.getShareUrl(mLiveId, 0), mDetailEntity.getIntroduction());
                }
                break;
            case R.id.tv_liveClickEnroll:
                // Only the success callback changes the button; on failure it stays enabled, so
                // the user can tap again.
                mLiveAction.signUp(mLiveId, new IActionCallbackListener() {
                    @Override
                    public void onSuccess(Object o, Object... objects) {
                        tvLiveClickEnroll.setEnabled(false);
                        tvLiveClickEnroll.setBackgroundResource(R.color.color_e3e3e3);
                        tvLiveClickEnroll.setText(R.string.live_click_enroll_already);


                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {

                    }
                });
                break;
        }
    }

    /**
     * Delivered on the main thread; events with any other share type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEventMain(ShareMsgEvent msgEvent) {
        if ("LIVE_ANNOUNCE".equals(msgEvent.getShareType())) {
            shareSchoolmate();
        }
    }

    /**
     * 直播预告分享
     */
    private void shareSchoolmate() {
        // Nothing is shown until details have loaded. The toast appears whatever value resultBack
        // receives.
        if (mDetailEntity != null) {
            IResultBackListener iResultBackListener = new IResultBackListener() {
                @Override
                public void resultBack(int i) {
                    ToastUtil.showToast(getApplicationContext(), R.string.share_success);
                }
            };
            ViewUtils.showShareWindow(getWindow(), mLiveId, 0, "LIVE_ANNOUNCE", mDetailEntity.getTitle(), mDetailEntity.getDatailsimg(), iResultBackListener);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Clamps the scroll to the threshold and maps it linearly to 0–255. With scrollHeight 600,
        // t = 300 gives 0.5 and alpha 127; any t above 600 gives 255.
        int scrollY = t > scrollHeight ? scrollHeight : t;
        double mapSize = (double) scrollY / scrollHeight;
        int alpha = (int) (255 * mapSize);
        topbarRl.getBackground().setAlpha(alpha);
        // The switch happens at alpha 204 (255 × 0.8). Checking the divider's visibility means the
        // drawables are swapped only when the threshold is crossed, not on every scroll event.
        if (alpha >= (255.0 * 0.8) && topbarViewLine.getVisibility() == View.INVISIBLE) {
            Drawable drawable = getResources().getDrawable(R.drawable.main_tv_back);
            // setCompoundDrawables draws with the drawable's existing bounds, so bounds must be
            // set first or the icon will not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            topbarTvLeft.setCompoundDrawables(drawable, null, null, null);
            topbarTvTitle.setTextColor(getResources().getColor(R.color.color_D93030));
            topbarViewLine.setVisibility(View.VISIBLE);
        } else if (alpha < (255.0 * 0.8) && topbarViewLine.getVisibility() == View.VISIBLE) {
            Drawable drawable = getResources().getDrawable(R.drawable.include_back_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            topbarTvLeft.setCompoundDrawables(drawable, null, null, null);
            topbarTvTitle.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            topbarViewLine.setVisibility(View.INVISIBLE);
        }

    }
}
