/*
 * List adapter that fills one main_adp_announce row per AnnounceEntity. getLayout names the row
 * layout, and getViewHolder wraps a row view in this class's ViewHolder, whose annotated fields
 * ButterKnife fills. initializeViews writes an item's title, icon, modified date and praise and
 * comment counts into that holder.
 */
package com.weldano.sunmobile.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.home.AnnounceEntity;

import java.util.List;

public class AnnounceListAdapter extends BaseListAdapter<AnnounceEntity> {

    public AnnounceListAdapter(Context context, List<AnnounceEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.main_adp_announce;
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initializeViews(AnnounceEntity item, BaseListAdapter.ViewHolder holder, int position) {
        // The cast holds because getViewHolder above always returns this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitleInfo.setText(item.getTitle());
        // The icon is loaded through the ImageLoad singleton, with include_course_default passed
        // for both drawable arguments.
        ImageLoad.getInstance().displayImage(context,
                viewHolder.ivHeadInfo,
                item.getIcon() ,
                R.drawable.include_course_default,
                R.drawable.include_course_default);
        viewHolder.tvDateInfo.setText(item.getModifiedDate());
        // The counts are turned into strings, because setText with an int would be read as a
        // string resource id.
        viewHolder.tvPraiseInclude.setText(String.valueOf(item.getZanTotal()));
        viewHolder.tvCommentInclude.setText(String.valueOf(item.getCommentTotal()));

    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.iv_head_info)
        ImageView ivHeadInfo;
        @Bind(R.id.tv_title_info)
        TextView tvTitleInfo;
        @Bind(R.id.tv_date_info)
        TextView tvDateInfo;
        @Bind(R.id.tv_praise_include)
        TextView tvPraiseInclude;
        @Bind(R.id.tv_comment_include)
        TextView tvCommentInclude;

        ViewHolder(View view) {
            // Fills the annotated view fields from the row, so this must run before
            // initializeViews reads them.
            ButterKnife.bind(this, view);
        }
    }
}
