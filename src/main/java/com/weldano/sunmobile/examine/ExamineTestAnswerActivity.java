/*
 * Shows a paper of questions one per ViewPager page and submits the answers, for a test, a
 * training exercise or a survey. initIntentParam reads the mode flags and the serialized paper
 * from the Intent and flattens its categories into one question list. initData then builds the
 * pager adapter, the optional countdown and the navigation buttons. mIndex (1-based) is kept in
 * step with the pager by the page listener, the last/next buttons and updateCurrentItem. The
 * top-right button confirms through a popup and then calls submitSurveyAnswer or submitAnswer;
 * countdown expiry also calls submitAnswer. isStartSubmit blocks repeat submits while a request is
 * in flight, and ExamineUpdateData events are posted on EventBus.
 */
package com.weldano.sunmobile.examine;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.examine.ExamineActionImpl;
import com.weldano.sunmobile.examine.adapter.ExamineTestAnswerPagerAdapter;
import com.weldano.sunmobile.model.api.ExamineQuestionResultApiResponse;
import com.weldano.sunmobile.model.api.ExamineSaveTestApiResponse;
import com.weldano.sunmobile.model.api.ExamineSurveySaveApiResponse;
import com.weldano.sunmobile.model.api.ExamineTestAnswerApiResponse;
import com.weldano.sunmobile.model.app.examine.ExamineCategoryEntity;
import com.weldano.sunmobile.model.app.examine.ExamineQuestionEntity;
import com.weldano.sunmobile.model.app.examine.ExamineQuestionResultEntity;
import com.weldano.sunmobile.model.app.examine.ExamineResultEntity;
import com.weldano.sunmobile.model.app.examine.ExamineStartTestEntity;
import com.weldano.sunmobile.model.app.examine.ExamineSurveyEntity;
import com.weldano.sunmobile.study.StudyInfoActivity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.ColorArgbConstants;
import com.weldano.sunmobile.utils.KeyBoardUtils;
import com.weldano.sunmobile.utils.eventbus.ExamineUpdateData;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.AppManager;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.AnticlockwiseChronometer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**   
 * @Description:考试-开始考试
 */

public class ExamineTestAnswerActivity extends BaseActivityWithTop {


    /**
     * These five views are assigned by the generated ViewBinder from their resource ids and set
     * back to null on unbind.
     */
    @Bind(R.id.chronometer_examine_time)
    AnticlockwiseChronometer mChronometerExamineTime;
    @Bind(R.id.vp_content_test)
    ViewPager mVpContentTest;
    @Bind(R.id.btn_examine_last)
    TextView mBtnExamineLast;
    @Bind(R.id.btn_examine_current_item)
    TextView mBtnExamineCurrentItem;
    @Bind(R.id.btn_examine_next)
    TextView mBtnExamineNext;


    /**
     * 考试试卷类
     **/
    private ExamineTestAnswerApiResponse mTestAnswerEntity;
    /**
     * 开始考试参数类
     **/
    private ExamineStartTestEntity mStartTestEntity;
    /**
     * 开始问卷类
     **/
    private ExamineSurveyEntity mStartSurveyEntity;
    /**
     * 题列表
     **/
    private ArrayList<ExamineQuestionEntity> mExamineQuestionList;

    /**
     * 提交问卷答案弹窗
     **/
    private AppPopupWindow mSubmitPopup2;

    /**
     * 考试提交接口是否提交成功
     **/
    private boolean isSuccessSubmit = false;

    /**
     * 开始提交接口是否可执行，true 提交中不可再提交
     **/
    private boolean isStartSubmit;

