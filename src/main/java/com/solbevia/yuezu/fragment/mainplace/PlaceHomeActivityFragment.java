/*
 * Shows one place activity as a card with an image, title, date and content, all taken from a
 * PlaceActivityModel passed in the arguments bundle. setArguments stores the model. onCreateView
 * inflates the card and makes it open the detail screen with that same model, and onViewCreated
 * fills the views, so arguments must be set before the view is created.
 */
package com.solbevia.yuezu.fragment.mainplace;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.NearbyPlaceActivityDetailsActivity;
import com.solbevia.yuezu.fragment.main.BaseSupportFragment;
import com.solbevia.yuezu.model.PlaceActivityModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;

public class PlaceHomeActivityFragment extends BaseSupportFragment {

    private View placeHomeActivityView;
    private ImageView image;
    private TextView title;
    private TextView date;
    private TextView content;
    private PlaceActivityModel placeActivityModel;

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        // Read as soon as arguments are set, so the bundle must be non-null and hold the model
        // under placeActivityModel.
        placeActivityModel = (PlaceActivityModel) arguments.getSerializable("placeActivityModel");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        placeHomeActivityView = LayoutInflater.from(getActivity()).inflate(R.layout.item_place_home_activity, null);
        image = (ImageView) ViewHolder.get(placeHomeActivityView, R.id.place_home_activity_image);
        title = (TextView) ViewHolder.get(placeHomeActivityView, R.id.place_home_activity_title);
        date = (TextView) ViewHolder.get(placeHomeActivityView, R.id.place_home_activity_date);
        content = (TextView) ViewHolder.get(placeHomeActivityView, R.id.place_home_activity_content);
        // The whole card is clickable, and it passes the stored model as the placeActivity extra.
        placeHomeActivityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NearbyPlaceActivityDetailsActivity.class)
                        .putExtra("placeActivity", placeActivityModel));
            }
        });
        return placeHomeActivityView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first thumbnail is loaded; a null or empty array leaves the image view as
        // inflated.
        if (placeActivityModel.thumbImgs != null) {
            if (placeActivityModel.thumbImgs.length != 0) {
                PicassoUtil.load(getActivity(), image, placeActivityModel.thumbImgs[0]);
            }
        }
        title.setText(placeActivityModel.title);
        // Equal begin and end values show one date, otherwise a hyphenated range: begin A and end
        // B give A-B. beginDate must be non-null because equals is called on it.
        date.setText(placeActivityModel.beginDate.equals(placeActivityModel.endDate)
                ? placeActivityModel.beginDate :
                placeActivityModel.beginDate + "-" + placeActivityModel.endDate);
        content.setText(placeActivityModel.content);

    }

}
