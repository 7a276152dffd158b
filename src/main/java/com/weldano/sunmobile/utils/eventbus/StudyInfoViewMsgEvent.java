package com.weldano.sunmobile.utils.eventbus;

/**
 * description:打开了项目选择弹窗, 通知项目管理页重新取项目
 */

public class StudyInfoViewMsgEvent {
}
