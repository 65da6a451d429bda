/*
 * Shows a paged list of places, filtered by a category and loaded through one of three server
 * queries chosen by placeType, or through a search when the user picks a sort. init reads the
 * intent extras and wires two filter bars; each bar opens a PlaceClassifyPopupWindow whose
 * selection callback updates category or sortType and reloads through getDate. getDate resets the
 * paging cursors distance, lastTime and heatNum and requests the first page. As each row is bound,
 * setConvertView moves those cursors to the edge of the rows shown, so getMoreDate can ask for the
 * next page from there. Tapping a row sets static menu addresses and opens the place home screen.
 */
package com.solbevia.yuezu.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.mainplace.PlaceHomeActivity;
import com.solbevia.yuezu.api.HomeApi;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.PlaceClassifySortModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.model.SlideShowModel;
import com.solbevia.yuezu.popupwindow.PlaceClassifyPopupWindow;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.MenuUtils;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

//场所列表
public class PlaceListActivity extends ListViewActivity<PlaceModel> {

    private String category;//场所类型
    private String distance = "0";//距离
    /**
     * rqPlace and sjPlace come from the intent; whichever is present becomes mPlace, the sort
     * selection handed to the popup, and sjPlace wins when both are set.
     */
    private String rqPlace;
    private String mPlace;
    private String sjPlace;
    /**
     * Paging cursor for the newest query; 0 means no row has set it yet.
     */
    private long lastTime = 0;//最新场所 时间
    /**
     * Paging cursor for the heat query; it starts above any expected heat value, so the first row
     * bound lowers it.
     */
    private int heatNum = 1000000;//人气场所 热度值
    private int placeType = 0;//场所类型 1最新开业 2人气最高
    private SlideShowModel enumLibrary;//场所分类数据

    private LinearLayout placeClassifySortLayout;
    private LinearLayout placeScreenType, placeSort;//筛选
    private ImageView placeTypeImg, placeSortImg;//筛选小箭头
    private TextView placeTypeText, placeSortText, placeSortTextId;//筛选文字
    private PlaceClassifyPopupWindow placeClassifyPopupWindow;//场所 筛选PopupWindow
    /**
     * isOpen and isOpenTwo tell the popup which panel was opened: the type bar or the sort bar.
     */
    private boolean isOpen;
    private boolean isOpenTwo;
    private String sortType;//场所排序id
    private PlaceClassifySortModel placeClassifySortModel;
    private String sortName;

    @Override
    public void getDate() {
        // Cursors go back to their start values because a fresh first page follows; without this,
        // getMoreDate would resume from the previous filter's rows.
        distance = "0";
        lastTime = 0;
        heatNum = 1000000;
        // A null or empty sortType means no sort was picked, so the query is chosen by placeType
        // from the intent.
        if (sortType == null || sortType.equals("")) {
            if (placeType == 1) {
                // The first page of the newest query passes 0 as its time cursor.
                HomeApi.placeNewest(asyncHttpClient, new MyActivityListHandler(), "", "", 0, category);//最新开业
            } else if (placeType == 2) {
                // The first page of the heat query passes -1, not the 1000000 start value that
                // getMoreDate's cursor uses.
                HomeApi.placeHeat(asyncHttpClient, new MyActivityListHandler(), "", "", -1, category);//热度最高
            } else {
                // The plain list starts at distance 0; later pages pass the largest distance seen
                // so far.
                PlaceApi.List(asyncHttpClient, new MyActivityListHandler(), 0f, "", category, "");//场所列表
            }
        } else {
            HomeApi.placeSearch(asyncHttpClient, new MyActivityListHandler(),
                    "", "", category, 0, 0, 0, 0, sortType);//选中场所筛选

        }

    }

