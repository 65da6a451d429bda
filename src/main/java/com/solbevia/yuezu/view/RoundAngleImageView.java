package com.solbevia.yuezu.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A rounded-corner image with smaller corners, for the photo thumbnails of the profile page.
 */
public class RoundAngleImageView extends CornerImageView {

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 5 * getResources().getDisplayMetrics().density;
    }
}
