/*
 * Runs the app's home screen: a pull-to-refresh list whose single header carries a banner
 * carousel, a rotating notice line, shortcut buttons, new and hot course rows and, when
 * AppConstants.needLive is set, live and playback rows. initWidget builds the header, and initData
 * attaches the adapter and calls requestData, which rebuilds the header sections from the home
 * response; onRefresh repeats the same requests. A top bar, rlTop, fades to green as the header
 * scrolls up and hides during a pull. The pull callbacks and onScroll coordinate this through the
 * isUIRefresh flag. initHeadView must run before home data arrives, because initBannerView and
 * initAnnounView use mHeadHolder without a null check.
 */
package com.weldano.sunmobile.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.autolayout.utils.AutoUtils;
import com.weldano.sunmobile.base.app.BaseFragmentWithList;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.group.GroupListActivity;
import com.weldano.sunmobile.live.LiveListActivity;
import com.weldano.sunmobile.live.LivePlaybackDetailActivity;
import com.weldano.sunmobile.live.LiveTrailerDetailActivity;
import com.weldano.sunmobile.main.adapter.HomeBannerHolderView;
import com.weldano.sunmobile.main.adapter.HomeFragmentAdapter;
import com.weldano.sunmobile.mall.MallActivity;
import com.weldano.sunmobile.map.MapActivity;
import com.weldano.sunmobile.model.api.HomeApiResponse;
import com.weldano.sunmobile.model.api.HomeLiveApiResponse;
import com.weldano.sunmobile.model.app.home.AnnounceEntity;
import com.weldano.sunmobile.model.app.home.HomeLivePlaybackEntity;
import com.weldano.sunmobile.model.app.home.HomeLiveTrailEntity;
import com.weldano.sunmobile.model.app.home.PosterEntity;
import com.weldano.sunmobile.model.app.study.CatalogEntity;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.push.PushMessageCenterActivity;
import com.weldano.sunmobile.push.PushUtils;
import com.weldano.sunmobile.schoolmate.SchoolmateListActivity;
import com.weldano.sunmobile.study.StudyCatalogListActivity;
import com.weldano.sunmobile.study.StudyIntroActivity;
import com.weldano.sunmobile.train.TrainClassCatalogActivity;
import com.weldano.sunmobile.update.UploadDialogView;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.PermissionHelper;
import com.weldano.sunmobile.utils.eventbus.ApiMsgEvent;
import com.weldano.sunmobile.utils.eventbus.HomeAskMsgEvent;
import com.weldano.sunmobile.utils.eventbus.PushMessageEvent;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.DrawableUtil;
import com.weldano.sunmobile.utils.util.SharedpreferencesUtil;
import com.weldano.sunmobile.utils.widget.AutoTextView;
import com.weldano.sunmobile.utils.widget.convenientbanner.ConvenientBanner;
import com.weldano.sunmobile.utils.widget.convenientbanner.holder.CBViewHolderCreator;
import com.weldano.sunmobile.utils.widget.convenientbanner.listener.OnItemClickListener;
import com.weldano.sunmobile.utils.widget.ptr.PtrFrameLayout;
import com.weldano.sunmobile.utils.widget.ptr.PtrUIHandler;
import com.weldano.sunmobile.utils.widget.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class HomeFragment extends BaseFragmentWithList implements PtrUIHandler, AbsListView.OnScrollListener {

    /**
     * Inflated once in initHeadView and added as the list's only header. All home content lives in
     * it, not in adapter rows.
     */
    private View mHeadView; //头部
    /**
     * Null until initHeadView runs. The visibility callbacks and the network callbacks check it
     * before touching the header.
     */
    private ViewHolder mHeadHolder; //头部holder

    private HomeFragmentAdapter mHomeFragmentAdapter;

    /**
     * Created in initData. requestData uses it for both the home request and the live request.
     */
    private AppActionImpl mIAppAction;

    /**
     * Course image size, measured once from the first laid-out course row. Both values stay 0
     * until then, and rows built afterwards get the height straight away in getCourseView.
     */
    int courseWidth;
    int courseHeight;

    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    /**
     * The four top-bar views are filled by HomeFragment$$ViewBinder. ButterKnife.unbind in
     * onDestroyView sets them back to null.
     */
    @Bind(R.id.iv_history)
    ImageView ivHistory;

    /**
     * Shown or hidden only through updateUiDot.
     */
    @Bind(R.id.iv_dot)
    ImageView ivDot;


    @Bind(R.id.tv_search_title)
    TextView tvSearchTitle;

    /**
     * Its background, alpha and visibility are rewritten by onScroll, onUIPositionChange and
     * onUIReset.
     */
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;

    @Override
    protected int getLayoutId() {
        return R.layout.main_frag_home;
    }

    /**
     * 初始化view里内容
     */
    @Override
    public void initWidget() {
        super.initWidget();
        showContent();

        loadMoreFinish(false);

        //注册订阅
        registerEventBus();
        // The dot starts from PushUtils' stored state. After that it is set by push events and
        // cleared when the history icon is tapped.
        updateUiDot(PushUtils.isHasMessage(getContext()));

        // Sends pull progress to the onUI* callbacks below, which hide or restore rlTop.
        mPtrFrameLayout.setPtrClassicUIHandler(this);
        // Horizontal swipes, such as on the banner, do not start a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true); //横向滑动时不触发下拉刷新

        // Both listeners point at this fragment. onWidgetClick has cases for tv_search_title and
        // iv_history.
        tvSearchTitle.setOnClickListener(this);
        ivHistory.setOnClickListener(this);
        // The gray search icon is sized by passing the 18dp dimension through AutoUtils height
        // scaling for both sides. The last argument is the 8dp dimension scaled by width.
        DrawableUtil.setControlsDrawable(getContext(), tvSearchTitle, R.drawable.main_search_gray,
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_18dp)), AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_18dp)), 3,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_8dp)));
        initHeadView();
    }

    /**
     * 初始化头部
     */
    private void initHeadView() {
        // Inflating with a null parent means the root's layout params from the XML are not applied
        // until the view is added as a list header.
        mHeadView = mInflater.inflate(R.layout.main_home_head, null);
        mHeadHolder = new ViewHolder(mHeadView);

        // The first layout pass after the banner gets a width sets its height to width / 2.08. For
        // example, a width of 1080 gives (int) 519.23 = 519. The non-null layoutParams field turns
        // later layout passes into no-ops, though the listener stays registered.
        mHeadHolder.homeBlBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            LinearLayout.LayoutParams layoutParams = null;

            @Override
            public void onGlobalLayout() {
                if (layoutParams == null) {
                    int width = mHeadHolder.homeBlBanner.getWidth();
                    int height = (int) (width / 2.08f);
                    layoutParams = (LinearLayout.LayoutParams) mHeadHolder.homeBlBanner.getLayoutParams();
                    layoutParams.height = height;
                    mHeadHolder.homeBlBanner.setLayoutParams(layoutParams);
                    MyLog.e("banner width = " + width + " height = " + height);
                }
            }
        });


        // The same call sets up all eight shortcut buttons with a 40dp icon scaled by AutoUtils;
        // only the button and the drawable change from one call to the next.
        DrawableUtil.setControlsDrawable(getContext(), mHeadHolder.homeBtClass, R.drawable.main_home_classmates,
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)), AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)), 48,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_8dp)));
        DrawableUtil.setControlsDrawable(getContext(), mHeadHolder.homeBtTraining, R.drawable.main_home_training,
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)), AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)), 48,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_8dp)));
        DrawableUtil.setControlsDrawable(getContext(), mHeadHolder.homeBtGroup, R.drawable.main_home_group,
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)), AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)), 48,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_8dp)));
        DrawableUtil.setControlsDrawable(getContext(), mHeadHolder.homeBtMall, R.drawable.main_home_mall,
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)), AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)), 48,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_8dp)));
        DrawableUtil.setControlsDrawable(getContext(), mHeadHolder.homeBtLive, R.drawable.main_home_live,
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)), AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)), 48,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_8dp)));
        DrawableUtil.setControlsDrawable(getContext(), mHeadHolder.homeBtStudymap, R.drawable.main_home_studymap,
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)), AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)), 48,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_8dp)));
        DrawableUtil.setControlsDrawable(getContext(), mHeadHolder.homeBtAsk, R.drawable.main_home_ask,
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)), AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)), 48,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_8dp)));
        DrawableUtil.setControlsDrawable(getContext(), mHeadHolder.homeBtClassbrand, R.drawable.main_home_class,
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)), AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_40dp)), 48,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_8dp)));

        // On older Android versions ListView accepts header views only before setAdapter is
        // called. Here setAdapter runs later, in initData.
        this.mLoadMoreListView.addHeaderView(mHeadView);
        // All shortcut clicks route to onWidgetClick by view id. homeTvNewMore and homeTvHotMore
        // get no listener here.
        mHeadHolder.homeBtClass.setOnClickListener(this);
        mHeadHolder.homeBtGroup.setOnClickListener(this);
        mHeadHolder.homeBtTraining.setOnClickListener(this);
        mHeadHolder.homeBtMall.setOnClickListener(this);
        mHeadHolder.homeBtLive.setOnClickListener(this);
        mHeadHolder.homeIvMore.setOnClickListener(this);
        mHeadHolder.homeAtvInfo.setOnClickListener(this);

        mHeadHolder.homeBtStudymap.setOnClickListener(this);
        mHeadHolder.homeBtAsk.setOnClickListener(this);
        mHeadHolder.homeBtClassbrand.setOnClickListener(this);


        //不需要直播时隐藏直播入口
        if (!AppConstants.needLive) {
            // Hiding both the shortcut button and the whole live block matches requestData, which
            // skips the live request under the same flag.
            mHeadHolder.homeBtLive.setVisibility(View.GONE);
            mHeadHolder.homeLlLivemain.setVisibility(View.GONE);
        } else {
            mHeadHolder.homeBtLive.setVisibility(View.VISIBLE);
            mHeadHolder.homeLlLivemain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 得到每一个课程的布局
     */
    private View getCourseView(List<CourseEntity> courseList, int position) {
        // Builds one row with up to two courses, starting at position. It returns null when the
        // list is null or has no item at that index, and callers treat null as nothing to show.
        // For example, with 3 courses, position 0 fills slots 1 and 2 with indexes 0 and 1, while
        // position 2 fills only slot 1 with index 2. A slot that is not filled keeps its
        // visibility from the layout.
        View view = null;
        if (courseList != null && courseList.size() > position) {
            view = View.inflate(getContext(), R.layout.main_item_course_home, null);
            final CourseViewHolder viewHolder = new CourseViewHolder(view);

            // The field is never assigned in this class, so this branch runs for every row built.
            // Each listener measures only once, guarded by its own layoutParams.
            if (onGlobalLayoutListener == null) {
                viewHolder.ivCourseImg1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    RelativeLayout.LayoutParams layoutParams = null;

                    @Override
                    public void onGlobalLayout() {
                        if (layoutParams == null) {
                            // The width is read from the layout params, not from getWidth. The
                            // height uses a 1.46 ratio; for example, 300 gives (int) 205.47 = 205.
                            // The results are stored in the fields so later rows can skip the
                            // wait.
                            courseWidth = viewHolder.ivCourseImg1.getLayoutParams().width;
                            courseHeight = (int) (courseWidth / 1.46f);
                            layoutParams = (RelativeLayout.LayoutParams) viewHolder.ivCourseImg1.getLayoutParams();
                            layoutParams.height = courseHeight;
                            viewHolder.ivCourseImg1.setLayoutParams(layoutParams);
                            // The same params object is set on both images, so the two slots
                            // always share one height.
                            viewHolder.ivCourseImg2.setLayoutParams(layoutParams);
                            MyLog.e("course width = " + courseWidth + " height = " + courseHeight);
                        }
                    }
                });
            }
            // Rows built after the first measurement are sized at once, before any layout pass.
            if (courseWidth != 0 && courseHeight != 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.ivCourseImg1.getLayoutParams();
                layoutParams.height = courseHeight;
                viewHolder.ivCourseImg1.setLayoutParams(layoutParams);
                viewHolder.ivCourseImg2.setLayoutParams(layoutParams);

            }
            // j counts filled slots so the loop stops after two. A null entry ends the row early
            // and leaves the remaining slot unfilled.
            int j = 0;
            for (int i = position; i < courseList.size(); i++) {
                final CourseEntity course = courseList.get(i);
                if (course == null) break;
                j++;
                // The slot is picked by the parity of the absolute list index, not by j. This only
                // lines up with slot 1 first because callers pass the even positions 0 and 2.
                if (i % 2 == 0) {
                    viewHolder.rlCourse1.setVisibility(View.VISIBLE);
                    viewHolder.tvCourseName1.setText(course.getCourseName());
                    viewHolder.tvCommentInclude1.setText(String.valueOf(course.getCommentTotal()));
                    viewHolder.tvPraiseInclude1.setText(String.valueOf(course.getZanTotal()));
                    ImageLoad.getInstance().displayImage(getContext(), viewHolder.ivCourseImg1, course.getCourseImg(), R.drawable.include_course_default, R.drawable.include_course_default);

                    // Each listener captures the final course for its own slot, so the two slots
                    // open different courses.
                    viewHolder.rlCourse1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            jumpCourseInfo(course);
                        }
                    });
                } else {
                    viewHolder.rlCourse2.setVisibility(View.VISIBLE);
                    viewHolder.tvCourseName2.setText(course.getCourseName());
                    viewHolder.tvCommentInclude2.setText(String.valueOf(course.getCommentTotal()));
                    viewHolder.tvPraiseInclude2.setText(String.valueOf(course.getZanTotal()));
                    ImageLoad.getInstance().displayImage(getContext(), viewHolder.ivCourseImg2, course.getCourseImg(), R.drawable.include_course_default, R.drawable.include_course_default);

                    viewHolder.rlCourse2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            jumpCourseInfo(course);
                        }
                    });
                }
                if (j == 2) break;
            }
        }
        return view;
    }

    /**
     * 跳转到课程信息里
     */
    private void jumpCourseInfo(CourseEntity course) {
        // A null course opens nothing. Otherwise the course goes to StudyIntroActivity under the
        // extra key "Course".
        if (course != null) {
            Intent intent = new Intent(getContext(), StudyIntroActivity.class);
            intent.putExtra("Course", course);
            startActivity(intent);
        }
    }

    /**
     * mBannerEntityList and mBannerUrlList are parallel, with entry i in one matching entry i in
     * the other. The click listener reads these fields, so it always resolves against the latest
     * data.
     */
    private List<PosterEntity> mBannerEntityList;
    private List<String> mBannerUrlList;

    /**
     * 初始化轮播图
     */
    private void initBannerView(List<PosterEntity> list) {
        // A null poster list leaves the current banner pages as they are. Otherwise both lists are
        // reused by clearing them rather than replaced.
        if (list != null) {
            if (mBannerEntityList == null) {
                mBannerEntityList = new ArrayList<>();
            } else {
                mBannerEntityList.clear();
            }
            mBannerEntityList.addAll(list);
            if (mBannerUrlList == null) {
                mBannerUrlList = new ArrayList<>();
            } else {
                mBannerUrlList.clear();
            }
            // URLs are added in entity order, so a carousel position is also a valid index into
            // mBannerEntityList.
            for (PosterEntity bannerEntity : mBannerEntityList) {
                mBannerUrlList.add(bannerEntity.getBannerImg());
            }

            // setPages replaces the carousel's pages on every refresh. The indicator array gives
            // the normal drawable first and the focused one second.
            mHeadHolder.homeBlBanner.setPages(new CBViewHolderCreator<HomeBannerHolderView>() {
                @Override
                public HomeBannerHolderView createHolder() {
                    return new HomeBannerHolderView();
                }
            }, mBannerUrlList).setPageIndicator(new int[]{
                    R.drawable.home_banner_indicator, R.drawable.home_banner_indicator_focused})
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            IntentJumpUtil.jumpBanner(getActivity(), mBannerEntityList.get(position));
                        }
                    });
        }
    }

    /**
     * Set by requestData from the home response. onWidgetClick uses it to turn the ticker's
     * current index into an announcement id.
     */
    private List<AnnounceEntity> mAnnounceList;

    /**
     * Titles are collected in list order and rotated every 3000 ms, which keeps the ticker index
     * aligned with mAnnounceList. A null list leaves the running ticker unchanged.
     */
    private void initAnnounView(List<AnnounceEntity> announEntityList) {
        if (announEntityList != null) {
            List<String> stringList = new ArrayList<>();
            for (AnnounceEntity announceEntity : announEntityList) {
                stringList.add(announceEntity.getTitle());
            }
            mHeadHolder.homeAtvInfo.startTurning(stringList, 3000L);
        }
    }

    /**
     * 重新显示开始滚动
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // onVisible can fire before the header exists, hence the null check.
        if (mHeadHolder != null) {
            mHeadHolder.homeBlBanner.startTurning(3000L);
        }
    }

    /**
     * 不可见的时候停止滚动
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (mHeadHolder != null) {
            mHeadHolder.homeBlBanner.stopTurning();
        }
    }

    /**
     * 在隐藏和显示之间切换发生变化的时候回调
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions restart or stop the 3-second banner rotation, just as
        // onVisible and onInvisible do.
        if (!hidden && mHeadHolder != null) {
            mHeadHolder.homeBlBanner.startTurning(3000L);
        } else if (hidden && mHeadHolder != null) {
            mHeadHolder.homeBlBanner.stopTurning();
        }
    }

    /**
     * 初始化数据适配器
     */
    @Override
    public void initData() {
        mHomeFragmentAdapter = new HomeFragmentAdapter();
        // The adapter is attached but given no rows in this class; all home content is in the
        // header.
        mLoadMoreListView.setAdapter(mHomeFragmentAdapter);

        // onScroll, implemented below, drives the top bar's fade.
        mLoadMoreListView.setOnScrollListener(this);

        mIAppAction = new AppActionImpl(getContext());

        //动态获取读写存储的权限
        int permission = ActivityCompat.checkSelfPermission(getContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // When storage write access is missing, PermissionHelper asks for it. The data request
        // below goes ahead without waiting for the answer.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //没有写文件的权限，去申请读写文件的权限，系统会弹出权限许可对话框
            PermissionHelper.verifyStoragePermissions(this.getActivity());
        }
        mDialogView = new UploadDialogView(getContext(), false);
        // First load of the home and live data. onRefresh repeats the same call.
        requestData();
    }

    private UploadDialogView mDialogView;

    private void requestData() {
        // The progress dialog is dismissed in both home callbacks. The live request can still be
        // pending when it closes.
        showProgressDialog(R.string.alert_load_ing);

        mIAppAction.getHome(new IActionCallbackListener<HomeApiResponse>() {
            @Override
            public void onSuccess(HomeApiResponse homeApiResponse, Object... objects) {
                //更新界面
                initBannerView(homeApiResponse.getPosterList());
                // Stored before the ticker starts so that taps can be mapped to an announcement.
                mAnnounceList = homeApiResponse.getAnnounceList();
                initAnnounView(mAnnounceList);
                if (mHeadHolder != null) {
                    // Each list yields up to two rows (positions 0 and 2), so at most four courses
                    // show per section. An empty list returns null for both rows and hides the
                    // container.
                    View newCourseView1 = getCourseView(homeApiResponse.getNewCourseList(), 0);
                    View newCourseView2 = getCourseView(homeApiResponse.getNewCourseList(), 2);
                    // Clearing before adding makes a refresh replace the old rows instead of
                    // appending to them.
                    mHeadHolder.homeLlNewCourse.removeAllViews();
                    if (newCourseView1 != null) {
                        mHeadHolder.homeLlNewCourse.setVisibility(View.VISIBLE);
                        mHeadHolder.homeLlNewCourse.addView(newCourseView1);
                        if (newCourseView2 != null) mHeadHolder.homeLlNewCourse.addView(newCourseView2);
                    } else {
                        mHeadHolder.homeLlNewCourse.setVisibility(View.GONE);
                    }

                    // The hot section repeats the same two-row logic with getHostCourseList.
                    View course1 = getCourseView(homeApiResponse.getHostCourseList(), 0);
                    View course2 = getCourseView(homeApiResponse.getHostCourseList(), 2);
                    mHeadHolder.homeLlHotCourse.removeAllViews();
                    if (course1 != null) {
                        mHeadHolder.homeLlHotCourse.setVisibility(View.VISIBLE);
                        mHeadHolder.homeLlHotCourse.addView(course1);
                        if (course2 != null) mHeadHolder.homeLlHotCourse.addView(course2);
                    } else {
                        mHeadHolder.homeLlHotCourse.setVisibility(View.GONE);
                    }

                }

                //更新用户登录信息
                //并且保存用户信息
                if (homeApiResponse.getUserEntity() != null && homeApiResponse.getUserEntity().getUserId() != 0) {
                    //保留登录信息里的直播及支付相关字段
                    homeApiResponse.getUserEntity().setLive(AppConstants.loginUserEntity.getLive());
                    // Together with setLive above, these copies keep the current login user's
                    // live-role and payment fields over the server's values.
                    // AppConstants.loginUserEntity must be non-null here for that to work.
                    homeApiResponse.getUserEntity().setRolesSuperAnnouncer(AppConstants.loginUserEntity.getRolesSuperAnnouncer());
                    homeApiResponse.getUserEntity().setRolesAnnouncer(AppConstants.loginUserEntity.getRolesAnnouncer());
                    homeApiResponse.getUserEntity().setRolesAudience(AppConstants.loginUserEntity.getRolesAudience());
                    homeApiResponse.getUserEntity().setRolesBacoff(AppConstants.loginUserEntity.getRolesBacoff());
                    homeApiResponse.getUserEntity().setPayAccount(AppConstants.loginUserEntity.getPayAccount());
                    // Saves the merged user, writes the talent fields into the "SP_USER"
                    // preferences, and only then replaces the global login user. The copies above
                    // therefore read the previous values.
                    AppActionImpl.saveUserInfo(getContext(), homeApiResponse.getUserEntity());
                    SharedpreferencesUtil.write(getContext(), "SP_USER", "SP_USER_TALENT", homeApiResponse.getUserEntity().getTalent());
                    SharedpreferencesUtil.write(getContext(), "SP_USER", "SP_USER_TALENT_IMAGE", homeApiResponse.getUserEntity().getTalentImage());

                    AppConstants.loginUserEntity = homeApiResponse.getUserEntity();
                }
                // Ends the pull-to-refresh and closes the dialog. This also runs when the response
                // carries no user.
                refreshComplete();
                dismissDialog();
            }

            @Override
            public void onFailure(String s, String s1) {
                refreshComplete();
                dismissDialog();
                // Only the PARAM_NULL code posts an ApiMsgEvent. Any other failure just stops the
                // spinner and keeps what is shown.
                if ("PARAM_NULL".equals(s)) {
                    EventBus.getDefault().post(new ApiMsgEvent(-99, null));
                }
            }
        });


        //需要直播时才请求直播数据
        if (AppConstants.needLive) {
            //获得直播的列表
            mIAppAction.homeLiveList(new IActionCallbackListener<HomeLiveApiResponse>() {
                @Override
                public void onSuccess(HomeLiveApiResponse homeLiveApiResponse, Object... objects) {
                    // A section changes only when its builder returns a view. A null or empty list
                    // leaves the previous rows and visibility in place.
                    if (mHeadHolder != null) {
                        View liveNewView = getLiveNewView(homeLiveApiResponse.getNewLiveList());
                        if (liveNewView != null) {
                            // Existing rows are removed first so a refresh does not stack
                            // duplicate rows.
                            mHeadHolder.homeLlLive.removeAllViews();
                            mHeadHolder.homeLlLive.setVisibility(View.VISIBLE);
                            mHeadHolder.homeLlLive.addView(liveNewView);
                        }

                        View liveBackView = getLivebackView(homeLiveApiResponse.getPlaybackList());
                        if (liveBackView != null) {
                            mHeadHolder.homeLlLiveback.removeAllViews();
                            mHeadHolder.homeLlLiveback.setVisibility(View.VISIBLE);
                            mHeadHolder.homeLlLiveback.addView(liveBackView);
                        }
                    }
                }

                // A failed live request is ignored, and both live sections keep their current
                // state.
                @Override
                public void onFailure(String s, String s1) {
                }
            });
        }
    }

    @Override
    public void onWidgetClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.home_bt_training:
                intent = new Intent(getContext(), TrainClassCatalogActivity.class);
                startActivity(intent);
                break;
            // Opens the catalog list with catalog id 2. The localized title goes both into the
            // entity and into a separate title extra.
            case R.id.home_bt_classbrand:
                intent = new Intent(getContext(), StudyCatalogListActivity.class);
                CatalogEntity catalogEntity = new CatalogEntity();
                catalogEntity.setCatalogId(2);
                catalogEntity.setCatalogName(getString(R.string.main_home_classbrand));
                intent.putExtra(AppConstants.INTENT_STUDY_CATALOGID, catalogEntity);
                intent.putExtra(AppConstants.ACTIVITY_TITLE, catalogEntity.getCatalogName());
                startActivity(intent);
                break;
            case R.id.home_bt_studymap:
                intent = new Intent(getContext(), MapActivity.class);
                startActivity(intent);
                break;
            case R.id.home_bt_class:
                intent = new Intent(getContext(), SchoolmateListActivity.class);
                startActivity(intent);
                break;
            case R.id.home_bt_group:
                intent = new Intent(getContext(), GroupListActivity.class);
                startActivity(intent);
                break;
            case R.id.home_bt_mall:
                intent = new Intent(getContext(), MallActivity.class);
                startActivity(intent);
                break;
            case R.id.home_bt_live:
                intent = new Intent(getContext(), LiveListActivity.class);
                startActivity(intent);
                break;
            case R.id.home_bt_ask:
                // Posts HomeAskMsgEvent instead of opening a screen here.
                EventBus.getDefault().post(new HomeAskMsgEvent());
                break;
            case R.id.home_iv_more:
                intent = new Intent(getContext(), AnnounceListActivity.class);
                startActivity(intent);
                break;
            case R.id.home_atv_info:
                // getCurrIndex is checked against mAnnounceList's bounds, so an index outside the
                // list opens nothing.
                if (mAnnounceList != null && mAnnounceList.size() > 0) {
                    int index = mHeadHolder.homeAtvInfo.getCurrIndex();
                    if (index >= 0 && index < mAnnounceList.size()) {
                        intent = new Intent(getContext(), AnnounceDetailActivity.class);
                        intent.putExtra("announceId", mAnnounceList.get(index).getAnnounceId());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_history:
                // The dot is cleared as soon as the message center opens; the next push event
                // shows it again.
                intent = new Intent(getContext(), PushMessageCenterActivity.class);
                startActivity(intent);
                //去除消息提示
                updateUiDot(false);
                break;
            case R.id.tv_search_title:
                intent = new Intent(getContext(), SearchAllActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull reloads the home and live data in the same way as the first load.
        requestData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    /**
     * True from the start of a pull until onUIReset. While it is true, onScroll leaves rlTop alone
     * and onUIPositionChange keeps it hidden.
     */
    private boolean isUIRefresh = false;

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Restores the drawable background at full alpha and shows the bar once the pull is over.
        // Any exception is logged and swallowed.
        try {
            isUIRefresh = false;
            rlTop.setBackgroundResource(R.drawable.app_home_top);
            rlTop.getBackground().setAlpha(255);
            rlTop.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            MyLog.e("zh", "exception:" + e.getMessage());
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        isUIRefresh = true;
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        isUIRefresh = true;

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        try {
            // The bar hides as soon as the header is pulled at all, or while a refresh runs, and
            // shows again at rest. The drawable is reset in both branches so that the green color
            // from onScroll does not stay.
            if (ptrIndicator.getCurrentPercent() != 0 || isUIRefresh) {
                rlTop.setBackgroundResource(R.drawable.app_home_top);
                rlTop.getBackground().setAlpha(255);
                rlTop.setVisibility(View.GONE);
            } else {
                rlTop.setBackgroundResource(R.drawable.app_home_top);
                rlTop.getBackground().setAlpha(255);
                rlTop.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            MyLog.e("zh", "exception:" + e.getMessage());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        try {
            // For example, with the header scrolled up 150 px, top_y is 150. That is over 20, so
            // the bar turns green with the alpha from getTopAlpha.
            int top_y = getTopScrollY();
            // Only acts while the header is the first visible item. Past it nothing changes, so
            // the bar keeps its last alpha. Within 20 px the drawable background comes back at
            // full alpha.
            if (!isUIRefresh && (firstVisibleItem == 0) && (top_y > 20)) {
                int alpha = getTopAlpha(top_y);
                rlTop.setBackgroundColor(getResources().getColor(R.color.color_46BC62));
                rlTop.getBackground().setAlpha(alpha);
                rlTop.setVisibility(View.VISIBLE);
            } else if (!isUIRefresh && (firstVisibleItem == 0)) {
                rlTop.setBackgroundResource(R.drawable.app_home_top);
                rlTop.getBackground().setAlpha(255);
                rlTop.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            MyLog.e("zh", "exception:" + e.getMessage());
        }
    }

    public int getTopScrollY() {
        // With no children yet the offset is 0, which sends onScroll to its drawable branch.
        View c = mLoadMoreListView.getChildAt(0);//得到ListView的第一个子view
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = mLoadMoreListView.getFirstVisiblePosition();//得到第一个可见的view的position
        int top = c.getTop();
        // The offset is -top + firstVisiblePosition × childHeight. It is exact only at position 0,
        // which is the header and the only case onScroll uses; for example, a top of -150 gives
        // 150.
        return -top + firstVisiblePosition * c.getHeight();
    }

    private int getTopAlpha(int scrollHeight) {
        // Alpha grows linearly with the scroll up to the 270dp dimension and then stays at the
        // cap. For example, scrolling half of that distance gives (int)(229.5 × 0.5) = 114, and
        // anything at or past it gives 229.
        double maxAlpha = 229.5;
        int alpha = 0;
        if (scrollHeight < (int) getResources().getDimension(R.dimen.common_measure_270dp)) {//滚动距离小于270dp时按比例计算alpha值
            float tempMaxHeight = getResources().getDimension(R.dimen.common_measure_270dp);
            double percent = scrollHeight / tempMaxHeight;
            alpha = (int) (maxAlpha * percent);
        } else {//否则alpha值取最大值
            alpha = (int) (maxAlpha);
        }
        return alpha;
    }


    /**
     * Called on the main thread for each push message, so the dot can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMessageEvent(PushMessageEvent pushMessageEvent) {
        updateUiDot(true);
    }

    /**
     * 更新小红点显示
     */
    public void updateUiDot(boolean visibility) {
        // true shows the dot and false removes it with GONE.
        if (visibility) {
            ivDot.setVisibility(View.VISIBLE);
        } else {
            ivDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the fragment's own bound fields. The header holder is bound separately and
        // is not unbound here.
        ButterKnife.unbind(this);
    }

    /**
     * 头部holder
     */
    static class ViewHolder {
        /**
         * Header views bound from main_home_head by HomeFragment$ViewHolder$$ViewBinder. The class
         * is static, so it holds no reference to the fragment.
         */
        @Bind(R.id.home_bl_banner)
        ConvenientBanner homeBlBanner;
        @Bind(R.id.home_bt_class)
        Button homeBtClass;
        @Bind(R.id.home_bt_training)
        Button homeBtTraining;
        @Bind(R.id.home_bt_group)
        Button homeBtGroup;
        @Bind(R.id.home_bt_mall)
        Button homeBtMall;
        @Bind(R.id.home_bt_live)
        Button homeBtLive;
        @Bind(R.id.home_bt_studymap)
        Button homeBtStudymap;
        @Bind(R.id.home_bt_ask)
        Button homeBtAsk;
        @Bind(R.id.home_bt_classbrand)
        Button homeBtClassbrand;
        @Bind(R.id.home_iv_newinfo)
        ImageView homeIvNewinfo;
        @Bind(R.id.home_iv_rednew)
        ImageView homeIvRednew;
        @Bind(R.id.home_atv_info)
        AutoTextView homeAtvInfo;
        @Bind(R.id.home_iv_more)
        TextView homeIvMore;
        @Bind(R.id.home_tv_new_more)
        TextView homeTvNewMore;
        @Bind(R.id.home_ll_new_course)
        LinearLayout homeLlNewCourse;
        @Bind(R.id.home_tv_hot_more)
        TextView homeTvHotMore;
        @Bind(R.id.home_ll_hot_course)
        LinearLayout homeLlHotCourse;

        @Bind(R.id.home_ll_live)
        LinearLayout homeLlLive;
        @Bind(R.id.home_ll_liveback)
        LinearLayout homeLlLiveback;

        @Bind(R.id.home_ll_livemain)
        LinearLayout homeLlLivemain;

        ViewHolder(View view) {
            // Binding runs in the constructor, so every field is set once the holder exists.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 得到直播新增的布局
     */
    private View getLiveNewView(List<HomeLiveTrailEntity> liveList) {
        // Fills card 1 and card 2 from the first two trailers in list order and ignores the rest.
        // A null entry stops the loop and leaves the later card as the layout has it. A null or
        // empty list returns null, which leaves the section unchanged.
        View view = null;
        if (liveList != null && liveList.size() > 0) {
            view = View.inflate(getContext(), R.layout.main_item_live_home, null);
            final LiveViewHolder viewHolder = new LiveViewHolder(view);

            int i = 0;
            for (final HomeLiveTrailEntity homeLiveTrailEntity : liveList) {
                if (homeLiveTrailEntity == null) break;
                if (i == 0) {
                    viewHolder.rlLive1.setVisibility(View.VISIBLE);
                    viewHolder.tvMainItem1Title.setText(homeLiveTrailEntity.getTitle());
                    viewHolder.tvMainItem1ViewNum.setText(String.valueOf(homeLiveTrailEntity.getBrowsebunm()));
                    // The ZanNum view shows the teacher name and the ViewNum view shows the browse
                    // count.
                    viewHolder.tvMainItem1ZanNum.setText(homeLiveTrailEntity.getTeacherName());
                    ImageLoad.getInstance().displayImage(getContext(), viewHolder.imgMainItem1Bg, homeLiveTrailEntity.getCoverimg(), R.drawable.include_course_default, R.drawable.include_course_default);

                    viewHolder.rlLive1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), LiveTrailerDetailActivity.class);
                            intent.putExtra(AppConstants.ACTIVITY_ID, homeLiveTrailEntity.getLiveid());
                            // The trailer's live id goes into the ACTIVITY_ID extra.
                            getContext().startActivity(intent);
                        }
                    });
                } else if (i == 1) {
                    viewHolder.rlLive2.setVisibility(View.VISIBLE);
                    viewHolder.tvMainItem1Title2.setText(homeLiveTrailEntity.getTitle());
                    viewHolder.tvMainItem1ViewNum2.setText(String.valueOf(homeLiveTrailEntity.getBrowsebunm()));
                    viewHolder.tvMainItem1ZanNum2.setText(homeLiveTrailEntity.getTeacherName());
                    ImageLoad.getInstance().displayImage(getContext(), viewHolder.imgMainItem1Bg2, homeLiveTrailEntity.getCoverimg(), R.drawable.include_course_default, R.drawable.include_course_default);
                    viewHolder.rlLive2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), LiveTrailerDetailActivity.class);
                            intent.putExtra(AppConstants.ACTIVITY_ID, homeLiveTrailEntity.getLiveid());
                            getContext().startActivity(intent);
                        }
                    });
                } else {
                    break;
                }
                i++;
            }
        }
        return view;
    }


    /**
     * 得到精彩回顾的布局
     */
    private View getLivebackView(List<HomeLivePlaybackEntity> liveList) {
        // Mirrors getLiveNewView for playback entries. It shows the participant count instead of
        // the browse count and opens LivePlaybackDetailActivity with the playback id.
        View view = null;
        if (liveList != null && liveList.size() > 0) {
            view = View.inflate(getContext(), R.layout.main_item_live_home, null);
            final LiveViewHolder viewHolder = new LiveViewHolder(view);

            int i = 0;
            for (final HomeLivePlaybackEntity livePlaybackEntity : liveList) {
                if (livePlaybackEntity == null) break;
                if (i == 0) {
                    viewHolder.rlLive1.setVisibility(View.VISIBLE);
                    viewHolder.tvMainItem1Title.setText(livePlaybackEntity.getTitle());
                    viewHolder.tvMainItem1ViewNum.setText(String.valueOf(livePlaybackEntity.getParticipate()));
                    viewHolder.tvMainItem1ZanNum.setText(livePlaybackEntity.getTeacherName());
                    ImageLoad.getInstance().displayImage(getContext(), viewHolder.imgMainItem1Bg, livePlaybackEntity.getCoverimg(), R.drawable.include_course_default, R.drawable.include_course_default);

                    viewHolder.rlLive1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), LivePlaybackDetailActivity.class);
                            intent.putExtra(AppConstants.ACTIVITY_ID, livePlaybackEntity.getPlaybackid());
                            getContext().startActivity(intent);
                        }
                    });
                } else if (i == 1) {
                    viewHolder.rlLive2.setVisibility(View.VISIBLE);
                    viewHolder.tvMainItem1Title2.setText(livePlaybackEntity.getTitle());
                    viewHolder.tvMainItem1ViewNum2.setText(String.valueOf(livePlaybackEntity.getParticipate()));
                    viewHolder.tvMainItem1ZanNum2.setText(livePlaybackEntity.getTeacherName());
                    ImageLoad.getInstance().displayImage(getContext(), viewHolder.imgMainItem1Bg2, livePlaybackEntity.getCoverimg(), R.drawable.include_course_default, R.drawable.include_course_default);
                    viewHolder.rlLive2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), LivePlaybackDetailActivity.class);
                            intent.putExtra(AppConstants.ACTIVITY_ID, livePlaybackEntity.getPlaybackid());
                            getContext().startActivity(intent);
                        }
                    });
                } else {
                    break;
                }
                i++;
            }
        }
        return view;
    }


    /**
     * Holder for the two-card live row, shared by the trailer section and the playback section.
     * Its bind requires all eleven ids in main_item_live_home.
     */
    static class LiveViewHolder {
        @Bind(R.id.tv_mainItem1_title)
        TextView tvMainItem1Title;
        @Bind(R.id.img_mainItem1_bg)
        ImageView imgMainItem1Bg;
        @Bind(R.id.tv_mainItem1_zanNum)
        TextView tvMainItem1ZanNum;
        @Bind(R.id.tv_mainItem1_viewNum)
        TextView tvMainItem1ViewNum;
        @Bind(R.id.rl_live1)
        RelativeLayout rlLive1;
        @Bind(R.id.tv_mainItem1_title2)
        TextView tvMainItem1Title2;
        @Bind(R.id.img_mainItem1_bg2)
        ImageView imgMainItem1Bg2;
        @Bind(R.id.tv_mainItem1_zanNum2)
        TextView tvMainItem1ZanNum2;
        @Bind(R.id.tv_mainItem1_viewNum2)
        TextView tvMainItem1ViewNum2;
        @Bind(R.id.rl_live2)
        RelativeLayout rlLive2;
        @Bind(R.id.tv_live_root)
        LinearLayout tvLiveRoot;

        LiveViewHolder(View view) {
            // Binds at construction, so every field is set once the holder exists.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 课程条目holder
     */
    static class CourseViewHolder {
        /**
         * Fields ending in 1 belong to the left slot (even list indexes) and fields ending in 2 to
         * the right slot (odd list indexes). Both images share one height set in getCourseView.
         */
        @Bind(R.id.iv_course_img1)
        ImageView ivCourseImg1;
        @Bind(R.id.iv_course_img2)
        ImageView ivCourseImg2;
        @Bind(R.id.tv_course_name1)
        TextView tvCourseName1;
        @Bind(R.id.tv_comment_include1)
        TextView tvCommentInclude1;
        @Bind(R.id.tv_praise_include1)
        TextView tvPraiseInclude1;
        @Bind(R.id.tv_course_name2)
        TextView tvCourseName2;
        @Bind(R.id.tv_comment_include2)
        TextView tvCommentInclude2;
        @Bind(R.id.tv_praise_include2)
        TextView tvPraiseInclude2;
        @Bind(R.id.tv_course_root)
        LinearLayout linearLayout;
        @Bind(R.id.rl_course1)
        RelativeLayout rlCourse1;
        @Bind(R.id.rl_course2)
        RelativeLayout rlCourse2;

        CourseViewHolder(View view) {
            // Binds at construction, so every field is set once the holder exists.
            ButterKnife.bind(this, view);
        }
    }

}
