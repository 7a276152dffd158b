/*
 * Binds the change-password screen's three password inputs, their three visibility toggles and the
 * submit button from the layout into ModifiedPasswordActivity fields, and clears them on unbind.
 * ButterKnife's required lookup reports an error at bind time if any of these seven ids is absent
 * from the layout or has an unexpected view type.
 */
package com.weldano.sunmobile.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

/**
 * 修改密码活动绑定类
 */
public class ModifiedPasswordActivity$$ViewBinder<T extends ModifiedPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each field is found by id and cast to its declared type; the quoted name appears in the
        // error if the lookup fails.
        target.mEtInputOriginal = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_input_original, "field 'mEtInputOriginal'"), R.id.et_input_original, "field 'mEtInputOriginal'");
        target.mEtInputNew = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_input_new, "field 'mEtInputNew'"), R.id.et_input_new, "field 'mEtInputNew'");
        target.mEtInputAgainNew = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_input_again_new, "field 'mEtInputAgainNew'"), R.id.et_input_again_new, "field 'mEtInputAgainNew'");
        target.mTvModifiedOk = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_modified_ok, "field 'mTvModifiedOk'"), R.id.tv_modified_ok, "field 'mTvModifiedOk'");
        target.mIvInputOriginal = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_input_original, "field 'mIvInputOriginal'"), R.id.iv_input_original, "field 'mIvInputOriginal'");
        target.mIvInputNew = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_input_new, "field 'mIvInputNew'"), R.id.iv_input_new, "field 'mIvInputNew'");
        target.mIvInputAgainNew = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_input_again_new, "field 'mIvInputAgainNew'"), R.id.iv_input_again_new, "field 'mIvInputAgainNew'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all seven fields lets the destroyed activity's views be released.
        target.mEtInputOriginal = null;
        target.mEtInputNew = null;
        target.mEtInputAgainNew = null;
        target.mTvModifiedOk = null;
        target.mIvInputOriginal = null;
        target.mIvInputNew = null;
        target.mIvInputAgainNew = null;
    }
}
