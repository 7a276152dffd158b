/*
 * Implements the training-class calls by turning each method's arguments into a string-to-string
 * parameter map and passing it to the shared HttpEngine. Each call also passes a fixed endpoint
 * path from ITrainApi, the Gson type of the expected response model and the caller's listener. No
 * method returns a value; results reach the listener, so each request needs one. Every numeric
 * argument is sent as its decimal text, and the optional request tag set at construction goes with
 * every request the instance makes.
 */
package com.weldano.sunmobile.api.train;

import com.google.gson.reflect.TypeToken;
import com.weldano.sunmobile.api.IApiCallbackListener;
import com.weldano.sunmobile.api.net.HttpEngine;
import com.weldano.sunmobile.model.api.TrainClassCatalogApiResponse;
import com.weldano.sunmobile.model.api.TrainClassDetailApiResponse;
import com.weldano.sunmobile.model.api.TrainClassEnrollApiResponse;
import com.weldano.sunmobile.model.api.TrainClassIntroApiResponse;
import com.weldano.sunmobile.model.api.TrainClassListApiResponse;
import com.weldano.sunmobile.model.api.TrainClassSignApiResponse;
import com.weldano.sunmobile.model.api.TrainSignCountApiResponse;
import com.weldano.sunmobile.model.api.TrainSignListApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TrainApiImpl implements ITrainApi {
    /**
     * Obtained from HttpEngine.getInstance() in the no-argument constructor, which the tagged
     * constructor also runs, so every instance uses that shared engine.
     */
    private HttpEngine mHttpEngine;
    /**
     * Passed as the first argument of every postHandle call; it stays null when the no-argument
     * constructor is used.
     */
    private String requestTag;

    public TrainApiImpl() {
        this.mHttpEngine = HttpEngine.getInstance();
    }

    public TrainApiImpl(String requestTag) {
        // Chains to the default constructor first so the engine field is set before the tag is
        // stored.
        this();
        this.requestTag = requestTag;
    }

    @Override
    public void getTrainClassList(String token, String searchContent, int page, int rp, IApiCallbackListener apiCallbackListener) {
        // Page number and page size (rp) are sent as text, so page 2 with rp 20 becomes "2" and
        // "20"; searchContent is put exactly as given, null included, since HashMap accepts null
        // values.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("searchContent", searchContent);
        paramMap.put("page", Integer.toString(page));
        paramMap.put("rp", Integer.toString(rp));

        // The anonymous TypeToken subclass captures the concrete response class as a reflective
        // Type, telling the engine which model the reply is expected to map to.
        Type type = new TypeToken<TrainClassListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_TRAIN_CLASS_LIST, paramMap, type, apiCallbackListener);
    }


    @Override
    public void getTrainClassIntro(String token, int courseId, IApiCallbackListener apiCallbackListener) {
        // Intro, detail and enroll build the same two-entry map and differ only in endpoint path
        // and response type.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("courseId", Integer.toString(courseId));

        Type type = new TypeToken<TrainClassIntroApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_TRAIN_CLASS_INTRO, paramMap, type, apiCallbackListener);
    }

    @Override
    public void getTrainClassDetail(String token, int courseId, IApiCallbackListener apiCallbackListener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("courseId", Integer.toString(courseId));

        Type type = new TypeToken<TrainClassDetailApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_TRAIN_CLASS_DETAIL, paramMap, type, apiCallbackListener);
    }

    @Override
    public void getTrainClassEnroll(String token, int courseId, IApiCallbackListener apiCallbackListener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("courseId", Integer.toString(courseId));

        Type type = new TypeToken<TrainClassEnrollApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_TRAIN_CLASS_ENROLL, paramMap, type, apiCallbackListener);
    }

    @Override
    public void saveTrainClass(String token, int courseId, String scannResult, String signAddress, double signX, double signY, IApiCallbackListener apiCallbackListener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("courseId", String.valueOf(courseId));
        paramMap.put("scannResult", scannResult);
        paramMap.put("signAddress", signAddress);
        // Coordinates go through String.valueOf(double), so 31.2 becomes "31.2" and a whole value
        // such as 120 becomes "120.0".
        paramMap.put("signX", String.valueOf(signX));
        paramMap.put("signY", String.valueOf(signY));

        Type type = new TypeToken<TrainClassSignApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_TRAIN_CLASS_SIGN, paramMap, type, apiCallbackListener);
    }

    @Override
    public void getTrainClassCatalog(String token, String searchContent, int catalogId, int page, int rp, IApiCallbackListener apiCallbackListener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("searchContent", searchContent);
        // Uses the same paging keys as the plain class list, plus catalogId to narrow the list to
        // one catalog.
        paramMap.put("catalogId", String.valueOf(catalogId));
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));

        Type type = new TypeToken<TrainClassCatalogApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_TRAIN_CLASS_CATALOG, paramMap, type, apiCallbackListener);
    }

    @Override
    public void getTrainSignList(String token, int courseId, int traningId, String listtype, int page, int rp, IApiCallbackListener apiCallbackListener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("courseId", String.valueOf(courseId));
        // The traningId argument is sent under the key attId and listtype under type; the server
        // sees these key names, not the Java parameter names.
        paramMap.put("attId", String.valueOf(traningId));
        paramMap.put("type", listtype);
        paramMap.put("page", String.valueOf(page));
        paramMap.put("rp", String.valueOf(rp));

        Type type = new TypeToken<TrainSignListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_TRAIN_CLASS_SIGNLIST, paramMap, type, apiCallbackListener);
    }

    @Override
    public void getTrainSignCount(String token, int courseId, int traningId, IApiCallbackListener apiCallbackListener) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", token);
        paramMap.put("courseId", String.valueOf(courseId));
        // Uses the same courseId and attId keys as the sign list, so a count and a list requested
        // with the same arguments send matching identifiers.
        paramMap.put("attId", String.valueOf(traningId));

        Type type = new TypeToken<TrainSignCountApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_TRAIN_CLASS_SIGNCOUNT, paramMap, type, apiCallbackListener);
    }

}
