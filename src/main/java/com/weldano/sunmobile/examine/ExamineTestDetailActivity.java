/*
 * Shows one assessment's details and drives its action button. initData reads the module id from
 * the launching intent, and requestData fetches the detail. On success, updateUI fills the text
 * views and hands the server's button status to initStatusBtn, which sets the button's label,
 * selected state and click handler, and the history row's visibility. Depending on the status, the
 * button either enrolls through requestEnrollTest, or starts a test through requestAccessTest and
 * then requestTestAnswer, which opens ExamineTestAnswerActivity. The loaded entity is kept in
 * mExamineDetailEntity and read by the click paths, and an ExamineUpdateData event reloads it.
 */
package com.weldano.sunmobile.examine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.examine.ExamineActionImpl;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.ExamineEnrollApiResponse;
import com.weldano.sunmobile.model.api.ExamineStartTestApiResponse;
import com.weldano.sunmobile.model.api.ExamineTestAnswerApiResponse;
import com.weldano.sunmobile.model.api.ExamineTestDetailApiResponse;
import com.weldano.sunmobile.model.app.examine.ExamineDetailEntity;
import com.weldano.sunmobile.model.app.examine.ExamineStartTestEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.ExamineUpdateData;
import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 测评详情页面
 */
public class ExamineTestDetailActivity extends BaseActivityWithTop {
  @Bind(R.id.tv_examine_name) TextView mTvExamineName;
  @Bind(R.id.tv_examine_count) TextView mTvExamineCount;
  @Bind(R.id.tv_examine_duration) TextView mTvExamineDuration;
  @Bind(R.id.tv_examine_total_score) TextView mTvExamineTotalScore;
  @Bind(R.id.tv_examine_pass_score) TextView mTvExaminePassScore;
  @Bind(R.id.tv_examine_start_time) TextView mTvExamineStartTime;
  @Bind(R.id.tv_examine_end_time) TextView mTvExamineEndTime;
  @Bind(R.id.tv_examine_target) TextView mTvExamineTarget;
  @Bind(R.id.ll_examine_target) LinearLayout mLlExamineTarget;
  @Bind(R.id.ll_examine_intro) LinearLayout mLlExamineIntro;
  @Bind(R.id.tv_examine_intro) TextView mTvExamineIntro;
  @Bind(R.id.btn_examine_enroll_again) TextView mBtnExamineEnrollAgain;
  @Bind(R.id.tv_examine_blank) TextView mTvExamineBlank;
  @Bind(R.id.btn_examine_history) TextView mBtnExamineHistory;
  @Bind(R.id.v_line_examine) View mVLineExamine;

  /**
   * -1 means no module id arrived. While it stays -1, requestData, the start-test click and the
   * answer request all do nothing.
   */
  private int mModuleId = -1;//测评模块id
  /**
   * Stays -1 until updateUI copies the loaded activity id; the enroll click handler does nothing
   * until then.
   */
  private int mExamActivityId = -1;
  private ExamineActionImpl mActionImpl;
  /**
   * Set only by a successful detail load. initStatusBtn's test-again case, requestTestAnswer, the
   * enroll callback and the history click read it directly, so those paths assume a detail has
   * already loaded.
   */
  private ExamineDetailEntity mExamineDetailEntity;
  private boolean isMap;//从思维导图进入状态
  /**
   * Like isMap, only forwarded as an extra to ExamineTestAnswerActivity.
   */
  private int mapId;

  @Override
  protected int getTopBarId() {
    return R.layout.include_topbar_left;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.examine_act_test_detail;
  }

  @Override
  public void initWidget() {
    setTopBarTitle(R.string.examine_detail_title);
  }

  @Override
  public void initData() {
    // The intent keys must match the callers' keys; ExamineTestFragment puts moduleId. mapId falls
    // back to its own current value, which is 0 on a fresh activity.
    mModuleId = getIntent().getIntExtra("moduleId", -1);
    isMap = getIntent().getBooleanExtra("isMap", false);
    mapId = getIntent().getIntExtra("mapId", mapId);

    mActionImpl = new ExamineActionImpl(getApplicationContext());

    // 获取任务详情
    requestData();

    // 跳到历史成绩页面
    mBtnExamineHistory.setOnClickListener(this);

    // Registered after the first request. From then on, each ExamineUpdateData event repeats the
    // load until onDestroy unregisters.
    registerEventBus();
  }

