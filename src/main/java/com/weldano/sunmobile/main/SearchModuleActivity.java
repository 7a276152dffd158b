/*
 * Runs searches within a single content kind, fixed by the caller through the INTENT_SEARCH_TYPE
 * extra, and shows the results in includeContentFl. A search starts from the keyboard's search
 * action or the topbar search button, and only for non-empty text. The first search creates the
 * result fragment for searchType with the key and places it in the frame. Every search, including
 * that first one, then posts a MainSearchMsgEvent carrying the key on the default EventBus, so
 * later searches reuse the same fragment instead of replacing it.
 */
package com.weldano.sunmobile.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.ask.AskListFragment;
import com.weldano.sunmobile.autolayout.utils.AutoUtils;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.emoji.EMoJiInputFilter;
import com.weldano.sunmobile.group.GroupDiscoverSearchFragment;
import com.weldano.sunmobile.group.GroupListSearchFragment;
import com.weldano.sunmobile.live.LiveListFragment;
import com.weldano.sunmobile.mine.frag.MineAttentionFragment;
import com.weldano.sunmobile.mine.frag.MineNoteListFragment;
import com.weldano.sunmobile.study.StudyCourseListFragment;
import com.weldano.sunmobile.train.TrainClassListFragment;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.MainSearchMsgEvent;
import com.weldano.sunmobile.utils.util.DrawableUtil;
import com.weldano.sunmobile.utils.util.StrUtil;

import org.greenrobot.eventbus.EventBus;

public class SearchModuleActivity extends BaseActivity {

    @Bind(R.id.topbar_tv_left) TextView topbarTvLeft;
    @Bind(R.id.topbar_tv_search) TextView topbarTvSearch;
    @Bind(R.id.search_et) EditText searchEt;
    @Bind(R.id.include_content_fl) FrameLayout includeContentFl;

    /**
     * Read once from the launching intent in initData, defaulting to 0; values 0 to 8 select a
     * fragment in changeShowFragment, and any other value leaves searches with no result fragment.
     */
    private int searchType = 0;

    /**
     * Set by the first search that finds a matching type and kept afterwards; once it is non-null,
     * later searches only post events.
     */
    private Fragment mContentFragment;

    @Override protected int getLayoutId() {
        return R.layout.main_act_searchmodule;
    }

    @Override protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override public void showContent() {
        ButterKnife.bind(this);
    }

    @Override public void initWidget() {
        searchEt.setFilters(new InputFilter[] { new EMoJiInputFilter(getApplicationContext()) });
        // Puts the grey search icon inside the box, sized from the 18dp dimension and spaced by
        // the 8dp dimension, both scaled through AutoUtils.
        DrawableUtil.setControlsDrawable(this, searchEt, R.drawable.main_search_gray,
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_18dp)),
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_18dp)), 3,
                AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_8dp)));
        // 设置点击事件
        topbarTvLeft.setOnClickListener(this);
        topbarTvSearch.setOnClickListener(this);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // As in SearchAllActivity, only the search action is consumed, and blank text only
                // hides the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm =
                            (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        //隐藏软键盘
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    if (!StrUtil.isEmpty(v.getText().toString())) {
                        changeShowFragment(v.getText().toString());
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override public void initData() {
        // A missing extra gives 0, the StudyCourseListFragment case.
        searchType = getIntent().getIntExtra("INTENT_SEARCH_TYPE", 0);
    }

    @Override public void onWidgetClick(View v) {
        switch (v.getId()) {
        case R.id.topbar_tv_left:
            finish();
            break;
        case R.id.topbar_tv_search:
            // The button searches the box's current text and leaves the keyboard as it is; empty
            // text does nothing.
            if (!StrUtil.isEmpty(searchEt.getText().toString())) {
                changeShowFragment(searchEt.getText().toString());
            }
            break;
        }
    }

    /**
     * Example: with searchType 3, the first call builds TrainClassListFragment with the key,
     * commits it and posts the key; a second call with another key skips the switch and only posts
     * that key, leaving the new query to whatever subscribes to MainSearchMsgEvent.
     */
    private void changeShowFragment(String key) {
        if(mContentFragment == null){
            switch (searchType) {
                case 0:
                    mContentFragment =
                            StudyCourseListFragment.newInstance(AppConstants.INTENT_STUDY_SEARCH, key, true).setSearch(true);
                    break;
                case 1:
                    mContentFragment = AskListFragment.newInstance("ASK_TYPE_SEARCH", key);
                    break;
                case 2:
                    // Compared with SearchAllActivity's person case, this passes "ALL" instead of
                    // "STRANGE" and calls setSearch(true) on the result.
                    mContentFragment = MineAttentionFragment.newInstance(key, "ALL").setSearch(true);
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
                case 7:
                    mContentFragment = GroupDiscoverSearchFragment.newInstance(key);
                    break;
                case 8:
                    mContentFragment = GroupListSearchFragment.newInstance(key);
                    break;
            }
            if (mContentFragment != null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.include_content_fl, mContentFragment);
                fragmentTransaction.show(mContentFragment);
                fragmentTransaction.commit();
            }
        }
        // Posted on the first call too, right after commit, whose change is applied later; the new
        // fragment has already received the key through its factory. If searchType is outside 0 to
        // 8 there is no fragment, so nothing is posted.
        if (mContentFragment != null) {
            EventBus.getDefault().post(new MainSearchMsgEvent(key));
        }
    }
}
