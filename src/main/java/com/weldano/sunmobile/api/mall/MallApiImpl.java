/*
 * Builds the shopping-mall requests. Each public method packs its arguments into a fresh
 * string-to-string parameter map and picks a Gson Type for the response class the reply should map
 * to. It then hands the map, the Type and a relative action path to the shared HttpEngine through
 * postHandle, passing the caller's listener along. No method returns a value or keeps per-call
 * state; the only fields are the engine fetched at construction and an optional request tag
 * attached to every call. Numbers are turned into decimal strings before going into the map,
 * because the map only holds strings.
 */
package com.weldano.sunmobile.api.mall;

import com.google.gson.reflect.TypeToken;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.net.HttpEngine;
import com.weldano.sunmobile.api.utils.ApiConstants;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MallAddContacterView;
import com.weldano.sunmobile.model.api.MallCartApiResponse;
import com.weldano.sunmobile.model.api.MallDetailApiResponse;
import com.weldano.sunmobile.model.api.MallGoodsApiResponse;
import com.weldano.sunmobile.model.api.MallGoodsCommentApiResponse;
import com.weldano.sunmobile.model.api.MallGoodsInfoApiResponse;
import com.weldano.sunmobile.model.api.MallOrderDetailApiResponse;
import com.weldano.sunmobile.model.api.MallOrderListApiResponse;
import com.weldano.sunmobile.model.api.MallPayApiResponse;
import com.weldano.sunmobile.model.api.MallSubmitOrderApiResponse;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MallApiImpl implements IMallApi {

	/**
	 * Engine obtained from HttpEngine.getInstance() in the no-argument constructor; both
	 * constructors set it, so every request method uses it without checking it first.
	 */
	private HttpEngine mHttpEngine;

	/**
	 * Passed as the first argument of every postHandle call; it stays null when the no-argument
	 * constructor is used.
	 */
	private String requestTag;

	public MallApiImpl() {
		mHttpEngine = HttpEngine.getInstance();
	}

	public MallApiImpl(String requestTag) {
		// Chaining to the no-argument constructor first makes sure the engine is set as well as
		// the tag; without it this constructor would leave mHttpEngine null.
		this();
		this.requestTag = requestTag;
	}

	/**
	 * 获取商城货物列表
	 *
	 * @param token
	 * @param targetType
	 * @param searchName
	 * @param page
	 * @param rp
	 * @param listener
	 */
	@Override
	public void getGoodsList(String token, String targetType, String searchName, int page, int rp, IApiCallbackListener listener) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		paramMap.put("type", targetType);
		// searchName is sent only when StrUtil.isEmpty says it has content, so an empty search
		// leaves the key out rather than sending a blank value.
		if (!StrUtil.isEmpty(searchName)) {
			paramMap.put("searchName", searchName);
		}
		// Paging values travel as decimal text, e.g. page 2 with rp 20 is sent as "2" and "20".
		paramMap.put("page", String.valueOf(page));
		paramMap.put("rp", String.valueOf(rp));
		// The anonymous TypeToken subclass keeps the generic type at runtime, so postHandle
		// receives MallGoodsApiResponse as the target type for the reply.
		Type type = new TypeToken<MallGoodsApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, "interfaceapi/shoppingmall/shoppingmain!list.action?", paramMap, type, listener);
	}

	/**
	 * 请求商品的详细信息
	 *
	 * @param token
	 * @param goodsId
	 * @param listener
	 */
	@Override
	public void getGoodsInfo(String token, int goodsId, IApiCallbackListener listener) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		paramMap.put("goodsId", String.valueOf(goodsId));
		Type type = new TypeToken<MallGoodsInfoApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, "interfaceapi/shoppingmall/shoppingmain!queryDetails.action?", paramMap, type, listener);
	}

	/**
	 * 加入购物车
	 *
	 * @param token
	 * @param goodsId
	 * @param goodsNumber
	 * @param listener
	 */
	@Override
	public void addGoods(String token, int goodsId, int goodsNumber, IApiCallbackListener listener) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		paramMap.put("goodsId", String.valueOf(goodsId));
		paramMap.put("goodsNumber", String.valueOf(goodsNumber));

		// Only the base ApiResponse type is requested, so the listener gets no cart contents from
		// this call; the cart itself is fetched by the separate getGoodsCartList request.
		Type type = new TypeToken<ApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, "interfaceapi/shoppingmall/shoppingcart!addGoods.action?", paramMap, type, listener);

	}

	/**
	 * 关注商品
	 *
	 * @param token
	 * @param goodsId
	 * @param listener
	 */
	@Override
	public void attentionGoods(String token, int goodsId, IApiCallbackListener listener) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		paramMap.put("goodsId", String.valueOf(goodsId));
		Type type = new TypeToken<ApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, "interfaceapi/shoppingmall/shoppingmain!attentionGoods.action?", paramMap, type, listener);
	}

	/**
	 * 获取我的购物车
	 *
	 * @param token
	 * @param listener
	 */
	@Override
	public void getGoodsCartList(String token, IApiCallbackListener listener) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		Type type = new TypeToken<MallCartApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, "interfaceapi/shoppingmall/shoppingcart!queryShoppingCart.action?", paramMap, type, listener);

	}

	/**
	 * 编辑购物车的商品
	 *
	 * @param token
	 * @param goodsId
	 * @param goodsNumber
	 * @param type
	 * @param listener
	 */
	@Override
	public void editGoods(String token, String goodsId, int goodsNumber, int type, IApiCallbackListener listener) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		// goodsId is a String here, unlike the int taken by the other methods, and goes into the
		// map unchanged without any conversion.
		paramMap.put("goodsId", goodsId);
		paramMap.put("goodsNumber", Integer.toString(goodsNumber));
		// The int type argument is sent under the "type" key; the Gson Type local below is named
		// typeToken so it does not clash with this parameter.
		paramMap.put("type", Integer.toString(type));
		Type typeToken = new TypeToken<ApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, "interfaceapi/shoppingmall/shoppingcart!editGoods.action?", paramMap, typeToken, listener);

	}

	/**
	 * 生成兑换订单
	 *
	 * @param token
	 * @param goodsIds
	 * @param totalCredits
	 * @param listener
	 */
	@Override
	public void exchangeGoods(String token, String goodsIds, int totalCredits, IApiCallbackListener listener) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		// goodsIds is forwarded exactly as the caller built it; this method does no joining or
		// checking of several ids.
		paramMap.put("goodsIds", goodsIds);
		paramMap.put("totalCredits", Integer.toString(totalCredits));
		Type typeToken = new TypeToken<MallOrderDetailApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, "interfaceapi/shoppingmall/shoppingmain!exchangeGoods.action?", paramMap, typeToken, listener);

	}

	/**
	 * 保存联系人信息
	 *
	 * @param token
	 * @param contacterId
	 * @param contacterName
	 * @param contacterAddr
	 * @param contacterTel
	 * @param listener
	 */
	@Override
	public void saveContactInfo(String token, int contacterId, String contacterName, String contacterAddr, String contacterTel, IApiCallbackListener listener) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		// contacterId is always included as its decimal string, whatever value the caller passes.
		paramMap.put("contacterId", Integer.toString(contacterId));
		paramMap.put("contacterName", contacterName);
		paramMap.put("contacterAddr", contacterAddr);
		paramMap.put("contacterTel", contacterTel);
		// The reply is parsed as MallAddContacterView, the class this endpoint's result is read
		// into.
		Type typeToken = new TypeToken<MallAddContacterView>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, "interfaceapi/shoppingmall/shoppingcart!addContacterView.action?", paramMap, typeToken, listener);
	}

	/**
	 * 支付/取消 订单
	 *
	 * @param token
	 * @param orderId
	 * @param totalCredits
	 * @param orderType
	 * @param listener
	 */
	@Override
	public void payOrCancelOrder(String token, int orderId, int totalCredits, int orderType, IApiCallbackListener listener) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		paramMap.put("orderId", Integer.toString(orderId));
		paramMap.put("totalCredits", Integer.toString(totalCredits));
		// Paying and cancelling share one endpoint; orderType is forwarded as a decimal string,
		// and this code gives its values no meaning of its own.
		paramMap.put("orderType", Integer.toString(orderType));

		Type typeToken = new TypeToken<MallPayApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, "interfaceapi/shoppingmall/shoppingmain!orderPay.action?", paramMap, typeToken, listener);

	}

	/**
	 * 请求商品的评论列表
	 *
	 * @param token
	 * @param goodsId
	 * @param page
	 * @param rp
	 * @param listener
	 */
	@Override
	public void getGoodsCommentList(String token, int goodsId, int page, int rp, IApiCallbackListener listener) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		paramMap.put("goodsId", Integer.toString(goodsId));
		paramMap.put("page", Integer.toString(page));
		paramMap.put("rp", Integer.toString(rp));
		// Only this request and getOrderList add ApiConstants.API_VERSION under the key vs; the
		// other mall calls omit it.
		paramMap.put("vs", ApiConstants.API_VERSION);

		Type typeToken = new TypeToken<MallGoodsCommentApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, "interfaceapi/shoppingmall/goodscomments!queryGoodsComments.action?", paramMap, typeToken, listener);
	}

	/**
	 * 获取用户关注的商品列表
	 *
	 * @param token
	 * @param page
	 * @param rp
	 * @param listener
	 */
	@Override
	public void getGoodsAttentionList(String token, int page, int rp, IApiCallbackListener listener) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		paramMap.put("page", String.valueOf(page));
		paramMap.put("rp", String.valueOf(rp));
		// Uses MallGoodsApiResponse, the same response type as getGoodsList, so both goods lists
		// parse into one shape.
		Type type = new TypeToken<MallGoodsApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, "interfaceapi/shoppingmall/shoppingmain!queryAttentionGoods.action?", paramMap, type, listener);
	}

	/**
	 * 查询订单详情
	 *
	 * @param token
	 * @param orderId
	 * @param listener
	 */
	@Override
	public void getOrderDetail(String token, int orderId, IApiCallbackListener listener) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		paramMap.put("orderId", String.valueOf(orderId));
		// Order detail is parsed as MallDetailApiResponse, while exchangeGoods reads its reply as
		// MallOrderDetailApiResponse.
		Type type = new TypeToken<MallDetailApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, "interfaceapi/shoppingmall/shoppingmain!queryGoodsDetailsByOrder.action?", paramMap, type, listener);
	}

	/**
	 * 获取订单列表
	 *
	 * @param token
	 * @param status
	 * @param page
	 * @param rp
	 * @param listener
	 */
	@Override
	public void getOrderList(String token, int status, int page, int rp, IApiCallbackListener listener) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		paramMap.put("vs", ApiConstants.API_VERSION);
		paramMap.put("status", String.valueOf(status));
		paramMap.put("page", String.valueOf(page));
		paramMap.put("rp", String.valueOf(rp));
		Type type = new TypeToken<MallOrderListApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, "interfaceapi/shoppingmall/shoppingmain!queryMyGoods.action?", paramMap, type, listener);
	}

	/**
	 * 提交订单
	 *
	 * @param token
	 * @param totalCredits
	 * @param goodsIds
	 * @param contacterId
	 * @param listener
	 */
	@Override
	public void submitOrder(String token, int totalCredits, String goodsIds, int contacterId, IApiCallbackListener listener) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		// This method takes totalCredits before goodsIds, the reverse of exchangeGoods; the map
		// keys are named, so only the Java call sites depend on that argument order.
		paramMap.put("totalCredits", String.valueOf(totalCredits));
		paramMap.put("goodsIds", goodsIds);
		paramMap.put("contacterId", String.valueOf(contacterId));
		Type type = new TypeToken<MallSubmitOrderApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, "interfaceapi/shoppingmall/shoppingmain!submitOrder.action?", paramMap, type, listener);
	}

	/**
	 * 商品确认收货
	 *
	 * @param token
	 * @param orderId
	 * @param listener
	 */
	@Override
	public void sureGoodsGet(String token, int orderId, IApiCallbackListener listener) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		paramMap.put("orderId", String.valueOf(orderId));
		// Confirming receipt expects only the base ApiResponse, so the listener learns success or
		// failure but gets no updated order back.
		Type type = new TypeToken<ApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, "interfaceapi/shoppingmall/shoppingmain!confirmReceipt.action?", paramMap, type, listener);
	}

	/**
	 * 保存商品评论
	 *
	 * @param token
	 * @param goodsId
	 * @param orderId
	 * @param comments
	 * @param commentsLevel
	 * @param isAnonymity
	 * @param listener
	 */
	@Override
	public void saveGoodsComment(String token, int goodsId, int orderId, String comments, int commentsLevel, boolean isAnonymity, IApiCallbackListener listener) {

		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		paramMap.put("comments", comments);
		paramMap.put("goodsId", String.valueOf(goodsId));
		paramMap.put("orderId", String.valueOf(orderId));
		paramMap.put("commentsLevel", String.valueOf(commentsLevel));
		// The boolean is sent as "1" for true and "0" for false, since the map holds only strings;
		// e.g. isAnonymity=true sends isAnonymity=1.
		if (isAnonymity) {
			paramMap.put("isAnonymity", String.valueOf(1));
		} else {
			paramMap.put("isAnonymity", String.valueOf(0));
		}
		Type type = new TypeToken<ApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, "interfaceapi/shoppingmall/goodscomments!save.action?", paramMap, type, listener);

	}
}
