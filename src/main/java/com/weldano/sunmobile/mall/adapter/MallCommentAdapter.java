/*
 * Fills rows of a goods-comment list. BaseListAdapter inflates mall_adp_comment, makes a
 * ViewHolder for each row and calls initializeViews with each GoodsCommentsEntity. The isShowAll
 * flag decides whether comment text is cut to two lines or shown in full.
 */
package com.weldano.sunmobile.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.mall.GoodsCommentsEntity;

import java.util.List;

public class MallCommentAdapter extends BaseListAdapter<GoodsCommentsEntity> {
    /**
     * Read each time a row is bound, so after setShowAll only rows bound later show the new line
     * limit.
     */
    private boolean isShowAll = false;

    public MallCommentAdapter(Context context, List<GoodsCommentsEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.mall_adp_comment;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void initializeViews(GoodsCommentsEntity commentsEntity, BaseListAdapter.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvCommentName.setText(commentsEntity.getReviewers());
        viewHolder.tvCommentDate.setText(commentsEntity.getCommentDate());

        // The limit is set in both branches because row views are reused. Setting it in only one
        // branch would let a reused row keep the previous limit.
        if (!isShowAll) {
            viewHolder.tvCommentContent.setMaxLines(2);
        } else {
            // Integer.MAX_VALUE works as no line limit.
            viewHolder.tvCommentContent.setMaxLines(Integer.MAX_VALUE);
        }
        viewHolder.tvCommentContent.setText(commentsEntity.getContent());
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.tv_comment_name)
        TextView tvCommentName;

        @Bind(R.id.tv_comment_date)
        TextView tvCommentDate;

        @Bind(R.id.tv_comment_content)
        TextView tvCommentContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
