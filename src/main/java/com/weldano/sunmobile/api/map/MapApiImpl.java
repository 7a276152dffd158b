/*
 * Builds study-map requests. Each method fills a fresh string parameter map, selects a Gson
 * response Type, and posts to one of the path constants declared on IMapApi through the shared
 * HttpEngine. The optional request tag is passed with every call, and the caller's listener
 * receives the result.
 */
package com.weldano.sunmobile.api.map;

import com.google.gson.reflect.TypeToken;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.net.HttpEngine;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MapCheckListApiResponse;
import com.weldano.sunmobile.model.api.MapCheckStateApiResponse;
import com.weldano.sunmobile.model.api.MapListApiResponse;
import com.weldano.sunmobile.model.api.MapMyListApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MapApiImpl implements IMapApi {

	/**
	 * Set from HttpEngine.getInstance() in the no-argument constructor, which the tag constructor
	 * chains to first.
	 */
	private HttpEngine mHttpEngine;
	/**
	 * Sent with every postHandle call; null when the no-argument constructor is used.
	 */
	private String requestTag;


	public MapApiImpl() {
		mHttpEngine = HttpEngine.getInstance();
	}
	
	public MapApiImpl(String requestTag) {
		this();
		this.requestTag = requestTag;
	}

	/**
	 * 获取学习地图列表
	 */
	@Override
	public void getMapList(String token, int page, int rp, 
			IApiCallbackListener listener) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		paramMap.put("page", String.valueOf(page));
		paramMap.put("rp", String.valueOf(rp));
		Type type = new TypeToken<MapListApiResponse>(){}.getType();
		mHttpEngine.postHandle(requestTag, IMapApi.API_MAPLIST, paramMap, type, listener);
	}

	/**
	 * 请求我的学习地图列表
	 *
	 * @param token
	 * @param choiseType
	 * @param page
	 * @param rp
	 * @param listener
	 *
	 */
	@Override
	public void getMyMapList(String token,String choiseType, int page, int rp, IApiCallbackListener listener) {

		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		// The map key is choiseType, matching this method's parameter name rather than the
		// choiceType name used in IMapApi.
		paramMap.put("choiseType", choiseType);
		paramMap.put("page", String.valueOf(page));
		paramMap.put("rp", String.valueOf(rp));

		Type type = new TypeToken<MapMyListApiResponse>(){}.getType();
		mHttpEngine.postHandle(requestTag, IMapApi.API_MYMAPLIST, paramMap, type, listener);

	}



	/**
	 * 请求课程项目报名
	 *
	 * @param token
	 * @param studymapid
	 *
	 * @param listener
	 *
	 */
	@Override
	public void enrollCourse(String token, long studymapid, IApiCallbackListener listener) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		// The map id is sent under studymapid in lower case, whereas getCheckList sends the same
		// kind of id as studyMapId.
		paramMap.put("studymapid", String.valueOf(studymapid));
		Type type = new TypeToken<ApiResponse>(){}.getType();

		mHttpEngine.postHandle(requestTag, IMapApi.API_ENROLLCOURSE, paramMap, type, listener);
	}

	/**
	 * 学习地图检查点列表
	 */
	@Override
	public void getCheckList(String token, long mapId, int page, int rp,
			IApiCallbackListener listener) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		// The mapId argument goes out under the key studyMapId, converted from long to decimal
		// text.
		paramMap.put("studyMapId", String.valueOf(mapId));
		paramMap.put("page", String.valueOf(page));
		paramMap.put("rp", String.valueOf(rp));
		Type type = new TypeToken<MapCheckListApiResponse>(){}.getType();
		mHttpEngine.postHandle(requestTag, IMapApi.API_CHECKLIST, paramMap, type, listener);
	}


	/**
	 * 检查点状态
	 */
	@Override
	public void getPointState(String token, long checkpointId, IApiCallbackListener listener) {

		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("token", token);
		//检查点id
		paramMap.put("checkpointId", String.valueOf(checkpointId));

		// The reply is parsed as MapCheckStateApiResponse, which is posted to the API_POINTSTATE
		// path.
		Type type = new TypeToken<MapCheckStateApiResponse>(){}.getType();
		mHttpEngine.postHandle(requestTag, IMapApi.API_POINTSTATE, paramMap, type, listener);

	}

}
