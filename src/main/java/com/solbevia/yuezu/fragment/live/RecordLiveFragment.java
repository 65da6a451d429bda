/*
 * List page of recorded live videos. It fetches them through PlaceApi, shows a thumbnail and title
 * per row, and opens the record player with the row's video URL when tapped.
 */
package com.solbevia.yuezu.fragment.live;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.liveplace.PlaceLiveRecordActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.fragment.main.ListSupportFragment;
import com.solbevia.yuezu.model.LiveRecordModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;

public class RecordLiveFragment extends ListSupportFragment<LiveRecordModel> {

    @Override
    public void init() {
        // Empty-state icon, set as a background, and text shown while the list has no recordings.
        liveIconIv.setBackgroundResource(R.mipmap.icon_live);
        fragment_list_default_text.setText("暂无录播");
    }

    @Override
    public void getDate() {
        // Every load sends the same fixed argument, so each request asks for the same list.
        PlaceApi.placaLiveList(asyncHttpClient, new MyFragmentListHandler(), 0);
    }

    @Override
    public int getItemView() {
        // Clears the empty-state background and text each time the base asks for the row layout.
        liveIconIv.setBackgroundResource(0);
        fragment_list_default_text.setText("");
        return R.layout.item_fragment_record_live;
    }

    @Override
    public void setConvertView(View convertView, LiveRecordModel liveRecordModel) {
        ImageView anchorLiveIv = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.anchorLiveIv);
        TextView liveNameTv = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.liveNameTv);
        PicassoUtil.load(getActivity(), anchorLiveIv, liveRecordModel.videoImgthumb);
        liveNameTv.setText(liveRecordModel.title);
    }

    @Override
    public void itemOnClick(LiveRecordModel liveRecordModel) {
        // The player receives only the video URL, under the key videoUrl.
        startActivity(new Intent(getActivity(), PlaceLiveRecordActivity.class).putExtra("videoUrl",liveRecordModel.videoUrl));
    }

    @Override
    public boolean isLastRow() {
        return false;
    }
}
