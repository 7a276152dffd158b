/*
 * Wraps one emoji's text form and an optional icon resource id, and can be passed through a
 * Parcel. Icons are compared by their text only.
 */
package com.weldano.sunmobile.emoji;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 表情封装的实体类<br>
 */
public class EMoJiIcon implements Parcelable {
    /** 默认图标 */
    private int icon;
    /** 文本中保存的字符串 */
    private String eMoJiString;

    /**
     * Reads the int and then the string, the same order writeToParcel writes them. Changing one
     * order without the other would mix up the two fields.
     */
    public EMoJiIcon(Parcel in) {
        icon = in.readInt();
        eMoJiString = in.readString();
    }

    public EMoJiIcon() {
    }

    /**
     * 根据字符串创建一个表情图标<br>
     * @param eMoJiString 文本中保存的字符串
     * @return 表情图标
     */
    public static EMoJiIcon fromString(String eMoJiString) {
        // Only the string is set, so icon stays 0 until setIcon is called.
        EMoJiIcon eMoJi = new EMoJiIcon();
        eMoJi.eMoJiString = eMoJiString;
        return eMoJi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(icon);
        dest.writeString(eMoJiString);
    }

    public static final Creator<EMoJiIcon> CREATOR = new Creator<EMoJiIcon>() {
        @Override
        public EMoJiIcon createFromParcel(Parcel in) {
            return new EMoJiIcon(in);
        }

        @Override
        public EMoJiIcon[] newArray(int size) {
            return new EMoJiIcon[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EMoJiIcon)) {
            return false;
        }

        // Two icons are equal only when this one's string is non-empty and matches the other's.
        // The icon id is ignored, and an icon with a null or empty string equals nothing, itself
        // included.
        return !TextUtils.isEmpty(this.eMoJiString) && this.eMoJiString.equals(((EMoJiIcon) o).eMoJiString);
    }

    /**
     * 获取表情图标默认的资源图片<br>
     * @return 资源图片
     */
    public int getIcon() {
        return icon;
    }

    /**
     * 设置表情的默认资源图片<br>
     * @param icon 图标资源
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * 返回表情
     * @return 表情字符串
     */
    public String getEMoJiString() {
        return eMoJiString;
    }

    /**
     * 设置表情（emoji string）
     * @param eMoJiString 表情
     */
    public void seteMoJiString(String eMoJiString) {
        this.eMoJiString = eMoJiString;
    }

    @Override
    public String toString() {
        return "EMoJiIcon{" + eMoJiString + "}";
    }
}
