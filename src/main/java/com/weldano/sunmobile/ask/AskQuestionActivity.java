/*
 * Screen for posting a new question with a description, a reward in points, a category, chosen
 * users and up to nine photos. initWidget wires the views and the photo strip; initData sets up
 * state and asks the server for the user's points. The category comes back through a sticky event,
 * and the chosen users come back through the static mAlreadyMap, which onRestart copies into
 * mSubmitMap and turns into memberList. The top-right button checks the inputs, then saves and
 * posts AskSaveMsgEvent before closing.
 */
package com.weldano.sunmobile.ask;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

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
import com.weldano.sunmobile.model.api.AskPreSaveQuestionApiResponse;
import com.weldano.sunmobile.model.app.mine.MineRelationEntity;
import com.weldano.sunmobile.photopicker.PhotoPicker;
import com.weldano.sunmobile.photopicker.PhotoPreview;
import com.weldano.sunmobile.schoolmate.adapter.PublishDynamicAdapter;
import com.weldano.sunmobile.utils.SelectPicUtil;
import com.weldano.sunmobile.utils.eventbus.AskCatalogMsgEvent;
import com.weldano.sunmobile.utils.eventbus.AskSaveMsgEvent;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.FileUtils;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.StringTextWatcher;
import com.weldano.sunmobile.utils.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发起新问的界面
 */
public class AskQuestionActivity extends BaseActivityWithTop implements AppPopupWindow.OnClickPopupListener {

    /**
     * These nine fields are filled by AskQuestionActivity$$ViewBinder, so they keep package access
     * and their ids must match its lookups.
     */
    @Bind(R.id.ask_bt_choosetype)
    LinearLayout askBtChoosetype;
    @Bind(R.id.ask_bt_chooseuser)
    LinearLayout askBtChooseuser;
    @Bind(R.id.ask_et_gold)
    EditText askEtGold;
    @Bind(R.id.ask_tv_count)
    TextView askTvCount;
    @Bind(R.id.rv_image_include)
    RecyclerView rvImageInclude;
    @Bind(R.id.include_edit_desc)
    EditText includeEditDesc;
    @Bind(R.id.ask_tv_catalogName)
    TextView askTvCatalogName;
    @Bind(R.id.ask_tv_who)
    TextView askTvWho;
    @Bind(R.id.ask_tv_who_num)
    TextView askTvWhoNum;

    /**
     * 图片的集合
     */
    private ArrayList<String> mListData;
    private IAskAction mIAskAction;
    private PublishDynamicAdapter mAdapter;
    private LinearLayoutManager mLlManager;
    private AppPopupWindow mPopupWindow;

    /**
     * 问题分类
     */
    private int catalogId = 0;
    /**
     * Set with catalogId by onAskCatalogMsgEventMain; catalogId stays 0 until a category arrives,
     * and 0 blocks submission.
     */
    private String catalogName;
    /**目前的会选用户*/
    public Map<Integer,MineRelationEntity> mSubmitMap;
    /**其次的会选用户*/
    public static Map<Integer,MineRelationEntity> mAlreadyMap;
    /**选举用户*/
    private String memberList;
    /**客户本有积分*/
    private int mUserCreditPoint;

