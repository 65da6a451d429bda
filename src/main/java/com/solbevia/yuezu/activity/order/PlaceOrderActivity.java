/*
 * Lists the bookings made at one place, paged through LocationApi.placeLocateInto with a lastTime
 * cursor. setConvertView lowers the cursor to the smallest lastTime among the rows it draws. Each
 * row shows a status icon derived from state, payState and isOriginal, three checkboxes for
 * adviser, ladies and wine, and the booking details. The "订位" action opens ChosenPositionActivity
 * and a row tap opens LocationOrderDetailsActivity, both with request code 0. onActivityResult
 * then reloads the list on result 1 or drops the tapped row on result 2.
 */
package com.solbevia.yuezu.activity.order;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.LocationApi;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

/**
 * 订位列表
 */
public class PlaceOrderActivity extends ListViewActivity<PlaceLocateModel> {
    public PlaceModel placeModel;
    /**
     * The paging cursor. 0 means "not set yet"; otherwise it holds the smallest lastTime among the
     * rows drawn so far.
     */
    private long lastTime;
    /**
     * Remembers the last tapped booking so a result 2 from the details screen can remove it from
     * the list.
     */
    private PlaceLocateModel thisPlaceLocateModel;

    @Override
    public void init() {
        // The empty-list picture is set up front; getItemView clears it.
        fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_order);
        placeModel = (PlaceModel) getIntent().getSerializableExtra("placeModel");

        ActionBar.setTitle(this, "订位列表");
        ActionBar.showBack(this, "返回");
        ActionBar.setRightText(this, "订位", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlaceOrderActivity.this, ChosenPositionActivity.class);
                // REORDER_TO_FRONT brings an existing ChosenPositionActivity in the task to the
                // front instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("placeModel", placeModel);
                startActivityForResult(intent, 0);
            }
        });
        BaseInit();
        ActionBar.setTitleBlack(this, 255);
    }

    @Override
    public void getDate() {
        // Resetting the cursor makes a refresh start again from the first page.
        lastTime = 0;
        LocationApi.placeLocateInto(asyncHttpClient, new MyActivityListHandler(), placeModel.placeId, lastTime);
    }

    @Override
    public void getMoreDate() {
        // This reuses whatever cursor row binding left behind; if no row has been drawn since the
        // reset, it is still 0.
        LocationApi.placeLocateInto(asyncHttpClient, new MyActivityListHandler(), placeModel.placeId, lastTime);
    }

    @Override
    public int getItemView() {
        // Asking for the row layout also clears the empty-list picture set in init.
        fragmentListDefaultPic.setImageResource(0);
        return R.layout.item_site_order;
    }

    @Override
    public void setConvertView(View convertView, PlaceLocateModel item) {
        ImageView item_contacts_person_headimg = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.item_contacts_person_headimg);
        ImageView checkbox_adviser = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.checkbox_adviser);
        ImageView checkbox_ladies = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.checkbox_ladies);
        ImageView checkbox_wine = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.checkbox_wine);
        TextView order_title = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.order_title);
        ImageView place_locate_state = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.place_locate_state);
        TextView order_time = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.order_time);
        TextView item_site_order_leavetime = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.item_site_order_leavetime);
        TextView order_address = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.order_address);
        TextView order_paid = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.order_paid);
        TextView order_locate_type = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.order_locate_type);
        TextView order_locate_person_num = ViewHolderUtil.ViewHolder.get(convertView,
                R.id.order_locate_person_num);

        // The icon is cleared first, so any combination that matches no branch shows none. For
        // example, state 1, payState 3, isOriginal 1 shows the "open" icon, while state 1,
        // payState 2, isOriginal 1 shows nothing.
        place_locate_state.setImageResource(0);
        if (item.state == 1 && (item.payState == 1 || item.payState == 3) && item.isOriginal == 1) {
            place_locate_state.setImageResource(R.mipmap.place_ordered_open);
        } else if (item.state == 1 && (item.payState == 1 || item.payState == 3) && item.isOriginal == 0) {
            place_locate_state.setImageResource(R.mipmap.place_ordered_order);
        } else if (item.state == 9) {
            place_locate_state.setImageResource(R.mipmap.place_ordered_end);
        } else if (item.state == 1 && item.payState == 2 && item.isOriginal == 0) {
            place_locate_state.setImageResource(R.mipmap.place_ordered_unpay);
        } else if (item.state == -1 && item.payState == 2) {
            place_locate_state.setImageResource(R.mipmap.place_ordered_invalid);
        }

        // Any non-zero value counts as checked.
        checkbox_adviser.setImageResource(item.isAdviserId != 0 ? R.mipmap.register_check_box_press : R.mipmap
                .check_box);
        checkbox_ladies.setImageResource(item.beautyNum != 0 ? R.mipmap.register_check_box_press : R.mipmap.check_box);
        checkbox_wine.setImageResource(item.goodsMoney != 0 ? R.mipmap.register_check_box_press : R.mipmap.check_box);

        PicassoUtil.load(this, item_contacts_person_headimg, item.user.headImg);
        order_title.setText(item.user.userName);
        order_time.setText(item.arriveDate);
        item_site_order_leavetime.setText(item.seatName);
        order_address.setText(item.place.placeName + " " + item.place.streetAddr);
        order_paid.setText("￥" + item.payMoney);
        order_locate_type.setText(item.seatTypeDesc);
        order_locate_person_num.setText(item.chumNums + "");
        // Keeps the minimum lastTime among the drawn rows. For example, rows drawn with 500, 300
        // and 400 leave the cursor at 300, and a 0 cursor takes the first row's value.
        if (lastTime == 0) {
            lastTime = item.lastTime;
        } else {
            if (item.lastTime < lastTime)
                lastTime = item.lastTime;
        }
    }

    @Override
    public void itemOnClick(PlaceLocateModel item) {
        thisPlaceLocateModel = item;
        startActivityForResult(new Intent(PlaceOrderActivity.this, LocationOrderDetailsActivity.class)
                .putExtra("PlaceLocateModel", item), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens opened from here use request code 0, so only the result code tells the
        // cases apart.
        if (requestCode == 0) {
            if (resultCode == 1) {
                // Result 1 resets the cursor and clears isGetMore before reloading from cursor 0,
                // so the response is treated as a fresh first page.
                lastTime = 0;
                isGetMore = false;
                LocationApi.placeLocateInto(asyncHttpClient, new MyActivityListHandler(),
                        placeModel.placeId, 0);
            } else if (resultCode == 2) {
                // Result 2 removes only the row that was tapped and redraws the list without a new
                // request.
                list.remove(thisPlaceLocateModel);
                activityList.deferNotifyDataSetChanged();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View addHeaderView() {
        // The header view is inflated with no parent and handed to ListViewActivity to attach.
        View view = LayoutInflater.from(this).inflate(R.layout.top_order_sign, null);
        return view;
    }
}
