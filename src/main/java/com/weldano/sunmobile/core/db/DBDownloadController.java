/*
 * Stores and reads the user's downloaded courses and live playbacks, plus the per-resource
 * download tasks of each, through the shared static LiteOrm in DBHelper, so DBHelper.getLiteOrm
 * must have run before any method here. Course and live records are listed per user, newest
 * download time first, while task lists are filtered by user only and come back unordered. The add
 * methods give a record a download time when it has none, and every add returns null when the save
 * reports no row. Adding a task first copies its state onto any stored row with the same local
 * path, then saves it.
 */
package com.weldano.sunmobile.core.db;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.weldano.sunmobile.model.app.live.LivePlaybackDetailChapterEntity;
import com.weldano.sunmobile.model.app.live.LivePlaybackDetailEntity;
import com.weldano.sunmobile.model.app.study.CourseEntity;
import com.weldano.sunmobile.model.app.study.CourseResEntity;
import com.weldano.sunmobile.utils.log.MyLog;
import com.weldano.sunmobile.utils.util.DateUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 下载内容的数据库操作类
 */

public class DBDownloadController {


    //查询用户的所有课程
    public List<CourseEntity> getAllCourse(int userId) {
        // The descending sort on _downloadtime puts the most recently downloaded course first.
        QueryBuilder qb = new QueryBuilder(CourseEntity.class)
                .where("_userId = ? ", userId)
                .appendOrderDescBy("_downloadtime");
        return DBHelper.liteOrm.query(qb);
    }

    public CourseEntity addCourse(CourseEntity entity) {
        // A time is stamped only when none is set, so a stored record keeps its first download
        // time; the current date is formatted to whole seconds before DateUtil.getMillis turns it
        // into milliseconds.
        if (entity.getDownloadTime() == 0) {
            entity.setDownloadTime(DateUtil.getMillis(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss")));
            MyLog.e("addCourse downloadtime = " + entity.getDownloadTime());
        }
        long rowId = DBHelper.liteOrm.save(entity);
        // Callers must check for null, which means the save gave a row id of zero or less.
        if (rowId <= 0) {
            return null;
        }
        return entity;
    }

    //删除指定课程
    public boolean deleteCourse(CourseEntity entity) {
        // True only when exactly one row was deleted; zero or several rows give false.
        return DBHelper.liteOrm.delete(entity) == 1;
    }

    public List<CourseResEntity> getAllRes(int userId) {
        // No ordering is applied, so tasks come back in whatever order the database returns.
        QueryBuilder qb = new QueryBuilder(CourseResEntity.class)
                .where("_userId = ? ", userId);
        return DBHelper.liteOrm.query(qb);
    }

    public CourseResEntity addResTask(CourseResEntity entity) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("_state", entity.getState());
        // Only the _state column is written, on every row whose _localPath equals the entity's;
        // the count returned by update is ignored and the save below runs either way.
        DBHelper.liteOrm.update(new WhereBuilder(CourseResEntity.class)
                .where("_localPath = ? ", entity.getLocalPath()), new ColumnsValue(map), ConflictAlgorithm.Fail);
        long rowId = DBHelper.liteOrm.save(entity);
        if (rowId <= 0) {
            return null;
        }
        return entity;
    }

    //直播
    //查询所有直播
    public List<LivePlaybackDetailEntity> getAllLive(int userId) {
        QueryBuilder qb = new QueryBuilder(LivePlaybackDetailEntity.class)
                .where("_userId = ? ", userId)
                .appendOrderDescBy("_downloadtime");
        return DBHelper.liteOrm.query(qb);
    }

    //添加直播
    public LivePlaybackDetailEntity addLive(LivePlaybackDetailEntity entity) {
        if (entity.getDownloadTime() == 0) {
            // Same stamping rule as addCourse: a nonzero download time is left as it is.
            entity.setDownloadTime(DateUtil.getMillis(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss")));
            MyLog.e("addLive downloadtime = " + entity.getDownloadTime());
        }
        long rowId = DBHelper.liteOrm.save(entity);
        if (rowId <= 0) {
            return null;
        }
        return entity;
    }

    //删除指定直播
    public boolean deleteLive(LivePlaybackDetailEntity entity) {
        return DBHelper.liteOrm.delete(entity) == 1;
    }

    //查询直播的所有任务
    public List<LivePlaybackDetailChapterEntity> getAllLiveRes(int userId) {
        QueryBuilder qb = new QueryBuilder(LivePlaybackDetailChapterEntity.class)
                .where("_userId = ? ", userId);
        return DBHelper.liteOrm.query(qb);
    }

    //添加直播任务
    public LivePlaybackDetailChapterEntity addLiveResTask(LivePlaybackDetailChapterEntity resEntity) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("_state", resEntity.getState());
        // As in addResTask, rows sharing this local path get the new state before the save.
        DBHelper.liteOrm.update(new WhereBuilder(LivePlaybackDetailChapterEntity.class)
                .where("_localPath = ? ", resEntity.getLocalPath()), new ColumnsValue(map), ConflictAlgorithm.Fail);
        long rowId = DBHelper.liteOrm.save(resEntity);
        if (rowId <= 0) {
            return null;
        }
        return resEntity;
    }
}
