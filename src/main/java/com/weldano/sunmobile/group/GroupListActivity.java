/*
 * Hosts a GroupListSearchFragment with an empty term in fl_group_list and wires the top bar. The
 * right-1 button opens a popup menu that is built on first use. The right-2 button opens
 * SearchModuleActivity with search type 8. The popup's create, discover (search type 7) and
 * approval entries are dispatched in onWidgetClick. The fragment's event subscription is dropped
 * in onStop, then restored along with a reload in onRestart.
 */
package com.weldano.sunmobile.group;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.main.SearchModuleActivity;
import com.weldano.sunmobile.utils.AppConstants;

/**
 * 我的群组: 列表由 GroupListSearchFragment (不带搜索词) 显示; 右上角搜索我的群组, 更多菜单里创建群、发现群、审批
 */
public class GroupListActivity extends BaseActivityWithTop {

    /**
     * Kept so that onStop and onRestart can switch its event subscription and reload it.
     */
    private GroupListSearchFragment mListFragment;
    /**
     * Null until the first tap on right-1; after that the same window is reused.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_act_list;
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                showMorePopup();
            }
        };
    }

    @Override
    protected ITopClickListener getTopRight2Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                startSearch(8);
            }
        };
    }

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.group_list_title);
        setTopRight1Img(R.drawable.group_top_more, R.dimen.common_measure_20dp, R.dimen.common_measure_20dp);
        setTopRight2Img(R.drawable.main_search_gray, R.dimen.common_measure_20dp, R.dimen.common_measure_20dp);
    }

    @Override
    public void initData() {
        mListFragment = GroupListSearchFragment.newInstance("");
        // Uses replace, so the container holds only this one fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_group_list, mListFragment).commit();
    }

    /**
     * 搜索页 (7 发现群组, 8 我的群组) 用 MainSearchMsgEvent 发搜索词, 这里的列表在后台时不接收,
     * 回来时重新加载 (期间新建的群也会出现)
     */
    @Override
    protected void onStop() {
        super.onStop();
        mListFragment.unregisterEventBus();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mListFragment.registerEventBus();
        mListFragment.onRefresh();
    }

    /**
     * SearchModuleActivity reads the type under INTENT_SEARCH_TYPE; this class passes only 7 or 8.
     */
    private void startSearch(int searchType) {
        Intent intent = new Intent(this, SearchModuleActivity.class);
        intent.putExtra(AppConstants.INTENT_SEARCH_TYPE, searchType);
        startActivity(intent);
    }

    private void showMorePopup() {
        if (mPopupWindow == null) {
            View view = getLayoutInflater().inflate(R.layout.group_popup_more, null);
            // The holder is built only for what its constructor does with the popup view and this
            // activity; the object itself is not kept. The popup item ids are handled in
            // onWidgetClick.
            new GroupListSearchFragment.ViewHolder(view, this);
            // -2 is WRAP_CONTENT for both width and height. true makes the popup focusable, so it
            // takes key input such as back.
            mPopupWindow = new PopupWindow(view, -2, -2, true);
            // Fully transparent background; with a background set, a PopupWindow can close on
            // outside touches on older Android releases.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Drops down under the right-1 top bar view.
        mPopupWindow.showAsDropDown(findViewById(R.id.topbar_tv_right1));
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_popup_create:
                startActivity(new Intent(this, GroupInfoEditActivity.class));
                break;
            case R.id.tv_popup_discover:
                startSearch(7);
                break;
            case R.id.tv_popup_shenpi:
                startActivity(new Intent(this, GroupApprovalActivity.class));
                break;
            // Other ids return before dismiss, so clicks that did not come from the popup leave it
            // alone.
            default:
                return;
        }
        mPopupWindow.dismiss();
    }
}
