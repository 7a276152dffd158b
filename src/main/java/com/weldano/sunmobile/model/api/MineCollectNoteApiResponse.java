package com.weldano.sunmobile.model.api;

/**
 * 收藏的笔记, 以类对象交给 getMineCollectList
 */
public class MineCollectNoteApiResponse extends ApiResponse {
}
