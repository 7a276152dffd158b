/*
 * Shows one question with its paged answers, and lets the user share, collect, delete, answer,
 * like, adopt and delete answers. initData reads the question and its detail from the Intent,
 * copies the detail into the question model, attaches the adapter and requests details. Each
 * page-1 reply refreshes the header, flags and list, and every reply appends answers. The
 * passed-in question model stays in step with server data and holds the share and collect ids that
 * the title-bar buttons toggle. The adapter reports like, delete and adopt clicks back by list
 * position.
 */
package com.weldano.sunmobile.ask;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.ask.adapter.AskInfoAdapter;
import com.weldano.sunmobile.autolayout.utils.AutoUtils;
import com.weldano.sunmobile.base.IResultBackListener;
import com.weldano.sunmobile.base.ITopClickListener;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.app.AppActionImpl;
import com.weldano.sunmobile.core.ask.AskActionImpl;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.CollectApiResponse;
import com.weldano.sunmobile.model.api.ZanApiResponse;
import com.weldano.sunmobile.model.app.ask.KnowAnswerEntity;
import com.weldano.sunmobile.model.app.ask.KnowQuestionDetailEntity;
import com.weldano.sunmobile.model.app.ask.KnowQuestionEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.eventbus.AskDelMsgEvent;
import com.weldano.sunmobile.utils.eventbus.AskInfoRefreshMsgEvent;
import com.weldano.sunmobile.utils.util.AppUtil;
import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.util.StrUtil;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.CircleImageView;
import com.weldano.sunmobile.utils.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe:问答详情
 */
public class AskInfoActivity extends BaseActivityWithTopList {
    /**
     * Holder for the question header row; created once by initQuestionHeadView and reused on every
     * later fill.
     */
    private ViewHolder mHeadViewHolder;
    //引用^_^
    private AppActionImpl mIAppAction;
    /**
     * Created in initData together with mIAppAction, and only when both Intent extras are present;
     * its page field holds the answer page that requestData asks for.
     */
    private AskActionImpl mAskAction;
    /**
     * True when the server reports the viewer as the question's author (getIsAuthor() == 1); it
     * hides the answer bar and allows the add-text button.
     */
    private boolean isAuthur = false;
    /**
     * True when the detail status is SOLVED or the passed-in question is FAQ; set in
     * initQuestionEntity and passed on to the adapter.
     */
    private boolean isQuestionSolved = false;
    /**
     * Built in initWidget over knowAnswerList, so it shares that list instance; list changes show
     * up after notifyDataSetChanged.
     */
    private AskInfoAdapter mAskInfoAdapter;
    //传进来的intent
    private KnowQuestionEntity mKnowQuestion;
    //查询信息
    private KnowQuestionDetailEntity mKnowQuestionEntity;
    //给问题回复列表集合
    private List<KnowAnswerEntity> knowAnswerList;

    /**
     * askBtAnswer and askLlBottom are filled by this activity's generated binder after the base
     * class's views.
     */
    @Bind(R.id.ask_bt_answer)
    Button askBtAnswer;
    @Bind(R.id.ask_ll_bottom)
    RelativeLayout askLlBottom;

