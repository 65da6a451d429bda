/*
 * Searches places by name within a category and lists the results under a search header.
 * addHeaderView builds the header; its search button, or the keyboard's search action, copies the
 * typed text into placeName and calls getDate. An empty keyword sets a new MylistBaseAdapter
 * instead of sending a request; otherwise PlaceApi.List is called with distance 0, city, category
 * and the keyword. Tapping a result stores the place's system value and opens the place home
 * screen.
 */
package com.solbevia.yuezu.activity.main;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.mainplace.PlaceHomeActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.utils.MenuUtils;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

/**
 *搜索到场所列表
 */
public class SearchPlaceActivity extends ListViewActivity<PlaceModel> {

    /**
     * init overwrites this with the intent extra, which getStringExtra returns as null when it is
     * absent.
     */
    public String category = "";//场所分类
    /**
     * placeName never becomes null, because it starts empty and is only set from
     * getText().toString(), so the equals check in getDate is safe to call.
     */
    public String placeName = "";//搜索关键字
    public String city;

    private TextView SearchTxt;
    private TextView Sousuo;
    private EditText SearchEdit;
    private View HeaderVie;

    @Override
    public void getDate() {
        if (!placeName.equals("")){
            PlaceApi.List(asyncHttpClient, new MyActivityListHandler(), 0f, city, category, placeName);
        }else {
            // With no keyword, the list gets a new adapter and no request is sent.
            activityList.setAdapter(new MylistBaseAdapter());
        }
    }

    @Override
    public View addHeaderView() {
        // The header is inflated with no parent; the returned view is the header the list shows.
        HeaderVie = LayoutInflater.from(this).inflate(R.layout.top_search_friend, null);
        SearchEdit = ViewHolder.get(HeaderVie, R.id.search_friend_edit);
        Sousuo = ViewHolder.get(HeaderVie, R.id.search_friend_sousuo);
        SearchEdit.setHint("请输入场所名称");
        SearchTxt = ViewHolder.get(HeaderVie, R.id.search_friend_text);
        Sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeName = SearchEdit.getText().toString();
                getDate();
            }
        });

                SearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the keyboard's search action is handled; returning true consumes
                        // it, and false lets other actions keep their default behaviour.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            // 隐藏软键盘
                            InputMethodManager imm = (InputMethodManager) SearchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            // The keyboard is hidden using the window token of the view that
                            // currently has focus.
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            placeName = SearchEdit.getText().toString();
                            getDate();
                            return true;
                        }
                        return false;
                    }
                });
        return HeaderVie;
    }

    @Override
    public int getItemView() {
        return R.layout.item_nearby_post_choice_place;
    }

    @Override
    public void setConvertView(View v, PlaceModel model) {
        ImageView item_site_minlogo = ViewHolderUtil.ViewHolder.get(v, R.id.item_site_minlogo);
        ImageView order = ViewHolderUtil.ViewHolder.get(v, R.id.order);
        ImageView selfhelp = ViewHolderUtil.ViewHolder.get(v, R.id.selfhelp);
        ImageView play = ViewHolderUtil.ViewHolder.get(v, R.id.play);
        ImageView interaction = ViewHolderUtil.ViewHolder.get(v, R.id.interaction);
        TextView person_pay = ViewHolderUtil.ViewHolder.get(v, R.id.person_pay);
        TextView item_site_name = ViewHolderUtil.ViewHolder.get(v, R.id.item_site_name);
        TextView item_site_address = ViewHolderUtil.ViewHolder.get(v, R.id.item_site_address);
        if (model.thumbLogo != null) {
            PicassoUtil.load(this, item_site_minlogo, model.thumbLogo);
        }

        String[] items = model.businessArr;
        // Icons are reset to plain before matching, because reused row views would otherwise keep
        // pressed icons from an earlier result.
        order.setImageResource(R.mipmap.icon_d30);
        play.setImageResource(R.mipmap.icon_b30);//播
        selfhelp.setImageResource(R.mipmap.icon_h30);
        interaction.setImageResource(R.mipmap.icon_hu30);//互
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals("{\"2001\":\"定位\"}")) {
                    order.setImageResource(R.mipmap.icon_d_press30);
                } else if (items[i].equals("{\"2002\":\"直播\"}")) {
                    play.setImageResource(R.mipmap.icon_b_press30);
                } else if (items[i].equals("{\"2003\":\"自助点单\"}")) {
                    selfhelp.setImageResource(R.mipmap.icon_h_press30);
                } else if (items[i].equals("{\"2004\":\"互动\"}")) {
                    interaction.setImageResource(R.mipmap.icon_hu_press30);
                }
            }
        }
        // The average price is shown as a bare number, without the prefix the place list uses.
        person_pay.setText(model.avgMoney + "");
        item_site_name.setText(model.placeName);
        item_site_address.setText(model.streetAddr);
        SearchEdit.setFocusable(true);
    }

    @Override
    public void itemOnClick(PlaceModel model) {
        MenuUtils.system = model.system;
        startActivity(new Intent(this, PlaceHomeActivity.class).putExtra("placeModel", model));

    }

    @Override
    public void init() {
        ActionBar.setTitle(this, "搜索");
        ActionBar.showBack(this, "返回");
        // Read on each init, so the category passed by the caller limits every search made on this
        // screen.
        category = getIntent().getStringExtra("category");
    }
}
