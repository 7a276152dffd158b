/*
 * Composes an original post of text plus up to 9 pictures. Picture paths gather in mListData,
 * which the horizontal RecyclerView's adapter displays. The cell after the last picture opens a
 * popup whose two buttons start the camera (onCancelClick) or the multi-select album picker
 * (onSureClick), and onActivityResult appends the returned paths. The top-right button calls
 * publish, which requires text or at least one picture and uploads through
 * AppActionImpl.saveShare. On response code 0 the page closes.
 */
package com.weldano.sunmobile.schoolmate;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.OnRecyclerItemClickListener;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.emoji.EMoJiInputFilter;
import com.weldano.sunmobile.model.api.ShareApiResponse;
import com.weldano.sunmobile.photopicker.PhotoPicker;
import com.weldano.sunmobile.schoolmate.adapter.PublishDynamicAdapter;
import com.weldano.sunmobile.utils.SelectPicUtil;
import com.weldano.sunmobile.utils.util.FileUtils;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.StringTextWatcher;
import com.weldano.sunmobile.utils.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 同学圈-发布原创动态 (文字和最多9张图片), 以分享类型 "D" 保存
 */
public class SchoolmatePublishDynamicActivity extends BaseActivityWithTop implements AppPopupWindow.OnClickPopupListener {

    private EditText mEtContent;
    private RecyclerView mRvImage;

    /**
     * Built on the first tap of the add cell and reused after that, with this activity as its
     * button listener.
     */
    private AppPopupWindow mPopupWindow;
    private PublishDynamicAdapter mAdapter;
    /**
     * 已选图片路径
     */
    private ArrayList<String> mListData;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.schoolmate_act_publish;
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        // The top-right button is the publish action.
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                publish();
            }
        };
    }

    @Override
    public void initWidget() {
        mEtContent = (EditText) findViewById(R.id.include_edit_desc);
        mRvImage = (RecyclerView) findViewById(R.id.rv_image_include);
        setTopBarBackText(R.string.popup_cancel);
        setTopBarTitle(R.string.schoolmate_publish_title);
        setTopRight1Text(R.string.schoolmate_publish);
        mEtContent.setHint(R.string.hint_schoolmate_publish_input);
        StringTextWatcher watcher = new StringTextWatcher(mEtContent, getResources().getInteger(R.integer.input_length_500));
        mEtContent.addTextChangedListener(watcher);
        // setFilters replaces the EditText's whole filter array, so the emoji filter is the only
        // InputFilter on it.
        mEtContent.setFilters(new InputFilter[]{new EMoJiInputFilter(getApplicationContext())});

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Thumbnails scroll in one horizontal row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvImage.setLayoutManager(manager);
        mRvImage.addOnItemTouchListener(new OnRecyclerItemClickListener(this, new OnRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 最后的添加格 (未满9张时) 弹出拍照/相册选择
                if (position == mListData.size() && mListData.size() < 9) {
                    // Positions 0 to size-1 are pictures and position size is the add cell.
                    // Example: with 3 pictures, tapping position 3 opens the popup; with 9
                    // pictures the size check fails and nothing opens.
                    if (mPopupWindow == null) {
                        mPopupWindow = new AppPopupWindow();
                        mPopupWindow.setListener(SchoolmatePublishDynamicActivity.this);
                    }
                    mPopupWindow.showSelectPopup(SchoolmatePublishDynamicActivity.this);
                }
            }
        }));
    }

    @Override
    public void initData() {
        mListData = new ArrayList<>();
        // The adapter shares this list, so onActivityResult only has to add paths and notify.
        mAdapter = new PublishDynamicAdapter(mListData, this);
        mRvImage.setAdapter(mAdapter);
    }

    /**
     * 发布: 文字和图片至少有一项
     */
    private void publish() {
        // Trimmed, so whitespace-only text counts as empty and the post then needs at least one
        // picture.
        String content = mEtContent.getText().toString().trim();
        if (StrUtil.isEmpty(content) && mListData.isEmpty()) {
            ToastUtil.showToast(getApplicationContext(), R.string.hint_include_null);
            return;
        }
        showProgressDialog(R.string.alert_submit_ing);
        // Paths are turned into files by FileUtils.getListFile, and "D" marks the share as an
        // original post.
        new AppActionImpl(getApplicationContext()).saveShare(content, "D", FileUtils.getListFile(mListData), 0,
                new IApiCallbackListener<ShareApiResponse>() {
                    @Override
                    public void onSuccess(ShareApiResponse response) {
                        dismissDialog();
                        // With a non-zero code the dialog is closed and the page stays open with
                        // its content, so the user can send again.
                        if (response.getCode() == 0) {
                            ToastUtil.showToast(getApplicationContext(), R.string.share_success);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        showErrorDialog(R.string.alert_submit_faile);
                    }
                });
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233 相册多选的结果, 102 拍照 (照片在 SelectPicUtil.filePath)
        if (requestCode == 233 && resultCode == RESULT_OK && data != null) {
            List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null) {
                // The picker was opened with room for only 9 minus the current size.
                mListData.addAll(photos);
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == SelectPicUtil.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The photo path is added only if a file was actually written there.
            if (new File(SelectPicUtil.filePath).exists()) {
                mListData.add(SelectPicUtil.filePath);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 拍照
     */
    @Override
    public void onCancelClick(View view) {
        // The popup's cancel button is mapped to the camera.
        SelectPicUtil.getByCamera(this);
    }

    /**
     * 相册, 最多选到9张
     */
    @Override
    public void onSureClick(View view, String... content) {
        // Example: with 4 pictures chosen the picker allows 5 more. Its own camera is off because
        // the camera has its own popup button.
        PhotoPicker.builder()
                .setPhotoCount(9 - mListData.size())
                .setShowCamera(false)
                .setPreviewEnabled(false)
                .start(this);
    }
}
