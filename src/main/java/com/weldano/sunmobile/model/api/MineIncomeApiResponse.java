/*
 * Holds income or reward detail rows plus a total amount stored as a double, so sums carry
 * floating-point rounding.
 */
package com.weldano.sunmobile.model.api;

import com.weldano.sunmobile.model.app.mine.AccountEntity;

import java.util.List;

/**
 * 收入 / 打赏明细
 */
public class MineIncomeApiResponse extends ApiResponse {
    private double total; // 合计金额
    private List<AccountEntity> data; // 明细列表

    public double getTotal() {
        return total;
    }

    public List<AccountEntity> getData() {
        return data;
    }
}
