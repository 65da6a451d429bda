/*
 * Lists the items of a room's account as returned by MenuApi.Accountinfoquery, using the
 * ListViewActivity base for loading and rows. init reads the query type and room id from the
 * intent and sets the title. getDate sends the request with those values and the base class's
 * handler. setConvertView fills each row of a shared row layout, hiding the parts this screen does
 * not use.
 */
package com.solbevia.yuezu.activity.selfhelp;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.MenuApi;
import com.solbevia.yuezu.model.MenuIsPayModel;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

public class MenuIsPayActivity extends ListViewActivity<MenuIsPayModel> {
    private String RoomID;
    private int QueryType;
    private LinearLayout menu_top_linear;

    @Override
    public boolean isLastRow() {
        return false;
    }

    @Override
    public boolean AllowRefresh() {
        return false;
    }

    @Override
    public void getDate() {
        // The request depends on QueryType and RoomID, so it only queries the intended room after
        // init has read the extras.
        MenuApi.Accountinfoquery(asyncHttpClient, new MyActivityListHandler(), QueryType, RoomID);
    }

    @Override
    public int getItemView() {
        return R.layout.item_shopcar_menuclass;
    }

    @Override
    public void setConvertView(View convertView, MenuIsPayModel item) {
        TextView title = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_title);
        TextView name = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_name);
        TextView price = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_price);
        TextView num = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_num);
        TextView totalprice = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_totalprice);
        TextView require = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.shopcar_menuclass_require);
        // The row layout is shared, so this screen hides the title and the unit price and shows
        // only name, quantity, amount and requirement.
        title.setVisibility(View.GONE);
        name.setText(item.菜品名称);
        price.setVisibility(View.GONE);
        // The quantity and amount arrive as strings and are parsed to double, so "2" displays as
        // "2.0". A non-numeric value throws NumberFormatException.
        num.setText("" + Double.parseDouble(item.数量));
        totalprice.setText("" + Double.parseDouble(item.金额));
        require.setText(item.出品要求);
    }

    @Override
    public void itemOnClick(MenuIsPayModel item) {

    }

    @Override
    public View addHeaderView() {
        // The header is inflated without a parent, and menu_top_linear is made visible explicitly.
        View HeaderView = LayoutInflater.from(this).inflate(R.layout.top_menu_linear, null);
        menu_top_linear = (LinearLayout) HeaderView.findViewById(R.id.menu_top_linear);
        menu_top_linear.setVisibility(View.VISIBLE);
        return HeaderView;
    }

    @Override
    public void init() {
        // A missing extra yields 0, which selects the unpaid title.
        QueryType = getIntent().getIntExtra("QueryType", 0); // 1 = paid, otherwise unpaid
        RoomID = getIntent().getStringExtra("RoomID");
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, QueryType == 1 ? "已付款" : "未付款");
    }
}
