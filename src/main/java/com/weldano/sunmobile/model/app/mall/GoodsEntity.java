/*
 * Holds a points-mall product for listing, cart and order views. Server-sent fields give the ID,
 * name, images, points price, quantity, stock, exchangeability and review state, and two booleans
 * hold local cart state. goodsNumber, commentStatus, isDelete and isSelected have setters; the
 * rest are read-only.
 */
package com.weldano.sunmobile.model.app.mall;

import java.io.Serializable;

/**
 * 积分商城的商品
 */
public class GoodsEntity implements Serializable {

    private int goodsId; // 商品ID
    private String goodsName; // 商品名称
    private String goodsImg; // 商品图片
    private String listImg; // 列表图片
    private int goodsCredits; // 兑换所需积分
    /**
     * The setter stores any value and does not compare it with goodsInventory. A caller that needs
     * quantity within stock must check it itself, for example refusing 3 when stock is 2.
     */
    private int goodsNumber; // 数量 (购物车和订单中)
    private int goodsInventory; // 库存
    private int isExchange; // 是否可兑换 1 可以
    private int commentStatus; // 评价状态 0 未评价 1 已评价
    /**
     * Independent of isSelected: this one marks an item for removal in edit mode, the other marks
     * it for checkout, and both start false.
     */
    private boolean isDelete; // 购物车编辑时是否选中删除
    private boolean isSelected; // 购物车中是否选中结算

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getListImg() {
        return listImg;
    }

    public int getGoodsCredits() {
        return goodsCredits;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public int getGoodsInventory() {
        return goodsInventory;
    }

    public int getIsExchange() {
        return isExchange;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        this.isDelete = delete;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
