/*
 * Grid page listing anchor live streams. It fetches them through PlaceApi and shows each stream's
 * cover and nickname. A tap opens the live screen for that stream.
 */
package com.solbevia.yuezu.fragment.live;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.liveplace.PlaceLiveActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.fragment.main.GridLiveSupportFragment;
import com.solbevia.yuezu.model.LiveModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;

public class AnchorLiveFragment extends GridLiveSupportFragment<LiveModel> {
    @Override
    public void init() {
        // Empty-state icon and text shown while the grid has no streams.
        liveIconIv.setImageResource(R.mipmap.icon_live);
        liveTipsTv.setText("暂无主播直播");
    }

    @Override
    public void getDate() {
        PlaceApi.anchorLiveList(asyncHttpClient, new MyFragmentListHandler(), 0);
    }

    @Override
    public int getItemView() {
        // Clears the empty-state icon and text each time the base asks for the row layout.
        liveIconIv.setImageResource(0);
        liveTipsTv.setText("");
        return R.layout.item_fragment_anchor_live;
    }

    @Override
    public void setConvertView(View convertView, LiveModel liveModel) {
        ImageView anchorLiveIv = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.anchorLiveIv);
        TextView nameTv = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.nameTv);
        PicassoUtil.load(getActivity(), anchorLiveIv, liveModel.cover_image);
        nameTv.setText(liveModel.nick_name);
    }

    @Override
    public void itemOnClick(LiveModel liveModel) {
        // The stream is identified only by live_id, passed under the key liveId.
        startActivity(new Intent(getActivity(), PlaceLiveActivity.class).putExtra("liveId", liveModel.live_id));
    }
}
