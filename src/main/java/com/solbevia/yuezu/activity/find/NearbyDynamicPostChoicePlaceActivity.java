/*
 * Shows a list of places and returns the one the user picks. Loading goes through
 * PlaceApi.ChoosePlace. A refresh starts from distance 0.0, and loading more passes the largest
 * item distance seen so far, which setConvertView updates as rows are drawn. Each row shows the
 * place's logo, average spend, name, street address and four service icons, each lit or unlit by
 * the place's business entries. Tapping a row returns the place under placeModel with result code
 * 1 and closes the screen.
 */
package com.solbevia.yuezu.activity.find;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

public class NearbyDynamicPostChoicePlaceActivity extends ListViewActivity<PlaceModel> {

    /**
     * Paging cursor: the largest distance among the rows drawn since the last refresh, sent as the
     * starting point for the next page.
     */
    private double distance;

    @Override
    public void getDate() {
        // Resets the cursor so that a refresh does not reuse the previous page's distance.
        distance = 0;
        PlaceApi.ChoosePlace(asyncHttpClient, new MyActivityListHandler(), 0.0);
    }

    @Override
    public void getMoreDate() {
        PlaceApi.ChoosePlace(asyncHttpClient, new MyActivityListHandler(), distance);
    }

    @Override
    public int getItemView() {
        return R.layout.item_nearby_post_choice_place;
    }

    @Override
    public void setConvertView(View convertView, PlaceModel item) {
        ImageView itemSiteMinLogo = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_site_minlogo);
        ImageView order = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.order);
        ImageView selfhelp = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.selfhelp);
        ImageView play = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.play);
        ImageView interaction = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.interaction);
        TextView person_pay = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.person_pay);
        TextView siteName = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_site_name);
        TextView address = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_site_address);
        if (item.thumbLogo != null) {
            PicassoUtil.load(this, itemSiteMinLogo, item.thumbLogo);
        }
        String[] businessArrayList = item.businessArr;
        // Every icon is reset to its plain image first, because the row view may be reused from
        // another place. Only entries that match below switch an icon to its pressed image.
        order.setImageResource(R.mipmap.icon_d30);
        play.setImageResource(R.mipmap.icon_b30);
        selfhelp.setImageResource(R.mipmap.icon_h30);
        interaction.setImageResource(R.mipmap.icon_hu30);
        if (businessArrayList != null) {
            for (int i = 0; i < businessArrayList.length; i++) {
                // An entry must equal one of these four exact strings. Anything else leaves the
                // icons unchanged.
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
        person_pay.setText("" + item.avgMoney);
        siteName.setText(item.placeName);
        address.setText(item.streetAddr);
        // Keeps the largest distance seen. For example, rows with "0.5", "1.2" and "0.8" leave
        // distance at 1.2. The string is parsed here, so a null or non-numeric value throws. Only
        // rows that have actually been drawn count toward the cursor.
        if (distance == 0 || distance < Double.parseDouble(item.distance)) {
            distance = Double.parseDouble(item.distance);
        }
    }

    @Override
    public void itemOnClick(PlaceModel item) {
        // The caller reads the chosen place from the placeModel extra when the result code is 1.
        setResult(1, new Intent(this, NearbyDynamicPostActivity.class).putExtra("placeModel", item));
        finish();
    }

    @Override
    public void init() {
        BaseInit();
        ActionBar.setTitle(this, "场所");
        ActionBar.showBack(this, "返回");
    }
}
