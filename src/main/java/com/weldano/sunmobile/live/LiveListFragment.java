/*
 * Shows one paged list chosen by the listType argument: 0 for live trailers and 1 for playbacks,
 * each with its own list and adapter. requestData asks LiveActionImpl for the current page,
 * filtered by searchContent. onRefresh and onLoadMore move the page counter held on that
 * LiveActionImpl before they call requestData. A result with code 0 replaces the list on page 1
 * and appends on later pages, and a failure rolls back the page increment. When searchContent is
 * not null, the fragment listens for MainSearchMsgEvent and reloads from page 1 with each new
 * keyword. Clicking a row opens the matching detail screen with the row's id and the entity
 * itself.
 */
package com.weldano.sunmobile.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.BaseFragmentWithList;
import com.weldano.sunmobile.core.live.LiveActionImpl;
import com.weldano.sunmobile.live.adapter.LivePlayBackListAdapter;
import com.weldano.sunmobile.live.adapter.LiveTrailerAdatper;
import com.weldano.sunmobile.model.api.LivePlayBackListApiResponse;
import com.weldano.sunmobile.model.api.LiveTrailerListApiResponse;
import com.weldano.sunmobile.model.app.live.LivePlaybackListEntity;
import com.weldano.sunmobile.model.app.live.LiveTrailerEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.eventbus.MainSearchMsgEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends BaseFragmentWithList {
    private LiveTrailerAdatper mTrailerAdapter;
    private List<LiveTrailerEntity> trailerDataList;

    private LivePlayBackListAdapter mPlayBackAdapter;
    private List<LivePlaybackListEntity> playbackDataList;

    private LiveActionImpl mLiveActionImpl;

    private int listType = 0;
    private String searchContent = "";

    /**
     * Used without a keyword. The arguments then have no searchContent, so initData reads null and
     * the requests run with a null keyword and no event subscription.
     */
    public static LiveListFragment newInstance(int listType) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("listType", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passing a keyword here makes initData subscribe to search events.
     */
    public static LiveListFragment newInstance(int listType, String searchContent) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("listType", listType);
        bundle.putString("searchContent", searchContent);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The position indexes the list that matches listType. Any other type ignores the click.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listType == 0) {
            //预告
            LiveTrailerEntity entity = trailerDataList.get(position);
            Intent intent = new Intent(getContext(), LiveTrailerDetailActivity.class);
            intent.putExtra(AppConstants.ACTIVITY_ID, entity.getId());
            // The entity is sent whole as an extra, so its type must be one that Intent.putExtra
            // accepts, such as Parcelable or Serializable.
            intent.putExtra("LiveTrailerEntity", entity);
            startActivity(intent);
        } else if (listType == 1) {
            //回放
            LivePlaybackListEntity entity = playbackDataList.get(position);
            Intent intent = new Intent(getContext(), LivePlaybackDetailActivity.class);
            intent.putExtra(AppConstants.ACTIVITY_ID, entity.getPlaybackid());
            intent.putExtra("LivePlaybackListEntity", entity);
            startActivity(intent);
        }
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            listType = getArguments().getInt("listType");
            // Bundle.getString gives null when the key is missing, which replaces the initial
            // empty keyword. Without any arguments the initial value stays non-null, so the
            // subscription below still happens.
            searchContent = getArguments().getString("searchContent");
        }
        // The search screen's list (made with a keyword) follows each new keyword.
        if (searchContent != null) {
            registerEventBus();
        }

        // Only types 0 and 1 get a list and an adapter; the other list field stays null.
        if (listType == 0) {
            trailerDataList = new ArrayList<>();
            mTrailerAdapter = new LiveTrailerAdatper(getContext(), trailerDataList);
            setAdapter(mTrailerAdapter);
        } else if (listType == 1) {
            playbackDataList = new ArrayList<>();
            mPlayBackAdapter = new LivePlayBackListAdapter(getContext(), playbackDataList);
            setAdapter(mPlayBackAdapter);
        }

        // Created after the adapters. Its page field drives paging for every request from this
        // fragment.
        mLiveActionImpl = new LiveActionImpl(this);

        requestData();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void onRefresh() {
        // Page 1 makes the success handler clear the list before it adds the results.
        mLiveActionImpl.page = 1;
        requestData();
    }

    private void requestData() {
        showProgressDialog(R.string.loading);

        if (listType == 0) {
            mLiveActionImpl.getLiveTrailerList(searchContent, new IApiCallbackListener<LiveTrailerListApiResponse>() {
                @Override
                public void onSuccess(LiveTrailerListApiResponse response) {
                    dismissDialog();
                    refreshComplete();
                    // Only code 0 changes the list. Any other code stops the dialog and the
                    // refresh but leaves the data and the page as they were.
                    if (response.getCode() == 0) {
                        List<LiveTrailerEntity> list = response.getLiveAnnouncementsList();
                        // Page 1 replaces the list and later pages append. An empty result adds
                        // nothing and does not call showContent.
                        if (mLiveActionImpl.page == 1) {
                            trailerDataList.clear();
                        }
                        if (list != null && list.size() != 0) {
                            trailerDataList.addAll(list);
                        }

                        if (trailerDataList.size() > 0) {
                            showContent();
                        }
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    dismissDialog();
                    refreshComplete();
                    // Undoes onLoadMore's increment. For example, if page 4 fails the page returns
                    // to 3 and the next load-more asks for 4 again. Page 1 is never lowered.
                    if (mLiveActionImpl.page > 1) {
                        mLiveActionImpl.page--;
                    }
                }
            });
        } else if (listType == 1) {
            // Same flow as the trailer branch, applied to the playback list and adapter.
            mLiveActionImpl.getLivePlaybackList(searchContent, new IApiCallbackListener<LivePlayBackListApiResponse>() {
                @Override
                public void onSuccess(LivePlayBackListApiResponse response) {
                    dismissDialog();
                    refreshComplete();
                    if (response.getCode() == 0) {
                        List<LivePlaybackListEntity> list = response.getPlaybackList();
                        if (mLiveActionImpl.page == 1) {
                            playbackDataList.clear();
                        }
                        if (list != null && list.size() != 0) {
                            playbackDataList.addAll(list);
                        }

                        if (playbackDataList.size() > 0) {
                            showContent();
                        }
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    dismissDialog();
                    refreshComplete();
                    if (mLiveActionImpl.page > 1) {
                        mLiveActionImpl.page--;
                    }
                }
            });
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and is rolled back if it fails.
        mLiveActionImpl.page++;
        requestData();
    }

    /**
     * Delivered on the main thread, so the list can be updated here. A new keyword restarts paging
     * at page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearch(MainSearchMsgEvent event) {
        searchContent = event.getSearchContent();
        onRefresh();
    }
}
