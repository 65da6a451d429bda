/*
 * Lists the rooms and tables of one place for self-service ordering, using the PlaceModel passed
 * in the intent under "placeModel". init sets up the action bar, including a scan button, before
 * the list is loaded. getDate then requests the place's rooms by placeId. setConvertView fills
 * each row and wires its buttons to the ordering menu, the liquor records and the paid or unpaid
 * pages. MenuUtils.system picks the source of the paid and unpaid amounts: a per-row MenuApi
 * request handled by PlaceSelfhelpHandler when it is 1, otherwise the amounts already in the item.
 */
package com.solbevia.yuezu.activity.selfhelp;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.activity.myself.PersonLiquorActivity;
import com.solbevia.yuezu.api.LocationApi;
import com.solbevia.yuezu.api.MenuApi;
import com.solbevia.yuezu.model.MenuIsPayMoneyModel;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.MenuUtils;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.zxing.activity.CaptureActivity;

import java.util.List;

public class PlaceSelfhelpActivity extends ListViewActivity<PlaceLocateModel> {

    /**
     * These two fields are reassigned on every row bind, so they only ever hold the views of the
     * row bound last; each click listener is attached at bind time and reads its own row's item.
     */
    private LinearLayout siteBuffetOrderPaymoneyLinear;
    private LinearLayout siteBuffetOrderNoPaymoneyLinear;
    /**
     * getDate and the liquor button both read placeId from this, so it must be set in init before
     * any data is requested or any row is tapped.
     */
    public PlaceModel placeModel;

