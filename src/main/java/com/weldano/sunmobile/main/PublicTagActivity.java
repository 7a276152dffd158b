/*
 * Lets the user pick or type a tag name and save it against the item whose id arrives in the
 * intent. initData reads that id, sets up the top bar and the input limits, then fetches the tag
 * list. A successful reply fills mTagList and builds a TagAdapter over it in the flow layout.
 * Tapping a tag copies its name into the input, and a long press reveals a delete icon that
 * removes the tag on the server and then locally. The top-right button posts the typed name with
 * saveTag and closes the screen on success.
 */
package com.weldano.sunmobile.main;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.emoji.EMoJiInputFilter;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.TagApiResponse;
import com.weldano.sunmobile.model.app.TagEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.StringTextWatcher;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.tagflow.FlowLayout;
import com.weldano.sunmobile.utils.widget.tagflow.TagAdapter;
import com.weldano.sunmobile.utils.widget.tagflow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Describe 收藏标签
 */

public class PublicTagActivity extends BaseActivityWithTop {

    @Bind(R.id.tv_tab_text)
    EditText mEvTabText;
    @Bind(R.id.tfl_tag_main)
    TagFlowLayout mTagFlowLayout;

    /**
     * Holds the fetched tags; the adapter is constructed over it, and a successful delete removes
     * from it.
     */
    private List<TagEntity> mTagList;
    private AppActionImpl mActionImpl;
    private TagAdapter<TagEntity> mAdapter;
    /**
     * -1 means no item id was passed in the intent; the save button then does nothing.
     */
    private int mCollectId = -1;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_tag;
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void initData() {
        mCollectId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);
        setTopBarTitle(R.string.main_tag_collect);
        setTopRight1Text(R.string.main_sure);
        setTopRight1Visible(true);

        mActionImpl = new AppActionImpl(getApplicationContext());
        mTagList = new ArrayList<>();
        // The watcher gets the field, a length taken from the input_length_6 integer resource, and
        // the hint text for going beyond it.
        StringTextWatcher watcher = new StringTextWatcher(mEvTabText, getResources().getInteger(R.integer.input_length_6));
        watcher.setHint(getResources().getString(R.string.hint_collect_tag_beyond));
        mEvTabText.addTextChangedListener(watcher);
        // setFilters replaces any filters the field already had, so only the emoji filter stays.
        mEvTabText.setFilters(new InputFilter[]{new EMoJiInputFilter(getApplicationContext())});
        getData();
    }

    private void getData() {
        mActionImpl.getTagList(new IApiCallbackListener<TagApiResponse>() {
            @Override
            public void onSuccess(TagApiResponse response) {
                // Only code 0 counts as success. The list is cleared first so a refetch does not
                // duplicate tags, and the layout is rebuilt only when the reply holds at least one
                // tag.
                if (response.getCode() == 0) {
                    mTagList.clear();
                    List<TagEntity> tagList = response.getTagList();
                    if (tagList != null && tagList.size() > 0) {
                        mTagList.addAll(tagList);
                        updateTagLayout();
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Builds a fresh TagAdapter over mTagList and keeps it in mAdapter so the delete callback can
     * call notifyDataChanged on it. Each item is inflated with the flow layout as parent but not
     * attached, because the adapter returns the view for the layout to place.
     */
    private void updateTagLayout() {
        final LayoutInflater mInflater = LayoutInflater.from(getApplicationContext());
        mTagFlowLayout.setAdapter(mAdapter = new TagAdapter<TagEntity>(mTagList) {
            @Override
            public View getView(FlowLayout parent, int position, final TagEntity tagEntity) {
                View view = mInflater.inflate(R.layout.main_item_tag, mTagFlowLayout, false);
                final ViewHolder viewHolder = new ViewHolder(view);
                // The delete icon starts hidden and appears only after a long press.
                viewHolder.ivSelectTag.setVisibility(View.INVISIBLE);
                viewHolder.tvTextTag.setText(tagEntity.getTagName().trim());
                viewHolder.rlTagRoot.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        viewHolder.ivSelectTag.setVisibility(View.VISIBLE);
                        viewHolder.ivSelectTag.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This listener is installed only by a long press, so the icon
                                // cannot delete before it is shown. Each further long press
                                // replaces the listener with an identical one.
                                mActionImpl.deleteTag(tagEntity.getTagId(), new IApiCallbackListener<ApiResponse>() {
                                    @Override
                                    public void onSuccess(ApiResponse response) {
                                        if (response.getCode() == 0) {
                                            // Removes the same TagEntity instance that was handed
                                            // to getView. The local list changes only after the
                                            // server answers with code 0.
                                            mTagList.remove(tagEntity);
                                            mAdapter.notifyDataChanged();
                                        }
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMessage) {

                                    }
                                });
                            }
                        });
                        // Returning false leaves the long press unconsumed, so Android still
                        // performs a click on release and the tag name is copied into the input as
                        // well.
                        return false;
                    }
                });

                viewHolder.rlTagRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEvTabText.setText(tagEntity.getTagName().trim());
                    }
                });
                return view;
            }
        });
    }

    /**
     * Holds one tag item's views; ButterKnife fills them through the ViewHolder binder when the
     * holder is constructed.
     */
    static class ViewHolder {
        @Bind(R.id.rl_tag_root)
        RelativeLayout rlTagRoot;
        @Bind(R.id.tv_text_tag)
        TextView tvTextTag;
        @Bind(R.id.iv_select_tag)
        ImageView ivSelectTag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            // True while a save request is in flight, so repeated taps send nothing. Both
            // callbacks reset it.
            private boolean isQuestSuccess = false;

            @Override
            public void onTopClickListener() {
                if (mCollectId == -1 || isQuestSuccess) {
                    return;
                }
                final String tagName = mEvTabText.getText().toString().trim();
                // A name made only of whitespace trims to empty and is ignored.
                if (StrUtil.isEmpty(tagName)) {
                    return;
                }
                isQuestSuccess = true;
                mActionImpl.saveTag(tagName, mCollectId, new IApiCallbackListener<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        isQuestSuccess = false;
                        if (response.getCode() == 0) {
                            // The success text takes the saved tag name as its format argument.
                            String string = getResources().getString(R.string.hint_collect_tag_success, tagName);
                            ToastUtil.showToast(getApplicationContext(), string);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        isQuestSuccess = false;
                    }
                });
            }
        };
    }

    @Override
    public void onWidgetClick(View v) {

    }
}
