package com.weldano.sunmobile.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 图片选择页：列出手机相册（MediaStore，取不到时扫描 Pictures 和 DCIM 目录）中的图片，
 * 点"完成"后以 "SELECTED_PHOTOS" 返回选中的路径
 */
public class PhotoPickerActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;
    private static final int COLUMNS = 3;

    private final List<String> mPhotos = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMaxCount;
    private boolean mShowCamera;
    private boolean mPreviewEnabled;
    private PhotoTopBar mTopBar;
    private PhotoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mMaxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        mShowCamera = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true);
        mPreviewEnabled = getIntent().getBooleanExtra(PhotoPicker.EXTRA_PREVIEW_ENABLED, true);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTopBar = new PhotoTopBar(this);
        mTopBar.title.setText("选择图片");
        mTopBar.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, mSelected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(mTopBar);

        GridView gridView = new GridView(this);
        gridView.setNumColumns(COLUMNS);
        gridView.setBackgroundColor(Color.BLACK);
        mAdapter = new PhotoAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
        root.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        mPhotos.addAll(queryMediaStore());
        if (mPhotos.isEmpty()) {
            mPhotos.addAll(scanFolders());
        }
        updateDone();
    }

    private List<String> queryMediaStore() {
        List<String> photos = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    photos.add(path);
                }
            }
        } catch (RuntimeException e) {
            // 无权限或无相册时按空处理
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photos;
    }

    /**
     * 扫描 Pictures 和 DCIM 目录下的图片，新的在前
     */
    private List<String> scanFolders() {
        List<File> files = new ArrayList<>();
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        File[] sorted = files.toArray(new File[0]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                return Long.compare(rhs.lastModified(), lhs.lastModified());
            }
        });
        List<String> photos = new ArrayList<>();
        for (File file : sorted) {
            photos.add(file.getAbsolutePath());
        }
        return photos;
    }

    private void collectImages(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.US);
            if (child.isDirectory()) {
                collectImages(child, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
                out.add(child);
            }
        }
    }

    private void onCellClick(int position) {
        if (mShowCamera && position == 0) {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (capture.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(capture, REQUEST_CAMERA);
            }
            return;
        }
        String path = mAdapter.getItem(position);
        if (mPreviewEnabled) {
            PhotoPreview.builder().setPhotos(new ArrayList<>(mPhotos))
                    .setCurrentItem(mPhotos.indexOf(path))
                    .setShowDeleteButton(false)
                    .start(this);
        } else {
            toggle(path);
        }
    }

    private void toggle(String path) {
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMaxCount) {
            Toast.makeText(this, "最多只能选择" + mMaxCount + "张", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(path);
        }
        updateDone();
        mAdapter.notifyDataSetChanged();
    }

    private void updateDone() {
        mTopBar.action.setText("完成(" + mSelected.size() + "/" + mMaxCount + ")");
    }

    /**
     * 拍照返回的缩略图存到缓存目录，放在第一张并选中
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Object bitmap = data.getExtras().get("data");
        if (!(bitmap instanceof Bitmap)) {
            return;
        }
        File dir = new File(getCacheDir(), "photopicker");
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return;
        }
        mPhotos.add(0, file.getAbsolutePath());
        toggle(file.getAbsolutePath());
        mAdapter.notifyDataSetChanged();
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mPhotos.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public String getItem(int position) {
            return mShowCamera ? (position == 0 ? null : mPhotos.get(position - 1)) : mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Cell cell = convertView instanceof Cell ? (Cell) convertView : new Cell();
            final String path = getItem(position);
            if (path == null) {
                Glide.clear(cell.image);
                cell.image.setImageDrawable(null);
                cell.label.setText("拍照");
                cell.label.setVisibility(View.VISIBLE);
                cell.check.setVisibility(View.GONE);
                return cell;
            }
            cell.label.setVisibility(View.GONE);
            Glide.with(PhotoPickerActivity.this).load(path).centerCrop().into(cell.image);
            boolean selected = mSelected.contains(path);
            cell.check.setVisibility(View.VISIBLE);
            cell.check.setText(selected ? "\u2713" : "");
            cell.check.setBackgroundColor(selected ? Color.rgb(0x2D, 0x96, 0xFB) : Color.argb(0x66, 0, 0, 0));
            cell.check.setOnClickListener(mPreviewEnabled ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(path);
                }
            } : null);
            cell.check.setClickable(mPreviewEnabled);
            return cell;
        }
    }

    /**
     * 正方形格子：图片、右上角勾选框、拍照格的文字
     */
    private class Cell extends FrameLayout {
        final ImageView image;
        final TextView check;
        final TextView label;

        Cell() {
            super(PhotoPickerActivity.this);
            int size = getResources().getDisplayMetrics().widthPixels / COLUMNS;
            setLayoutParams(new AbsListView.LayoutParams(size, size));
            image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            label = new TextView(getContext());
            label.setTextColor(Color.WHITE);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            check = new TextView(getContext());
            check.setTextColor(Color.WHITE);
            check.setGravity(Gravity.CENTER);
            int checkSize = size / 4;
            addView(check, new LayoutParams(checkSize, checkSize, Gravity.TOP | Gravity.END));
        }
    }
}
