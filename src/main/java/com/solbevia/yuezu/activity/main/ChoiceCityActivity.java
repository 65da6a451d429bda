/*
 * City picker. getDate requests HomeApi.placeCity and, on success, replaces the list's adapter
 * with ChoiceCityAdapter, which puts a "全国" row ahead of the returned names. Tapping a row returns
 * its name in the "city" extra with result code 1 and finishes the activity. Both refresh and
 * load-more are switched off.
 */
package com.solbevia.yuezu.activity.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.api.HomeApi;
import com.solbevia.yuezu.fragment.main.MainHomeNewFragment;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.view.ActionBar;

import java.util.List;

public class ChoiceCityActivity extends ListViewActivity<String> {
    /**
     * Null until the request succeeds; the adapter that reads this list is created only after it
     * is set.
     */
    private List<String> CityList;

    @Override
    public void getDate() {
        HomeApi.placeCity(asyncHttpClient, new ChoiceCityHandler());
    }

    @Override
    public int getItemView() {
        return R.layout.item_person_edit_choice_province;
    }

    @Override
    public void setConvertView(View convertView, String item) {
        TextView personChoiceProvince = (TextView) ViewHolder.get(convertView, R.id.person_choice_province);
        personChoiceProvince.setText(item);
    }

    @Override
    public void itemOnClick(String item) {
        // The result goes back to the activity that started this one for a result; the class named
        // in the Intent does not route it.
        setResult(1, new Intent(this, MainHomeNewFragment.class).putExtra("city", item));
        finish();
    }


    @Override
    public void init() {
        ActionBar.setTitle(this, "城市列表");
        ActionBar.showBack(this, "返回");
    }

    @Override
    public boolean isGetMore() {
        return false;
    }

    @Override
    public boolean AllowRefresh() {
        return false;
    }

    class ChoiceCityHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // Null data leaves the list as it was; otherwise data is cast, unchecked, to a list of
            // strings.
            if (data != null) {
                CityList = (List<String>) data;
                activityList.setAdapter(new ChoiceCityAdapter());
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
        }
    }

    class ChoiceCityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Adds one row for "全国" at position 0. With three cities there are four rows, and
            // position 2 shows CityList.get(1).
            return CityList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the city name.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ChoiceCityActivity.this).inflate(R.layout.item_person_edit_choice_province, null);
            }
            TextView personChoiceProvince = (TextView) ViewHolder.get(convertView, R.id.person_choice_province);
            if (position == 0) {
                personChoiceProvince.setText("全国");
            } else {
                personChoiceProvince.setText(CityList.get(position - 1));
            }
            // The listener is set on every getView call because rows are reused. Each listener
            // captures its own final position, so a recycled row returns the city it currently
            // shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(1, new Intent(ChoiceCityActivity.this, MainHomeNewFragment.class).putExtra("city", position == 0 ? "全国" : CityList.get(position - 1)));
                    finish();
                }
            });
            return convertView;
        }
    }

}