    @Override
    public void getMoreDate() {
        // Resumes from the cursors that setConvertView collected from rows already shown. A chosen
        // sort goes on with the search, whose cursors come from the last row loaded.
        if (sortType != null && !sortType.equals("")) {
            PlaceModel last = list.get(list.size() - 1);
            HomeApi.placeSearch(asyncHttpClient, new MyActivityListHandler(), "", "", category,
                    last.heatNum, Double.parseDouble(last.distance), last.lastTime, last.avgMoney, sortType);//选中场所筛选
        } else if (placeType == 1) {
            HomeApi.placeNewest(asyncHttpClient, new MyActivityListHandler(), "", "", lastTime, category);//最新开业
        } else if (placeType == 2) {
            HomeApi.placeHeat(asyncHttpClient, new MyActivityListHandler(), "", "", heatNum, category);//热度最高
        } else {
            PlaceApi.List(asyncHttpClient, new MyActivityListHandler(), Double.parseDouble(distance), "", category, "");//场所列表
        }
    }

    @Override
    public int getItemView() {
        // Setting resource 0 empties the empty-list placeholder image that init filled with the
        // no-place icon.
        fragmentListDefaultPic.setImageResource(0);
        return R.layout.item_nearby_place;
    }

    @Override
    public void setConvertView(View v, PlaceModel model) {
        ImageView item_site_image = ViewHolder.get(v, R.id.item_site_image);
        ImageView item_site_minlogo = ViewHolder.get(v, R.id.item_site_minlogo);
        ImageView order = ViewHolder.get(v, R.id.order);
        ImageView selfhelp = ViewHolder.get(v, R.id.selfhelp);
        ImageView play = ViewHolder.get(v, R.id.play);
        ImageView interaction = ViewHolder.get(v, R.id.interaction);
        TextView person_pay = ViewHolder.get(v, R.id.person_pay);
        TextView item_site_name = ViewHolder.get(v, R.id.item_site_name);
        TextView item_site_address = ViewHolder.get(v, R.id.item_site_address);
        TextView nearby_place_surplusroomnum = ViewHolder.get(v, R.id.nearby_place_surplusroomnum);
        TextView nearby_place_beautynum = ViewHolder.get(v, R.id.nearby_place_beautynum);
        ImageView nearby_place_surplus_img = ViewHolderUtil.ViewHolder.get(v, R.id.nearby_place_surplusroomnum_img);
        ImageView item_authentication_img = ViewHolderUtil.ViewHolder.get(v, R.id.authentication_img);

        if (model.thumbImgs != null && model.thumbImgs.length > 0) {
            PicassoUtil.load(this, item_site_image, model.thumbImgs[0]);
        }
        if (model.logo != null) {
            PicassoUtil.loadBig(this, item_site_minlogo, model.logo);
        }

        String[] items = model.businessArr;
        // All four feature icons are reset to their plain state before matching, because row views
        // are reused and would otherwise keep a pressed icon from an earlier place.
        order.setImageResource(R.mipmap.icon_d30);
        play.setImageResource(R.mipmap.icon_b30);
        selfhelp.setImageResource(R.mipmap.icon_h30);
        interaction.setImageResource(R.mipmap.icon_hu30);
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                // Each businessArr entry is compared as a whole string against four fixed
                // literals, and a match switches that feature's icon to its pressed form; an entry
                // that matches none changes nothing.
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

        // Hidden first for the same view reuse reason, then shown only when licence equals 1.
        item_authentication_img.setVisibility(View.GONE);
        if (model.licence == 1) {
            item_authentication_img.setVisibility(View.VISIBLE);
        }

        person_pay.setText("人均:￥" + model.avgMoney);
        nearby_place_beautynum.setText("美女:" + model.beautyNum);

        // A remaining room count of 0 shows the full label and the full icon instead of a number.
        if (model.surplusRoomNum == 0) {
            nearby_place_surplusroomnum.setText("满位");
            nearby_place_surplus_img.setImageResource(R.mipmap.icon_place_icon_full);
        } else {
            nearby_place_surplusroomnum.setText("余位：" + model.surplusRoomNum);
            nearby_place_surplus_img.setImageResource(R.mipmap.icon_place_icon);
        }

        item_site_name.setText(model.placeName);
        item_site_address.setText(model.streetAddr + "  " + model.distance + "km");

        // distance keeps the largest row distance seen; for example, rows at "1.2" and then "3.5"
        // leave "3.5", which the next plain-list page starts from.
        if (Double.parseDouble(distance) < Double.parseDouble(model.distance)) {
            distance = model.distance;
        }
        // In newest mode lastTime keeps the smallest row time seen; for example, rows with times
        // 500 and 300 leave 300.
        if (placeType == 1 && (lastTime == 0 || lastTime > model.lastTime)) {
            lastTime = model.lastTime;
        }
        // In heat mode heatNum keeps the lowest heat seen; for example, rows with 800 and 450
        // lower it from 1000000 to 450.
        if (placeType == 2 && heatNum > model.heatNum) {
            heatNum = model.heatNum;
        }
    }

