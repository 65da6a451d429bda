/*
 * Shows one item card built from a PlaceInteractIndianaModel supplied through setArguments. The
 * model is pulled out as soon as the arguments are set. onCreateView looks up the card's views,
 * and onViewCreated then fills them from the model. Tapping anywhere on the card opens
 * InteractionSnatchActivity.
 */
package com.solbevia.yuezu.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.interaction.InteractionSnatchActivity;
import com.solbevia.yuezu.model.PlaceInteractIndianaModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.utils.ViewHolderUtil;

public class MainHomeIndianaFragment extends BaseSupportFragment {

    private ImageView image;
    private TextView mainXsTitle;
    private TextView mainXsNum;
    private TextView mainXsPrice;

    private View placeHomeActivityView;
    private PlaceInteractIndianaModel placeInteractIndianaModel;

    @Override
    public void setArguments(Bundle extras) {
        super.setArguments(extras);
        // The model is read the moment the arguments arrive, and onViewCreated depends on it.
        // Callers must therefore pass a non-null bundle that holds this key before the view is
        // created.
        this.placeInteractIndianaModel = (PlaceInteractIndianaModel) extras.getSerializable("placeInteractIndianaModel");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        placeHomeActivityView = mInflater.inflate(R.layout.item_main_home_indiana, null);

        image = ViewHolder.get(placeHomeActivityView, R.id.main_xs_image);
        mainXsTitle = ViewHolderUtil.ViewHolder.get(placeHomeActivityView, R.id.main_xs_title);
        mainXsNum = ViewHolderUtil.ViewHolder.get(placeHomeActivityView, R.id.main_xs_num);
        mainXsPrice = ViewHolderUtil.ViewHolder.get(placeHomeActivityView, R.id.main_xs_price);

        placeHomeActivityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InteractionSnatchActivity.class));
            }
        });

        return placeHomeActivityView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first image is loaded, and only when the array is non-null and non-empty;
        // otherwise the image view keeps whatever the layout gives it.
        if (placeInteractIndianaModel.goods.imgs != null && placeInteractIndianaModel.goods.imgs.length != 0) {
            PicassoUtil.load(getActivity(), image, placeInteractIndianaModel.goods.imgs[0]);
        }
        mainXsTitle.setText(placeInteractIndianaModel.title);
        // The numbers are shown with unit suffixes: for example, surplusNum 3 shows as 3份 and
        // money 10 shows as 10元/份.
        mainXsNum.setText(placeInteractIndianaModel.surplusNum + "份");
        mainXsPrice.setText(placeInteractIndianaModel.money + "元/份");
    }

}
