/*
 * Lists scene live entries in a grid. getDate and getMoreDate both request PlaceApi.sceneLiveList
 * with a MyActivityListHandler, and each item shows its cover_image. Tapping an item opens
 * PlaceLiveActivity with the item's live_id as the "liveId" extra. init sets the title, the back
 * button and an empty-list icon and tip, and getItemView blanks them again.
 */
package com.solbevia.yuezu.activity.liveplace;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.GridViewLiveActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.LiveModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

/**
 * 现场直播--最新现场
 */
public class PlaceLiveNewXcActivity extends GridViewLiveActivity<LiveModel> {
    @Override
    public void init() {
        ActionBar.setTitle(this, "现场");
        ActionBar.showBack(this, "返回");
        liveIconIv.setImageResource(R.mipmap.icon_live);
        liveTipsTv.setText("暂无现场开启直播");
    }

    @Override
    public void getDate() {
        PlaceApi.sceneLiveList(asyncHttpClient, new MyActivityListHandler());
    }

    @Override
    public void getMoreDate() {
        // Issues the same request as getDate, with no page or offset argument.
        PlaceApi.sceneLiveList(asyncHttpClient, new MyActivityListHandler());
    }

    @Override
    public int getItemView() {
        // Blanks the empty-list icon and tip set in init whenever the item layout is requested.
        liveIconIv.setImageResource(0);
        liveTipsTv.setText("");
        return R.layout.item_fragment_scene_live;
    }

    @Override
    public void setConvertView(View convertView, LiveModel item) {
        ImageView anchorLiveIv = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.anchorLiveIv);
        PicassoUtil.load(this, anchorLiveIv, item.cover_image);
    }

    @Override
    public void itemOnClick(LiveModel item) {
        startActivity(new Intent(this, PlaceLiveActivity.class).putExtra("liveId", item.live_id));
    }

}
