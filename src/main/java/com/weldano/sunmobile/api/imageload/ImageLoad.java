/*
 * Wraps Glide to load images into bitmap targets or ImageViews and to clear its caches, through
 * one lazily created shared instance. The two full-size url loaders first resolve the text through
 * getUrlToUri, which prefixes server resource paths with ApiConstants.API_URL and turns existing
 * local paths into file URIs; a null result stops the load. The ImageView loaders call asGif or
 * asBitmap according to the file extension. Every loader caches the source on disk, fits the image
 * to the center and skips animation.
 */
package com.weldano.sunmobile.api.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.util.Util;
import com.weldano.sunmobile.api.utils.ApiConstants;
import com.weldano.sunmobile.utils.log.MyLog;

import java.io.File;

public class ImageLoad {
    /**
     * Created on the first getInstance call and reused afterwards; the class holds no other state.
     */
    private static ImageLoad instance = null;

    private ImageLoad() {
    }

    public static ImageLoad getInstance() {
        if (instance == null) {
            instance = new ImageLoad();
        }
        return instance;
    }

    public void displayImage(final Context context, SimpleTarget<Bitmap> target, String url, int placeRoldRes, int resError) {
        Uri uri = getUrlToUri(url);
        // A null uri, which comes from an empty url, ends the call without touching the target, so
        // no placeholder or error image is delivered.
        if (uri == null) {
            return;
        }
        Glide.with(context)
                .load(uri)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(placeRoldRes)
                .error(resError)
                .dontAnimate()
                .fitCenter()
                .into(target);
    }

    /**
     * Resolves server-relative resource paths against the API host, local paths to file URIs,
     * and returns null for an empty url.
     */
    public static Uri getUrlToUri(String url) {
        Uri uri;
        if (TextUtils.isEmpty(url)) {
            uri = null;
        } else if (url.startsWith("http") || url.startsWith("/resources") || url.startsWith("resources")) {
            if (url.startsWith("resources")) {
                url = ApiConstants.API_URL + url;
            } else if (url.startsWith("/resources")) {
                // The leading slash is dropped before prefixing, so "/resources/a.png" and
                // "resources/a.png" both become API_URL + "resources/a.png".
                url = ApiConstants.API_URL + url.substring(1, url.length());
            }
            uri = Uri.parse(url);
        } else {
            File file = new File(url);
            // Any other string that names an existing file becomes a file URI; otherwise it is
            // parsed as is and left for Glide to handle.
            if (file.exists()) {
                uri = Uri.fromFile(file);
            } else {
                uri = Uri.parse(url);
            }
        }
        return uri;
    }

    public void displayThumbnailImage(final Context context, SimpleTarget<Bitmap> target, String url) {
        // Off the main thread the call returns without loading anything; the raw url goes straight
        // to Glide without getUrlToUri, and override(200, 200) sets the requested size.
        if (Util.isOnMainThread()) {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .fitCenter()
                    .override(200, 200)
                    .into(target);
        }
    }

    public void displayImage(final Context context, ImageView imageView, String url, int placeRoldRes, int resError) {
        Uri uri = getUrlToUri(url);
        if (uri == null) {
            // Unlike the target overload, an empty url still shows the placeholder resource.
            imageView.setImageResource(placeRoldRes);
            return;
        }
        int i = url.lastIndexOf(".");
        boolean isGif = false;
        if (i > 0) {
            isGif = url.substring(url.lastIndexOf("."), url.length()).equalsIgnoreCase(".gif");
        }
        MyLog.i(url);
        DrawableTypeRequest<Uri> request = Glide.with(context)
                .load(uri);
        if (isGif) {
            request.asGif();
        } else {
            request.asBitmap();
        }
        request
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(placeRoldRes)
                .error(resError)
                .dontAnimate()
                .fitCenter()
                .into(imageView);
    }

    public void displayImage(final Context context, ImageView imageView, File file, int placeRoldRes, int resError) {
        if (file == null) {
            return;
        }
        String filePath = file.getAbsolutePath();
        // Here a dot at index 0 also counts, unlike the url overload; a null file has already
        // returned above without any placeholder.
        boolean isGif = filePath.lastIndexOf(".") >= 0 && filePath.substring(filePath
                .lastIndexOf("."), filePath.length())
                .equalsIgnoreCase(".gif");
        MyLog.i(file);

        DrawableTypeRequest<File> request = Glide.with(context).load(file);
        if (isGif) {
            request.asGif();
        } else {
            request.asBitmap();
        }
        request
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(placeRoldRes)
                .error(resError)
                .dontAnimate()
                .fitCenter()
                .into(imageView);
    }

    public void clearCache(final Context context) {
        // The memory cache is cleared on the calling thread, while the disk clear runs on a new
        // thread, so clearCache returns before the disk cache is empty.
        Glide.get(context).clearMemory();
        // Disk cache must be cleared off the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
