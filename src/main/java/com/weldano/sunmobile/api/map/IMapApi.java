package com.weldano.sunmobile.api.map;

import com.weldano.sunmobile.api.IApiCallbackListener;

/**
 * Endpoint paths for the study map calls. As interface fields they are implicitly public static
 * final, and MapApiImpl reads them from here, so a path is changed in this one place. Every value
 * except API_POINTSTATE ends in a single "?".
 */
public interface IMapApi {
	/**
	 * 学习地图列表Url
	 */
    String API_MAPLIST = "interfaceapi/studymap/study-map!list.action?";
	
	/**
	 * 我的学习地图列表Url
	 */
    String API_MYMAPLIST = "interfaceapi/studymap/study-map!getMyMapList.action?";


	/**
	 * 课程项目报名接口
	 */
	String API_ENROLLCOURSE = "interfaceapi/studymap/study-enroll!enrollCourse.action?";
	
	/**
	 * 学习地图检查点列表接口
	 */
	String API_CHECKLIST = "interfaceapi/studymap/study-map!getCheckpointList.action?";

	/**
	 * 检查点状态接口
	 */
	String API_POINTSTATE = "interfaceapi/studymap/study-map!getCheckPointState.action??";

	/**
	 * 
	 * 获取学习地图列表
	 * @param token
	 * @param page 当前页数
	 * @param rp 每页条数
	 * @param listener 监听器
	 */
	public void getMapList(String token, int page, int rp, IApiCallbackListener listener);
	
	/**
	 * 我的学习地图列表
	 * 
	 * @param token
	 * @param page
	 * @param rp
	 * @param listener
	 *
	 */
	public void getMyMapList(String token, String choiceType,int page, int rp, IApiCallbackListener listener);


	/**
	 * 课程项目报名
	 *
	 * @param token
	 * @param studymapid
	 * @param listener
	 *
	 */
	public void enrollCourse(String token, long studymapid, IApiCallbackListener listener);

	/**
	 * 学习地图检查点列表
	 * @param token
	 * @param mapId 学习地图id
	 * @param page 当前页数
	 * @param rp 每页条数
	 * @param listener 监听器
	 */
	public void getCheckList(String token, long mapId, int page, int rp,IApiCallbackListener listener);

	/**
	 * 完成检查点状态
	 *
	 * @param token
	 * @param checkpointId
	 * @param listener
	 *
	 */
	public void getPointState(String token, long checkpointId,IApiCallbackListener listener);
	
}
