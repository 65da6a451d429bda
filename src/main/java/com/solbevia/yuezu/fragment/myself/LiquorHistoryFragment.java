/*
 * Shows a list of sites, each row holding a nested ListView of history entries that a tap on the
 * row shows or hides. ListSupportFragment gets the row layout from getItemView and passes each row
 * and its SiteModel to setConvertView. setConvertView names the row, tags the nested list with the
 * item, rebuilds the shared liquorHistoryMenuModels list and attaches a HistoryMenuAdapter that
 * reads that list. itemOnClick then finds the tapped row's nested list by that tag and switches
 * its visibility.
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
import com.solbevia.yuezu.model.LiquorHistoryModel;
import com.solbevia.yuezu.model.SiteModel;
import com.solbevia.yuezu.utils.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

public class LiquorHistoryFragment extends ListSupportFragment<SiteModel>{

    public ListView history_menu_listview;

    /**
     * Every HistoryMenuAdapter reads this one field, and each setConvertView call replaces it, so
     * all adapters see whichever list was built last.
     */
    List<LiquorHistoryModel> liquorHistoryMenuModels;

    SiteModel siteModel;
    LiquorHistoryModel liquorHistoryModel;
    List<SiteModel> debugList = new ArrayList<>();
    @Override
    public boolean isDebug() {
        return true;
    }

    @Override
    public List<SiteModel> getDebugData() {

        // debugList is a field that is not cleared here, so each call adds five more same-named
        // rows to the list it returns.
        for (int i = 0; i < 5; i++) {
            siteModel = new SiteModel();
            siteModel.name = "维也纳酒吧";
            debugList.add(siteModel);
        }

        return debugList;
    }

    public List<LiquorHistoryModel> getLiquorHistoryMenuModels(){
        liquorHistoryMenuModels = new ArrayList<>();
        // i runs from 0 to 3 inclusive, so the list holds four entries and each nested menu shows
        // four rows.
        for (int i = 0; i <= 3; i++) {
            liquorHistoryModel = new LiquorHistoryModel();
            liquorHistoryModel.history = "白兰地";
            liquorHistoryMenuModels.add(liquorHistoryModel);
        }
        return liquorHistoryMenuModels;
    }

    @Override
    public void getDate() {

    }

    @Override
    public int getItemView() {
        return R.layout.item_liquor_history_site;
    }

    @Override
    public void setConvertView(View convertView, SiteModel item) {

        TextView stock_site_name = ViewHolderUtil.ViewHolder.get(convertView, R.id.liquor_history_site_name);
        stock_site_name.setText(item.name);

        // This field only ever holds the most recently bound row's nested list, which is why
        // itemOnClick looks the list up by tag instead of using it.
        history_menu_listview = ViewHolderUtil.ViewHolder.get(convertView, R.id.liquor_history_menu_listview);
        // The tag lets itemOnClick find the menu list of the row that was tapped.
        history_menu_listview.setTag(item);
        // The list is rebuilt before the adapter is created so getCount and getView find it
        // filled; the return value is unused because the adapter reads the field directly.
        getLiquorHistoryMenuModels();
        history_menu_listview.setAdapter(new HistoryMenuAdapter());

    }

    @Override
    public void itemOnClick(SiteModel item) {

        // GONE becomes VISIBLE; any other state, VISIBLE or INVISIBLE, becomes GONE, on the tapped
        // row's own menu list.
        history_menu_listview = (ListView) listList.findViewWithTag(item);
        if (history_menu_listview.getVisibility() == View.GONE){
            history_menu_listview.setVisibility(View.VISIBLE);
        }else {
            history_menu_listview.setVisibility(View.GONE);
        }

    }

    /**
     * getItem and getItemId both return the position itself, not a model; getView reads the text
     * from liquorHistoryMenuModels at that position.
     */
    private class HistoryMenuAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return liquorHistoryMenuModels.size();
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
                // A recycled convertView skips inflation and is only rebound with new text below.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_liquor_history_menu,null);
            }

            TextView stock_menu_name = ViewHolderUtil.ViewHolder.get(convertView, R.id.liquor_history_menu_name);
            stock_menu_name.setText(liquorHistoryMenuModels.get(position).history);

            return convertView;
        }
    }
}
