/*
 * Renders each TrainSignEntity in the sign-in list as one row holding an avatar, a name and a
 * sign-in time. BaseListAdapter supplies the train_adp_sign layout and a holder built by
 * getViewHolder.
 */
package com.weldano.sunmobile.train.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.train.TrainSignEntity;
import com.weldano.sunmobile.utils.widget.CircleImageView;

import java.util.List;

/**
 * 签到名单: 头像, 姓名, 签到时间
 */
public class TrainClassSignFragmentAdapter extends BaseListAdapter<TrainSignEntity> {

    public TrainClassSignFragmentAdapter(Context context, List<TrainSignEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.train_adp_sign;
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initializeViews(TrainSignEntity sign, BaseListAdapter.ViewHolder holder, int position) {
        // The cast depends on getViewHolder above returning this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Both drawable arguments are the default avatar, the same pattern ViewUtils.setHeadImg
        // uses.
        ImageLoad.getInstance().displayImage(context, viewHolder.civHead, sign.getUserImg(),
                R.drawable.default_useravatar, R.drawable.default_useravatar);
        viewHolder.tvName.setText(sign.getUserName());
        viewHolder.tvTime.setText(sign.getSignTime());
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.train_civ_sign_head)
        CircleImageView civHead;
        @Bind(R.id.train_tv_sign_name)
        TextView tvName;
        @Bind(R.id.train_tv_sign_time)
        TextView tvTime;

        ViewHolder(View view) {
            // Fills the three @Bind fields from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
