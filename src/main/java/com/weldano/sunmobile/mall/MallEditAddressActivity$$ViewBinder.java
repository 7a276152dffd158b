/*
 * Copies view references from an inflated layout into the edit-address screen's fields, and clears
 * them again. bind looks up each of the four views by id as a required view, then casts it to the
 * field's widget type. The quoted field name goes into the error raised when a view is missing or
 * of the wrong type. unbind nulls the same four fields so the views are no longer held.
 */
package com.weldano.sunmobile.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

public class MallEditAddressActivity$$ViewBinder<T extends MallEditAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_consign_name, "field 'mEtConsignName'");
        target.mEtConsignName = (EditText) finder.castView(view, R.id.et_consign_name, "field 'mEtConsignName'");
        view = finder.findRequiredView(source, R.id.et_consign_phone, "field 'mEtConsignPhone'");
        target.mEtConsignPhone = (EditText) finder.castView(view, R.id.et_consign_phone, "field 'mEtConsignPhone'");
        view = finder.findRequiredView(source, R.id.et_consign_address, "field 'mEtConsignAddress'");
        target.mEtConsignAddress = (EditText) finder.castView(view, R.id.et_consign_address, "field 'mEtConsignAddress'");
        view = finder.findRequiredView(source, R.id.tv_consign_save, "field 'mTvConsignSave'");
        target.mTvConsignSave = (TextView) finder.castView(view, R.id.tv_consign_save, "field 'mTvConsignSave'");
    }

    @Override
    public void unbind(T target) {
        target.mEtConsignName = null;
        target.mEtConsignPhone = null;
        target.mEtConsignAddress = null;
        target.mTvConsignSave = null;
    }
}
