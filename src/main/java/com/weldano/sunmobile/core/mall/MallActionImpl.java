/*
 * Wraps the points-mall API. Each method passes the shared CoreConstants.TOKEN and its own
 * arguments to an IMallApi, which is tagged with the caller's simple class name. The paged calls
 * (goods list, comments, followed goods, orders) also send the public page and rp fields, which
 * the calling page sets before each request. Most methods send results through forward, which
 * relays success and failure to an IActionCallbackListener and drops them when that listener is
 * null. getOrderList, submitOrder and sureGoodsGet instead hand their typed IApiCallbackListener
 * straight to the API.
 */
package com.weldano.sunmobile.core.mall;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.mall.IMallApi;
import com.weldano.sunmobile.api.mall.MallApiImpl;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.utils.CoreConstants;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MallOrderListApiResponse;
import com.weldano.sunmobile.model.api.MallSubmitOrderApiResponse;

/**
 * 积分商城业务: 在接口上补 token 和分页 (page 由页面维护)
 */
public class MallActionImpl {
    private IMallApi mallApi;
    /**
     * The paged methods read this 1-based page number at call time. Nothing in this class changes
     * it, so the caller must set it before each request.
     */
    public int page = 1;
    /**
     * Page size sent with every paged request: 10 rows unless the caller changes it.
     */
    public int rp = 10;

    /**
     * The API is tagged with the host's simple class name. The Activity and Fragment constructors
     * differ only in the type they accept.
     */
    public MallActionImpl(Activity context) {
        mallApi = new MallApiImpl(context.getClass().getSimpleName());
    }

    public MallActionImpl(Fragment context) {
        mallApi = new MallApiImpl(context.getClass().getSimpleName());
    }

    /**
     * 接口回调转给业务回调
     */
    private static IApiCallbackListener forward(final IActionCallbackListener listener) {
        // Returns a raw-typed listener, so one helper serves every response type. The response
        // object is passed on unchanged.
        return new IApiCallbackListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                // A null listener makes the call fire-and-forget: success and failure are both
                // dropped here instead of being dereferenced.
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        };
    }

    /**
     * 获取商城货物列表
     */
    public void getGoodsList(String targetType, String searchName, IActionCallbackListener listener) {
        mallApi.getGoodsList(CoreConstants.TOKEN, targetType, searchName, page, rp, forward(listener));
    }

    /**
     * 请求商品的详细信息
     */
    public void getGoodsInfo(int goodsId, IActionCallbackListener listener) {
        mallApi.getGoodsInfo(CoreConstants.TOKEN, goodsId, forward(listener));
    }

    /**
     * 加入购物车
     */
    public void addGoods(int goodsId, int goodsNumber, IActionCallbackListener listener) {
        mallApi.addGoods(CoreConstants.TOKEN, goodsId, goodsNumber, forward(listener));
    }

    /**
     * 关注 / 取消关注商品
     */
    public void attentionGoods(int goodsId, IActionCallbackListener listener) {
        mallApi.attentionGoods(CoreConstants.TOKEN, goodsId, forward(listener));
    }

    /**
     * 获取我的购物车
     */
    public void getGoodsCartList(IActionCallbackListener listener) {
        mallApi.getGoodsCartList(CoreConstants.TOKEN, forward(listener));
    }

    /**
     * 编辑购物车的商品: type 1 修改数量, 2 删除 (goodsId 逗号分隔)
     */
    public void editGoods(String goodsId, int goodsNumber, int type, IActionCallbackListener listener) {
        mallApi.editGoods(CoreConstants.TOKEN, goodsId, goodsNumber, type, forward(listener));
    }

    /**
     * 生成待确认的兑换订单
     */
    public void exchangeGoods(String goodsIds, int totalCredits, IActionCallbackListener listener) {
        mallApi.exchangeGoods(CoreConstants.TOKEN, goodsIds, totalCredits, forward(listener));
    }

    /**
     * 保存收货人信息 (服务器按登录用户保存, 第一个参数是页面传来的用户 id)
     */
    public void saveContactInfo(int contacterId, String contacterName, String contacterAddr, String contacterTel, IActionCallbackListener listener) {
        mallApi.saveContactInfo(CoreConstants.TOKEN, contacterId, contacterName, contacterAddr, contacterTel, forward(listener));
    }

    /**
     * 支付 (orderType 1) / 取消 (orderType 0) 订单
     */
    public void payOrCancelOrder(int orderId, int totalCredits, int orderType, IActionCallbackListener listener) {
        mallApi.payOrCancelOrder(CoreConstants.TOKEN, orderId, totalCredits, orderType, forward(listener));
    }

    /**
     * 请求商品的评论列表
     */
    public void getGoodsCommentList(int goodsId, IActionCallbackListener listener) {
        // Shares page and rp with the goods list and followed-goods calls, so one instance used
        // for several lists carries its current page across them.
        mallApi.getGoodsCommentList(CoreConstants.TOKEN, goodsId, page, rp, forward(listener));
    }

    /**
     * 获取用户关注的商品列表
     */
    public void getGoodsAttentionList(IActionCallbackListener listener) {
        mallApi.getGoodsAttentionList(CoreConstants.TOKEN, page, rp, forward(listener));
    }

    /**
     * 查询订单详情
     */
    public void getOrderDetail(int orderId, IActionCallbackListener listener) {
        mallApi.getOrderDetail(CoreConstants.TOKEN, orderId, forward(listener));
    }

    /**
     * 获取订单列表: status -1 全部, 0 待支付, 1 待收货, 2 待评价
     */
    public void getOrderList(int status, IApiCallbackListener<MallOrderListApiResponse> listener) {
        // Bypasses forward: the typed listener goes to the API as is, and this class does not
        // guard it against null.
        mallApi.getOrderList(CoreConstants.TOKEN, status, page, rp, listener);
    }

    /**
     * 提交订单
     */
    public void submitOrder(int totalCredits, String goodsIds, int contacterId, IApiCallbackListener<MallSubmitOrderApiResponse> listener) {
        mallApi.submitOrder(CoreConstants.TOKEN, totalCredits, goodsIds, contacterId, listener);
    }

    /**
     * 商品确认收货
     */
    public void sureGoodsGet(int orderId, IApiCallbackListener<ApiResponse> listener) {
        mallApi.sureGoodsGet(CoreConstants.TOKEN, orderId, listener);
    }

    /**
     * 保存商品评论
     */
    public void saveGoodsComment(int goodsId, int orderId, String comments, int commentsLevel, boolean isAnonymity, IActionCallbackListener listener) {
        mallApi.saveGoodsComment(CoreConstants.TOKEN, goodsId, orderId, comments, commentsLevel, isAnonymity, forward(listener));
    }
}
