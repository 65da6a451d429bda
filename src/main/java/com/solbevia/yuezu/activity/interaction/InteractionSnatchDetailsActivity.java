/*
 * Shows one draw's details: a header with the goods, progress toward the target count, any winner
 * and the user's own codes, above a list of participation records. getDate requests the draw info
 * for the indianaId read in init. SnatchDetailsHandler fills the header on success and then chains
 * a second request for the record list, passing the lastTime taken from the draw info.
 * setConvertView binds each record row and also overwrites that shared lastTime field. The action
 * button opens the clearing screen with request code 0, and onActivityResult closes this screen
 * when that screen returns result code 1.
 */
package com.solbevia.yuezu.activity.interaction;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.InteractionApi;
import com.solbevia.yuezu.model.PlaceInteractIndianaModel;
import com.solbevia.yuezu.model.PlaceInteractIndianaRecordModel;
import com.solbevia.yuezu.model.SnatchModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;

/**
 * 互动夺宝详情
 */
public class InteractionSnatchDetailsActivity extends ListViewActivity<PlaceInteractIndianaRecordModel> {

    ImageView topSnatchDetailsImage;
    TextView topSnatchDetailsName;
    TextView topSnatchDetailsPrice;
    TextView topSnatchDetailsNum;
    ProgressBar inpositionSnatchProgressbar;
    TextView topSnatchDetailsRemark;
    TextView topSnatchDetailsPerson;
    TextView topSnatchDetailsCodes;
    TextView topSnatchDetailsOpentime;
    private View HeaderView;
    TextView topSnatchDetailsMycodes;
    TextView topSnatchDetailsMynum;
    private SnatchModel snatchModel;
    private TextView activityListSnatch;
    /**
     * Shared by the header handler and the row binder: the draw info sets it before the record
     * request, and each bound row then overwrites it with that record's lastTime, so it ends up
     * holding the value from whichever row was bound last.
     */
    private long lastTime;
    private PlaceInteractIndianaModel placeInteractIndianaModel;
    private PlaceInteractIndianaRecordModel placeInteractIndianaRecordModel;
    /**
     * Read from the launching intent in init, where it is 0 if the extra is absent, and sent
     * unchanged in both the info and the record requests.
     */
    private int indianaId;
    TextView top_snatch_num;
    TextView cyJlTv;
    LinearLayout zjDetailLl;
    LinearLayout ncyDetailLl;

    @Override
    public View addHeaderView() {
        // Inflates and looks up the header views only on the first call; later calls return the
        // same view, so the header fields keep pointing at the views the list actually shows.
        if (null == HeaderView) {
            HeaderView = LayoutInflater.from(this).inflate(R.layout.top_interaction_snatch_details, null);
            topSnatchDetailsImage = ViewHolder.get(HeaderView, R.id.top_snatch_details_image);
            topSnatchDetailsName = ViewHolder.get(HeaderView, R.id.top_snatch_details_name);
            topSnatchDetailsPrice = ViewHolder.get(HeaderView, R.id.top_snatch_details_price);
            topSnatchDetailsNum = ViewHolder.get(HeaderView, R.id.top_snatch_details_num);
            inpositionSnatchProgressbar = ViewHolder.get(HeaderView, R.id.inposition_snatch_progressbar);
            topSnatchDetailsRemark = ViewHolder.get(HeaderView, R.id.top_snatch_details_remark);
            topSnatchDetailsPerson = ViewHolder.get(HeaderView, R.id.top_snatch_details_person);
            topSnatchDetailsCodes = ViewHolder.get(HeaderView, R.id.top_snatch_details_codes);
            topSnatchDetailsOpentime = ViewHolder.get(HeaderView, R.id.top_snatch_details_opentime);
            topSnatchDetailsMycodes = ViewHolder.get(HeaderView, R.id.top_snatch_details_mycodes);
            top_snatch_num = ViewHolder.get(HeaderView, R.id.top_snatch_num);
            cyJlTv = ViewHolder.get(HeaderView, R.id.cyJlTv);
            zjDetailLl = ViewHolder.get(HeaderView, R.id.zjDetailLl);
            ncyDetailLl = ViewHolder.get(HeaderView, R.id.ncyDetailLl);
        }
        return HeaderView;
    }

    @Override
    public void getDate() {
        // The reply reaches SnatchDetailsHandler; the record list is requested only from its
        // success path, after this call succeeds with data.
        InteractionApi.interactIndianaInfo(asyncHttpClient, new SnatchDetailsHandler(), indianaId);
    }

    @Override
    public int getItemView() {
        return R.layout.item_person_message;
    }

