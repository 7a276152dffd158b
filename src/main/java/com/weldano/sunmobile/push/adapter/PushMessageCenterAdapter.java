/*
 * Shows one row per message group in the push message center. The overrides give BaseListAdapter
 * the row layout, a holder factory and the per-row fill. A one-letter group code picks the title
 * string and icon, the creation time and title fill the date and content, and the unread total
 * becomes a small badge. PushMessageDetailAdapter reuses this layout and ViewHolder for its
 * content rows, so changes to the holder's fields affect both lists.
 */
package com.weldano.sunmobile.push.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.push.PushMessageEntity;

import java.util.List;

public class PushMessageCenterAdapter extends BaseListAdapter<PushMessageEntity> {

    public PushMessageCenterAdapter(Context context, List<PushMessageEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayout() {
        return R.layout.push_adp_center;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * The holder passed in is always one built by getViewHolder, which is why the downcast to this
     * class's ViewHolder holds.
     */
    @Override
    protected void initializeViews(PushMessageEntity entity, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        //模块名称和icon
        int tittle = 0;
        int iconId = 0;
        // Both ids start at 0, which no Android resource id uses, so 0 after the switch means the
        // group code matched no case.
        switch (entity.getMessageGroup()) {
            //公告
            case "I":
                tittle = R.string.push_announce_title;
                iconId = R.drawable.push_announce;
                break;
            //考试
            case "T":
                tittle = R.string.push_test_title;
                iconId = R.drawable.push_test;
                break;
            //课程学习
            case "C":
                tittle = R.string.push_study_title;
                iconId = R.drawable.push_study;
                break;
            //问卷
            case "Q":
                tittle = R.string.push_survey_title;
                iconId = R.drawable.push_survey;
                break;
            //积分商城
            case "S":
                tittle = R.string.push_mall_title;
                iconId = R.drawable.push_integral_mall;
                break;
            //学员圈
            case "M":
                tittle = R.string.push_circle_title;
                iconId = R.drawable.push_circle;
                break;
            //知问
            case "A":
                tittle = R.string.push_ask_title;
                iconId = R.drawable.push_ask;
                break;

            default:
                break;

        }
        // Title and icon are set only for a recognised code; for any other code both views are
        // left as they already were.
        if (tittle != 0) {
            viewHolder.tvPushTitle.setText(tittle);
            viewHolder.ivPushImg.setImageResource(iconId);
        }
        //模块时间
        viewHolder.tvPushDate.setText(entity.getCreateTime());

        //模块消息内容
        viewHolder.tvPushContent.setText(entity.getTitle());

        //模块消息数量
        int messageNum = entity.getMessageTotal();
        // Worked values: a total of 4 shows "4", a total of 12 shows "9+", and 0 or a negative
        // total hides the badge with GONE so it takes no space.
        if (messageNum > 0) {
            viewHolder.tvPushNumber.setVisibility(View.VISIBLE);
            String totalNum = null;
            if (messageNum > 9) {
                totalNum = "9+";
            } else {
                totalNum = Integer.toString(messageNum);
            }
            viewHolder.tvPushNumber.setText(totalNum);
        } else {
            viewHolder.tvPushNumber.setVisibility(View.GONE);
        }
    }

    /**
     * The fields are package-private so the binder class in this package can assign them directly.
     * PushMessageDetailAdapter also builds this holder for its content rows.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.iv_push_img)
        ImageView ivPushImg;

        @Bind(R.id.tv_push_date)
        TextView tvPushDate;

        @Bind(R.id.tv_push_title)
        TextView tvPushTitle;

        @Bind(R.id.tv_push_content)
        TextView tvPushContent;

        @Bind(R.id.tv_push_number)
        TextView tvPushNumber;

        @Bind(R.id.rl_push_img)
        RelativeLayout rlPushImg;

        @Bind(R.id.rl_Push_item)
        RelativeLayout rlPusItem;
    }
}
