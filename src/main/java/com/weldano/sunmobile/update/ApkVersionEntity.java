/*
 * Holds one update announcement: title, text, download URL, version code, release time in epoch
 * milliseconds, and two flags. It is built by chained setters that each return the same instance.
 * equalsVersion checks it against a stored marker made of the version code followed by the release
 * time.
 */
package com.weldano.sunmobile.update;

import com.weldano.sunmobile.utils.util.DateUtil;
import com.weldano.sunmobile.utils.util.StrUtil;

import java.io.Serializable;

public class ApkVersionEntity implements Serializable{

    private String title, content, url, versionCode;
    private long date;
    private boolean isFore;
    private boolean isUpdate;

    /**
     * New entities start with isUpdate true, and setUpdate can clear it.
     */
    public ApkVersionEntity() {
        isUpdate = true;
    }

    public String getTitle() {
        return title;
    }

    public ApkVersionEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ApkVersionEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ApkVersionEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public long getDate() {
        return date;
    }

    public ApkVersionEntity setDate(long date) {
        this.date = date;
        return this;
    }

    public ApkVersionEntity setDate(String date) {
        // The text form is converted to milliseconds by DateUtil.getMillis, so getDate and the
        // alarm code always work with a number.
        this.date = DateUtil.getMillis(date);
        return this;
    }

    public boolean isFore() {
        return isFore;
    }

    public ApkVersionEntity setFore(boolean fore) {
        isFore = fore;
        return this;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public ApkVersionEntity setUpdate(boolean update) {
        isUpdate = update;
        return this;
    }

    public boolean equalsVersion(String versionCode){
        // This matches the marker that UploadDialogView.addBeanToFile writes, which is versionCode
        // + date; for example, code "12" and date 1500 give "121500". An empty or null code never
        // matches, so such an entity always counts as not yet shown.
        return !StrUtil.isEmpty(this.versionCode)
                && (this.versionCode + this.date).equals(versionCode);
    }

    public String getVersionCode() {
        return versionCode;
    }

    public ApkVersionEntity setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }
}
