/*
 * Shows one banner image for a discount, taking a DiscountParentModel from the arguments bundle
 * and keeping its cardImgs array. setArguments reads the model immediately, so the bundle must
 * carry a "discountParent" entry before the view is built; onCreateView then inflates the banner
 * layout and finds its image view.
 */
package com.solbevia.yuezu.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.model.DiscountParentModel;
import com.solbevia.yuezu.utils.ViewHolder;

/**
 * 场所折扣Fragment
 */
public class PlaceDiscountFragment extends BaseSupportFragment {

    private View placeHomeActivityView;
    private ImageView image;
    private DiscountParentModel discountParent;
    private String[] cardImgs;

    /**
     * Reading in setArguments means a null bundle or a missing "discountParent" entry fails here,
     * when cardImgs is read, before any view exists.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        discountParent = (DiscountParentModel) args.getSerializable("discountParent");
        cardImgs = discountParent.cardImgs;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container passed in is not used for layout
        // parameters.
        placeHomeActivityView = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_home_banner, null);
        image = (ImageView) ViewHolder.get(placeHomeActivityView, R.id.main_home_banner_image);

        placeHomeActivityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return placeHomeActivityView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
