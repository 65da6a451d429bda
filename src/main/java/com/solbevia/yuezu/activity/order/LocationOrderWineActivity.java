/*
 * Lists a place's wines in pages through LocationApi.placeWineList, and a bottom bar shows the
 * cart's item count and total price. The cart lives in static MenuUtils fields, so this screen
 * reads and rewrites state that other screens can also see. Tapping a wine row opens a quantity
 * popup. The cart popup's plus and minus handlers edit MenuUtils.goodsModelList and then call
 * getPriceNum to recompute the bar. A "com.solbevia.yuezu.goods" broadcast triggers the same
 * recompute, and the confirm area returns result code 4 and closes the screen.
 */
package com.solbevia.yuezu.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.LocationApi;
import com.solbevia.yuezu.model.GoodsModel;
import com.solbevia.yuezu.popupwindow.LiquorNumPopupWindow;
import com.solbevia.yuezu.popupwindow.MyCarPopupWindow;
import com.solbevia.yuezu.utils.DensityUtil;
import com.solbevia.yuezu.utils.MenuUtils;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

/**
 * 预点酒水
 */
public class LocationOrderWineActivity extends ListViewActivity<GoodsModel> {
    /**
     * Read in init from the "placeId" extra and falls back to 0 when the extra is absent; both
     * load calls send it.
     */
    public int placeId;
    public LinearLayout activityListOrderWine;
    public LinearLayout toshopcar;
    public TextView shopcount;
    public TextView pricecount;
    public TextView shopcar_sure;
    /**
     * getPriceNum overwrites this on every loop pass, so it ends up holding the goodsId of the
     * last cart entry.
     */
    public String choiceId = "";
    public String orderId = "";
    /**
     * The first minus tap on a quantity-1 item sets this after a warning. While it is true, a
     * minus tap at quantity 1 removes the item from the cart.
     */
    public boolean isDel;
    /**
     * Paging cursor for getMoreDate, which takes it from the last row loaded.
     */
    private long lastTime;
    /**
     * getItemView inflates this and itemOnClick uses it as the popup anchor, so a row click relies
     * on getItemView having run first.
     */
    public View view;
    private MyBroadcastReciver myBroadcastReciver;

    @Override
    public void getDate() {
        // The first page sends cursor 0.
        LocationApi.placeWineList(asyncHttpClient, new MyActivityListHandler(), placeId, 0, 1);
    }

    @Override
    public void getMoreDate() {
        // The next cursor is the lastTime of the last loaded row. The list must not be empty here,
        // or get(size() - 1) throws.
        lastTime = list.get(list.size() - 1).lastTime;
        LocationApi.placeWineList(asyncHttpClient, new MyActivityListHandler(), placeId, lastTime, 1);
    }

    @Override
    public int getItemView() {
        // Inflated with no parent and never added to the list; it serves only as the anchor for
        // the quantity popup.
        view = LayoutInflater.from(this).inflate(R.layout.item_liquor_stock_menu, null);
        return R.layout.item_liquor_stock_menu;
    }

    @Override
    public void setConvertView(View convertView, GoodsModel item) {
        ImageView wine_img = ViewHolderUtil.ViewHolder.get(convertView, R.id.wine_img);
        TextView wine_name = ViewHolderUtil.ViewHolder.get(convertView, R.id.liquor_stock_menu_name);
        TextView time_useful = ViewHolderUtil.ViewHolder.get(convertView, R.id.time_useful);
        TextView useful_time = ViewHolderUtil.ViewHolder.get(convertView, R.id.useful_time);
        TextView wine_old_price = ViewHolderUtil.ViewHolder.get(convertView, R.id.wine_old_price);
        TextView wine_new_price = ViewHolderUtil.ViewHolder.get(convertView, R.id.wine_new_price);
        TextView wine_num = ViewHolderUtil.ViewHolder.get(convertView, R.id.wine_num);

        // The first image loads only when the array has at least one entry; imgs itself must not
        // be null.
        if (item.imgs.length != 0)
            PicassoUtil.load(this, wine_img, item.imgs[0]);
        wine_name.setText(item.goodsName);
        // In this list the validity-time and quantity fields of the row layout are hidden and only
        // the name and prices show.
        time_useful.setVisibility(View.INVISIBLE);
        useful_time.setVisibility(View.INVISIBLE);
        wine_num.setVisibility(View.INVISIBLE);
        wine_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        wine_old_price.setText("￥" + item.oldPrice);
        wine_new_price.setText("￥" + item.price);

        // Every bind moves the cursor to the row just drawn, but getMoreDate resets it from the
        // list's last row before each request.
        lastTime = item.lastTime;
    }

