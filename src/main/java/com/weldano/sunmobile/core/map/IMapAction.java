/*
 * Declares the learning-map actions: fetch the map list and the user's own maps, enroll in a map,
 * and load a map's checkpoints and one checkpoint's state, each reporting through a callback.
 */
package com.weldano.sunmobile.core.map;

import com.weldano.sunmobile.core.IActionCallbackListener;

public interface IMapAction {
    /**
     * 学习地图封面<br></br>
     */
    void getMapList(IActionCallbackListener listener);
    /**
     * 获取我的list<br></br>
     */
    void getMyMapList(String listType,IActionCallbackListener listener);
    /**
     * 报名课程<br></br>
     */
    void enrollCourse(long studymapid,IActionCallbackListener listener);
    /**
     * Loads the checkpoint list for the map with this id.
     */
    void getCheckList(long id,IActionCallbackListener listener);
    /**
     * Loads the state of one checkpoint.
     */
    void getPointState(long checkpointId,IActionCallbackListener listener);
}
