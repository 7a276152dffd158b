/*
 * Shows a course's introduction and lets the user enroll in it. initWidget reads the CourseEntity
 * passed under "Course" and asks StudyActionImpl for the intro. On success, courseEntity is
 * replaced by the server's copy and fillView writes the texts, the image, and the enroll button's
 * label and selected state from the enroll status. A click on the button opens StudyInfoActivity
 * for an enrolled course, ignores APPROVING or REJECTED, and otherwise sends an enroll request
 * whose answer updates the status and refills the view. Both onFailure handlers are empty.
 */
package com.weldano.sunmobile.study;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.study.StudyActionImpl;
import com.weldano.sunmobile.model.api.StudyEnrollApiResponse;
import com.weldano.sunmobile.model.api.StudyIntroApiResponse;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;

/**
 * 课程介绍
 */
public class StudyIntroActivity extends BaseActivityWithTop {
    @Bind(R.id.study_iv_img)
    ImageView studyIvImg;//课程图片
    @Bind(R.id.tv_course_duration)
    TextView tvCourseDuration;//课程时长
    @Bind(R.id.tv_course_score)
    TextView tvCourseScore;//学分
    @Bind(R.id.iv_date_train)
    TextView ivDateTrain;//培训日期
    @Bind(R.id.tv_target_course)
    TextView tvTargetCourse;//课程目标
    @Bind(R.id.tv_intro_course)
    TextView tvIntroCourse;//课程简介
    @Bind(R.id.tv_enroll_train)
    TextView tvEnrollTrain;//报名培训
    @Bind(R.id.tv_name_study)
    TextView tvNameStudy;//课程名称
    private StudyActionImpl mActionImpl ;//实现类
    /**
     * Starts as the entity from the intent, is swapped for the intro response, and is read again
     * by every click and by the enroll callback.
     */
    private CourseEntity courseEntity ;//课程实体类

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.study_act_intro;
    }
    @Override
    public void initWidget() {
        mActionImpl=new StudyActionImpl(this);
        // The caller must put a CourseEntity under "Course"; requestData reads its course id
        // straight away.
        courseEntity=(CourseEntity)getIntent().getSerializableExtra("Course");
        requestData();
    }
    @Override
    public void initData() {
        setTopBarTitle(R.string.study_course_intro);
    }
    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()){
            case R.id.tv_enroll_train://立即报名
                //如果已报名则跳转到课程详情
                if("ENROLLED".equals(courseEntity.getEnrollStatus())){
                    Intent intent =new Intent(getApplicationContext(),StudyInfoActivity.class);
                    intent.putExtra("Course",courseEntity);
                    startActivity(intent);
                }
                //如果报名状态不是待审批或已拒绝，则继续报名
                else if((!"APPROVING".equals(courseEntity.getEnrollStatus()))&&(!"REJECTED".equals(courseEntity.getEnrollStatus()))){
                    requestDataEnroll();
                }
                break;
        }
    }
    /**
     * 获取课程简介
     */
    private void requestData(){
        mActionImpl.getCourseIntro(courseEntity.getCourseId(),new IActionCallbackListener<StudyIntroApiResponse>() {
            @Override
            public void onSuccess(StudyIntroApiResponse response, Object... args) {
                // The whole entity is replaced, so later clicks use the server's enroll status
                // rather than the one passed in the intent.
                courseEntity=response.getCourseList();
                fillView();
            }
            @Override
            public void onFailure(String errorEvent, String message) {
            }
        });
    }
    /**
     * 填充布局
     */
    private void fillView(){
        tvNameStudy.setText(courseEntity.getCourseName());
        ImageLoad.getInstance().displayImage(getApplicationContext(),studyIvImg,courseEntity.getCourseImg(),R.drawable.default_course_270,R.drawable.default_course_270);
        tvCourseDuration.setText(getResources().getString(R.string.study_intro_duration,courseEntity.getCreditHours()));//时长
        tvCourseScore.setText(getResources().getString(R.string.study_intro_score,courseEntity.getScore()));//学分
        String starDate=courseEntity.getStartDate();
        String endDate=courseEntity.getEndDate();
        // A start or end date that StrUtil.isEmpty reports as empty is shown as "--". For example,
        // a missing end date fills the second slot of train_detail_date with "--".
        ivDateTrain.setText(getString(R.string.train_detail_date, StrUtil.isEmpty(starDate) ? "--" : starDate, StrUtil.isEmpty(endDate) ? "--" : endDate));//开始-结束日期
        tvIntroCourse.setText(courseEntity.getCourseDesc());//简介
        tvTargetCourse.setText(courseEntity.getCourseObjec());//目标
        // The listener is set only here, so the button does nothing until the first intro response
        // has filled the screen.
        tvEnrollTrain.setOnClickListener(this);
        // fillView also runs again after an enroll, so the selected state is reset first. Without
        // this, a state left from an earlier APPROVING or REJECTED pass would carry over.
        tvEnrollTrain.setSelected(false);//默认未选中
        tvEnrollTrain.setVisibility(View.VISIBLE);
        //报名状态“待审批”
        if("APPROVING".equals(courseEntity.getEnrollStatus()))
        {
            tvEnrollTrain.setText(R.string.train_reply);
            tvEnrollTrain.setSelected(true);
        //已报名或无需审批，显示课程详情
        }else if("ENROLLED".equals(courseEntity.getEnrollStatus()) || "NOTAPP".equals(courseEntity.getEnrollStatus())){
            tvEnrollTrain.setText(R.string.study_intro_detail);
        //如果状态已拒绝也设为选中状态
        }else if("REJECTED".equals(courseEntity.getEnrollStatus())){
            tvEnrollTrain.setText(R.string.train_immediately_refused);
            tvEnrollTrain.setSelected(true);
        }else{
            tvEnrollTrain.setText(R.string.train_immediately_enroll);
        }
    }
    /**
     * 课程报名
     */
    private void requestDataEnroll(){
        isShowVisibility=false;
        mActionImpl.getCourseEnroll(courseEntity.getCourseId(), new IActionCallbackListener<StudyEnrollApiResponse>() {
            @Override
            public void onSuccess(StudyEnrollApiResponse response, Object... args) {
                // Only the enroll status is copied onto the existing entity. The rest of the intro
                // data is kept for the refill and for the extra sent to StudyInfoActivity.
                courseEntity.setEnrollStatus(response.getEnrollStatus());
                fillView();
                if("ENROLLED".equals(courseEntity.getEnrollStatus())){
                    Intent intent =new Intent(getApplicationContext(),StudyInfoActivity.class);
                    intent.putExtra("Course",courseEntity);
                    startActivity(intent);
                }
                else{
                    // When the course is not yet enrolled, for example an APPROVING answer, the
                    // server's code description is shown if StrUtil.isEmpty reports it as
                    // non-empty.
                    if(!StrUtil.isEmpty(response.getCodeDesc()))
                        ToastUtil.showToast(StudyIntroActivity.this,response.getCodeDesc());
                }
            }
            @Override
            public void onFailure(String errorEvent, String message) {
            }
        });
    }
}
