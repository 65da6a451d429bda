/*
 * Lists past bookings and bills with the same row layout and lastTime paging as the
 * current-booking list. getDate resets the cursor and asks from 0, setConvertView keeps the
 * smallest lastTime among bound rows, and getMoreDate passes it on. Tapping a row opens its detail
 * screen for a result and remembers the row. onActivityResult then drops that row from the list
 * when the detail screen returns result code 1.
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



public class PersonInPositionHistoryActivity extends ListViewActivity<PlaceLocateModel>
{
    private long lastTime;

    @Override
    public void init()
    {
        BaseInit();
        ActionBar.setTitle(this, "订位&账单");
        ActionBar.showBack(this, "返回");
        // Replaces the inherited client after BaseInit; both load methods use this instance.
        asyncHttpClient = new AsyncHttpClient();
    }

    @Override
    public void getDate()
    {
        lastTime = 0;
        LocationApi.placeLocateHistory(asyncHttpClient, new MyActivityListHandler(), 0);
    }

    @Override
    public void getMoreDate()
    {
        LocationApi.placeLocateHistory(asyncHttpClient, new MyActivityListHandler(), lastTime);
    }

    @Override
    public int getItemView()
    {
        return R.layout.item_site_order;
    }

    /**
     * Row last tapped; read in onActivityResult to know which booking to remove.
     */
    private PlaceLocateModel thisItem;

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
        TextView item_site_order_leavetime = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_site_order_leavetime);
        TextView order_locate_type = ViewHolderUtil.ViewHolder.get(convertView, R.id.order_locate_type);
        TextView order_locate_person_num = ViewHolderUtil.ViewHolder.get(convertView, R.id.order_locate_person_num);
        TextView invite_friends_name = ViewHolderUtil.ViewHolder.get(convertView, R.id.invite_friends_name);
        // Clears the icon left by a recycled row before the state is applied.
        place_locate_state.setImageResource(0);
        // Only state 9 gets the ended icon. State -1 and every other state, such as 1, get the
        // invalid icon.
        if (item.state == -1)
        {
            place_locate_state.setImageResource(R.mipmap.place_ordered_invalid);
        }
        else if (item.state == 9)
        {
            place_locate_state.setImageResource(R.mipmap.place_ordered_end);
        }
        else
            place_locate_state.setImageResource(R.mipmap.place_ordered_invalid);

        checkbox_adviser.setImageResource(item.isAdviserId != 0 ? R.mipmap.register_check_box_press : R.mipmap.check_box);
        checkbox_ladies.setImageResource(item.beautyNum != 0 ? R.mipmap.register_check_box_press : R.mipmap.check_box);
        checkbox_wine.setImageResource(item.goodsMoney != 0 ? R.mipmap.register_check_box_press : R.mipmap.check_box);
        PicassoUtil.load(this, item_contacts_person_headimg, item.user.headImg);
        invite_friends_name.setText(item.user.userName);
        order_title.setText(item.place.placeName);
        order_time.setText(item.arriveDate);
        item_site_order_leavetime.setText(item.seatName);
        order_address.setText(item.place.streetAddr);
        order_paid.setText("￥" + item.payMoney);
        order_locate_type.setText(item.seatTypeDesc);
        // Joining with "" passes text, so setText does not take the int as a resource id.
        order_locate_person_num.setText(item.chumNums + "");
        // Zero means unset, and afterwards only smaller values replace it, so bound rows with
        // lastTime 500, 300, 400 leave 300. Rows not yet drawn do not count.
        if (lastTime == 0)
            lastTime = item.lastTime;
        else if (item.lastTime < lastTime)
            lastTime = item.lastTime;
    }

    @Override
    public void itemOnClick(PlaceLocateModel item)
    {
        thisItem = item;
        // Request code 0 and the extra state -1 go along with the model; the request code is
        // matched again in onActivityResult.
        startActivityForResult(new Intent(this, LocationOrderDetailsActivity.class).putExtra("PlaceLocateModel", item).putExtra("state", -1), 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for request 0 removes the remembered row and refreshes the adapter;
        // any other result leaves the list as it is.
        if (requestCode == 0 && resultCode == 1)
        {
            list.remove(thisItem);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListViewScroll()
    {
        System.out.println(getScrollY(0) + "------------------");
        // Transparency follows the scroll offset, capped at 255: an offset of 100 gives 100, and
        // 400 gives 255.
        if (255 > getScrollY(0))
            ActionBar.setFragmentBackgroundTransparency(this, getScrollY(0));
        else
            ActionBar.setFragmentBackgroundTransparency(this, 255);
    }
}
