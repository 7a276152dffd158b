/*
 * Builds a rounded white card in code with a spinner, a coloured symbol line, a title and a
 * confirm button, and shows the parts that fit the current alert type. changeAlertType and
 * setConfirmText both end in updateConfirmButton, so the button's visibility depends on the type
 * and the text together, in whichever order they are set. The confirm button and
 * dismissWithAnimation share one closing path: fade and shrink the card, then dismiss or cancel
 * the dialog. The setters return the dialog so calls can be chained before show.
 */
package com.weldano.sunmobile.utils.widget.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 提示对话框：加载中（转圈）、错误、成功、警告四种样式，可在显示中切换
 */
public class SweetAlertDialog extends Dialog {
    /**
     * Type codes for changeAlertType. ERROR, SUCCESS and WARNING each show their own symbol; any
     * other value hides the symbol, and only PROGRESS_TYPE shows the spinner.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    private final LinearLayout mContentView;
    private final ProgressBar mProgressBar;
    private final TextView mIconView;
    private final TextView mTitleView;
    private final TextView mConfirmButton;
    private final ProgressHelper mProgressHelper;
    /**
     * Current type, read by updateConfirmButton so the button stays hidden while loading.
     */
    private int mAlertType = NORMAL_TYPE;

    /**
     * 加载圈的设置
     */
    public class ProgressHelper {
        /**
         * SRC_IN keeps the shape of the spinner drawable but paints all of its visible pixels in
         * the given colour. Nothing happens when the bar has no indeterminate drawable.
         */
        public void setBarColor(int color) {
            Drawable drawable = mProgressBar.getIndeterminateDrawable();
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public SweetAlertDialog(Context context) {
        super(context);
        // The window feature has to be requested before any content is added, as Android requires,
        // so this comes ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // All sizes below are dp multiplied by density. For example, at density 2 the 24dp padding
        // becomes 48px and the card is at least 480px wide.
        float density = context.getResources().getDisplayMetrics().density;

        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mContentView.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (24 * density);
        mContentView.setPadding(padding, padding, padding, padding);
        mContentView.setMinimumWidth((int) (240 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        mContentView.setBackground(background);

        mProgressBar = new ProgressBar(context);
        // The spinner gets a fixed 48dp square rather than its default size.
        mContentView.addView(mProgressBar, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));

        mIconView = new TextView(context);
        mIconView.setTextSize(40);
        mIconView.setGravity(Gravity.CENTER);
        mContentView.addView(mIconView);

        mTitleView = new TextView(context);
        mTitleView.setTextSize(18);
        mTitleView.setTextColor(Color.DKGRAY);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setPadding(0, (int) (12 * density), 0, 0);
        mContentView.addView(mTitleView);

        mConfirmButton = new TextView(context);
        mConfirmButton.setTextSize(16);
        mConfirmButton.setTextColor(Color.WHITE);
        mConfirmButton.setGravity(Gravity.CENTER);
        int buttonPadding = (int) (8 * density);
        mConfirmButton.setPadding(buttonPadding * 3, buttonPadding, buttonPadding * 3, buttonPadding);
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(Color.rgb(0x2D, 0x96, 0xFB));
        buttonBackground.setCornerRadius(4 * density);
        mConfirmButton.setBackground(buttonBackground);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes with dismiss rather than cancel, so a cancel listener is not
                // called.
                dismissWithAnimation(false);
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = (int) (16 * density);
        mContentView.addView(mConfirmButton, buttonParams);

        setContentView(mContentView);
        if (getWindow() != null) {
            // A transparent window background means only the rounded card is visible, without the
            // default window frame around it.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mProgressHelper = new ProgressHelper();
        // Starts in the normal look: spinner and symbol hidden, and the button hidden until
        // confirm text is set.
        changeAlertType(NORMAL_TYPE);
    }

    public ProgressHelper getProgressHelper() {
        return mProgressHelper;
    }

    /**
     * 切换样式，加载中不显示确认按钮
     */
    public void changeAlertType(int alertType) {
        mAlertType = alertType;
        // Set before the switch, so every type, including unknown ones, decides the spinner's
        // visibility.
        mProgressBar.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        switch (alertType) {
            case ERROR_TYPE:
                showIcon("\u2715", Color.rgb(0xF2, 0x74, 0x74));
                break;
            case SUCCESS_TYPE:
                showIcon("\u2713", Color.rgb(0xA5, 0xDC, 0x86));
                break;
            case WARNING_TYPE:
                showIcon("!", Color.rgb(0xF8, 0xBB, 0x86));
                break;
            // Covers NORMAL_TYPE, PROGRESS_TYPE and any unlisted value.
            default:
                mIconView.setVisibility(View.GONE);
                break;
        }
        updateConfirmButton();
    }

    private void showIcon(String icon, int color) {
        mIconView.setText(icon);
        mIconView.setTextColor(color);
        mIconView.setVisibility(View.VISIBLE);
    }

    private void updateConfirmButton() {
        // The button shows only outside loading and only with text. For example, with confirm text
        // set and SUCCESS_TYPE it shows, switching to PROGRESS_TYPE hides it, and switching to
        // ERROR_TYPE shows it again because the text is kept.
        boolean show = mAlertType != PROGRESS_TYPE && mConfirmButton.getText().length() > 0;
        mConfirmButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleView.setText(text);
        // Null or empty text hides the title so it leaves no gap in the card.
        mTitleView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmButton.setText(text);
        updateConfirmButton();
        return this;
    }

    /**
     * 淡出后关闭
     *
     * @param fromCancel true 以 cancel 关闭（触发取消监听），false 以 dismiss 关闭
     */
    public void dismissWithAnimation(final boolean fromCancel) {
        // When the dialog is not showing, there is no animation to wait for, so it closes at once.
        if (!isShowing()) {
            closeNow(fromCancel);
            return;
        }
        // Fades to transparent and shrinks to 80% over 150 ms before closing.
        mContentView.animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(150)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        closeNow(fromCancel);
                        // The content view is reused, so its alpha and scale are restored after
                        // closing. Otherwise showing the same dialog again would display an
                        // invisible, shrunken card.
                        mContentView.setAlpha(1f);
                        mContentView.setScaleX(1f);
                        mContentView.setScaleY(1f);
                    }
                });
    }

    private void closeNow(boolean fromCancel) {
        // cancel runs the cancel listener and then dismisses; dismiss skips the cancel listener.
        if (fromCancel) {
            cancel();
        } else {
            dismiss();
        }
    }
}
