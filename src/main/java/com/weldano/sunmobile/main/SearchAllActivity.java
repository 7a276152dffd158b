/*
 * Searches one of several content kinds and shows the results in a fragment below a search bar.
 * The title text doubles as a kind selector: tapping it opens a popup list whose entries, built by
 * ViewHolder, set searchType and the title label from keyArr. An arrow drawable beside the title
 * points up while the list is open. Pressing the keyboard's search action hides the keyboard and,
 * for non-empty text, builds a fresh list fragment for searchType and replaces the contents of
 * includeContentFl with it. Picking a new kind does not rerun the search; it only takes effect on
 * the next search action.
 */
package com.weldano.sunmobile.main;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.ask.AskListFragment;
import com.weldano.sunmobile.autolayout.utils.AutoUtils;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.emoji.EMoJiInputFilter;
import com.weldano.sunmobile.live.LiveListFragment;
import com.weldano.sunmobile.mine.frag.MineAttentionFragment;
import com.weldano.sunmobile.mine.frag.MineNoteListFragment;
import com.weldano.sunmobile.study.StudyCourseListFragment;
import com.weldano.sunmobile.train.TrainClassListFragment;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.DrawableUtil;
import com.weldano.sunmobile.utils.util.StrUtil;

public class SearchAllActivity extends BaseActivity {

    @Bind(R.id.search_tv_cancel) TextView searchTvCancel;
    @Bind(R.id.search_tv_title) TextView searchTvTitle;
    @Bind(R.id.search_et) EditText searchEt;
    @Bind(R.id.search_ll) LinearLayout searchLl;
    @Bind(R.id.include_content_fl) FrameLayout includeContentFl;

    /**
     * Labels for the search kinds, indexed by searchType; initWidget and ViewHolder read indexes 0
     * to 6, so the resource array needs at least seven entries.
     */
    private String[] keyArr;

    /**
     * Kind chosen in the popup, 0 to 6, matching both the keyArr index shown in the title and the
     * case taken in changeShowFragment; stays 0 until the user picks another entry.
     */
    private int searchType = 0;

    /**
     * Created on the first tap of the title and reused for later taps, so the popup views and
     * their listeners are built only once.
     */
    private PopupWindow mGroupPopup;

    /**
     * Result fragment most recently placed in includeContentFl; each search overwrites it with a
     * new instance.
     */
    private Fragment mContentFragment;

    @Override protected int getLayoutId() {
        return R.layout.main_act_searchall;
    }

    @Override protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override public void showContent() {
        ButterKnife.bind(this);
    }

