/*
 * Shows a searchable list of the user's groups, split into categories, with pull-to-refresh and a
 * swipe menu on each row for pinning, unpinning, exiting or deleting a group. initData creates the
 * category list and the GroupActionImpl, and then requestData fills that list from the server. The
 * adapter is built once, around that same list instance, so every later change only mutates the
 * list and calls notifyChanged. notifyChanged redraws the list and switches between the content
 * view and the loading view. Event-bus messages can add a newly created group to the list, or
 * replace the search text and fetch the list again.
 */
package com.weldano.sunmobile.group;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.ILoadMoreListener;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseFragment;
import com.weldano.sunmobile.core.group.GroupActionImpl;
import com.weldano.sunmobile.group.adapter.GroupListAdapter;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.GroupListApiResponse;
import com.weldano.sunmobile.model.app.group.GroupCategory;
import com.weldano.sunmobile.model.app.group.MemberGroupListEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.ColorArgbConstants;
import com.weldano.sunmobile.utils.eventbus.GroupEditMsgEvent;
import com.weldano.sunmobile.utils.eventbus.MainSearchMsgEvent;
import com.weldano.sunmobile.utils.util.DisplayUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.ptr.PtrClassicFrameLayout;
import com.weldano.sunmobile.utils.widget.swipemenu.SwipeListView;
import com.weldano.sunmobile.utils.widget.swipemenu.SwipeMenu;
import com.weldano.sunmobile.utils.widget.swipemenu.SwipeMenuCreator;
import com.weldano.sunmobile.utils.widget.swipemenu.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupListSearchFragment extends BaseFragment implements ILoadMoreListener {

	@Bind(R.id.include_loadmore_ptr)
	PtrClassicFrameLayout mPtrFrameLayout;
	@Bind(R.id.lv_loadmore_swipe)
	SwipeListView mLoadMoreListView;
	@Bind(R.id.topbar_ll_title)
	RelativeLayout mRlTitle;
	@Bind(R.id.topbar_tv_left)
	TextView mTvTitleBack;
	@Bind(R.id.topbar_tv_title)
	TextView mTvTitleName;
	@Bind(R.id.topbar_tv_right1)
	TextView mIvTitleRight1;
	@Bind(R.id.topbar_tv_right2)
	TextView mIvTitleRight2;

	/**
	 * A new instance is created each time a confirmation is needed, and the cancel listener
	 * dismisses whichever one is current.
	 */
	private AppPopupWindow mPopupWindow;
	/**
	 * Read from the arguments in initWidget and replaced by onUpdateSearch. It is sent with every
	 * getGroupList request.
	 */
	private String searchContent;

	/**
	 * The adapter holds this exact instance, so it is cleared and refilled rather than reassigned.
	 * Index 0 is the admin category when one exists.
	 */
	private List<GroupCategory> mCategoryList;
	private GroupActionImpl mActionImpl;
	private GroupListAdapter mListAdapter;

	/**
	 * Stores the text under "searchContent", the key that initWidget reads back.
	 */
	public static GroupListSearchFragment newInstance(String searchContent) {
		GroupListSearchFragment fragment = new GroupListSearchFragment();
		Bundle bundle = new Bundle();
		bundle.putString("searchContent", searchContent);
		fragment.setArguments(bundle);
		return fragment;
	}

	public GroupListSearchFragment() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_group_list;
	}

	@Override
	public void initWidget() {
		registerEventBus();
		// If the fragment is built with the bare constructor instead of newInstance,
		// getArguments() returns null and this line throws.
		searchContent = (String) getArguments().get("searchContent");
		initPtrFrameLayout(mPtrFrameLayout);
		// 设置加载更多监听
		setILoadMoreListener(this);
		mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
		mPtrFrameLayout.disableWhenHorizontalMove(true);

		initSwipeMenu();
		// The empty notice stays until a response leaves the adapter with at least one row.
		showLoading();
	}

	private void initSwipeMenu() {
		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu, Object getItem, int position) {
				// Rows that are not MemberGroupListEntity keep both titles empty. Their menu
				// clicks are ignored, because the click handler checks the same type.
				String collectionTitle = "";
				String deleteTitle = "";
				// create "collection" item
				if (getItem instanceof MemberGroupListEntity) {
					MemberGroupListEntity entity = (MemberGroupListEntity) getItem;
					// An alreadyTop value of 0 means the group is not pinned, so the menu offers
					// pinning. Any other value offers unpinning.
					if (entity.getAlreadyTop() == 0) {
						collectionTitle = getString(R.string.group_top);
					} else {
						collectionTitle = getString(R.string.group_cancel_top);
					}
					// HARMAST may delete, while ADMIN and MEMBER may exit. Any other role leaves
					// the title empty, and an empty title later maps to operation 0, which does
					// nothing.
					if ("HARMAST".equals(entity.getGroupRole())) {
						deleteTitle = getString(R.string.group_delete);
					} else if ("ADMIN".equals(entity.getGroupRole())
							|| "MEMBER".equals(entity.getGroupRole())) {
						deleteTitle = getString(R.string.group_exit);
					}
				}
				SwipeMenuItem collectionItem = new SwipeMenuItem(getContext());
				// The first item is 108dp wide and the second is 88dp, both converted to pixels
				// for the current screen density.
				collectionItem.setWidth(DisplayUtil.dip2px(getContext(), 108));
				collectionItem.setTitle(collectionTitle);
				collectionItem.setTitleSize(17);
				collectionItem.setTitleColor(Color.WHITE);
				collectionItem.setBackground(R.drawable.shape_swipe_gray);
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
				deleteItem.setWidth(DisplayUtil.dip2px(getContext(), 88));
				deleteItem.setTitle(deleteTitle);
				deleteItem.setTitleSize(17);
				deleteItem.setTitleColor(Color.WHITE);
				collectionItem.setBackground(R.drawable.shape_swipe_gray);
				// add to menu
				menu.addMenuItem(collectionItem, new ColorDrawable(ColorArgbConstants.COLOR_C7C7CC));
				menu.addMenuItem(deleteItem, new ColorDrawable(ColorArgbConstants.COLOR_FF3B30));
			}
		};
		// set creator
		mLoadMoreListView.setSwipeEnable(true);
		mLoadMoreListView.setMenuCreator(creator);
		// step 2. listener item click event
		mLoadMoreListView.setOnMenuItemClickListener(new SwipeListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, Object getItem, int index) {
				if (getItem instanceof MemberGroupListEntity) {
					MemberGroupListEntity entity = (MemberGroupListEntity) getItem;
					// The operation is chosen by comparing the tapped item's title with the same
					// string resources used in create, so the two places must stay in sync. For
					// example, tapping an item titled group_exit gives 3.
					String title = menu.getMenuItem(index).getTitle();
					int operateType = 0; // 0无效，1置顶，2取消置顶，3退出，4删除
					if (getString(R.string.group_top).equals(title)) {
						operateType = 1;
					} else if (getString(R.string.group_cancel_top).equals(title)) {
						operateType = 2;
					} else if (getString(R.string.group_exit).equals(title)) {
						operateType = 3;
					} else if (getString(R.string.group_delete).equals(title)) {
						operateType = 4;
					}
					showOperatePopupWindow(entity, operateType, position);
				}
			}
		});
		mLoadMoreListView.setOnItemClickListener(new SwipeListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only group rows open the detail screen, and the row's id and role are passed as
				// extras.
				Object obj = mListAdapter.getItem(position);
				if (obj != null && obj instanceof MemberGroupListEntity) {
					MemberGroupListEntity entity = (MemberGroupListEntity) obj;
					Intent intent = new Intent(getContext(), GroupDetailActivity.class);
					intent.putExtra(AppConstants.ACTIVITY_ID, entity.getGroupId());
					intent.putExtra(AppConstants.ACTIVITY_TYPE, entity.getGroupRole());
					startActivity(intent);
				}
			}
		});
	}

	private void showOperatePopupWindow(final MemberGroupListEntity entity, final int operateType, final int position) {
		mPopupWindow = new AppPopupWindow();
		mPopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
			@Override
			public void onCancelClick(View v) {
				mPopupWindow.dismiss();
			}

			@Override
			public void onSureClick(View v, String... params) {
				operateGroup(entity, operateType, position);
			}
		});
		// Exit and delete are confirmed first. Pin and unpin run at once.
		if (operateType == 3) { // 退出
			mPopupWindow.showJudgeTextPopupContent(getActivity().getWindow(), R.string.dialog_exit_group_t,
					R.string.dialog_exit_group);
		} else if (operateType == 4) { // 删除
			mPopupWindow.showJudgeTextPopupContent(getActivity().getWindow(), R.string.dialog_delete_group_t,
					R.string.dialog_delete_group);
		} else {
			operateGroup(entity, operateType, position);
		}
	}

	private void operateGroup(final MemberGroupListEntity entity, final int operateType, final int position) {
		// Only codes 1 to 4 are acted on. A code of 0, from an unmatched title, shows no dialog
		// and sends no request.
		if (operateType > 0 && operateType < 5) {
			showProgressDialog(R.string.alert_load_ing);
			mActionImpl.operateGroup(entity.getGroupId(), operateType, new IApiCallbackListener<ApiResponse>() {
				@Override
				public void onSuccess(ApiResponse o) {
					// Any nonzero code changes no local data and only closes the progress dialog.
					// The list is updated only after the server reports success.
					if (o.getCode() == 0) {// 成功
						if (operateType == 1) { // 置顶
							topHandler(entity, position);
							ToastUtil.showToast(getContext().getApplicationContext(), R.string.hint_success_top);
						} else if (operateType == 2) { // 取消置顶
							cancelTopHandler(entity, position);
							ToastUtil.showToast(getContext().getApplicationContext(), R.string.hint_success_cancel_top);
						} else if (operateType == 3 || operateType == 4) { // 退出或删除
							if (operateType == 3) { // 退出
								ToastUtil.showToast(getContext().getApplicationContext(), R.string.hint_success_exit);
							} else {
								ToastUtil.showToast(getContext().getApplicationContext(), R.string.hint_success_delete);
							}
							// The entry is removed from the shared category list before the
							// adapter redraws, so the row disappears in the same pass.
							removeHandler(entity, position);
							mListAdapter.notifyDataSetChanged();
						}
						notifyChanged();
					}
					dismissDialog();
				}

				@Override
				public void onFailure(String errorCode, String errorMessage) {
					dismissDialog();
				}
			});
		}
	}

	/**
	 * 群组更新
	 */
	@Subscribe
	public void onEventMainThread(GroupEditMsgEvent event) {
		// A group created elsewhere is added with the HARMAST role, so its swipe menu offers
		// delete.
		if (event != null) {
			showContent();
			// 判断categoryList中是否含有“我是群主”，如果有则将group插入到categoryList，反之则创建分组
			GroupCategory groupCategory;
			// This keeps the admin category at index 0. For example, a list of [joined] becomes
			// [admin, joined], while a list already starting with admin is reused.
			if (mCategoryList.size() > 0) {
				groupCategory = mCategoryList.get(0);
				if (!getString(R.string.group_mine_admin).equals(groupCategory.getmCategoryName())) {
					groupCategory = new GroupCategory(getString(R.string.group_mine_admin));
					mCategoryList.add(0, groupCategory);
				}
			} else {
				groupCategory = new GroupCategory(getString(R.string.group_mine_admin));
				mCategoryList.add(0, groupCategory);
			}
			MemberGroupListEntity entity = new MemberGroupListEntity();
			entity.setAlreadyTop(0);
			entity.setGroupId(event.getGroupId());
			entity.setOpeningDegree(event.getOpeningDegree());
			entity.setGroupImg(event.getGroupImg());
			entity.setTitle(event.getTitle());
			entity.setGroupRole("HARMAST");
			groupCategory.addItem(entity);
			// If no fetch has succeeded yet, the adapter is null and this call does nothing. A
			// later successful fetch clears the list and rebuilds it from the server.
			notifyChanged();
		}
	}

	/**
	 * getTypeCategoryItem turns an adapter position into a category index. A result of -1 leaves
	 * the categories untouched.
	 */
	private void topHandler(MemberGroupListEntity entity, int position) {
		int index = mListAdapter.getTypeCategoryItem(position);
		if (mCategoryList != null && mListAdapter.getTypeCategoryItem(position) != -1) {
			GroupCategory tgroupCategory = mCategoryList.get(index);
			tgroupCategory.topHandler(entity);
		}
	}

	private void cancelTopHandler(MemberGroupListEntity entity, int position) {
		int index = mListAdapter.getTypeCategoryItem(position);
		if (mCategoryList != null && mListAdapter.getTypeCategoryItem(position) != -1) {
			GroupCategory groupCategory = mCategoryList.get(index);
			groupCategory.cancelTopHandler(entity);
		}
	}

	private void removeHandler(MemberGroupListEntity entity, int position) {
		int index = mListAdapter.getTypeCategoryItem(position);
		if (mCategoryList != null && mListAdapter.getTypeCategoryItem(position) != -1) {
			GroupCategory groupCategory = mCategoryList.get(index);
			if (groupCategory != null) {
				// When the category's count is 2 or less, the whole category is dropped. For
				// example, a count of 3 removes only this entity.
				if (groupCategory.getItemCount() <= 2) { // 将分类移除
					mCategoryList.remove(index);
				} else { // 移除当前条目
					groupCategory.removeHandler(entity);
				}
			}
		}
	}

	@Override
	public void initData() {
		// This creates the list and the action object that requestData depends on, so it must run
		// before any request or event handler.
		registerEventBus();
		mRlTitle.setVisibility(View.GONE);

		mCategoryList = new ArrayList<>();
		mActionImpl = new GroupActionImpl(getContext());
		requestData();
	}

	/**
	 * 请求数据
	 */
	private void requestData() {
		showProgressDialog(R.string.alert_load_ing);
		mActionImpl.getGroupList(searchContent, new IApiCallbackListener<GroupListApiResponse>() {
			@Override
			public void onSuccess(GroupListApiResponse o) {
				dismissDialog();
				if (o.getCode() == 0) {
					// Categories are built in a fixed order, admin first and joined second. A null
					// or empty server list adds no category, so the result has 0, 1 or 2
					// categories.
					mCategoryList.clear();
					List<MemberGroupListEntity> adminList = o.getAdminGroupList();
					if (adminList != null && adminList.size() > 0) {
						GroupCategory groupCategory = new GroupCategory(getString(R.string.group_mine_admin));
						groupCategory.addItem(adminList);
						mCategoryList.add(groupCategory);
					}
					adminList = o.getMemberGroupList();
					if (adminList != null && adminList.size() > 0) {
						GroupCategory groupCategory = new GroupCategory(getString(R.string.group_mine_join));
						groupCategory.addItem(adminList);
						mCategoryList.add(groupCategory);
					}
					// The adapter is created on the first successful response only. Later
					// responses reuse it with the refilled list.
					if (mListAdapter == null) {
						mListAdapter = new GroupListAdapter(getContext(), mCategoryList);
						mLoadMoreListView.setAdapter(mListAdapter);
					}
					notifyChanged();
				}
				// This runs whatever the response code, so the pull-to-refresh header is always
				// released.
				refreshComplete();
			}

			@Override
			public void onFailure(String errorCode, String errorMessage) {
				dismissDialog();
				refreshComplete();
			}
		});
	}

	@Override
	public void onWidgetClick(View v) {
	}

	@Override
	public void onRefresh() {
		requestData();
	}

	@Override
	public void onLoadMore() {
		// 目前还未进行分页
		refreshComplete();
	}

	/**
	 * 重新布局刷新完成状态
	 */
	@Override
	public void refreshComplete() {
		super.refreshComplete();
		// The view field is null after unbinding, so a late server response must not touch it.
		if (mPtrFrameLayout != null) {
			mPtrFrameLayout.refreshComplete();
		}
	}

	/**
	 * notifyDataSetChanged 更新数据，根据列表是否为空切换显示状态
	 */
	private void notifyChanged() {
		// Until the first successful response, there is no adapter and no view state changes.
		if (mListAdapter != null) {
			mListAdapter.notifyDataSetChanged();
			// An empty result shows the empty notice rather than an empty list.
			if (mListAdapter.getCount() > 0) {
				showContent();
			} else {
				showLoading();
			}
		}
	}

	/**
	 * Binds the popup's views and sends clicks on its three text items to one listener. The
	 * divider gets no listener.
	 */
	public static class ViewHolder {
		@Bind(R.id.tv_popup_create)
		TextView tvPopupCreate;
		@Bind(R.id.tv_popup_discover)
		TextView tvPopupDiscover;
		@Bind(R.id.v_popup_line)
		View vPopupLine;
		@Bind(R.id.tv_popup_shenpi)
		TextView tvPopupShenpi;

		public ViewHolder(View view, View.OnClickListener listener) {
			ButterKnife.bind(this, view);
			tvPopupCreate.setOnClickListener(listener);
			tvPopupDiscover.setOnClickListener(listener);
			tvPopupShenpi.setOnClickListener(listener);
		}
	}

	/**
	 * Runs on the main thread, replaces the search text, and fetches the full list again for the
	 * new text.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateSearch(MainSearchMsgEvent event) {
		searchContent = event.getSearchContent();
		onRefresh();
	}
}
