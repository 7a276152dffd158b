/*
 * Shows the user's collections under three tabs (course, question and note), each a tag-filtered
 * fragment placed in one content container. initData loads the tag list from the server, and on
 * success puts an id-0 entry first and shows the course tab. onWidgetClick moves the selection and
 * underline to the tapped tab and calls showFragment. showFragment hides the current fragment and
 * shows or adds the chosen one, found by its tag from the mine_collect_rl string array.
 * mCheckedIndex, mCheckView and mCheckLine hold the current tab's index, title view and underline,
 * and must change together.
 */
package com.weldano.sunmobile.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseActivity;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.mine.frag.MineCollectAskFragment;
import com.weldano.sunmobile.mine.frag.MineCollectCourseFragment;
import com.weldano.sunmobile.mine.frag.MineCollectNoteFragment;
import com.weldano.sunmobile.mine.frag.TabTagFragment;
import com.weldano.sunmobile.model.api.TagApiResponse;
import com.weldano.sunmobile.model.app.TagEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MineCollectActivity extends BaseActivity {
    public static final int RESULT_STATE_CODE = 210;
    @Bind(R.id.mine_collect_course_line)
    View mTvCourseLine;
    @Bind(R.id.mine_collect_question_line)
    View mTvQuestionLine;
    @Bind(R.id.mine_collect_note_line)
    View mTvNoteLine;

    @Bind(R.id.include_title_back)
    TextView mTvTitleBack;
    @Bind(R.id.mine_collect_course_tv)
    TextView mTvTitleCourse;
    @Bind(R.id.mine_collect_question_tv)
    TextView mTvTitleQuestion;
    @Bind(R.id.mine_collect_note_tv)
    TextView mTvTitleNote;
    @Bind(R.id.include_title_search_iv)
    ImageView mIvTitleSearch;

    /**
     * Fragment tags by tab position; showFragment ignores any position at or past this array's
     * length.
     */
    private String[] mFragmentTag;
    /**
     * Index of the fragment currently shown; starts at 0 to match the course tab selected in
     * initData.
     */
    private int mCheckedIndex = 0;
    private View mCheckView;
    private View mCheckLine;

    private AppActionImpl mActionImpl;

    /**
     * Tag list handed to each tab fragment. It stays empty until the tag request succeeds, which
     * keeps the question and note tabs from responding.
     */
    private List<TagEntity> mTagList;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_collect;
    }

    @Override
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    public void showContent() {
        // Fills the @Bind fields; initWidget dereferences them, so binding must come first.
        ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        mTvTitleBack.setOnClickListener(this);
        mTvTitleCourse.setOnClickListener(this);
        mTvTitleQuestion.setOnClickListener(this);
        mTvTitleNote.setOnClickListener(this);
        mIvTitleSearch.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mFragmentTag = getResources().getStringArray(R.array.mine_collect_rl);
        mActionImpl = new AppActionImpl(getApplicationContext());

        mTagList = new ArrayList<>();
        // The course tab starts as the selected view, so tapping it before the data arrives is
        // ignored by onWidgetClick.
        mCheckView = mTvTitleCourse;
        mCheckLine = mTvCourseLine;
        getTagListData();
    }

    private void getTagListData() {
        mActionImpl.getTagList(new IApiCallbackListener<TagApiResponse>() {
            @Override
            public void onSuccess(TagApiResponse response) {
                if (response.getCode() == 0) {
                    List<TagEntity> list = response.getTagList();
                    if (list != null && list.size() > 0) {
                        mTagList.addAll(list);
                    }
                    // The id-0 entry goes to index 0 even when the server list is null or empty,
                    // so after a code-0 response mTagList always has at least one element.
                    mTagList.add(0, new TagEntity(0, getString(R.string.mine_all)));
                    // The course fragment is created only now, because addSiftList receives
                    // mTagList when the fragment is built.
                    showFragment(0);
                    mTvTitleCourse.setSelected(true);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    private void showFragment(int position) {
        // Out-of-range positions skip everything, including the mCheckedIndex update.
        if (position < mFragmentTag.length) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            // A fragment already added under this tag is reused with its state; a new one is
            // created only the first time a tab is shown.
            Fragment fragment = manager.findFragmentByTag(mFragmentTag[position]);
            //判断碎片是否为null
            if (fragment == null) {

                switch (position) {
                    case 0:
                        fragment = new CourseFragment().addSiftList(mTagList);
                        break;
                    case 1:
                        fragment = new AskFragment().addSiftList(mTagList);
                        break;
                    case 2:
                        fragment = new NoteFragment().addSiftList(mTagList);
                        break;
                }
            }
            //隐藏当前显示的碎片
            if (mCheckedIndex != position) {
                // Example: moving from course (0) to question (1) hides the fragment tagged
                // mFragmentTag[0] and adds a new AskFragment under mFragmentTag[1]. Going back to
                // 0 hides 1 and shows the existing course fragment.
                Fragment hiddenFragment = manager.findFragmentByTag(mFragmentTag[mCheckedIndex]);
                if (hiddenFragment != null && hiddenFragment.isAdded()) {
                    fragmentTransaction.hide(hiddenFragment);
                }
            }
            if (fragment != null) {
                //已添加则显示,否则添加碎片
                if (fragment.isAdded()) {
                    fragmentTransaction.show(fragment);
                } else {
                    fragmentTransaction.add(R.id.include_content_fl, fragment, mFragmentTag[position]);
                }
            }
            fragmentTransaction.commitAllowingStateLoss();
            // Runs the commit at once so the next findFragmentByTag sees the fragment just added
            // instead of building a second one.
            manager.executePendingTransactions();

            mCheckedIndex = position;
        }
    }


    @Override
    public void onWidgetClick(View view) {
        // Repeated taps on the already selected view do nothing.
        if (mCheckView == view) {
            return;
        }
        switch (view.getId()) {
            case R.id.include_title_back:
                finish();
                return;
            case R.id.mine_collect_course_tv:
                showFragment(0);
                mCheckLine.setVisibility(View.INVISIBLE);
                mTvCourseLine.setVisibility(View.VISIBLE);
                mCheckLine = mTvCourseLine;
                break;
            case R.id.mine_collect_question_tv:
                // Until the tag list has loaded, these tabs ignore taps, so their fragments are
                // never built over an empty list.
                if (mTagList.isEmpty()) {
                    return;
                }
                showFragment(1);
                mCheckLine.setVisibility(View.INVISIBLE);
                mTvQuestionLine.setVisibility(View.VISIBLE);
                mCheckLine = mTvQuestionLine;
                break;
            case R.id.mine_collect_note_tv:
                if (mTagList.isEmpty()) {
                    return;
                }
                showFragment(2);
                mCheckLine.setVisibility(View.INVISIBLE);
                mTvNoteLine.setVisibility(View.VISIBLE);
                mCheckLine = mTvNoteLine;
                break;
            case R.id.include_title_iv:
                break;
            default:
                return;
        }
        // Moves the selected state from the old view to the tapped one. Back returns before this
        // point, and unmatched ids leave through default.
        view.setSelected(true);
        mCheckView.setSelected(false);
        mCheckView = view;
    }


    /**
     * Course tab: getTagFragment returns a MineCollectCourseFragment for the given tag and does
     * not use position.
     */
    public static class CourseFragment extends TabTagFragment {
        @Override
        public Fragment getTagFragment(int position, TagEntity tabTag) {
            return MineCollectCourseFragment.newInstance(tabTag);
        }
    }

    public static class AskFragment extends TabTagFragment {
        @Override
        public Fragment getTagFragment(int position, TagEntity tabTag) {
            return MineCollectAskFragment.newInstance(tabTag);
        }
    }

    public static class NoteFragment extends TabTagFragment {

        @Override
        public Fragment getTagFragment(int position, TagEntity tabTag) {
            return MineCollectNoteFragment.newInstance(tabTag);
        }
    }
 }
