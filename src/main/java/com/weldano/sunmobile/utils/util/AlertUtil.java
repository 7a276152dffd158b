/*
 * Sets up SweetAlertDialog instances so one dialog can be shown as a progress spinner and then
 * switched in place to an error, success or warning state. getProgressDialog builds a dialog in
 * progress state without showing it. The show methods reconfigure the dialog passed in and call
 * show only when it is not already visible, so calling them one after another on the same instance
 * changes what is on screen instead of opening new windows. Every method ignores a null dialog.
 */
package com.weldano.sunmobile.utils.util;

import android.content.Context;

import com.weldano.sunmobile.utils.widget.sweetalert.SweetAlertDialog;

public class AlertUtil {

    /**
     * 设置加载的对话框--可以通过此直接赋值
     */
    public static SweetAlertDialog getProgressDialog(Context context, int colorHex, String countTxt) {
        // The dialog is created and configured but not shown; showProgressDialog is the method
        // that blocks back press and outside taps.
        SweetAlertDialog pDialog = new SweetAlertDialog(context);
        pDialog.getProgressHelper().setBarColor(colorHex);
        pDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText(countTxt);

        return pDialog;
    }

    /**
     * 展示加载对话框
     *
     * @param pDialog
     * @param color
     * @param countTxt
     */
    public static void showProgressDialog(SweetAlertDialog pDialog, int color, String countTxt) {
        if (pDialog != null) {
            pDialog.getProgressHelper().setBarColor(color);
            pDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            pDialog.setTitleText(countTxt);
            // Cancel is turned off only here. The error, success and warning methods do not turn
            // it back on, so a dialog that passed through this method stays non-cancelable after
            // it switches type.
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            if (!pDialog.isShowing())
                pDialog.show();
        }
    }

    /**
     * 展示错误对话框
     *
     * @param pDialog
     * @param errorTxt
     * @param confirmTxt
     */
    public static void showErrorDialog(SweetAlertDialog pDialog, String errorTxt, String confirmTxt) {
        if (pDialog != null) {
            pDialog.setTitleText(errorTxt)
                    .setConfirmText(confirmTxt)
                    .changeAlertType(SweetAlertDialog.ERROR_TYPE);
            if (!pDialog.isShowing())
                pDialog.show();
        }
    }

    /**
     * 展示成功对话框
     *
     * @param pDialog
     * @param successTxt
     * @param confirmTxt
     */
    public static void showSuccessDialog(SweetAlertDialog pDialog, String successTxt, String confirmTxt) {
        if (pDialog != null) {
            pDialog.setTitleText(successTxt)
                    .setConfirmText(confirmTxt)
                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            if (!pDialog.isShowing())
                pDialog.show();
        }
    }

    /**
     * 展示警告对话框
     *
     * @param pDialog
     * @param wringTxt
     * @param confirmTxt
     */
    public static void showWarningDialog(SweetAlertDialog pDialog, String wringTxt, String confirmTxt) {
        if (pDialog != null) {
            pDialog.setTitleText(wringTxt)
                    .setConfirmText(confirmTxt)
                    .changeAlertType(SweetAlertDialog.WARNING_TYPE);
            if (!pDialog.isShowing())
                pDialog.show();
        }
    }

    /**
     * 隐藏对话框
     * @param dialog
     */
    public static void dismissDialog(SweetAlertDialog dialog) {
        // Only hides the dialog; unlike cancelDialog it does not call cancel.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 取消对话框
     */
    public static void cancelDialog(SweetAlertDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
            dialog.dismissWithAnimation(true);
            dialog.cancel();
        }
    }
}
