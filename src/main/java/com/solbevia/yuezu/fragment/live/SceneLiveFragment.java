/*
 * Grid page of scene live streams. Each cell shows only the stream's cover image, and a tap opens
 * the live screen for that stream. The empty-state icon and text come from the base class because
 * init is not overridden.
 */
package com.solbevia.yuezu.fragment.live;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.liveplace.PlaceLiveActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.fragment.main.GridLiveSupportFragment;
import com.solbevia.yuezu.model.LiveModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;

public class SceneLiveFragment extends GridLiveSupportFragment<LiveModel> {

    @Override
    public void getDate() {
        // Takes no paging argument, so initial and further loads request the same list.
        PlaceApi.sceneLiveList(asyncHttpClient, new MyFragmentListHandler());
    }

    @Override
    public void getMoreDate() {
        PlaceApi.sceneLiveList(asyncHttpClient, new MyFragmentListHandler());
    }

    @Override
    public int getItemView() {
        // Clears the empty-state icon and text each time the base asks for the cell layout.
        liveIconIv.setImageResource(0);
        liveTipsTv.setText("");
        return R.layout.item_fragment_scene_live;
    }

    @Override
    public void setConvertView(View convertView, LiveModel liveModel) {
        ImageView anchorLiveIv = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.anchorLiveIv);
        PicassoUtil.load(getActivity(), anchorLiveIv, liveModel.cover_image);
    }

    @Override
    public void itemOnClick(LiveModel liveModel) {
        // Opens the same live screen as the anchor list, keyed by live_id under liveId.
        startActivity(new Intent(getActivity(), PlaceLiveActivity.class).putExtra("liveId", liveModel.live_id));
    }
}
