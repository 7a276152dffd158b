package com.weldano.sunmobile.model.app.map;

import java.io.Serializable;
import java.util.List;

/**
 * 学习地图中的一页关卡
 */
public class MapCheckListEntity implements Serializable {

    private int indexs; // 第几页
    private String img; // 背景图片
    private List<CheckpointListBean> checkpointList; // 本页的关卡

    public int getIndexs() {
        return indexs;
    }

    public String getImg() {
        return img;
    }

    public List<CheckpointListBean> getCheckpointList() {
        return checkpointList;
    }

    /**
     * 关卡
     */
    public static class CheckpointListBean implements Serializable {

        private int checkpointid; // 关卡ID
        private int activityid; // 关卡对应的课程ID
        private String pointimg; // 关卡图片
        /**
         * Position on the 297 x 528 reference background; the screen scales it to the real size.
         */
        private int smallimgx; // 横坐标
        private int smallimgy; // 纵坐标
        private int state; // 关卡状态 0 未解锁 1 已解锁 2 已通过

        public int getCheckpointid() {
            return checkpointid;
        }

        public int getActivityid() {
            return activityid;
        }

        public String getPointimg() {
            return pointimg;
        }

        public int getSmallimgx() {
            return smallimgx;
        }

        public int getSmallimgy() {
            return smallimgy;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
