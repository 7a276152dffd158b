/*
 * Shows either the live anchor agreement or a real-name identification result, chosen by an
 * integer intent extra. In agreement mode the WebView loads a bundled HTML page, and the user must
 * tick the checkbox, directly or by tapping its row, before the next-step button is enabled;
 * pressing that button then opens LiveNameIdentifyActivity and closes this screen. In result mode
 * the included result layout is made visible and the title switches, and its back button just
 * finishes the activity.
 */
package com.weldano.sunmobile.live;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.utils.AppConstants;

public class LiveAgreementActivity extends BaseActivityWithTop {
    @Bind(R.id.webView_Content) WebView webViewContent;
    @Bind(R.id.img_check) CheckBox imgCheck;
    @Bind(R.id.btn_identifynextStep) Button btnNextStep;
    @Bind(R.id.ll_check) LinearLayout llCheck;
    @Bind(R.id.include_resultLayout) View includeLayout;
    @Bind(R.id.btn_identifyBackToMain) Button btnIdentifyBackToMain;
    /**
     * 1 selects result mode; 0, which is the default when the extra is missing, or any other value
     * selects agreement mode.
     */
    private int applyStatus;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_act_agreement;
    }

    @Override
    public void initWidget() {
        /**
         * 下一步按钮初始不可点击
         */
        btnNextStep.setEnabled(false);
        /**
         * 下一步
         */
        btnNextStep.setOnClickListener(this);
        /**
         * 同意成为主播按钮点击
         */
        llCheck.setOnClickListener(this);
        /**
         * 返回主页
         */
        btnIdentifyBackToMain.setOnClickListener(this);

        /**
         * 选中下一步按钮对应状态
         */
        imgCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Runs for row taps too, because setChecked in onWidgetClick fires this listener
                // when the state changes, so the button always follows the checkbox.
                if (b){
                    btnNextStep.setEnabled(true);
                    btnNextStep.setBackgroundResource(R.drawable.shape_rectangle_d93030);
                }else {
                    btnNextStep.setEnabled(false);
                    btnNextStep.setBackgroundResource(R.drawable.shape_rectangle_e3e3e3);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Set first so the agreement title stands unless updateUI replaces it in result mode.
        setTopBarTitle(getResources().getString(R.string.live_anchor_agreement));
        /**
         * 获取Intent传的参数 0 成为主播，1 实名认证
         */
        applyStatus = getIntent().getIntExtra(AppConstants.ACTIVITY_CONTENT, 0);
        updateUI();
    }

    /**
     * 根据Intent所传参数区分成为主播和实名认证
     */
    private void updateUI() {
        if (applyStatus == 1){
            includeLayout.setVisibility(View.VISIBLE);
            setTopBarTitle(getResources().getString(R.string.live_real_name_identify));
        }else{
            webViewContent.loadUrl("file:///android_asset/agreement.htm");
        }
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_identifyBackToMain:
                this.finish();
                break;
            case R.id.ll_check:
                /**
                 * 点击整行切换勾选状态
                 */
                imgCheck.setChecked(!imgCheck.isChecked());
                break;
            case R.id.btn_identifynextStep:
                // Re-checks the box even though the button is only enabled while it is checked.
                if (imgCheck.isChecked()){
                    startActivity(new Intent(this, LiveNameIdentifyActivity.class));
                    // Finishing removes this screen, so going back from the identification screen
                    // does not return here.
                    finish();
                }
                break;
        }
    }
}
