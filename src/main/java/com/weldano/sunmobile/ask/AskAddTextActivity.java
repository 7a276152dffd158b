/*
 * Lets the user type a supplementary note for a question and submit it. initData reads the
 * question id from the "id" intent extra and creates the ask action. The top bar's confirm button
 * sends the trimmed text with that id through saveQuestionAddText; on success it posts an
 * AskInfoRefreshMsgEvent on the default EventBus and closes the screen, and on failure it shows an
 * error dialog. initWidget bounds the input with a length-limited text watcher and an emoji
 * filter.
 */
package com.weldano.sunmobile.ask;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.BaseActivityWithTop;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.ask.AskActionImpl;
import com.weldano.sunmobile.core.ask.IAskAction;
import com.weldano.sunmobile.emoji.EMoJiInputFilter;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.utils.eventbus.AskInfoRefreshMsgEvent;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.StringTextWatcher;
import com.weldano.sunmobile.utils.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * <br>type: AskAddTextActivity </br>
 * <br>description: 补充说明界面</br>
 */
public class AskAddTextActivity extends BaseActivityWithTop {

    private IAskAction mIAskAction;
    @Bind(R.id.include_edit_desc)
    EditText includeEditDesc;//输入内容

    /**
     * The question id sent with the note. It stays 0 until initData runs, and 0 is also the
     * fallback when the extra is missing.
     */
    private int id = 0;//问题id

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // Trimming makes whitespace-only input empty, so the check below rejects it with a
                // toast instead of submitting it.
                String content = includeEditDesc.getText().toString().trim();
                if (StrUtil.isEmpty(content)) {
                    ToastUtil.showToast(getApplicationContext(), R.string.hint_include_null);
                } else {
                    // The progress dialog is shown before the asynchronous call. One of the two
                    // callbacks below then ends the flow, either by finishing or by showing an
                    // error dialog.
                    showProgressDialog(R.string.alert_submit_ing);
                    mIAskAction.saveQuestionAddText(id, includeEditDesc.getText().toString().trim(), new IActionCallbackListener<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse parse, Object... extra) {
                            // The event is posted before finish, so any subscriber to
                            // AskInfoRefreshMsgEvent hears about the saved note as this screen
                            // closes.
                            EventBus.getDefault().post(new AskInfoRefreshMsgEvent());
                            finish();
                        }

                        @Override
                        public void onFailure(String errCode, String errMessage) {
                            showErrorDialog(R.string.alert_addtext_faile);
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
        return R.layout.ask_act_add_text;
    }

    @Override
    public void initWidget() {
        setTopBarBackText(R.string.popup_cancel);
        setTopBarTitle(R.string.ask_addtext_title);
        setTopRight1Text(R.string.main_sure);
        includeEditDesc.setHint(R.string.hint_ask_add_content_input);
        // The watcher gets the field and a maximum length read from an integer resource. The next
        // line sets the hint text it is given.
        StringTextWatcher stringTextWatcher = new StringTextWatcher(includeEditDesc, getResources().getInteger(R.integer.input_length_500));
        stringTextWatcher.setHint(getString(R.string.hint_ask_add_content_beyond));
        includeEditDesc.addTextChangedListener(stringTextWatcher);
        // setFilters replaces the field's whole filter array, so after this line the emoji filter
        // is the field's only InputFilter.
        includeEditDesc.setFilters(new InputFilter[]{new EMoJiInputFilter(getApplicationContext())});
    }

    @Override
    public void initData() {
        // The getIntExtra default is 0, so a launch without "id" submits against question id 0.
        id = getIntent().getIntExtra("id", 0);
        mIAskAction = new AskActionImpl(this);
    }

    @Override
    public void onWidgetClick(View view) {

    }

}
