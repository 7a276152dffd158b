/*
 * Shows an emoji panel in place of the soft keyboard beneath a text field while keeping the
 * content above from jumping. Construction sets up a slide transition on the content layout and
 * adds an EMoJiIconFragment into the panel. showEmotionView sizes the panel to the keyboard
 * height, hides the keyboard and pins the container to a fixed height. hideEmotionView hides the
 * panel and returns the container to weight-based sizing, either at once or after the keyboard has
 * had time to appear. Emoji and backspace taps are forwarded to the fragment's static helpers
 * acting on the edit text.
 */
package com.weldano.sunmobile.emoji.utils;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weldano.sunmobile.emoji.EMoJiIcon;
import com.weldano.sunmobile.emoji.EMoJiIconEditText;
import com.weldano.sunmobile.emoji.EMoJiIconFragment;

public class EMoJiController {
    private int emotionHeight;
    private ViewGroup mEMoJiIconContainer;
    private ViewGroup contentLay;
    private RelativeLayout actionBar;
    private EMoJiIconEditText mEMoJiIconEditText;
    private RelativeLayout mEMoJiIconLayout;
    private AppCompatActivity mActivity;

    /**
     * Shared by init and showEmotionView: init installs its animators, and each show call
     * overwrites its duration.
     */
    private final LayoutTransition transitioner = new LayoutTransition();
    private boolean isInit;

    public EMoJiController(EMoJiIconEditText mEMoJiIconEditText, ViewGroup mEMoJiIconContainer, RelativeLayout mEMoJiIconLayout, ViewGroup contentLay, RelativeLayout actionBar, AppCompatActivity activity) {
        this.mEMoJiIconEditText = mEMoJiIconEditText;
        this.mEMoJiIconContainer = mEMoJiIconContainer;
        this.mEMoJiIconLayout = mEMoJiIconLayout;
        this.contentLay = contentLay;
        this.mActivity = activity;
        this.actionBar = actionBar;

        init();
    }

    private void init() {
        if (!isInit) {
            isInit = true;
            // emotionHeight is still 0 here, so views slide in translationY between the full
            // screen height and 0.
            ObjectAnimator animIn = ObjectAnimator.ofFloat(null, "translationY", SystemUtils.getScreenHeight(mActivity), emotionHeight)
                    .setDuration(transitioner.getDuration(LayoutTransition.APPEARING));

            transitioner.setAnimator(LayoutTransition.APPEARING, animIn);
            ObjectAnimator animOut = ObjectAnimator.ofFloat(null, "translationY", emotionHeight, SystemUtils.getScreenHeight(mActivity))
                    .setDuration(transitioner.getDuration(LayoutTransition.DISAPPEARING));
            transitioner.setAnimator(LayoutTransition.DISAPPEARING, animOut);
            contentLay.setLayoutTransition(transitioner);

            EMoJiIconFragment mEMoJiIconFragment = EMoJiIconFragment.newInstance(false);

            // The fragment is placed into the panel layout by that layout's id, so the panel must
            // have an id set.
            mActivity.getSupportFragmentManager().beginTransaction().add(mEMoJiIconLayout.getId(), mEMoJiIconFragment, "EmotionFragemnt").commit();
        }
    }

    public void hideEmotionView(boolean showKeyBoard) {
        if (mEMoJiIconLayout.isShown()) {
            if (showKeyBoard) {
                // The container is first frozen at the panel's top edge so it does not stretch
                // into the freed space before the keyboard opens; its weight comes back 200 ms
                // later.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEMoJiIconContainer.getLayoutParams();
                layoutParams.height = mEMoJiIconLayout.getTop();
                layoutParams.weight = 0.0F;
                mEMoJiIconLayout.setVisibility(View.GONE);
                mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                SystemUtils.showKeyBoard(mEMoJiIconEditText);
                mEMoJiIconEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        unlockContainerHeightDelayed();
                    }
                }, 200L);
            } else {
                // With no keyboard to wait for, the container goes back to weight sizing at once.
                mEMoJiIconLayout.setVisibility(View.GONE);
                mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                unlockContainerHeightDelayed();
            }

        }
    }

    public void showEmotionView(boolean showAnimation) {
        if (showAnimation) {
            transitioner.setDuration(200L);
        } else {
            transitioner.setDuration(0L);
        }
        SystemBarUtils.getStatusBarHeight(mActivity);
        // The panel gets the keyboard's height so that swapping one for the other leaves the text
        // field in the same place.
        emotionHeight = SystemUtils.getKeyboardHeight(mActivity);
        SystemUtils.hideSoftInput(mEMoJiIconEditText);
        mEMoJiIconLayout.getLayoutParams().height = emotionHeight;
        mEMoJiIconLayout.setVisibility(View.VISIBLE);
        // ALWAYS_HIDDEN keeps the keyboard from reopening while the panel is up; hideEmotionView
        // switches back to ADJUST_RESIZE.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int lockHeight = getAppContentHeight(mActivity);

        lockContainerHeight(lockHeight);
    }

    /**
     * Weight 0 makes the LinearLayout use the fixed height instead of sharing leftover space;
     * unlockContainerHeightDelayed reverses this by setting the weight back to 1 and leaves the
     * height as it is.
     */
    private void lockContainerHeight(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEMoJiIconContainer.getLayoutParams();
        layoutParams.height = height;
        layoutParams.weight = 0.0F;
    }

    private void unlockContainerHeightDelayed() {
        ((LinearLayout.LayoutParams) mEMoJiIconContainer.getLayoutParams()).weight = 1.0F;

    }

    public void onEMoJiIconClicked(EMoJiIcon eMoJiIcon) {
        EMoJiIconFragment.input(mEMoJiIconEditText, eMoJiIcon);
    }

    public void onEMoJiBackspaceClicked(View v) {
        EMoJiIconFragment.backspace(mEMoJiIconEditText);
    }

    public int getAppContentHeight(Activity activity) {
        // Example: a screen of 1920, a status bar of 60 and a keyboard of 800 give 1060, and an
        // action bar of 150 brings that to 910.
        int heightOfContent = SystemUtils.getScreenHeight(activity) - SystemUtils.getStatusBarHeight(activity) - SystemUtils.getKeyboardHeight(activity);
        if (actionBar != null)
            heightOfContent -= actionBar.getHeight();

        return heightOfContent;
    }

}
