package com.weldano.sunmobile.api.mall;

import com.weldano.sunmobile.api.IApiCallbackListener;

/**
 * 积分商城接口
 */
public interface IMallApi {

    /**
     * 获取商城货物列表
     */
    void getGoodsList(String token, String targetType, String searchName, int page, int rp, IApiCallbackListener listener);

    /**
     * 请求商品的详细信息
     */
    void getGoodsInfo(String token, int goodsId, IApiCallbackListener listener);

    /**
     * 加入购物车
     */
    void addGoods(String token, int goodsId, int goodsNumber, IApiCallbackListener listener);

    /**
     * 关注商品
     */
    void attentionGoods(String token, int goodsId, IApiCallbackListener listener);

    /**
     * 获取我的购物车
     */
    void getGoodsCartList(String token, IApiCallbackListener listener);

    /**
     * 编辑购物车的商品
     */
    void editGoods(String token, String goodsId, int goodsNumber, int type, IApiCallbackListener listener);

    /**
     * 生成兑换订单
     */
    void exchangeGoods(String token, String goodsIds, int totalCredits, IApiCallbackListener listener);

    /**
     * 保存联系人信息
     */
    void saveContactInfo(String token, int contacterId, String contacterName, String contacterAddr, String contacterTel, IApiCallbackListener listener);

    /**
     * 支付/取消 订单
     */
    void payOrCancelOrder(String token, int orderId, int totalCredits, int orderType, IApiCallbackListener listener);

    /**
     * 请求商品的评论列表
     */
    void getGoodsCommentList(String token, int goodsId, int page, int rp, IApiCallbackListener listener);

    /**
     * 获取用户关注的商品列表
     */
    void getGoodsAttentionList(String token, int page, int rp, IApiCallbackListener listener);

    /**
     * 查询订单详情
     */
    void getOrderDetail(String token, int orderId, IApiCallbackListener listener);

    /**
     * 获取订单列表
     */
    void getOrderList(String token, int status, int page, int rp, IApiCallbackListener listener);

    /**
     * 提交订单
     */
    void submitOrder(String token, int totalCredits, String goodsIds, int contacterId, IApiCallbackListener listener);

    /**
     * 商品确认收货
     */
    void sureGoodsGet(String token, int orderId, IApiCallbackListener listener);

    /**
     * 保存商品评论
     */
    void saveGoodsComment(String token, int goodsId, int orderId, String comments, int commentsLevel, boolean isAnonymity, IApiCallbackListener listener);
}
