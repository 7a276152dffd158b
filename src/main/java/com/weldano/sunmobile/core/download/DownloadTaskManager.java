/*
 * Keeps one user's downloaded courses and live playbacks in memory, loaded from
 * DBDownloadController, and links them to the shared Download task queue, which is keyed by URL.
 * Every path becomes a URL by the same rule: a path starting with "resources" gets
 * ApiConstants.API_URL put in front, a path starting with "http" is used as is, and any other path
 * leaves the URL empty (null in the two start methods). Starting a download adds a queue task,
 * writes the task's id, target path and state onto the resource, and saves the parent with its
 * whole resource list. When the executor reports a finished task, the constructor's listener finds
 * that task, copies its state onto each resource whose local path equals the task's target path,
 * saves it and reloads the cache. The singleton's user id and end listener are shared by all
 * callers, so getImpl(userId) should run before ids are built or lists are read for that user.
 */
package com.weldano.sunmobile.core.download;

import com.weldano.sunmobile.api.net.Download;
import com.weldano.sunmobile.api.utils.ApiConstants;
import com.weldano.sunmobile.core.db.DBDownloadController;
import com.weldano.sunmobile.model.app.live.LivePlaybackDetailChapterEntity;
import com.weldano.sunmobile.model.app.live.LivePlaybackDetailEntity;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.model.app.study.CourseResEntity;
import com.weldano.sunmobile.okhttp.server.download.DownloadInfo;
import com.weldano.sunmobile.okhttp.server.download.DownloadManager;
import com.weldano.sunmobile.okhttp.server.task.ExecutorWithListener;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 下载管理类
 */
public class DownloadTaskManager {

    /**
     * Holder idiom: the JVM builds INSTANCE once, on the first getImpl call, and class
     * initialization makes that creation thread-safe.
     */
    private static final class HolderClass{
        private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    }
    /**
     * Starts at 0, so the constructor loads the lists for user 0 until setUserId changes it. Every
     * DbId built below begins with this value.
     */
    private int mUserId = 0;
    /**
     * Only one listener is held, and each getImpl(listener) call replaces it. It is called after
     * each matched task end and after each start of a download.
     */
    private DownloadTaskEndListaner mDownloadTaskListener;

    public static DownloadTaskManager getImpl() {
        return HolderClass.INSTANCE;
    }

    /**
     * Each call reloads both cached lists from the database for the given user before returning
     * the shared instance.
     */
    public static DownloadTaskManager getImpl(int userId) {
        return HolderClass.INSTANCE.setUserId(userId);
    }

    /**
     * Replaces any earlier listener. Passing null stops the notifications.
     */
    public static DownloadTaskManager getImpl(DownloadTaskEndListaner listener) {
        HolderClass.INSTANCE.mDownloadTaskListener = listener;
        return HolderClass.INSTANCE;
    }