    @Override
    public void itemOnClick(PlaceModel model) {
        // The place's url becomes the base for both menu endpoints, and these are written into
        // static Config fields.
        if (model.url != null) {
            // These are static values, read after navigation. When url is null, the defaults
            // are used, not the values from the last place opened.
            Config.Menu = model.url + "/WebApplicationChecked/Class.ashx?";//菜单
            Config.MenuWebApp = model.url + "/WebApplicationChecked/WebApp.ashx?";
        } else {
            Config.Menu = Config.MenuDefault;
            Config.MenuWebApp = Config.MenuWebAppDefault;
        }
        // The place's system value is also copied into a static field before the place screen is
        // started.
        MenuUtils.system = model.system;
        startActivity(new Intent(this, PlaceHomeActivity.class).putExtra("placeModel", model));
    }

    @Override
    public void init() {
        placeClassifySortLayout = (LinearLayout) findViewById(R.id.place_classify_sort_layout);
        placeClassifySortLayout.setVisibility(View.VISIBLE);
        placeScreenType = (LinearLayout) findViewById(R.id.place_type);
        placeSort = (LinearLayout) findViewById(R.id.place_sort);
        placeTypeText = (TextView) findViewById(R.id.place_type_text);
        placeSortText = (TextView) findViewById(R.id.place_sort_text);
        placeSortTextId = (TextView) findViewById(R.id.place_sort_text_id);
        placeTypeImg = (ImageView) findViewById(R.id.place_type_img);
        placeSortImg = (ImageView) findViewById(R.id.place_sort_img);
        placeScreenType.setBackgroundColor(getResources().getColor(R.color.black));
        placeSort.setBackgroundColor(getResources().getColor(R.color.black));
        // The type bar opens the popup in mode 1; apart from that mode and the flags, its callback
        // is the same as the sort bar's.
        placeScreenType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpen = true;
                isOpenTwo = false;
                if (isOpen) {
                    placeClassifyPopupWindow = new PlaceClassifyPopupWindow(PlaceListActivity.this, activity_list_actionbar, 1, isOpen, isOpenTwo, enumLibrary, placeType, mPlace, sortName) {
                        @Override
                        public void oneClickListener(PlaceClassifySortModel placeClassifySortModel, int position, int type) {
                            // type 1 comes from the category panel, where position 0 means all
                            // categories and clears category to an empty string.
                            if (type == 1) {
                                if (position == 0) {
                                    PlaceListActivity.this.category = "";
                                    PlaceListActivity.this.placeTypeText.setText("全部");
                                    PlaceListActivity.this.getDate();
                                } else {
                                    PlaceListActivity.this.category = placeClassifySortModel.id;
                                    // enumLibrary is only created when it is null, so a category
                                    // model passed in through the intent keeps its own name here.
                                    if (PlaceListActivity.this.enumLibrary == null) {
                                        PlaceListActivity.this.enumLibrary = new SlideShowModel();
                                        PlaceListActivity.this.enumLibrary.name = placeClassifySortModel.name;
                                    }
                                    PlaceListActivity.this.placeTypeText.setText(placeClassifySortModel.name);
                                    PlaceListActivity.this.getDate();
                                }
                            } else {
                                // On the sort panel, position 0 empties sortType, so getDate goes
                                // back to the query chosen by placeType; mPlace then holds the
                                // label text, while other positions store an id.
                                if (position == 0) {
                                    PlaceListActivity.this.sortType = "";
                                    PlaceListActivity.this.placeSortText.setText("智能排序");
                                    PlaceListActivity.this.mPlace = "智能排序";
                                    PlaceListActivity.this.getDate();
                                } else {
                                    PlaceListActivity.this.mPlace = placeClassifySortModel.id;
                                    PlaceListActivity.this.sortName = placeClassifySortModel.name;
                                    // A non-empty sortType makes both getDate and getMoreDate use
                                    // placeSearch.
                                    PlaceListActivity.this.sortType = PlaceListActivity.this.mPlace;
                                    PlaceListActivity.this.placeSortText.setText(placeClassifySortModel.name);
                                    PlaceListActivity.this.getDate();
                                }
                            }
                        }
                    };
                } else {
                    placeClassifyPopupWindow.dismiss();
                }

            }
        });

        // The sort bar opens the same popup in mode 2 and passes the current sortName and mPlace
        // so the popup can show the current choice.
        placeSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenTwo = true;
                isOpen = false;
                if (isOpenTwo) {
                    placeClassifyPopupWindow = new PlaceClassifyPopupWindow(PlaceListActivity.this, activity_list_actionbar, 2, isOpen, isOpenTwo, enumLibrary, placeType, mPlace, sortName) {
                        @Override
                        public void oneClickListener(PlaceClassifySortModel placeClassifySortModel, int position, int type) {
                            if (type == 1) {
                                if (position == 0) {
                                    PlaceListActivity.this.category = "";
                                    PlaceListActivity.this.placeTypeText.setText("全部");
                                    PlaceListActivity.this.getDate();
                                } else {
                                    PlaceListActivity.this.category = placeClassifySortModel.id;
                                    if (PlaceListActivity.this.enumLibrary == null) {
                                        PlaceListActivity.this.enumLibrary = new SlideShowModel();
                                        PlaceListActivity.this.enumLibrary.name = placeClassifySortModel.name;
                                    }
                                    PlaceListActivity.this.placeTypeText.setText(placeClassifySortModel.name);
                                    PlaceListActivity.this.getDate();
                                }
                            } else {
                                if (position == 0) {
                                    PlaceListActivity.this.sortType = "";
                                    PlaceListActivity.this.placeSortText.setText("智能排序");
                                    PlaceListActivity.this.mPlace = "智能排序";
                                    PlaceListActivity.this.getDate();
                                } else {
                                    PlaceListActivity.this.mPlace = placeClassifySortModel.id;
                                    PlaceListActivity.this.sortName = placeClassifySortModel.name;
                                    PlaceListActivity.this.sortType = PlaceListActivity.this.mPlace;
                                    PlaceListActivity.this.placeSortText.setText(placeClassifySortModel.name);
                                    PlaceListActivity.this.getDate();
                                }
                            }
                        }
                    };
                } else {
                    placeClassifyPopupWindow.dismiss();
                }
            }
        });
        // The category model is optional; when present, its code becomes the category filter and
        // its name is used for the title and the type label.
        enumLibrary = (SlideShowModel) getIntent().getSerializableExtra("enumLibrary");//场所分类model
        rqPlace = getIntent().getStringExtra("rqPlace");
        sjPlace = getIntent().getStringExtra("sjPlace");
        if (rqPlace != null) {
            mPlace = rqPlace;
        }
        if (sjPlace != null) {
            mPlace = sjPlace;
        }
        placeType = getIntent().getIntExtra("placeType", 0);
        if (enumLibrary != null) {
            category = enumLibrary.code;
        }
        // With no category model, placeType 1 gives the newest title and any other value, 0
        // included, gives the popular title.
        ActionBar.setTitle(this, enumLibrary != null ? enumLibrary.name : placeType == 1 ? "最新场所" : "人气场所");
        placeTypeText.setText(enumLibrary != null ? enumLibrary.name : "全部");
        // The sort label starts from placeType; a sortType picked later replaces the label in the
        // popup callback.
        switch (placeType) {
            case 0:
                placeSortText.setText("智能排序");
                break;
            case 1:
                placeSortText.setText("最新开业");
                break;
            case 2:
                placeSortText.setText("人气最高");
                break;

            default:
                break;
        }
        ActionBar.showBack(this, "返回");
        fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_place);
        // Called last, once category, placeType and the labels have been set from the intent.
        BaseInit();
    }
}
