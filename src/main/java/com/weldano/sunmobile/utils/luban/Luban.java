/*
 * Compresses a list of image files off the main thread. launch copies the list, starts one worker
 * thread and runs compress on each file in order. Each step scales the bitmap so its longer side
 * fits 1280 pixels, then lowers JPEG quality until a size limit is met. Results are written as new
 * JPEG files in the luban folder under the cache directory, and the listener gets onSuccess or
 * onError through a Handler on the main looper. The chain get, then load, then optional setMaxSize
 * or putGear must come before launch.
 */
package com.weldano.sunmobile.utils.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩：在后台线程把图片缩到长边不超过 1280 像素，再降 JPEG 质量直到不超过限定大小，
 * 结果写到缓存目录 luban/ 下，在主线程回调
 */
public class Luban {
    /** 按 setMaxSize 限定大小压缩的档位 */
    private static final int CUSTOM_GEAR = 4;
    /** 其它档位的限定大小，单位 KB */
    private static final int DEFAULT_MAX_SIZE = 200;
    private static final int MAX_SIDE = 1280;

    private final File mCacheDir;
    private List<File> mFiles;
    private int mMaxSize = DEFAULT_MAX_SIZE;
    /**
     * Starts at CUSTOM_GEAR, so setMaxSize takes effect unless putGear picks another gear.
     */
    private int mGear = CUSTOM_GEAR;

    private Luban(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static Luban get(Context context) {
        return new Luban(new File(context.getCacheDir(), "luban"));
    }

    public Luban load(List<File> files) {
        mFiles = files;
        return this;
    }

    /**
     * @param maxSize 单张最大大小，单位 KB，档位为 CUSTOM_GEAR 时生效
     */
    public Luban setMaxSize(int maxSize) {
        mMaxSize = maxSize;
        return this;
    }

    public Luban putGear(int gear) {
        mGear = gear;
        return this;
    }

    /**
     * onStart runs at once on the calling thread. load must have been called first, because
     * copying a null file list throws.
     */
    public void launch(final OnMultiCompressListener listener) {
        listener.onStart();
        final Handler handler = new Handler(Looper.getMainLooper());
        // The list copy and the size limit are taken now, so later load or setMaxSize calls do not
        // affect a run already started.
        final List<File> files = new ArrayList<>(mFiles);
        // Any gear other than CUSTOM_GEAR falls back to 200 KB, whatever setMaxSize was given.
        final int maxSize = mGear == CUSTOM_GEAR ? mMaxSize : DEFAULT_MAX_SIZE;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> result = new ArrayList<>();
                // One failing file ends the whole run: the loop stops, files already written stay
                // in the cache, and only onError is delivered.
                try {
                    for (int i = 0; i < files.size(); i++) {
                        result.add(compress(files.get(i), i, maxSize));
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "luban").start();
    }

    private File compress(File file, int index, int maxSizeKb) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // Doubles the sample size until the longer side fits. For a 4000 by 3000 image, 4000 and
        // 2000 are above 1280 but 1000 is not, so sampleSize ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // An unreadable or non-image file decodes to null here and becomes an IOException that
        // aborts the run.
        if (bitmap == null) {
            throw new IOException("not an image: " + file.getAbsolutePath());
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Steps quality down by 10 from 90 until the bytes fit within maxSizeKb times 1024 (200
        // gives 204800). It stops at quality 10 even if the output is still larger.
        while (out.size() > maxSizeKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The bitmap is no longer needed once its bytes are in out.
        bitmap.recycle();

        if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
            throw new IOException("cannot create " + mCacheDir.getAbsolutePath());
        }
        // The millisecond time plus the list index keeps the names within one run distinct from
        // each other.
        File target = new File(mCacheDir, System.currentTimeMillis() + "_" + index + ".jpg");
        FileOutputStream fos = new FileOutputStream(target);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return target;
    }
}
