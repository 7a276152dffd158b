/*
 * Shows one search page for followed items, chosen by the ACTIVITY_TYPE intent extra. EXPERT and
 * TALENT pages are tag-tabbed fragments that first need a type list from the server, while DEPART
 * and POSIT pages show a plain fragment at once. getTopBarId reads both intent extras and creates
 * mTagList, so it must run before initData, which uses them. showFragment builds the fragment for
 * the type and replaces whatever is in the content container.
 */
package com.weldano.sunmobile.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.mine.adapter.MineAttentionAdapter;
import com.weldano.sunmobile.mine.frag.MineFindDepartFragment;
import com.weldano.sunmobile.mine.frag.MineFindExportFragment;
import com.weldano.sunmobile.mine.frag.MineFindPostFragment;
import com.weldano.sunmobile.mine.frag.MineFindTalentFragment;
import com.weldano.sunmobile.mine.frag.TabTagFragment;
import com.weldano.sunmobile.model.api.MineTypeApiResponse;
import com.weldano.sunmobile.model.app.TagEntity;
import com.weldano.sunmobile.model.app.mine.MineTypeEntity;
import com.weldano.sunmobile.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注更多搜索界面
 */
public class MineFindPersonActivity extends BaseActivityWithTop {

    private String mSearchType;
    private String mTopTitle;
    private List<TagEntity> mTagList;
    private MineAttentionAdapter mListAdapter;
    private IMineActionImpl mActionImpl;
    private Fragment mContentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_find_person;
    }

    @Override
    protected int getTopBarId() {
        Intent intent = getIntent();
        mTopTitle = intent.getStringExtra(AppConstants.ACTIVITY_TITLE);

        mTagList = new ArrayList<>();
        mSearchType = intent.getStringExtra(AppConstants.ACTIVITY_TYPE);
        // Only EXPERT uses the top bar layout with a right-hand button.
        return "EXPERT".equals(mSearchType) ? R.layout.include_topbar_right : R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void initData() {
        setTopBarTitle(mTopTitle);
        setTopBarBackText(R.string.main_back);

        // A switch on a null String throws NullPointerException, so the ACTIVITY_TYPE extra must
        // be present. Any other type leaves the content area empty.
        switch (mSearchType) {
            case "EXPERT":
            case "TALENT":
                getTagListData();
                break;
            case "DEPART":
            case "POSIT":
                showFragment();
                break;
        }
    }

    private void showFragment() {
        switch (mSearchType) {
            case "EXPERT":
                // For these two types mTagList has already been filled by getTagListData before
                // showFragment runs.
                mContentFragment = new FindExportFragment().addSiftList(mTagList);
                break;
            case "TALENT":
                mContentFragment = new FindTalentFragment().addSiftList(mTagList);
                break;
            case "DEPART":
                mContentFragment = new MineFindDepartFragment();
                break;
            case "POSIT":
                mContentFragment = new MineFindPostFragment();
                break;
        }
        if (mContentFragment != null) {
            //开启事务
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // replace removes any fragment already in the container, so a second call swaps in the
            // new page instead of stacking it.
            fragmentTransaction.replace(R.id.include_content_fl, mContentFragment);
            fragmentTransaction.show(mContentFragment);
            fragmentTransaction.commit();
        }
    }

    private void getTagListData() {
        // The action object is created on first use and reused by later calls.
        if (mActionImpl == null) {
            mActionImpl = new IMineActionImpl(getApplicationContext());
        }
        mActionImpl.getSearchTypeList(mSearchType, new IApiCallbackListener<MineTypeApiResponse>() {
            @Override
            public void onSuccess(MineTypeApiResponse response) {
                if (response.getCode() == 0) {

                    List<MineTypeEntity> siftList = response.getTypeList();

                    if (siftList != null && siftList.size() > 0) {
                        for (MineTypeEntity tagEntity : siftList) {
                            // Each server type becomes a TagEntity with the same id and name. No
                            // extra entry is added, so an empty response gives an empty tag list.
                            mTagList.add(new TagEntity(tagEntity.getTypeId(),
                                    tagEntity.getTypeName()));
                        }
                    }
                    // The page appears only after a code-0 response; other codes and failures
                    // leave it empty.
                    showFragment();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {

            @Override
            public void onTopClickListener() {
                // 搜索按钮点击
            }
        };
    }

    @Override
    public void onWidgetClick(View view) {
    }

    /**
     * Expert tab container: getTagFragment returns a MineFindExportFragment for each tag and does
     * not use position.
     */
    public static class FindExportFragment extends TabTagFragment {

        @Override
        public Fragment getTagFragment(int position, TagEntity tabTag) {
            return MineFindExportFragment.newInstance(tabTag);
        }
    }

    /**
     * Talent tab container: getTagFragment returns a MineFindTalentFragment for each tag and does
     * not use position.
     */
    public static class FindTalentFragment extends TabTagFragment {

        @Override
        public Fragment getTagFragment(int position, TagEntity tabTag) {
            return MineFindTalentFragment.newInstance(tabTag);
        }
    }
}
