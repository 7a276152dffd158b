package com.weldano.sunmobile.model.app.mine;

import java.io.Serializable;

/**
 * 打赏记录 (收入或支出)
 */
public class AccountEntity implements Serializable {

    private String toImgUrl; // 对方头像
    private String fromUserName; // 打赏人
    private String toUserName; // 被打赏人
    private String payMoney; // 收入金额
    private String totalPrice; // 支出金额
    private String payTime; // 支付时间
    private int payType; // 支付方式 1 微信 其他 支付宝
    private int status; // 支付状态 1 未支付 2 支付中 3 支付成功 4 支付失败
    private int payToAnchor; // 转给主播的状态 0 转账中 1 已转账 2 转账失败

    public String getToImgUrl() {
        return toImgUrl;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPayType() {
        return payType;
    }

    public int getStatus() {
        return status;
    }

    public int getPayToAnchor() {
        return payToAnchor;
    }
}
