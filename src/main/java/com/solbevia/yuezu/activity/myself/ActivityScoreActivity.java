/*
 * Shows a rating screen for an activity post, which arrives through the intent as a serialized
 * DynamicModel. The top shows the poster's avatar, sex icon, shortened name and text, and below
 * them is one row per participant in info.joinList, each with five star boxes. Tapping a star
 * calls updateCheckBox, which ticks the stars in that row and writes the rating and the partaker
 * id into two arrays indexed by list position. Tapping rateLl joins both arrays into
 * comma-separated strings and sends them, with the dynamic id, through PlaceApi.placeScore.
 * placeScoreHandler then shows the result and closes the screen on success.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.DynamicModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ResourceUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;
import com.solbevia.yuezu.view.NoScrollListView;
import com.loopj.android.http.AsyncHttpClient;

public class ActivityScoreActivity extends BaseActivity {
    @Bind(R.id.actionbar_back_image)
    ImageView actionbarBackImage;
    @Bind(R.id.actionbar_back_text)
    TextView actionbarBackText;
    @Bind(R.id.actionbar_back_view)
    LinearLayout actionbarBackView;
    @Bind(R.id.actionbar_right_image)
    ImageView actionbarRightImage;
    @Bind(R.id.actionbar_right_text)
    TextView actionbarRightText;
    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;
    @Bind(R.id.actionbar_view)
    RelativeLayout actionbarView;
    @Bind(R.id.activity_list_actionbar)
    LinearLayout activityListActionbar;
    @Bind(R.id.activity_score_list)
    NoScrollListView activityScoreList;
    @Bind(R.id.rateLl)
    LinearLayout rateLl;
    @Bind(R.id.personage_avatar)
    CornerImageView personageAvatar;
    @Bind(R.id.personage_sex)
    ImageView personageSex;
    @Bind(R.id.nicknameTv)
    TextView nicknameTv;
    @Bind(R.id.contentTv)
    TextView contentTv;
    /**
     * One client, created in onCreate, is reused by every submit.
     */
    private AsyncHttpClient asyncHttpClient;
    private DynamicModel dynamicModel;
    /**
     * Both arrays are sized to joinList in onCreate and indexed by row position. A row the user
     * never rates keeps 0 in both arrays.
     */
    private int[] partakerIdsList;
    private int[] starsList;
    /**
     * Both strings are rebuilt on every submit click from starsList and partakerIdsList.
     */
    private String staSring = "";
    private String partakerIdsString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        ButterKnife.bind(this);
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "发表评价");
        asyncHttpClient = new AsyncHttpClient();
        // The intent must carry a DynamicModel under this key. The arrays and every view below
        // read from it, so it has to be set before the adapter is attached.
        dynamicModel = (DynamicModel) getIntent().getSerializableExtra("dynamicModel");
        partakerIdsList = new int[dynamicModel.info.joinList.size()];
        starsList = new int[dynamicModel.info.joinList.size()];
        PicassoUtil.load(this, personageAvatar, dynamicModel.user.thumbHeadImg);
        personageSex.setImageResource(dynamicModel.user.sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
        // Names longer than six characters are cut to six and followed by an ellipsis, so
        // "abcdefgh" becomes "abcdef...". An empty name stays empty.
        if (!dynamicModel.user.userName.equals("")) {
            if (dynamicModel.user.userName.length() > 6) {
                nicknameTv.setText(dynamicModel.user.userName.substring(0, 6) + "...");
            } else {
                nicknameTv.setText(dynamicModel.user.userName);
            }
        } else {
            nicknameTv.setText("");
        }
        contentTv.setText(dynamicModel.content);
        activityScoreList.setAdapter(new ActivityScoreAdapter());
        rateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both strings are reset first, so a repeated tap does not append to the values
                // from the previous request.
                partakerIdsString = "";
                staSring = "";
                // Each value is followed by a comma. For two rows with ids 7 and 9, rated 3 and 5
                // stars, the request gets "7,9," and "3,5,", trailing comma included.
                for (int i = 0; i < partakerIdsList.length; i++) {
                    partakerIdsString += partakerIdsList[i] + ",";
                }
                for (int i = 0; i < starsList.length; i++) {
                    staSring += starsList[i] + ",";
                }
                PlaceApi.placeScore(asyncHttpClient, new placeScoreHandler(), dynamicModel.dynamicId, partakerIdsString, staSring);
            }
        });
    }

    // Checks the stars up to the chosen one and records the rating for that participant.
    private void updateCheckBox(ViewGroup starLl, int stars, int position) {
        Resources res = getResources();
        int childCount = starLl.getChildCount();
        // Star boxes are looked up by the id names star0, star1 and so on, one for each child of
        // starLl, so the row layout must give every child such an id. A box is ticked when its
        // index is at most the tapped index.
        for (int i = 0; i < childCount; i++) {
            CheckBox starIv = (CheckBox) starLl.findViewById(ResourceUtil.getIdId("star" + i, res));
            if (stars >= i) {
                starIv.setChecked(true);
            } else {
                starIv.setChecked(false);
            }
        }
        // The tapped index is zero-based, so adding one gives the 1-to-5 rating. Tapping star2
        // ticks star0 through star2 and stores 3.
        starsList[position] = stars + 1;
        // The partaker id is written only on a tap, which keeps it in the same position as its
        // rating in starsList.
        partakerIdsList[position] = dynamicModel.info.joinList.get(position).partakerId;
    }

    /**
     * Receives the placeScore response. Both callbacks react only to request action 10010003 and
     * ignore any other action.
     */
    private class placeScoreHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                case 10010003:
                    // Success needs both a non-null payload and a true succ flag. Otherwise the
                    // server message is shown and the screen stays open for another try.
                    if (data != null) {
                        SuccModel succModel = (SuccModel) data;
                        if (succModel.succ) {
                            showString("评价成功");
                            finish();
                        } else {
                            showString(msg);
                        }
                    } else {
                        showString(msg);
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            switch (requestAction) {
                case 10010003:
                    showString(msg);
                    break;
            }
        }
    }

    /**
     * Supplies one row per joinList entry. getItem and getItemId both return the position itself,
     * and a row is inflated only when no recycled view is passed in.
     */
    private class ActivityScoreAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dynamicModel.info.joinList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ActivityScoreActivity.this).inflate(R.layout.item_activity_score, null);
            }
            // The row's views are fetched through the ViewHolder helper on each getView call,
            // whether the row is new or recycled.
            final ViewGroup starLl = ViewHolder.get(convertView, R.id.starLl);
            ImageView iconIv = ViewHolder.get(convertView, R.id.iconIv);
            ImageView sexIv = ViewHolder.get(convertView, R.id.sexIv);
            TextView nicknameTv = ViewHolder.get(convertView, R.id.nicknameTv);
            PicassoUtil.load(ActivityScoreActivity.this, iconIv, dynamicModel.info.joinList.get(position).user.thumbHeadImg);
            sexIv.setImageResource(dynamicModel.info.joinList.get(position).user.sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
            if (!dynamicModel.info.joinList.get(position).user.userName.equals("")) {
                if (dynamicModel.info.joinList.get(position).user.userName.length() > 6) {
                    nicknameTv.setText(dynamicModel.info.joinList.get(position).user.userName.substring(0, 6) + "...");
                } else {
                    nicknameTv.setText(dynamicModel.info.joinList.get(position).user.userName);
                }
            } else {
                nicknameTv.setText("");
            }
            // All five listeners are replaced on every call, so a recycled row's stars report this
            // row's position. The index passed is the star's zero-based place in the row.
            convertView.findViewById(R.id.star0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCheckBox(starLl, 0, position);
                }
            });
            convertView.findViewById(R.id.star1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCheckBox(starLl, 1, position);
                }
            });
            convertView.findViewById(R.id.star2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCheckBox(starLl, 2, position);
                }
            });
            convertView.findViewById(R.id.star3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCheckBox(starLl, 3, position);
                }
            });
            convertView.findViewById(R.id.star4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCheckBox(starLl, 4, position);
                }
            });
            return convertView;
        }
    }
}
