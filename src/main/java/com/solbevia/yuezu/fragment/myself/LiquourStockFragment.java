/*
 * Shows a list of sites, each row carrying a nested ListView of stock entries that a tap on the
 * row shows or hides. init fills liquorStockMenuModels once through getLiquorMenuModels.
 * ListSupportFragment then gets the row layout from getItemView and binds each row in
 * setConvertView, which names the row, tags the nested list with its SiteModel and attaches a
 * StockMenuAdapter. itemOnClick finds the tapped row's nested list by that tag and switches it
 * between GONE and VISIBLE.
 */
package com.solbevia.yuezu.fragment.myself;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.fragment.main.ListSupportFragment;
import com.solbevia.yuezu.model.LiquorStockMenuModel;
import com.solbevia.yuezu.model.SiteModel;
import com.solbevia.yuezu.utils.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

public class LiquourStockFragment extends ListSupportFragment<SiteModel>{

    public ListView stock_menu_listview;

    List<LiquorStockMenuModel> liquorStockMenuModels;

    LiquorStockMenuModel liquorMenuModel;
    SiteModel siteModel;
    List<SiteModel> debugList = new ArrayList<>();
    @Override
    public void init() {
        // StockMenuAdapter.getCount reads liquorStockMenuModels, which stays null until this call
        // fills it.
        getLiquorMenuModels();
    }

    @Override
    public boolean isDebug() {
        return true;
    }

    @Override
    public List<SiteModel> getDebugData() {

        // Because debugList is a field and is never cleared, every call appends five more rows to
        // the same list.
        for (int i = 0; i < 5; i++) {
            siteModel = new SiteModel();
            siteModel.name = "皇后酒吧";
            debugList.add(siteModel);
        }

        return debugList;
    }

    public List<LiquorStockMenuModel> getLiquorMenuModels(){
        liquorStockMenuModels = new ArrayList<>();
        // Four entries are made (i from 0 to 3), and liquorMenuModel is left pointing at the last
        // one built.
        for (int i = 0; i <= 3; i++) {
            liquorMenuModel = new LiquorStockMenuModel();
            liquorMenuModel.stockMenu = "白兰地";
            liquorStockMenuModels.add(liquorMenuModel);
        }
        return liquorStockMenuModels;
    }

    @Override
    public void getDate() {
    }

    @Override
    public int getItemView() {
        return R.layout.item_liquor_stock_site;
    }

    @Override
    public void setConvertView(View convertView, SiteModel item) {

        TextView stock_site_name = ViewHolderUtil.ViewHolder.get(convertView, R.id.liquor_stock_site_name);
        stock_site_name.setText(item.name);

        stock_menu_listview = ViewHolderUtil.ViewHolder.get(convertView, R.id.liquor_wine_listview);
        // The tag lets itemOnClick find the menu list of the row that was tapped.
        stock_menu_listview.setTag(item);
        stock_menu_listview.setAdapter(new StockMenuAdapter());


    }

    @Override
    public void itemOnClick(SiteModel item) {
        // Only GONE opens the list; any other state, VISIBLE or INVISIBLE, is set to GONE.
        stock_menu_listview = (ListView) listList.findViewWithTag(item);
        if (stock_menu_listview.getVisibility() == View.GONE){
            stock_menu_listview.setVisibility(View.VISIBLE);
        }else {
            stock_menu_listview.setVisibility(View.GONE);
        }
    }

    /**
     * Every instance counts its rows from the shared liquorStockMenuModels list, so each nested
     * list shows four rows.
     */
    private class StockMenuAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return liquorStockMenuModels.size();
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

            if (convertView == null){
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_liquor_stock_menu,null);
            }

            TextView stock_menu_name = ViewHolderUtil.ViewHolder.get(convertView, R.id.liquor_stock_menu_name);
            // The text comes from the liquorMenuModel field, the last model built in
            // getLiquorMenuModels, rather than from the entry at position.
            stock_menu_name.setText(liquorMenuModel.stockMenu);

            return convertView;
        }
    }
}
