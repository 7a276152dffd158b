/*
 * Fills the rows of a question list from a shared list of KnowQuestionEntity, recycling row views
 * through a ViewHolder stored in the view's tag. A row shows the asker's avatar, name and time,
 * the title, the reward coins, the answer count and a state label. The "SOLVED" and "PENDING"
 * states map to labels read once from a string array at construction, and any other state shows
 * empty text. The type set with setType decides whether the reward and answer widgets are shown.
 * It is read only inside getView, so a change shows only when rows are drawn again.
 */
package com.weldano.sunmobile.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.model.app.ask.KnowQuestionEntity;
import com.weldano.sunmobile.utils.IntentJumpUtil;
import com.weldano.sunmobile.utils.ViewUtils;
import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.widget.CircleImageView;

import java.util.List;

public class AskListAdapter extends BaseAdapter {

    /**
     * Overwritten on every getView call, so it refers to the holder of the row being filled only
     * during that call.
     */
    private ViewHolder mViewHolder;


    private String pendingStr;// 待解决的显示文字


    private Context mContext;
    /**
     * The caller's list is kept as is, and getCount reads its size each time, so later changes
     * show after a redraw.
     */
    private List<KnowQuestionEntity> mKnowQuestionList;
    private LayoutInflater mInflater;
    private String solvedStr;

    public AskListAdapter(Context context, List<KnowQuestionEntity> knowQuestionList) {
        mContext = context;
        mKnowQuestionList = knowQuestionList;

        mInflater = LayoutInflater.from(mContext);


        // 已解决、待解决的显示文字取自资源数组，状态值本身是英文
        String[] askMainTitle = mContext.getResources().getStringArray(R.array.ask_maintitle);
        // The ask_maintitle array must have at least five entries. Indexes 3 and 4 hold the solved
        // and pending labels, and a shorter array makes the constructor throw.
        solvedStr = askMainTitle[3];
        pendingStr = askMainTitle[4];
    }

    /**
     * 问答类型
     */
    private String type;

    /**
     * Only the exact string "FAQ" hides the reward and answer widgets. Null or any other value
     * shows them.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return mKnowQuestionList.size();
    }

    @Override
    public Object getItem(int position) {
        return mKnowQuestionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view gets a new holder stored as its tag, and a recycled view hands back the
        // holder from its tag.
        mViewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ask_adp_asklist, null);

            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Each question must carry a non-null user entity, because its image, id and name are read
        // without a check.
        final KnowQuestionEntity knowQuestion = (KnowQuestionEntity) getItem(position);
        ViewUtils.setHeadImg(mViewHolder.askCivHead, knowQuestion.getUserEntity().getUserImg());
        mViewHolder.askCivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.jumpPersonInfoIntent(mContext, knowQuestion.getUserEntity().getUserId());
            }
        });
        mViewHolder.askTvName.setText(knowQuestion.getUserEntity().getUserName());
        mViewHolder.askTvTime.setText(DateUtil.getStringByFormat(knowQuestion.getCreateDate(), "yyyy-MM-dd HH:mm"));
        mViewHolder.askTvTitle.setText(knowQuestion.getTitle());


        mViewHolder.askTvRewardnum.setText(String.valueOf(knowQuestion.getGoldCoins()));

        mViewHolder.askTvAnswernum.setText(String.valueOf(knowQuestion.getAnswerTotal()));

        // Calling equals on the constant makes a null status fall through to the empty label
        // instead of throwing. In that branch the text colour is left from the earlier row, but no
        // text is shown.
        if ("SOLVED".equals(knowQuestion.getKnowStatus())) {// 已解决
            mViewHolder.askTvState.setTextColor(mContext.getResources().getColor(R.color.color_BBBAB5));
            mViewHolder.askTvState.setText(solvedStr);
        } else if ("PENDING".equals(knowQuestion.getKnowStatus())) {// 待解决
            mViewHolder.askTvState.setTextColor(mContext.getResources().getColor(R.color.color_EE524D));
            mViewHolder.askTvState.setText(pendingStr);
        } else {
            mViewHolder.askTvState.setText("");
        }

        // 如果是FAQ，将悬赏和回答隐掉
        if ("FAQ".equals(type)) {
            mViewHolder.askTvReward.setVisibility(View.INVISIBLE);
            mViewHolder.askTvRewardnum.setVisibility(View.INVISIBLE);
            mViewHolder.askIvCoin.setVisibility(View.INVISIBLE);
            mViewHolder.askTvAnswer.setVisibility(View.INVISIBLE);
            mViewHolder.askTvAnswernum.setVisibility(View.INVISIBLE);
        } else {
            mViewHolder.askTvReward.setVisibility(View.VISIBLE);
            mViewHolder.askTvRewardnum.setVisibility(View.VISIBLE);
            mViewHolder.askIvCoin.setVisibility(View.VISIBLE);
            mViewHolder.askTvAnswer.setVisibility(View.VISIBLE);
            mViewHolder.askTvAnswernum.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * Filled by ButterKnife.bind in the constructor, and read by getView each time the row is
     * reused.
     */
    static class ViewHolder {
        @Bind(R.id.ask_civ_head)
        CircleImageView askCivHead;     //头像
        @Bind(R.id.ask_tv_name)
        TextView askTvName;             //名字
        @Bind(R.id.ask_tv_time)
        TextView askTvTime;             //时间
        @Bind(R.id.ask_tv_title)
        TextView askTvTitle;            //标题
        @Bind(R.id.ask_tv_reward)
        TextView askTvReward;           //悬赏
        @Bind(R.id.ask_tv_rewardnum)
        TextView askTvRewardnum;        //悬赏数额
        @Bind(R.id.ask_tv_answer)
        TextView askTvAnswer;           //回答
        @Bind(R.id.ask_tv_answernum)
        TextView askTvAnswernum;        //回答数目
        @Bind(R.id.ask_tv_state)
        TextView askTvState;            //已解决、未解决
        @Bind(R.id.ask_iv_coin)
        ImageView askIvCoin;            //金币图片

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
