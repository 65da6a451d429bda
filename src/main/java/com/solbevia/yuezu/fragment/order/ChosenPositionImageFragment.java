/*
 * Shows a place's seat map as a web page and handles the seat the page reports. onViewCreated
 * reads placeModel, adviserModel and type from the host activity's Intent, configures the WebView
 * and loads the seat page for placeModel.placeId. Page script calls clickOnAndroid through the
 * JavaScript name android, passing the seat as JSON. That method either returns the seat to the
 * caller or opens LocatingInformationActivity, and onActivityResult finishes the host when that
 * screen answers with result code 1.
 */
package com.solbevia.yuezu.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.order.LocatingInformationActivity;
import com.solbevia.yuezu.activity.order.PlaceOrderActivity;
import com.solbevia.yuezu.fragment.main.BaseFragment;
import com.solbevia.yuezu.model.AdviserModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.model.PositionModel;
import com.solbevia.yuezu.utils.Config;

public class ChosenPositionImageFragment extends BaseFragment {

    private WebView mWebView;

    private PlaceModel placeModel;
    private AdviserModel adviserModel;
    /**
     * Read with a default of 0, so an Intent without the extra takes the booking-screen path in
     * clickOnAndroid.
     */
    private int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_chosen_position_image,null);
        mWebView = (WebView) view.findViewById(R.id.chosen_position_image);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The launching Intent must carry placeModel, because its placeId is used to build the
        // page address.
        placeModel = (PlaceModel) getActivity().getIntent().getSerializableExtra("placeModel");
        adviserModel = (AdviserModel) getActivity().getIntent().getSerializableExtra("adviserModel");
        type = getActivity().getIntent().getIntExtra("type",0);
        // Settings and the bridge are applied before loadUrl so the page script can reach
        // clickOnAndroid from the first load.
        init();
        mWebView.loadUrl(Config.API + "place/" +placeModel.placeId + "/seat?appType=Android");
    }

    private void init(){
        mWebView.getSettings().setJavaScriptEnabled(true);  //启用JS
        mWebView.getSettings().setSupportZoom(true);  //启用支持缩放
        mWebView.getSettings().setBuiltInZoomControls(true);  //启用内置缩放
        mWebView.getSettings().setUseWideViewPort(true);  //将图片调整到适合webview的大小
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //支持内容重新布局
        mWebView.getSettings().setLoadWithOverviewMode(true); //缩放至屏幕的大小
        // Registers this fragment under the name android, so page script calling
        // android.clickOnAndroid(json) reaches the method below; on current Android versions only
        // methods marked @JavascriptInterface are callable.
        mWebView.addJavascriptInterface(this,"android");

    }

    /**
     * 跳转到订座信息
     * */
    @JavascriptInterface
    public void clickOnAndroid(String json) {
        // The JSON must map onto PositionModel's fields. The one Intent built below serves both
        // branches.
        PositionModel positionModel = JSON.parseObject(json,PositionModel.class);
        Intent intent = new Intent(getActivity(), LocatingInformationActivity.class)
                .putExtra("placeModel",placeModel)
                .putExtra("positionModel",positionModel)
                .putExtra("adviserModel",adviserModel);
        // Only type 1 returns result code 6 and finishes the host. Every other type, including 2
        // and the default 0, opens the booking screen with request code 0.
        if(type == 1){
            getActivity().setResult(6,intent);
            getActivity().finish();
        }else {
            startActivityForResult(intent, 0);
        }
    }

    /**返回以后finish*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the booking screen is passed up to the host's caller and closes the
        // host; other codes keep the map shown.
        if (requestCode==0){
            switch (resultCode){
                case 1:
                    getActivity().setResult(1, new Intent(getActivity(), PlaceOrderActivity.class));
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    }
}
