/*
 * onCreate reads the caller's extras to work out how many pictures may still be chosen. It then
 * loads every album once from MediaStore into buckets and shows them through one grid and one
 * adapter. openBucket is the shared switch: when it is null the adapter draws albums and a click
 * opens one; otherwise it draws that album's pictures and a click toggles an item's isSelected
 * flag together with its place in chosen. The back button and the back key first close an open
 * album, then leave the screen. done() turns chosen into the result, or into additions to Bimp's
 * lists, before finishing.
 */
package com.solbevia.yuezu.topic;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gallery picker: lists the image albums of the device (MediaStore), opens one as a grid and lets
 * the user choose up to "picNum" (9 when absent) pictures, less those already picked. "完成" hands
 * the choice over as the caller expects:
 * - "picNum" 1 without "isPhoto" (the avatar): result 1 with the path in "ImageUri";
 * - "isPhoto" 1 or 2 (public or private album): appended to Bimp.drr or Bimp.pdrr, result 9 or 10;
 * - otherwise (a post, the photo wall): appended to Bimp.drr, and the "type" extra, when given, to
 *   Bimp.drrType. These callers decode the new paths when they come back to the front.
 */
public class TestPicActivity extends BaseActivity {
    /**
     * The same grid serves both the album list and one album's pictures; showBucket changes its
     * column count.
     */
    private GridView grid;
    private PicAdapter adapter;
    /**
     * Filled once in onCreate, in the order each album is first met in the newest-first query, so
     * the album holding the newest image comes first.
     */
    private List<ImageBucket> buckets = new ArrayList<>();
    /** The album shown as a grid; null while the album list shows. */
    private ImageBucket openBucket;
    /**
     * Picked items in click order, which is the order done() hands their paths on. It survives
     * opening other albums, because each item keeps its isSelected flag inside its bucket.
     */
    private List<ImageItem> chosen = new ArrayList<>();
    private TextView rightText;
    private int isPhoto;
    /**
     * How many more pictures may be picked on this screen.
     */
    private int limit;
    /** One picture for the avatar. */
    private boolean single;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_bucket);
        BaseInit();
        isPhoto = getIntent().getIntExtra("isPhoto", 0);
        int picNum = getIntent().getIntExtra("picNum", 9);
        single = picNum == 1 && isPhoto == 0;
        // For example, picNum 9 with isPhoto 0 and four paths already in Bimp.drr gives 5. isPhoto
        // 2 counts Bimp.pdrr instead. When the list already holds picNum or more, Math.max keeps
        // it at 0, so every pick shows the limit message.
        limit = single ? 1 : Math.max(0, picNum - (isPhoto == 2 ? Bimp.pdrr : Bimp.drr).size());
        ActionBar.setTitle(this, "相册");
        ActionBar.showBack(this, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        ActionBar.setRightText(this, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        // Looked up after setRightText so the click handler can rewrite the label with the running
        // count.
        rightText = (TextView) findViewById(R.id.actionbar_right_text);
        grid = (GridView) findViewById(R.id.image_bucket_grid);
        adapter = new PicAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In the album list the position indexes buckets; in an album it indexes that
                // album's imageList.
                if (openBucket == null) {
                    showBucket(buckets.get(position));
                    return;
                }
                ImageItem item = openBucket.imageList.get(position);
                // Unselecting is checked before the limit, so a chosen picture can always be
                // dropped even when the limit is reached.
                if (item.isSelected) {
                    item.isSelected = false;
                    chosen.remove(item);
                } else if (chosen.size() >= limit) {
                    showString("最多选择" + limit + "张图片");
                } else {
                    item.isSelected = true;
                    chosen.add(item);
                }
                rightText.setText("完成(" + chosen.size() + ")");
                // Redraws the cells so the selected mark follows the new flag.
                adapter.notifyDataSetChanged();
            }
        });
        // Albums are loaded before showBucket(null), so its empty check sees the real list.
        loadBuckets();
        showBucket(null);
    }

    /**
     * Groups the device's images by album, newest first. Entries whose file is gone are skipped.
     */
    private void loadBuckets() {
        // The column order matters, because the loop reads index 0 as the id, 1 as the file path
        // and 2 as the album name.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor, buckets stays empty and showBucket reports that no pictures were found.
        if (cursor == null) {
            return;
        }
        // Keyed by album display name, so folders sharing a name become one album. LinkedHashMap
        // keeps the albums in first-seen order.
        Map<String, ImageBucket> map = new LinkedHashMap<>();
        while (cursor.moveToNext()) {
            String path = cursor.getString(1);
            if (path == null || !new File(path).exists()) {
                continue;
            }
            // When MediaStore has no album name, the name of the folder holding the file is used.
            String name = cursor.getString(2) != null ? cursor.getString(2) : new File(path).getParentFile().getName();
            ImageBucket bucket = map.get(name);
            if (bucket == null) {
                bucket = new ImageBucket();
                bucket.bucketName = name;
                bucket.imageList = new ArrayList<>();
                map.put(name, bucket);
            }
            ImageItem item = new ImageItem();
            item.imageId = cursor.getString(0);
            item.imagePath = path;
            bucket.imageList.add(item);
            // count stays equal to imageList.size(), because both change together only here.
            bucket.count++;
        }
        cursor.close();
        buckets.addAll(map.values());
    }

    /** Shows the album list (bucket null) or the pictures of one album. */
    private void showBucket(ImageBucket bucket) {
        openBucket = bucket;
        // Two columns for album covers, three for pictures.
        grid.setNumColumns(bucket == null ? 2 : 3);
        ActionBar.setTitle(this, bucket == null ? "相册" : bucket.bucketName);
        adapter.notifyDataSetChanged();
        // The empty message appears only at the album level.
        if (bucket == null && buckets.isEmpty()) {
            showString("没有找到图片");
        }
    }

    /**
     * Leaving an album keeps its selections. Leaving the list finishes without setResult, so the
     * caller gets Activity.RESULT_CANCELED.
     */
    private void back() {
        if (openBucket != null) {
            showBucket(null);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void done() {
        // With nothing picked the screen stays open.
        if (chosen.isEmpty()) {
            showString("请选择图片");
            return;
        }
        if (single) {
            setResult(1, new Intent().putExtra("ImageUri", chosen.get(0).imagePath));
        } else if (isPhoto == 1 || isPhoto == 2) {
            // New paths go after the ones already in the list, in the order they were picked.
            for (ImageItem item : chosen) {
                (isPhoto == 1 ? Bimp.drr : Bimp.pdrr).add(item.imagePath);
            }
            setResult(isPhoto == 1 ? 9 : 10);
        } else {
            // Each added path gets one "type" entry (1 if the extra cannot be read as an int), so
            // drrType grows by the same count as the paths added here.
            boolean typed = getIntent().hasExtra("type");
            for (ImageItem item : chosen) {
                Bimp.drr.add(item.imagePath);
                if (typed) {
                    Bimp.drrType.add(getIntent().getIntExtra("type", 1));
                }
            }
        }
        // The last branch sets no result; the paths added to Bimp.drr are its only output.
        finish();
    }

    /** Album cells (cover, name and count) or picture cells (with a mark when chosen). */
    class PicAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Follows openBucket, so notifyDataSetChanged after switching modes redraws the right
            // kind of cell.
            return openBucket == null ? buckets.size() : openBucket.imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; ViewHolderUtil keeps their child views in the row's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(TestPicActivity.this).inflate(R.layout.item_image_bucket, parent, false);
            }
            ImageView image = ViewHolderUtil.ViewHolder.get(convertView, R.id.image_bucket_img);
            ImageView selected = ViewHolderUtil.ViewHolder.get(convertView, R.id.image_bucket_selected);
            TextView name = ViewHolderUtil.ViewHolder.get(convertView, R.id.image_bucket_name);
            ImageItem item;
            if (openBucket == null) {
                ImageBucket bucket = buckets.get(position);
                // The cover is the album's first image, which is its newest given the query order.
                // A bucket is only created while adding an item, so index 0 exists.
                item = bucket.imageList.get(0);
                name.setVisibility(View.VISIBLE);
                name.setText(bucket.bucketName + "(" + bucket.count + ")");
                selected.setVisibility(View.GONE);
            } else {
                item = openBucket.imageList.get(position);
                name.setVisibility(View.GONE);
                // Set in both directions, because a recycled cell may still carry the mark of
                // another picture.
                selected.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
            // The placeholder shows until the file's image is loaded.
            PicassoUtil.load(TestPicActivity.this, image, new File(item.imagePath), R.mipmap.icon_default_place);
            return convertView;
        }
    }
}
