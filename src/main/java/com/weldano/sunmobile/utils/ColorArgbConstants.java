package com.weldano.sunmobile.utils;

/**
 * description: 代码中直接使用的颜色值 (ARGB)
 */
public class ColorArgbConstants {
    /** 蓝色, 回复中的人名 */
    public static final int COLOR_2D96FB = 0xFF2D96FB;
    /** 正文黑 */
    public static final int COLOR_323232 = 0xFF323232;
    /** 绿色, 通过 / 进度 */
    public static final int COLOR_46BC62 = 0xFF46BC62;
    public static final int COLOR_666666 = 0xFF666666;
    public static final int COLOR_999999 = 0xFF999999;
    /** 侧滑菜单灰 */
    public static final int COLOR_C7C7CC = 0xFFC7C7CC;
    /** 分割线 */
    public static final int COLOR_E5E5E5 = 0xFFE5E5E5;
    /** 红色, 未通过 / 未答 */
    public static final int COLOR_EE524D = 0xFFEE524D;
    /** 侧滑菜单删除红 */
    public static final int COLOR_FF3B30 = 0xFFFF3B30;
}