    /**
     * 适配器
     **/
    private ExamineTestAnswerPagerAdapter mAdapter;
    /**
     * 当前位置seletor
     **/
    private ForegroundColorSpan mCurrentColorSpan;
    /**
     * 当前位置序号
     **/
    private int mIndex = 1;
    /**
     * 当前考试题总数
     **/
    private int mTestTotalCount = 0;
    /**
     * 题总数seletor
     **/
    private ForegroundColorSpan mTotalColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_999999);
    /**
     * Colors the count of unanswered questions in the submit confirmation text.
     */
    private ForegroundColorSpan mNotlColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_EE524D);

    /**
     * 定义一个结果result code,这个也是requestCode
     **/
    public static final int RESULT_STATE_CODE = 2001;
    /**
     * 跳转至此页面的位置 下标
     **/
    private int position = -1;
    /**
     * 判断是否是地图 ，点击地图进入不应该跳转到历史考试页面
     **/
    private boolean isMap = false;
    /**
     * 活动地图id 进入此页面如果是地图模式需要提供此参数
     **/
    private int mapId = 0;


    /**
     * 上一个页面查看答案接口是否成功反值,false 没有反值可以二次请求
     **/
    private boolean isTwiceRequest;
    /**
     * 查看答案接口返回数据类
     **/
    private ExamineQuestionResultApiResponse mTestCountQuestion;
    /**
     * Read from the "actTestHistoryId" extra, default 0; a value of 0 stops
     * requestQuestionResultList from calling the server.
     */
    private int mActTestHistoryId;


    /**
     * Defaults to true when the extra is absent. It controls the submit button, whether a
     * countdown can run, and whether correctness is built locally in jumpTestSearch.
     */
    private boolean isTest;
    /**
     * isSurvey sends the confirmed submit to submitSurveyAnswer; isTrain hides answers, omits
     * examType and posts a list update instead of opening the history screen.
     */
    private boolean isSurvey;
    private boolean isTrain;
    public static final String TAG = "ExamineTestAnswerActivity";

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.examine_act_test_answer;
    }

    @Override
    public void initWidget() {
        // Built here rather than as a field initializer because it needs getResources from the
        // running activity.
        mCurrentColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ff3148));
    }

    @Override
    public void initData() {

        // Must run first: it sets mTestAnswerEntity, the question list, mTestTotalCount, mIndex
        // and the mode flags used below. Without a "testAnswer" extra the whole setup is skipped.
        initIntentParam();
        if (mTestAnswerEntity != null) {
            // The later setTopRight1Visible(isTest) overrides this call, so the submit button
            // shows only in test mode.
            setTopRight1Visible(true);
            setTopRight1Text(R.string.ask_quesiton_submit);
            setTopRight1Visible(isTest);

            //只有是测试并且存在倒计时才有倒计时功能
            if (isAnticlockwise()) {
                mChronometerExamineTime.setVisibility(View.VISIBLE);
                // Answer time is multiplied by 60 before initTime, so an answer time of 30 starts
                // the countdown at 1800.
                mChronometerExamineTime.initTime(mStartTestEntity.getAnswerTime() * 60);
                mChronometerExamineTime.setTimerColor(R.color.color_E73119, 300L);
                mChronometerExamineTime.setOnTimeCompleteListener(new AnticlockwiseChronometer.OnTimeCompleteListener() {
                    @Override
                    public void onTimeComplete() {
                        MyLog.i(TAG,"倒计时已完成");
                        // Submits only if nothing has succeeded and no submit is in flight, so
                        // expiry during a manual submit does not send a second request.
                        if (!isSuccessSubmit && !isStartSubmit) {
                            submitAnswer();
                            isStartSubmit = true;
                        }
                    }
                });
            } else {
                mChronometerExamineTime.setVisibility(View.GONE);
            }
            // Answers are shown only when the history entity says so, and never in training mode.
            boolean isShowAnswer = false;
            if (mTestAnswerEntity.getTestHistoryEntity() != null) {
                isShowAnswer = mTestAnswerEntity.getTestHistoryEntity().isDisplayAnswer();
            }

            if (isTrain) {
                isShowAnswer = false;
            }

            mAdapter = new ExamineTestAnswerPagerAdapter(getSupportFragmentManager(), mExamineQuestionList, isShowAnswer, isTest, isSurvey);

            mVpContentTest.setAdapter(mAdapter);
            // The limit equals the question count, so the pager keeps every question page created
            // instead of destroying distant ones.
            mVpContentTest.setOffscreenPageLimit(mExamineQuestionList.size());
            // Moves the pager to the page given by the "testIndex" extra and sets the title and
            // bottom buttons for it.
            updateCurrentItem(true);
            mVpContentTest.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The pager position is 0-based and mIndex is 1-based. false is passed because
                    // the pager is already on this page.
                    mIndex = position + 1;
                    updateCurrentItem(false);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            mBtnExamineLast.setOnClickListener(this);
            mBtnExamineNext.setOnClickListener(this);
            mBtnExamineCurrentItem.setOnClickListener(this);

        }

    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                KeyBoardUtils.closeKeyboard(ExamineTestAnswerActivity.this);
                // Number of questions answered, compared below with mTestTotalCount to pick the
                // confirmation text.
                int userAnswer = mAdapter.getUserAnswerParam();
                // The popup and its listener are made once and reused on later taps.
                if (mSubmitPopup2 == null) {
                    AppPopupWindow.OnClickPopupListener onClickPopupListener = new AppPopupWindow.OnClickPopupListener() {
                        @Override
                        public void onCancelClick(View v) {
                            mSubmitPopup2.dismiss();
                        }

                        @Override
                        public void onSureClick(View v, String... params) {
                            // The flag is set after the submit starts and cleared in the request
                            // callbacks, so taps while a request runs are ignored.
                            if (!isStartSubmit) {
                                if (isSurvey) {
                                    submitSurveyAnswer();
                                } else {
                                    submitAnswer();
                                }
                                isStartSubmit = true;
                            }

                        }

                    };
                    mSubmitPopup2 = new AppPopupWindow();
                    mSubmitPopup2.setListener(onClickPopupListener);
                }
                if (userAnswer == mTestTotalCount) {
                    mSubmitPopup2.showJudgeTextPopupContent(getWindow(), R.string.dialog_examine_submit);
                } else {
                    // For example, 20 questions with 17 answered gives "3", which is passed into
                    // the dialog string.
                    String notAnswer = Integer.toString(mTestTotalCount - userAnswer);
                    String contentString = getString(R.string.dialog_examine_no_submit, notAnswer);
                    SpannableString sp = new SpannableString(contentString);
                    // Colors characters 3 up to 3 plus the count length, so "3" covers offsets 3
                    // to 4 and "12" covers 3 to 5.
                    sp.setSpan(mNotlColorSpan, 3, 3 + notAnswer.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    mSubmitPopup2.showJudgeTextPopupContent(getWindow(), sp);
                }

            }
        };

    }

    private void submitSurveyAnswer() {

        // Answers are read from the paper entity, which the pages filled in.
        Map<String, String> submitParam = mTestAnswerEntity.getSubmitParams();
        if (mTestAnswerEntity != null && mStartSurveyEntity != null) {
            showProgressDialog(R.string.alert_save_answer);
            ExamineActionImpl save = new ExamineActionImpl(getApplicationContext());
            save.saveSurveySubmit(mStartSurveyEntity.getTestId(), mStartSurveyEntity.getQnId(),
                    mTestAnswerEntity.getStartTimestamp(), submitParam, new IApiCallbackListener<ExamineSurveySaveApiResponse>() {
                        @Override
                        public void onSuccess(ExamineSurveySaveApiResponse apiResponse) {
                            dismissDialog();
                            // On code 0, posts the list position, the new history id and "C",
                            // shows a toast and closes the screen. The flag is cleared on every
                            // outcome.
                            if (apiResponse.getCode() == 0) {
                                EventBus.getDefault().post(new ExamineUpdateData(position, apiResponse.getActTestHistoryId(), "C"));
                                ToastUtil.showToast(ExamineTestAnswerActivity.this.getApplicationContext(), R.string.hint_examine_submit);
                                ExamineTestAnswerActivity.this.finish();
                            }
                            isStartSubmit = false;
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            dismissDialog();
                            isStartSubmit = false;
                        }
                    });
        }
    }

    /**
     * 提交回答
     */
    private void submitAnswer() {
        // After one successful submit, further calls only repeat the success toast, so the
        // countdown or the button cannot send the paper twice.
        if (isSuccessSubmit) {
            ToastUtil.showToast(ExamineTestAnswerActivity.this.getApplicationContext(), R.string.alert_save_answer_success);
        } else {
            // Called before the submit params are read, as in jumpTestSearch; the count it returns
            // is not used here.
            mAdapter.getUserAnswerParam();
            Map<String, String> submitParam = mTestAnswerEntity.getSubmitParams();
            // examType is added only outside training mode.
            if (!isTrain) {
                submitParam.put("examType", "CONTENT");
            }
            if (mTestAnswerEntity != null && mStartTestEntity != null) {
                showProgressDialog(R.string.alert_save_answer);
                ExamineActionImpl save = new ExamineActionImpl(getApplicationContext());
                // mapId is 0 unless the Intent supplied one.
                save.saveSubmit(mStartTestEntity.getExamActivityId(), mStartTestEntity.getModuleId(), mStartTestEntity.getActTestAttId(),
                        mStartTestEntity.getActTestHistoryId(), mStartTestEntity.getStartTimestamp(), submitParam, mapId, new IApiCallbackListener<ExamineSaveTestApiResponse>() {
                            @Override
                            public void onSuccess(ExamineSaveTestApiResponse apiResponse) {
                                dismissDialog();
                                // For a map entry the detail and study-info screens are closed.
                                // Otherwise training posts the history id and status, and a normal
                                // test opens the history screen and posts a plain list update.
                                if (apiResponse.getCode() == 0) {
                                    isSuccessSubmit = true;
                                    if (isMap) {
                                        AppManager.getAppManager().finishActivity(ExamineTestDetailActivity.class);
                                        AppManager.getAppManager().finishActivity(StudyInfoActivity.class);
                                    } else {
                                        ExamineResultEntity result = apiResponse.getExamResultEntity();
                                        if (result != null) {
                                            if (isTrain) {
                                                //更新列表中的是否答过
                                                EventBus.getDefault().post(new ExamineUpdateData(result.getActTestHistoryId(), result.getExamStatus()));
                                            } else {
                                                Intent intent = new Intent(getApplicationContext(), ExamineTestHistoryActivity.class);
                                                intent.putExtra("moduleId", result.getModuleId());
                                                intent.putExtra("actTestAttId", result.getActTestAttId());
                                                startActivity(intent);
                                                //更新考试列表
                                                EventBus.getDefault().post(new ExamineUpdateData());

                                            }


                                        }
                                    }
                                }
                                // Uses the server's codeDesc if it has one, otherwise the default
                                // text. The screen closes for any response code, not only 0.
                                ToastUtil.showToast(ExamineTestAnswerActivity.this.getApplicationContext(), StrUtil.isEmpty(apiResponse.getCodeDesc()) ? getResources().getString(R.string.hint_examine_submit) : apiResponse.getCodeDesc());
                                ExamineTestAnswerActivity.this.finish();
                                isStartSubmit = false;
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage) {
                                dismissDialog();
                                isStartSubmit = false;
                            }
                        });
            }
        }

    }

    /**
     * 更新当前item 顶部title
     */
    private void updateCurrentItem(boolean isSwitch) {
        // Does nothing for an empty paper or when mIndex is past the last question; for example, a
        // total of 0 leaves the title and buttons untouched.
        if (mTestTotalCount > 0 && mTestTotalCount >= mIndex) {
            setTopTitle(mIndex - 1);
            if (isSwitch) {
                // true for button and initial moves. The page listener passes false because the
                // pager has already moved.
                mVpContentTest.setCurrentItem(mIndex - 1);
            }
            setBottomBtnStatus();
        }
    }

    /**
     * 底部按钮颜色变化
     */
    private void setBottomBtnStatus() {
        // Selected state marks the ends: the last button on question 1 and the next button on the
        // final question.
        mBtnExamineLast.setSelected(mIndex == 1);
        mBtnExamineNext.setSelected(mIndex == mTestTotalCount);
        String testCurrent = Integer.toString(mIndex);
        String testCount = getString(R.string.examine_btn_current_item, testCurrent, Integer.toString(mTestTotalCount));
        SpannableString sp = new SpannableString(testCount);
        // The current-color span covers the first testCurrent.length() characters (two for index
        // 12), and the total span covers the rest of the label.
        sp.setSpan(mCurrentColorSpan, 0, testCurrent.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(mTotalColorSpan, testCurrent.length(), testCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mBtnExamineCurrentItem.setText(sp);
    }


    /**
     * 设置顶部标题
     */
    private void setTopTitle(int index) {
        if (index > 0 || index <= mTestTotalCount) {
            // The category title was copied onto each question during flattening; a null title is
            // shown as empty.
            String categoryType = mExamineQuestionList.get(index).getCategoryTitle();
            if (categoryType == null) {
                categoryType = "";
            }
            setTopBarTitle(categoryType);
        }
    }

    /**
     * 获取intent 上个页面传值
     */
    private void initIntentParam() {
        Intent intent = getIntent();
        // Each flag falls back to its default when the extra is absent; isTest defaults to true,
        // the others to false.
        isMap = intent.getBooleanExtra("isMap", false);
        mapId = intent.getIntExtra("mapId", mapId);
        isTest = intent.getBooleanExtra("isTest", true);
        isSurvey = intent.getBooleanExtra("isSurvey", false);
        isTrain = intent.getBooleanExtra("isTrain", false);
        position = intent.getIntExtra("position", -1);
        mActTestHistoryId = intent.getIntExtra("actTestHistoryId", 0);
        // The same extra carries either a test start entity or a survey entity, so only one of the
        // two fields is set.
        Serializable startTestObject = intent.getSerializableExtra(AppConstants.ACTIVITY_CONTENT);
        if (startTestObject != null && startTestObject instanceof ExamineStartTestEntity) {
            mStartTestEntity = (ExamineStartTestEntity) startTestObject;
        } else if (startTestObject != null && startTestObject instanceof ExamineSurveyEntity) {
            mStartSurveyEntity = (ExamineSurveyEntity) startTestObject;
        }

        Serializable answerObject = intent.getSerializableExtra("testAnswer");
        if (answerObject != null && answerObject instanceof ExamineTestAnswerApiResponse) {
            mTestAnswerEntity = (ExamineTestAnswerApiResponse) answerObject;
            mExamineQuestionList = new ArrayList<>();
            // Numbers run 0-based across all categories. Categories with 3 and 2 questions give
            // numbers 0 to 4 and a total of 5. Null categories and null question lists are
            // skipped.
            int indexNumber = 0;
            List<ExamineCategoryEntity> categoryList = mTestAnswerEntity.getCategoryList();
            if (categoryList != null) {
                for (ExamineCategoryEntity category : categoryList) {
                    if (category != null && category.getQuestionList() != null) {
                        String categoryTitle = category.getCategoryTitle();
                        for (ExamineQuestionEntity question : category.getQuestionList()) {
                            question.setNumberTest(indexNumber);
                            question.setCategoryTitle(categoryTitle);
                            mExamineQuestionList.add(question);
                            indexNumber++;
                        }
                    }
                }
            }
            mTestTotalCount = mExamineQuestionList.size();
            MyLog.i("试卷一共有" + mTestTotalCount + "题");
        }
        // Read after the list is built. updateCurrentItem ignores a value larger than the total.
        mIndex = intent.getIntExtra("testIndex", 1);
    }


    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_examine_last:
                KeyBoardUtils.closeKeyboard(this);
                // Stays on question 1 rather than going below it; the next button likewise stops
                // at mTestTotalCount.
                if (mIndex - 1 >= 1) {
                    mIndex--;
                    updateCurrentItem(true);
                }
                break;
            case R.id.btn_examine_current_item:
                KeyBoardUtils.closeKeyboard(this);
                jumpTestSearch();
                break;
            case R.id.btn_examine_next:
                KeyBoardUtils.closeKeyboard(this);
                if (mIndex + 1 <= mTestTotalCount) {
                    mIndex++;
                    updateCurrentItem(true);
                }
                break;
        }
    }

    /**
     * 获取题的对错并跳转至题目查询页面
     */
    private void jumpTestSearch() {
        // In test mode correctness is rebuilt from the local questions on every tap. Otherwise a
        // cached server result is reused, or fetched once.
        if (isTest) { //在页面内完成
            if (mTestCountQuestion == null) {
                mTestCountQuestion = new ExamineQuestionResultApiResponse();
            }
            mAdapter.getUserAnswerParam();
            mTestCountQuestion.setQuestionResultList(getQuestionResultList());
            jumpIntentTestResult();

        } else {//在列表下重新请求
            if (mTestCountQuestion == null) {
                requestQuestionResultList();
            } else {
                jumpIntentTestResult();
            }
        }
    }

    /**
     * @Description: 跳转至考试答案页面
     */
    private void jumpIntentTestResult() {
        // Stays null until a result list is built or fetched with code 0, so no screen opens
        // before then.
        if (mTestCountQuestion != null) {
            Intent intent = new Intent(getApplicationContext(), ExamineTestSearchActivity.class);
            intent.putExtra("ExamineQuestionResultApiResponse", mTestCountQuestion);
            startActivityForResult(intent, RESULT_STATE_CODE);
        }
    }

    /**
     * @Description: 对本地的题进行而对错归类 防止重新请求接口
     */
    private ArrayList<ExamineQuestionResultEntity> getQuestionResultList() {
        ArrayList<ExamineQuestionResultEntity> examineQuestionResultEntityArrayList = new ArrayList<>();
        for (ExamineQuestionEntity questionEntity : mExamineQuestionList) {
            ExamineQuestionResultEntity r = new ExamineQuestionResultEntity();
            // 1 for a correct question and 0 otherwise, one entry per question in page order.
            r.setIsCorrect(questionEntity.isQuestionCorrect() ? 1 : 0);
            r.setQuestionId(questionEntity.getQuestionId());
            examineQuestionResultEntityArrayList.add(r);
        }
        return examineQuestionResultEntityArrayList;
    }

    /**
     * @Description: 练习之前的列表进入查看答案时，重新请求接口获取做对和做错的信息
     */
    private void requestQuestionResultList() {
        // Needs a non-zero history id and no request already running. The flag is cleared in both
        // callbacks, and the result is stored and opened only on code 0.
        if (mActTestHistoryId != 0 && !isTwiceRequest) {
            isTwiceRequest = true;
            showProgressDialog(R.string.alert_load_ing);
            ExamineActionImpl getTestAnswer = new ExamineActionImpl(getApplicationContext());
            getTestAnswer.getTestResultList(isTrain, mActTestHistoryId, new IApiCallbackListener<ExamineQuestionResultApiResponse>() {
                @Override
                public void onSuccess(ExamineQuestionResultApiResponse apiResponse) {
                    isTwiceRequest = false;
                    if (apiResponse.getCode() == 0) {
                        mTestCountQuestion = apiResponse;
                        jumpIntentTestResult();
                    }
                    dismissDialog();

                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    isTwiceRequest = false;
                    dismissDialog();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The countdown resumes only in test mode with a positive answer time, the same condition
        // that started it.
        if (isAnticlockwise()) {
            mChronometerExamineTime.onResume();
        }
    }

    /**
     * 判断是否是单纯的倒计时
     */
    private boolean isAnticlockwise() {
        return isTest && mStartTestEntity != null && mStartTestEntity.getAnswerTime() > 0;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen answers with RESULT_STATE_CODE as its result code and a chosen
        // "testIndex".
        if (resultCode == RESULT_STATE_CODE && data != null) {
            int index = data.getIntExtra("testIndex", 1);
            if (index >= 1 && mIndex <= mTestTotalCount) {
                // setCurrentItem triggers onPageSelected, which updates the title and buttons;
                // mIndex is then set to the returned index directly.
                mVpContentTest.setCurrentItem(index - 1);
                mIndex = index;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MyLog.e("keyCode = " + keyCode + "  event" + event.getAction());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // A plain list update is posted on every exit, even after a successful submit has already
        // posted one.
        EventBus.getDefault().post(new ExamineUpdateData());
        if (isAnticlockwise()) {
            mChronometerExamineTime.onPause();
        }
        super.onDestroy();
    }
}
