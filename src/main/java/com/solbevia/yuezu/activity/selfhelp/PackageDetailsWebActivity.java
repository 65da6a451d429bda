/*
 * Shows the dishes inside one set menu and lets the user add that menu, with the optional items
 * they pick, to the shared cart held in MenuUtils. onCreate reads the menu, place and ordered
 * count from the Intent, works out the selection allowance and the price, and requests the menu's
 * food list. PackageDetailsHandler stores that list and hands it to PackageDetailsAdapter, whose
 * row taps toggle isPay within the allowance. onClick then copies the ticked and mandatory items
 * into the cart, merging them with any entry of the same gangCode, updates the cart totals,
 * broadcasts the change and closes.
 */
package com.solbevia.yuezu.activity.selfhelp;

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
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.MenuWebModel;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.MenuUtils;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

public class PackageDetailsWebActivity extends BaseActivity {
    @Bind(R.id.package_derails_msg)
    TextView packageDerailsMsg;
    @Bind(R.id.package_derails_listview)
    ListView packageDerailsListview;
    @Bind(R.id.package_sum)
    TextView packageSum;
    private MenuWebModel menuWebModel;
    private PlaceLocateModel mPlaceLocateModel;
    private AsyncHttpClient mClient;
    private List<MenuWebModel> menuWebModelList;

    private MenuWebModel menuWebModelGd;
    private List<MenuWebModel> menuWebModelListXD;
    /**
     * Total optional quantity the user may pick, optionalNum times IntentNum; isMustNum below
     * tracks how much of it the ticked optional rows use up.
     */
    private int sum;
    private int IntentNum;
    private int isMustNum;

