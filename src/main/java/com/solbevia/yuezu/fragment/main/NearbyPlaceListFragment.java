/*
 * Shows a paged list of nearby places fetched through PlaceApi.List, with a header search entry
 * and an action-bar popup that filters the list by category. The fields category, placeName and
 * city are the filter state passed to every list request, so a category picked in the popup also
 * applies to later refreshes and load-more calls. The first load uses a list cached in
 * NEARBY_PLACE.dat when one exists, otherwise it requests from offset 0, and paging continues from
 * the distance of the last row. Tapping a row sets global menu endpoints and MenuUtils.system
 * before opening the place's home screen, and a follow broadcast flips the follow flag of the
 * place opened last.
 */
package com.solbevia.yuezu.fragment.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.SearchPlaceActivity;
import com.solbevia.yuezu.activity.mainplace.PlaceHomeActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.PlaceActivityModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.popupwindow.MyFourPopupWindow;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.MenuUtils;
import com.solbevia.yuezu.utils.MyLocationManager;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.utils.ViewHolderUtil;

import java.util.List;

/**
 * 附近场所列表
 */
public class NearbyPlaceListFragment extends ListSupportFragment<PlaceModel> {

    /**
     * Inflated again on each addHeaderView call; only the search row inside it gets a listener.
     */
    private View HeaderView;
    /**
     * Empty string is the popup's "all" choice; otherwise it holds the code of the picked option,
     * and it is also handed to SearchPlaceActivity.
     */
    public String category = "";
    public String placeName = "";
    private String city;
    public LinearLayout searchLinear;
    /**
     * Set only in itemOnClick, so it is null until a row has been tapped; MyBroadcastISFollow
     * toggles this object's flag.
     */
    private PlaceModel thisPlaceModel;

    @Override
    public View addHeaderView() {
        // Inflated with a null parent because the list, not a container here, becomes its parent
        // once the view is returned as a header.
        HeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.top_search_place, null);
        LinearLayout searchPlaceLinear = (LinearLayout) HeaderView.findViewById(R.id.top_search_place_linear);

