/*
 * Shows a paged list of received gifts: either the signed-in user's or another user's, chosen by
 * the intent's type extra. getDate reads the extras, sets the title and asks for the first page
 * with a cursor of 0. getMoreDate asks for the next page using the lastTime of the final loaded
 * row. Each response goes to the inherited list handler, and setConvertView fills one row per
 * GiftModel.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.GiftApi;
import com.solbevia.yuezu.model.GiftModel;
import com.solbevia.yuezu.utils.DensityUtil;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

import java.util.List;

public class PersonGiftActivity extends ListViewActivity<GiftModel>
{
    public int type, userId;
    public String userName;
    public List<GiftModel> giftModelList;

    @Override
    public void getDate()
    {
        // Type 1 loads the user's own gifts and type 2 loads those of userId. Any other value,
        // including the default 0, sends no request and leaves the title unset.
        type = getIntent().getIntExtra("type", 0);
        userId = getIntent().getIntExtra("userId", 0);
        userName = getIntent().getStringExtra("userName");
        giftModelList = (List<GiftModel>) getIntent().getSerializableExtra("giftModelList");
        switch (type)
        {
            case 1:
                ActionBar.setTitle(this,"我的礼物");
                GiftApi.GiftMyList(asyncHttpClient, new MyActivityListHandler(), 0);
                break;
            case 2:
                ActionBar.setTitle(this,userName + "的礼物");
                GiftApi.GiftOhterList(asyncHttpClient, new MyActivityListHandler(), userId, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void getMoreDate()
    {
        // The list must hold at least one row here, since the cursor is read from its last
        // element.
        lastTime = list.get(list.size() - 1).lastTime;
        switch (type)
        {
            case 1:
                // lastTime holds the value from the last row loaded.
                GiftApi.GiftMyList(asyncHttpClient, new MyActivityListHandler(), lastTime);
                break;
            case 2:
                GiftApi.GiftOhterList(asyncHttpClient, new MyActivityListHandler(), userId, lastTime);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemView()
    {
        return R.layout.item_my_gift;
    }

    /**
     * Paging cursor, set in getMoreDate just before each next-page request.
     */
    private long lastTime;

    @Override
    public void setConvertView(View convertView, GiftModel item)
    {
        ImageView give_head_img = ViewHolderUtil.ViewHolder.get(convertView, R.id.give_head_img);
        TextView give_name = ViewHolderUtil.ViewHolder.get(convertView, R.id.give_name);
        TextView give_time = ViewHolderUtil.ViewHolder.get(convertView, R.id.give_time);
        ImageView gift_img = ViewHolderUtil.ViewHolder.get(convertView, R.id.gift_img);
        TextView gift_received_num = ViewHolderUtil.ViewHolder.get(convertView, R.id.gift_received_num);
        TextView give_gift_name = ViewHolderUtil.ViewHolder.get(convertView, R.id.give_gift_name);
        PicassoUtil.load(this, give_head_img, item.headImg);
        PicassoUtil.load(this, gift_img, item.img);
        give_name.setText(item.giveUserName);
        give_time.setText(item.giveTime);
        // The count is joined into a String, so setText shows it as text and does not treat an int
        // as a resource id; a giftNum of 3 shows "*3".
        gift_received_num.setText("*" + item.giftNum);
        give_gift_name.setText("赠送了一个" + item.giftName);
    }

    /**
     * Tapping a row does nothing.
     */
    @Override
    public void itemOnClick(GiftModel item)
    {
    }

    @Override
    public void init()
    {
        BaseInit();
        ActionBar.showBack(this, "返回");
        // Adds a 10dp top gap, converted to pixels for the screen density.
        swipeRefresh.setPadding(0, DensityUtil.dip2px(this, 10), 0, 0);
    }



}
