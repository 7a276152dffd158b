/*
 * List adapter for question categories: each row shows a category name and marks its check image
 * selected when the category id equals the stored selectId.
 */
package com.weldano.sunmobile.ask.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.ask.QuestionCatalogEntity;

import java.util.List;

/**
 * 问题分类列表适配器: 选中的分类打勾
 */
public class AskCatalogAdapter extends BaseListAdapter<QuestionCatalogEntity> {

    /**
     * 选中的分类id, 0 为未选
     */
    private int selectId;

    public AskCatalogAdapter(Activity context, List<QuestionCatalogEntity> list) {
        super(context, list);
    }

    /**
     * Only stores the id; rows show the new tick after they are bound again, for example after
     * notifyDataSetChanged.
     */
    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    @Override
    protected int getLayout() {
        return R.layout.ask_adp_catalog;
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initializeViews(QuestionCatalogEntity item, BaseListAdapter.ViewHolder holder, int position) {
        // The cast holds because getViewHolder always builds this ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvName.setText(item.getCatelogName());
        // With selectId 3, only rows whose catelogId is 3 get setSelected(true); every other row
        // is set to false, clearing ticks left on recycled views.
        viewHolder.ivSelect.setSelected(item.getCatelogId() == selectId);
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        TextView tvName;
        ImageView ivSelect;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.ask_tv_catalog_name);
            ivSelect = (ImageView) view.findViewById(R.id.ask_iv_catalog_select);
        }
    }
}
