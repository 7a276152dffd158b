/*
 * Screen for writing an answer to a question and attaching images. Image paths live in mListData,
 * which the PublishDynamicAdapter shows in a horizontal RecyclerView. A tap at position
 * mListData.size() opens a camera/gallery popup while fewer than nine paths are held; any other
 * tap opens a photo preview with delete enabled. Picker, preview and camera results come back
 * through onActivityResult and change mListData. The confirm button sends the question id, the
 * text and the files built from the paths through saveAnswer, then posts an AskInfoRefreshMsgEvent
 * and finishes on success.
 */
package com.weldano.sunmobile.ask;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.OnRecyclerItemClickListener;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.ask.AskActionImpl;
import com.weldano.sunmobile.core.ask.IAskAction;
import com.weldano.sunmobile.emoji.EMoJiInputFilter;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.photopicker.PhotoPicker;
import com.weldano.sunmobile.photopicker.PhotoPreview;
import com.weldano.sunmobile.schoolmate.adapter.PublishDynamicAdapter;
import com.weldano.sunmobile.utils.SelectPicUtil;
import com.weldano.sunmobile.utils.eventbus.AskInfoRefreshMsgEvent;
import com.weldano.sunmobile.utils.util.FileUtils;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.StringTextWatcher;
import com.weldano.sunmobile.utils.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <br>type: AskAnswerActivity </br>
 * <br>description: 上传回答界面</br>
 */
public class AskAnswerActivity extends BaseActivityWithTop implements AppPopupWindow.OnClickPopupListener {
    private AppPopupWindow mPopupWindow;
    private PublishDynamicAdapter mAdapter;
    /**
     * Image paths in display order. The adapter is built on this same list instance, so every
     * change here must be followed by notifyDataSetChanged for the RecyclerView to show it.
     */
    private ArrayList<String> mListData;//展示的数据
    @Bind(R.id.rv_image_include)
    RecyclerView rvImageInclude;
    @Bind(R.id.include_edit_desc)
    EditText includeEditDesc;//输入内容

    private IAskAction mIAskAction;
    /**
     * Read from the "knwnQuestionId" extra in initData, with 0 when the extra is absent.
     */
    private int knwnQuestionId;//问答id
    private LinearLayoutManager mLlManager;

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // The text is sent as typed, without trimming. Only the StrUtil.isEmpty check
                // below decides whether it is submitted.
                String content = includeEditDesc.getText().toString();
                if (StrUtil.isEmpty(content)) {
                    ToastUtil.showToast(getApplicationContext(), R.string.hint_include_null);
                } else {
                    showProgressDialog(R.string.alert_submit_ing);
                    // FileUtils.getListFile turns the held paths into the file list sent with the
                    // answer. When no image was added, mListData is empty.
                    mIAskAction.saveAnswer(knwnQuestionId, content, FileUtils.getListFile(mListData), new IActionCallbackListener<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse apiResponse, Object... args) {
                            EventBus.getDefault().post(new AskInfoRefreshMsgEvent());
                            finish();
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            showErrorDialog(R.string.alert_answer_faile);
                        }
                    });
                }
            }
        };
    }


    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ask_act_answer;
    }

    @Override
    public void initWidget() {
        setTopBarBackText(R.string.popup_cancel);
        setTopBarTitle(R.string.ask_answer_title);
        setTopRight1Text(R.string.main_sure);
        includeEditDesc.setHint(R.string.hint_ask_answer_input);
        mLlManager = new LinearLayoutManager(this);
        // A horizontal orientation lays the images out in one scrolling row.
        mLlManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        int space = getResources().getDimensionPixelSize(R.dimen.common_measure_5dp);
        // Adds right-hand spacing after image items only; see SpaceItemDecoration below.
        rvImageInclude.addItemDecoration(new SpaceItemDecoration(space));
        rvImageInclude.setLayoutManager(mLlManager);
        rvImageInclude.addOnItemTouchListener(new OnRecyclerItemClickListener(this, new OnRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Worked example: with 3 paths, position 3 is the slot after the last image and
                // opens the add popup, while positions 0 to 2 start PhotoPreview at that image
                // with request code 666. Once 9 paths are held, the popup is no longer offered.
                if (position == mListData.size() && mListData.size() < 9) {
                    // The popup is created on first use and then reused. This activity is its
                    // listener, so the popup's buttons reach onCancelClick (camera) and
                    // onSureClick (gallery).
                    if (mPopupWindow == null) {
                        mPopupWindow = new AppPopupWindow();
                        mPopupWindow.setListener(AskAnswerActivity.this);
                    }
                    mPopupWindow.showSelectPopup(AskAnswerActivity.this);
                } else {
                    //查看大图
                    PhotoPreview.builder()
                            .setShowDeleteButton(true)
                            .setPhotos(mListData)
                            .setCurrentItem(position)
                            .start(AskAnswerActivity.this, 666);
                }
            }
        }));
        // Same length-limited watcher setup as the text field of the other ask screens, with an
        // answer-specific hint.
        StringTextWatcher stringTextWatcher = new StringTextWatcher(includeEditDesc, getResources().getInteger(R.integer.input_length_500));
        stringTextWatcher.setHint(getString(R.string.hint_ask_answer_beyond));
        includeEditDesc.addTextChangedListener(stringTextWatcher);
        // setFilters replaces the field's filter array, leaving the emoji filter as its only
        // InputFilter.
        includeEditDesc.setFilters(new InputFilter[]{new EMoJiInputFilter(getApplicationContext())});
    }

    @Override
    public void initData() {
        knwnQuestionId = getIntent().getIntExtra("knwnQuestionId", 0);
        // The list is created here and handed to the adapter. The item-click listener set in
        // initWidget reads mListData only when a tap happens, so it sees this instance.
        mListData = new ArrayList<>();
        mAdapter = new PublishDynamicAdapter(mListData, this);
        rvImageInclude.setAdapter(mAdapter);
        mIAskAction = new AskActionImpl(this);
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results with request code 233 or 666 reach this branch. Any other request
        // code falls through to the camera check.
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666)) {
            if (requestCode == 666) {
                // Clearing first means a 666 (preview) result replaces the list with the returned
                // paths, while a 233 result appends them to the existing ones.
                mListData.clear();
            }
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // If the intent has no SELECTED_PHOTOS extra, the adapter is left untouched.
            if (photos != null) {
                mListData.addAll(photos);
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == SelectPicUtil.REQUEST_CAMERA) {
            String photo = SelectPicUtil.filePath;
            File fileEx = new File(photo);
            if (fileEx.exists()) {
                mListData.add(photo);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 相机
     *
     * @param view view
     */
    @Override
    public void onCancelClick(View view) {
        SelectPicUtil.getByCamera(this);
    }

    /**
     * 图库
     *
     * @param view view
     * @param s    s
     */
    @Override
    public void onSureClick(View view, String... s) {
        // The picker limit is whatever is left of nine. For example, with 4 paths held the picker
        // is started with setPhotoCount(5).
        int maxImages = 9;
        maxImages -= mListData.size();
        PhotoPicker.builder()
                .setPhotoCount(maxImages)
                .setShowCamera(false)
                .setPreviewEnabled(false)
                .start(this);
    }

    /**
     * Inner class, so it can read the activity's mListData to tell image items apart from the slot
     * that follows them.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only adapter positions up to size minus one get spacing. With 2 paths, positions 0
            // and 1 get a right offset of space pixels and position 2 gets none.
            if (parent.getChildPosition(view) <= mListData.size() - 1) {
                outRect.right = space;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields of this activity with ButterKnife, after super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }
}
