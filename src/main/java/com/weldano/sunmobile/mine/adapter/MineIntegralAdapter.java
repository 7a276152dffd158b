/*
 * Lists ranking entries, each row showing a rank badge, an avatar, a name and total points. The
 * badge depends on the row's position in the list. Positions 0 to 2 get their own background and
 * no text, and later rows get a common background with the entry's ranking as text. Rows are
 * inflated once and reused through a ViewHolder kept in the view's tag.
 */
package com.weldano.sunmobile.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.model.app.mine.RankListEntity;
import com.weldano.sunmobile.utils.widget.CircleImageView;

import java.util.List;

public class MineIntegralAdapter extends BaseAdapter {

    /** 数据 */
    private List<RankListEntity> mRankList;

    private Context context;

    private LayoutInflater layoutInflater;


    public MineIntegralAdapter(Context context, List<RankListEntity> list) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(this.context);
        mRankList = list;
    }

    @Override
    public int getCount() {
        return mRankList.size();
    }

    @Override
    public RankListEntity getItem(int position) {
        return mRankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A reused row skips inflation. Both paths then read the holder back from the tag set at
        // creation.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.mine_adp_integral, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        initializeViews(position, getItem(position), (ViewHolder) convertView.getTag());

        return convertView;
    }

    /**
     * 初始化数据
     *
     * @param position
     * @param rankEntity
     * @param viewHolder
     */
    private void initializeViews(int position, RankListEntity rankEntity, ViewHolder viewHolder) {
        // Starts from the entry's own ranking. The first three positions then replace it with an
        // empty string.
        String rankOrder = String.valueOf(rankEntity.getRanking());
        // Chosen by list position, not by the ranking value. For example, position 0 gets
        // mine_integral_rank1 and no text, while position 5 whose entry has ranking 6 gets
        // mine_integral_rank_bj and the text "6". Every branch sets a background, so a reused row
        // never keeps the previous badge.
        switch (position) {
            case 0:
                viewHolder.tvRankIntegral.setBackgroundResource(R.drawable.mine_integral_rank1);
                rankOrder = "";
                break;
            case 1:
                viewHolder.tvRankIntegral.setBackgroundResource(R.drawable.mine_integral_rank2);
                rankOrder = "";
                break;
            case 2:
                viewHolder.tvRankIntegral.setBackgroundResource(R.drawable.mine_integral_rank3);
                rankOrder = "";
                break;
            default:
                viewHolder.tvRankIntegral.setBackgroundResource(R.drawable.mine_integral_rank_bj);
                break;
        }

        ImageLoad.getInstance().displayImage(context, viewHolder.civHeadIntegral, rankEntity.getImg(), R.drawable.head_img, R.drawable.head_img);
        viewHolder.tvNameIntegral.setText(rankEntity.getName());
        viewHolder.tvCountIntegral.setText(String.valueOf(rankEntity.getTotalIntegral()));
        // Set after the switch, so the top three rows also clear any number left over from a
        // reused row.
        viewHolder.tvRankIntegral.setText(rankOrder);
    }

    static class ViewHolder {
        @Bind(R.id.tv_rank_integral)
        TextView tvRankIntegral;
        @Bind(R.id.civ_head_integral)
        CircleImageView civHeadIntegral;
        @Bind(R.id.tv_name_integral)
        TextView tvNameIntegral;
        @Bind(R.id.tv_count_integral)
        TextView tvCountIntegral;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
