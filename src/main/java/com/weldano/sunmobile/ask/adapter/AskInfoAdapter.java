/*
 * Fills each row of one question's answer list from a shared list of KnowAnswerEntity, recycling
 * row views through a ViewHolder kept as the view's tag. Taps on like, set-best and delete are not
 * acted on here. They report the row position to the three IResultBackListener callbacks given to
 * the constructor, and the caller changes the data. What a row shows depends on the author and
 * solved flags, on whether the answer is best, and on the logged-in user in AppConstants. The
 * flags are read only inside getView, so a setter call shows only after rows are drawn again.
 */
package com.weldano.sunmobile.ask.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.autolayout.utils.AutoUtils;
import com.weldano.sunmobile.base.IResultBackListener;
import com.weldano.sunmobile.model.app.ask.KnowAnswerEntity;
import com.weldano.sunmobile.utils.AppConstants;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.widget.CircleImageView;
import com.weldano.sunmobile.utils.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class AskInfoAdapter extends BaseAdapter {

    /**
     * Holds the holder of the row currently being filled. Each getView call overwrites it, so it
     * is meaningful only during that call.
     */
    private ViewHolder mViewHolder;
    /**
     * Kept as the caller's list object, and getCount reads its size on every call. Changes the
     * caller makes to the list show once the list view redraws.
     */
    private List<KnowAnswerEntity> knowAnswerList;
    /**
     * Each of the three listeners may be null, because every click handler checks for null before
     * calling resultBack.
     */
    private IResultBackListener mIZanResultBackListener;
    private IResultBackListener mIDeleteResultBackListener;
    private IResultBackListener mIBestResultBackListener;
    private LayoutInflater mInflater;
    private Activity mContext;

    private boolean isAuthur = false;// 作者标示，默认NO
    private boolean isQuestionSolved = false;// 问题已解决标示，默认NO

    public boolean isQuestionSolved() {
        return isQuestionSolved;
    }

    public void setQuestionSolved(boolean questionSolved) {
        isQuestionSolved = questionSolved;
    }

    public boolean isAuthur() {
        return isAuthur;
    }

    public void setAuthur(boolean authur) {
        isAuthur = authur;
    }

    /**
     * The Activity is kept both for inflating rows and for opening the person-info screen when an
     * avatar is tapped.
     */
    public AskInfoAdapter(Activity context, List<KnowAnswerEntity> knowAnswerList,
                          IResultBackListener mIZanResultBackListener,
                          IResultBackListener mIDeleteResultBackListener,
                          IResultBackListener mIBestResultBackListener) {
        this.mContext = context;
        this.knowAnswerList = knowAnswerList;
        this.mIZanResultBackListener = mIZanResultBackListener;
        this.mIDeleteResultBackListener = mIDeleteResultBackListener;
        this.mIBestResultBackListener = mIBestResultBackListener;

        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return this.knowAnswerList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.knowAnswerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A holder is either freshly created and stored as the tag of a new view, or read back
        // from the tag of a recycled view. Every recycled view passed in must therefore come from
        // this adapter.
        mViewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ask_adp_info, null);

            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }


        // 第一项添加下分割线、
        if (position == 0) {
            mViewHolder.askViewLine.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.askViewLine.setVisibility(View.GONE);
        }

        // Each answer must carry a non-null user entity, because its image, id and name are read
        // below without a null check.
        final KnowAnswerEntity knowAnswerEntity = (KnowAnswerEntity) getItem(position);

        ViewUtils.setHeadImg(mViewHolder.askCivHead, knowAnswerEntity.getUserEntity().getUserImg());
        mViewHolder.askCivHead.setOnClickListener(new ViewGroup.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity is captured as final, so a tap opens the user of the row as it was
                // when the row was filled.
                IntentJumpUtil.jumpPersonInfoIntent(mContext, knowAnswerEntity.getUserEntity().getUserId());
            }
        });
        mViewHolder.askTvName.setText(knowAnswerEntity.getUserEntity().getUserName());

        // The pattern gives a four-digit year, month and day, then a 24-hour hour and minute. The
        // seconds are dropped.
        String stringByFormat = DateUtil.getStringByFormat(knowAnswerEntity.getCreateDate(), "yyyy-MM-dd HH:mm");
        mViewHolder.askTvTime.setText(stringByFormat);

        mViewHolder.askTvZannum.setText(String.valueOf(knowAnswerEntity.getZanTotal()));
        mViewHolder.askTvContext.setText(knowAnswerEntity.getAnswerText());

        // The best-answer badge is hidden on every call, because a recycled view may still show it
        // from an earlier row. The check further down is the only place that shows it again.
        mViewHolder.askIvBest.setVisibility(View.GONE);

        // 点赞数据显示
        if (knowAnswerEntity.getZanId() > 0) {// 大于0时表示已点过赞
            mViewHolder.askIvZan.setBackgroundResource(R.drawable.include_zan_green);
        } else {
            mViewHolder.askIvZan.setBackgroundResource(R.drawable.include_zan_gray);
        }
        // The position is captured in the listener, so the like callback receives the index into
        // knowAnswerList of the answer in this row.
        mViewHolder.askLlZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIZanResultBackListener != null) {
                    mIZanResultBackListener.resultBack(position);
                }
            }
        });


        // 作者并且未完结，显示设为最佳
        if (isAuthur && !isQuestionSolved) {
            mViewHolder.askBtSetbest.setVisibility(View.VISIBLE);
            mViewHolder.askBtSetbest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIBestResultBackListener != null) {
                        mIBestResultBackListener.resultBack(position);
                    }
                }
            });
        } else {
            mViewHolder.askBtSetbest.setVisibility(View.GONE);
        }


        // 如果是自己的回答且未完结，显示删除按钮
        if (knowAnswerEntity.getUserEntity().getUserId() == AppConstants.loginUserEntity.getUserId() && !isQuestionSolved) {
            mViewHolder.askIvDel.setVisibility(View.VISIBLE);
            mViewHolder.askIvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIDeleteResultBackListener != null) {
                        mIDeleteResultBackListener.resultBack(position);
                    }
                }
            });
        } else {
            mViewHolder.askIvDel.setVisibility(View.GONE);
        }

        // 如果是最佳回答，显示最佳标签、删除按钮不显示
        if (knowAnswerEntity.isBestAnswer()) {
            mViewHolder.askIvBest.setVisibility(View.VISIBLE);
            mViewHolder.askIvDel.setVisibility(View.GONE);
        }


        // 判断点赞列表数据信息，如果不为空则添加点赞用户显示
        if (knowAnswerEntity.getZanList() != null && knowAnswerEntity.getZanList().size() > 0) {
            mViewHolder.askLlZanlist.setVisibility(View.VISIBLE);


            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < knowAnswerEntity.getZanList().size(); i++) {
                stringBuffer.append(knowAnswerEntity.getZanList().get(i).getUserName());
                if (i < knowAnswerEntity.getZanList().size() - 1) {
                    stringBuffer.append("，");
                }
            }

            mViewHolder.askTvZanlist.setText(stringBuffer.toString());
        } else {
            mViewHolder.askLlZanlist.setVisibility(View.GONE);
        }


        // 回答图片数据显示
        if (knowAnswerEntity.getAnswerImgList() != null && knowAnswerEntity.getAnswerImgList().size() > 0) {
            // The image list must really be an ArrayList for this cast to succeed. The item size
            // given to ViewUtils.showImages is computed by AutoUtils from 180.
            ViewUtils.showImages(mContext, mViewHolder.askNsgvImg, (ArrayList) knowAnswerEntity.getAnswerImgList(), AutoUtils.getPercentWidthSize(180));
            mViewHolder.askNsgvImg.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.askNsgvImg.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * The fields are filled through ButterKnife.bind in the constructor and read on each getView
     * call for the row that owns the holder.
     */
    static class ViewHolder {
        @Bind(R.id.ask_view_line)
        View askViewLine;           // 第一个item分割线
        @Bind(R.id.ask_civ_head)
        CircleImageView askCivHead; //头像
        @Bind(R.id.ask_tv_name)
        TextView askTvName;         //姓名
        @Bind(R.id.ask_tv_time)
        TextView askTvTime;         //时间
        @Bind(R.id.ask_tv_zannum)
        TextView askTvZannum;       //已赞数目
        @Bind(R.id.ask_ll_zan)
        LinearLayout askLlZan;      //赞布局
        @Bind(R.id.ask_iv_zan)
        ImageView askIvZan;         //点赞图片

        @Bind(R.id.ask_iv_best)
        ImageView askIvBest;        //最佳答案图片
        @Bind(R.id.ask_bt_setbest)
        Button askBtSetbest;        //设置为最佳
        @Bind(R.id.ask_iv_del)
        ImageView askIvDel;         //删除

        @Bind(R.id.ask_tv_context)
        TextView askTvContext;      //内容
        @Bind(R.id.ask_nsgv_img)
        NoScrollGridView askNsgvImg;    //图片gridview
        @Bind(R.id.ask_ll_content)
        LinearLayout askLlContent;     //内容背景

        @Bind(R.id.ask_tv_zanlist)
        TextView askTvZanlist;          //点赞列表
        @Bind(R.id.ask_ll_zanlist)
        LinearLayout askLlZanlist;      //点赞列表布局

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
