/*
 * Shows a bottom-anchored reward dialog in two steps: the viewer picks an amount from a grid, then
 * picks a payment channel and pays the user described by mDataBean. onCreateDialog inflates the
 * layout, binds it through ViewHolder, reads the user data and channel flags from the arguments,
 * and wires the listeners. listener moves to step two on btn_submit and starts the chosen payment
 * on btn_submitpay. doAliPay and doWechatPay request an order from LiveActionImpl and hand the
 * response to PayUtils; on success they post a LivePayMsgEvent with the amount and dismiss.
 * isClose is shared by the close paths and onResume, which dismisses whenever it is set.
 */
package com.weldano.sunmobile.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.imageload.ImageLoad;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.live.LiveActionImpl;
import com.weldano.sunmobile.model.api.AppAliPayApiResponse;
import com.weldano.sunmobile.model.api.AppWechatPayApiResponse;
import com.weldano.sunmobile.model.api.LiveListApiResponse;
import com.weldano.sunmobile.pay.PayUtils;
import com.weldano.sunmobile.pay.alipay.Alipay;
import com.weldano.sunmobile.pay.weixin.WXPay;
import com.weldano.sunmobile.utils.eventbus.LivePayMsgEvent;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播打赏支付对话框
 */
public class LivePayRewardFragment extends DialogFragment {
    /**
     * Amounts offered in the grid, as whole-unit strings; btn_submit appends ".00" to the selected
     * one, so "3" becomes "3.00".
     */
    private String[] moneyArr = {"1", "2", "3", "4", "5"};
    private RewardAdapter mRewardAdapter;
    private ViewHolder viewHolder;
    private LiveListApiResponse.DataBean mDataBean;
    private String payTotalAmount;//总共支付的金额
    private String subject;
    private String body;
    //视频ID
    private int imVideoId;
    //主播用户ID
    private int toUserId;
    private LiveActionImpl mLiveAction;
    /**
     * Whether the recipient accepts each channel, read from the arguments; when the chosen
     * channel's flag is false, btn_submitpay only shows a toast.
     */
    boolean hasAlipay;
    boolean hasWechat;

    /**
     * Starts false, but check(true) in onCreateDialog makes the Ali channel the initial choice.
     */
    private boolean isAliPay = false;//是否支付宝支付

    /**
     * Set by the close button, by a missing mDataBean or by a successful payment; onResume
     * dismisses when it is true, and payment errors, cancels and order failures reset it to false.
     */
    private boolean isClose = false;

    /**
     * Packs the user data and the two channel flags under the keys onCreateDialog reads back; a
     * null dataBean makes the dialog close itself on resume.
     */
    public static LivePayRewardFragment newInstance(LiveListApiResponse.DataBean dataBean, boolean hasAlipay, boolean hasWechat) {
        LivePayRewardFragment liveContributionFragment = new LivePayRewardFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", dataBean);
        bundle.putBoolean("hasAlipay", hasAlipay);
        bundle.putBoolean("hasWechat", hasWechat);
        liveContributionFragment.setArguments(bundle);
        return liveContributionFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View layout = inflater.inflate(R.layout.live_reward, null);
        // ViewHolder must exist before any listener or view state below is set, since every later
        // step goes through its fields.
        viewHolder = new ViewHolder(layout);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);

        WindowManager.LayoutParams wl = window.getAttributes();
        // 这两行设置了dialog的位置在底部
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度全填

        // Height is half the display height; for example, a display 1920 pixels tall gives a
        // 960-pixel dialog.
        wl.height = (getActivity().getWindowManager().getDefaultDisplay().getHeight()) / 2;
        window.setAttributes(wl);

        // Only step one is visible at first; btn_submit swaps in step two.
        viewHolder.llStep2.setVisibility(View.GONE);
        // btn_submit and btn_submitpay share listener, which tells them apart by view id.
        viewHolder.btnSubmit.setOnClickListener(listener);

        viewHolder.btnSubmitpay.setOnClickListener(listener);

