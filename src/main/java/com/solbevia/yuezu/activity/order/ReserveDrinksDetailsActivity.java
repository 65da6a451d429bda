/*
 * Shows the component goods of a package for a chosen quantity, then on commit merges the package
 * into the shared cart kept in MenuUtils. onCreate reads the package and the quantity from the
 * intent, fills the summary text and gives the list an inner adapter that scales each component by
 * the quantity. onClick updates MenuUtils.goodsModelList, rebuilds shopCountNum and totalpriceInt
 * from every entry, broadcasts an action so other screens can refresh, and closes the screen.
 */
package com.solbevia.yuezu.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.model.GoodsModel;
import com.solbevia.yuezu.model.ReserveGoodsModel;
import com.solbevia.yuezu.utils.MenuUtils;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

import java.util.ArrayList;
import java.util.List;

public class ReserveDrinksDetailsActivity extends BaseActivity {
    @Bind(R.id.reserve_drinks_details_list)
    ListView reserveDrinksDetailsList;
    @Bind(R.id.reserve_drinks_details_money)
    TextView reserveDrinksDetailsMoney;
    private GoodsModel goodsModel;
    private List<ReserveGoodsModel> gangGoods;
    private int inputNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_drinks_details);
        ButterKnife.bind(this);
        // The intent must carry a goodsModel extra, because the next lines dereference it without
        // a check.
        goodsModel = (GoodsModel) getIntent().getSerializableExtra("goodsModel");
        // When no quantity extra is given, the screen treats the order as a single portion.
        inputNum = getIntent().getIntExtra("inputNum", 1);
        // A null or empty component list becomes a new empty list, so the adapter's getCount
        // returns 0 instead of dereferencing null.
        if (goodsModel.gangGoods != null && goodsModel.gangGoods.size() != 0)
            gangGoods = goodsModel.gangGoods;
        else
            gangGoods = new ArrayList<>();
        ActionBar.setTitle(this, goodsModel.getGoodsName());
        ActionBar.showBack(ReserveDrinksDetailsActivity.this, "预点酒水");
        // The text is price, then "*", the quantity, "份", and the product. For example, price 30
        // with inputNum 3 ends in 90.
        reserveDrinksDetailsMoney.setText(goodsModel.price + "*" + inputNum + "份" + goodsModel.price * inputNum);
        reserveDrinksDetailsList.setAdapter(new PackageDetailsAdapter());
    }

    // Adds the goods to the cart (or raises its count), recomputes the cart totals and notifies listeners
    @OnClick(R.id.reserve_drinks_details_commit)
    public void onClick() {
        boolean haveMenuModel = false;
        if (MenuUtils.goodsModelList != null)
            for (int i = 0; i < MenuUtils.goodsModelList.size(); i++) {
                // Entries are matched by goods id with equals. The first match gets inputNum added
                // and the loop breaks, so only one cart entry changes.
                if (MenuUtils.goodsModelList.get(i).getGoodsId().equals(goodsModel.getGoodsId())) {
                    MenuUtils.goodsModelList.get(i).setNum(MenuUtils.goodsModelList.get(i).getNum() + inputNum);
                    haveMenuModel = true;
                    break;
                }
            }
        if (!haveMenuModel) {
            // A new entry is this same goodsModel object, with its count set to the chosen
            // quantity.
            goodsModel.setNum(inputNum);
            MenuUtils.goodsModelList.add(goodsModel);
        }
        // The totals are recomputed from scratch, not incremented. Entries (num 2, price 10) and
        // (num 1, price 25) give shopCountNum 3 and totalpriceInt 45.
        MenuUtils.shopCountNum = 0;
        MenuUtils.totalpriceInt = 0f;
        if (MenuUtils.goodsModelList != null)
            for (int i = 0; i < MenuUtils.goodsModelList.size(); i++) {
                MenuUtils.shopCountNum += MenuUtils.goodsModelList.get(i).getNum();
                MenuUtils.totalpriceInt += MenuUtils.goodsModelList.get(i).getNum() * MenuUtils.goodsModelList.get(i).price;
            }
        // The broadcast is sent before finish, so receivers registered for this action see the
        // updated MenuUtils totals.
        Intent intent = new Intent();
        intent.setAction("com.solbevia.yuezu.goods");
        sendBroadcast(intent);
        finish();
    }

    class PackageDetailsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return gangGoods.size();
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
            // A new row is inflated only when the list supplies no recycled view.
            if (convertView == null) {
                convertView = LayoutInflater.from(ReserveDrinksDetailsActivity.this).inflate(R.layout.item_packagedetails, null);
            }
            TextView name = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.package_derails_name);
            TextView price = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.package_derails_price);
            TextView num = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.package_derails_num);
            TextView totalprice = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.package_derails_totalprice);
            ImageView view = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.package_derails_must);
            name.setText(gangGoods.get(position).goodsName);
            // Each per-unit value is multiplied by inputNum. A component price of 12 with inputNum
            // 3 shows 36, and its count and oldPrice scale the same way.
            price.setText(gangGoods.get(position).price * inputNum + "");
            num.setText(gangGoods.get(position).num * inputNum + "");
            totalprice.setText(gangGoods.get(position).oldPrice * inputNum + "");
            return convertView;
        }
    }
}
