package com.weldano.sunmobile.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.ask.AskListActivity;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.util.AppUtil;

import java.util.Calendar;

/**
 * Description:关于
 */
public class MineWithAppActivity extends BaseActivityWithTop {

    @Bind(R.id.tv_version)
    TextView tvVersion;//版本号
    @Bind(R.id.tv_mine_app_copyright)
    TextView tvCopyRight;//版权信息
    @Bind(R.id.ll_function_with)
    LinearLayout llFunctionWith;//功能介绍
    @Bind(R.id.ll_feedback_with)
    LinearLayout llFeedbackWith;//意见反馈

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_with_app;
    }

    @Override
    public void initWidget() {
        // Both rows route clicks to onWidgetClick: the function row opens the FAQ list, the
        // feedback row the feedback editor.
        llFunctionWith.setOnClickListener(this);
        llFeedbackWith.setOnClickListener(this);
        // The version name read from the installed package is placed into the formatted version
        // string.
        tvVersion.setText(getString(R.string.mine_with_version, AppUtil.getVersionName(this)));
    }

    @Override
    public void initData() {
        setTopBarBackText(getResources().getString(R.string.main_back));
        setTopBarTitle(getResources().getString(R.string.mine_with_sunMobile));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        //设置当前年份
        tvCopyRight.setText(getResources().getString(R.string.mine_app_copyright, year));
    }

    @Override
    public void onWidgetClick(View v) {
        // Stays null for any id not matched below, so a click on another view starts nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_function_with://常见问题
                intent = new Intent(this, AskListActivity.class);
                break;
            case R.id.ll_feedback_with://意见反馈
                // The input limit comes from an integer resource and is passed, along with the
                // title and hint, into the bundle the edit screen reads.
                int inputLength = getResources().getInteger(R.integer.input_length_500);
                String hint = getString(R.string.hint_feedback_input);
                Bundle bundle = IntentJumpUtil.getJumpParam(0,
                        inputLength,
                        getString(R.string.mine_feedback),
                        null,
                        hint);
                // The request code is the feedback code defined on PublicEditActivity, which lets
                // the edit screen tell this use apart from its others.
                intent = IntentJumpUtil.getJumpEditIntent(getApplicationContext(),
                        PublicEditActivity.EDIT_FEEDBACK_CODE,
                        bundle,
                        true);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }

    }
}
