/*
 * Shows a drop-down panel below the given view with two tabs, one for a filter type and one for a
 * sort order. Each tab loads its options from the server into one shared list. The constructor's
 * type argument picks which tab starts open and which request is sent first. The field
 * mRequestType records the tab whose list should be shown, so that the response handler can drop
 * replies meant for the other tab. Each list row adds a fixed first entry ahead of the loaded
 * items. A tapped row reports to the abstract oneClickListener, updates the tab label and the
 * stored selection, and then closes the panel.
 */
package com.solbevia.yuezu.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.PlaceClassifySortModel;
import com.solbevia.yuezu.model.SlideShowModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.ViewHolder;
import com.loopj.android.http.AsyncHttpClient;

import java.util.List;

public abstract class PlaceClassifyPopupWindow extends PopupWindow {
    public Context context;
    private AsyncHttpClient asyncHttpClient;
    private LinearLayout placeScreenType;
    private LinearLayout placeSort;
    private ListView placeClassifySort;
    private ImageView placeTypeImg;
    private ImageView placeSortImg;
    private TextView placeTypeText;
    private TextView placeSortText;
    private TextView placeSortTextId;
    /**
     * mIsOpen tracks whether the type tab is open and mIsOpenTwo whether the sort tab is open;
     * tapping an open tab closes the panel.
     */
    private boolean mIsOpen;
    private boolean mIsOpenTwo;
    /**
     * These are per-row check flags for the type list and the sort list. Each is sized to the
     * loaded items plus one for the fixed first row.
     */
    private boolean isSelect[];
    private boolean isSelectSort[];
    private LinearLayout placeClassifySortLayout;
    /**
     * This holds the caller's object, not a copy, so renaming it on a row tap also changes the
     * caller's instance.
     */
    private SlideShowModel mEnumLibrary;
    private int  mPlaceType;
    /**
     * This holds either the id of the chosen sort item or the literal "智能排序" for the fixed first
     * row. It is compared against item ids, not names.
     */
    private String mPlace;
    private String placeSortName = "";
    private List<PlaceClassifySortModel> placeClassifySortModel;
    /**
     * This records the tab whose list should be shown: 1 for filter types and 2 for sort orders.
     * Responses for the other value are ignored.
     */
    private int mRequestType;
    public PlaceClassifyPopupWindow(Context mContext, View parent, final int type, boolean isOpen, boolean isOpenTwo, SlideShowModel enumLibrary, int placeType, String Place, String sortName){
        this.context = mContext;
        mIsOpen = isOpen;
        mIsOpenTwo = isOpenTwo;
        mEnumLibrary = enumLibrary;
        mPlaceType = placeType;
        mPlace = Place;
        placeSortName = sortName;
        View view = View.inflate(mContext, R.layout.popupwindow_place_classify, null);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_ins);
        view.startAnimation(fadeInAnimation);
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ppw_three_linear);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Unlike the bottom popups, no background is set and outside touches are not enabled, so
        // closing relies on the backdrop, the tabs and the rows.
        this.setFocusable(true);
        this.setContentView(view);
        // The panel is shown as a drop-down directly under parent with no offset.
        this.showAsDropDown(parent,0,0);
        this.update();
        LinearLayout popupwindowRelative = (LinearLayout)view.findViewById(R.id.ppw_three_relative);
        popupwindowRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are reset before dismissing so that the next read of the state sees
                // both tabs closed.
                mIsOpen =false;
                mIsOpenTwo =false;
                dismiss();
            }
        });
        asyncHttpClient = new AsyncHttpClient();
        placeClassifySort = (ListView)view.findViewById(R.id.place_classify_sort);
        placeClassifySortLayout = (LinearLayout)view.findViewById(R.id.place_classify_sort_layout);
        placeScreenType = (LinearLayout)view.findViewById(R.id.place_type);
        placeSort = (LinearLayout)view.findViewById(R.id.place_sort);
        placeTypeText = (TextView)view.findViewById(R.id.place_type_text);
        placeSortText = (TextView)view.findViewById(R.id.place_sort_text);
        placeSortTextId =(TextView)view.findViewById(R.id.place_sort_text_id);
        placeTypeImg = (ImageView)view.findViewById(R.id.place_type_img);
        placeSortImg = (ImageView)view.findViewById(R.id.place_sort_img);
        placeScreenType.setBackgroundColor(view.getResources().getColor(R.color.black));
        placeSort.setBackgroundColor(view.getResources().getColor(R.color.black));
        placeClassifySort.setBackgroundColor(view.getResources().getColor(R.color.black));
        // A null enumLibrary shows "全部" on the type tab.
        placeTypeText.setText(enumLibrary!=null?enumLibrary.name:"全部");
        // An explicit sortName wins. Otherwise placeType 0, 1 or 2 picks a label, and any other
        // value leaves the layout's own text.
        if(placeSortName==null){
            switch (placeType){
                case 0:
                    placeSortText.setText("智能排序");
                    break;
                case 1:
                    placeSortText.setText("最新开业");
                    break;
                case 2:
                    placeSortText.setText("人气最高");
                    break;
            }
        }else {
            placeSortText.setText(placeSortName);
        }
        // type 1 opens the type tab first and any other value opens the sort tab; the arrow icon
        // and mRequestType are set to match before the request goes out.
        if(type==1) {
            placeTypeImg.setImageResource(R.mipmap.icon_open_up);
            mRequestType = 1;
            PlaceApi.placeFilterType(asyncHttpClient,new PlaceClassifySortHandler());
        }else {
            placeSortImg.setImageResource(R.mipmap.icon_open_up);
            mRequestType = 2;
            PlaceApi.placeFilterSort(asyncHttpClient,new PlaceClassifySortHandler());
        }

        placeScreenType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap toggles the flag the caller passed in. With type 1 and isOpen
                // true, one tap closes the panel; with isOpen false, the same tap reloads the type
                // list.
                mIsOpen = !mIsOpen;
                mIsOpenTwo =false ;
                if(mIsOpen) {
                    placeSortImg.setImageResource(R.mipmap.icon_open_down);
                    placeTypeImg.setImageResource(R.mipmap.icon_open_up);
                    mRequestType = 1;
                    PlaceApi.placeFilterType(asyncHttpClient,new PlaceClassifySortHandler());
                }else{
                    dismiss();
                }
            }
        });
        placeSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsOpenTwo = !mIsOpenTwo;
                mIsOpen =false ;
                if(mIsOpenTwo) {
                    placeTypeImg.setImageResource(R.mipmap.icon_open_down);
                    placeSortImg.setImageResource(R.mipmap.icon_open_up);
                    mRequestType = 2;
                    PlaceApi.placeFilterSort(asyncHttpClient,new PlaceClassifySortHandler());
                }else{
                    dismiss();
                }
            }
        });

    }

    private class PlaceClassifySortHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            if(data!=null) {
                switch (requestAction) {
                    // filter types
                    case 10008002:
                        // This drops a late type response after the user has switched to the sort
                        // tab. For example, tap type, then sort: mRequestType is 2 when the type
                        // reply lands, so the sort list is not overwritten.
                        if (mRequestType != 1) break;
                        placeClassifySortModel = (List<PlaceClassifySortModel>) data;
                        // A fresh array is made on each load, so previous check flags are lost and
                        // row marks come only from mEnumLibrary or mPlace.
                        isSelect= new boolean[placeClassifySortModel.size()+1];
                        placeClassifySort.setAdapter(new PlaceClassifySortAdapter(placeClassifySortModel,1));
                        break;
                    // sort orders
                    case 10008001:
                        if (mRequestType != 2) break;
                        placeClassifySortModel = (List<PlaceClassifySortModel>) data;
                        isSelectSort= new boolean[placeClassifySortModel.size()+1];
                        placeClassifySort.setAdapter(new PlaceClassifySortAdapter(placeClassifySortModel,2));
                        break;
                }
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {

        }
    }

    private class PlaceClassifySortAdapter extends BaseAdapter {
        List<PlaceClassifySortModel> placeClassifySortModel;
        int type;
        public PlaceClassifySortAdapter( List<PlaceClassifySortModel> placeClassifySortModel,int type){
            this.placeClassifySortModel = placeClassifySortModel;
            this.type = type;
        }

        @Override
        public int getCount() {
            // One extra row for the fixed first entry. With 3 loaded items there are 4 rows, and
            // row 2 shows item 1.
            return placeClassifySortModel.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not a model item; callers get the model through the
            // click hook instead.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if(view==null){
                view = LayoutInflater.from(context).inflate(R.layout.item_place_screen,null);
            }
            TextView placeClassifySortName = (TextView)ViewHolder.get(view,R.id.place_classify_sort_name);
            final ImageView placeClassifySortImg = (ImageView)ViewHolder.get(view,R.id.place_classify_sort_img);
            if(type==1){
                // The mark is first set from the flag array. For rows past 0, it is then replaced
                // by a comparison with the current selection, so the selection wins over the
                // flags.
                placeClassifySortImg.setVisibility(isSelect[i]?View.VISIBLE:View.GONE);
                // Type rows match on name against mEnumLibrary.
                if (i > 0 &&mEnumLibrary!=null) {
                    placeClassifySortImg.setVisibility(mEnumLibrary.name.equals(this.placeClassifySortModel.get(i-1).name) ? View.VISIBLE : View.GONE);
                }
                // Row 0 is marked when nothing is chosen yet or the stored name is "全部".
                if (i == 0 && (mEnumLibrary == null ||(mEnumLibrary!=null&&mEnumLibrary.name.equals("全部")))) {
                    placeClassifySortImg.setVisibility(View.VISIBLE);
                }
            }else {
                placeClassifySortImg.setVisibility(isSelectSort[i]?View.VISIBLE:View.GONE);
                // Sort rows match mPlace against item ids. An empty mPlace skips this step,
                // leaving only the flag value.
                if (i > 0 &&mPlace!=null&&!mPlace.equals("")) {
                    placeClassifySortImg.setVisibility(mPlace.equals(this.placeClassifySortModel.get(i-1).id) ? View.VISIBLE : View.GONE);
                }
                // Row 0 is marked when mPlace is null, empty or the literal "智能排序".
                if (i == 0 && (mPlace == null ||mPlace.equals("")||(mPlace!=null&&mPlace.equals("智能排序")))) {
                    placeClassifySortImg.setVisibility(View.VISIBLE);
                }
            }
            if(i==0){
                if(type==1) {
                    placeClassifySortName.setText("全部");
                }else{
                    placeClassifySortName.setText("智能排序");
                }
            }else {
                placeClassifySortName.setText(this.placeClassifySortModel.get(i-1).name);
            }
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Row 0 passes model item 0, the same as row 1. The receiver must use position
                    // to tell them apart. With no loaded items, row 0 passes null.
                    oneClickListener(position==0&&placeClassifySortModel.isEmpty()?null:placeClassifySortModel.get(position==0?position:position-1),position,type);
                    // After the hook, local state is updated so that a reopened list and the tab
                    // label reflect the choice.
                    if(type==1) {
                        if (position == 0) {
                            placeTypeText.setText("全部");
                            if (mEnumLibrary != null) {
                                // Only the name is changed on the shared object; a null
                                // mEnumLibrary stays null for row 0.
                                mEnumLibrary.name = "全部";
                            }
                        } else {
                            if(mEnumLibrary==null){
                                // A new model is created locally here; the caller's null reference
                                // is not replaced.
                                mEnumLibrary = new SlideShowModel();
                                mEnumLibrary.name = placeClassifySortModel.get(position-1).name;
                                placeTypeText.setText(mEnumLibrary.name);
                            }else {
                                mEnumLibrary.name = placeClassifySortModel.get(position - 1).name;
                                placeTypeText.setText(mEnumLibrary.name);
                            }
                        }
                        // The loop leaves exactly one flag true, at the tapped position.
                        for (int i = 0; i < isSelect.length; i++) {
                            isSelect[i] = false;
                            if (i == position) {
                                isSelect[position] = true;
                            }
                        }
                        notifyDataSetChanged();
                    }else {
                        if (position == 0) {
                            placeSortText.setText("智能排序");
                            mPlace = "智能排序";
                        } else {
                            mPlace = placeClassifySortModel.get(position-1).id;
                            placeSortText.setText(placeClassifySortModel.get(position-1).name);
                        }
                        for (int i = 0; i < isSelectSort.length; i++) {
                            isSelectSort[i] = false;
                            if (i == position) {
                                isSelectSort[position] = true;
                            }
                        }
                        notifyDataSetChanged();
                    }
                    dismiss();
                }
            });
            return view;
        }
    }

    /**
     * Called once per row tap before the panel closes. type is 1 for the filter list and 2 for the
     * sort list, and the position counts the fixed first row as 0.
     */
    public abstract void oneClickListener(PlaceClassifySortModel placeClassifySortModel, int position,int type);

}
