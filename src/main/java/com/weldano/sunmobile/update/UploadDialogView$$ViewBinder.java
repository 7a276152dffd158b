/*
 * ButterKnife binder for UploadDialogView. bind looks up each view by id in the inflated dialog
 * layout and stores it in the matching package-private field of the target, and unbind sets those
 * fields back to null. It runs when UploadDialogView.show calls ButterKnife.bind(this, view) on
 * first building the dialog.
 */
package com.weldano.sunmobile.update;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.utils.widget.NumberProgressBar;

/**
 * ButterKnife finds this class by the target's class name plus "$$ViewBinder", so renaming
 * UploadDialogView without renaming this class breaks binding.
 */
public class UploadDialogView$$ViewBinder<T extends UploadDialogView>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and castView fails when
        // the view has another type. The quoted field description names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.tv_title_dialog, "field 'tvTitleDialog'");
        target.tvTitleDialog = (TextView) finder.castView(view, R.id.tv_title_dialog, "field 'tvTitleDialog'");
        view = (View) finder.findRequiredView(source, R.id.tv_content_dialog, "field 'tvContentDialog'");
        target.tvContentDialog = (TextView) finder.castView(view, R.id.tv_content_dialog, "field 'tvContentDialog'");
        view = (View) finder.findRequiredView(source, R.id.tv_cancel_dialog, "field 'tvCancelDialog'");
        target.tvCancelDialog = (TextView) finder.castView(view, R.id.tv_cancel_dialog, "field 'tvCancelDialog'");
        view = (View) finder.findRequiredView(source, R.id.tv_sure_dialog, "field 'tvSureDialog'");
        target.tvSureDialog = (TextView) finder.castView(view, R.id.tv_sure_dialog, "field 'tvSureDialog'");
        view = (View) finder.findRequiredView(source, R.id.ll_popup_view, "field 'llPopupView'");
        target.llPopupView = (LinearLayout) finder.castView(view, R.id.ll_popup_view, "field 'llPopupView'");
        view = (View) finder.findRequiredView(source, R.id.pb_download_bar, "field 'pbDownloadBar'");
        target.pbDownloadBar = (NumberProgressBar) finder.castView(view, R.id.pb_download_bar, "field 'pbDownloadBar'");
        view = (View) finder.findRequiredView(source, R.id.ll_update_view, "field 'llUpdateView'");
        target.llUpdateView = (LinearLayout) finder.castView(view, R.id.ll_update_view, "field 'llUpdateView'");
        view = (View) finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
        target.ivLine = (ImageView) finder.castView(view, R.id.iv_line, "field 'ivLine'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, every bound field is null, so any access to these views through the target
        // throws until bind runs again.
        target.tvTitleDialog = null;
        target.tvContentDialog = null;
        target.tvCancelDialog = null;
        target.tvSureDialog = null;
        target.llPopupView = null;
        target.pbDownloadBar = null;
        target.llUpdateView = null;
        target.ivLine = null;
    }
}