    @Override
    public void init() {
        fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_ordered_room_g);
        placeModel = (PlaceModel) getIntent().getSerializableExtra("placeModel");
        ActionBar.setTitle(this, "自助点单");
        ActionBar.showBack(this, "返回");
        ActionBar.setRightImage(this, R.mipmap.icon_scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击进入扫一扫界面
                Intent qrcodeintent = new Intent(PlaceSelfhelpActivity.this, CaptureActivity.class);
                // Request code 0 is the only code onActivityResult handles.
                startActivityForResult(qrcodeintent, 0);
            }
        });
        BaseInit();

        ActionBar.setTitleBlack(this, 255);
    }

    @Override
    public void getDate() {
        LocationApi.placeLocateOpenRoom(asyncHttpClient, new MyActivityListHandler(), placeModel.placeId);
    }

    @Override
    public int getItemView() {
        // Clears the empty-list picture whenever the adapter asks for the row layout.
        fragmentListDefaultPic.setImageResource(0);
        return R.layout.item_site_buffet_order;
    }

    @Override
    public void setConvertView(View convertView, final PlaceLocateModel item) {

        TextView orderLocateType = (TextView) ViewHolder.get(convertView, R.id.order_locate_type);
        TextView miniPay = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.mini_pay);
        TextView seateNum = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.seate_num);
        TextView seateType = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.seate_type);
        TextView seateRegion = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.seate_region);
        LinearLayout selforderBtn = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.selforder_btn);
        LinearLayout site_buffet_order_liquor = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.site_buffet_order_liquor);
        ImageView selfOrderAdviserImg = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.self_order_adviser_img);
        TextView selfOrderAdviserName = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.self_order_adviser_name);
        TextView selfOrderAdviserContact = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.self_order_adviser_contact);
        TextView selfOrderAdviserTxt = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.self_order_adviser_txt);

        orderLocateType.setText(item.seatName);
        // Concatenating with "" turns the number into a String, so setText(CharSequence) is
        // called; setText(int) would treat the number as a resource id.
        miniPay.setText("" + item.lowestMoney);
        seateNum.setText("" + item.sitNum);
        seateType.setText(item.seatTypeDesc);
        seateRegion.setText(item.areaDesc);
        // Recycled rows keep their old texts, so the no-adviser branch sets all three texts
        // explicitly: a placeholder name and two blanks.
        if (item.adviser != null) {
            PicassoUtil.load(this, selfOrderAdviserImg, item.adviser.thumbHeadImg);
            selfOrderAdviserName.setText(item.adviser.userName);
            selfOrderAdviserTxt.setText("联系电话：");
            selfOrderAdviserContact.setText(item.adviser.contact);
        } else {
            selfOrderAdviserName.setText("未选择顾问");
            selfOrderAdviserContact.setText("");
            selfOrderAdviserTxt.setText("");
        }

        selforderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only state 1 with payState 1 or 3 and isOriginal 1 opens the menu, passing the
                // whole item. Any combination no branch covers, such as state 1, payState 3,
                // isOriginal 0, leaves the tap without any effect or message.
                if (item.state == 1 && (item.payState == 1 || item.payState == 3) && item.isOriginal == 1) {//进入自助点单菜单
                    startActivity(new Intent(PlaceSelfhelpActivity.this, SelfhelpMenuActivity.class)
                            .putExtra("placeLocateModel", item));
                } else if (item.state == 1 && item.payState == 1 && item.isOriginal == 0) {
                    showString(PlaceSelfhelpActivity.this, "该房台未开台");
                } else if (item.state == 9) {
                    showString(PlaceSelfhelpActivity.this, "该房台已完结");
                } else if (item.state == 1 && item.payState == 2 && item.isOriginal == 0) {
                    showString(PlaceSelfhelpActivity.this, "该房台未支付");
                } else if (item.state == -1 && item.payState == 2) {
                    showString(PlaceSelfhelpActivity.this, "该房台已失效");
                }

            }
        });

        site_buffet_order_liquor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes both the activity's placeId and the tapped row's item.
                startActivity(new Intent(PlaceSelfhelpActivity.this, PersonLiquorActivity.class)
                        .putExtra("placeId", placeModel.placeId).putExtra("placeLocateModel", item));//进入个人酒水记录
            }
        });

        siteBuffetOrderPaymoneyLinear = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.site_buffet_order_paymoney_linear);//点击获取已支付金额

        siteBuffetOrderNoPaymoneyLinear = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.site_buffet_order_nopaymoney_linear);//点击获取未支付金额

        siteBuffetOrderPaymoneyLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When system is 1, the native page is opened with the table number (seatNo).
                // Otherwise the web page is opened with locateNo and the item. The paid query type
                // is 1 in both cases.
                if (MenuUtils.system == 1) {
                    startActivity((new Intent(PlaceSelfhelpActivity.this, com.solbevia.yuezu.activity.selfhelp.MenuIsPayActivity.class)).putExtra("QueryType", 1).putExtra("RoomID", item.seatNo));
                } else {
                    startActivity(new Intent(PlaceSelfhelpActivity.this, MenuIsPayWebActivity.class).putExtra("QueryType", 1).putExtra("locateNo", item.locateNo).putExtra("placeLocateModel", item));
                }
            }
        });

        siteBuffetOrderNoPaymoneyLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MenuUtils.system == 1) {
                    // The unpaid query type differs by target: 0 for the native page and 2 for the
                    // web page.
                    startActivity((new Intent(PlaceSelfhelpActivity.this, MenuIsPayActivity.class)).putExtra("QueryType", 0).putExtra("RoomID", item.seatNo));
                } else {
                    startActivity((new Intent(PlaceSelfhelpActivity.this, MenuIsPayWebActivity.class)).putExtra("QueryType", 2).putExtra("locateNo", item.locateNo).putExtra("placeLocateModel", item));
                }
            }
        });

        if (MenuUtils.system == 1) {
            // Sends one request on every bind of this row. The handler keeps this row's amount
            // views, so it can fill them in when the response arrives.
            MenuApi.MenuIsPayMoney(asyncHttpClient, new PlaceSelfhelpHandler(convertView), item.seatNo);//餐台号
        } else {
            TextView siteBuffetOrderPaymoney = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.site_buffet_order_paymoney);
            TextView siteBuffetOrderNoPaymoney = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.site_buffet_order_nopaymoney);
            siteBuffetOrderPaymoney.setText("" + item.hasPayMoney);
            siteBuffetOrderNoPaymoney.setText("" + item.notPayMoney);
        }
    }

    /**
     * Holds the amount views of the row it was created for. Only the first element of the response
     * fills both amounts, and only while the row still belongs to this handler. A failure leaves
     * the views empty.
     */
    class PlaceSelfhelpHandler extends BaseAsyncHttpResponseHandler {
        private TextView siteBuffetOrderPaymoney;
        private TextView siteBuffetOrderNoPaymoney;

        public PlaceSelfhelpHandler(View convertView) {
            siteBuffetOrderPaymoney = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.site_buffet_order_paymoney);
            siteBuffetOrderNoPaymoney = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.site_buffet_order_nopaymoney);
            // Tags the view with this handler, so a later bind of the same recycled view replaces
            // the tag. A response still in flight for the earlier item then fails the check in
            // onSuccess and is dropped.
            siteBuffetOrderPaymoney.setTag(R.id.site_buffet_order_paymoney, this);
            // Blanks both amounts so a recycled row does not show the previous item's figures
            // while the request runs.
            siteBuffetOrderPaymoney.setText("");
            siteBuffetOrderNoPaymoney.setText("");
        }

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            if (siteBuffetOrderPaymoney.getTag(R.id.site_buffet_order_paymoney) != this) {
                return;
            }
            // Expects data to be a list of MenuIsPayMoneyModel with at least one element; its
            // first element supplies the paid and unpaid amount fields.
            List<MenuIsPayMoneyModel> menuIsPayMoneyModelList = (List<MenuIsPayMoneyModel>) data;
            siteBuffetOrderPaymoney.setText(menuIsPayMoneyModelList.get(0).已付款金额);
            siteBuffetOrderNoPaymoney.setText(menuIsPayMoneyModelList.get(0).未付款金额);
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {

        }
    }

    /**
     * Tapping a row does nothing by itself; every action comes from the buttons wired in
     * setConvertView.
     */
    @Override
    public void itemOnClick(PlaceLocateModel item) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Shows the scanner's "result" string extra only for request code 0 and RESULT_OK; a
        // cancelled scan is ignored.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String object = data.getStringExtra("result");
            showString(this, object.toString());
        }
    }
}
