/*
 * Shows staff entries in a BaseListAdapter. The adapter gives the base class its row layout and a
 * factory for its ButterKnife-bound holder. For each row it writes the entry's username and
 * nickname into the two text views.
 */
package com.weldano.sunmobile.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.live.LiveStaffSelEntity;
import com.weldano.sunmobile.utils.widget.CircleImageView;

import java.util.List;

public class LiveStaffSelAdapter extends BaseListAdapter<LiveStaffSelEntity> {

    public LiveStaffSelAdapter(Context context, List<LiveStaffSelEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.live_adp_staff;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void initializeViews(LiveStaffSelEntity object, BaseListAdapter.ViewHolder holder, int position) {
        // Rows whose holder is not this adapter's ViewHolder are left as they are.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.tvNameMine.setText(object.getUsername());
            viewHolder.tvUserInfo.setText(object.getNickName());
        }
    }

    /**
     * 页面控件
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;
        @Bind(R.id.tv_name_mine)
        TextView tvNameMine;
        @Bind(R.id.tv_user_info)
        TextView tvUserInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
