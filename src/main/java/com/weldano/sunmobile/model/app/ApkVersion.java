/*
 * Holds the details of a released app version and decides, in isUpload, whether the version string
 * held in code is newer than the installed app's version name. Both strings are split on dots and
 * compared segment by segment, from the left. The first segment that differs settles the answer.
 * Extra trailing segments in the new version count as newer only when one of them is above zero.
 * Empty input, a new version with a single segment, or any outer exception all yield false.
 */
package com.weldano.sunmobile.model.app;

import android.content.Context;

import com.weldano.sunmobile.utils.util.AppUtil;
import com.weldano.sunmobile.utils.util.StrUtil;

public class ApkVersion {

    private String name; // 1.0.0 新版本名称
    private String code; // 1.0.0.12 新版本号

    private String message; // 更新日志
    private boolean isUpdate; // 是否有更新
    private int isForces; // 是否强制更新
    private int id; // 编号
    private String updatetime; // 更新时间
    /**
     * Plain int with no validation, so values other than 1 and 2 are stored as given.
     */
    private int versiontype; // 版本类型 1 APP端 2 PC端

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIsForces() {
        return isForces;
    }

    public void setIsForces(int isForces) {
        this.isForces = isForces;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersiontype() {
        return versiontype;
    }

    public void setVersiontype(int versiontype) {
        this.versiontype = versiontype;
    }

    /**
     * Declared after its accessors, which Java allows; it is null until setUrl is called.
     */
    private String url; // 新版本 URL

    /**
     * 版本判断
     */
    public boolean isUpload(Context context) {
        // Starts false, so every early return and any exception caught by the outer handler report
        // no update.
        boolean isHave = false;
        try {

            String versionName = AppUtil.getVersionName(context);
            // The comparison reads code, not name, so a version that only sets name is never
            // reported as newer.
            String versionNewName = this.getCode();

            if (StrUtil.isEmpty(versionName)) {
                return isHave;
            }

            if (StrUtil.isEmpty(versionNewName)) {
                return isHave;
            }

            String[] versionnames = versionName.split("\\.");
            String[] versionNewnames = versionNewName.split("\\.");

            //new version name is invalid then return
            if (versionNewnames.length <= 1) {
                return isHave;
            }

            for (int i = 0; i < versionNewnames.length; i++) {
                try {
                    int currCode;
                    int newCode;
                    // When the installed version is longer and every shared segment is equal, for
                    // example "1.2.3" against "1.2", the loop ends without a break and the result
                    // stays false.
                    if (versionnames.length > i) {
                        // Integer.valueOf throws NumberFormatException on a non-numeric segment;
                        // the inner catch only prints it and moves on, so that segment is skipped
                        // rather than ending the comparison.
                        currCode = Integer.valueOf(versionnames[i]);
                        newCode = Integer.valueOf(versionNewnames[i]);
                        if (newCode > currCode) {
                            isHave = true;
                            break;
                        } else if (newCode < currCode) {
                            isHave = false;
                            break;
                        }
                    } else {
                        newCode = Integer.valueOf(versionNewnames[i]);
                        if (newCode > 0) {
                            isHave = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ;
        }
        return isHave;
    }
}