  private void requestData() {
    // Without a module id, nothing is requested and the page keeps its layout defaults.
    if (mModuleId != -1) {
      showProgressDialog(R.string.alert_load_ing);
      mActionImpl.getExamineTestDetail(mModuleId, new IApiCallbackListener<ExamineTestDetailApiResponse>() {
        @Override
        public void onSuccess(ExamineTestDetailApiResponse apiResponse) {
          // A non-zero code leaves the previous entity and UI untouched. The dialog is dismissed
          // on every outcome.
          if (apiResponse.getCode() == 0) {
            mExamineDetailEntity = apiResponse.getExamActivityEntity();
            updateUI(mExamineDetailEntity);
          }
          dismissDialog();
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
          dismissDialog();
        }
      });
    }
  }

  /**
   * The parameter shadows the field of the same name; requestData passes the field, so both refer
   * to one object. A null entity changes nothing.
   */
  private void updateUI(ExamineDetailEntity mExamineDetailEntity) {
    if (mExamineDetailEntity != null) {
      mExamActivityId = mExamineDetailEntity.getExamActivityId();
      mTvExamineName.setText(mExamineDetailEntity.getExamActivityName());
      // 判断重考次数是否是无限次
      if (mExamineDetailEntity.getRestAttemptCounts() == 99) {// 重考次数
        mTvExamineCount.setText(R.string.examine_content_unlimited);
      } else {
        mTvExamineCount.setText(getString(R.string.examine_content_attemptCounts, Integer.toString(mExamineDetailEntity.getRestAttemptCounts())));
      }

      // 部分字段显示特殊处理
      int answerTime = mExamineDetailEntity.getAnswerTime();// 考试时长
      // 判断考试时长是否无限制
      if (answerTime == 0) {
        // 无限制
        mTvExamineDuration.setText(getString(R.string.examine_infinite_duration));
      } else {
        // 有时长的考试
        mTvExamineDuration.setText(getString(R.string.examine_test_duration, Integer.toString(answerTime)));
      }
      // Both scores reuse the examine_final_score string and are formatted to one decimal place in
      // the default locale, so a score of 85 reads 85.0.
      mTvExamineTotalScore.setText(getString(R.string.examine_final_score, String.format("%.1f", mExamineDetailEntity.getScore())));// 总分数
      mTvExaminePassScore.setText(getString(R.string.examine_final_score, String.format("%.1f", mExamineDetailEntity.getPassingScore())));// 合格分数

      // An empty start or end date shows as --. Otherwise DateUtil reformats it to year-month-day
      // hour:minute.
      String examStartDate = mExamineDetailEntity.getExamStartDate();// 考试开始时间
      if (StrUtil.isEmpty(examStartDate)) {
        examStartDate = "--";
      } else {
        examStartDate = DateUtil.getStringByFormat(examStartDate, "yyyy-MM-dd HH:mm");
      }
      mTvExamineStartTime.setText(examStartDate);

      String endDate = mExamineDetailEntity.getExamEndDate();// 考试结束时间
      if (StrUtil.isEmpty(endDate)) {
        endDate = "--";
      } else {
        endDate = DateUtil.getStringByFormat(endDate, "yyyy-MM-dd HH:mm");
      }
      mTvExamineEndTime.setText(endDate);

      String examObjective = mExamineDetailEntity.getExamObjective();// 考试目标
      // A non-empty objective or description makes its row visible. An empty one leaves the row's
      // visibility as it was.
      if (!StrUtil.isEmpty(examObjective)) {
        mLlExamineTarget.setVisibility(View.VISIBLE);
        mTvExamineTarget.setText(examObjective);
      }
      String examDesc = mExamineDetailEntity.getExamDesc();// 考试描述
      if (!StrUtil.isEmpty(examDesc)) {
        mLlExamineIntro.setVisibility(View.VISIBLE);
        mTvExamineIntro.setText(examDesc);
      }

      //判断buttonStatus => 再次报名/审核中/审核中/已拒绝/开始测评/再次测评/审核中（有历史成绩）
      initStatusBtn(mExamineDetailEntity.getButtonStatus());
    }
  }

