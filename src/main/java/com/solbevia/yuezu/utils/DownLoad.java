/*
 * Initialize() creates one shared instance on first call. DownLoad() queues a request for the url,
 * saved as title plus ".apk" in the public Downloads folder, and returns the id the system
 * download manager assigns to it.
 */
package com.solbevia.yuezu.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads the new version's package through the system download manager.
 */
public class DownLoad {
    private static DownLoad instance;

    public static DownLoad Initialize() {
        if (instance == null) {
            instance = new DownLoad();
        }
        return instance;
    }

    public long DownLoad(Context context, String url, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        // The notification shows while downloading and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title + ".apk");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once; the transfer runs in the system download service, and the
        // returned id identifies it there.
        return manager.enqueue(request);
    }
}