    /**
     * Loads the cached lists and registers one end-of-task callback on the download executor. The
     * callback lives as long as the singleton.
     */
    private DownloadTaskManager() {
        mDBDownloadController = new DBDownloadController();
        mCourseList = mDBDownloadController.getAllCourse(mUserId);
        mLiveList = mDBDownloadController.getAllLive(mUserId);
        mDownload = Download.getInstance();
        mDownload.getDownloadManager().getThreadPool().getExecutor().addOnTaskEndListener(new ExecutorWithListener.OnTaskEndListener() {
            @Override
            public void onTaskEnd(Runnable r) {
                if(r != null){
                    DownloadInfo downloadInfo = null;
                    // The executor passes back only the Runnable, so the matching DownloadInfo is
                    // found by reference identity with each task's runnable. Tasks with no task or
                    // runnable are skipped.
                    for (DownloadInfo info : mDownload.getAllTask()) {
                        if( info.getTask()!=null && info.getTask().getRunnable() != null ){
                            if( r == info.getTask().getRunnable() ){
                                downloadInfo = info;
                                break;
                            }
                        }
                    }

                    // Resources are matched by their local path, which startDownload sets to the
                    // task's target path, so a resource that never started through this class is
                    // not updated.
                    if( downloadInfo != null ){
                        if(mCourseList != null){
                            for (CourseEntity courseEntity : mCourseList) {
                                for (CourseResEntity resEntity : courseEntity.getDownloadResList()) {
                                    if(downloadInfo.getTargetPath().equals(resEntity.getLocalPath())){
                                        // Course resources get both the download id and the state.
                                        // Live chapters below get only the state.
                                        resEntity.setDownloadId(downloadInfo.getId());
                                        resEntity.setState(downloadInfo.getState());
                                        mDBDownloadController.addResTask(resEntity);
                                        // After the save, the cache is reloaded from the database.
                                        // The loop keeps walking the list it started with, and the
                                        // break leaves only this course's resources, so the same
                                        // path in another course is updated too and the listener
                                        // fires once per match.
                                        mCourseList = mDBDownloadController.getAllCourse(mUserId);
                                        MyLog.e("OnTaskEndListener = " + resEntity.getState() + "    " + resEntity.getDbId());
                                        if (mDownloadTaskListener != null){
                                            mDownloadTaskListener.OnTaskEndListener();
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        // Checked even when a course resource already matched, so a path shared by
                        // a course and a playback is saved and notified twice.
                        if(mLiveList != null){
                            for (LivePlaybackDetailEntity liveEntity : mLiveList) {
                                if(liveEntity.getChapterList() != null){
                                    for (LivePlaybackDetailChapterEntity resEntity : liveEntity.getChapterList()) {
                                        if(downloadInfo.getTargetPath().equals(resEntity.getLocalPath())){
                                            resEntity.setState(downloadInfo.getState());
                                            mDBDownloadController.addLiveResTask(resEntity);
                                            mLiveList = mDBDownloadController.getAllLive(mUserId);
                                            MyLog.e("OnTaskEndListener = " + resEntity.getState() + "    " + resEntity.getDbId());
                                            if (mDownloadTaskListener != null){
                                                mDownloadTaskListener.OnTaskEndListener();
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Changing the user reloads both lists at once, so lookups by DbId never see another user's
     * entries.
     */
    private DownloadTaskManager setUserId(int userId){
        this.mUserId = userId;
        mCourseList = mDBDownloadController.getAllCourse(mUserId);
        mLiveList = mDBDownloadController.getAllLive(mUserId);
        return this;
    }

    private DBDownloadController mDBDownloadController;
    private List<CourseEntity> mCourseList;
    private List<LivePlaybackDetailEntity> mLiveList;
    /**
     * Reloads from the database on each call, so callers see saved changes. getCourseByDBId and
     * addCourse use the cached list instead.
     */
    public List<CourseEntity> getCourseList() {
        mCourseList = mDBDownloadController.getAllCourse(mUserId);
        return mCourseList;
    }

    /**
     * Same refresh as getCourseList, for live playbacks.
     */
    public List<LivePlaybackDetailEntity> getLiveList() {
        mLiveList = mDBDownloadController.getAllLive(mUserId);
        return mLiveList;
    }

    /**
     * 获取课程的DB ID
     * @param courseEntity
     */
    public void getCourseDbId(CourseEntity courseEntity){
        // Both ids are joined as decimal text with a separator, e.g. user 12 and course 345 give
        // "12_345", so user 1 with course 2345 gives another id.
        courseEntity.setDbId(mUserId + "_" + courseEntity.getCourseId());
        courseEntity.setUserId(mUserId);
    }

    /**
     * User id and playback id joined with a separator, e.g. user 12 and playback 7 give "12_7".
     */
    public void getLiveDbId(LivePlaybackDetailEntity entity){
        entity.setDbId(mUserId + "_" + entity.getPlaybackid());
        entity.setUserId(mUserId);
    }

    /**
     * 获取课程内资源的DB ID
     * @param courseId
     * @param courseResEntity
     */
    public void getResDbId(int courseId,CourseResEntity courseResEntity){
        // Three ids joined with separators: user 12, course 345, resource 6 give "12_345_6".
        courseResEntity.setDbId(mUserId + "_" + courseId + "_" + courseResEntity.getResId());
        courseResEntity.setUserId(mUserId);
    }

    /**
     * 根据课程DB ID获取课程
     * @param DbId
     * @return
     */
    public CourseEntity getCourseByDBId(String DbId){
        // A null or empty id returns null without a scan. Otherwise the scan is linear over the
        // cached list and the first equal DbId wins.
        if(!StrUtil.isEmpty(DbId)){
            for (CourseEntity courseEntity : mCourseList) {
                if(courseEntity.getDbId() != null && courseEntity.getDbId().equals(DbId)){
                    return courseEntity;
                }
            }
        }
        return null;
    }

    /**
     * 根据直播DB ID获取直播
     * @param DbId
     * @return
     */
    public LivePlaybackDetailEntity getLiveByDBId(String DbId){
        // Same lookup as getCourseByDBId, over the cached live list.
        if(!StrUtil.isEmpty(DbId)){
            for (LivePlaybackDetailEntity entity : mLiveList) {
                if(entity.getDbId() != null && entity.getDbId().equals(DbId)){
                    return entity;
                }
            }
        }
        return null;
    }

    private Download mDownload;

    /**
     * Applies the URL rule to the resource path: "resources/a.mp4" becomes API_URL +
     * "resources/a.mp4". The result is whatever the queue holds for that URL.
     */
    public DownloadInfo getResDownloadInfo(CourseEntity courseEntity,CourseResEntity courseResEntity){
        String url = "";
        if(courseResEntity.getResPath().startsWith("http") || courseResEntity.getResPath().startsWith("resources")){
            if( courseResEntity.getResPath().startsWith("resources")){
                url = ApiConstants.API_URL + courseResEntity.getResPath();
            }else{
                url = courseResEntity.getResPath();
            }
        }
        return mDownload.getDownloadInfo(url);
    }

    /**
     * Same URL rule, applied to the chapter's download URL.
     */
    public DownloadInfo getLiveResDownloadInfo(LivePlaybackDetailEntity entity,LivePlaybackDetailChapterEntity resEntity){
        String url = "";
        if(resEntity.getDownurl().startsWith("http") || resEntity.getDownurl().startsWith("resources")){
            if( resEntity.getDownurl().startsWith("resources")){
                url = ApiConstants.API_URL + resEntity.getDownurl();
            }else{
                url = resEntity.getDownurl();
            }
        }
        return mDownload.getDownloadInfo(url);
    }

    /**
     * 获取下载信息模型
     * @param courseResEntity
     * @return
     */
    public DownloadInfo getResDownloadInfo(CourseResEntity courseResEntity){
        // Unlike the other lookups, this one returns the queue entry only when the cached course
        // list records its id.
        String url = "";
        if(courseResEntity.getResPath().startsWith("http") || courseResEntity.getResPath().startsWith("resources")){
            if( courseResEntity.getResPath().startsWith("resources")){
                url = ApiConstants.API_URL + courseResEntity.getResPath();
            }else{
                url = courseResEntity.getResPath();
            }
        }
        DownloadInfo downloadInfo = mDownload.getDownloadInfo(url);
        // No queue task for the URL means no result.
        if(downloadInfo == null){
            return  null;
        }
        // An empty cache means no resource can claim the task.
        if(mCourseList.size() == 0){
            return  null;
        }
        // Walks every cached course's resource list and returns the info as soon as any recorded
        // download id equals the task's id. A task that exists in the queue but is unknown to the
        // cached courses gives null.
        for (int i = 0; i < mCourseList.size(); i++) {
            if(mCourseList.get(i).getDownloadResList() != null){
                for (int j = 0; j < mCourseList.get(i).getDownloadResList().size(); j++) {
                    int id = mCourseList.get(i).getDownloadResList().get(j).getDownloadId();
                    if(id == downloadInfo.getId()){
                        return downloadInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * User, playback and chapter ids joined, e.g. 12, 7 and 3 give "12_7_3".
     */
    public void getLiveResDbId(int liveId,LivePlaybackDetailChapterEntity resEntity){
        resEntity.setDbId(mUserId + "_" + liveId + "_" + resEntity.getChapterId());
        resEntity.setUserId(mUserId);
    }

    /**
     * 获取下载信息模型
     * @param path
     * @return
     */
    public DownloadInfo getResDownloadInfo(String path){

        // path must not be null. Any path that matches neither prefix is looked up with an empty
        // URL.
        String url = "";
        if(path.startsWith("http") || path.startsWith("resources")){
            if( path.startsWith("resources")){
                url = ApiConstants.API_URL + path;
            }else{
                url = path;
            }
        }
        return mDownload.getDownloadInfo(url);
    }

    /**
     * Same rule and lookup as getResDownloadInfo(String). The separate name only marks the live
     * use.
     */
    public DownloadInfo getLiveResDownloadInfo(String path){

        String url = "";
        if(path.startsWith("http") || path.startsWith("resources")){
            if( path.startsWith("resources")){
                url = ApiConstants.API_URL + path;
            }else{
                url = path;
            }
        }
        return mDownload.getDownloadInfo(url);
    }

    /**
     * 判断课程下载资源是否下载完成
     * @param courseResEntity
     * @return
     */
    public boolean isDownloadFinish(CourseResEntity courseResEntity){
        // True only when the queue reports FINISH. In that case the resource also takes the task's
        // target path as its local path. With no task, or any other state, it returns false and
        // leaves the resource unchanged.
        DownloadInfo downloadInfo = getResDownloadInfo(courseResEntity.getResPath());
        boolean result = false;
        if(downloadInfo == null){
            result = false;
        }else if(downloadInfo.getState() == DownloadManager.FINISH) {
            result = true;
            courseResEntity.setLocalPath(downloadInfo.getTargetPath());
        }
        return result;
    }

    public boolean isDownloadFinish(LivePlaybackDetailChapterEntity resEntity){
        // Live counterpart. It sets the chapter's local path only on FINISH.
        DownloadInfo downloadInfo = getLiveResDownloadInfo(resEntity.getDownurl());
        boolean result = false;
        if(downloadInfo == null){
            result = false;
        }else if(downloadInfo.getState() == DownloadManager.FINISH) {
            result = true;
            resEntity.setLocalPath(downloadInfo.getTargetPath());
        }
        return result;
    }

    public CourseResEntity addResTask(CourseResEntity courseResEntity){
        // Saves one resource through the controller and returns its result, which may be null. The
        // cached course list is not touched here.
        CourseResEntity newModel = mDBDownloadController.addResTask(courseResEntity);
        if(newModel != null){
            MyLog.e("addResTask add model = " + newModel.getLocalPath());
        }
        return newModel;
    }

    public LivePlaybackDetailChapterEntity addLiveResTask(LivePlaybackDetailChapterEntity resEntity){
        // Saves one chapter, as addResTask does. The log line is written only when a model comes
        // back.
        LivePlaybackDetailChapterEntity newModel = mDBDownloadController.addLiveResTask(resEntity);
        if(newModel != null){
            MyLog.e("addResTask add model = " + newModel.getLocalPath());
        }
        return newModel;
    }

    /**
     * A null course returns false at once. Otherwise each resource's queue task is removed by URL
     * before the database delete.
     */
    public boolean deleteCourseTask(CourseEntity course){
        if(course == null){
            return false;
        }else{
            String url = "";
            List<CourseResEntity> downloadResList = course.getDownloadResList();
            if( downloadResList != null && downloadResList.size() > 0){
                for (CourseResEntity entity : downloadResList) {
                    if(entity != null){
                        if(entity.getResPath().startsWith("http") || entity.getResPath().startsWith("resources")){
                            if( entity.getResPath().startsWith("resources")){
                                url = ApiConstants.API_URL + entity.getResPath();
                            }else{
                                url = entity.getResPath();
                            }
                        }
                        mDownload.removeTask(url);
                    }
                }
            }
            // The cache is reloaded only when the delete succeeds, and that result is returned.
            boolean isDelete = mDBDownloadController.deleteCourse(course);
            if(isDelete){
                mCourseList = mDBDownloadController.getAllCourse(mUserId);
            }
            return isDelete;
        }
    }

    /**
     * Live counterpart: a null playback returns false, chapter tasks are removed from the queue,
     * then the record is deleted.
     */
    public boolean deleteLiveTask(LivePlaybackDetailEntity liveentity){
        if(liveentity == null){
            return false;
        }else{
            String url = "";
            List<LivePlaybackDetailChapterEntity> downloadResList = liveentity.getChapterList();
            if( downloadResList != null && downloadResList.size() > 0){
                for (LivePlaybackDetailChapterEntity entity : downloadResList) {
                    if(entity != null){
                        if(entity.getDownurl().startsWith("http") || entity.getDownurl().startsWith("resources")){
                            if( entity.getDownurl().startsWith("resources")){
                                url = ApiConstants.API_URL + entity.getDownurl();
                            }else{
                                url = entity.getDownurl();
                            }
                        }
                        mDownload.removeTask(url);
                    }
                }
            }
            // Reloads the live cache only after a successful delete.
            boolean isDelete = mDBDownloadController.deleteLive(liveentity);
            if(isDelete){
                mLiveList = mDBDownloadController.getAllLive(mUserId);
            }
            return isDelete;
        }
    }

    /**
     * 添加直播,如果存在则更新
     * @param entity
     * @return
     */
    public LivePlaybackDetailEntity addLive(LivePlaybackDetailEntity entity){
        // Returns null without saving when the entity or its chapter list is null. Its DbId should
        // already be set by getLiveDbId, or the lookup finds nothing and it is saved as new.
        LivePlaybackDetailEntity model = null;
        if(entity != null && entity.getChapterList() != null){
            LivePlaybackDetailEntity model1 = getLiveByDBId(entity.getDbId());
            // An existing entry is dropped from the cache before the save. If the save returns
            // null, the cache lacks that playback until the next reload.
            if(model1 != null){
                mLiveList.remove(model1);
                model = mDBDownloadController.addLive(entity);
                if(model != null){
                    mLiveList.add(model);
                }
            }else{
                // New playbacks are added to the cache only when the save returns a model.
                LivePlaybackDetailEntity newModel = mDBDownloadController.addLive(entity);
                if(newModel != null){
                    mLiveList.add(newModel);
                }
                model = newModel;
            }
        }
        return model;
    }

    /**
     * 添加课程,如果存在则更新
     * @param courseEntity
     * @return
     */
    public CourseEntity addCourse(CourseEntity courseEntity){
        // Same upsert as addLive, keyed by course DbId. A null course or null resource list
        // returns null without a save.
        CourseEntity model = null;
        if(courseEntity != null && courseEntity.getDownloadResList() != null){
            CourseEntity model1 = getCourseByDBId(courseEntity.getDbId());
            if(model1 != null){
                // The stale entry goes first so the cache holds one copy. A null save result
                // leaves it out until the next reload.
                mCourseList.remove(model1);
                model = mDBDownloadController.addCourse(courseEntity);
                if(model != null){
                    mCourseList.add(model);
                }
            }else{
                CourseEntity newModel = mDBDownloadController.addCourse(courseEntity);
                if(newModel != null){
                    mCourseList.add(newModel);
                }
                model = newModel;
            }
        }
        return model;
    }

    /**
     * 下载
     * @param courseEntity
     * @param resEntity
     * @param holder
     */
    public void download(CourseEntity courseEntity,CourseResEntity resEntity,List<CourseResEntity> videoResList,DownloadItemViewHolder holder) {
        // Toggles by task state: no task, NONE, PAUSE or ERROR starts (or restarts) the download,
        // DOWNLOADING pauses it, and any other state such as WAITING or FINISH does nothing.
        if (holder.downloadInfo == null) { // 没有下载
            startDownload(courseEntity,resEntity,videoResList,holder);
        } else { // 已经在下载了, 处理暂停和继续下载
            switch (holder.downloadInfo.getState()) {
                case DownloadManager.NONE:  // 开始下载
                case DownloadManager.PAUSE:
                case DownloadManager.ERROR:
                    startDownload(courseEntity,resEntity,videoResList,holder);
                    break;
                case DownloadManager.DOWNLOADING: // 暂停
                    pauseDownload(resEntity);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The same toggle for live chapters, using the live start and pause methods.
     */
    public void downloadLive(LivePlaybackDetailEntity entity,LivePlaybackDetailChapterEntity resEntity,List<LivePlaybackDetailChapterEntity> videoResList,DownloadItemViewHolder holder) {
        if (holder.downloadInfo == null) { // 没有下载
            startDownloadLive(entity,resEntity,videoResList,holder);
        } else { // 已经在下载了, 处理暂停和继续下载
            switch (holder.downloadInfo.getState()) {
                case DownloadManager.NONE:  // 开始下载
                case DownloadManager.PAUSE:
                case DownloadManager.ERROR:
                    startDownloadLive(entity,resEntity,videoResList,holder);
                    break;
                case DownloadManager.DOWNLOADING: // 暂停
                    pauseDownloadLive(resEntity);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 开始下载
     *
     * @param courseEntity 课程模型
     * @param downloadResEntity  下载资源模型
     * @param holder 下载视图处理类
     */
    public void startDownload(CourseEntity courseEntity ,CourseResEntity downloadResEntity, List<CourseResEntity> videoResList, DownloadItemViewHolder holder) {
        // Sets the course DbId first, so addCourse finds an existing record and replaces it rather
        // than adding a second.
        getCourseDbId(courseEntity);
        // Only the element whose resId matches gets a queue task. Every element without a DbId
        // gets one, so the whole list can be saved.
        for (CourseResEntity entity : videoResList) {
            if(entity.getResId() == downloadResEntity.getResId()){
                String url = null;
                if(entity.getResPath().startsWith("http") || entity.getResPath().startsWith("resources")){
                    if( entity.getResPath().startsWith("resources")){
                        url = ApiConstants.API_URL + entity.getResPath();
                    }else{
                        url = entity.getResPath();
                    }
                }
                // The queue reports a state straight away. FINISH marks the resource finished and
                // tells the holder at once, and every other state is stored as WAITING until the
                // end callback updates it.
                DownloadInfo downloadInfo = mDownload.addTask(url, holder.downloadListener);
                if(downloadInfo.getState() == DownloadManager.FINISH){
                    entity.setState(DownloadManager.FINISH);
                    holder.onFinish();
                }else{
                    entity.setState(DownloadManager.WAITING);
                }
                // The target path recorded here is what the end-of-task callback later compares
                // with.
                entity.setLocalPath(downloadInfo.getTargetPath());
                // The id goes on both the argument and the list element, since they may be
                // different objects, and getResDownloadInfo(CourseResEntity) matches on it.
                downloadResEntity.setDownloadId(downloadInfo.getId());
                entity.setDownloadId(downloadInfo.getId());

                MyLog.e("startDownload LocalPath = " + entity.getLocalPath());
            }
            if(StrUtil.isEmpty(entity.getDbId())){
                getResDbId(courseEntity.getCourseId(),entity);
            }
        }
        // The course gets a new list holding the same elements, so later changes to videoResList
        // itself do not change the saved course.
        courseEntity.setDownloadResList(new ArrayList<CourseResEntity>());
        courseEntity.getDownloadResList().addAll(videoResList);
        addCourse(courseEntity);
        // Notifies the listener even though no task has ended, so an observer can refresh after
        // each start.
        if (mDownloadTaskListener != null){
            mDownloadTaskListener.OnTaskEndListener();
        }
    }

    public void startDownloadLive(LivePlaybackDetailEntity LiveEntity ,LivePlaybackDetailChapterEntity downloadResEntity, List<LivePlaybackDetailChapterEntity> videoResList, DownloadItemViewHolder holder) {
        // Sets the playback DbId first, so addLive updates an existing record.
        getLiveDbId(LiveEntity);
        for (LivePlaybackDetailChapterEntity entity : videoResList) {
            // Chapters are matched by chapterId; a task that already finished marks the chapter
            // finished at once, and no download id is recorded.
            if(entity.getChapterId() == downloadResEntity.getChapterId()){
                String url = null;
                if(entity.getDownurl().startsWith("http") || entity.getDownurl().startsWith("resources")){
                    if( entity.getDownurl().startsWith("resources")){
                        url = ApiConstants.API_URL + entity.getDownurl();
                    }else{
                        url = entity.getDownurl();
                    }
                }
                DownloadInfo downloadInfo = mDownload.addTask(url, holder.downloadListener);
                // The local path is set before the state check, so it is recorded whether or not
                // the task has already finished.
                entity.setLocalPath(downloadInfo.getTargetPath());
                if(downloadInfo.getState() == DownloadManager.FINISH){
                    entity.setState(DownloadManager.FINISH);
                    holder.onFinish();
                }else{
                    entity.setState(DownloadManager.WAITING);
                }
                MyLog.e("startDownload LocalPath = " + entity.getLocalPath());
            }
            if(StrUtil.isEmpty(entity.getDbId())){
                // Chapters get their DbIds from the playback id and their chapter id.
                getLiveResDbId(LiveEntity.getPlaybackid(),entity);
            }
        }
        // Copies the chapters into a new list, then saves the playback with all of them.
        LiveEntity.setChapterList(new ArrayList<LivePlaybackDetailChapterEntity>());
        LiveEntity.getChapterList().addAll(videoResList);
        addLive(LiveEntity);
        if (mDownloadTaskListener != null){
            mDownloadTaskListener.OnTaskEndListener();
        }
    }

    /**
     * Builds the URL by the same rule and asks the queue to pause the task for it.
     */
    public void pauseDownload(CourseResEntity resEntity){
        String url = "";
        if(resEntity.getResPath().startsWith("http") || resEntity.getResPath().startsWith("resources")){
            if( resEntity.getResPath().startsWith("resources")){
                url = ApiConstants.API_URL + resEntity.getResPath();
            }else{
                url = resEntity.getResPath();
            }
        }
        mDownload.pauseTask(url);
    }

    /**
     * Live counterpart of pauseDownload, using the chapter's download URL.
     */
    public void pauseDownloadLive(LivePlaybackDetailChapterEntity resEntity){
        String url = "";
        if(resEntity.getDownurl().startsWith("http") || resEntity.getDownurl().startsWith("resources")){
            if( resEntity.getDownurl().startsWith("resources")){
                url = ApiConstants.API_URL + resEntity.getDownurl();
            }else{
                url = resEntity.getDownurl();
            }
        }
        mDownload.pauseTask(url);
    }

    /**
     * Detaches the listeners of each resource's queue task, so view holders stop getting
     * callbacks. A null list or a resource with no task is skipped.
     */
    public void removeResListener(List<CourseResEntity> videoResList){
        if(videoResList != null){
            for (CourseResEntity resEntity : videoResList) {
                DownloadInfo info = getResDownloadInfo(resEntity.getResPath());
                if(info != null){
                    info.removeListener();
                }
            }
        }
    }

    public void removeLiveResListener(List<LivePlaybackDetailChapterEntity> videoResList){
        if(videoResList != null){
            for (LivePlaybackDetailChapterEntity resEntity : videoResList) {
                // The course-side lookup is used here. It applies the same URL rule, so it finds
                // the same task as the live lookup.
                DownloadInfo info = getResDownloadInfo(resEntity.getDownurl());
                if(info != null){
                    info.removeListener();
                }
            }
        }
    }

    /**
     * Pauses every task in the shared queue, for all users.
     */
    public void pauseAllTask(){
        mDownload.pauseAllTask();
    }

    /**
     * Counts every task in the shared queue, not only this user's resources.
     */
    public int getAllTaskSize(){
        return mDownload.getAllTask().size();
    }
}
