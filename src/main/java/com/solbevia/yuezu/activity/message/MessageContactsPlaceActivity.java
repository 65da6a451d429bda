/*
 * Shows a paged list of places the user follows, loaded through PlaceApi.MyFollowPlace into the
 * ListViewActivity base list. getDate asks for the first page with a cursor of 0, and getMoreDate
 * passes lastTime. setConvertView overwrites lastTime with the value of each row it binds. Tapping
 * a row remembers that model and opens PlaceHomeActivity for a result. A result code of 1 for
 * request 0 removes the remembered model from the list.
 */
package com.solbevia.yuezu.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.activity.mainplace.PlaceHomeActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.PlaceFollowModel;
import com.solbevia.yuezu.utils.MenuUtils;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

/**
 * 页面:消息-关注的场所
 */

public class MessageContactsPlaceActivity extends ListViewActivity<PlaceFollowModel> {

    @Override
    public void getDate() {
        // A cursor of 0 requests the first page.
        PlaceApi.MyFollowPlace(asyncHttpClient, new MyActivityListHandler(), 0);
    }

    @Override
    public void getMoreDate() {
        // lastTime holds the value of whichever row setConvertView bound most recently, so the
        // next page depends on which rows have been displayed.
        PlaceApi.MyFollowPlace(asyncHttpClient, new MyActivityListHandler(),lastTime);
    }


    @Override
    public int getItemView() {
        // Clears the empty-list picture that init set, each time the row layout is requested.
        fragmentListDefaultPic.setImageResource(0);
        return R.layout.item_nearby_post_choice_place;
    }

    @Override
    public void setConvertView(View convertView, PlaceFollowModel item) {
        ImageView itemSiteMinLogo = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_site_minlogo);
        ImageView order = ViewHolderUtil.ViewHolder.get(convertView, R.id.order);
        ImageView selfhelp = ViewHolderUtil.ViewHolder.get(convertView, R.id.selfhelp);
        ImageView play = ViewHolderUtil.ViewHolder.get(convertView, R.id.play);
        ImageView interaction = ViewHolderUtil.ViewHolder.get(convertView, R.id.interaction);
        TextView person_pay = ViewHolderUtil.ViewHolder.get(convertView, R.id.person_pay);
        TextView siteName = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_site_name);
        TextView address = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_site_address);
        if (item.place != null) {
            if (item.place.thumbLogo != null) {
                PicassoUtil.load(this, itemSiteMinLogo, item.place.thumbLogo);
            }
            String[] businessArrayList = item.place.businessArr;
            // All four icons are reset to their plain versions first, because convert views are
            // reused and would otherwise keep pressed icons from an earlier place.
            order.setImageResource(R.mipmap.icon_d30);
            play.setImageResource(R.mipmap.icon_b30);
            selfhelp.setImageResource(R.mipmap.icon_h30);
            interaction.setImageResource(R.mipmap.icon_hu30);
            if (businessArrayList != null) {
                for (int i = 0; i < businessArrayList.length; i++) {
                    // Entries must equal these JSON texts exactly, character for character; any
                    // other spacing or wording leaves the icon plain.
                    if (businessArrayList[i].equals("{\"2001\":\"定位\"}")) {
                        order.setImageResource(R.mipmap.icon_d_press30);
                    } else if (businessArrayList[i].equals("{\"2002\":\"直播\"}")) {
                        play.setImageResource(R.mipmap.icon_b_press30);
                    } else if (businessArrayList[i].equals("{\"2003\":\"自助点单\"}")) {
                        selfhelp.setImageResource(R.mipmap.icon_h_press30);
                    } else if (businessArrayList[i].equals("{\"2004\":\"互动\"}")) {
                        interaction.setImageResource(R.mipmap.icon_hu_press30);
                    }
                }
            }
            person_pay.setText("人均:￥" + item.place.avgMoney);
            siteName.setText(item.place.placeName);
            address.setText(item.place.streetAddr);
            // Only rows with a non-null place advance the paging cursor.
            lastTime=item.lastTime;
        }
    }

    /**
     * Set in itemOnClick and read back in onActivityResult to know which row to drop.
     */
    private PlaceFollowModel thisPlaceModel;
    public long lastTime;
    @Override
    public void itemOnClick( PlaceFollowModel item) {
        if (item.place == null) {
            return;
        }
        thisPlaceModel = item;
        // The place is flagged as followed, and the static MenuUtils.system is set, before the
        // home page opens with it.
        item.place.isFollow=1;
        MenuUtils.system=item.place.system;
        startActivityForResult(new Intent(this, PlaceHomeActivity.class).putExtra("placeModel", item.place), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the one passed in itemOnClick.
        if (requestCode == 0 && resultCode == 1) {
            list.remove(thisPlaceModel);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void init() {
        // The empty-state picture and action bar are set up before BaseInit runs.
        fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_place);
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "关注的场所");
        BaseInit();

    }


}
