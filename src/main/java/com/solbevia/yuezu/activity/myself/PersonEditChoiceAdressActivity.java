/*
 * Lets the user choose a province, then a city, then a county, all in one list whose adapter is
 * swapped for each level. The field type holds the current level: 0 for provinces, 1 for cities, 2
 * for counties. Each tap stores the chosen name and the child list, raises type, and calls
 * getTypeData to show the next level. The back button steps type down one level, and finishes at
 * level 0. Choosing a county sends the joined address through UserApi.ChangeCounty. On success,
 * ChoiceAdressHandler returns it to the caller with result code 7.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.AreaModel;
import com.solbevia.yuezu.model.CityModel;
import com.solbevia.yuezu.model.ProvinceModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

import java.util.List;

/**
 * Description:选择地址模块
 */
public class PersonEditChoiceAdressActivity extends ListViewActivity<ProvinceModel> {
    /**
     * Cities of the chosen province, set by itemOnClick and read by AddressAdapter.
     */
    public List<CityModel> citys;
    /**
     * Counties of the chosen city, set by AddressAdapter and read by AreaAdapter.
     */
    public List<AreaModel> countys;
    public String city, countyCode;
    public String province, county;
    /**
     * Current level: 0 provinces, 1 cities, 2 counties. It starts from the intent's "type" extra,
     * which defaults to 0.
     */
    public int type;

    @Override
    public void init() {
        ActionBar.showBackListener(this, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At level 0 there is no higher level to go back to, so back closes the screen.
                // Otherwise it redisplays the level above, for example from counties (2) back to
                // cities (1).
                if (type <= 0) {
                    finish();
                } else {
                    type--;
                    getTypeData(type);
                }
            }
        });
        ActionBar.setTitle(this, "地区");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public View addHeaderView() {
        return LayoutInflater.from(this).inflate(R.layout.top_person_edit_choice_adress, null);
    }

    @Override
    public int getItemView() {
        return R.layout.item_person_edit_choice_province;
    }

    @Override
    public void getDate() {
        getTypeData(type);
    }

    @Override
    public boolean isLastRow() {
        // Always false, so the list never asks for more pages; each level is shown in full.
        return false;
    }

    @Override
    public void setConvertView(View convertView, ProvinceModel model) {
        TextView personChoiceProvince = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.person_choice_province);
        personChoiceProvince.setText(model.name);
    }

    @Override
    public void itemOnClick(ProvinceModel model) {
        province = model.name;
        // Keeps the province's own city list, which AddressAdapter shows once type becomes 1.
        citys = model.citys;
        type = 1;
        getTypeData(type);
    }

    /**
     * The parameter shadows the field. Callers pass the field after changing it, so the level
     * shown matches the stored level.
     */
    public void getTypeData(int type) {
        switch (type) {
            case 0:
                // The province list is taken from the cached file when it exists. Otherwise it is
                // requested from the server through the list handler.
                if (getObjectFromSD("SOLBEVIA_ADDRESS.dat") != null) {
                    super.list = (List<ProvinceModel>) getObjectFromSD("SOLBEVIA_ADDRESS.dat");
                    activityList.setAdapter(new MylistBaseAdapter());
                } else {
                    UserApi.ChoiceAdress(asyncHttpClient, new MyActivityListHandler());
                }
                break;
            case 1:
                // Levels 1 and 2 draw on the citys and countys lists that the previous taps filled
                // in, so they need no request.
                activityList.setAdapter(new AddressAdapter());
                break;
            case 2:
                activityList.setAdapter(new AreaAdapter());
                break;
            default:
                break;
        }
    }

    class AddressAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return citys.size();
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
                convertView = LayoutInflater.from(PersonEditChoiceAdressActivity.this).inflate(R.layout.item_person_edit_choice_province, null);
            }
            TextView personChoiceProvince = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.person_choice_province);
            personChoiceProvince.setText(citys.get(position).name);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    city = citys.get(position).name;
                    countys = citys.get(position).countys;
                    type = 2;
                    getTypeData(type);
                }
            });
            return convertView;
        }
    }

    class AreaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return countys.size();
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
                convertView = LayoutInflater.from(PersonEditChoiceAdressActivity.this).inflate(R.layout.item_person_edit_choice_province, null);
            }
            TextView personChoiceProvince = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.person_choice_province);
            ImageView imgView = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.right_goon);
            // Counties are the last level, so the forward arrow is hidden. It is made invisible,
            // not removed, so the row keeps its layout.
            imgView.setVisibility(View.INVISIBLE);
            personChoiceProvince.setText(countys.get(position).name);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    county = countys.get(position).name;
                    countyCode = countys.get(position).code;

                    // Parts are joined with "-". When the province and city names are equal the
                    // province is left out. For example, province A, city B and county C give
                    // "A-B-C", while province B, city B and county C give "B-C".
                    UserApi.ChangeCounty(asyncHttpClient, new ChoiceAdressHandler(), province.equals(city) ? city + "-" + county : province + "-" + city + "-" + county);
                }
            });
            return convertView;
        }
    }

    class ChoiceAdressHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object obj) {
            // The text returned to the caller follows the same rule as the request but uses
            // spaces, for example "A B C" or "B C".
            setResult(7, new Intent(PersonEditChoiceAdressActivity.this, PersonEditActivity.class).putExtra("province", province.equals(city) ? city + " " + county : province + " " + city + " " + county));
            showString(PersonEditChoiceAdressActivity.this, "修改成功");
            finish();
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            showString(PersonEditChoiceAdressActivity.this, msg);
        }
    }
}
