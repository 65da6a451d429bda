/*
 * Plays a recorded video whose path arrives in the "videoUrl" intent extra, using a VideoView with
 * a MediaController. A progress dialog shown in initUI stays up until the player reports that it
 * is prepared or has failed, and onDestroy dismisses it if it is still showing. The playback
 * position is saved when the activity stops and restored on resume, so returning to the screen
 * continues where it left off.
 */
package com.solbevia.yuezu.activity.liveplace;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;

/**
 * 现场直播--现场录像视频
 */
public class PlaceLiveRecordActivity extends BaseActivity {
    @Bind(R.id.liveRecordVideo)
    VideoView liveRecordVideo;
    String videoUrl;
    /**
     * Position in milliseconds. It starts at 0, so the first onResume, which follows onCreate,
     * plays from the beginning.
     */
    private int currentPosition = 0;

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_record);
        // Must follow setContentView so the VideoView exists before initUI uses it.
        ButterKnife.bind(this);

        initUI();
    }

    private void initUI() {
        videoUrl = getIntent().getStringExtra("videoUrl");
        dialog = ProgressDialog.show(this, "视频加载中...", "请您稍候");
        liveRecordVideo.setVideoPath(videoUrl);
        MediaController controller = new MediaController(PlaceLiveRecordActivity.this);
        liveRecordVideo.setMediaController(controller);
        liveRecordVideo.requestFocus();
        liveRecordVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Alpha 0 makes the background fully transparent once the video is ready.
                liveRecordVideo.setBackgroundColor(Color.argb(0, 0, 255, 0));
                dialog.dismiss();
            }
        });
        liveRecordVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                dialog.dismiss();
                // Returning false marks the error as unhandled, so the player's default error
                // handling still runs.
                return false;
            }
        });
        liveRecordVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showString("video play finished!");
            }
        });
        controller.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the controller before its own touch
                // handling runs.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        liveRecordVideo.seekTo(currentPosition);
        liveRecordVideo.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses before reading the position so the saved value matches where playback stopped.
        liveRecordVideo.pause();
        currentPosition = liveRecordVideo.getCurrentPosition();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-press event finishes the activity; any other key returns false
        // without reaching the base class handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return false;
    }
}
