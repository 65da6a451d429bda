/*
 * Lists the advisers of one place, loaded with PlaceApi.AdvisterList, and shows each adviser's
 * profile plus up to two promotions. A promotion can be a gift for booking a table or a gift once
 * spending reaches a set amount, and the first image of each gift fills a small grid. init reads
 * placeModel and type from the launching intent, and getDate needs placeModel to be set. Tapping
 * an adviser packs the place and the adviser into an intent. In type 1 mode that intent is
 * returned as result 2; otherwise it opens LocatingInformationActivity for a result.
 */
package com.solbevia.yuezu.activity.order;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.AdviserModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 预点顾问
 */
public class PlaceAdviserActivity extends ListViewActivity<AdviserModel> {

    /**
     * Taken from the "placeModel" extra in init; it must be non-null before getDate reads placeId.
     */
    public PlaceModel placeModel;
    /**
     * 1 means "return the chosen adviser to the caller"; 0 (the default) and any other value start
     * the next screen instead.
     */
    private int type;
    /**
     * Replaced with a new list on each row bind, so every row's grid adapter keeps its own list of
     * image URLs.
     */
    private List<String> imgUrls;

    @Override
    public void getDate() {
        // Only the first page is requested, with cursor 0.
        PlaceApi.AdvisterList(asyncHttpClient, new MyActivityListHandler(), placeModel.placeId, 0);
    }

    @Override
    public int getItemView() {
        return R.layout.item_location_invite_advister;
    }

    @Override
    public void setConvertView(View convertView, AdviserModel item) {

        ImageView item_contacts_person_headimg = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.item_contacts_person_headimg);
        TextView adviser_name = ViewHolderUtil.ViewHolder.get(convertView, R.id.adviser_name);
        LinearLayout item_contacts_person_sex = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.item_contacts_person_sex);
        TextView item_contacts_person_age = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.item_contacts_person_age);
        TextView adviser_giveremark = ViewHolderUtil.ViewHolder.get(convertView, R.id.adviser_giveremark);
        TextView adviser_consumeremark = ViewHolderUtil.ViewHolder.get(convertView, R.id.adviser_consumeremark);
        GridView adviser_givegoods = ViewHolderUtil.ViewHolder.get(convertView, R.id.adviser_givegoods);
        LinearLayout adviser_giveremark_layout = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.adviser_giveremark_layout);
        LinearLayout adviser_consumeremark_layout = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.adviser_consumeremark_layout);
        LinearLayout adviser_livegoods_layout = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.adviser_givegoods_layout);

        TextView item_contacts_person_comment = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.item_contacts_person_comment);

        PicassoUtil.load(this, item_contacts_person_headimg, item.user.thumbHeadImg);
        adviser_name.setText(item.user.userName);
        // sex 1 picks the boy icon and age colour, and any other value picks the girl ones.
        item_contacts_person_sex.setBackground(item.user.sex == 1 ? getResources().getDrawable(
                R.mipmap.icon_sex_boy)
                : getResources().getDrawable(R.mipmap.icon_sex_girl));

        item_contacts_person_age
                .setTextColor(item.user.sex == 1 ? getResources().getColor(R.color.sex_age_boy) :
                        getResources().getColor(R.color.sex_age_girl));
        item_contacts_person_age.setText(item.user.age + "");
        item_contacts_person_comment.setText(item.user.signature);

        imgUrls = new ArrayList<>();
        // All three promotion sections start hidden; each is shown only when this item has the
        // matching data.
        adviser_livegoods_layout.setVisibility(View.GONE);
        adviser_giveremark_layout.setVisibility(View.GONE);
        adviser_consumeremark_layout.setVisibility(View.GONE);

        if (item.giveGoods != null) {
            adviser_giveremark_layout.setVisibility(View.VISIBLE);
            adviser_giveremark.setText("订台就送" + item.giveGoods.goodsName);

            // Only the gift's first image is used, and only when the array is non-null and
            // non-empty.
            if (item.giveGoods.imgs != null && item.giveGoods.imgs.length != 0)
                imgUrls.add(item.giveGoods.imgs[0]);
        }

        if (item.consumeGiveGoods != null) {
            if (item.consumeGiveGoods.imgs != null && item.consumeGiveGoods.imgs.length > 0)
                imgUrls.add(item.consumeGiveGoods.imgs[0]);
            adviser_consumeremark_layout.setVisibility(View.VISIBLE);
            // For example, consumeMoney 500 produces "消费满500送" followed by the gift name.
            adviser_consumeremark.setText("消费满" + item.consumeMoney + "送" + item.consumeGiveGoods.goodsName);
        }
        // The grid appears only when at least one gift had an image, so it holds at most two
        // images.
        if (imgUrls.size() != 0) {
            adviser_livegoods_layout.setVisibility(View.VISIBLE);
            adviser_givegoods.setAdapter(new GiveGoodsAdapter(imgUrls));
        }
    }

    @Override
    public void itemOnClick(AdviserModel item) {
        Intent intent = new Intent(this, LocatingInformationActivity.class).putExtra("placeModel", placeModel)
                .putExtra("AdviserModel", item);
        // In type 1 mode the caller gets result code 2 carrying both extras, and this screen
        // closes.
        if (type == 1) {
            setResult(2, intent);
            finish();
        } else {
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void init() {
        placeModel = (PlaceModel) getIntent().getSerializableExtra("placeModel");
        type = getIntent().getIntExtra("type", 0);
        BaseInit();
        ActionBar.setTitle(this, "顾问");
        ActionBar.showBack(this, "返回");
    }

    /**
     * Shows one image per URL. getItem returns the position rather than the URL.
     */
    private class GiveGoodsAdapter extends BaseAdapter {
        List<String> imgUrls;

        public GiveGoodsAdapter(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated only when no recycled view is passed in; an existing cell
            // just gets its image reloaded.
            if (convertView == null)
                convertView = LayoutInflater.from(PlaceAdviserActivity.this).inflate(R.layout
                        .item_adviser_give_goods, null);
            ImageView adviser_givegoods_img = ViewHolderUtil.ViewHolder.get(convertView,
                    R.id.adviser_givegoods_img);
            PicassoUtil.load(PlaceAdviserActivity.this, adviser_givegoods_img, imgUrls.get(position));
            return convertView;
        }
    }
}