    @Override public void initWidget() {
        keyArr = getResources().getStringArray(R.array.search_key_arr);
        // Starts on kind 0, which matches searchType's initial value, with the arrow pointing
        // down.
        searchTvTitle.setText(keyArr[0]);
        changeTitlePull(false);
        // setFilters replaces any filters the layout declared, leaving EMoJiInputFilter as the
        // only one on the box.
        searchEt.setFilters(new InputFilter[] { new EMoJiInputFilter(getApplicationContext()) });
        // 设置点击事件
        searchTvTitle.setOnClickListener(this);
        searchTvCancel.setOnClickListener(this);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed; any other action returns false so
                // the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm =
                            (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        //隐藏软键盘
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    // Blank text still hides the keyboard and counts as handled, but leaves the
                    // current results untouched.
                    if (!StrUtil.isEmpty(v.getText().toString())) {
                        changeShowFragment(searchType, v.getText().toString());
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * true shows the up arrow while the popup is open, false the down arrow; the drawable is
     * attached to searchTvTitle with sizes scaled through AutoUtils from design values 14 by 8 and
     * a spacing of 10.
     */
    private void changeTitlePull(boolean isUpOrDown) {
        int resId = R.drawable.main_turndown;
        if(isUpOrDown) {
            resId = R.drawable.main_turnup;
        }
        DrawableUtil.setControlsDrawable(this, searchTvTitle, resId,
                AutoUtils.getPercentHeightSize(AutoUtils.getPercentWidthSize(14)),
                AutoUtils.getPercentHeightSize(AutoUtils.getPercentWidthSize(8)), 5,
                AutoUtils.getPercentWidthSize(AutoUtils.getPercentWidthSize(10)));
    }

    @Override public void initData() {

    }

    @Override public void onWidgetClick(View v) {
        switch (v.getId()) {
        case R.id.search_tv_cancel:
            finish();
            break;
        // Opening the popup flips the arrow up first; the popup's dismiss listener flips it back
        // down however the popup closes.
        case R.id.search_tv_title:
            changeTitlePull(true);
            showPopupWindow();
            break;
        // Each popup entry below follows the same steps: arrow down, title set to keyArr at the
        // entry's index, searchType set to that index, then the popup closed if showing. For
        // example, tapping the question entry shows keyArr[1] and makes the next search build an
        // AskListFragment.
        case R.id.tv_popup_course:
            changeTitlePull(false);
            searchTvTitle.setText(keyArr[0]);
            searchType = 0;
            if (mGroupPopup != null && mGroupPopup.isShowing()) {
                mGroupPopup.dismiss();
            }
            break;
        case R.id.tv_popup_question:
            changeTitlePull(false);
            searchTvTitle.setText(keyArr[1]);
            searchType = 1;
            if (mGroupPopup != null && mGroupPopup.isShowing()) {
                mGroupPopup.dismiss();
            }
            break;
        case R.id.tv_popup_person:
            changeTitlePull(false);
            searchTvTitle.setText(keyArr[2]);
            searchType = 2;
            if (mGroupPopup != null && mGroupPopup.isShowing()) {
                mGroupPopup.dismiss();
            }
            break;
        case R.id.tv_popup_train:
            changeTitlePull(false);
            searchTvTitle.setText(keyArr[3]);
            searchType = 3;
            if (mGroupPopup != null && mGroupPopup.isShowing()) {
                mGroupPopup.dismiss();
            }
            break;
        case R.id.tv_popup_note:
            changeTitlePull(false);
            searchTvTitle.setText(keyArr[4]);
            searchType = 4;
            if (mGroupPopup != null && mGroupPopup.isShowing()) {
                mGroupPopup.dismiss();
            }
            break;
        case R.id.tv_popup_live:
            changeTitlePull(false);
            searchTvTitle.setText(keyArr[5]);
            searchType = 5;
            if (mGroupPopup != null && mGroupPopup.isShowing()) {
                mGroupPopup.dismiss();
            }
            break;
        case R.id.tv_popup_liveback:
            changeTitlePull(false);
            searchTvTitle.setText(keyArr[6]);
            searchType = 6;
            if (mGroupPopup != null && mGroupPopup.isShowing()) {
                mGroupPopup.dismiss();
            }
            break;
        }
    }

    /**
     * Builds a new fragment for type, passing the search key into its factory; types 5 and 6 both
     * use LiveListFragment and differ only in the first argument, 0 or 1. A type outside 0 to 6
     * leaves mContentFragment unchanged, so the transaction below either reuses the earlier
     * fragment or is skipped if no search has run yet.
     */
    private void changeShowFragment(int type, String key){
        switch (type) {
        case 0:
            mContentFragment = StudyCourseListFragment.newInstance(AppConstants.INTENT_STUDY_SEARCH, key, true);
            break;
        case 1:
            mContentFragment = AskListFragment.newInstance("ASK_TYPE_SEARCH",key);
            break;
        case 2:
            mContentFragment = MineAttentionFragment.newInstance(key, "STRANGE");
            break;
        case 3:
            mContentFragment = TrainClassListFragment.newInstance(key);
            break;
        case 4:
            mContentFragment = MineNoteListFragment.newInstance(key);
            break;
        case 5:
            mContentFragment = LiveListFragment.newInstance(0, key);
            break;
        case 6:
            mContentFragment = LiveListFragment.newInstance(1, key);
            break;
        }
        // replace removes whatever fragment currently fills includeContentFl and adds the new one,
        // so only the latest search's results remain; commit schedules the change rather than
        // applying it at once.
        if (mContentFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.include_content_fl, mContentFragment);
            fragmentTransaction.show(mContentFragment);
            fragmentTransaction.commit();
        }
    }

    private void showPopupWindow() {
        if (mGroupPopup == null) {
            // The popup layout is inflated with no parent because the PopupWindow, not the
            // activity layout, hosts it; the true argument below makes the window focusable.
            View view = getLayoutInflater().inflate(R.layout.main_pop_search, null);
            // The holder is not kept: its constructor binds and labels the entries and registers
            // this activity as their click listener, which is all that is needed afterwards.
            new ViewHolder(view, keyArr, this);
            mGroupPopup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    true);

            mGroupPopup.setFocusable(true);//获得焦点
            // 设置popWindow的背景图
            mGroupPopup.setBackgroundDrawable(new BitmapDrawable());

            // Resets the arrow on every dismissal, whether from an entry choice, which already
            // calls changeTitlePull(false) itself, or any other way the window closes.
            mGroupPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    changeTitlePull(false);
                }
            });
        }
        // The visible display frame's top is the height taken above the window's content, such as
        // the status bar; adding it positions the popup in screen coordinates just below searchLl.
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int xoff = frame.top;

        // x is a fixed 30dp offset from the left edge; y is searchLl's height plus frame.top plus
        // a scaled gap of 20. For example, with frame.top at 72 and searchLl 120 pixels tall, the
        // popup's top sits at 192 plus the gap.
        mGroupPopup.showAtLocation(searchLl, Gravity.TOP | Gravity.LEFT, getResources().getDimensionPixelOffset(R.dimen.common_measure_30dp),
                searchLl.getHeight() + xoff + AutoUtils.getPercentHeightSize(AutoUtils.getPercentWidthSize(20)));
    }


    /**
     * Holds the seven entry labels of the kind popup in the same order as keyArr and searchType,
     * so entry i shows keyArr[i].
     */
    static class ViewHolder {
        @Bind(R.id.tv_popup_course) TextView tvPopupCourse;
        @Bind(R.id.tv_popup_question) TextView tvPopupQuestion;
        @Bind(R.id.tv_popup_person) TextView tvPopupPerson;
        @Bind(R.id.tv_popup_train) TextView tvPopupTrain;
        @Bind(R.id.tv_popup_note) TextView tvPopupNote;
        @Bind(R.id.tv_popup_live) TextView tvPopupLive;
        @Bind(R.id.tv_popup_liveback) TextView tvPopupLiveback;

        ViewHolder(View view, String[] arr, View.OnClickListener onClickListener) {
            ButterKnife.bind(this, view);
            tvPopupCourse.setText(arr[0]);
            tvPopupQuestion.setText(arr[1]);
            tvPopupPerson.setText(arr[2]);
            tvPopupTrain.setText(arr[3]);
            tvPopupNote.setText(arr[4]);
            tvPopupLive.setText(arr[5]);
            // The two live entries are hidden, so only kinds 0 to 4 can be picked from the popup,
            // even though onWidgetClick and changeShowFragment also handle 5 and 6.
            tvPopupLive.setVisibility(View.GONE);
            tvPopupLiveback.setText(arr[6]);
            tvPopupLiveback.setVisibility(View.GONE);
            // 设置点击事件
            tvPopupCourse.setOnClickListener(onClickListener);
            tvPopupQuestion.setOnClickListener(onClickListener);
            tvPopupPerson.setOnClickListener(onClickListener);
            tvPopupTrain.setOnClickListener(onClickListener);
            tvPopupTrain.setOnClickListener(onClickListener);
            tvPopupNote.setOnClickListener(onClickListener);
            tvPopupLive.setOnClickListener(onClickListener);
            tvPopupLiveback.setOnClickListener(onClickListener);
        }
    }
}