    /**
     * Position of the cart entry with the same gangCode; it only means something when
     * haveMenuDetails was set by onClick's search.
     */
    private int Index;
    private boolean haveMenuDetails;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_details);
        ButterKnife.bind(this);
        ActionBar.showBack(this, "\u8fd4\u56de");
        // The caller must supply both extras, because each one is dereferenced right below.
        menuWebModel = (MenuWebModel) getIntent().getSerializableExtra("menuModel");
        mPlaceLocateModel = (PlaceLocateModel) getIntent().getSerializableExtra("mPlaceLocateModel");
        // A missing "num" extra gives 0, which makes both the allowance and the displayed price
        // zero.
        IntentNum=getIntent().getIntExtra("num",0);
        // Example: optionalNum 3 and num 2 give sum 6, so at most six optional units can be
        // ticked.
        sum = menuWebModel.optionalNum * IntentNum ;
        // A place whose menuPrice is 1 uses the hall price, and any other value uses the room
        // price. For example, count 2 at 88.0 shows ¥176.0元, because the Double product is
        // appended as text.
        Double MenuValue = mPlaceLocateModel.menuPrice == 1 ? menuWebModel.hallPrice : menuWebModel.roomsPrice;
        packageSum.setText("¥" + IntentNum * MenuValue + "元");
        mClient = new AsyncHttpClient();
        // The food list arrives later through PackageDetailsHandler. Until then menuWebModelList
        // is null, and onClick would add the menu with no items.
        PlaceApi.placeFoodLibraryInfo(mClient, new PackageDetailsHandler(), mPlaceLocateModel.placeId, menuWebModel.gangCode);

    }

    @OnClick(R.id.jion_shopcar_btn)
    public void onClick() {

        // Builds the cart copies. Each item the user ticked or that is marked mandatory gets a
        // fresh model whose num is scaled by the ordered count, so the rows shown on screen are
        // never put into the cart themselves.
        menuWebModelListXD = new ArrayList<>();
        if (menuWebModelList != null && menuWebModelList.size() != 0) {
            for (int i = 0; i < menuWebModelList.size(); i++) {
                if (menuWebModelList.get(i).isPay || menuWebModelList.get(i).isMust == 1) {
                    menuWebModelGd = new MenuWebModel();
                    menuWebModelGd.foodId = menuWebModelList.get(i).foodId;
                    menuWebModelGd.foodName = menuWebModelList.get(i).foodName;
                    menuWebModelGd.foodCode = menuWebModelList.get(i).foodCode;
                    menuWebModelGd.num = menuWebModelList.get(i).num * IntentNum;
                    menuWebModelGd.price = menuWebModelList.get(i).price;
                    menuWebModelGd.isMust = menuWebModelList.get(i).isMust;
                    menuWebModelGd.remark = "---";
                    menuWebModelListXD.add(menuWebModelGd);
                }
            }
        }

        // Looks for a cart entry with the same gangCode, so ordering the same menu twice grows one
        // entry instead of adding a second one.
        if (MenuUtils.menuWebModels.size()!=0){

            for (int i = 0; i <MenuUtils.menuWebModels.size() ; i++) {
                if (MenuUtils.menuWebModels.get(i).gangCode.equals(menuWebModel.gangCode)){
                    Index=i;
                    haveMenuDetails=true;
                    break;
                }
            }
        }
        // For a new menu, the menu model from the Intent itself becomes the cart entry, carrying
        // the copied items and the ordered count.
        if (!haveMenuDetails){
            menuWebModel.webModels=menuWebModelListXD;
            menuWebModel.num=IntentNum;
            MenuUtils.menuWebModels.add(menuWebModel);

        }else{
            // For a menu already in the cart, the count is added, then each copied item is merged
            // into the entry's items by foodCode. For example, an entry holding 4 of a food plus a
            // new copy of 2 ends at 6.
            MenuUtils.menuWebModels.get(Index).num=MenuUtils.menuWebModels.get(Index).num+IntentNum;
            for (int details_i_now = 0; details_i_now < menuWebModelListXD.size(); details_i_now++) {
                boolean havaMenu=false;
                for (int details_i = 0; details_i < MenuUtils.menuWebModels.get(Index).webModels.size(); details_i++) {
                    if(menuWebModelListXD.get(details_i_now).foodCode.equals(MenuUtils.menuWebModels.get(Index).webModels.get(details_i).foodCode)){
                        MenuUtils.menuWebModels.get(Index).webModels.get(details_i).num=MenuUtils.menuWebModels.get(Index).webModels.get(details_i).num+menuWebModelListXD.get(details_i_now).num;
                        // The matched copy is removed and the index is stepped back, so the
                        // element that shifts into its place is still visited.
                        menuWebModelListXD.remove(details_i_now);
                        havaMenu=true;
                        details_i_now--;
                        break;
                    }
                }
                // A copy whose foodCode is not yet in the entry is appended to the entry's items
                // as it is.
                if (!havaMenu){
                    MenuUtils.menuWebModels.get(Index).webModels.add(menuWebModelListXD.get(details_i_now));
                }
            }

        }

        // The cart totals grow by the count, and by the count times the same hall-or-room price
        // chosen in onCreate; the running total is stored as a float.
        MenuUtils.shopCountNum=MenuUtils.shopCountNum+IntentNum;
        double menuValue = mPlaceLocateModel.menuPrice == 1 ? menuWebModel.hallPrice : menuWebModel.roomsPrice;
        MenuUtils.totalpriceInt = (float) (MenuUtils.totalpriceInt + IntentNum*menuValue);

        Intent intent = new Intent();
        intent.setAction("com.solbevia.yuezu.menu");
        // Receivers of "com.solbevia.yuezu.menu" learn that the cart changed.
        sendBroadcast(intent);
        finish();
    }

    /**
     * Lists the menu's food items. It reads IntentNum, sum and isMustNum from the activity and
     * writes isPay on the shared list items, which onClick later reads to decide what goes into
     * the cart.
     */
    class PackageDetailsAdapter extends BaseAdapter {
        List<MenuWebModel> menuPackageDetaillist;

        public PackageDetailsAdapter(List<MenuWebModel> menuPackageDetaillist) {
            this.menuPackageDetaillist = menuPackageDetaillist;
        }

        @Override
        public int getCount() {
            return menuPackageDetaillist.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(PackageDetailsWebActivity.this).inflate(R.layout.item_packagedetails, null);
            }
            TextView name = ViewHolderUtil.ViewHolder.get(convertView, R.id.package_derails_name);
            TextView price = ViewHolderUtil.ViewHolder.get(convertView, R.id.package_derails_price);
            TextView num = ViewHolderUtil.ViewHolder.get(convertView, R.id.package_derails_num);
            TextView totalprice = ViewHolderUtil.ViewHolder.get(convertView, R.id.package_derails_totalprice);
            final ImageView must = ViewHolderUtil.ViewHolder.get(convertView, R.id.package_derails_must);
            name.setText(menuPackageDetaillist.get(position).foodName);
            price.setText(menuPackageDetaillist.get(position).price + "");
            // Quantities and row totals are scaled by the ordered count. For example, num 2 at
            // price 10 with count 3 shows 6 and 60.
            num.setText(menuPackageDetaillist.get(position).num * IntentNum + "");
            totalprice.setText(menuPackageDetaillist.get(position).price * (menuPackageDetaillist.get(position).num * IntentNum) + "");

            // Mandatory items are forced to isPay true, so they show the mark and are always
            // copied by onClick; they are never added to isMustNum.
            menuPackageDetaillist.get(position).isPay = menuPackageDetaillist.get(position).isMust == 1 ? true : menuPackageDetaillist.get(position).isPay;

            must.setVisibility(menuPackageDetaillist.get(position).isPay ? View.VISIBLE : View.INVISIBLE);

            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Taps on mandatory rows do nothing.
                    if (menuPackageDetaillist.get(position).isMust != 1) {
                        // Ticking is refused when the row's scaled quantity would push the used
                        // amount past sum. For example, with sum 6 and isMustNum 4, a row with num
                        // 2 and count 2 adds 4, giving 8 > 6, so the limit message appears.
                        // Unticking is never refused.
                        if (!menuPackageDetaillist.get(position).isPay && (isMustNum + menuPackageDetaillist.get(position).num * IntentNum) > sum) {
                            showString("可选酒水已达上限");
                            return;
                        }
                        menuPackageDetaillist.get(position).isPay = !menuPackageDetaillist.get(position).isPay;
                        if (menuPackageDetaillist.get(position).isPay) {
                            isMustNum = isMustNum + menuPackageDetaillist.get(position).num * IntentNum;
                        } else {
                            isMustNum = isMustNum - menuPackageDetaillist.get(position).num * IntentNum;
                        }

                        // Refreshes the header with the allowance, the used amount and the
                        // remaining amount after each toggle.
                        packageDerailsMsg.setText(menuWebModel.foodName + " 可选数量：" + sum + " 已选：" + isMustNum + " 可选：" + (sum - isMustNum));
                        must.setVisibility(menuPackageDetaillist.get(position).isPay ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            });
            return convertView;
        }
    }

    class PackageDetailsHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                // Only request action 10010003 is handled here. If data is null the list stays
                // unset, and onClick then adds the menu with no items.
                case 10010003:
                    if (data != null) {
                        menuWebModelList = (List<MenuWebModel>) data;
                        // Shows the header with the starting used amount before any rows appear.
                        packageDerailsMsg.setText(menuWebModel.foodName + " 可选数量：" + sum + " 已选：" + isMustNum + " 可选：" + (sum - isMustNum));
                        packageDerailsListview.setAdapter(new PackageDetailsAdapter(menuWebModelList));
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            switch (requestAction) {
                // Only failure action 996 shows the server message; any other failure is silent.
                case 996:
                    showString(msg);
                    break;
            }
        }
    }
}
