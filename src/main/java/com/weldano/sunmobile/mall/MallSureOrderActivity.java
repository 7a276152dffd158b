/*
 * Shows a confirm-order screen for mall goods exchanged for credits. initData reads the order
 * detail, total credits and goods ids from the launching intent, then either sends the user to
 * MallEditAddressActivity when no consignee exists or builds the list through initUI. Address
 * edits come back through onActivityResult, which updates the shared mMallContact and runs initUI
 * again. Tapping convert submits the order, and a popup then offers the order detail or immediate
 * payment. Payment depends on the order id that a successful submit stores in mMallContact.
 */
package com.weldano.sunmobile.mall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldano.sunmobile.R;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.base.app.AppPopupWindow;
import com.weldano.sunmobile.base.app.BaseActivityWithTopList;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.mall.MallActionImpl;
import com.weldano.sunmobile.mall.adapter.MallGoodsAdapter;
import com.weldano.sunmobile.model.api.MallOrderDetailApiResponse;
import com.weldano.sunmobile.model.api.MallPayApiResponse;
import com.weldano.sunmobile.model.api.MallSubmitOrderApiResponse;
import com.weldano.sunmobile.model.app.mall.MallContacterEntity;
import com.weldano.sunmobile.utils.eventbus.ActFinishMsgEvent;
import com.weldano.sunmobile.utils.util.ToastUtil;
import com.weldano.sunmobile.utils.widget.ptr.PtrFrameLayout;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 再确认订单页面
 */
public class MallSureOrderActivity extends BaseActivityWithTopList {

