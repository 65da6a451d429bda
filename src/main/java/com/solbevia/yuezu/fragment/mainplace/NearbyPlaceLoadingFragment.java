/*
 * Fills a place detail card from a PlaceModel taken out of the host activity's intent.
 * onCreateView reads the model and inflates the layout, and onViewCreated then looks up each view
 * and fills it from that model, so the model is set before any view is filled. Four service icons
 * start plain and switch to their pressed image for each matching entry in the model's business
 * array.
 */
package com.solbevia.yuezu.fragment.mainplace;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.fragment.main.BaseSupportFragment;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;

public class NearbyPlaceLoadingFragment extends BaseSupportFragment {

    /**
     * Set in onCreateView from the intent extra named placeModel, and dereferenced directly in
     * onViewCreated, so that extra must be present.
     */
    public PlaceModel placeModel;
    public LinearLayout siteGoOnBtn;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the extra holds some other Serializable type.
        placeModel = (PlaceModel) getActivity().getIntent().getSerializableExtra("placeModel");
        return LayoutInflater.from(getActivity()).inflate(R.layout.activity_site_loading, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check; the flag
        // applies to the host activity's whole window.
        if (Build.VERSION.SDK_INT >= 19) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        ImageView placeLogo = ViewHolderUtil.ViewHolder.get(view, R.id.place_logo);
        TextView placeOnlineNum = ViewHolderUtil.ViewHolder.get(view, R.id.place_online_num);
        TextView placeLadiesNum = ViewHolderUtil.ViewHolder.get(view, R.id.place_ladies_num);
        ImageView placeOrder = ViewHolderUtil.ViewHolder.get(view, R.id.item_site_order);
        ImageView placeSelfhelp = ViewHolderUtil.ViewHolder.get(view, R.id.item_site_selfhelp);
        ImageView placePlay = ViewHolderUtil.ViewHolder.get(view, R.id.item_site_play);
        ImageView placeInteraction = ViewHolderUtil.ViewHolder.get(view, R.id.item_site_interaction);
        TextView placeName = ViewHolderUtil.ViewHolder.get(view, R.id.place_name);
        TextView placeAddress = ViewHolderUtil.ViewHolder.get(view, R.id.item_site_order_address);
        TextView placeExplain = ViewHolderUtil.ViewHolder.get(view, R.id.place_explain);

        //地点头像
        if(placeModel.logo != null){
            PicassoUtil.load(getActivity(), placeLogo, placeModel.logo);
        }
        //地点支持业务
        String[] businessArrayList = placeModel.businessArr;
        // Reset all four icons to the plain image first, so any service not matched below keeps
        // it.
        placeOrder.setImageResource(R.mipmap.icon_site_order);
        placeSelfhelp.setImageResource(R.mipmap.icon_site_selfhelp);
        placePlay.setImageResource(R.mipmap.icon_site_play);
        placeInteraction.setImageResource(R.mipmap.icon_site_interaction);
        if (businessArrayList != null) {
            for (int i = 0; i < businessArrayList.length; i++) {
                // Each entry must equal one of four fixed strings exactly, character for
                // character, or no icon changes. The ifs are independent, so several entries can
                // press several icons. For example, an array holding only "{\"2002\":\"直播\"}"
                // presses placePlay alone.
                if (businessArrayList[i].equals("{\"2001\":\"定位\"}")) {
                    placeOrder.setImageResource(R.mipmap.icon_site_order_press);
                }
                if (businessArrayList[i].equals("{\"2002\":\"直播\"}")) {
                    placePlay.setImageResource(R.mipmap.icon_site_play_press);
                }
                if (businessArrayList[i].equals("{\"2003\":\"自助点单\"}")) {
                    placeSelfhelp.setImageResource(R.mipmap.icon_site_selfhelp_press);
                }
                if (businessArrayList[i].equals("{\"2004\":\"互动\"}")) {
                    placeInteraction.setImageResource(R.mipmap.icon_site_interaction_press);
                }
            }
        }
        placeName.setText(placeModel.placeName);
        placeAddress.setText(placeModel.streetAddr);
        // Two tab characters indent the first line.
        placeExplain.setText("\t\t" + placeModel.description);

        // Concatenating with an empty string turns the counts into text for setText.
        placeOnlineNum.setText(""+placeModel.todaySignNum);
        placeLadiesNum.setText(""+placeModel.beautyNum);
    }
}
