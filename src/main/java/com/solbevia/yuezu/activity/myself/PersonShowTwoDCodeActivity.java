/*
 * Screen that shows a generated code image. onCreate sets the layout and binds the image view,
 * then passes a fixed URL string and that view to TwoDCode.createQRImage; binding must come first
 * or the field is still null.
 */
package com.solbevia.yuezu.activity.myself;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.utils.TwoDCode;

public class PersonShowTwoDCodeActivity extends BaseActivity {
    @Bind(R.id.showtwodcode_image)
    ImageView showtwodcodeImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showtwodcode);
        ButterKnife.bind(this);
        TwoDCode.createQRImage("www.baidu.com",showtwodcodeImage);
    }
}
