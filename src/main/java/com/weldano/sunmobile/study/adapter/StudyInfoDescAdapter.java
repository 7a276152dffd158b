/*
 * Lays out a RecyclerView list of label and value rows, where row i shows mLabelString[i] as the
 * term title and mDescList.get(i) as its text. Each holder is created by inflating
 * study_adp_infodesc against the parent without attaching it. The row count follows the label
 * array, so the description list has to be at least as long as the labels.
 */
package com.weldano.sunmobile.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;

import java.util.List;

/**
 * 学习信息
 */
public class StudyInfoDescAdapter extends RecyclerView.Adapter<StudyInfoDescAdapter.ViewHolder> {


    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mDescList;
    private String[] mLabelString;//显示的标签

    /**
     * Both collections are kept by reference, and index order pairs each label with its value.
     */
    public StudyInfoDescAdapter(Context context, List<String> desc, String[] labelString) {
        mContext = context;
        mDescList = desc;
        mLabelString = labelString;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still gives the row layout params that fit it.
        View mView = mInflater.inflate(R.layout.study_adp_infodesc, parent, false);
        ViewHolder mViewHolder = new ViewHolder(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.studyTvTermtitle.setText(mLabelString[position]);
        holder.studyTvTerm.setText(mDescList.get(position));
    }

    @Override
    public int getItemCount() {
        // With 4 labels and only 3 descriptions, binding row 3 throws IndexOutOfBoundsException,
        // and descriptions beyond the label count are never shown.
        return mLabelString.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.study_tv_termtitle)
        TextView studyTvTermtitle;
        @Bind(R.id.study_tv_term)
        TextView studyTvTerm;

        /**
         * Binds the two TextViews once per created holder, and RecyclerView reuses that holder for
         * later rows.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
