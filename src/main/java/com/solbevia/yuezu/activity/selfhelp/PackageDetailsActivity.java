/*
 * Shows a package plan queried by the MenuID intent extra and lists its detail rows. The user can
 * choose rows within a quantity limit before adding the package to the cart kept in MenuUtils.
 * onCreate starts the first query, and its handler starts the second, which marks must-order rows,
 * seeds selectedNum and fills the list. The adapter shares the activity's detail list and updates
 * selectedNum and each row's is已经购买 flag as rows are tapped. The add button's onClick copies the
 * selected rows into a MenuPackageInfo, merging with a cart entry of the same code. It then
 * updates the MenuUtils totals, broadcasts an action and closes the screen.
 */
package com.solbevia.yuezu.activity.selfhelp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.api.MenuApi;
import com.solbevia.yuezu.model.MenuDetailsModel;
import com.solbevia.yuezu.model.MenuPackageDetailModel;
import com.solbevia.yuezu.model.MenuPackageInfo;
import com.solbevia.yuezu.model.MenuPackageModel;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.MenuUtils;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案详情
 */
public class PackageDetailsActivity extends BaseActivity {

    @Bind(R.id.package_derails_msg)
    TextView packageDerailsMsg;
    @Bind(R.id.package_derails_listview)
    ListView packageDerailsListview;
    @Bind(R.id.jion_shopcar_btn)
    LinearLayout jionShopcarBtn;
    @Bind(R.id.package_sum)
    TextView packageSum;
    public AsyncHttpClient mClient;
    public String MenuID;
    public List<MenuPackageModel> menuPackages;
    public List<MenuPackageDetailModel> menuPackageDetaillist;
    /**
     * sumNum is the first plan's member limit times MenuNum, and selectedNum is the summed scaled
     * quantity of selected rows; the header text shows both and how many remain.
     */
    public int sumNum;
    public String defaultString;
    public int selectedNum;
    public String menuName;
    public MenuDetailsModel MyMenuDetailsModel;
    public List<MenuDetailsModel> MyMenuDetailsModels;
    public MenuPackageInfo MyMenuPackageInfo;
    /**
     * Index and haveMenuDetails record the cart entry in MenuUtils.MyMenuPackageInfos whose code
     * matched MenuID during onClick.
     */
    public int Index;
    public boolean haveMenuDetails;
    /**
     * MenuNum multiplies every row quantity, the limit and the totals; MenuMoney is the whole
     * package's unit price. Both default to 1 when the intent lacks them.
     */
    public int MenuNum;
    public int MenuMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_details);
        ButterKnife.bind(this);

        ActionBar.showBack(this, "返回");
        MenuID=getIntent().getStringExtra("MenuID");
        menuName = getIntent().getStringExtra("menuName");
        MenuNum = getIntent().getIntExtra("MenuNum", 1);
        MenuMoney = getIntent().getIntExtra("MenuMoney", 1);
        // The initial total is the package price times the count, e.g. MenuMoney 30 and MenuNum 2
        // show 60.
        packageSum.setText(MenuMoney*MenuNum+"");
        mClient = new AsyncHttpClient();
        // The 997 response arrives in PackageDetailsHandler, which then issues the detail query.
        MenuApi.menupackagequery(mClient, new PackageDetailsHandler(), MenuID);

    }

    @OnClick(R.id.jion_shopcar_btn)
    public void onClick() {
        // A fresh list is built on each click from rows whose is已经购买 flag is set, covering both
        // must-order rows and rows the user picked.
        MyMenuDetailsModels = new ArrayList<>();
        if (menuPackageDetaillist!=null&&menuPackageDetaillist.size()!=0) {
            for (int i = 0; i < menuPackageDetaillist.size(); i++) {
                if (menuPackageDetaillist.get(i).is已经购买()) {
                    MyMenuDetailsModel = new MenuDetailsModel();
                    MyMenuDetailsModel.set菜品名称(menuPackageDetaillist.get(i).菜品名称);
                    MyMenuDetailsModel.set菜品代码(menuPackageDetaillist.get(i).菜品代码);
                    // Row quantities are stored scaled by the package count, e.g. 数量 "2" with
                    // MenuNum 3 becomes "6".
                    MyMenuDetailsModel.set数量(Integer.parseInt(menuPackageDetaillist.get(i).数量) * MenuNum +"");
                    // The unit price is parsed as float and truncated, so "12.9" is stored as
                    // "12".
                    MyMenuDetailsModel.set单价((int) Float.parseFloat(menuPackageDetaillist.get(i).菜品单价)+"");
                    MyMenuDetailsModel.set出品要求("---");
                    MyMenuDetailsModels.add(MyMenuDetailsModel);
                }
            }
        }
        // Finds an existing cart entry for this package by comparing each entry's 菜品代码 with
        // MenuID, stopping at the first match.
        if (MenuUtils.MyMenuPackageInfos.size() != 0) {
            for (int i = 0; i < MenuUtils.MyMenuPackageInfos.size(); i++) {
                if (MenuUtils.MyMenuPackageInfos.get(i).get菜品代码().equals(MenuID)){
                    this.Index=i;
                    this.haveMenuDetails=true;
                    break;
                }
            }
        }
        if (!haveMenuDetails){
            MyMenuPackageInfo=new MenuPackageInfo();
            MyMenuPackageInfo.set菜品名称(menuName);
            MyMenuPackageInfo.set菜品代码(MenuID);
            MyMenuPackageInfo.set数量(MenuNum+"");
            MyMenuPackageInfo.set出品要求("----");
            MyMenuPackageInfo.set套餐方案代码(MenuID);
            MyMenuPackageInfo.set套餐明细(MyMenuDetailsModels);
            MyMenuPackageInfo.set菜品单价(MenuMoney+"");
            MenuUtils.MyMenuPackageInfos.add(MyMenuPackageInfo);
        }
        else {
            // An existing entry's count grows by MenuNum, e.g. "2" plus 3 gives "5".
            MenuUtils.MyMenuPackageInfos.get(Index).set数量(Integer.parseInt(MenuUtils.MyMenuPackageInfos.get(Index).get数量())+MenuNum+"");
            for (int details_i_now = 0; details_i_now < MyMenuDetailsModels.size(); details_i_now++) {
                boolean havaMenu=false;
                for (int details_i = 0; details_i<MenuUtils.MyMenuPackageInfos.get(Index).get套餐明细().size(); details_i++) {
                    if (MyMenuDetailsModels.get(details_i_now).get菜品代码().equals(MenuUtils.MyMenuPackageInfos.get(Index)
                            .get套餐明细().get(details_i).get菜品代码())){
                        MenuDetailsModel model=MenuUtils.MyMenuPackageInfos.get(Index).get套餐明细().get(details_i);
                        int count =Integer.parseInt(MenuUtils.MyMenuPackageInfos.get(Index)
                                .get套餐明细().get(details_i).get数量());
                        // Matching dishes add quantities into the cart's model, e.g. cart 4 plus
                        // new 6 stores "10".
                        model.set数量((Integer.parseInt(MyMenuDetailsModels.get(details_i_now).get数量())+count)+"");
                        // Removing the merged item shifts later items down, so the index is
                        // stepped back to visit the item now in this slot.
                        MyMenuDetailsModels.remove(details_i_now);
                        details_i_now--;
                        havaMenu=true;
                        break;
                    }
                }
                if (!havaMenu){
                    // Dishes not yet in the entry are appended as the new model objects built
                    // above.
                    MenuUtils.MyMenuPackageInfos.get(Index).get套餐明细().add(MyMenuDetailsModels.get(details_i_now));
                }
            }
        }
        // Totals use the whole package price, not the row prices: MenuNum 2 and MenuMoney 30 add 2
        // to shopCountNum and 60 to totalpriceInt.
        MenuUtils.shopCountNum = MenuUtils.shopCountNum + MenuNum;
        MenuUtils.totalpriceInt = MenuUtils.totalpriceInt + MenuNum * MenuMoney;
        Intent intent =new Intent();
        intent.setAction("com.solbevia.yuezu.menu");
        sendBroadcast(intent);
        // Closing right after the broadcast returns the user to the previous screen with the cart
        // already updated.
        finish();
    }

    /**
     * One handler class serves both queries and tells them apart by requestAction.
     */
    class PackageDetailsHandler extends BaseAsyncHttpResponseHandler {
        public PackageDetailsHandler() {
        }

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction){
                case 997://套餐方案
                    if (data!=null){
                        menuPackages=(List<MenuPackageModel>)data;
                        ActionBar.setTitle(PackageDetailsActivity.this,menuPackages.get(0).菜品名称);
                        // The limit scales with the package count, e.g. a limit of "3" with
                        // MenuNum 2 gives sumNum 6.
                        sumNum=Integer.parseInt(menuPackages.get(0).套餐成员限制数量)*MenuNum;
                        defaultString=menuPackages.get(0).菜品名称+" 限制数量："+sumNum;
                        packageDerailsMsg.setText(defaultString);
                        // The detail query runs only after the plan arrives and uses the first
                        // plan's code and the table the menu was opened for. The 996 branch
                        // depends on defaultString and sumNum set here.
                        MenuApi.menupackagedetailsquery(mClient,new PackageDetailsHandler(),menuPackages.get(0).套餐方案代码,
                                ((PlaceLocateModel) getIntent().getSerializableExtra("placeLocateModel")).seatNo);
                    }
                    break;
                case 996://套餐方案明细
                    if (data!=null){
                        menuPackageDetaillist=(List<MenuPackageDetailModel>) data;
                        for (int i = 0; i < menuPackageDetaillist.size(); i++) {
                            // Only the exact string "True" marks a row as must-order; those rows
                            // start selected and count toward selectedNum.
                            if (menuPackageDetaillist.get(i).启用落单必点.equals("True")){
                                menuPackageDetaillist.get(i).set已经购买(true);
                                // E.g. two must-order rows with 数量 "1" and "2" and MenuNum 2 give
                                // selectedNum 6.
                                selectedNum=selectedNum+Integer.parseInt(menuPackageDetaillist.get(i).数量)*MenuNum;
                            }
                        }
                        packageDerailsMsg.setText(defaultString+" 已选："+selectedNum+" 可选："+(sumNum-selectedNum));
                        // The adapter receives the same list instance, so selection changes made
                        // in the list are what onClick later reads.
                        packageDerailsListview.setAdapter(new PackageDetailsAdapter(menuPackageDetaillist));
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            showString(msg);
            // A failure in either query disables the add button, so a plan without loaded details
            // cannot be added.
            jionShopcarBtn.setEnabled(false);
        }

    }

    class PackageDetailsAdapter extends BaseAdapter {
        /**
         * This field holds the activity's list reference, not a copy.
         */
        List<MenuPackageDetailModel> menuPackageDetaillist;

        public PackageDetailsAdapter(List<MenuPackageDetailModel> menuPackageDetaillist) {
            this.menuPackageDetaillist=menuPackageDetaillist;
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
                // Rows are inflated only when no recycled view is passed in; otherwise the
                // recycled row is rebound below.
                convertView = LayoutInflater.from(PackageDetailsActivity.this).inflate(R.layout.item_packagedetails, null);
            }
            TextView name = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.package_derails_name);
            TextView price = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.package_derails_price);
            TextView num = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.package_derails_num);
            TextView totalprice = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.package_derails_totalprice);
            final ImageView must = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.package_derails_must);
            name.setText(menuPackageDetaillist.get(position).菜品名称);
            price.setText((int) Float.parseFloat(menuPackageDetaillist.get(position).菜品单价) + "");
            // Displayed values are scaled and truncated: 数量 "2", MenuNum 3 and price "8.9" show 6,
            // 8 and a total of 48.
            int numInt = Integer.parseInt(menuPackageDetaillist.get(position).数量) * MenuNum;
            num.setText(numInt + "");
            int priceInt = (int) Float.parseFloat(menuPackageDetaillist.get(position).菜品单价);
            totalprice.setText(numInt * priceInt + "");
            // Rebinding keeps must-order rows selected and leaves any other row's existing choice
            // as it was.
            menuPackageDetaillist.get(position).set已经购买(menuPackageDetaillist.get(position).启用落单必点.equals("True")
            ||menuPackageDetaillist.get(position).is已经购买());
            must.setVisibility(menuPackageDetaillist.get(position).is已经购买() ? View.VISIBLE : View.INVISIBLE);
            // The listener is replaced on every bind because a recycled view may have shown
            // another position earlier.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on must-order rows do nothing. When the row's quantity fits within the
                    // limit a tap toggles the row either way. Otherwise it can only deselect.
                    if (!menuPackageDetaillist.get(position).启用落单必点.equals("True")) {
                        // The row's scaled quantity is added even for a selected row; with sumNum
                        // 6, selectedNum 4 and a row quantity of 2, the tap toggles, but at
                        // selectedNum 5 only deselecting is allowed.
                        if (selectedNum + Integer.parseInt(menuPackageDetaillist.get(position).数量) * MenuNum <= sumNum) {
                            if (menuPackageDetaillist.get(position).is已经购买()) {
                                selectedNum=selectedNum-Integer.parseInt(menuPackageDetaillist.get(position).数量) * MenuNum;
                            } else {
                                selectedNum=selectedNum+Integer.parseInt(menuPackageDetaillist.get(position).数量) * MenuNum;
                            }
                            menuPackageDetaillist.get(position).set已经购买(!menuPackageDetaillist.get(position).is已经购买());
                            must.setVisibility(menuPackageDetaillist.get(position).is已经购买() ? View.VISIBLE : View.INVISIBLE);
                            packageDerailsMsg.setText(defaultString + " 已选：" + selectedNum + " 可选：" + (sumNum - selectedNum));
                        } else {
                            // Over the limit, an unselected row is left unchanged, and a selected
                            // row is cleared with its quantity taken back out of selectedNum.
                            if (menuPackageDetaillist.get(position).is已经购买()) {
                                selectedNum=selectedNum-Integer.parseInt(menuPackageDetaillist.get(position).数量) * MenuNum;
                                menuPackageDetaillist.get(position).set已经购买(!menuPackageDetaillist.get(position).is已经购买());
                                must.setVisibility(menuPackageDetaillist.get(position).is已经购买() ? View.VISIBLE : View.INVISIBLE);
                                packageDerailsMsg.setText(defaultString + " 已选：" + selectedNum + " 可选：" + (sumNum - selectedNum));
                            }
                        }
                    }
                }
            });
            return convertView;
        }
    }
}
