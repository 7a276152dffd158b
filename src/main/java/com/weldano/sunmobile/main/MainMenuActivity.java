/*
 * Hosts the app's five bottom tabs and keeps one fragment per tab in a single content frame,
 * switching between them through a radio group. Views are bound first, then initData builds the
 * fragment array and the tag list in matching index order and selects the home tab. Every tab
 * switch goes through showFragment, whether it comes from the radio group or from a
 * HomeAskMsgEvent on the event bus. On each resume, when live features are enabled, it signs in to
 * the live-streaming IM service, reusing stored credentials or fetching and saving new ones. Back
 * must be pressed twice within 500 ms to end the process.
 */
package com.weldano.sunmobile.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.ask.AskFragment;
import com.weldano.sunmobile.autolayout.AutoFrameLayout;
import com.weldano.sunmobile.autolayout.utils.AutoUtils;
import com.weldano.sunmobile.autolayout.widget.AutoRadioGroup;
import com.weldano.sunmobile.base.app.AppTraceTimer;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.core.live.LiveActionImpl;
import com.weldano.sunmobile.examine.ExamineFragment;
import com.weldano.sunmobile.mine.MineFragment;
import com.weldano.sunmobile.model.api.LiveQcAccountApiResponse;
import com.weldano.sunmobile.model.api.PayAccountApiResponse;
import com.weldano.sunmobile.push.PushMessageCenterActivity;
import com.weldano.sunmobile.study.StudyFragment;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.HomeAskMsgEvent;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.DrawableUtil;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.tencent.qcloud.xiaozhibo.common.utils.TCUtils;
import com.tencent.qcloud.xiaozhibo.login.TCLoginMgr;
import com.tencent.qcloud.xiaozhibo.userinfo.ITCUserInfoMgrListener;
import com.tencent.qcloud.xiaozhibo.userinfo.TCUserInfoMgr;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainMenuActivity extends BaseActivity implements TCLoginMgr.TCLoginCallback{

    @Bind(R.id.rb_menu_home)
    RadioButton rbMenuHome;
    @Bind(R.id.rb_menu_study)
    RadioButton rbMenuStudy;
    @Bind(R.id.rb_menu_examine)
    RadioButton rbMenuExamine;
    @Bind(R.id.rb_menu_ask)
    RadioButton rbMenuAsk;
    @Bind(R.id.rb_menu_mine)
    RadioButton rbMenuMine;
    @Bind(R.id.rg_sliding_menu)
    AutoRadioGroup rgSlidingMenu;
    @Bind(R.id.fl_menu_content)
    AutoFrameLayout flMenuContent;
    /**
     * Support fragment manager, set in initData; showFragment reads it, so no tab can be shown
     * before initData has run.
     */
    private FragmentManager fragmentManager;

    /**
     * One fresh instance per tab, in index order from 0 home to 4 mine. An entry is used only when
     * the manager holds no fragment under that tab's tag.
     */
    private Fragment[] mFragment;
    /**
     * Index of the tab currently shown. It starts at 0, the home tab shown first.
     */
    private int mChecked = 0;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime = 0;
    /**
     * Fragment tags in the same order as mFragment, so one index names the same tab in both.
     */
    private ArrayList<String> fragmentTags;

    private LiveActionImpl mLiveAction;
    /**
     * Stays null when AppConstants.needLive is false, which is why initLive and onPause check it.
     */
    private TCLoginMgr mTCLoginMgr;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onHomeAskMsgEvent to receive posted events.
        registerEventBus();

        // Live streaming login manager
        if(AppConstants.needLive){
            mTCLoginMgr = TCLoginMgr.getInstance();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_sliding_content;
    }

    @Override
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    public void showContent() {
        // Binds the annotated fields through the generated view binder; initWidget calls this
        // before touching any button.
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles the push flag on intents delivered to an existing instance; initWidget handles
        // it for the intent that launched the activity.
        super.onNewIntent(intent);
        // Opened from a push notification
        if(intent!=null&&intent.getBooleanExtra("push",false)){
            Intent pushIntent = new Intent(getApplicationContext(), PushMessageCenterActivity.class);
            startActivity(pushIntent);
        }
    }

    @Override
    public void initWidget() {
        // Opened from a push notification
        if(getIntent().getBooleanExtra("push",false)){
            Intent intent = new Intent(getApplicationContext(), PushMessageCenterActivity.class);
            startActivity(intent);
        }

        // Must run before the drawable setup below, which reads the bound buttons.
        showContent();
        getProgressDialog();

        // Bottom navigation icons (48 = drawable on top)
        DrawableUtil.setControlsDrawable(this,rbMenuHome, R.drawable.main_selector_home,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_23dp )),
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_21dp )),
                48,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_6dp )));
        // All five buttons get the same sizes, each dimension resource scaled by
        // AutoUtils.getPercentWidthSize, so only the selector drawable differs between tabs.
        DrawableUtil.setControlsDrawable(this,rbMenuStudy, R.drawable.main_selector_study,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_23dp )),
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_21dp )),
                48,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_6dp )));
        DrawableUtil.setControlsDrawable(this,rbMenuExamine, R.drawable.main_selector_examine,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_23dp )),
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_21dp )),
                48,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_6dp )));
        DrawableUtil.setControlsDrawable(this,rbMenuAsk, R.drawable.main_selector_ask,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_23dp )),
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_21dp )),
                48,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_6dp )));
        DrawableUtil.setControlsDrawable(this,rbMenuMine, R.drawable.main_selector_mine,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_23dp )),
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_21dp )),
                48,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_6dp )));

        // Maps the checked button to a tab index and shows that tab; the indices must match the
        // order of mFragment and fragmentTags. For example, checking rb_menu_examine gives 2,
        // which shows ExamineFragment under its simple-name tag.
        rgSlidingMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id not in the switch leaves 0, so it falls back to the home tab.
                int checked = 0;
                switch (checkedId){
                    case R.id.rb_menu_home:
                        checked = 0;
                        break;
                    case R.id.rb_menu_study:
                        checked = 1;
                        break;
                    case R.id.rb_menu_examine:
                        checked = 2;
                        break;
                    case R.id.rb_menu_ask:
                        checked = 3;
                        break;
                    case R.id.rb_menu_mine:
                        checked = 4;
                        break;
                }
                group.check(checkedId);
                showFragment(checked);
            }
        });
    }

    @Override
    public void initData() {
        // Index i must name the same tab in mFragment, in fragmentTags and in the switch above;
        // reordering one without the others shows the wrong fragment.
        mFragment = new Fragment[]{new HomeFragment(),new StudyFragment(),new ExamineFragment(),new AskFragment(),new MineFragment()};
        // Using simple class names as tags lets findFragmentByTag find fragments the manager
        // already holds, such as ones restored with the activity, instead of adding the fresh
        // instance.
        fragmentTags = new ArrayList<String>(Arrays.asList(
                HomeFragment.class.getSimpleName(), StudyFragment.class.getSimpleName(),
                ExamineFragment.class.getSimpleName(),AskFragment.class.getSimpleName(),
                MineFragment.class.getSimpleName()));
        // Assigned before the home button is checked, since that check can reach showFragment
        // through the group listener.
        fragmentManager = getSupportFragmentManager();
        // Show the home tab first
        rgSlidingMenu.check(rbMenuHome.getId());
        // If checking home already fired the group listener, tab 0 is added by then, and this call
        // only shows it again.
        showFragment(mChecked);

        // Paired with stopTimer in onDestroy.
        AppTraceTimer.startTimer();

        mLiveAction = new LiveActionImpl(this);
    }

    /**
     * Reuses a fragment already held by the manager under the tab's tag before falling back to the
     * instance in mFragment. Every other added tab is hidden, including one the manager restored.
     * A tab is added on its first visit and shown on later ones.
     */
    private void showFragment(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Index must be 0 to 4; anything else makes fragmentTags.get throw.
        Fragment to = fragmentManager.findFragmentByTag(fragmentTags.get(index));
        if(to==null){
            to = mFragment[index];
        }
        // Hides the other tabs in the same transaction, so after commit none of the other four
        // tagged fragments stays visible.
        for (int i = 0; i < fragmentTags.size(); i++) {
            Fragment from = fragmentManager.findFragmentByTag(fragmentTags.get(i));
            if (i != index && from != null&&from.isAdded()) {
                fragmentTransaction.hide(from);
            }
        }
        // On the first visit the fragment is added to fl_menu_content under its tag, which is how
        // later calls find it.
        if (to.isAdded()) {
            fragmentTransaction.show(to);
        } else {
            fragmentTransaction.add(R.id.fl_menu_content, to, fragmentTags.get(index));
        }
        // Allows the commit even after the activity state has been saved, at the cost of losing
        // the change if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
        // Runs the transaction now, so isAdded and findFragmentByTag already reflect it on the
        // next showFragment. Without this, a quick second switch could try to add the same
        // instance again.
        fragmentManager.executePendingTransactions();
        // The tab now shown.
        mChecked = index;
    }

    @Override
    public void onWidgetClick(View v) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is handled by exit and never reaches super.onKeyDown; other keys keep the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Ends the timer started in initData before the activity is torn down.
        AppTraceTimer.stopTimer();
        super.onDestroy();
    }

    /**
     * Exits the app when back is pressed twice within 500 ms.
     */
    public void exit() {
        // Example: a toast at 10,000 ms sets exitTime. A second press at 10,300 ms gives 300, not
        // over 500, so the app exits. A press at 10,600 ms instead shows the toast again and
        // restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 500) {
            ToastUtil.showToast(this, R.string.app_exit);
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // Ends the whole process after finishing, not just this activity.
            System.exit(0);
        }
    }

    private void initLive(){
        // Runs on every resume; without live features or a login manager nothing happens.
        if(!AppConstants.needLive||mTCLoginMgr==null){ return;}
        // Re-attached on each resume because onPause and onSuccess remove it.
        mTCLoginMgr.setTCLoginCallback(this);

        // Stored live credentials are used directly; otherwise they are fetched, used to log in,
        // and saved.
        if(AppConstants.loginUserEntity.getLive()!=null){
            mTCLoginMgr.imLogin(AppConstants.loginUserEntity.getLive().getImId(),
                    AppConstants.loginUserEntity.getLive().getSign());
        }else{
            mLiveAction.getQcAccount(new IActionCallbackListener<LiveQcAccountApiResponse>() {
                @Override
                public void onSuccess(LiveQcAccountApiResponse response, Object... args) {
                    MyLog.e("getQcAccount ImId = "+response.getImId());
                    mTCLoginMgr.imLogin(response.getImId(),response.getSign());

                    // Caches the fetched account on the shared user entity and persists it, so
                    // later resumes take the stored-credentials branch.
                    AppConstants.loginUserEntity.setLive(response);
                    new AppActionImpl(MainMenuActivity.this);
                    AppActionImpl.saveUserInfo(MainMenuActivity.this,
                            AppConstants.loginUserEntity);
                }

                // After a failure, no login is tried until the next resume runs initLive again.
                @Override
                public void onFailure(String errorCode, String errorMessage) {

                }
            });
        }
    }

    /**
     * Fetches the user's payout accounts when they are missing.
    */
    private void initAccount(){
       // Fetches when the pay account is missing or either of its two account strings is empty; a
       // stored account with only one empty string still triggers a fetch.
       if(AppConstants.loginUserEntity.getPayAccount()==null||
                StrUtil.isEmpty(AppConstants.loginUserEntity.getPayAccount().getAlipayAccount())||
                StrUtil.isEmpty(AppConstants.loginUserEntity.getPayAccount().getWebchatAccount())) {
            mLiveAction.getPayAccount(new IActionCallbackListener<PayAccountApiResponse>() {
                @Override
                public void onSuccess(PayAccountApiResponse response, Object... args) {
                    // A null response leaves the stored entity unchanged.
                    if (response != null) {
                        AppConstants.loginUserEntity.setPayAccount(response);
                        AppActionImpl.saveUserInfo(MainMenuActivity.this,
                                AppConstants.loginUserEntity);
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {

                }
            });
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Null when live features are off.
        if(mTCLoginMgr!=null) {
            mTCLoginMgr.removeTCLoginCallback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initLive();
    }

    // TCLoginCallback
    @Override
    public void onSuccess() {
        // Uses the identifier of the login that just succeeded as the user id.
        TCUserInfoMgr.getInstance().setUserId(mTCLoginMgr.getLastUserInfo().identifier, new ITCUserInfoMgrListener() {
            @Override
            public void OnQueryUserInfo(int error, String errorMsg) {

            }

            @Override
            public void OnSetUserInfo(int error, String errorMsg) {
                // Any non-zero error is only logged.
                if (error != 0) {
                    MyLog.e("\u8bbe\u7f6e User ID \u5931\u8d25");
                }
            }
        });
        // Detaches after success, so later login results reach this activity only once initLive
        // sets the callback again on resume.
        mTCLoginMgr.removeTCLoginCallback();
        MyLog.e("IM\u767b\u5f55\u6210\u529f");
    }

    @Override
    public void onFailure(int errCode, String msg) {
        // Only error code 6208 shows the kick-out dialog; every failure is logged.
        if (6208==errCode) {
            TCUtils.showKickOutDialog(this);
        }
        MyLog.e("IM\u767b\u5f55\u5931\u8d25");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeAskMsgEvent(HomeAskMsgEvent event){
        // If the ask button was not already checked, checking it fires the group listener, which
        // shows tab 3 first; the explicit call then finds it added and shows it again.
        rgSlidingMenu.check(rbMenuAsk.getId());
        showFragment(3);
    }
}