    /**
     * Serves both as the request code for the address page and as the result code onActivityResult
     * expects back. Any other result code, such as a plain back press returning RESULT_CANCELED,
     * is ignored.
     */
    public final static int RESULT_CODE = 301;
    @Bind(R.id.tv_cart_convert)
    TextView tvCartConvert;
    @Bind(R.id.tv_cart_total)
    TextView tvCartTotal;
    private MallGoodsAdapter mAdapter;
    private HeaderViewHolder mViewHolder;
    private MallOrderDetailApiResponse mMallContact;
    private AppPopupWindow mPopupWindow;
    private int mTotalCredits;
    /**
     * Set to false while a pay request is in flight so repeated taps on pay send only one request.
     * Both the success and the failure callbacks reset it.
     */
    private boolean isRequestSuccess = true;
    private String mGoodsIds;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mall_act_sure_order;
    }

    @Override
    public void initData() {
        // Pull-to-refresh and load-more are turned off because the goods list is fixed for this
        // screen.
        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);

        setTopBarTitle(R.string.mall_sure_title);
        Intent intent = getIntent();
        Serializable extra = intent.getSerializableExtra("MallContactApiResponse");
        mTotalCredits = intent.getIntExtra("totalCredits",0);
        mGoodsIds = intent.getStringExtra("goodsIds");

        // When the extra is absent or of another type, nothing is set up and the screen stays
        // without content.
        if (extra instanceof MallOrderDetailApiResponse) {
            mMallContact = (MallOrderDetailApiResponse) extra;

            // A value of 0 means no consignee exists yet. The list is not built until the address
            // page returns through onActivityResult.
            if (mMallContact.getIsContacters() == 0) {
                //如果没有收货人信息，跳出编辑收货信息页面
                Intent jumpIntent = new Intent(getApplicationContext(), MallEditAddressActivity.class);
                startActivityForResult(jumpIntent, RESULT_CODE);

            } else {
                initUI();
            }
        }
    }

    /**
     * 初始化订单预确认页面
     */
    private void initUI() {
        // The null check makes header inflation and adapter creation happen once. Later calls
        // after an address edit only refresh the texts and the total; without the check a second
        // header would be added.
        if (mAdapter == null) {
            View mHeadView = getLayoutInflater().inflate(R.layout.mall_item_sure_header, null);
            mViewHolder = new HeaderViewHolder(mHeadView);
            mLoadMoreListView.addHeaderView(mHeadView);
            // Both clicks go to onWidgetClick because the activity itself is the listener.
            mViewHolder.ivConsignEdit.setOnClickListener(this);
            tvCartConvert.setOnClickListener(this);
            mAdapter = new MallGoodsAdapter(this, mMallContact.getGoods());

            setAdapter(mAdapter);
            showContent();
        }

        // Consignee texts are filled only when a consignee exists. Each format string receives the
        // value as its argument.
        if (mMallContact.getIsContacters() == 1 && mViewHolder != null) {
            MallContacterEntity contacter = mMallContact.getContacter();
            mViewHolder.tvConsignName.setText(getResources().getString(R.string.mall_get_name, contacter.getContacterName()));
            mViewHolder.tvConsignPhone.setText(getResources().getString(R.string.mall_get_phone, contacter.getContacterTel()));
            mViewHolder.tvGoodsAddress.setText(getResources().getString(R.string.mall_get_address, contacter.getContacterAdrr()));
        }

        // The total shown is the totalCredits intent value, not the adapter's sumScore.
        tvCartTotal.setText(String.valueOf(mTotalCredits));
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {

            case R.id.tv_cart_convert:  // 领取
                requestSubmitOrder();
                break;

            // When a consignee exists, its name, address and phone are passed so the address page
            // opens prefilled; otherwise it opens empty.
            case R.id.iv_consign_edit:  //修改收货人信息
                Intent intent = new Intent(getApplicationContext(), MallEditAddressActivity.class);
                if (mMallContact != null && mMallContact.getIsContacters() == 1) {
                    intent.putExtra("contacterName", mMallContact.getContacter().getContacterName());
                    intent.putExtra("contacterAddr", mMallContact.getContacter().getContacterAdrr());
                    intent.putExtra("contacterTel", mMallContact.getContacter().getContacterTel());
                }
                startActivityForResult(intent, RESULT_CODE);
                break;
        }
    }

    /**
     * 预确认订单提交
     */
    private void requestSubmitOrder() {
        MallActionImpl mAction = new MallActionImpl(this);
        // The consignee id is read from mMallContact. Convert is wired only in initUI, which runs
        // only after a consignee exists, either from the start or after address data came back.
        mAction.submitOrder(mTotalCredits, mGoodsIds, mMallContact.getContacter().getContacterId(),
                new IApiCallbackListener<MallSubmitOrderApiResponse>() {
                    @Override
                    public void onSuccess(MallSubmitOrderApiResponse o) {
                        ToastUtil.showToast(getApplicationContext(), o.getCodeDesc());
                        final int orderId = o.getOrderId();
                        // The order id is kept in mMallContact so payOrCancelOrder can read it
                        // later when the popup's pay button is tapped.
                        mMallContact.setOrderId(orderId);
                        mPopupWindow = new AppPopupWindow();
                        // Posts ActFinishMsgEvent on the default EventBus once the order exists,
                        // so any subscribed screens receive it.
                        EventBus.getDefault().post(new ActFinishMsgEvent());
                        mPopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
                            @Override
                            public void onCancelClick(View v) {  //去订单详情
                                Intent intent = new Intent(getApplicationContext(), MallOrderDetailActivity.class);
                                intent.putExtra("orderId", orderId);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onSureClick(View v, String... args) {  //立即支付
                                payOrCancelOrder();
                            }
                        });
                        mPopupWindow.showExchangeGoodsPopup(getWindow());
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * 支付成功,跳转到支付成功页面
     */
    private void payOrCancelOrder() {
        if (isRequestSuccess) {
            isRequestSuccess = false;
            MallActionImpl mAction = new MallActionImpl(this);
            mAction.payOrCancelOrder(mMallContact.getOrderId(), mTotalCredits, 1, new IActionCallbackListener<MallPayApiResponse>() {
                @Override
                public void onSuccess(MallPayApiResponse o, Object... objects) {
                    // Hands the pay response to MallPaySuccessActivity, then closes this screen.
                    Intent intent = new Intent(getApplicationContext(), MallPaySuccessActivity.class);
                    intent.putExtra("MallPayApiResponse", o);
                    startActivity(intent);
                    finish();
                    isRequestSuccess = true;
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    isRequestSuccess = true;
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CODE) {
            if (data != null) {
                //有返回数据，更新收货人信息
                mMallContact.getContacter().setContacterId(data.getIntExtra("contacterId", mMallContact.getContacter().getContacterId()));  //收货人ID
                mMallContact.getContacter().setContacterName(data.getStringExtra("contacterName"));  //收货人用户名
                mMallContact.getContacter().setContacterAdrr(data.getStringExtra("contacterAddr"));  //收货人地址
                mMallContact.getContacter().setContacterTel(data.getStringExtra("contacterTel"));  //收货人电话
                // Marks the consignee as present so initUI fills the header texts.
                mMallContact.setIsContacters(1);
                initUI();
            } else {
                //表示从地址页返回，无任何数据修改
                if (mMallContact.getIsContacters() == 1) {
                    initUI();
                } else {
                    //表示从确认页进入地址页，又返回确认页，无数据修改，需再次返回商品详情页
                    finish();
                }
            }
        }
    }

    /**
     * 顶部收货人信息ViewHolder
     */
    static class HeaderViewHolder {
        @Bind(R.id.tv_consign_name)   //收货人姓名
        TextView tvConsignName;
        @Bind(R.id.tv_consign_phone)  //收货人手机号码
        TextView tvConsignPhone;
        @Bind(R.id.tv_goods_address)  //收货人地址
        TextView tvGoodsAddress;
        @Bind(R.id.iv_consign_edit)   //编辑收货信息
        ImageView ivConsignEdit;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public void onRefresh() {
        // Refresh and load-more only end the progress state, since the list is never reloaded.
        refreshComplete();
    }

    @Override
    public void onLoadMore() {
        refreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