        // The search screen receives the current category, so a search started here starts with
        // the filter already chosen.
        searchPlaceLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchPlaceActivity.class).
                        putExtra("category", category));//已选场所种类

            }
        });
        return HeaderView;
    }

    /**
     * The action-bar button is rebound only when the broadcast's pagerInt extra is 0; a missing
     * extra also counts as 0 because that is the default passed.
     */
    @Override
    public void MyBroadcastSearchHome(Intent intent) {
        if (intent.getIntExtra("pagerInt", 0) == 0) {
            searchLinear = (LinearLayout) getActivity().findViewById(R.id.actionbar_main_search);
            searchLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Options map to codes in order: all gives "", one "1004", two "1001", three
                    // "1002", four "1003". Each choice stores the code and requests again from
                    // offset 0, as a refresh does.
                    new MyFourPopupWindow(getActivity(), listList, "按场所种类筛选", "秀场", "演绎吧", "清吧", "慢摇吧") {
                        @Override
                        public void allClickListener() {
                            category = "";
                            PlaceApi.List(asyncHttpClient, new MyFragmentListHandler(), 0, city, category, placeName);
                        }

                        @Override
                        public void oneClickListener() {
                            category = "1004";
                            PlaceApi.List(asyncHttpClient, new MyFragmentListHandler(), 0, city, category, placeName);
                        }

                        @Override
                        public void twoClickListener() {
                            category = "1001";
                            PlaceApi.List(asyncHttpClient, new MyFragmentListHandler(), 0, city, category, placeName);
                        }

                        @Override
                        public void threeClickListener() {
                            category = "1002";
                            PlaceApi.List(asyncHttpClient, new MyFragmentListHandler(), 0, city, category, placeName);
                        }

                        @Override
                        public void fourClickListener() {
                            category = "1003";
                            PlaceApi.List(asyncHttpClient, new MyFragmentListHandler(), 0, city, category, placeName);
                        }
                    };
                }
            });
        }
    }

    @Override
    public void init() {
        // The empty-state picture set here is cleared by getItemView once the row layout is asked
        // for.
        fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_place);
        // init binds the same popup as MyBroadcastSearchHome, so the button filters even before
        // any broadcast arrives.
        searchLinear = (LinearLayout) getActivity().findViewById(R.id.actionbar_main_search);
        searchLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyFourPopupWindow(getActivity(), listList, "按场所种类筛选", "秀场", "演绎吧", "清吧", "慢摇吧") {
                    @Override
                    public void allClickListener() {
                        category = "";
                        PlaceApi.List(asyncHttpClient, new MyFragmentListHandler(), 0, city, category, placeName);
                    }

                    @Override
                    public void oneClickListener() {
                        category = "1004";
                        PlaceApi.List(asyncHttpClient, new MyFragmentListHandler(), 0, city, category, placeName);
                    }

                    @Override
                    public void twoClickListener() {
                        category = "1001";
                        PlaceApi.List(asyncHttpClient, new MyFragmentListHandler(), 0, city, category, placeName);
                    }

                    @Override
                    public void threeClickListener() {
                        category = "1002";
                        PlaceApi.List(asyncHttpClient, new MyFragmentListHandler(), 0, city, category, placeName);
                    }

                    @Override
                    public void fourClickListener() {
                        category = "1003";
                        PlaceApi.List(asyncHttpClient, new MyFragmentListHandler(), 0, city, category, placeName);
                    }
                };
            }
        });
    }

    @Override
    public void getDate() {
        // A non-null object in the cache file skips the network; the file is read a second time to
        // take the list.
        if (getObjectFromSD("NEARBY_PLACE.dat") == null) {
            PlaceApi.List(asyncHttpClient, new MyFragmentListHandler(), 0, city, category, placeName);
        } else {
            list = (List<PlaceModel>) getObjectFromSD("NEARBY_PLACE.dat");
            // PageNum follows the cached row count, so 20 cached places give PageNum 20.
            PageNum = list.size();
            listList.setAdapter(new MyListBaseAdapter());
        }
    }

    @Override
    public void getRefreshDate() {
        MyLocationManager.getLocation(getActivity(), 300, 1);
        // Refresh restarts at offset 0 with the current category, city and place name.
        PlaceApi.List(asyncHttpClient, new MyFragmentListHandler(), 0, city, category, placeName);
    }

    @Override
    public void getMoreDate() {
        MyLocationManager.getLocation(getActivity(), 300, 1);
        // Paging continues from the distance of the last item in the list. Without one, nothing
        // more is requested.
        String lastDistance = list == null || list.isEmpty() ? null : list.get(list.size() - 1).distance;
        if (lastDistance == null)
            return;
        // The distance string must parse as a double or parseDouble throws; for example a last row
        // at "2.35" requests the next page from 2.35.
        PlaceApi.List(asyncHttpClient, new MyFragmentListHandler(), Double.parseDouble(lastDistance), city, category, placeName);
    }

    @Override
    public int getItemView() {
        // Resource 0 removes the empty-state picture whenever the base class asks for the row
        // layout.
        fragmentListDefaultPic.setImageResource(0);
        return R.layout.item_nearby_place;
    }

    @Override
    public void setConvertView(View convertView, PlaceModel item) {
        // ViewHolder.get looks the views up on the recycled row, so each lookup stays cheap on
        // rebinding.
        ImageView itemSiteImage = ((ImageView) ViewHolder.get(convertView, R.id.item_site_image));
        ImageView itemSiteMinLogo = ((ImageView) ViewHolder.get(convertView, R.id.item_site_minlogo));
        ImageView order = ((ImageView) ViewHolder.get(convertView, R.id.order));
        ImageView selfhelp = ((ImageView) ViewHolder.get(convertView, R.id.selfhelp));
        ImageView play = ((ImageView) ViewHolder.get(convertView, R.id.play));
        ImageView interaction = ((ImageView) ViewHolder.get(convertView, R.id.interaction));
        TextView person_pay = ((TextView) ViewHolder.get(convertView, R.id.person_pay));
        TextView siteName = ((TextView) ViewHolder.get(convertView, R.id.item_site_name));
        TextView address = ((TextView) ViewHolder.get(convertView, R.id.item_site_address));
        TextView surplusRoomNum = ((TextView) ViewHolder.get(convertView, R.id.nearby_place_surplusroomnum));
        TextView beautyNum = ((TextView) ViewHolder.get(convertView, R.id.nearby_place_beautynum));
        ImageView nearbyPlaceSurplusroomnumImg = ViewHolderUtil.ViewHolder.get(convertView, R.id.nearby_place_surplusroomnum_img);
        ImageView authenticationImg = ViewHolderUtil.ViewHolder.get(convertView, R.id.authentication_img);
        // Only the first thumbnail is loaded; a null or empty array skips the load.
        if (item.thumbImgs != null && item.thumbImgs.length > 0)
            PicassoUtil.load(getActivity(), itemSiteImage, item.thumbImgs[0]);
        if (item.logo != null)
            PicassoUtil.loadBig(getActivity(), itemSiteMinLogo, item.logo);
        String[] businessArrayList = item.businessArr;
        // All four icons are reset to their plain form first because rows are recycled; without
        // this a row would keep pressed icons from the item shown before.
        order.setImageResource(R.mipmap.icon_site_order);
        play.setImageResource(R.mipmap.icon_site_play);
        selfhelp.setImageResource(R.mipmap.icon_site_selfhelp);
        interaction.setImageResource(R.mipmap.icon_site_interaction);
        if (businessArrayList != null) {
            for (int i = 0; i < businessArrayList.length; i++) {
                // Each entry must equal the whole JSON-like string exactly, braces and quotes
                // included, so any difference in spacing or order leaves that icon plain.
                if (businessArrayList[i].equals("{\"2001\":\"定位\"}"))
                    order.setImageResource(R.mipmap.icon_site_order_press);
                else if (businessArrayList[i].equals("{\"2002\":\"直播\"}"))
                    play.setImageResource(R.mipmap.icon_site_play_press);
                else if (businessArrayList[i].equals("{\"2003\":\"自助点单\"}"))
                    selfhelp.setImageResource(R.mipmap.icon_site_selfhelp_press);
                else if (businessArrayList[i].equals("{\"2004\":\"互动\"}"))
                    interaction.setImageResource(R.mipmap.icon_site_interaction_press);
            }
        }
        // Hidden first and shown only when licence is 1, so a recycled row does not keep the badge
        // of a previous item.
        authenticationImg.setVisibility(View.GONE);
        if (item.licence == 1)
            authenticationImg.setVisibility(View.VISIBLE);
        person_pay.setText("人均:￥" + item.avgMoney);
        beautyNum.setText("美女:" + item.beautyNum);
        // Zero seats shows the full text and icon; otherwise the count is shown, e.g. 3 gives
        // "余位：3" with the normal icon.
        if (item.surplusRoomNum == 0) {
            surplusRoomNum.setText("满位");
            nearbyPlaceSurplusroomnumImg.setImageResource(R.mipmap.icon_place_icon_full);
        } else {
            surplusRoomNum.setText("余位：" + item.surplusRoomNum);
            nearbyPlaceSurplusroomnumImg.setImageResource(R.mipmap.icon_place_icon);
        }
        siteName.setText(item.placeName);
        // Street address, two spaces, then the raw distance string with "km" appended, e.g. "1.2"
        // becomes "1.2km".
        address.setText(item.streetAddr + "  " + item.distance + "km");
        List<PlaceActivityModel> activitys = item.activitys;
    }

    @Override
    public void itemOnClick(PlaceModel item) {
        // Kept so that a later follow broadcast can update the same place object.
        thisPlaceModel = item;
        if (item.url != null) {
            // A place with a url has its own menu endpoints; one without url gets the defaults,
            // not those of the place opened before it.
            Config.Menu = item.url + "/WebApplicationChecked/Class.ashx?";
            Config.MenuWebApp = item.url + "/WebApplicationChecked/WebApp.ashx?";
        } else {
            Config.Menu = Config.MenuDefault;
            Config.MenuWebApp = Config.MenuWebAppDefault;
        }
        // Set globally before the home screen opens, alongside the menu endpoints above.
        MenuUtils.system=item.system;
        startActivity(new Intent(getActivity(), PlaceHomeActivity.class).putExtra("placeModel", thisPlaceModel));
    }

    @Override
    public void MyBroadcastISFollow(Intent intent) {
        // Toggles the flag: 1 becomes 0 and any other value becomes 1.
        thisPlaceModel.isFollow = thisPlaceModel.isFollow == 1 ? 0 : 1;
    }
}