        viewHolder.btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                isClose = true;
                dismiss();
            }
        });
        // The adapter is kept in mRewardAdapter because the grid click handler and btn_submit read
        // or change its selPosition.
        viewHolder.liveGvReward.setAdapter(mRewardAdapter = new RewardAdapter(getContext(), moneyArr));

        viewHolder.liveGvReward.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The selection lives only in selPosition; notifyDataSetChanged makes getView
                // redraw the cells, so the previously chosen cell loses its highlight.
                mRewardAdapter.selPosition = position;
                mRewardAdapter.notifyDataSetChanged();
            }
        });

        viewHolder.rlWechat.setOnClickListener(mOnClickListener);
        viewHolder.rlAli.setOnClickListener(mOnClickListener);
        viewHolder.btnSubmitpay.setText(R.string.live_reward_pay);

        // These keys must match the ones written in newInstance.
        mDataBean = (LiveListApiResponse.DataBean) getArguments().getSerializable("dataBean");
        hasAlipay = getArguments().getBoolean("hasAlipay");
        hasWechat = getArguments().getBoolean("hasWechat");

        // Without user data, imVideoId and toUserId stay 0 and subject and body stay null.
        if (mDataBean == null) {
            // 没有主播数据时在onResume中关闭
            isClose = true;
        } else {
            ImageLoad.getInstance().displayImage(getContext(), viewHolder.ivHeadIcon, mDataBean.getBackImg(), R.drawable.default_useravatar, R.drawable.default_useravatar);
            viewHolder.liveTvName.setText(mDataBean.getUserName());
            imVideoId = mDataBean.getImVideoId();
            toUserId = mDataBean.getUserId();

            // subject is the localized subject text formatted with the user's name, and body
            // reuses it; both are sent with the order request.
            subject = getString(R.string.live_pay_subject, mDataBean.getUserName());
            body = subject;
        }

        // Preselects the Ali channel; this runs after viewHolder exists because check updates its
        // two check marks.
        check(true);
        // Built last; in this class it is used only when a payment starts.
        mLiveAction = new LiveActionImpl(this);

        return dialog;
    }

    //选择支付方式
    private void check(boolean isAliPay) {
        // Stores the choice, then shows the hover mark on the chosen row and the default mark on
        // the other; btn_submitpay reads isAliPay to pick the channel.
        this.isAliPay = isAliPay;
        if (this.isAliPay) {
            viewHolder.ivCheckWechat.setImageResource(R.drawable.live_pay_check_default);
            viewHolder.ivCheckAli.setImageResource(R.drawable.live_pay_check_hover);
        } else {
            viewHolder.ivCheckWechat.setImageResource(R.drawable.live_pay_check_hover);
            viewHolder.ivCheckAli.setImageResource(R.drawable.live_pay_check_default);
        }
    }

    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Step one leaves with slide_left_to_left and step two enters with
            // slide_right_to_left.
            Animation alphainAnimation, rotateAnimation;

            alphainAnimation = AnimationUtils.loadAnimation(
                    getActivity(), R.anim.slide_left_to_left);
            rotateAnimation = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.slide_right_to_left);
            AnimationUtils.loadAnimation(getActivity(),
                    R.anim.slide_left_to_right);
            AnimationUtils.loadAnimation(getActivity(),
                    R.anim.slide_left_to_left_in);
            switch (v.getId()) {
                case R.id.btn_submit://提交
                    // Builds the amount from the selected grid entry; for example, selPosition 2
                    // gives "3" and then "3.00". Both pay calls and the success event carry this
                    // value.
                    payTotalAmount = moneyArr[mRewardAdapter.selPosition] + ".00";
                    //选择了多少钱的打赏
                    viewHolder.liveTvPaynum.setText(payTotalAmount);
                    viewHolder.llStep1.startAnimation(alphainAnimation);
                    viewHolder.llStep1.setVisibility(View.GONE);
                    viewHolder.llStep2.startAnimation(rotateAnimation);
                    viewHolder.llStep2.setVisibility(View.VISIBLE);
                    break;
                case R.id.btn_submitpay://支付
                    // When the recipient lacks the chosen channel, a toast appears and the return
                    // skips disabling the button, so the user can switch channel and try again.
                    if (isAliPay) {
                        if (hasAlipay) {
                            doAliPay();
                        } else {
                            ToastUtil.showToast(getContext(), R.string.live_pay_anchor);
                            return;
                        }
                    } else {
                        if (hasWechat) {
                            doWechatPay();
                        } else {
                            ToastUtil.showToast(getContext(), R.string.live_pay_anchor2);
                            return;
                        }
                    }
                    // Disabling the button blocks a second order while one is running; each later
                    // callback except onDealing re-enables it and restores its text.
                    viewHolder.btnSubmitpay.setEnabled(false);
                    viewHolder.btnSubmitpay.setText(R.string.live_pay_ing);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Covers a missing mDataBean, flagged before the dialog is first shown, as well as any
        // later point where isClose was set.
        if (isClose) {
            dismiss();
        }
    }

    /**
     * Each row chooses its own channel.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Maps each row id to check(false) or check(true); any other id is ignored.
            switch (v.getId()) {
                case R.id.rl_wechat://微信
                    check(false);
                    break;
                case R.id.rl_ali://支付宝
                    check(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requests a Wechat order for the current video, recipient, amount and texts, then passes the
     * response data to PayUtils.doWXPay after re-serializing it to JSON with Gson.
     */
    private void doWechatPay() {
        mLiveAction.wechatPay(imVideoId, toUserId, payTotalAmount, subject, body, new IActionCallbackListener<AppWechatPayApiResponse>() {
            @Override
            public void onSuccess(AppWechatPayApiResponse appWechatPayApiResponse, Object... obj) {
                PayUtils.doWXPay(getContext(), new Gson().toJson(appWechatPayApiResponse.getData()), new WXPay.WXPayResultCallBack() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast(getContext(), "支付成功");
                        // The event carries payTotalAmount so other subscribers learn the rewarded
                        // sum; isClose is set before dismiss so onResume also closes the dialog if
                        // it comes back.
                        EventBus.getDefault().post(new LivePayMsgEvent(payTotalAmount));
                        isClose = true;
                        viewHolder.btnSubmitpay.setEnabled(true);
                        viewHolder.btnSubmitpay.setText(R.string.live_reward_pay);
                        dismiss();
                    }

                    @Override
                    public void onError(int error_code) {
                        ToastUtil.showToast(getContext(), "支付失败");
                        // Codes 1 to 3 each get their own log line; any other code only shows the
                        // toast.
                        switch (error_code) {
                            case 1:
                                MyLog.e("未安装微信或微信版本过低");
                                break;
                            case 2:
                                MyLog.e("参数错误");
                                break;
                            case 3:
                                MyLog.e("支付失败");
                                break;
                            default:
                        }
                        // Errors leave the dialog open on step two with the button usable, so the
                        // user can pay again.
                        isClose = false;
                        viewHolder.btnSubmitpay.setEnabled(true);
                        viewHolder.btnSubmitpay.setText(R.string.live_reward_pay);
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.showToast(getContext(), "支付取消");
                        isClose = false;
                        viewHolder.btnSubmitpay.setEnabled(true);
                        viewHolder.btnSubmitpay.setText(R.string.live_reward_pay);
                    }
                });
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                ToastUtil.showToast(getContext(), R.string.live_pay_farile);
                isClose = false;
                viewHolder.btnSubmitpay.setEnabled(true);
                viewHolder.btnSubmitpay.setText(R.string.live_reward_pay);
            }
        });
    }

    /**
     * Same flow as doWechatPay, except that the order response's body is passed unchanged to
     * PayUtils.doAlipay.
     */
    private void doAliPay() {
        mLiveAction.aliPay(imVideoId, toUserId, payTotalAmount, subject, body, new IActionCallbackListener<AppAliPayApiResponse>() {
            @Override
            public void onSuccess(AppAliPayApiResponse appAliPayApiResponse, Object... obj) {

                PayUtils.doAlipay(getContext(), appAliPayApiResponse.getBody(), new Alipay.AlipayResultCallBack() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast(getContext(), "支付成功");
                        EventBus.getDefault().post(new LivePayMsgEvent(payTotalAmount));
                        isClose = true;
                        viewHolder.btnSubmitpay.setEnabled(true);
                        viewHolder.btnSubmitpay.setText(R.string.live_reward_pay);
                        dismiss();
                    }

                    @Override
                    public void onDealing() {
                        ToastUtil.showToast(getContext(), "支付处理中...");
                    }

                    @Override
                    public void onError(int error_code) {
                        ToastUtil.showToast(getContext(), "支付失败");
                        // Unlike the Wechat handler, unknown codes still get a generic log line.
                        switch (error_code) {
                            case 1:
                                MyLog.e("支付失败:支付结果解析错误");
                                break;
                            case 2:
                                MyLog.e("支付错误:支付码支付失败");
                                break;
                            case 3:
                                MyLog.e("支付失败:网络连接错误");
                                break;
                            default:
                                MyLog.e("支付错误");
                        }
                        isClose = false;
                        viewHolder.btnSubmitpay.setEnabled(true);
                        viewHolder.btnSubmitpay.setText(R.string.live_reward_pay);
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.showToast(getContext(), "支付取消");
                        isClose = false;
                        viewHolder.btnSubmitpay.setEnabled(true);
                        viewHolder.btnSubmitpay.setText(R.string.live_reward_pay);
                    }
                });
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                ToastUtil.showToast(getContext(), R.string.live_pay_farile);
                isClose = false;
                viewHolder.btnSubmitpay.setEnabled(true);
                viewHolder.btnSubmitpay.setText(R.string.live_reward_pay);
            }
        });
    }

    /**
     * Holds the dialog's widgets; the constructor binds them from the inflated layout, so the
     * fields are usable only after construction.
     */
    static class ViewHolder {
        @Bind(R.id.btn_close)
        Button btnClose;

        @Bind(R.id.iv_head_icon)
        CircleImageView ivHeadIcon;

        @Bind(R.id.live_tv_name)
        TextView liveTvName;

        @Bind(R.id.live_gv_reward)
        GridView liveGvReward;

        @Bind(R.id.btn_submit)
        Button btnSubmit;

        @Bind(R.id.ll_step1)
        LinearLayout llStep1;

        @Bind(R.id.live_tv_paynum)
        TextView liveTvPaynum;

        @Bind(R.id.iv_wechat)
        ImageView ivWechat;

        @Bind(R.id.iv_check_wechat)
        ImageView ivCheckWechat;

        @Bind(R.id.rl_wechat)
        RelativeLayout rlWechat;

        @Bind(R.id.iv_ali)
        ImageView ivAli;

        @Bind(R.id.iv_check_ali)
        ImageView ivCheckAli;

        @Bind(R.id.rl_ali)
        RelativeLayout rlAli;

        @Bind(R.id.btn_submitpay)
        Button btnSubmitpay;

        @Bind(R.id.ll_step2)
        LinearLayout llStep2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Grid adapter over the amount strings; it tracks a single selected index and highlights only
     * that cell.
     */
    class RewardAdapter extends BaseAdapter {

        Context mContext;
        String[] mMoneyArr;
        /**
         * Index of the highlighted amount; it defaults to 0, so the first amount is preselected,
         * and btn_submit reads it to build payTotalAmount.
         */
        int selPosition = 0;

        public RewardAdapter(Context mContext, String[] mMoneyArr) {
            this.mContext = mContext;
            this.mMoneyArr = mMoneyArr;
        }

        @Override
        public int getCount() {
            return mMoneyArr.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled cell reuses the holder stored in its tag; only new cells are inflated and
            // bound.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.live_frag_payreward, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvReward.setText(mMoneyArr[position]);

            // The background is set in both branches because a recycled cell may still carry the
            // highlight from another position.
            if (selPosition == position) {
                holder.llReward.setBackgroundResource(R.drawable.live_btn_rewardhover);
            } else {
                holder.llReward.setBackgroundResource(R.drawable.live_btn_reward);
            }
            return convertView;
        }

        /**
         * Per-cell holder bound with ButterKnife and kept as the cell's tag.
         */
        class ViewHolder {
            @Bind(R.id.ll_reward)
            LinearLayout llReward;

            @Bind(R.id.tv_reward)
            TextView tvReward;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
