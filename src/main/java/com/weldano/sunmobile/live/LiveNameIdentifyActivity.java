/*
 * Collects a real name, mobile number and identity number, plus a staff member picked on a second
 * screen, and submits them through LiveActionImpl. initWidget routes clicks from the staff label
 * and two buttons into onWidgetClick, and initData creates the action object and shows the
 * logged-in account name. The staff pick comes back through onActivityResult, which stores it in
 * backofficeId. The commit button reads and trims the fields, runs checkInput, and only if that
 * passes calls liveSave; on success the result container is shown.
 */
package com.weldano.sunmobile.live;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.live.LiveActionImpl;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.IdcardValidator;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;

public class LiveNameIdentifyActivity extends BaseActivityWithTop {
    @Bind(R.id.et_liveIdentityAcountName)
    TextView etLiveIdentityAcountName;
    @Bind(R.id.et_liveIdentityRealName)
    EditText etLiveIdentityRealName;
    @Bind(R.id.et_liveIdentityPhone)
    EditText etLiveIdentityPhone;
    @Bind(R.id.et_liveIdentifyId)
    EditText etLiveIdentifyId;
    @Bind(R.id.tv_identifyIndoorStarf)
    TextView tvIdentifyIndoorStarf;
    @Bind(R.id.btn_identifyCommit)
    Button btnIdentifyCommit;
    @Bind(R.id.btn_identifyBackToMain)
    Button btnIdentifyBackToMain;
    @Bind(R.id.ll_identifyResult)
    View llIdentifyReuslt;
    private LiveActionImpl mLiveAction;
    private String accountName;
    private String realName;
    private String mobile;
    private String identity;
    /**
     * Stays -1 until a staff member is chosen. checkInput rejects any value below 1, so nothing is
     * submitted before a pick.
     */
    private int backofficeId = -1;


    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_act_name_identify;
    }

    @Override
    public void initWidget() {
        setTopBarTitle(getResources().getString(R.string.live_real_name_identify));

        tvIdentifyIndoorStarf.setOnClickListener(this);
        btnIdentifyCommit.setOnClickListener(this);
        btnIdentifyBackToMain.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mLiveAction = new LiveActionImpl(this);
        // Reads the account from the shared login entity, so a user must already be logged in when
        // this screen opens.
        etLiveIdentityAcountName.setText(AppConstants.loginUserEntity.getUserAccount());
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_identifyIndoorStarf:
                // The staff picker's answer arrives in onActivityResult below.
                startActivityForResult(new Intent(this, LiveStaffSelActivity.class), 1000);
                break;
            case R.id.btn_identifyCommit:
                // The fields are read again on every tap, so checkInput sees the current text with
                // surrounding spaces removed.
                accountName = etLiveIdentityAcountName.getText().toString().trim();
                realName = etLiveIdentityRealName.getText().toString().trim();
                mobile = etLiveIdentityPhone.getText().toString().trim();
                identity = etLiveIdentifyId.getText().toString().trim();
                if (checkInput()) {
                    mLiveAction.liveSave(realName, mobile, identity, backofficeId, new IActionCallbackListener() {
                        @Override
                        public void onSuccess(Object object, Object... msg) {
                            // The result container stays hidden until the save succeeds.
                            llIdentifyReuslt.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {

                        }
                    });
                }
                break;
            case R.id.btn_identifyBackToMain:
                finish();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own toast. The
     * order is empty name, empty mobile, malformed mobile, empty identity, invalid identity
     * number, then no staff chosen. For example, with a valid name and phone but an empty
     * identity, only the identity hint appears and liveSave is not called.
     */
    private boolean checkInput() {
        if (StrUtil.isEmpty(realName)) {
            ToastUtil.showToast(this, R.string.live_realname_hint);
            return false;
        }
        if (StrUtil.isEmpty(mobile)) {
            ToastUtil.showToast(this, R.string.live_phone_hint);
            return false;
        }
        if (!StrUtil.checkMobileNO(mobile)) {
            ToastUtil.showToast(this, R.string.live_phonecheck_hint);
            return false;
        }
        if (StrUtil.isEmpty(identity)) {
            ToastUtil.showToast(this, R.string.live_input_identify_id);
            return false;
        }
        if (!IdcardValidator.isValidatedAllIdcard(identity)) {
            ToastUtil.showToast(this, R.string.live_identifycheck);
            return false;
        }
        // Both -1 (nothing picked) and 0 fail this test; any id of 1 or more passes.
        if (backofficeId == 0 || backofficeId < 1) {
            ToastUtil.showToast(this, R.string.live_select_indoor_starf);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any successful return with data updates the id and label, whatever the requestCode. A
        // cancelled pick keeps the previous choice.
        if (resultCode == RESULT_OK && null != data) {
            // A result without the id extra resets the choice to -1, which checkInput then
            // rejects.
            backofficeId = data.getIntExtra(AppConstants.ACTIVITY_ID, -1);
            tvIdentifyIndoorStarf.setText(data.getStringExtra(AppConstants.ACTIVITY_CONTENT));
            MyLog.e(data.getStringExtra(AppConstants.ACTIVITY_CONTENT));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