    @Override
    public void itemOnClick(GoodsModel item) {
        new LiquorNumPopupWindow(this, view, item, false) {
            @Override
            public int getPopupWindowView() {
                return R.layout.popupwindow_liquornum;
            }
        };
    }

    @Override
    public void init() {
        placeId = getIntent().getIntExtra("placeId", 0);
        BaseInit();

        ActionBar.setTitle(this, "预点酒水");
        ActionBar.showBack(this, "返回");

        swipeRefresh.setPadding(0, DensityUtil.dip2px(LocationOrderWineActivity.this, 10), 0, 0);

        activityListOrderWine = (LinearLayout) findViewById(R.id.activity_list_order_wine);
        toshopcar = (LinearLayout) findViewById(R.id.toshopcar);
        shopcount = (TextView) findViewById(R.id.shopcount);
        shopcar_sure = (TextView) findViewById(R.id.shopcar_sure);
        pricecount = (TextView) findViewById(R.id.pricecount);

        activityListOrderWine.setVisibility(View.VISIBLE);

        activityListOrderWine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyCarPopupWindow(LocationOrderWineActivity.this, activityList) {
                    @Override
                    public void addListener(GoodsModel goodsModel, TextView num, MyCarPopupAdapter mAdapter) {
                        // The totals are recomputed before the row text changes, so the bar and
                        // the popup row both show the new count.
                        goodsModel.num++;
                        getPriceNum();
                        num.setText(goodsModel.num + "");
                    }

                    @Override
                    public void minusListener(GoodsModel goodsModel, TextView num, MyCarPopupAdapter mAdapter) {
                        // The quantity never drops below 1 through this handler. For example, at
                        // quantity 1 the first tap only warns and sets isDel, and the second tap
                        // removes the entry and refreshes the popup list.
                        if (goodsModel.num <= 1) {
                            if (isDel) {
                                MenuUtils.goodsModelList.remove(goodsModel);
                                getPriceNum();
                                mAdapter.notifyDataSetChanged();
                            } else {
                                showString(LocationOrderWineActivity.this, "数量为1，再减将删除该商品");
                                isDel = true;
                            }
                        } else {
                            goodsModel.num--;
                            getPriceNum();
                            num.setText(goodsModel.num + "");
                        }
                    }
                };
            }
        });

        IntentFilter intentFilter = new IntentFilter();
        // The receiver registered here is released in onDestroy.
        intentFilter.addAction("com.solbevia.yuezu.goods");
        // Any "com.solbevia.yuezu.goods" broadcast recomputes the cart totals shown in the bar.
        myBroadcastReciver = new MyBroadcastReciver();
        registerReceiver(myBroadcastReciver, intentFilter);

        // The bar starts from the totals already stored in MenuUtils and is not recomputed until
        // the cart changes or a broadcast arrives.
        pricecount.setText(MenuUtils.totalpriceInt + "");
        shopcount.setText(MenuUtils.shopCountNum + "");

        shopcar_sure.setText("确定");

        toshopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller receives result code 4. The intent only carries its target class and
                // no extras.
                setResult(4, new Intent(LocationOrderWineActivity.this, LocatingInformationActivity.class));
                finish();
            }
        });
    }

    /**
     * Rebuilds both totals from scratch so they never drift. For example, entries (num 2, price
     * 30) and (num 1, price 50) give a price of 2×30 + 1×50 = 110 and a count of 3.
     */
    private void getPriceNum() {
        MenuUtils.shopCountNum = 0;
        MenuUtils.totalpriceInt = 0;
        if (MenuUtils.goodsModelList != null && MenuUtils.goodsModelList.size() > 0) {
            for (int i = 0; i < MenuUtils.goodsModelList.size(); i++) {
                MenuUtils.totalpriceInt += MenuUtils.goodsModelList.get(i).getNum() * MenuUtils.goodsModelList.get(i).price;
                MenuUtils.shopCountNum += MenuUtils.goodsModelList.get(i).getNum();
                choiceId = MenuUtils.goodsModelList.get(i).getGoodsId();
            }
            pricecount.setText(MenuUtils.totalpriceInt + "");
            shopcount.setText(MenuUtils.shopCountNum + "");
        } else {
            pricecount.setText(0 + "");
            shopcount.setText(0 + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is created in init, so this is null only if init never ran.
        if (myBroadcastReciver != null) {
            unregisterReceiver(myBroadcastReciver);
        }
    }

    /**
     * Any matching broadcast only triggers a recompute; its intent contents are ignored.
     */
    private class MyBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getPriceNum();
        }
    }
}
