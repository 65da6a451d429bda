/*
 * Lists the user's current place bookings, one row per PlaceLocateModel, and pages with a lastTime
 * cursor. getDate resets the cursor and asks for the first page with 0. As setConvertView binds
 * each row, it lowers the cursor to the smallest lastTime seen, and getMoreDate sends that value
 * for the next page. A tap opens the booking's detail screen with the model as an extra.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.activity.order.LocationOrderDetailsActivity;
import com.solbevia.yuezu.api.LocationApi;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;



public class PersonInPositionActivity extends ListViewActivity<PlaceLocateModel>
{
    private long lastTime;

    @Override
    public void init()
    {
        BaseInit();
        ActionBar.setTitle(this, "已订位");
        ActionBar.showBack(this, "返回");
        // Replaces the inherited client after BaseInit, so getDate and getMoreDate send their
        // requests through this new instance.
        asyncHttpClient = new AsyncHttpClient();
    }

    @Override
    public void getDate()
    {
        // Reset so the first row bound in the new load sets the cursor afresh.
        lastTime = 0;
        LocationApi.placeLocateHas(asyncHttpClient, new MyActivityListHandler(), 0);
    }

    @Override
    public void getMoreDate()
    {
        LocationApi.placeLocateHas(asyncHttpClient, new MyActivityListHandler(), lastTime);
    }

    @Override
    public int getItemView()
    {
        return R.layout.item_site_order;
    }

    @Override
    public void setConvertView(View convertView, PlaceLocateModel item)
    {
        ImageView item_contacts_person_headimg = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_headimg);
        ImageView checkbox_adviser = ViewHolderUtil.ViewHolder.get(convertView, R.id.checkbox_adviser);
        ImageView checkbox_ladies = ViewHolderUtil.ViewHolder.get(convertView, R.id.checkbox_ladies);
        ImageView checkbox_wine = ViewHolderUtil.ViewHolder.get(convertView, R.id.checkbox_wine);
        TextView order_title = ViewHolderUtil.ViewHolder.get(convertView, R.id.order_title);
        ImageView place_locate_state = ViewHolderUtil.ViewHolder.get(convertView, R.id.place_locate_state);
        TextView order_time = ViewHolderUtil.ViewHolder.get(convertView, R.id.order_time);
        TextView order_address = ViewHolderUtil.ViewHolder.get(convertView, R.id.order_address);
        TextView order_paid = ViewHolderUtil.ViewHolder.get(convertView, R.id.order_paid);
        TextView order_locate_type = ViewHolderUtil.ViewHolder.get(convertView, R.id.order_locate_type);
        TextView order_locate_person_num = ViewHolderUtil.ViewHolder.get(convertView, R.id.order_locate_person_num);
        TextView item_site_order_leavetime = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_site_order_leavetime);
        TextView invite_friends_name = ViewHolderUtil.ViewHolder.get(convertView, R.id.invite_friends_name);
        // Clears the icon left by a recycled row, so a booking that matches no branch below shows
        // none.
        place_locate_state.setImageResource(0);
        // Branches are tested in order and the first match wins. For example, state 1, payState 2,
        // isOriginal 1 matches none of them and keeps the cleared icon.
        if (item.state == 1 && (item.payState == 1 || item.payState == 3) && item.isOriginal == 1)
        {
            place_locate_state.setImageResource(R.mipmap.place_ordered_open);
        }
        else if (item.state == 1 && (item.payState == 1 || item.payState == 3) && item.isOriginal == 0)
        {
            place_locate_state.setImageResource(R.mipmap.place_ordered_order);
        }
        else if (item.state == 9)
        {
            place_locate_state.setImageResource(R.mipmap.place_ordered_end);
        }
        else if (item.state == 1 && item.payState == 2 && item.isOriginal == 0)
        {
            place_locate_state.setImageResource(R.mipmap.place_ordered_unpay);
        }
        else if (item.state == -1 && item.payState == 2)
        {

            place_locate_state.setImageResource(R.mipmap.place_ordered_invalid);
        }

        // Each box shows as ticked when its field is nonzero.
        checkbox_adviser.setImageResource(item.isAdviserId != 0 ? R.mipmap.register_check_box_press : R.mipmap.check_box);
        checkbox_ladies.setImageResource(item.beautyNum != 0 ? R.mipmap.register_check_box_press : R.mipmap.check_box);
        checkbox_wine.setImageResource(item.goodsMoney != 0 ? R.mipmap.register_check_box_press : R.mipmap.check_box);
        // item.user and item.place must be non-null, since they are dereferenced without a check.
        PicassoUtil.load(this, item_contacts_person_headimg, item.user.headImg);
        invite_friends_name.setText(item.user.userName);
        order_title.setText(item.place.placeName);
        order_time.setText(item.arriveDate);
        item_site_order_leavetime.setText(item.seatName);
        order_address.setText(item.place.streetAddr);
        order_paid.setText("￥" + item.payMoney);
        order_locate_type.setText(item.seatTypeDesc);
        // Joining with "" turns the int into text; passing the int itself would make setText look
        // it up as a resource id.
        order_locate_person_num.setText(item.chumNums + "");
        // Zero marks the cursor as unset, and after that only smaller values replace it, so rows
        // bound with lastTime 500, 300, 400 leave 300. Only rows that have been bound count,
        // because this runs as rows are drawn.
        if (lastTime == 0)
            lastTime = item.lastTime;
        else if (item.lastTime < lastTime)
            lastTime = item.lastTime;
    }

    @Override
    public void itemOnClick(PlaceLocateModel item)
    {
        startActivity(new Intent(this, LocationOrderDetailsActivity.class).putExtra("PlaceLocateModel", item));
    }

    @Override
    public void onListViewScroll()
    {
        System.out.println(getScrollY(0) + "------------------");
        // The transparency value follows the scroll offset and is capped at 255, so an offset of
        // 100 gives 100 and 400 gives 255.
        if (255 > getScrollY(0))
            ActionBar.setFragmentBackgroundTransparency(this, getScrollY(0));
        else
            ActionBar.setFragmentBackgroundTransparency(this, 255);
    }
}
