/*
 * Loads images into ImageViews through Picasso, choosing a placeholder, an error image and a
 * target size for each call. Every public loader first calls init, which installs a Picasso
 * singleton once per process. That singleton's OkHttp downloader caches files under the folder
 * SaveMyBitmap.getAbsolutePath picks, and later Picasso.with calls reuse it. Most loaders show the
 * fallback resource at once when the URL is empty or the Uri or File is null; otherwise they queue
 * a request with icon_default_250 as placeholder.
 */
package com.solbevia.yuezu.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.solbevia.yuezu.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class PicassoUtil {

    /**
     * Static flag for init: it turns true on the first call, so the singleton is built at most
     * once and later calls skip the block.
     */
    public static boolean isSet;

    public static void load(Context context, ImageView imageView, String url, Callback callback) {
        init(context);
        RequestCreator requestCreator = Picasso.with(context).load(url);
        // into shows the image, and the callback reports that view update.
        requestCreator.into(imageView, callback);

    }

    public static void load(Context context, ImageView imageView, Uri uri, Callback callback) {
        init(context);
        RequestCreator requestCreator = Picasso.with(context).load(uri);
        requestCreator.into(imageView, callback);

    }


    /**
     * A blank or null url shows defaultImg at once. Otherwise the image is scaled and cropped to a
     * size-by-size square: with size 100, a 400x300 image scales by 1/3 to 133x100 and the centre
     * 100x100 is kept. If loading fails, defaultImg is shown instead.
     */
    public static void load(Context context, ImageView imageView, String url, int size, int defaultImg) {
        init(context);

        if (android.text.TextUtils.isEmpty(url)) {
            Picasso.with(context).load(defaultImg).into(imageView);
        } else {
            Picasso.with(context).load(url).placeholder(R.drawable.icon_default_250).resize(size, size).centerCrop().error(defaultImg).into(imageView);
        }
    }

    public static void load(Context context, ImageView imageView, String url) {
        init(context);
        // Delegates with icon_default_250 as the error image; the init call inside that overload
        // finds isSet already true.
        load(context, imageView, url, R.drawable.icon_default_250);
    }

    public static void load(Context context, ImageView imageView, String url, int errorImg) {
        init(context);
        if (android.text.TextUtils.isEmpty(url)) {
            Picasso.with(context).load(errorImg).into(imageView);
        } else {
            Picasso.with(context).load(url).placeholder(R.drawable.icon_default_250).error(errorImg).into(imageView);
        }
    }

    public static void loadPlace(Context context, ImageView imageView, String url, int errorImg) {
        init(context);
        if (android.text.TextUtils.isEmpty(url)) {
            Picasso.with(context).load(errorImg).into(imageView);
        } else {
            Picasso.with(context).load(url).placeholder(R.drawable.icon_default_250).error(errorImg).into(imageView);
        }
    }

    /**
     * 加载极小图
     */
    public static void loadMin(Context context, ImageView imageView, String url, int errorImg) {
        init(context);

        if (android.text.TextUtils.isEmpty(url)) {
            Picasso.with(context).load(errorImg).into(imageView);
        } else {
            // resize without centerCrop or centerInside makes Picasso scale to exactly 200x200, so
            // a non-square image is stretched.
            Picasso.with(context).load(url).resize(200, 200).placeholder(R.drawable.icon_default_250).error(errorImg).into(imageView);
        }
    }


    /**
     * 加模糊图
     */
    public static void loadBlur(Context context, ImageView imageView, String url) {
        init(context);

        if (android.text.TextUtils.isEmpty(url)) {
            Picasso.with(context).load(R.drawable.icon_default_250).into(imageView);
        } else {
            // Decoding to a 5x5 bitmap leaves almost no detail; stretched to the view size, it
            // shows as a coarse blur.
            Picasso.with(context).load(url).resize(5, 5).placeholder(R.drawable.icon_default_250).error(R.drawable.icon_default_250).into(imageView);
        }
    }


    /**
     * 加大图
     */
    public static void loadBig(Context context, ImageView imageView, String url) {
        init(context);
        loadBig(context, imageView, url, R.drawable.icon_default_250);
    }

    /**
     * 加载大图
     */
    public static void loadBig(Context context, ImageView imageView, String url, int defultImg) {
        init(context);

        if (android.text.TextUtils.isEmpty(url)) {
            Picasso.with(context).load(defultImg).into(imageView);
        } else {
            Picasso.with(context).load(url).placeholder(R.drawable.icon_default_250).error(defultImg).into(imageView);
        }
    }

    /**
     * 加载本地的图,需要裁剪
     */
    public static void load(Context context, ImageView imageView, Uri uri, int defultImg) {
        init(context);
        if (uri == null) {
            Picasso.with(context).load(defultImg).into(imageView);
        } else {
            // Uses a 250x250 centre crop as in the size overload. noFade turns off Picasso's
            // fade-in, and a failed load shows icon_default_250, not defultImg.
            Picasso.with(context).load(uri).placeholder(R.drawable.icon_default_250).resize(250, 250).centerCrop().noFade().error(R.drawable.icon_default_250).into(imageView);
        }

    }

    /**
     * 加载本地的图,不裁剪
     */
    public static void loadWithoutSize(Context context, ImageView imageView, Uri uri) {
        init(context);
        if (uri == null) {
            Picasso.with(context).load(R.drawable.icon_default_250).into(imageView);
        } else {
            // There is no resize, so the decoded image keeps its own dimensions; the placeholder
            // is the mipmap icon_default, while the error image is the drawable icon_default_250.
            Picasso.with(context).load(uri).placeholder(R.mipmap.icon_default).noFade().error(R.drawable.icon_default_250).into(imageView);
        }

    }

    /**
     * 加载本地的图,需要裁剪
     */
    public static void load(Context context, ImageView imageView, File file, int defultImg) {
        init(context);

        if (file == null) {
            Picasso.with(context).load(defultImg).into(imageView);
        } else {
            // centerInside scales the image to fit inside 250x250 without cropping: a 1000x500
            // file scales by 0.25 to 250x125.
            Picasso.with(context).load(file).resize(250, 250).placeholder(R.drawable.icon_default_250).centerInside().noFade().error(R.drawable.icon_default_250).into(imageView);
        }

    }

    /**
     * 加载本地图片，不需要裁剪
     */
    public static void load(Context context, ImageView imageView, int resourceId) {
        init(context);
        Picasso.with(context).load(resourceId).into(imageView);
    }


    /**
     * Must run before anything else calls Picasso.with, because setSingletonInstance throws
     * IllegalStateException once a singleton exists.
     */
    public static void init(Context context) {
        if (!isSet) {
            isSet = true;
            String absolutePath = SaveMyBitmap.getAbsolutePath(context);
            // OkHttpDownloader given a File uses that directory as its HTTP disk cache, so
            // downloaded images persist across launches in the folder getAbsolutePath chose.
            Picasso picasso = new Picasso.Builder(context).downloader(new OkHttpDownloader(new File(absolutePath))).build();
            Picasso.setSingletonInstance(picasso);

        }

    }


}
