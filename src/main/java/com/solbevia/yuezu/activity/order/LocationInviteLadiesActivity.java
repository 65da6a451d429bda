/*
 * Lists the ladies at a place so the user can invite them, marking those already in the selection
 * passed in. init reads the selection, place id and order time from the intent. getDate loads the
 * first page with the order time, and getMoreDate loads later pages keyed by the lastTime of the
 * last item loaded. Tapping a row opens PersonLadiesDetailsActivity with request code 0 and the
 * current selection; a result of 1 brings back a new selection and a result of 2 only redraws the
 * rows. Every call to finish returns the current selection to the caller with result code 1.
 */
package com.solbevia.yuezu.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.LadiesModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil.ViewHolder;
import com.solbevia.yuezu.view.ActionBar;

import java.io.Serializable;
import java.util.List;

public class LocationInviteLadiesActivity extends ListViewActivity<LadiesModel> {

    public boolean ladiesClick;
    /**
     * Reassigned to the bound row's view on every setConvertView, so it points at whichever row
     * was bound last.
     */
    public LinearLayout ladiesSelected;
    /**
     * The shared selection: filled from the intent, replaced by results from the detail screen,
     * read while binding rows, and sent back in finish.
     */
    public List<LadiesModel> beautyList;
    private int placeId;
    private String orderTime;
    /**
     * Paging cursor taken from the last item already in the list.
     */
    private long lastTime;

    @Override
    public void getDate() {
        PlaceApi.LadiesList(asyncHttpClient, new MyActivityListHandler(), placeId, 0, orderTime);
    }

    @Override
    public void getMoreDate() {
        // The last loaded item's lastTime becomes the cursor for the next page, which is requested
        // with an empty order time.
        lastTime = list.get(list.size() - 1).lastTime;
        PlaceApi.LadiesList(asyncHttpClient, new MyActivityListHandler(), placeId, lastTime, "");
    }

    @Override
    public int getItemView() {
        return R.layout.item_location_invite_ladies;
    }

    @Override
    public void setConvertView(View convertView, LadiesModel item) {
        ImageView ladiesHeadimg=(ImageView)ViewHolder.get(convertView, R.id.item_contacts_person_headimg);
        ImageView locationInviteLadiesIsYue=(ImageView)ViewHolder.get(convertView,R.id.location_invite_ladies_isyue);
        TextView ladiesName = (TextView) ViewHolder.get(convertView, R.id.ladies_name);
        LinearLayout ladiesSex = (LinearLayout) ViewHolder.get(convertView, R.id.item_contacts_person_sex);
        TextView ladiesAge = (TextView) ViewHolder.get(convertView, R.id.item_contacts_person_age);
        TextView ladiesSignature = (TextView) ViewHolder.get(convertView, R.id.ladies_signature);
        ladiesSelected = (LinearLayout)ViewHolder.get(convertView,R.id.ladies_selected);

        ImageView vipLevel = (ImageView) ViewHolder.get(convertView,R.id.vip_level);
        TextView personTag = (TextView) ViewHolder.get(convertView,R.id.person_tag);

        //判断美女是否空闲
        locationInviteLadiesIsYue.setImageResource(item.isYue==1 ? R.mipmap.icon_beauty : R.mipmap.icon_no_beauty);
        // Head image, name, sex icon, age colour and signature all come from the item's user.
        PicassoUtil.load(this,ladiesHeadimg,item.user.thumbHeadImg);
        ladiesName.setText(item.user.userName);
        ladiesSex.setBackground(item.user.sex==1 ? getResources().getDrawable(R.mipmap.icon_sex_boy) : getResources().getDrawable(R.mipmap.icon_sex_girl));
        ladiesAge.setTextColor(item.user.sex==1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
        ladiesAge.setText(""+item.user.age);
        ladiesSignature.setText(item.user.signature);
        // With no tag the view is made INVISIBLE rather than GONE, so it still takes up its space
        // in the row.
        if (item.user.tag!=null){
            personTag.setVisibility(View.VISIBLE);
            personTag.setText(item.user.tag.name);
        }else {
            personTag.setVisibility(View.INVISIBLE);
        }
        // Clearing the image first stops a recycled row from keeping the previous level icon;
        // levels 1 to 3 show v icons, 4 to 6 show h icons, and any other level shows none.
        vipLevel.setImageResource(0);
        if (item.user.Lv == 1){
            vipLevel.setImageResource(R.mipmap.icon_v1);
        }else if (item.user.Lv == 2){
            vipLevel.setImageResource(R.mipmap.icon_v2);
        }else if (item.user.Lv == 3){
            vipLevel.setImageResource(R.mipmap.icon_v3);
        }else if (item.user.Lv == 4){
            vipLevel.setImageResource(R.mipmap.icon_h1);
        }else if (item.user.Lv == 5){
            vipLevel.setImageResource(R.mipmap.icon_h2);
        }else if (item.user.Lv ==6){
            vipLevel.setImageResource(R.mipmap.icon_h3);
        }

        //默认不显示选中状态
        if (beautyList!=null&&!beautyList.equals("")){
            // A row is marked when some selected entry has the same userId. For example, a
            // selection holding user 42 marks only the row whose user is 42. Every path sets
            // visibility, which recycled rows need.
            boolean haveLadies=false;
            for (LadiesModel beautyId:beautyList){
                if (item.user.userId==beautyId.user.userId){
                    ladiesSelected.setVisibility(View.VISIBLE);
                    haveLadies=true;
                    break;
                }
            }
            if (!haveLadies){
                ladiesSelected.setVisibility(View.GONE);
            }
        }else {
            ladiesSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public void itemOnClick(LadiesModel item) {
        // Compares the tapped user with the logged-in user loaded from "LOGIN_PERSON.dat"; tapping
        // your own entry shows "不能邀请自己" instead of opening the details.
        if (item.user.userId != ((UserModel)getObjectFromSD("LOGIN_PERSON.dat")).userId) {
            // Request code 0 matches the check in onActivityResult; the current selection is
            // passed along so the detail screen can change it.
            startActivityForResult(new Intent(this, PersonLadiesDetailsActivity.class).putExtra("beautyId", item.beautyId).putExtra("beautyList", (Serializable) beautyList), 0);
        } else {
            showString("不能邀请自己");
        }
    }

    @Override
    public void init() {
        BaseInit();
        ActionBar.setTitle(this, "美女");
        ActionBar.showBack(this, "返回");
        // May be null; setConvertView then marks no row as selected.
        beautyList = (List<LadiesModel>) getIntent().getSerializableExtra("beautyList");
        placeId = getIntent().getIntExtra("placeId",0);
        orderTime = getIntent().getStringExtra("orderTime");
    }

    @Override
    public void finish() {
        // Overriding finish means every way of closing the screen sends the selection back with
        // result code 1.
        setResult(1, new Intent(this, LocatingInformationActivity.class).putExtra("beautyList", (Serializable) beautyList));
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            switch (resultCode) {
                case 1:
                    // Code 1 brings an updated selection, so the rows are redrawn against it; code
                    // 2 only redraws the rows.
                    beautyList = (List<LadiesModel>) data.getSerializableExtra("beautyList");
                    mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
