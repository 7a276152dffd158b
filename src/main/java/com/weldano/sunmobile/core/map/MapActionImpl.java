/*
 * Turns map API calls into action-level callbacks: each method sends the static
 * CoreConstants.TOKEN and its arguments to a MapApiImpl, and wraps the caller's listener in an
 * IApiCallbackListener. The wrapper treats a response as success only when it is non-null and its
 * code is 0, and passes API-layer failures on unchanged. The list calls also send this instance's
 * page and rp values, so callers set those public fields before a call. A null listener is
 * accepted and the result is then dropped.
 */
package com.weldano.sunmobile.core.map;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.map.MapApiImpl;
import com.weldano.sunmobile.core.IActionCallbackListener;
import com.weldano.sunmobile.core.utils.CoreConstants;
import com.weldano.sunmobile.model.api.ApiResponse;
import com.weldano.sunmobile.model.api.MapCheckListApiResponse;
import com.weldano.sunmobile.model.api.MapCheckStateApiResponse;
import com.weldano.sunmobile.model.api.MapListApiResponse;
import com.weldano.sunmobile.model.api.MapMyListApiResponse;

/**
 * One instance keeps one API object and one page/rp pair, so separate screens paging on their own
 * need separate instances.
 */
public class MapActionImpl implements IMapAction {
    /**
     * Stored by every constructor but not read by any method here.
     */
    private Context mContext;
    private MapApiImpl mapApi;
    /**
     * Page number sent by getMapList, getMyMapList and getCheckList, starting at 1; nothing here
     * advances it, so callers change it to page.
     */
    public int page = 1;
    /**
     * Sent alongside page to the same three list calls, 10 by default.
     */
    public int rp = 10;

    /**
     * Keeps the application context rather than the Activity itself, and passes the Activity's
     * simple class name to MapApiImpl.
     */
    public MapActionImpl(Activity context) {
        this.mContext = context.getApplicationContext();
        mapApi = new MapApiImpl(context.getClass().getSimpleName());
    }
    /**
     * Same as the Activity form, but takes the fragment's context and class name.
     */
    public MapActionImpl(Fragment context) {
        this.mContext = context.getContext();
        mapApi = new MapApiImpl(context.getClass().getSimpleName());
    }

    /**
     * Uses the given context as is and builds MapApiImpl with no name argument.
     */
    public MapActionImpl(Context context) {
        mContext = context;
        mapApi = new MapApiImpl();
    }

    @Override
    public void getMapList(final IActionCallbackListener listener) {
        // The token is read from CoreConstants when the call is made, so it must be set before
        // this runs.
        mapApi.getMapList(CoreConstants.TOKEN,page,rp,new IApiCallbackListener<MapListApiResponse>(){
            @Override
            public void onSuccess(MapListApiResponse o) {
                if (listener != null) {
                    // A reply counts as success only when it exists and its code is 0; a null
                    // reply or any other code goes to onFailure.
                    if (o != null && o.getCode() == 0) {
                        listener.onSuccess(o);
                    } else {
                        // A reply with code 5 reaches the listener as onFailure("5", ""); a null
                        // reply gives onFailure(null, "").
                        listener.onFailure(o == null ? null : String.valueOf(o.getCode()), "");
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode,errorMessage);
                }
            }
        });
    }

    /**
     * Same success and failure mapping as getMapList; listType is sent ahead of the paging values.
     */
    public void getMyMapList(String type,final IActionCallbackListener listener) {
        mapApi.getMyMapList(CoreConstants.TOKEN,type,page,rp,new IApiCallbackListener<MapMyListApiResponse>(){
            @Override
            public void onSuccess(MapMyListApiResponse o) {
                if (listener != null) {
                    if (o != null && o.getCode() == 0) {
                        listener.onSuccess(o);
                    } else {
                        listener.onFailure(o == null ? null : String.valueOf(o.getCode()), "");
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode,errorMessage);
                }
            }
        });
    }

    @Override
    public void enrollCourse(long studymapid, final IActionCallbackListener listener) {
        // Sends only the token and map id, with no paging.
        mapApi.enrollCourse(CoreConstants.TOKEN,studymapid,new IApiCallbackListener<ApiResponse>(){
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (listener != null) {
                    // Only a code of 0 reaches the listener; a null reply or a non-zero code calls
                    // neither onSuccess nor onFailure, unlike the list methods.
                    if (apiResponse != null && apiResponse.getCode() == 0) {
                        listener.onSuccess(apiResponse);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode,errorMessage);
                }
            }
        });
    }

    @Override
    public void getCheckList(long id, final IActionCallbackListener listener) {
        // Sends the map id together with the shared page and rp values.
        mapApi.getCheckList(CoreConstants.TOKEN, id, page, rp, new IApiCallbackListener<MapCheckListApiResponse>() {
            @Override
            public void onSuccess(MapCheckListApiResponse o) {
                if (listener != null) {
                    if (o != null && o.getCode() == 0) {
                        listener.onSuccess(o);
                    } else {
                        // Builds the failure from the reply's code exactly as in getMapList.
                        listener.onFailure(o == null ? null : String.valueOf(o.getCode()), "");
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getPointState(long checkpointId, final IActionCallbackListener listener) {
        // Sends the token and checkpoint id only, with no paging.
        mapApi.getPointState(CoreConstants.TOKEN, checkpointId, new IApiCallbackListener<MapCheckStateApiResponse>() {
            @Override
            public void onSuccess(MapCheckStateApiResponse o) {
                if (listener != null) {
                    // As in enrollCourse, only a code of 0 gets a callback; a null reply or any
                    // other code produces none.
                    if (o != null && o.getCode() == 0) {
                        listener.onSuccess(o);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailure(errorCode, errorMessage);
                }
            }
        });
    }
}
