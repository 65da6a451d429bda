/*
 * Finds one live by its id, fills the room header from it, then lists that place's recordings.
 * onCreate builds the views and an adapter over the shared records list, then asks for the anchor
 * lives. Reply 101 searches the returned list for liveId; on a miss it asks the scene lives once,
 * guarded by sceneAsked, and a second miss ends in a toast. show() fills the header and, when the
 * live carries a positive numeric pid, asks that place's recordings, whose reply 103 replaces
 * records and refreshes the list.
 */
package com.solbevia.yuezu.activity.liveplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.LiveModel;
import com.solbevia.yuezu.model.LiveRecordModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 现场直播--直播间. Opened with the "liveId" extra. The live is looked up in the list of all lives
 * and, failing that, in the scene lives; the room then shows its cover where the stream would
 * play (the player itself is not part of the app), the anchor, the place and how many watch, and
 * below the recorded videos of that place, each played in PlaceLiveRecordActivity.
 */
public class PlaceLiveActivity extends BaseActivity {
    /**
     * One client carries every request of this screen: the anchor lives, the scene lives and the
     * recordings.
     */
    private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    /**
     * Compared with each live's live_id by equals; if the extra is missing this is null, no live
     * matches, and both lookups end in the ended toast.
     */
    private String liveId;
    /** True once the scene lives are asked, after the live was not among all lives. */
    private boolean sceneAsked;
    private ImageView video;
    private TextView nameTv, placeTv, onlineTv;
    /**
     * Shared by the adapter and reply 103; it is cleared and refilled in place, so the adapter
     * keeps reading the same list object.
     */
    private List<LiveRecordModel> records = new ArrayList<>();
    private BaseAdapter recordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_live);
        BaseInit();
        ActionBar.setTitle(this, "直播");
        ActionBar.showBack(this, "返回");
        liveId = getIntent().getStringExtra("liveId");
        video = (ImageView) findViewById(R.id.place_live_video);
        nameTv = (TextView) findViewById(R.id.place_live_name);
        placeTv = (TextView) findViewById(R.id.place_live_place);
        onlineTv = (TextView) findViewById(R.id.place_live_online);
        ListView recordList = (ListView) findViewById(R.id.place_live_records);
        // Rows reuse convertView and find their children through ViewHolderUtil; each row shows a
        // recording's thumbnail and title from records at that position.
        recordAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return records.size();
            }

            @Override
            public Object getItem(int position) {
                return records.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(PlaceLiveActivity.this).inflate(R.layout.item_fragment_record_live, parent, false);
                }
                ImageView anchorLiveIv = ViewHolderUtil.ViewHolder.get(convertView, R.id.anchorLiveIv);
                TextView liveNameTv = ViewHolderUtil.ViewHolder.get(convertView, R.id.liveNameTv);
                PicassoUtil.load(PlaceLiveActivity.this, anchorLiveIv, records.get(position).videoImgthumb);
                liveNameTv.setText(records.get(position).title);
                return convertView;
            }
        };
        recordList.setAdapter(recordAdapter);
        recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes records directly, since the list has no header
                // rows; only the video URL is handed to the player screen.
                startActivity(new Intent(PlaceLiveActivity.this, PlaceLiveRecordActivity.class)
                        .putExtra("videoUrl", records.get(position).videoUrl));
            }
        });
        // The reply arrives in PlaceLiveHandler as action 101, which starts the search for liveId.
        PlaceApi.anchorLiveList(asyncHttpClient, new PlaceLiveHandler(), 0);
    }

    /**
     * The title changes to the place name only when one is set; otherwise it stays 直播.
     */
    private void show(LiveModel live) {
        PicassoUtil.load(this, video, live.cover_image);
        nameTv.setText(live.nick_name);
        placeTv.setText(live.placeName);
        // For example, an online_number of 12 shows as 12人在线.
        onlineTv.setText(live.online_number + "人在线");
        if (live.placeName != null) {
            ActionBar.setTitle(this, live.placeName);
        }
        // pid is text: a value such as "7" asks place 7's recordings, while "0", a negative
        // number, a non-number or null asks nothing and the list stays empty.
        try {
            int placeId = Integer.parseInt(live.pid);
            if (placeId > 0) {
                PlaceApi.placaLiveList(asyncHttpClient, new PlaceLiveHandler(), placeId);
            }
        } catch (NumberFormatException e) {
            // No place id: no recordings to list.
        }
    }

    /** 101: a live list (all lives, then scene lives); 103: the place's recordings. */
    class PlaceLiveHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                case 101:
                    if (data instanceof List) {
                        // Unchecked cast: the items are taken to be LiveModel as the API returns
                        // them; the first match returns at once, so the fallback below runs only
                        // on a miss or a reply that is not a list.
                        for (LiveModel live : (List<LiveModel>) data) {
                            if (live.live_id != null && live.live_id.equals(liveId)) {
                                show(live);
                                return;
                            }
                        }
                    }
                    // Both list requests answer with action 101, so sceneAsked tells the first
                    // miss (all lives) from the second (scene lives) and keeps the lookup from
                    // asking again and again.
                    if (!sceneAsked) {
                        sceneAsked = true;
                        PlaceApi.sceneLiveList(asyncHttpClient, new PlaceLiveHandler());
                    } else {
                        showString(PlaceLiveActivity.this, "直播已结束");
                    }
                    break;
                case 103:
                    // Cleared before the type check, so a reply that is not a list empties the
                    // shown recordings.
                    records.clear();
                    if (data instanceof List) {
                        records.addAll((List<LiveRecordModel>) data);
                    }
                    recordAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // A failure of any request shows only the server's message; nothing is retried and
            // sceneAsked stays as it is.
            showString(PlaceLiveActivity.this, msg);
        }
    }
}
