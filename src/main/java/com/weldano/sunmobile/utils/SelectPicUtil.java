/*
 * Takes a photo with the camera or picks one from the gallery, then decodes the result at reduced
 * size and can crop it to a width:height ratio. The static filePath links these steps. getByCamera
 * sets it before launching the camera. onActivityResult replaces it with a private copy for
 * gallery picks, and again with the cropped file after cropping, so callers should read it after a
 * non-null result. Every file written lands in files/images under an IMG_ name built from
 * System.nanoTime.
 */
package com.weldano.sunmobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.weldano.sunmobile.utils.log.MyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * description: 拍照或从相册选图. 图片存放在 files/images/ (经 .fileProvider 交给相机), 路径记在 filePath
 */
public class SelectPicUtil {

    /** 相册 */
    public static final int REQUEST_ALBUM = 101;
    /** 拍照 */
    public static final int REQUEST_CAMERA = 102;

    /** 最近一次拍照, 选图或裁剪得到的图片路径 */
    public static String filePath;

    /** 解码时长边不超过的像素 */
    private static final int MAX_SIDE = 1280;

    /**
     * 拍照, 照片写到 filePath; 结果在 onActivityResult 中以 REQUEST_CAMERA 返回
     */
    public static void getByCamera(Activity activity) {
        File file = newImageFile(activity);
        // Saved before launch because onActivityResult decodes the capture from filePath rather
        // than from the returned Intent.
        filePath = file.getAbsolutePath();
        // The authority is the package name plus .fileProvider, which has to match the
        // FileProvider declared for this directory.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 从相册选一张图; 结果在 onActivityResult 中以 REQUEST_ALBUM 返回
     */
    public static void getByAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 取拍照或选图的结果, 不裁剪
     */
    public static Bitmap onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return onActivityResult(activity, requestCode, resultCode, data, null);
    }

    /**
     * 取拍照或选图的结果. 相册的图先复制到 files/images/; ratio (如 "1:1") 不为空时按该比例居中裁剪,
     * 另存后 filePath 指向裁剪后的图.
     *
     * @return 图片, 不是拍照或选图的结果或取图失败时为 null
     */
    public static Bitmap onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, String ratio) {
        // Cancelled or failed results return null without touching filePath.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        try {
            if (requestCode == REQUEST_ALBUM) {
                if (data == null || data.getData() == null) {
                    return null;
                }
                // The gallery URI is copied into app storage so decodeFile can read a plain file
                // path.
                filePath = copyToFile(activity, data.getData());
            } else if (requestCode != REQUEST_CAMERA) {
                return null;
            }
            Bitmap bitmap = decodeFile(filePath);
            // Without a ratio, or when decoding fails, the file at filePath is left unchanged.
            if (bitmap == null || ratio == null) {
                return bitmap;
            }
            Bitmap cropped = cropCenter(bitmap, ratio);
            File file = newImageFile(activity);
            OutputStream out = new FileOutputStream(file);
            try {
                // Re-encoded as JPEG at quality 90.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            // After the cropped copy is written, the uncropped source is deleted and filePath
            // moves to the new file.
            new File(filePath).delete();
            filePath = file.getAbsolutePath();
            return cropped;
        } catch (IOException e) {
            // A failed copy or write is logged and returns null.
            MyLog.e(e);
            return null;
        }
    }

    private static File newImageFile(Context context) {
        File dir = new File(context.getFilesDir(), "images");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }

    private static String copyToFile(Context context, Uri uri) throws IOException {
        File file = newImageFile(context);
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            // Copies 8 KB at a time until read returns -1; both streams are closed in finally.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * 按 2 的倍数缩小到长边不超过 MAX_SIDE 再解码
     */
    private static Bitmap decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until the long side fits. For 4000x3000: 4000/1=4000,
        // 4000/2=2000, 4000/4=1000, so sampleSize is 4 and the decode gives about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 按 "宽:高" 比例居中裁剪
     */
    private static Bitmap cropCenter(Bitmap bitmap, String ratio) {
        String[] parts = ratio.split(":");
        float scale = Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // An image wider than the ratio keeps its full height and trims equal amounts from both
        // sides. For 1:1 on 1200x800, newWidth is 800 with x offset 200. For 800x1200, the second
        // branch keeps 800 rows starting at y 200.
        if (width > height * scale) {
            int newWidth = Math.round(height * scale);
            return Bitmap.createBitmap(bitmap, (width - newWidth) / 2, 0, newWidth, height);
        }
        int newHeight = Math.round(width / scale);
        return Bitmap.createBitmap(bitmap, 0, (height - newHeight) / 2, width, newHeight);
    }
}
