/*
 * Lists the advisers for one place and hands the picked adviser back to the caller. The
 * ListViewActivity base drives the screen: init reads the place from the intent, getDate asks
 * PlaceApi for that place's advisers through the base class's list handler, and setConvertView
 * fills each row. Each row can show two offers, a gift for booking and a gift above a spending
 * amount, plus a small grid holding the first image of each gift. Tapping a row returns that
 * adviser with result code 2 and closes the screen.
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
import com.solbevia.yuezu.utils.ViewHolderUtil.ViewHolder;
import com.solbevia.yuezu.view.ActionBar;

import java.util.ArrayList;
import java.util.List;

public class LocationInviteAdviserActivity extends ListViewActivity<AdviserModel>{

    /**
     * Set from the "placeModel" extra in init; getDate reads its placeId, so the extra has to be
     * present before loading starts.
     */
    public PlaceModel placeModel;
    /**
     * Rebuilt on each row bind and holds at most two URLs, one per gift.
     */
    private List<String> imgUrls;

    @Override
    public void getDate() {
        // The place id comes from the model read in init; the handler passed in fills the base
        // list with the response.
        PlaceApi.AdvisterList(asyncHttpClient,new MyActivityListHandler(),placeModel.placeId,0);
    }

    @Override
    public int getItemView() {
        return R.layout.item_location_invite_advister;
    }

    @Override
    public void setConvertView(View convertView, AdviserModel item) {
        ImageView adviserHeadimg=(ImageView)ViewHolder.get(convertView, R.id.item_contacts_person_headimg);
        TextView adviserName=(TextView)ViewHolder.get(convertView,R.id.adviser_name);
        LinearLayout adviserSex=(LinearLayout)ViewHolder.get(convertView,R.id.item_contacts_person_sex);
        TextView adviserAge=(TextView)ViewHolder.get(convertView,R.id.item_contacts_person_age);
        TextView advisergiveremark = (TextView) ViewHolder.get(convertView, R.id.adviser_giveremark);
        TextView adviserConsumeremark = (TextView) ViewHolder.get(convertView, R.id.adviser_consumeremark);
        GridView adviserGiveGoods = (GridView) ViewHolder.get(convertView, R.id.adviser_givegoods);
        LinearLayout adviserGiveremarkLayout = (LinearLayout) ViewHolder.get(convertView, R.id.adviser_giveremark_layout);
        LinearLayout adviserConsumeremarkLayout = (LinearLayout) ViewHolder.get(convertView, R.id.adviser_consumeremark_layout);
        LinearLayout adviserLivegoodsLayout = (LinearLayout) ViewHolder.get(convertView, R.id.adviser_givegoods_layout);

        PicassoUtil.load(this,adviserHeadimg,item.user.thumbHeadImg);
            adviserName.setText(item.user.userName);
            // A sex of 1 picks the boy icon and colour; any other value picks the girl ones.
            adviserSex.setBackground(item.user.sex==1 ? getResources().getDrawable(R.mipmap.icon_sex_boy) : getResources().getDrawable(R.mipmap.icon_sex_girl));
            adviserAge.setTextColor(item.user.sex==1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
            // Concatenating with "" turns the int age into text; passing an int to setText would
            // be read as a string resource id.
            adviserAge.setText("" + item.user.age);

        // A new list each time, because the grid adapter keeps a reference to it; refilling one
        // shared list would also change the grids of rows bound earlier.
        imgUrls = new ArrayList<>();
        // Rows are recycled, so all three sections are hidden first and shown again only when this
        // item has the data for them.
        adviserLivegoodsLayout.setVisibility(View.GONE);
        adviserGiveremarkLayout.setVisibility(View.GONE);
        adviserConsumeremarkLayout.setVisibility(View.GONE);

        // Booking gift: the row reads "订台就送" followed by the goods name, and the gift's first
        // image goes into the grid.
        if (item.giveGoods!=null){
            adviserGiveremarkLayout.setVisibility(View.VISIBLE);
            advisergiveremark.setText("订台就送" + item.giveGoods.goodsName);
            if (item.giveGoods.imgs!=null){
                imgUrls.add(item.giveGoods.imgs[0]);
            }
        }

        // Spending gift: with a consumeMoney of 500 the row reads "消费满500送" followed by the goods
        // name.
        if (item.consumeGiveGoods!=null){
            if (item.consumeGiveGoods.imgs!=null){
                imgUrls.add(item.consumeGiveGoods.imgs[0]);
            }
            adviserConsumeremarkLayout.setVisibility(View.VISIBLE);
            adviserConsumeremark.setText("消费满"+item.consumeMoney+"送"+item.consumeGiveGoods.goodsName);
        }

        // The grid shows only if a gift supplied an image; when both gifts have images, the grid
        // gets two cells.
        if (imgUrls.size()!=0){
            adviserLivegoodsLayout.setVisibility(View.VISIBLE);
            adviserGiveGoods.setAdapter(new GiveGoodsAdapter(imgUrls));
        }
    }

    @Override
    public void itemOnClick(AdviserModel item) {
        // Result code 2 tells the caller that the extra under "AdviserModel" holds the chosen
        // adviser; finish then returns to the caller.
        setResult(2, new Intent(this, LocatingInformationActivity.class).putExtra("AdviserModel", item));
        finish();
    }

    @Override
    public void init() {
        BaseInit();
        // The place has to be read here, before the base class calls getDate.
        placeModel= (PlaceModel) getIntent().getSerializableExtra("placeModel");
        ActionBar.setTitle(this, "顾问");
        ActionBar.showBack(this, "返回");
    }

    /**
     * Feeds the gift image grid, one cell per URL in the list it was given.
     */
    private class GiveGoodsAdapter extends BaseAdapter{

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
            // Hands back the position itself rather than the URL stored there.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A layout is inflated only when no recycled cell is passed in; otherwise the recycled
            // cell just gets a new image.
            if (convertView==null){
                convertView= LayoutInflater.from(LocationInviteAdviserActivity.this).inflate(R.layout.item_adviser_give_goods,null);
            }
            ImageView giveGoodsImg=(ImageView)ViewHolder.get(convertView,R.id.adviser_givegoods_img);
            PicassoUtil.load(LocationInviteAdviserActivity.this,giveGoodsImg,imgUrls.get(position));
            return convertView;
        }
    }
}
