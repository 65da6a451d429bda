/*
 * Shows one banner image for a SlideShowModel passed in its arguments. setArguments reads the
 * model when the arguments are set, onCreateView inflates the banner layout and finds its image
 * view, and onViewCreated loads the model's icon into that view through PicassoUtil.
 */
package com.solbevia.yuezu.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.model.SlideShowModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;

public class MainHomeBannerFragment extends BaseSupportFragment {
    private SlideShowModel slideShowModel;
    private ImageView image;
    private View placeHomeActivityView;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args must be non-null because getSerializable is called on it directly; a missing key
        // leaves the model null, and then no image is loaded.
        slideShowModel = (SlideShowModel) args.getSerializable("slideShowModel");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        placeHomeActivityView = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_home_banner, null);
        image = ViewHolder.get(placeHomeActivityView, R.id.main_home_banner_image);
        placeHomeActivityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return placeHomeActivityView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skips loading when there is no model or the icon text is null or empty, leaving the
        // image view as the layout defines it.
        if (slideShowModel != null && slideShowModel.icon != null && slideShowModel.icon.length() != 0) {
            PicassoUtil.load(getActivity(), image, slideShowModel.icon);
        }
    }
}
