/*
 * Edits a note's title and content. jumpNoteEdit packs the id, title, content, type and page title
 * into the intent and starts this screen for a result; initData fills the fields from those extras
 * and locks the title for course notes. The top-right button calls save, which trims both fields,
 * rejects empty content, takes the summary from the first 50 characters and sends saveNote while a
 * progress dialog shows. On code 0 it returns the trimmed title and content with RESULT_SAVE_CODE
 * and finishes; otherwise it shows the server description or the failure message and stays open.
 */
package com.weldano.sunmobile.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.mine.IMineActionImpl;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;

/**
 * 编辑笔记: 保存成功后以结果码 0xd0 返回 noteTitle / noteContent
 */
public class MineNoteEditActivity extends BaseActivityWithTop {

    /**
     * 保存成功的结果码
     */
    public static final int RESULT_SAVE_CODE = 0xd0;
    /**
     * 摘要最多取内容的字数
     */
    private static final int SUMMARY_LENGTH = 50;

    private EditText mEtTitle;
    private EditText mEtContent;
    /**
     * Read from the noteId extra, 0 when absent, and sent as-is to saveNote.
     */
    private int mNoteId;

    /**
     * 打开编辑页
     *
     * @param noteId      笔记 id
     * @param targetId    课程笔记所属课程 id (保存接口不带它)
     * @param noteType    笔记类型, COURSE 课程笔记的标题是课程名, 不能改
     * @param requestCode 请求码
     * @param pageTitle   页面标题
     */
    public static void jumpNoteEdit(Activity activity, int noteId, String title, String content, int targetId,
                                    String noteType, int requestCode, String pageTitle) {
        Intent intent = new Intent(activity, MineNoteEditActivity.class);
        intent.putExtra("noteId", noteId);
        intent.putExtra("noteTitle", title);
        intent.putExtra("noteContent", content);
        intent.putExtra("noteType", noteType);
        intent.putExtra(AppConstants.ACTIVITY_TITLE, pageTitle);
        // The caller's onActivityResult gets RESULT_SAVE_CODE with noteTitle and noteContent
        // extras only after a successful save.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_note_edit;
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                save();
            }
        };
    }

    @Override
    public void initWidget() {
        mEtTitle = (EditText) findViewById(R.id.mine_note_edit_title_et);
        mEtContent = (EditText) findViewById(R.id.mine_note_edit_content_et);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        setTopBarBackText(R.string.main_back);
        setTopBarTitle(intent.getStringExtra(AppConstants.ACTIVITY_TITLE));
        setTopRight1Text(R.string.mine_save);
        mNoteId = intent.getIntExtra("noteId", 0);
        mEtTitle.setText(intent.getStringExtra("noteTitle"));
        mEtContent.setText(intent.getStringExtra("noteContent"));
        // Only the exact string COURSE disables the title; a null or any other type leaves it
        // editable.
        mEtTitle.setEnabled(!"COURSE".equals(intent.getStringExtra("noteType")));
    }

    private void save() {
        // Both values are final so the callback can put the same trimmed text into the result
        // intent.
        final String title = mEtTitle.getText().toString().trim();
        final String content = mEtContent.getText().toString().trim();
        // Only the content is checked, so an empty title still saves.
        if (StrUtil.isEmpty(content)) {
            ToastUtil.showToast(getApplicationContext(), R.string.hint_note_content_null);
            return;
        }
        // Example: 120-character content gives a 50-character summary, while 30-character content
        // is used whole.
        String summary = content.length() > SUMMARY_LENGTH ? content.substring(0, SUMMARY_LENGTH) : content;
        showProgressDialog(R.string.alert_load_ing);
        // 笔记没有封面图, cover 传 0
        new IMineActionImpl(this).saveNote(mNoteId, title, content, summary, 0, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // The dialog is dismissed first on both paths, so an error toast never leaves it
                // showing.
                dismissDialog();
                if (response.getCode() == 0) {
                    Intent data = new Intent();
                    data.putExtra("noteTitle", title);
                    data.putExtra("noteContent", content);
                    setResult(RESULT_SAVE_CODE, data);
                    finish();
                } else {
                    ToastUtil.showToast(getApplicationContext(), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dismissDialog();
                ToastUtil.showToast(getApplicationContext(), errorMessage);
            }
        });
    }

    @Override
    public void onWidgetClick(View v) {
    }
}
