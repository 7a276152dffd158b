/*
 * Lists live items with at most one selected row, marked by a check image. Items whose video type
 * is not 1 also show an opening time and a status text. The class overrides BaseListAdapter's
 * getLayout, getViewHolder and initializeViews, and its own ViewHolder gets its views through
 * ButterKnife.
 */
package com.weldano.sunmobile.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.api.CurrentNeedLiveApiResponse;

import java.util.List;

public class MineLiveListAdapter extends BaseListAdapter<CurrentNeedLiveApiResponse.DataBean> {

    /**
     * Position of the selected row, or -1 when no row is selected.
     */
    private int selPo = -1;
    /**
     * Set to true when a row whose video type is not 1 is bound, and never set back to false here.
     * It therefore reflects the rows bound so far, not the whole list.
     */
    private boolean hasApply = false;

    public MineLiveListAdapter(Context ctx, List<CurrentNeedLiveApiResponse.DataBean> list) {
        super(ctx, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.mine_adp_livelist;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(CurrentNeedLiveApiResponse.DataBean bean, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tvTitle.setText(bean.getTitle());

        // Compared against every row on each bind, so changing selPo and refreshing moves the
        // check mark.
        if (selPo == position) {
            viewHolder.ivCheck.setImageResource(R.drawable.live_pay_check_hover);
        } else {
            viewHolder.ivCheck.setImageResource(R.drawable.live_pay_check_default);
        }

        // Type 1 hides both time and status. Any other type shows them and fills in the opening
        // time.
        if (bean.getVideoType() == 1) {
            viewHolder.tvTime.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.GONE);
        } else {
            hasApply = true;
            viewHolder.tvTime.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvTime.setText(context.getString(R.string.live_apply_opentime) + bean.getLiveStartTime());
            // Only statuses 1, 2 and 3 set a text. Any other status leaves tvStatus as it was.
            switch (bean.getStatus()) {
                case 1:
                    viewHolder.tvStatus.setText(R.string.live_status_success);
                    break;
                case 2:
                    viewHolder.tvStatus.setText(R.string.live_status_failure);
                    break;
                case 3:
                    viewHolder.tvStatus.setText(R.string.live_status_ing);
                    break;
            }
        }
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.iv_check)
        ImageView ivCheck;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Toggles the selection. For example, with selPo 2, setSelPo(2) sets it to -1 and setSelPo(4)
     * sets it to 4. Either way all rows are refreshed so the old check is cleared.
     */
    public void setSelPo(int po) {
        if (selPo == po) {
            selPo = -1;
        } else {
            selPo = po;
        }
        notifyDataSetChanged();
    }

    public int getSelPo() {
        return selPo;
    }

    public boolean isHasApply() {
        return hasApply;
    }
}
