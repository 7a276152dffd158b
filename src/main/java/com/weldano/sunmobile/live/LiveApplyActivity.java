/*
 * Screen with two modes, chosen by the "liveId" intent extra. With no positive id it is an
 * application form: the user picks a start and end time within tomorrow through CustomDatePicker,
 * enters a theme, and submits through LiveActionImpl. With a positive id it shows a stored
 * application fetched from the server, along with its review status. From there, an approved
 * application can start a broadcast in TCLivePublisherActivity once a fresh server time falls
 * inside the applied period, and a rejected one can restart this screen as a new form. initWidget
 * sets isResult and initData creates mLiveAction, so both must run before any click is handled.
 */
package com.weldano.sunmobile.live;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.live.LiveActionImpl;
import com.weldano.sunmobile.live.widget.CustomDatePicker;
import com.weldano.sunmobile.model.api.LiveApplyResultApiResponse;
import com.weldano.sunmobile.model.api.LiveApplyerMsgApiResponse;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.tencent.qcloud.xiaozhibo.login.TCLoginMgr;
import com.tencent.qcloud.xiaozhibo.push.camera.TCLivePublisherActivity;
import com.tencent.qcloud.xiaozhibo.userinfo.TCUserInfoMgr;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LiveApplyActivity extends BaseActivityWithTop {

    @Bind(R.id.btn_identifyCommit)
    Button btnIdentifyCommit;

    /**
     * Bounds for the date picker, set only by initDatePicker and so only in apply mode. The
     * time-field clicks that read startTime are registered only in that mode too.
     */
    private String startTime;
    private String endTime;
    private CustomDatePicker customDatePicker;
    /**
     * Filled by the picker callback, then read again from the text views when the user submits.
     */
    private String chooseStartTime, chooseEndTime;
    @Bind(R.id.et_liveIdentityAcountName)
    TextView etLiveIdentityAcountName;
    @Bind(R.id.et_liveIdentityRealName)
    TextView etLiveIdentityRealName;
    @Bind(R.id.et_liveIdentityPhone)
    TextView etLiveIdentityPhone;
    @Bind(R.id.et_liveIdentifyId)
    TextView etLiveIdentifyId;
    @Bind(R.id.et_time_open)
    TextView etTimeOpen;
    @Bind(R.id.et_time_end)
    TextView etTimeEnd;
    @Bind(R.id.et_theme)
    EditText etTheme;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.ll_result)
    LinearLayout llResult;
    @Bind(R.id.iv_state)
    ImageView ivState;
    private String theme;
    private LiveActionImpl mLiveAction;
    /**
     * True when a positive liveId arrived, which switches every branch in this class to result
     * mode.
     */
    private boolean isResult = false;
    private int liveId = 0;
    /**
     * Data from the last applyResult response. It stays null until that call succeeds, and is
     * reset to null when the response carries no data, which makes the action button do nothing.
     */
    private LiveApplyResultApiResponse.DataBean mLiveApplyResult;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_act_apply;
    }

    @Override
    public void initWidget() {
        // A missing extra yields 0, so the screen opens as a form; a value such as 42 opens the
        // result view for that application.
        liveId = getIntent().getIntExtra("liveId", 0);
        isResult = liveId > 0;
        if (!isResult) {
            setTopBarTitle(getResources().getString(R.string.live_open_apply));
            // The button and time fields get this activity as click listener only in apply mode.
            // In result mode the button gets its listener from initResult, for status 1 or 2 only.
            btnIdentifyCommit.setOnClickListener(this);
            etTimeOpen.setOnClickListener(this);
            etTimeEnd.setOnClickListener(this);
            llResult.setVisibility(View.GONE);
            initDatePicker();
        } else {
            setTopBarTitle(getResources().getString(R.string.live_open_apply_result));
            // Result mode shows the stored values, so the theme cannot be edited and empty fields
            // show no hints.
            etTheme.setEnabled(false);
            etTheme.setHint("");
            etTimeOpen.setHint("");
            etTimeEnd.setHint("");
            llResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // The account name starts as the logged-in user's account. Server data may overwrite it
        // later.
        etLiveIdentityAcountName.setText(AppConstants.loginUserEntity.getUserAccount());
        mLiveAction = new LiveActionImpl(this);
        if (!isResult) {
            // Prefills the identity fields for a new application. On failure they keep whatever
            // text they had.
            mLiveAction.getApplyerMsg(new IActionCallbackListener<LiveApplyerMsgApiResponse>() {
                @Override
                public void onSuccess(LiveApplyerMsgApiResponse response, Object... params) {
                    if (response.getData() != null) {
                        etLiveIdentityAcountName.setText(response.getData().getUsername());
                        etLiveIdentityRealName.setText(response.getData().getEmployeenumber());
                        etLiveIdentityPhone.setText(response.getData().getPhone());
                        etLiveIdentifyId.setText(response.getData().getIdcard());
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } else {
            // The button stays hidden until initResult shows it for status 1 or 2.
            btnIdentifyCommit.setVisibility(View.GONE);
            getApplyResult(false);
        }

    }

    /**
     * Fetches the application for liveId. With openLive false it only fills the screen. With true
     * it is a fresh fetch before broadcasting, so the server's currenttime is current when the
     * period check runs.
     */
    private void getApplyResult(final boolean openLive) {
        mLiveAction.applyResult(liveId, new IActionCallbackListener<LiveApplyResultApiResponse>() {
            @Override
            public void onSuccess(LiveApplyResultApiResponse response, Object... params) {
                // Assigned before the null check, so a response without data also clears any
                // earlier result.
                mLiveApplyResult = response.getData();
                if (response.getData() != null) {
                    etLiveIdentityAcountName.setText(response.getData().getUsername());
                    etLiveIdentityRealName.setText(response.getData().getEmployeenumber());
                    etLiveIdentityPhone.setText(response.getData().getPhone());
                    etLiveIdentifyId.setText(response.getData().getIdcard());
                    etTimeOpen.setText(response.getData().getLivestarttime());
                    etTimeEnd.setText(response.getData().getLiveendtime());
                    etTheme.setText(response.getData().getTitle());

                    initResult(response.getData().getStatus());
                }
                if (openLive) {
                    // Re-enabled on success and on failure. This undoes the disable in
                    // onWidgetClick, which blocks repeated taps while the request runs.
                    btnIdentifyCommit.setEnabled(true);
                    if (mLiveApplyResult == null) {
                        return;
                    }
                    // the live may only start while the server time lies within the applied period
                    if (!DateUtil.belongCalendar(DateUtil.getDateByFormat(mLiveApplyResult.getCurrenttime(), "yyyy-MM-dd HH:mm:ss"),
                            DateUtil.getDateByFormat(mLiveApplyResult.getLivestarttime(), "yyyy-MM-dd HH:mm:ss"),
                            DateUtil.getDateByFormat(mLiveApplyResult.getLiveendtime(), "yyyy-MM-dd HH:mm:ss"))) {
                        ToastUtil.showToast(LiveApplyActivity.this, R.string.live_open_timeout);
                    } else {
                        // The application id doubles as the announcement id, and the broadcast
                        // receives the applied end time and title.
                        openLive(liveId, mLiveApplyResult.getLiveendtime(), mLiveApplyResult.getTitle());
                    }
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                if (openLive) {
                    btnIdentifyCommit.setEnabled(true);
                }
            }
        });
    }

    /**
     * Status 1 labels the button to start the live and 2 labels it to apply again; both show it
     * and route its clicks here. Status 3 only sets the image and text. Any other value changes
     * nothing, and the button stays hidden.
     */
    private void initResult(int status) {
        switch (status) {
            case 1://通过
                ivState.setImageResource(R.drawable.liveapply_yes);
                tvResult.setText(R.string.live_apply_result_success);
                btnIdentifyCommit.setText(R.string.mine_live);
                btnIdentifyCommit.setVisibility(View.VISIBLE);
                btnIdentifyCommit.setOnClickListener(this);
                break;
            case 2://未通过
                ivState.setImageResource(R.drawable.liveapply_no);
                tvResult.setText(R.string.live_apply_result_failure);
                btnIdentifyCommit.setText(R.string.live_open_apply);
                btnIdentifyCommit.setVisibility(View.VISIBLE);
                btnIdentifyCommit.setOnClickListener(this);
                break;
            case 3://审核中
                ivState.setImageResource(R.drawable.liveapply_ing);
                tvResult.setText(R.string.live_apply_result_ing);
                break;
        }
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.et_time_open:
                // Both fields open the picker on the date part of startTime: "yyyy-MM-dd 00:00:00"
                // split at the space leaves "yyyy-MM-dd". Only the boolean differs, and the
                // handler in initDatePicker branches on customDatePicker.isEndTime() to pick which
                // field to fill.
                customDatePicker.show(startTime.split(" ")[0], false);
                break;
            case R.id.et_time_end:
                customDatePicker.show(startTime.split(" ")[0], true);
                break;
            case R.id.btn_identifyCommit:
                if (!isResult) {
                    // The trimmed text of the fields is what gets validated and submitted, not the
                    // values the picker stored earlier.
                    chooseStartTime = etTimeOpen.getText().toString().trim();
                    chooseEndTime = etTimeEnd.getText().toString().trim();
                    theme = etTheme.getText().toString().trim();
                    if (checkInput()) {
                        // On success the user sees a toast and the screen closes. A failure leaves
                        // the form open with nothing shown.
                        mLiveAction.applySubmit(theme, chooseStartTime, chooseEndTime, etLiveIdentityPhone.getText().toString().trim(), etLiveIdentifyId.getText().toString().trim(), new IActionCallbackListener() {
                            @Override
                            public void onSuccess(Object result, Object... params) {
                                ToastUtil.showToast(LiveApplyActivity.this, R.string.live_apply_commitsuccess);
                                finish();
                            }

                            @Override
                            public void onFailure(String errorEvent, String message) {

                            }
                        });
                    }
                } else {//开始直播 再次申请
                    // Status 1 disables the button and fetches again with openLive true. Status 2
                    // restarts this screen without a liveId, so it opens as an empty form. Status
                    // 3 or a null result ignores the tap.
                    if (mLiveApplyResult != null) {
                        if (mLiveApplyResult.getStatus() == 1) {
                            btnIdentifyCommit.setEnabled(false);
                            getApplyResult(true);
                        } else if (mLiveApplyResult.getStatus() == 2) {
                            Intent intent = new Intent(this, LiveApplyActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure. Start time, end time and theme each show
     * their own hint toast. The time-order check rests entirely on CustomDatePicker.checkTime; no
     * toast for it is shown here.
     */
    private boolean checkInput() {
        if (StrUtil.isEmpty(chooseStartTime)) {
            ToastUtil.showToast(this, R.string.live_time_open_hint);
            return false;
        }
        if (StrUtil.isEmpty(chooseEndTime)) {
            ToastUtil.showToast(this, R.string.live_time_end_hint);
            return false;
        }
        if (!customDatePicker.checkTime(customDatePicker.sdf2, chooseStartTime, chooseEndTime)) {
            return false;
        }
        if (StrUtil.isEmpty(theme)) {
            ToastUtil.showToast(this, R.string.live_theme_hint);
            return false;
        }
        return true;
    }

    /**
     * The digits in both patterns are literal text, not pattern letters, so the bounds are fixed
     * at 00:00:00 and 23:59:59 of tomorrow whatever the current clock reads. This limits the
     * picker to that one day.
     */
    private void initDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.CHINA);
        startTime = sdf.format(calendar.getTime());
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd 23:59:59", Locale.CHINA);
        endTime = sdf1.format(calendar.getTime());

        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String starttime, String endtime) { // 回调接口，获得选中的时间
                if (!customDatePicker.isEndTime()) {
                    chooseStartTime = starttime;
                    etTimeOpen.setText(starttime);
                } else {
                    chooseEndTime = endtime;
                    etTimeEnd.setText(endtime);
                    // Here the result of checkTime is ignored. checkInput runs the same check
                    // again at submit time and blocks the request if it fails.
                    customDatePicker.checkTime(customDatePicker.sdf2, chooseStartTime, chooseEndTime);
                }
            }

        }, startTime, endTime, false);
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * Returns without a message or finishing when the login user has no live data or no last user
     * info is recorded for the live login. Otherwise it hands the user, title, cover and end time
     * to the publisher and closes this screen.
     */
    private void openLive(int liveannouncementsId, String liveEndTime, String title) {
        if (null == AppConstants.loginUserEntity.getLive() || null == TCLoginMgr.getInstance().getLastUserInfo()) {
            return;
        }
        Intent intent = new Intent(this, TCLivePublisherActivity.class);
        intent.putExtra("liveType", 1);
        intent.putExtra("dataType", 2);
        intent.putExtra("liveannouncementsId", liveannouncementsId);//直播申请ID
        intent.putExtra("liveEndTime", liveEndTime);//直播结束时间
        intent.putExtra("title", title);//标题
        intent.putExtra("user_id", TCUserInfoMgr.getInstance().getUserId());
        intent.putExtra("user_nick", AppConstants.loginUserEntity.getUserName());
        intent.putExtra("user_headpic", AppConstants.loginUserEntity.getUserImg());
        intent.putExtra("cover_pic", TCUserInfoMgr.getInstance().getCoverPic());
        intent.putExtra("user_location", getString(R.string.text_live_close_lbs));
        intent.putExtra("share_platform", SHARE_MEDIA.MORE);
        startActivity(intent);
        finish();
    }
}
