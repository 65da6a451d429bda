/*
 * Shows a swipeable, zoomable gallery of the image URLs passed in the launching Intent. Images are
 * downloaded one at a time. onCreate starts the first Picasso load into mTarget, and each success
 * or failure adds a ZoomImageView to listViews and posts a message to mHandler, which advances
 * urlIndex and starts the next load. Only after the last URL does the handler build MyPageAdapter
 * and show the pager at the requested index, so pages keep URL order. The page listener keeps
 * index and the counter text in step, and finish hands index back to the caller.
 */
package com.solbevia.yuezu.topic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.main.MainActivity;
import com.solbevia.yuezu.view.ZoomImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

/**
 *显示照片
 */
public class MyPhotoActivity extends BaseActivity {
    /**
     * Holds the most recently built page view; each Target callback replaces it.
     */
    ZoomImageView zoomImageView;
    private MyPageAdapter adapter;
    private ViewPager pager;
    /**
     * Pages built so far, one per URL in load order. It is created by the first callback and
     * handed to the adapter once every URL has produced a page.
     */
    private ArrayList<View> listViews = null;
    public String[] urls;
    /**
     * Zero-based position of the visible page. It starts from the Intent's "index" extra, changes
     * on each page selection and is returned by finish.
     */
    public int index;
    @Bind(R.id.myphoto_index)       TextView myphotoIndex;
    /**
     * Position of the URL currently loading; both callbacks tag their message with it, and only
     * the handler advances it.
     */
    int urlIndex = 0;
    public String className;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myphoto);
        ButterKnife.bind(this);
        urls = getIntent().getStringArrayExtra("urls");
        index = getIntent().getIntExtra("index",0);
        className = getIntent().getStringExtra("className");
        // Counter is one-based: index 0 with 5 URLs shows "1/5".
        myphotoIndex.setText(index+1 + "/" + urls.length);
        pager = (ViewPager) findViewById(R.id.myviewpager);
        pager.setOnPageChangeListener(pageChangeListener);

        if (urls != null && urls.length > 0) {
            // Only the first URL is requested here; the remaining ones are chained from mHandler.
            Picasso.with(this).load(urls[urlIndex]).into(mTarget);
        }

    }

    /**
     * Builds the placeholder used by onBitmapFailed, so a failed URL still yields a page and page
     * positions stay aligned with urls.
     */
    private Bitmap convertResToBm(int res) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;   // 宽高缩小为原来的四分之一
        options.inJustDecodeBounds = false;
        // 裁剪为480X800的缩略图
        return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(getResources(), res, options), 480, 800);
    }


    //下载图片
    private Target mTarget = new Target() {

        // Adds the loaded bitmap as the next page before posting the message, so the list is
        // complete by the time the handler reaches the last URL.
        @Override
        public void onBitmapLoaded(Bitmap bitmap,
                                   com.squareup.picasso.Picasso.LoadedFrom from) {
            System.out.println("onBitmapLoaded---------");
            if (listViews == null) {
                listViews = new ArrayList<View>();
            }
            zoomImageView = new ZoomImageView(MyPhotoActivity.this,null);
            zoomImageView.setImageBitmap(bitmap);
            listViews.add(zoomImageView);

            Message message = new Message();
            // what carries the position just finished, which the handler compares with urlIndex.
            message.what = urlIndex;
            mHandler.sendMessage(message);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            System.out.println("onBitmapFailed---------");
            if (listViews == null) {
                listViews = new ArrayList<View>();
            }
            zoomImageView = new ZoomImageView(MyPhotoActivity.this,null);
            zoomImageView.setImageBitmap(convertResToBm(R.mipmap.icon_default_place));
            listViews.add(zoomImageView);
            Message message = new Message();
            message.what = urlIndex;
            mHandler.sendMessage(message);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            System.out.println("onPrepareLoad---------");
        }
    };
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message advances the chain only if its what equals urlIndex. For example, with 3
            // URLs, messages 0, 1 and 2 trigger loads of urls[1], urls[2], then the adapter setup.
            if (msg.what == urlIndex) {
                urlIndex++;
                if (urlIndex < urls.length) {
                    Picasso.with(MyPhotoActivity.this).load(urls[urlIndex]).into(mTarget);
                } else {
                    // The adapter is built once, after every URL has a page, and the pager then
                    // jumps to the requested start position.
                    adapter = new MyPageAdapter(listViews);
                    pager.setAdapter(adapter);
                    pager.setCurrentItem(index);
                }
            }
        }
    };

    @Override
    public void finish() {

        // Result code 1 with the current index is set only for the caller named
        // "MainPersonFragment"; other callers get no result. It must precede super.finish.
        if (className != null) {
            if (className.equals("MainPersonFragment")) {
                setResult(1,new Intent(this,MainActivity.class).putExtra("index",index));
            }
        }
        super.finish();
    }

    /**
     * Serves a fixed list of views. size is captured when the list is set, so later edits to the
     * list go unseen until setListViews is called.
     */
    class MyPageAdapter extends PagerAdapter {

        private ArrayList<View> listViews;
        private int size;

        public MyPageAdapter(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed and rebuild it on a
            // data-set change.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(listViews.get(arg1 % size));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            try {
                ((ViewPager) arg0).addView(listViews.get(arg1 % size), 0);

            } catch (Exception e) {
            }
            // The view itself is the page key, which isViewFromObject compares by identity.
            return listViews.get(arg1 % size);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Stored so finish reports the page last shown.
            index = position;
            myphotoIndex.setText((index+1) +"/"+urls.length);
        }
    };

}
