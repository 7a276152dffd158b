/*
 * Shows the intro of one training course and drives its enroll button. initData reads the course
 * id from the intent and creates TrainActionImpl, then fetches the intro. When the response code
 * is 0, updateUI fills the views and updateEnrollState sets the button from the enroll status. A
 * click either opens the detail screen (already enrolled) or sends an enroll request. An accepted
 * enroll request re-runs updateEnrollState with isJump set, which opens the detail screen and
 * returns the new status to the calling list. Failure callbacks are left empty.
 */
package com.weldano.sunmobile.train;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.train.TrainActionImpl;
import com.weldano.sunmobile.model.api.TrainClassEnrollApiResponse;
import com.weldano.sunmobile.model.api.TrainClassIntroApiResponse;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;

/**
 * @Description: 培训班介绍页面
 */
public class TrainClassIntroActivity extends BaseActivityWithTop {
    @Bind(R.id.iv_train_img)
    ImageView mIvTrainImg;
    @Bind(R.id.tv_name_train)
    TextView mTvNameTrain;
    @Bind(R.id.tv_address_train)
    TextView mTvAddressTrain;
    @Bind(R.id.tv_detail_address_train)
    TextView mTvDetailAddressTrain;
    @Bind(R.id.iv_position_train)
    ImageView mIvPositionTrain;
    @Bind(R.id.tv_number_train)
    TextView mTvNumberTrain;
    @Bind(R.id.iv_date_train)
    TextView mTvDateTrain;
    @Bind(R.id.tv_intro_train)
    TextView mTvIntroTrain;
    @Bind(R.id.tv_enroll_train)
    TextView mTvEnrollTrain;

    /**
     * Created in initData; getData and immediatelyEnroll both send their requests through it.
     */
    private TrainActionImpl mActionImpl;

    /**
     * Set only by the ENROLLED branch of updateEnrollState; onWidgetClick reads it to choose
     * between opening the detail screen and enrolling.
     */
    private boolean isEnrolled;
    /**
     * -1 means no course id was passed, and then getData sends no request.
     */
    private int mCourseId = -1;

    /**
     * Set only after an enroll response, so loading a course that is already ENROLLED just shows
     * the button, while a fresh enrollment also navigates and sets the result.
     */
    private boolean isJump = false;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.train_act_intro;
    }

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.train_intro_title);
    }

    @Override
    public void initData() {
        // Falls back to -1 when the extra is missing, which getData treats as "no request".
        mCourseId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);
        mActionImpl = new TrainActionImpl(getApplicationContext());
        getData();
    }

    private void getData() {
        if (mCourseId != -1) {
            // Only a response code of 0 reaches updateUI; other codes and failures leave the
            // layout unfilled.
            mActionImpl.getTrainClassIntro(mCourseId, new IApiCallbackListener<TrainClassIntroApiResponse>() {

                @Override
                public void onSuccess(TrainClassIntroApiResponse trainClassIntroApiResponse) {
                    if (trainClassIntroApiResponse.getCode() == 0) {
                        updateUI(trainClassIntroApiResponse);
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {

                }
            });
        }
    }

    private void updateUI(TrainClassIntroApiResponse classIntro) {
        ImageLoad.getInstance().displayImage(getApplicationContext(), mIvTrainImg, classIntro.getCourseImg(), R.drawable.include_course_default, R.drawable.include_course_default);
        mTvNameTrain.setText(classIntro.getCourseName());
        mTvAddressTrain.setText(classIntro.getCourseAddress());
        mTvDetailAddressTrain.setText(classIntro.getCourseAddressDetail());
        // Both dates are formatted with the same pattern and passed as the two arguments of the
        // train_detail_date string.
        String starDate = DateUtil.getStringByFormat(classIntro.getStartDate(), "yyyy-MM-dd");
        String endDate = DateUtil.getStringByFormat(classIntro.getEndDate(), "yyyy-MM-dd");
        mTvDateTrain.setText(getString(R.string.train_detail_date, starDate, endDate));
        mTvIntroTrain.setText(classIntro.getCourseDesc());
        String enrollStatus = classIntro.getEnrollStatus();
        updateEnrollState(enrollStatus, classIntro.isCanEnrol());
    }

    /**
     * The text is reset to the plain enroll label first, so every branch starts from that label.
     * APPROVING and REJECTED disable clicks and mark the view selected. Any other status,
     * including null, falls through to the isCanEnroll check.
     */
    private void updateEnrollState(String enrollStatus, boolean isCanEnroll) {
        mTvEnrollTrain.setText(R.string.train_immediately_enroll);
        if ("APPROVING".equals(enrollStatus)) {//审批中
            mTvEnrollTrain.setClickable(false);
            mTvEnrollTrain.setText(R.string.train_immediately_approving);
            mTvEnrollTrain.setSelected(true);
        } else if ("REJECTED".equals(enrollStatus)) {//已拒绝
            mTvEnrollTrain.setClickable(false);
            mTvEnrollTrain.setText(R.string.train_immediately_refused);
            mTvEnrollTrain.setSelected(true);
        } else if ("ENROLLED".equals(enrollStatus)) {//已报名
            // Made visible here because an earlier call may have hidden the button with GONE.
            mTvEnrollTrain.setVisibility(View.VISIBLE);
            mTvEnrollTrain.setClickable(true);
            mTvEnrollTrain.setText(R.string.train_immediately_enroll_in);
            mTvEnrollTrain.setOnClickListener(this);
            isEnrolled = true;
            if (isJump) {
                Intent intent = new Intent(getApplicationContext(), TrainClassDetailActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_ID, mCourseId);
                startActivity(intent);
                // Adds the status to the intent this activity was started with, which still
                // carries the list's "position" extra. TrainClassListActivity.onActivityResult
                // uses both values to update that row.
                getIntent().putExtra("enrollStatus", enrollStatus);
                setResult(TrainClassListActivity.RESULT_STATE_CODE, getIntent());
            }
        } else {
            if (isCanEnroll) {
                mTvEnrollTrain.setClickable(true);
                mTvEnrollTrain.setOnClickListener(this);
            } else {
                // Hidden with no listener attached, so a course that cannot be enrolled offers no
                // action.
                mTvEnrollTrain.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Click listeners are attached only in the ENROLLED and can-enroll branches, so this handler
     * is reached only from those states.
     */
    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_enroll_train:
                if (isEnrolled) {
                    Intent intent = new Intent(this, TrainClassDetailActivity.class);
                    intent.putExtra(AppConstants.ACTIVITY_ID , mCourseId);
                    startActivity(intent);
                } else {
                    immediatelyEnroll();
                }
                break;
        }
    }

    private void immediatelyEnroll() {
        mActionImpl.getTrainClassEnroll(mCourseId, new IApiCallbackListener<TrainClassEnrollApiResponse>() {
            @Override
            public void onSuccess(TrainClassEnrollApiResponse trainClassEnrollApiResponse) {
                // Code -2 is handled like 0 for the button state, but the success toast appears
                // only for other codes with a non-empty codeDesc. Passing true as isCanEnroll
                // keeps the button clickable if the returned status matches none of the known
                // values.
                if (trainClassEnrollApiResponse.getCode() == 0 || trainClassEnrollApiResponse.getCode() == -2) {
                    isJump = true;
                    updateEnrollState(trainClassEnrollApiResponse.getEnrollStatus(), true);
                    if (trainClassEnrollApiResponse.getCode() != -2 && !StrUtil.isEmpty(trainClassEnrollApiResponse.getCodeDesc())) {
                        ToastUtil.showToast(getApplicationContext(), R.string.train_immediately_enroll_success);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
    }

}
