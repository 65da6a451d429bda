package com.solbevia.yuezu.topic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked for a post or for the profile albums, shared in static fields between the
 * picker screens (TestPicActivity, PhotoActivity, the camera) and the screens that upload them.
 * drr holds the picked paths, bmp the bitmaps decoded from them (bmp[i] comes from drr[i]) and max
 * how many paths are decoded so far; pdrr, pbmp and pmax are the same for the private album.
 */
public class Bimp {
    /** Largest width or height of a decoded photo. */
    private static final int MAX_SIDE = 1000;

    public static int max = 0;
    public static List<String> drr = new ArrayList<>();
    public static List<Bitmap> bmp = new ArrayList<>();
    /** Photo-wall type of each pick, 1 normal or 2 private, in step with drr. */
    public static List<Integer> drrType = new ArrayList<>();

    public static int pmax = 0;
    public static List<String> pdrr = new ArrayList<>();
    public static List<Bitmap> pbmp = new ArrayList<>();

    /**
     * Decodes the image at path, halving it until neither side exceeds MAX_SIDE, so large camera
     * photos fit in memory and upload small. Returns null when the file is no decodable image; the
     * callers' loading loops still move on to the next path then.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        int i = 0;
        while ((options.outWidth >> i) > MAX_SIDE || (options.outHeight >> i) > MAX_SIDE) {
            i++;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1 << i;
        return decode(path, options);
    }

    /** Decodes the file at path, or gives null when it cannot be read. */
    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
