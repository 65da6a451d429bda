/*
 * Pages through the picked photos in Bimp.bmp, starting at the "ID" extra, with the title showing
 * the position as "n/total". Deleting removes the shown photo from the shared Bimp lists and
 * redraws the pager. The screen closes once no photo is left.
 */
package com.solbevia.yuezu.topic;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.view.ActionBar;

/**
 * Pages through the picked photos in Bimp.bmp, starting at the "ID" extra, and deletes the one
 * shown: its bitmap, its path (and photo-wall type) go, and Bimp.max drops by one so the callers'
 * loading loops stay in step. The screen closes when no photo is left.
 */
public class PhotoActivity extends BaseActivity {
    /**
     * Read when the delete button is pressed, to find the photo on screen.
     */
    private ViewPager pager;
    private PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        BaseInit();
        ActionBar.showBack(this, "返回");
        ActionBar.setRightText(this, "删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(pager.getCurrentItem());
            }
        });
        pager = (ViewPager) findViewById(R.id.photo_viewpager);
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows Bimp.bmp live, so it changes as soon as a photo is
                // deleted.
                return Bimp.bmp.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is built for each page. destroyItem removes it again, so no view
                // is reused.
                ImageView image = new ImageView(PhotoActivity.this);
                image.setImageBitmap(Bimp.bmp.get(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so
                // the pages after a deleted photo move down by one.
                return POSITION_NONE;
            }
        };
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setAdapter(adapter);
        // With no "ID" extra the pager starts at the first photo.
        int id = getIntent().getIntExtra("ID", 0);
        pager.setCurrentItem(id);
        showIndex(id);
    }

    /** "2/5" for the second of five photos. */
    private void showIndex(int position) {
        ActionBar.setTitle(this, (position + 1) + "/" + Bimp.bmp.size());
    }

    private void delete(int position) {
        // An index that is already gone is ignored.
        if (position >= Bimp.bmp.size()) {
            return;
        }
        Bimp.bmp.remove(position);
        // drr may hold fewer entries than bmp, so each list is trimmed only when it reaches the
        // position.
        if (position < Bimp.drr.size()) {
            Bimp.drr.remove(position);
            // max counts the decoded paths, so it drops only when the deleted path was one of
            // them. For example, with max 3, deleting index 1 gives 2, while deleting index 4
            // leaves 3.
            if (position < Bimp.max) {
                Bimp.max--;
            }
        }
        if (position < Bimp.drrType.size()) {
            Bimp.drrType.remove(position);
        }
        // Once the last photo is deleted the screen closes without refreshing the pager.
        if (Bimp.bmp.isEmpty()) {
            finish();
            return;
        }
        adapter.notifyDataSetChanged();
        // After the pages are rebuilt, the title shows the pager's current position over the new
        // total.
        showIndex(pager.getCurrentItem());
    }
}
