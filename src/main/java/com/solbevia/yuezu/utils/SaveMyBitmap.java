/*
 * Chooses a folder for app images and writes bitmaps into it. Both saveBitmap and getAbsolutePath
 * check free space first. External storage is used when it is mounted with more than 64 MB
 * available; otherwise the app's files directory is used when the data partition has more than 128
 * MB. The chosen folder is kept in the static MyPath, which later calls overwrite but never clear.
 * So after a failed space check they still return the last folder chosen, or null if none ever
 * was. saveBitmap then builds the target file through getFilePath and makeRootDirectory.
 */
package com.solbevia.yuezu.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveMyBitmap {

    /**
     * Shared by both space checks; it stays null until one of them succeeds.
     */
    private static String MyPath;

    /**
     * Writes mBitmap as PNG to <image dir>/s/bitmapName, asks the media scanner to index it, and
     * returns its absolute path, or null when no image dir was chosen or the file cannot be opened.
     */
    public static String saveBitmap(Context mContext, Bitmap mBitmap, String bitmapName, String s) {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = Environment.getExternalStorageDirectory();       // 获取SDCard指定目录下
            StatFs sf = new StatFs(sdCardDir.getPath());
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getAvailableBlocks();
            // Both factors are long, so the byte product does not overflow int. For example, 20000
            // free blocks of 4096 bytes are 81,920,000 bytes; divided by 1024^2 that is about 78.1
            // MB, which passes the 64 MB check.
            double availSize = blockCount * blockSize / Math.pow(1024.0, 2.0);          //单位MB
            if (availSize > 64.0) {
                String sdcardPath = sdCardDir.getAbsolutePath();
                File MEIAFile = new File(sdcardPath + "/com.solbevia.yuezu/image");
                if (!MEIAFile.exists()) {
                    // mkdirs builds every missing level of the chain, which the single-level mkdir
                    // in makeRootDirectory relies on.
                    MEIAFile.mkdirs();
                }
                MyPath = MEIAFile.getAbsolutePath();
            } else {
                // Toast.makeText needs a thread with a Looper, so this branch expects to be called
                // from the UI thread; MyPath keeps any earlier value.
                Toast.makeText(mContext, "sd卡空间不能少于64M", Toast.LENGTH_SHORT).show();
            }
        } else {
            File mFile = Environment.getDataDirectory();
            StatFs sf = new StatFs(mFile.getPath());
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getAvailableBlocks();
            double availSize = blockCount * blockSize / Math.pow(1024.0, 2.0);          //单位MB
            if (availSize > 128.0) {
                File file = mContext.getFilesDir();                 /// 获得应用程序的自己的文件夹
                String filesDir = file.getAbsolutePath();
                File MEIAFile = new File(filesDir + "/com.solbevia.yuezu/image");
                if (!MEIAFile.exists()) {
                    MEIAFile.mkdirs();
                }
                MyPath = MEIAFile.getAbsolutePath();
            } else {
                Toast.makeText(mContext, "手机内存空间不能少于128M", Toast.LENGTH_SHORT).show();
            }
        }
        // This is reached only when no call has ever passed a space check.
        if (MyPath == null) {
            return null;
        }
        // MyPath is already absolute, so the leading slash gives "//", which File collapses. E.g.
        // "/sdcard/com.solbevia.yuezu/image", "avatar", "a.png" gives
        // "/sdcard/com.solbevia.yuezu/image/avatar/a.png".
        File f = getFilePath("/" + MyPath + "/" + s + "/", bitmapName);
        try {
            // A failed createNewFile is only logged; opening the FileOutputStream below decides
            // whether saving goes on.
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // PNG is lossless, so Bitmap.compress ignores the quality value 100.
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The scan broadcast asks the media scanner to index the new file so that gallery apps can
        // list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(f);
        intent.setData(uri);
        mContext.sendBroadcast(intent);
        return f.getAbsolutePath();
    }

    /**
     * Makes sure the folder exists, then joins folder and name by plain concatenation, so
     * scratchFilePath must end with a separator.
     */
    public static File getFilePath(String scratchFilePath, String scratchFileName) {
        File rootDirectory = null;
        makeRootDirectory(scratchFilePath);
        try {
            rootDirectory = new File(scratchFilePath + scratchFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootDirectory;
    }

    public static void makeRootDirectory(String filePath) {
        File file1 = null;
        try {
            file1 = new File(filePath);
            if (!file1.exists()) {
                // mkdir creates only the last level, so the parent must already exist; its result
                // is not used and any exception is dropped.
                file1.mkdir();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Runs the same space checks as saveBitmap without writing anything; PicassoUtil.init uses the
     * result as its download cache folder.
     */
    public static String getAbsolutePath(Context mContext) {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = Environment.getExternalStorageDirectory();       // 获取SDCard指定目录下
            StatFs sf = new StatFs(sdCardDir.getPath());
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getAvailableBlocks();
            double availSize = blockCount * blockSize / Math.pow(1024.0, 2.0);          //单位MB
            if (availSize > 64.0) {
                String sdcardPath = sdCardDir.getAbsolutePath();
                File MEIAFile = new File(sdcardPath + "/com.solbevia.yuezu/image");
                if (!MEIAFile.exists()) {
                    MEIAFile.mkdirs();
                }
                MyPath = MEIAFile.getAbsolutePath();
            } else {
                Toast.makeText(mContext, "sd卡空间不能少于64M", Toast.LENGTH_SHORT).show();
            }
        } else {
            File mFile = Environment.getDataDirectory();
            StatFs sf = new StatFs(mFile.getPath());
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getAvailableBlocks();
            double availSize = blockCount * blockSize / Math.pow(1024.0, 2.0);          //单位MB
            if (availSize > 128.0) {
                /// 获得应用程序的自己的文件夹
                File file = mContext.getFilesDir();
                String filesDir = file.getAbsolutePath();
                File MEIAFile = new File(filesDir + "/com.solbevia.yuezu/image");
                if (!MEIAFile.exists()) {
                    MEIAFile.mkdirs();
                }
                MyPath = MEIAFile.getAbsolutePath();
            } else {
                Toast.makeText(mContext, "手机内存空间不能少于128M", Toast.LENGTH_SHORT).show();
            }
        }

        // This may be a folder chosen by an earlier call, or null if no check has ever passed.
        return MyPath;
    }
}
