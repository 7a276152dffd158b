/*
 * Screen for entering or editing a delivery contact's name, phone and address, which returns the
 * saved contact to its caller. initData prefills the fields from intent extras. Save validates the
 * trimmed input and sends it through MallActionImpl, and the success callback stores a result
 * intent before finishing. The finish override attaches whatever result intent exists, so the
 * caller only gets data after a successful save.
 */
package com.weldano.sunmobile.mall;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.mall.MallActionImpl;
import com.weldano.sunmobile.emoji.EMoJiInputFilter;
import com.weldano.sunmobile.model.api.MallAddContacterView;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MallEditAddressActivity extends BaseActivityWithTop {

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mall_act_edit_address;
    }

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.mall_consign_info_title);
        mTvConsignSave.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String contacterName = intent.getStringExtra("contacterName");
        String contacterAddr = intent.getStringExtra("contacterAddr");
        String contacterTel = intent.getStringExtra("contacterTel");

        // Only non-empty extras are copied, so a field with no incoming value keeps its layout
        // content.
        if (!StrUtil.isEmpty(contacterName))
            mEtConsignName.setText(contacterName);

        if (!StrUtil.isEmpty(contacterAddr))
            mEtConsignAddress.setText(contacterAddr);

        if (!StrUtil.isEmpty(contacterTel))
            mEtConsignPhone.setText(contacterTel);

        // One emoji filter shared by all three fields
        InputFilter[] inputFilters = new InputFilter[]{new EMoJiInputFilter(this.getApplicationContext())};
        // Filters are set after the prefill, and TextView.setText runs existing filters over new
        // text, so prefilled values skip the emoji filter while later typing goes through it.
        // setFilters also replaces any filters declared on these fields in the layout.
        mEtConsignAddress.setFilters(inputFilters);
        mEtConsignName.setFilters(inputFilters);
        mEtConsignPhone.setFilters(inputFilters);

    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_consign_save:
                final String name = mEtConsignName.getText().toString().trim();
                final String tel = mEtConsignPhone.getText().toString().trim();
                final String address = mEtConsignAddress.getText().toString().trim();
                // Checks run in order: name, phone empty, phone format, address. The first one
                // that fails shows its hint toast and nothing is sent, so an empty name with a bad
                // phone only reports the name.
                if (StrUtil.isEmpty(name))
                    ToastUtil.showToast(this.getApplicationContext(), com.weldano.sunmobile.R.string.hint_contacter_name);
                else if (StrUtil.isEmpty(tel))
                    ToastUtil.showToast(this.getApplicationContext(), com.weldano.sunmobile.R.string.hint_contacter_telnull);
                else if (!isMobile(tel))
                    ToastUtil.showToast(this.getApplicationContext(), com.weldano.sunmobile.R.string.hint_contacter_tel);
                else if (StrUtil.isEmpty(address))
                    ToastUtil.showToast(this.getApplicationContext(), com.weldano.sunmobile.R.string.hint_contacter_address_null);
                else {
                    final MallActionImpl mall = new MallActionImpl(this);
                    // The user id comes from the static login entity, so someone must be logged in
                    // before Save works. On failure the callback does nothing and the screen stays
                    // open.
                    mall.saveContactInfo(AppConstants.loginUserEntity.getUserId(), name, address, tel, new IActionCallbackListener<MallAddContacterView>() {
                        @Override
                        public void onSuccess(MallAddContacterView mallAddContacterView, Object... objects) {
                            ToastUtil.showToast(MallEditAddressActivity.this.getApplicationContext(), R.string.hint_contacter_success);
                            mIntent = new Intent();
                            // Result keys match the extras read in initData, so the caller can
                            // pass this data straight back when reopening the screen.
                            mIntent.putExtra("contacterId",mallAddContacterView.getContacterId());
                            mIntent.putExtra("contacterName", name);
                            mIntent.putExtra("contacterAddr", address);
                            mIntent.putExtra("contacterTel", tel);
                            finish();
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                        }
                    });
                }
                break;
        }
    }

    /**
     * Accepts exactly eleven digits beginning with 1: "12345678901" matches, while ten digits or a
     * leading 2 fail. A null argument throws inside the try and is reported as false.
     */
    public static boolean isMobile(final String str) {
        Pattern p = null;
        Matcher m = null;
        boolean b = false;
        try {
            p = Pattern.compile("^[1]\\d{10}$"); // 验证手机号
            m = p.matcher(str);
            b = m.matches();
        } catch (Exception e) {
            b = false;
        }
        return b;
    }

    @Bind(R.id.et_consign_name)
    EditText mEtConsignName;
    @Bind(R.id.et_consign_phone)
    EditText mEtConsignPhone;
    @Bind(R.id.et_consign_address)
    EditText mEtConsignAddress;
    @Bind(R.id.tv_consign_save)
    TextView mTvConsignSave;

    private Intent mIntent;

    @Override
    public void finish() {
        // Every finish call reports code 301, so the caller tells a save from leaving without one
        // by whether the data intent is null.
        setResult(301, mIntent);
        super.finish();
    }
}
