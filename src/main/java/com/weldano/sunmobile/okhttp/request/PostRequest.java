/*
 * Builds a POST body from the collected parameters. It is URL-encoded when no files were added and
 * multipart/form-data otherwise, and entries whose value is null are left out in both cases. The
 * map keeps insertion order, so fields are sent in the order they were added.
 */
package com.weldano.sunmobile.okhttp.request;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST 表单请求, 有文件时改为 multipart; 值为 null 的参数不发送
 */
public class PostRequest extends BaseRequest<PostRequest> {

    /**
     * Repeated keys across params calls keep the latest value.
     */
    private Map<String, String> params = new LinkedHashMap<>();
    private String fileKey;
    private List<File> files = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    /**
     * files must not be null. All files share one field name, so a second call replaces the key
     * for every file added earlier.
     */
    public PostRequest addFileParams(String key, List<File> files) {
        fileKey = key;
        this.files.addAll(files);
        return this;
    }

    @Override
    protected Request generateRequest() {
        RequestBody body;
        // A PostRequest with no files and no params still sends an empty form body.
        if (files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (File file : files) {
                // Every file is sent as generic binary under the shared key, using the file's own
                // name. The contents are read when the body is written, not here.
                builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            body = builder.build();
        }
        return new Request.Builder().url(url).tag(tag).post(body).build();
    }
}
