/*
 * Shows the answer results of a test as a list of numbered cells, one per question. The base
 * adapter supplies the layout and the holder, then calls initializeViews with each entity and its
 * list position. Correctness does not change the text. It only toggles the selected state of the
 * icon and the number, so that the row drawables and colours can tell wrong answers apart from
 * right ones.
 */
package com.weldano.sunmobile.examine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.examine.ExamineQuestionResultEntity;

import java.util.List;

/**
 * 答题结果adapter
 */
public class ExamineTestSearchAdapter extends BaseListAdapter<ExamineQuestionResultEntity> {

    public ExamineTestSearchAdapter(Context context, List<ExamineQuestionResultEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.examine_adp_test_search;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(ExamineQuestionResultEntity info, BaseListAdapter.ViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;

        // Both views are marked selected when isCorrect is 0 and unselected for any other value.
        // The state is set on every bind, so a recycled cell never keeps the previous question's
        // state.
        holder.ivTestStatus.setSelected(info.getIsCorrect() == 0);
        holder.tvTestIndex.setSelected(info.getIsCorrect() == 0);

        // Numbers are 1-based and follow list order, so position 0 shows "1". The number depends
        // on where the item sits in the list, not on any field of the entity.
        holder.tvTestIndex.setText(String.valueOf((position + 1)));
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.tv_test_index)
        TextView tvTestIndex;
        @Bind(R.id.iv_test_status)
        ImageView ivTestStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
