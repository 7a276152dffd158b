/*
 * A list adapter for payment records. A constructor flag fixes it to show each record either as
 * income or as spending. initializeViews loads the avatar, formats the amount to two decimals with
 * a + or - sign, and picks a name label. Only for spending does it also map the status codes to a
 * state label. The ViewHolder's fields are filled by ButterKnife through the matching ViewBinder
 * class.
 */
package com.weldano.sunmobile.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.base.app.BaseListAdapter;
import com.weldano.sunmobile.model.app.mine.AccountEntity;
import com.weldano.sunmobile.utils.widget.CircleImageView;

import java.util.List;

/**
 * 我的账户adapter
 */
public class MineAccountAdapter extends BaseListAdapter<AccountEntity> {

    /**
     * Fixed for the adapter's lifetime. It picks which amount field, sign, name string and state
     * handling every row uses.
     */
    private boolean isIncome;

    public MineAccountAdapter(Context context, List<AccountEntity> list, boolean isIncome) {
        super(context, list);
        this.isIncome = isIncome;
    }

    @Override
    protected int getLayout() {
        return R.layout.mine_adp_account;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void initializeViews(AccountEntity entity, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // The head_img drawable is passed as both the placeholder and the error image.
        ImageLoad.getInstance().displayImage(context, viewHolder.civPayHead, entity.getToImgUrl(), R.drawable.head_img, R.drawable.head_img);

        String pay;
        String userName;
        if (isIncome) {
            // Income uses the pay money, formatted in the default locale. For example, 12.5
            // becomes "+12.50".
            String money = String.format("%.2f", Double.valueOf(entity.getPayMoney()));
            pay = "+" + money;
            userName = context.getResources().getString(R.string.mine_reward_tome, entity.getFromUserName());
        } else {
            // Spending shows the total price rather than the pay money, so 30 becomes "-30.00".
            String money = String.format("%.2f", Double.valueOf(entity.getTotalPrice()));
            pay = "-" + money;
            userName = context.getResources().getString(R.string.mine_income_touser, entity.getToUserName());

            String state = "";
            // Status 1 is unpaid, 2 in progress, 3 success and 4 failed. Any other value leaves
            // the label empty.
            switch (entity.getStatus()) {
                case 1:
                    state = context.getResources().getString(R.string.mine_paystate_no);
                    break;
                case 2:
                    state = context.getResources().getString(R.string.mine_paystate_ing);
                    break;
                case 3:
                    state = context.getResources().getString(R.string.mine_paystate_success);

                    // For a successful payment, the payout sub-status 0, 1 or 2 replaces the
                    // success text. Any other sub-status keeps the plain success text.
                    switch (entity.getPayToAnchor()) {
                        case 0:
                            state = context.getResources().getString(R.string.mine_paystate_touesr_ing);
                            break;
                        case 1:
                            state = context.getResources().getString(R.string.mine_paystate_touesr_success);
                            break;
                        case 2:
                            state = context.getResources().getString(R.string.mine_paystate_touesr_faile);
                            break;
                        default:
                            break;
                    }
                    break;
                case 4:
                    state = context.getResources().getString(R.string.mine_paystate_faile);
                    break;
                default:
                    break;
            }

            viewHolder.tvPayState.setText(state);
        }

        viewHolder.tvPayMoney.setText(pay);
        viewHolder.tvUserName.setText(userName);
        // Pay type 1 shows the pay_wechat string, and every other value shows pay_ali.
        viewHolder.tvPayType.setText(entity.getPayType() == 1 ? R.string.pay_wechat : R.string.pay_ali);
        viewHolder.tvPayDate.setText(entity.getPayTime());

    }

    /**
     * The field names and ids must match the ViewBinder class, which assigns them by those names.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @Bind(R.id.civ_pay_head)
        CircleImageView civPayHead;

        @Bind(R.id.tv_user_name)
        TextView tvUserName;

        @Bind(R.id.tv_pay_type)
        TextView tvPayType;

        @Bind(R.id.tv_pay_date)
        TextView tvPayDate;

        @Bind(R.id.tv_pay_money)
        TextView tvPayMoney;

        @Bind(R.id.tv_pay_state)
        TextView tvPayState;

        /**
         * Constructs a new {@code ViewHolder} instance.
         *
         * @param view valid view to bind by this holder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