    /**
     * Checks run in order: non-empty description, a chosen category, then a reward that parses as
     * an int and is not above mUserCreditPoint. An empty or non-numeric reward makes parseInt
     * throw and shows the reward hint; a reward of 50 with 30 points shows the beyond hint.
     */
    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                String descSr = includeEditDesc.getText().toString();
                if (StrUtil.isEmpty(descSr)) {
                    ToastUtil.showToast(AskQuestionActivity.this, R.string.hint_ask_desc_input_null);
                    return;
                }
                if(catalogId == 0){
                    ToastUtil.showToast(AskQuestionActivity.this, R.string.ask_question_catalog);
                    return;
                }
                String goldStr = askEtGold.getText().toString();
                try {
                    int iGold = Integer.parseInt(goldStr);
                    if (iGold > mUserCreditPoint) {
                        ToastUtil.showToast(getApplicationContext(), R.string.hint_ask_gold_beyond);
                        return;
                    }
                }catch (Exception e){
                    MyLog.e(e);
                    ToastUtil.showToast(AskQuestionActivity.this, R.string.ask_question_rewardhint);
                    return;
                }
                showProgressDialog(R.string.alert_submit_ing);
                // Parsing again cannot fail here because the same text already passed the check
                // above; an empty memberList is sent as "".
                mIAskAction.saveQuestion(descSr, Integer.parseInt(goldStr),catalogId,
                        StrUtil.isEmpty(memberList) ? "" : memberList,
                        FileUtils.getListFile(mListData),
                        new IActionCallbackListener<ApiResponse>() {
                            @Override
                            public void onSuccess(ApiResponse o, Object... params) {
                                // AskListFragment subscribes to this event and refreshes its list,
                                // so the new question shows when the user returns.
                                EventBus.getDefault().post(new AskSaveMsgEvent());
                                finish();
                            }

                            @Override
                            public void onFailure(String code, String message) {
                                showErrorDialog(R.string.alert_submit_faile);
                            }
                        });
            }
        };
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ask_act_question;
    }

    /**
     * Sets up the photo strip as a horizontal list with spacing, a tap handler, a length limit and
     * an emoji filter on the description.
     */
    @Override
    public void initWidget() {
        setTopBarTitle(R.string.ask_question_title);
        setTopRight1Text(R.string.ask_quesiton_submit);
        askBtChoosetype.setOnClickListener(this);
        askBtChooseuser.setOnClickListener(this);
        includeEditDesc.setHint(R.string.hint_ask_desc_input);
        mLlManager = new LinearLayoutManager(this);
        mLlManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.common_measure_5dp);
        rvImageInclude.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        rvImageInclude.setLayoutManager(mLlManager);
        rvImageInclude.addOnItemTouchListener(new OnRecyclerItemClickListener(this, new OnRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position equal to the photo count is the cell after the last photo; it opens
                // the add popup only while fewer than nine photos are held, and any other tap
                // previews the photos with request code 666.
                if (position == mListData.size() && mListData.size() < 9) {
                    if (mPopupWindow == null) {
                        mPopupWindow = new AppPopupWindow();
                        mPopupWindow.setListener(AskQuestionActivity.this);
                    }
                    mPopupWindow.showSelectPopup(AskQuestionActivity.this);
                } else {
                    PhotoPreview.builder().setPhotos(mListData)
                            .setCurrentItem(position)
                            .start(AskQuestionActivity.this, 666);
                }
            }
        }));
        // Limits the description to the length in the integer resource and shows the "beyond" hint
        // when it is exceeded.
        StringTextWatcher watcher = new StringTextWatcher(includeEditDesc,
                getResources().getInteger(R.integer.input_length_200));
        watcher.setHint(getString(R.string.hint_ask_desc_beyond));
        includeEditDesc.addTextChangedListener(watcher);
        // setFilters replaces the field's filter array, so the emoji filter is the only
        // InputFilter on the description.
        includeEditDesc.setFilters(new InputFilter[]{new EMoJiInputFilter(getApplicationContext())});
    }

    /**
     * mAlreadyMap is static, so it is reachable from outside this instance; it and mSubmitMap
     * start empty on each creation.
     */
    @Override
    public void initData() {
        registerEventBus();
        mAlreadyMap = new ArrayMap<>();
        mSubmitMap = new ArrayMap<>();
        // Shows 0 points until preSaveQuestion answers.
        askTvCount.setText(String.format(getString(R.string.ask_question_goldcount), 0));
        mListData = new ArrayList<>();
        mAdapter = new PublishDynamicAdapter(mListData, this);
        rvImageInclude.setAdapter(mAdapter);
        mIAskAction = new AskActionImpl(this);
        requestData();
    }

    private void requestData() {
        mIAskAction.preSaveQuestion(new IActionCallbackListener<AskPreSaveQuestionApiResponse>() {
            @Override
            @SuppressLint("StringFormatMatches")
            public void onSuccess(AskPreSaveQuestionApiResponse o, Object... params) {
                // Points are only taken from a reply with code 0; otherwise, or on failure,
                // mUserCreditPoint stays 0, so any reward of 1 or more is rejected at submit.
                if (o.getCode() == 0) {
                    mUserCreditPoint = o.getUserCreditPoint();
                    askTvCount.setText(String.format(getString(R.string.ask_question_goldcount), mUserCreditPoint));
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ask_bt_choosetype://选择分类
                startActivity(new Intent(this, AskCatalogActivity.class).putExtra("catalogId", catalogId));
                break;
            case R.id.ask_bt_chooseuser://选择会选用户
                // Copies the current selection into the static map before opening AskUserActivity,
                // so the chooser starts from it; onRestart copies it back afterwards.
                mAlreadyMap.clear();
                mAlreadyMap.putAll(mSubmitMap);
                startActivity(new Intent(this, AskUserActivity.class).putExtra("memberList", memberList));
                break;
            default:
                break;
        }
    }

    /**
     * Results with code 233 are appended; 666 comes from the preview started in initWidget and
     * replaces the list with the photos kept there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == 233
                || requestCode == 666)) {
            if (requestCode == 666) {
                mListData.clear();
            }
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                mListData.addAll(photos);
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == SelectPicUtil.REQUEST_CAMERA) {
            // The camera path ignores resultCode and adds the photo only when a file exists at
            // SelectPicUtil.filePath.
            String filePath = SelectPicUtil.filePath;
            File file = new File(filePath);
            if (file.exists()) {
                mListData.add(filePath);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCancelClick(View view) {
        // The popup's cancel button is used to take a photo with the camera.
        SelectPicUtil.getByCamera(this);
    }

    @Override
    public void onSureClick(View view, String... params) {
        // The picker is limited to the free slots, e.g. 3 photos held gives 9 - 3 = 6.
        int size = 9 - mListData.size();
        PhotoPicker.builder()
                .setPhotoCount(size)
                .setShowCamera(false)
                .setPreviewEnabled(false)
                .start(this);
    }

    /**
     * Adds right spacing after each photo but not after the trailing add cell: with 3 photos,
     * positions 0 to 2 get it and position 3 does not.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildPosition(view) <= mListData.size() - 1) {
                outRect.right = space;
            }
        }
    }

    /**
     * Sticky, so a catalog event posted before registration is still delivered when initData
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAskCatalogMsgEventMain(AskCatalogMsgEvent event) {
        catalogId = event.getCatalogId();
        catalogName = event.getCatalogName();
        askTvCatalogName.setText(catalogName);
    }

    @Override
    protected void onDestroy() {
        // Clears the static map so it no longer holds the selection once this screen is gone.
        mAlreadyMap = null;
        super.onDestroy();
    }

    /**
     * Runs on return from the category or user screens.
     */
    @Override
    @SuppressLint("StringFormatMatches")
    protected void onRestart() {
        super.onRestart();
        //刷新会选数据源
        if(mAlreadyMap != null && mAlreadyMap.size() > 0){
            mSubmitMap.clear();
            mSubmitMap.putAll(mAlreadyMap);
        }
        //得到会选id
        Iterator iterator = mSubmitMap.keySet().iterator();
        StringBuilder sb = new StringBuilder();
        StringBuilder sbName = new StringBuilder();
        int len = mSubmitMap.size();
        int i = 0;
        while (iterator.hasNext()) {
            Integer next = (Integer) iterator.next();
            MineRelationEntity mineRelationEntity = mSubmitMap.get(next);
            sb.append(mineRelationEntity.getUserId());
            sbName.append(mineRelationEntity.getUserName());
            if(i < len - 1){
                sb.append(",");
                sbName.append("、");
            }
            i++;
        }
        memberList = sb.toString();
        askTvWho.setText(sbName.toString());
        askTvWhoNum.setText(getResources().getString(R.string.ask_choice_num,len));
    }
}
