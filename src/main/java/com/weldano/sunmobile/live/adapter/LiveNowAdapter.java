/*
 * Binds each LiveListApiResponse.DataBean into a row of the live_adp_now layout. The cover loads
 * through ImageLoad, and the author, title and view count fill three text views. BaseListAdapter
 * is handed the layout id, a holder built for each row view and this per-row binding.
 */
package com.weldano.sunmobile.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.api.LiveListApiResponse;

import java.util.List;

public class LiveNowAdapter extends BaseListAdapter<LiveListApiResponse.DataBean>{

    public LiveNowAdapter(Context context, List<LiveListApiResponse.DataBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.live_adp_now;
    }

    @Override
    protected BaseListAdapter.ViewHolder getViewHolder(View itemView) {
        return new LiveNowAdapter.ViewHolder(itemView);
    }

    @Override
    protected void initializeViews(LiveListApiResponse.DataBean object, BaseListAdapter.ViewHolder holder, int position) {
        LiveNowAdapter.ViewHolder viewHolder = (LiveNowAdapter.ViewHolder)holder;
        // The same live_now drawable is passed for both fallback image arguments of displayImage.
        ImageLoad.getInstance().displayImage(context,viewHolder.liveIv,object.getCoverimg(), R.drawable.live_now, R.drawable.live_now);
        viewHolder.liveAurthor.setText(object.getUserName());
        viewHolder.liveTitle.setText(object.getTitle());
        // The count goes through String.valueOf because setText with an int would treat the number
        // as a string resource id.
        viewHolder.liveView.setText(String.valueOf(object.getEyes()));
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.live_iv)
        ImageView liveIv;
        @Bind(R.id.live_title)
        TextView liveTitle;
        @Bind(R.id.live_view)
        TextView liveView;
        @Bind(R.id.live_aurthor)
        TextView liveAurthor;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