  /**
   * Maps a status string to the button's label, selected state and click handler, and shows or
   * hides the history button, blank spacer and divider together. An empty status does nothing. An
   * unknown status leaves the label as it was and hides the history row. The test-again case reads
   * mExamineDetailEntity, so a caller must have set it first.
   */
  private void initStatusBtn(String btnStatus) {
    if (!StrUtil.isEmpty(btnStatus)) {
      int resBtnString = -1;
      boolean isShowBtnHistory = false;
      switch (btnStatus) {
        case "SIGNUP":
          // 再次报名
          resBtnString = R.string.examine_btn_enroll;
          // Installs the enroll click handler. Statuses that install or clear no handler keep
          // whatever listener the button already had.
          requestEnrollTest();
          break;
        case "APPROVING":
          // 审核中
          resBtnString = R.string.examine_btn_approving;
          mBtnExamineEnrollAgain.setOnClickListener(null);
          // Selected is cleared again by the start-test and test-again statuses.
          mBtnExamineEnrollAgain.setSelected(true);
          break;
        case "ASSESSING":
          // 审核中
          resBtnString = R.string.examine_btn_assessing;
          mBtnExamineEnrollAgain.setSelected(true);
          break;
        case "REJECTED":
          // 已拒绝
          resBtnString = R.string.examine_btn_rejected;
          // Only relabels the button; its selected state stays as an earlier status left it.
          break;
        case "STARTTEST":
          // 开始测评
          resBtnString = R.string.examine_btn_start_test;
          mBtnExamineEnrollAgain.setSelected(false);
          requestAccessTest();
          break;
        case "TESTAGIN":
          // 再次测评
          resBtnString = R.string.examine_btn_again;
          requestAccessTest();
          isShowBtnHistory = true;
          // 计算是否超过最大次数
          int counts = mExamineDetailEntity.getRestAttemptCounts();
          // Selected is set exactly when the remaining count is 0: 0 selects the button and 2
          // clears it. The test handler above is installed either way.
          mBtnExamineEnrollAgain.setSelected(counts == 0);
          break;
        case "ASSESSING_HISTORY":
          // 审核中（有历史成绩）
          resBtnString = R.string.examine_btn_assessing;
          mBtnExamineEnrollAgain.setSelected(true);
          isShowBtnHistory = true;
          break;
      }
      // A status with a label makes the button visible; nothing here hides it again.
      if (resBtnString != -1) {
        mBtnExamineEnrollAgain.setVisibility(View.VISIBLE);
        mBtnExamineEnrollAgain.setText(resBtnString);
      }
      // 判断如果历史成绩的状态，则显示历史成绩按钮和布局
      if (isShowBtnHistory) {
        mBtnExamineHistory.setVisibility(View.VISIBLE);
        mTvExamineBlank.setVisibility(View.VISIBLE);
        mVLineExamine.setVisibility(View.VISIBLE);
      } else {
        mTvExamineBlank.setVisibility(View.GONE);
        mBtnExamineHistory.setVisibility(View.GONE);
        // The divider is hidden here and shown again by the visible branch.
        mVLineExamine.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 调起测试
   */
  private void requestAccessTest() {
    // Replaces the button's listener, so only the latest status's handler runs. Each click asks
    // the server to start the test. If the test is allowed, requestTestAnswer fetches the
    // questions; otherwise the server's tip, if any, is shown as a toast.
    mBtnExamineEnrollAgain.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mModuleId != -1) {
          showProgressDialog(R.string.alert_load_ing);
          mActionImpl.startTest(mModuleId, new IApiCallbackListener<ExamineStartTestApiResponse>() {
            @Override
            public void onSuccess(ExamineStartTestApiResponse apiResponse) {
              if (apiResponse.getCode() == 0) {
                final ExamineStartTestEntity examActivityEntity = apiResponse.getExamActivityEntity();
                if (examActivityEntity != null) {
                  // 判断是否允许测验
                  if (examActivityEntity.isAllowTest()) {
                    requestTestAnswer(examActivityEntity);
                  } else {
                    String tip = examActivityEntity.getTip();
                    if (!StrUtil.isEmpty(tip)) {
                      ToastUtil.showToast(getApplicationContext(), tip);
                    }
                  }
                }
              }
              // Runs after requestTestAnswer has been called. That method shows no dialog of its
              // own, and its callbacks call dismissDialog as well.
              dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
              dismissDialog();
            }
          });
        }
      }
    });
  }

  /**
   * 测评数据更新时刷新详情
   *
   * @param msgEvent ----
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUpdateProgressEventMain(ExamineUpdateData msgEvent) {
    // Delivered on the main thread, so requestData can show its dialog and update views directly.
    requestData();
  }

  /**
   * Reached only after the server allowed the test; the callback checks isAllowTest again before
   * opening the answer screen.
   */
  private void requestTestAnswer(final ExamineStartTestEntity examActivityEntity) {
    // 获取题目答案
    if (mModuleId != -1 && examActivityEntity != null) {
      mActionImpl.getAnswerList(mModuleId, 0, new IApiCallbackListener<ExamineTestAnswerApiResponse>() {
        @Override
        public void onSuccess(ExamineTestAnswerApiResponse apiResponse) {
          if (apiResponse.getCode() == 0) {
            // 判断是否允许测验
            if (examActivityEntity.isAllowTest()) {
              Intent intent = new Intent(getApplicationContext(), ExamineTestAnswerActivity.class);
              intent.putExtra("isTest", true);
              // The answer response itself travels as an extra, alongside the start-test entity
              // under AppConstants.ACTIVITY_CONTENT and the map values read in initData.
              intent.putExtra("testAnswer", apiResponse);
              intent.putExtra(AppConstants.ACTIVITY_CONTENT, examActivityEntity);
              intent.putExtra("isMap", isMap);
              intent.putExtra("mapId", mapId);
              startActivity(intent);
            }
          }
          dismissDialog();
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
          dismissDialog();
        }
      });

      // 网课类型的测评调用监控接口
      if ("CONTENT".equals(mExamineDetailEntity.getExamType())) {
        mActionImpl.monitorTest(mModuleId, new IApiCallbackListener<ApiResponse>() {
          @Override
          public void onSuccess(ApiResponse apiResponse) {

          }

          @Override
          public void onFailure(String errorCode, String errorMessage) {

          }
        });
      }
    }
  }

  /**
   * Installs the enroll handler in place of any earlier listener. A click does nothing until
   * updateUI has set mExamActivityId; the request sends mModuleId and shows no progress dialog.
   */
  private void requestEnrollTest() {
    // 报名审核
    mBtnExamineEnrollAgain.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 报名审核
        if (mExamActivityId != -1) {
          mActionImpl.enrollTest(mModuleId, new IApiCallbackListener<ExamineEnrollApiResponse>() {
            @Override
            public void onSuccess(ExamineEnrollApiResponse apiResponse) {
              // On success, the new status is written into mExamineDetailEntity and initStatusBtn
              // runs again, so the button changes in place. For example, SIGNUP becoming APPROVING
              // removes this handler and selects the button. A non-zero code or a failure changes
              // nothing.
              if (apiResponse.getCode() == 0) {
                ExamineDetailEntity examActivityEntity = apiResponse.getExamActivityEntity();
                if (examActivityEntity != null) {
                  // 如果请求成功，则需要修改按钮状态
                  String buttonStatus = examActivityEntity.getButtonStatus();
                  mExamineDetailEntity.setButtonStatus(buttonStatus);
                  initStatusBtn(buttonStatus);
                  String tip = examActivityEntity.getTip();
                  if (!StrUtil.isEmpty(tip)) {
                    ToastUtil.showToast(getApplicationContext(), tip);
                  }
                }
              }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
          });
        }
      }
    });
  }

  @Override
  public void onWidgetClick(View v) {
    // initData routes the history button here. It forwards the module id and the loaded entity's
    // actTestAttId, so a detail must have loaded before the click.
    switch (v.getId()) {
      case R.id.btn_examine_history:
        // 跳转到历史成绩界面
        Intent intent = new Intent(getApplicationContext(), ExamineTestHistoryActivity.class);
        intent.putExtra("moduleId", mModuleId);
        intent.putExtra("actTestAttId", mExamineDetailEntity.getActTestAttId());
        startActivity(intent);
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Unregistered before super.onDestroy, so no reload event reaches the activity while it is
    // torn down.
    unregisterEventBus();
    super.onDestroy();
  }
}
