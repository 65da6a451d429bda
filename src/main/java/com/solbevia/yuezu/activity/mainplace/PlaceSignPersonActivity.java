/*
 * Shows a grid of the users signed in at a place, read from a placeId intent extra. onCreate binds
 * the views, creates the HTTP client and sends the sign-list request. Pulling to refresh sends the
 * same request again. Each successful response with data replaces the stored list and sets a new
 * OnlinePersonAdapter on the grid. Tapping a cell opens that user's detail screen with their
 * userId.
 */
package com.solbevia.yuezu.activity.mainplace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.NearbyPersonDetailsActivity;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.MyFollowModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;

import java.util.List;

public class PlaceSignPersonActivity extends BaseActivity {
    @Bind(R.id.online_person_list)
    GridView onlinePersonList;
    @Bind(R.id.wishingwell_swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private AsyncHttpClient asyncHttpClient;
    /**
     * Replaced by each successful response. The adapter keeps its own reference to the list it was
     * given.
     */
    private List<MyFollowModel> signPrettyModel;
    private int placeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_person);
        // ButterKnife looks views up in the inflated content, so binding has to follow
        // setContentView.
        ButterKnife.bind(this);
        BaseInit();
        // Falls back to 0 when the extra is missing, and that 0 is sent in the request.
        placeId = getIntent().getIntExtra("placeId",0);
        ActionBar.setTitle(this, "签到美女");
        ActionBar.showBack(this, "返回");
        asyncHttpClient = new AsyncHttpClient();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // Sends the same request as the first load. The result arrives later through
                // PlaceSignHandler.
                PlaceApi.placeSignList(asyncHttpClient, new PlaceSignHandler(), placeId, 2,0);
                swipeRefresh.setRefreshing(false);
            }
        });
        PlaceApi.placeSignList(asyncHttpClient, new PlaceSignHandler(), placeId, 2,0);
    }

    private class OnlinePersonAdapter extends BaseAdapter {

        List<MyFollowModel> signPrettyModel;

        public OnlinePersonAdapter(List<MyFollowModel> model) {
            this.signPrettyModel = model;
        }

        @Override
        public int getCount() {
            // The adapter is only built in onSuccess with non-null data, so the list exists here.
            return signPrettyModel.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The anonymous click listener below captures this index, so it needs a final local.
            final int positon = position;
            // A recycled cell is reused. Only a missing view inflates item_sign_person.
            if (convertView == null) convertView = LayoutInflater.from(PlaceSignPersonActivity.this).inflate(R.layout.item_sign_person, null);
            ImageView signPersonAvatar = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.sign_person_avatar);
            TextView signPersonName = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.sign_person_name);
            TextView signPersonAge= (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.sign_person_age);
            PicassoUtil.load(PlaceSignPersonActivity.this, signPersonAvatar, signPrettyModel.get(positon).user.thumbHeadImg);
            signPersonName.setText(signPrettyModel.get(positon).user.userName);
            // Appending "" turns the age into text, because setText(int) would look it up as a
            // resource id.
            signPersonAge.setText(signPrettyModel.get(positon).user.age+"");
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen for the user in this cell, reading the captured
                    // position from the adapter's list.
                    startActivity(new Intent(PlaceSignPersonActivity.this, NearbyPersonDetailsActivity.class).putExtra("userId", signPrettyModel.get(positon).user.userId));
                }
            });
            return convertView;
        }
    }
    private class PlaceSignHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // A null payload leaves the grid showing whatever it had before.
            if (data != null) {
                signPrettyModel = (List<MyFollowModel>) data;
                // A new adapter is set on every success instead of notifying the old one.
                onlinePersonList.setAdapter(new OnlinePersonAdapter(signPrettyModel));
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // The server's failure message is shown as is.
            showString(PlaceSignPersonActivity.this, msg);
        }
    }
}