    /**
     * Title-bar share button: cancels the share when alreadyShare is 1, otherwise opens the share
     * window, and does nothing until a detail is loaded.
     */
    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                if (mKnowQuestionEntity != null) {
                    // One callback serves both paths: it flips alreadyShare (1 becomes 0 after a
                    // cancel, 0 becomes 1 after a share), stores the returned share id and redraws
                    // the icon.
                    IResultBackListener iResultBackListener = new IResultBackListener() {

                        @Override
                        public void resultBack(int shareId) {
                            if (mKnowQuestionEntity.getAlreadyShare() == 1) {
                                mKnowQuestionEntity.setAlreadyShare(0);
                            } else {
                                mKnowQuestionEntity.setAlreadyShare(1);
                            }
                            mKnowQuestion.setShareId(shareId);
                            updateTitleUI();
                        }
                    };
                    if (mKnowQuestionEntity.getAlreadyShare() == 1) {

                        //取消
                        int shareId = mKnowQuestion.getShareId();//通过分享id判断取消哪一个
                        // Cancelling uses the share id saved from the last detail load or share,
                        // since that id selects which share to remove.
                        ViewUtils.shareOperateCancel(getApplicationContext(), shareId, iResultBackListener);
                    } else {
                        //添加
                        ViewUtils.showShareWindow(getWindow(), mKnowQuestionEntity.getKnowQuestionId(), 0, "Q", mKnowQuestionEntity.getTitle(), null, iResultBackListener);
                    }
                }
            }
        };
    }

    //根据状态 更改头UI
    private void updateTitleUI() {
        // Highlighted share icon when alreadyShare is 1, plain one otherwise; with no detail
        // loaded the icon stays as set in initWidget.
        if (mKnowQuestionEntity != null) {
            if (mKnowQuestionEntity.getAlreadyShare() == 1) {//是否分享过
                setTopRight1Img(R.drawable.include_share_s, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
            } else {
                setTopRight1Img(R.drawable.include_share, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
            }
        }
    }



    /**
     * Title-bar collect button; a collectId above 0 means collected, so the click cancels,
     * otherwise it collects. Failures leave the model and icon unchanged.
     */
    @Override
    protected ITopClickListener getTopRight2Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                if (mKnowQuestion.getCollectId() > 0) {//收藏过
                    // 取消收藏
                    mIAppAction.collectCancel(mKnowQuestion.getCollectId(), new IActionCallbackListener<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse data, Object... objects) {
                            // Resetting to 0 makes the next click collect again.
                            mKnowQuestion.setCollectId(0);
                            ToastUtil.showToast(getApplicationContext(), R.string.hint_collect_cancel);
                            changeCollectDrawable(false);
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {

                        }
                    });
                } else {
                    mIAppAction.collectQuestion(mKnowQuestion.getKnowQuestionId(), new IActionCallbackListener<CollectApiResponse>() {

                                @Override
                                public void onSuccess(CollectApiResponse data, Object... objects) {
                                    // A reply with collectId 0 or below counts as not collected:
                                    // the icon and model stay unchanged and no window is shown.
                                    int collectId = 0;
                                    collectId = data.getCollectId();//收藏Id
                                    if (collectId > 0) {
                                        changeCollectDrawable(true);
                                        //更新给model赋值
                                        mKnowQuestion.setCollectId(collectId);
                                        ViewUtils.showCollectWindow(getWindow(), collectId);

                                    }
                                }

                                @Override
                                public void onFailure(String errorEvent, String message) {

                                }
                            }

                    );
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
        return R.layout.ask_act_info;
    }

    /**
     * Sets up the top bar, registers for the refresh event handled at the end of the class and
     * creates the adapter; initData uses that adapter, so this must run first.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        showContent();//显示内容
        registerEventBus();
        setTopBarTitle(R.string.ask_info_title);
        setTopRight1Img(R.drawable.include_share, R.dimen.common_measure_18dp, R.dimen.common_measure_18dp);
        changeCollectDrawable(false);
        // requestData later clears and refills this same list instead of replacing it, so the
        // adapter keeps seeing the current rows.
        knowAnswerList = new ArrayList<KnowAnswerEntity>();
        mAskInfoAdapter = new AskInfoAdapter(this, knowAnswerList, mIZanResultBackListener, mIDeleteResultBackListener, mIBestResultBackListener);

    }

    //根据状态 更改收藏UI
    private void changeCollectDrawable(boolean isCollect) {
        // true shows the filled collect icon, false the outline one, both at 21dp.
        if (isCollect) {
            setTopRight2Img(R.drawable.include_collect_s, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
        } else {
            setTopRight2Img(R.drawable.include_collect, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
        }
    }

    //初始化问题头部View
    private void initQuestionHeadView() {
        // The header is inflated and added to the list only once; later calls just refill the same
        // views.
        if (mHeadViewHolder == null) {
            View mHeadView = mInflater.inflate(R.layout.ask_info_head, null);
            mHeadViewHolder = new ViewHolder(mHeadView);
            mLoadMoreListView.addHeaderView(mHeadView);
        }
        // Fills from the model, which initQuestionEntity has just loaded with the detail's author,
        // title, date and coins.
        if (mKnowQuestion != null && mKnowQuestion.getUserEntity() != null) {
            ViewUtils.setHeadImg(mHeadViewHolder.askCivHead, mKnowQuestion.getUserEntity().getUserImg());
            mHeadViewHolder.askCivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentJumpUtil.jumpPersonInfoIntent(getApplicationContext(), mKnowQuestion.getUserEntity().getUserId());
                }
            });
            mHeadViewHolder.askTvName.setText(mKnowQuestion.getUserEntity().getUserName());
            String dateByFormat = DateUtil.getStringByFormat(mKnowQuestion.getCreateDate(), "yyyy-MM-dd HH:mm");
            mHeadViewHolder.askTvTime.setText(dateByFormat);
            mHeadViewHolder.askTvRewardnum.setText(String.valueOf(mKnowQuestion.getGoldCoins()));
            mHeadViewHolder.askTvContext.setText(mKnowQuestion.getTitle());

//FAQ不显示删除
            if (mKnowQuestion.getUserEntity().getUserId() == AppConstants.loginUserEntity.getUserId() && !"FAQ".equals(mKnowQuestion.getKnowStatus())) {
                // Delete is offered only when the question's user id matches the logged-in user's
                // and the status is not FAQ; the click handler is attached here.
                mHeadViewHolder.askIvDel.setVisibility(View.VISIBLE);
                deleteQuestion(mHeadViewHolder.askIvDel);
            } else {
                mHeadViewHolder.askIvDel.setVisibility(View.GONE);
            }

            if ("FAQ".equals(mKnowQuestion.getKnowStatus())) {//FAQ 则不显示金币和悬赏标识
                mHeadViewHolder.askIvGoldicon.setVisibility(View.GONE);
                mHeadViewHolder.askTvRewardnum.setVisibility(View.GONE);
                mHeadViewHolder.askTvReward.setVisibility(View.GONE);
            }

        }
    }


    //删除问题提示弹窗
    private void deleteQuestion(ImageView deleteImage) {
        // Each call installs a new listener with its own popup field, so the popup is built on the
        // first click and reused for later clicks on that listener.
        deleteImage.setOnClickListener(new View.OnClickListener() {
            private AppPopupWindow popupWindow;

            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    popupWindow = new AppPopupWindow();
                    popupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
                        @Override
                        public void onCancelClick(View v) {
                            popupWindow.dismiss();
                        }

                        @Override
                        public void onSureClick(View v, String... content) {
                            popupWindow.dismiss();
                            // Dismisses first, then deletes. On success the AskDelMsgEvent carries
                            // the question id to other subscribers and this screen closes;
                            // failures do nothing.
                            mAskAction.deleteQuestion(mKnowQuestion.getKnowQuestionId(), new IActionCallbackListener<ApiResponse>() {
                                @Override
                                public void onSuccess(ApiResponse data, Object... objects) {
                                    ToastUtil.showToast(AskInfoActivity.this, data.getCodeDesc());
                                    EventBus.getDefault().post(new AskDelMsgEvent(mKnowQuestion.getKnowQuestionId()));
                                    finish();

                                }

                                @Override
                                public void onFailure(String errorEvent, String message) {

                                }
                            });
                        }
                    });
                }
                popupWindow.showJudgePopupContent(getWindow(), R.string.dialog_delete_question_title, R.string.dialog_delete_question);
            }
        });
    }

    /**
     * Redraws the header and sets the bottom answer bar: hidden when the question is solved or FAQ
     * or the viewer is the author, shown otherwise.
     */
    private void initQuestionView() {
        //初始化 头部问题背景区域
        initQuestionHeadView();
        // Clicks reach onWidgetClick through the activity's listener implementation.
        askBtAnswer.setOnClickListener(this);

// 已采纳最佳答案或者自己提问 隐藏快速回答
        if (isQuestionSolved || isAuthur) {
            askLlBottom.setVisibility(View.GONE);
        } else {
            askLlBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // Both extras must be present; if either is missing, no adapter is attached and no request
        // is made.
        mKnowQuestion = (KnowQuestionEntity) getIntent().getSerializableExtra("KnowQuestion");//获取单个问题信息
        mKnowQuestionEntity = (KnowQuestionDetailEntity) getIntent().getSerializableExtra("KnowQuestionDetailEntity");//查询出的问题信息
        if (mKnowQuestion != null && mKnowQuestionEntity != null) {
            // initQuestionEntity adds the header view before setAdapter below, so the header is in
            // place when the adapter attaches.
            initQuestionEntity(mKnowQuestionEntity);
            mAskInfoAdapter.setQuestionSolved(isQuestionSolved);
            mAskInfoAdapter.setAuthur(isAuthur);
            setAdapter(mAskInfoAdapter);
            mIAppAction = new AppActionImpl(this);
            mAskAction = new AskActionImpl(this);
            requestData();
        }
    }

    /**
     * Loads question details and answer page mAskAction.page. A page-1 reply replaces the flags,
     * title icons, list and header. A best answer with an id above 0 is marked and put first.
     * Every reply then appends its answers. Example: a refresh with a best answer and 10 answers
     * gives 11 rows, and a further page of 10 makes 21.
     */
    private void requestData() {
        //加载数据则  获取问题中的问答列表和 问题头信息

        mAskAction.getKnowQuestionDetails(mKnowQuestion.getKnowQuestionId(), new IActionCallbackListener<KnowQuestionDetailEntity>() {
            @Override
            public void onSuccess(KnowQuestionDetailEntity detailEntity, Object... objects) {
                if (mAskAction.page == 1) {
                    initQuestionEntity(detailEntity);
                    mAskInfoAdapter.setQuestionSolved(isQuestionSolved);
                    mAskInfoAdapter.setAuthur(isAuthur);
                    updateTitleUI();
                    knowAnswerList.clear();
                    if (detailEntity.getBestAnswerEntity() != null && detailEntity.getBestAnswerEntity().getKnowAnswerId() > 0) {
                        detailEntity.getBestAnswerEntity().setBestAnswer(true);
                        knowAnswerList.add(detailEntity.getBestAnswerEntity());
                    }
                    fillQuestionHeadView(detailEntity);
                }

                knowAnswerList.addAll(detailEntity.getKnowAnswerList());
                mAskInfoAdapter.notifyDataSetChanged();
                refreshComplete();

            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page: a failure on page 3 sets page back to 2, and the next onLoadMore tries 3
                // again. Page 1 is never lowered.
                if (mAskAction.page > 1) {
                    mAskAction.page--;
                }
                // Ends the refresh or load-more indicator on both success and failure.
                refreshComplete();
            }
        });

    }

    /**
     * Copies the detail's author, title, formatted creation date and gold coins into
     * mKnowQuestion, derives the two flags, then redraws the header and answer bar.
     */
    private void initQuestionEntity(KnowQuestionDetailEntity detailEntity) {
        mKnowQuestionEntity = detailEntity;
        mKnowQuestion.setUserEntity(detailEntity.getUserEntity());
        mKnowQuestion.setTitle(detailEntity.getTitle());
        String dateByFormat = DateUtil.getStringByFormat(detailEntity.getCreateDate(), "yyyy-MM-dd HH:mm");
        mKnowQuestion.setCreateDate(dateByFormat);
        mKnowQuestion.setGoldCoins(detailEntity.getGoldCoins());
        isAuthur = mKnowQuestionEntity.getIsAuthor() == 1 ? true : false;
        // The single | evaluates both equals calls. SOLVED is read from the detail, while FAQ is
        // read from the passed-in question, whose status this method never overwrites.
        isQuestionSolved = "SOLVED".equals(mKnowQuestionEntity.getKnowStatus()) | "FAQ".equals(mKnowQuestion.getKnowStatus());//判断是否为FAQ
        initQuestionView();
    }

    //填充头部数据
    private void fillQuestionHeadView(final KnowQuestionDetailEntity detailEntity) {
        // Syncs the collect and share ids from the server so the title buttons toggle from current
        // state. It then refills the header from the detail, including the image grid and added
        // text that initQuestionHeadView does not set.
        mKnowQuestion.setCollectId(detailEntity.getCollectId());
        mKnowQuestion.setShareId(detailEntity.getShareId());
        if (mKnowQuestion.getCollectId() > 0) {//大于零就是收藏过
            changeCollectDrawable(true);
        } else {//未收藏
            changeCollectDrawable(false);
        }


        ViewUtils.setHeadImg(mHeadViewHolder.askCivHead, detailEntity.getUserEntity().getUserImg());
        mHeadViewHolder.askCivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.jumpPersonInfoIntent(getApplicationContext(), detailEntity.getUserEntity().getUserId());
            }
        });
        mHeadViewHolder.askTvName.setText(detailEntity.getUserEntity().getUserName());
        String dateByFormat = DateUtil.getStringByFormat(detailEntity.getCreateDate(), "yyyy-MM-dd HH:mm");
        mHeadViewHolder.askTvTime.setText(dateByFormat);
        mHeadViewHolder.askTvRewardnum.setText(String.valueOf(detailEntity.getGoldCoins()));
        mHeadViewHolder.askTvContext.setText(detailEntity.getTitle());
        //填充话题图片
        if (detailEntity.getKnowImgList() != null && detailEntity.getKnowImgList().size() > 0) {
            // The grid gets the image list and a size that AutoUtils scales from 225; with no
            // images the grid is hidden.
            ViewUtils.showImages(this, mHeadViewHolder.askNsgvImg, (ArrayList) detailEntity.getKnowImgList(), AutoUtils.getPercentWidthSize(225));
            mHeadViewHolder.askNsgvImg.setVisibility(View.VISIBLE);
        } else mHeadViewHolder.askNsgvImg.setVisibility(View.GONE);

        //显示或隐藏补充按钮
        if (isAuthur && !isQuestionSolved && StrUtil.isEmpty(detailEntity.getAddText())) {
            // Only the author of an unsolved question with no added text yet sees this button; it
            // opens AskAddTextActivity with the question id.
            mHeadViewHolder.askRlAddquestion.setVisibility(View.VISIBLE);
            mHeadViewHolder.askBtAddquestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(AskInfoActivity.this, AskAddTextActivity.class).putExtra("id", mKnowQuestion.getKnowQuestionId()));
                }
            });
        } else {
            mHeadViewHolder.askRlAddquestion.setVisibility(View.GONE);
            //显示补充内容
            if (!StrUtil.isEmpty(detailEntity.getAddText())) {
                mHeadViewHolder.askTvAddtext.setVisibility(View.VISIBLE);
                // The text is the label, then the added text, four carriage returns and the
                // added-text date.
                mHeadViewHolder.askTvAddtext.setText(getResources().getText(R.string.ask_info_addask) + detailEntity.getAddText() + "\r\r\r\r" + detailEntity.getAddTextCreateDate());

                // length marks where the added text ends. Example: a 3-character label and
                // 5-character added text give 8; with a 16-character date the text has 3+5+4+16 =
                // 28 characters. Indexes 0–3 (the label) turn grey, 3–8 stay unchanged, and 8–28
                // (returns and date) turn grey at a size scaled from 26.
                int length = getResources().getText(R.string.ask_info_addask).length() + detailEntity.getAddText().length();
                SpannableStringBuilder builder = new SpannableStringBuilder(mHeadViewHolder.askTvAddtext.getText().toString());
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color_999999));
                builder.setSpan(colorSpan1, 0, getResources().getText(R.string.ask_info_addask).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(AutoUtils.getPercentWidthSize(26));
                builder.setSpan(sizeSpan, length, mHeadViewHolder.askTvAddtext.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_999999));
                builder.setSpan(colorSpan2, length, mHeadViewHolder.askTvAddtext.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Replaces the plain text with the styled copy; the span indexes come from the
                // text set just above.
                mHeadViewHolder.askTvAddtext.setText(builder);
            } else mHeadViewHolder.askTvAddtext.setVisibility(View.GONE);
        }

    }

    //写采纳接口
    private IResultBackListener mIBestResultBackListener = new IResultBackListener() {
        // Kept as a field so the success callback reads the position of the latest click.
        private int selPosition = -1;

        @Override
        public void resultBack(int position) {
            selPosition = position;
            // Adopts the answer at this position. On success it marks that row best, tells the
            // adapter the question is solved and refreshes the header and list; failures do
            // nothing.
            mAskAction.setBestAnswer(mKnowQuestion.getKnowQuestionId(), knowAnswerList.get(position).getKnowAnswerId(), new IActionCallbackListener<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse data, Object... objects) {
                    knowAnswerList.get(selPosition).setBestAnswer(true);
                    mAskInfoAdapter.setQuestionSolved(true);
                    initQuestionView();
                    mAskInfoAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        }
    };
    //写删除接口
    private IResultBackListener mIDeleteResultBackListener = new IResultBackListener() {
        private AppPopupWindow popupWindow;
        private int selPosition = -1;

        @Override
        public void resultBack(final int position) {
            // 弹窗只创建一次，所以当前选中的位置记在字段里
            selPosition = position;
            // Confirming deletes the answer at selPosition; on success that row is removed from
            // the shared list and the list redrawn.
            if (popupWindow == null) {
                popupWindow = new AppPopupWindow();
                popupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
                    @Override
                    public void onCancelClick(View v) {
                        popupWindow.dismiss();
                    }

                    @Override
                    public void onSureClick(View v, String... content) {
                        mAskAction.deleteAnswer(mKnowQuestion.getKnowQuestionId(), knowAnswerList.get(selPosition).getKnowAnswerId(), new IActionCallbackListener<ApiResponse>() {
                            @Override
                            public void onSuccess(ApiResponse data, Object... objects) {
                                ToastUtil.showToast(AskInfoActivity.this, data.getCodeDesc());
                                knowAnswerList.remove(selPosition);
                                mAskInfoAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String errorEvent, String message) {

                            }
                        });
                    }
                });
            }
            popupWindow.showJudgePopupContent(getWindow(), R.string.dialog_delete_answer_title, R.string.dialog_delete_answer);
        }
    };

    //写点赞接口
    private IResultBackListener mIZanResultBackListener = new IResultBackListener() {
        // isChoice starts false so the first like always goes through; after that a click is
        // dropped only when AppUtil.isFastClick() reports it as fast.
        private int selPosition = -1;
        private  boolean isChoice;

        @Override
        public void resultBack(final int position) {
            if(!AppUtil.isFastClick()||!isChoice){
                isChoice=true;
                selPosition = position;
                // The same call likes or unlikes. A returned zanId above 0 means liked and adds 1
                // to the count; otherwise the like was removed and 1 is subtracted. Example: a
                // total of 5 becomes 6 on a like and 5 again on the next click.
                mIAppAction.zanQuestion(knowAnswerList.get(position).getKnowAnswerId(), new IActionCallbackListener<ZanApiResponse>() {
                    @Override
                    public void onSuccess(ZanApiResponse data, Object... objects) {
                        knowAnswerList.get(selPosition).setZanId(data.getZanId());
                        if (data.getZanId() > 0) {//点赞成功
                            knowAnswerList.get(selPosition).setZanTotal(knowAnswerList.get(selPosition).getZanTotal() + 1);
                            ToastUtil.showToast(getApplicationContext(), R.string.hint_zan_already);
                        } else {//取消成功
                            knowAnswerList.get(selPosition).setZanTotal(knowAnswerList.get(selPosition).getZanTotal() - 1);
                            ToastUtil.showToast(getApplicationContext(), R.string.hint_zan_cancel);
                        }
                        //刷新
                        mAskInfoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        // The server's message is shown only when it is non-empty.
                        if (!StrUtil.isEmpty(message)) {
                            ToastUtil.showToast(getApplicationContext(), message);
                        }
                    }
                });
            }

        }
    };

    /**
     * Only the answer button is handled; it opens AskAnswerActivity with the question id under the
     * key knwnQuestionId.
     */
    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ask_bt_answer://回答
                startActivity(new Intent(this, AskAnswerActivity.class).putExtra("knwnQuestionId", mKnowQuestion.getKnowQuestionId()));
                break;
        }
    }

    /**
     * Pull-to-refresh goes back to page 1, so the reply rebuilds the header and list.
     */
    @Override
    public void onRefresh() {
        mAskAction.page = 1;//回归到第一页
        requestData();
    }

    /**
     * Moves to the next page before requesting; requestData moves it back if the load fails.
     */
    @Override
    public void onLoadMore() {
        mAskAction.page++;
        requestData();
    }

    /**
     * Row clicks do nothing; answers act through the adapter's callbacks.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * Header view holder. ButterKnife.bind fills its annotated fields, which stay package-private
     * so the generated binder can set them.
     */
    static class ViewHolder {
        @Bind(R.id.ask_civ_head)
        CircleImageView askCivHead;
        @Bind(R.id.ask_tv_name)
        TextView askTvName;
        @Bind(R.id.ask_tv_time)
        TextView askTvTime;
        @Bind(R.id.ask_bt_addquestion)
        Button askBtAddquestion;
        @Bind(R.id.ask_iv_goldicon)
        ImageView askIvGoldicon;

        @Bind(R.id.ask_tv_rewardnum)
        TextView askTvRewardnum;
        @Bind(R.id.ask_tv_reward)
        TextView askTvReward;
        @Bind(R.id.ask_tv_context)
        TextView askTvContext;
        @Bind(R.id.ask_nsgv_img)
        NoScrollGridView askNsgvImg;
        @Bind(R.id.ask_tv_addtext)
        TextView askTvAddtext;
        @Bind(R.id.ask_ll_content)
        LinearLayout askLlContent;
        @Bind(R.id.ask_rl_addquestion)
        RelativeLayout askRlAddquestion;
        @Bind(R.id.ask_iv_del)
        ImageView askIvDel;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Runs on the main thread when AskInfoRefreshMsgEvent is posted and reloads page 1; delivery
     * depends on the registerEventBus call in initWidget.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskInfoRefreshEventMain(AskInfoRefreshMsgEvent event) {
        onRefresh();//刷新
    }


}
