/*
 * Home page reply: the current user, carousel posters, announcements, and two course lists. Each
 * getter returns its field as stored.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.UserEntity;
import com.weldano.sunmobile.model.app.home.AnnounceEntity;
import com.weldano.sunmobile.model.app.home.PosterEntity;
import com.weldano.sunmobile.model.app.study.CourseEntity;

import java.util.List;

/**
 * 首页
 */
public class HomeApiResponse extends ApiResponse {
    private UserEntity userEntity; // 当前用户
    private List<PosterEntity> posterList; // 轮播图
    private List<AnnounceEntity> announceList; // 公告
    private List<CourseEntity> newCourseList; // 最新课程
    /**
     * Despite the "host" spelling, this holds the popular courses, matching its field comment.
     */
    private List<CourseEntity> hostCourseList; // 热门课程

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public List<PosterEntity> getPosterList() {
        return posterList;
    }

    public List<AnnounceEntity> getAnnounceList() {
        return announceList;
    }

    public List<CourseEntity> getNewCourseList() {
        return newCourseList;
    }

    public List<CourseEntity> getHostCourseList() {
        return hostCourseList;
    }
}
