/*
 * Lists anchors in a grid. getDate requests PlaceApi.anchorLiveList with a MyActivityListHandler
 * and 0 as its last argument, and each item shows the anchor's cover_image and nick_name. Tapping
 * an item opens PlaceLiveActivity with the item's live_id as the "liveId" extra. Unlike the scene
 * list, this class does not override getMoreDate. init sets the empty-list icon and tip, and
 * getItemView clears them.
 */
package com.solbevia.yuezu.activity.liveplace;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.GridViewLiveActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.LiveModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

/**
 * 现场直播--最新主播
 */
public class PlaceLiveNewZbActivity extends GridViewLiveActivity<LiveModel> {

    @Override
    public void init() {
        ActionBar.setTitle(this, "主播");
        ActionBar.showBack(this, "返回");
        liveIconIv.setImageResource(R.mipmap.icon_live);
        liveTipsTv.setText("暂无最新主播");
    }

    @Override
    public void getDate() {
        PlaceApi.anchorLiveList(asyncHttpClient, new MyActivityListHandler(), 0);
    }

    @Override
    public int getItemView() {
        // Blanks the empty-list icon and tip whenever the anchor item layout is requested.
        liveIconIv.setImageResource(0);
        liveTipsTv.setText("");
        return R.layout.item_fragment_anchor_live;
    }

    @Override
    public void setConvertView(View convertView, LiveModel item) {
        ImageView anchorLiveIv = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.anchorLiveIv);
        TextView nameTv = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.nameTv);
        PicassoUtil.load(this, anchorLiveIv, item.cover_image);
        nameTv.setText(item.nick_name);

    }

    @Override
    public void itemOnClick(LiveModel item) {
        startActivity(new Intent(this, PlaceLiveActivity.class).putExtra("liveId", item.live_id));
    }

}