    @Override
    public void setConvertView(View convertView, PlaceInteractIndianaRecordModel item) {
        CornerImageView personMessageAvator = ViewHolder.get(convertView, R.id.person_message_avator);
        ImageView personMessageSex = ViewHolder.get(convertView, R.id.person_message_sex);
        TextView personMessageName = ViewHolder.get(convertView, R.id.person_message_name);
        TextView personMessageDate = ViewHolder.get(convertView, R.id.person_message_date);
        TextView personMessagecontent = ViewHolder.get(convertView, R.id.person_messagecontent);
        if (item != null) {
            // Each record is read through item.user, which must be non-null for the avatar, sex
            // icon and name.
            PicassoUtil.load(this, personMessageAvator, item.user.thumbHeadImg);
            // A sex value of 1 picks the male icon; any other value, including 0, picks the female
            // one.
            personMessageSex.setImageResource(item.user.sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
            personMessageName.setText(item.user.userName);
            personMessageDate.setText(item.date);
            personMessagecontent.setText("参与了 " + item.betNum + " 次");
            lastTime = item.lastTime;
            // Sets the header's record label on every row bind, so the label only changes once at
            // least one row has been bound.
            cyJlTv.setText("参与记录");
        }
    }

    @Override
    public void itemOnClick(PlaceInteractIndianaRecordModel item) {

    }

    @Override
    public void init() {
        ActionBar.setTitle(this, "一元酒水购详情");
        ActionBar.showBack(this, "返回");
        Intent intent = getIntent();
        indianaId = intent.getIntExtra("indianaId", 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used when the action button opens the clearing screen; only
        // result code 1 from it closes this screen, and any other result leaves it open.
        if (requestCode == 0 && resultCode == 1) {
            finish();
        }
    }

    class SnatchDetailsHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // Stops the refresh spinner and re-enables the swipe on every success, before checking
            // which action replied.
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);
            switch (requestAction) {
                // Only action 1172 is handled; any other action code does nothing beyond the
                // refresh reset above.
                case 1172:
                    if (data != null) {
                        placeInteractIndianaModel = (PlaceInteractIndianaModel) data;
                        // Assumes goods.thumbImgs has at least one element; an empty array throws
                        // here before any header text is set.
                        PicassoUtil.load(InteractionSnatchDetailsActivity.this, topSnatchDetailsImage, placeInteractIndianaModel.goods.thumbImgs[0]);
                        topSnatchDetailsName.setText(placeInteractIndianaModel.title);
                        topSnatchDetailsPrice.setText("￥"+placeInteractIndianaModel.goods.price+"元");
                        // For betNum 30 and targetNum 100 the text reads 30/100 followed by the
                        // unit, and the bar below fills to 30 out of a maximum of 100.
                        topSnatchDetailsNum.setText(placeInteractIndianaModel.betNum + "/" + placeInteractIndianaModel.targetNum + "份");
                        inpositionSnatchProgressbar.setMax(placeInteractIndianaModel.targetNum);
                        inpositionSnatchProgressbar.setProgress(placeInteractIndianaModel.betNum);
                        topSnatchDetailsRemark.setText(placeInteractIndianaModel.goods.remark);
                        // The button belongs to the activity layout, not the header, so it is
                        // found with findViewById on each success.
                        activityListSnatch = (TextView) findViewById(R.id.activity_list_snatch);
                        lastTime = placeInteractIndianaModel.lastTime;
                        // Label order: a non-null prize takes precedence, then a non-null my
                        // entry, otherwise the join label.
                        activityListSnatch.setText(placeInteractIndianaModel.prize != null ? "已结束" : placeInteractIndianaModel.my != null ? "继续夺宝" : "我要夺宝");
                        activityListSnatch.setVisibility(View.VISIBLE);
                        activityListSnatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // prize is read at click time, so the check uses whichever draw
                                // info was loaded last; when it is null, the clearing screen opens
                                // with the model as the Indiana extra and request code 0, the code
                                // onActivityResult checks.
                                if (placeInteractIndianaModel.prize != null) {
                                    showString("已结束");
                                } else
                                    startActivityForResult(new Intent(InteractionSnatchDetailsActivity.this, InteractionSnatchClearingDetailsActivity.class).putExtra("Indiana", placeInteractIndianaModel), 0);
                            }
                        });
                        // The winner block is shown only when prize is set and hidden otherwise,
                        // so each load resets its visibility.
                        if (placeInteractIndianaModel.prize != null) {
                            topSnatchDetailsPerson.setText("中奖者：" + placeInteractIndianaModel.prize.userName);
                            topSnatchDetailsCodes.setText("中奖码：" + placeInteractIndianaModel.prize.prizeCode);
                            topSnatchDetailsOpentime.setText("开奖时间：" + placeInteractIndianaModel.prize.openPrizeDate);
                            zjDetailLl.setVisibility(View.VISIBLE);
                        } else {
                            zjDetailLl.setVisibility(View.GONE);
                        }
                        if (placeInteractIndianaModel.my != null) {
                            String codeString = "";
                            // Appends each code followed by a space; codes "1001" and "1002" give
                            // "1001 1002 " and a count of 2. codes must be non-null here.
                            for (String codes : placeInteractIndianaModel.my.codes) {
                                codeString = codeString + codes + " ";
                            }
                            topSnatchDetailsMycodes.setText("夺宝码：" + codeString);
                            top_snatch_num.setText(placeInteractIndianaModel.my.codes.length + "");
                            ncyDetailLl.setVisibility(View.VISIBLE);
                        } else {
                            ncyDetailLl.setVisibility(View.GONE);
                        }
                        // Chained here so the record request receives the draw info's lastTime;
                        // its reply goes to a separate handler, not this one.
                        InteractionApi.interactIndianaRecord(asyncHttpClient, new MyActivityListHandler(), indianaId, lastTime);
                    } else {
                        // A success with null data shows the server message and skips the record
                        // request.
                        showString(msg);
                    }

                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Both actions report failure by showing the message. The refresh indicator is
            // stopped first.
            swipeRefresh.setRefreshing(false);
            switch (requestAction) {
                case 1172:
                    showString(msg);
                    break;
                case 1173:
                    showString(msg);
                    break;
            }
        }
    }
}
