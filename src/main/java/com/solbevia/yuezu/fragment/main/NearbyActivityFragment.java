/*
 * Lists place activities in the paged list that ListSupportFragment provides, loading them from
 * one of two endpoints chosen by the activityType intent extra. Each row offers sign-up, opening
 * the details, and sharing. Sign-up updates the row at once and rolls back if the request fails,
 * while a completed share raises the row's share count. The fields lastTime, distance and greatNum
 * hold paging cursors taken from loaded rows. sortType is set from a popup opened through the
 * search bar after pagerInt 1 arrives, and it picks the order for both first and later pages.
 */
package com.solbevia.yuezu.fragment.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.NearbyPlaceActivityDetailsActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.api.HomeApi;
import com.solbevia.yuezu.api.PlaceActivityApi;
import com.solbevia.yuezu.model.PlaceActivityModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.MySharePopupWindow;
import com.solbevia.yuezu.popupwindow.MyTwoPopupWindow;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class NearbyActivityFragment extends ListSupportFragment<PlaceActivityModel> {

    /**
     * Looked up in the hosting activity, not in this fragment's view, and only after page 1 is
     * reported.
     */
    public LinearLayout searchLinear;
    /**
     * 1 selects PlaceActivityApi.All with sorting and cursor paging; any other value uses
     * HomeApi.placeActivityChoice, paged by greatNum.
     */
    private int activityType;
    /**
     * Set to 0, 1 or 2 from the sort popup and starts at 0 until the popup is used; 2 switches
     * paging to the distance cursor.
     */
    private int sortType;
    private long lastTime;
    private double distance;
    /**
     * Largest greatNum seen across bound rows and used as the paging value for the choice
     * endpoint; nothing resets it, so it only grows while the fragment exists.
     */
    private int greatNum;

    /**
     * The row being shared, which umShareListener reads when a share completes; each later share
     * tap overwrites it.
     */
    private PlaceActivityModel thisPlaceActivityModel;

    @Override
    public void init() {
        // Defaults to 1 when the extra is absent.
        activityType = getActivity().getIntent().getIntExtra("activityType", 1);
    }

    @Override
    public void MyBroadcastSearchHome(Intent intent) {
        // Reads the same pagerInt extra that MainHomeFragment puts on its broadcast; only 1, the
        // activity page in that fragment's order, attaches the search bar listener, and other
        // values do nothing here.
        if (intent.getIntExtra("pagerInt", 0) == 1) {
            searchLinear = (LinearLayout) getActivity().findViewById(R.id.actionbar_main_search);
            searchLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup's three callbacks set sortType to 0, 1 or 2 and then reload from
                    // the first page.
                    new MyTwoPopupWindow(getActivity(), listList, "活动排序", "按时间排序", "按距离排序") {
                        @Override
                        public void allClickListener() {
                            sortType = 0;
                            getDate();
                        }

                        @Override
                        public void oneClickListener() {
                            sortType = 1;
                            getDate();
                        }

                        @Override
                        public void twoClickListener() {
                            sortType = 2;
                            getDate();
                        }
                    };
                }
            });
        }
    }

    @Override
    public void getDate() {
        if (activityType == 1) {
            // The first page passes 0 for both cursor arguments.
            PlaceActivityApi.All(this.asyncHttpClient, new MyFragmentListHandler(), 0, sortType, 0);
        } else {
            HomeApi.placeActivityChoice(this.asyncHttpClient, new MyFragmentListHandler(), 0);
        }
    }

    @Override
    public void getMoreDate() {
        // Cursor values come from the last row, so the list must not be empty; the distance
        // arrives as a string, and a non-numeric value makes parseDouble throw
        // NumberFormatException.
        if (activityType == 1) {
            // Distance order pages by the last loaded row's distance with a zero time. Other orders
            // page by its time with a zero distance.
            lastTime = list.get(list.size() - 1).lastTime;
            distance = Double.parseDouble(list.get(list.size() - 1).place.distance);
            // For example, with sortType 2 and a last row distance of 1.5, the request sends time
            // 0 and distance 1.5; with sortType 1 and a last row time of T, it sends time T and
            // distance 0.
            PlaceActivityApi.All(this.asyncHttpClient, new MyFragmentListHandler(), sortType == 2 ? 0 : lastTime, sortType, sortType == 2 ? distance : 0);
        } else {
            // Passes the largest greatNum seen in bound rows, not the last row's value.
            HomeApi.placeActivityChoice(this.asyncHttpClient, new MyFragmentListHandler(), greatNum);
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_main_activity;
    }

    /**
     * Called for each row with a possibly recycled convertView; every listener is assigned again
     * each time, so a recycled view acts on the item it currently shows.
     */
    @Override
    public void setConvertView(View convertView, final PlaceActivityModel item) {
        TextView placeactivityName = ViewHolderUtil.ViewHolder.get(convertView, R.id.placeactivity_name);

        TextView placeactivityTime = ViewHolderUtil.ViewHolder.get(convertView, R.id.placeactivity_time);

        TextView placeactivityPosttime = ViewHolderUtil.ViewHolder.get(convertView, R.id.placeactivity_posttime);

        TextView placeactivityPlace = ViewHolderUtil.ViewHolder.get(convertView, R.id.placeactivity_place);

        ImageView placeactivityImages = ViewHolderUtil.ViewHolder.get(convertView, R.id.main_activity_image);
        ImageView itemPlaceActivityMessageImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_place_activity_message_image);

        final TextView itemPlaceActivityLike = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_place_activity_like);

        placeactivityPlace.setText(item.place.placeName + "  " + item.place.streetAddr);

        // isGreat 0 means the user has not signed up; the label shows greatNum either way, so a
        // count of 4 gives 报名 (4).
        itemPlaceActivityLike.setText(item.isGreat == 0 ? "报名 (" + item.greatNum + ")" : "已报名(" + item.greatNum + ")");
        itemPlaceActivityLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label, count and flag change before the request is sent, so 4 becomes 5 and
                // isGreat becomes 1. On failure the handler restores 4 and 0 and refreshes the
                // adapter, so the label is redrawn from the item.
                if (item.isGreat == 0) {
                    itemPlaceActivityLike.setText("已报名 (" + (item.greatNum + 1) + ")");
                    item.greatNum = item.greatNum + 1;
                    item.isGreat = 1;
                    PlaceActivityApi.Great(asyncHttpClient, new NearbyPlaceActivityListHandler() {
                        @Override
                        public void onFailure(int requestAction, int code, String msg) {
                            item.greatNum = item.greatNum - 1;
                            item.isGreat = 0;
                            myListBaseAdapter.notifyDataSetChanged();
                            // super then sends a login-required message to LoginActivity or shows
                            // the error as text.
                            super.onFailure(requestAction, code, msg);
                        }
                    }, item.activityId);
                } else {
                    showString(getActivity(), "你已经报名了");
                }
            }
        });

        final TextView itemPlaceActivityMessageNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_place_activity_message_num);
        LinearLayout itemPlaceActivityMessage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_place_activity_message);
        itemPlaceActivityMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NearbyPlaceActivityDetailsActivity.class).putExtra("placeActivity", item));
            }
        });

        final TextView itemPlaceActivityShareNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_place_activity_share_num);
        LinearLayout itemPlaceActivityShare = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_place_activity_share);
        itemPlaceActivityShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remember the shared item for the share result callback
                thisPlaceActivityModel = item;
                // Each of the five platform callbacks builds the same share: the item's text, its
                // title, and a link made from Config.API plus share/, the activityId and
                // /activity. They differ only in platform, and umShareListener receives the result
                // in every case.
                new MySharePopupWindow(getActivity(), listList) {
                    @Override
                    public void QQZoneListener() {
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(umShareListener)
                                .withText(item.content)
                                .withTitle(item.title)
                                .withTargetUrl(Config.API + "share/" + item.activityId + "/activity")
                                .share();
                    }

                    @Override
                    public void WXZoneListener() {
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(umShareListener)
                                .withText(item.content)
                                .withTitle(item.title)
                                .withTargetUrl(Config.API + "share/" + item.activityId + "/activity")
                                .share();
                    }

                    @Override
                    public void WXListener() {
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(umShareListener)
                                .withText(item.content)
                                .withTitle(item.title)
                                .withTargetUrl(Config.API + "share/" + item.activityId + "/activity")
                                .share();
                    }

                    @Override
                    public void WBListener() {
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(umShareListener)
                                .withText(item.content)
                                .withTitle(item.title)
                                .withTargetUrl(Config.API + "share/" + item.activityId + "/activity")
                                .share();
                    }

                    @Override
                    public void QQListener() {
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(umShareListener)
                                .withText(item.content)
                                .withTitle(item.title)
                                .withTargetUrl(Config.API + "share/" + item.activityId + "/activity")
                                .share();
                    }
                };
            }
        });

        // Only the first thumbnail is loaded, and only when one exists.
        if (item.thumbImgs != null && item.thumbImgs.length != 0) {
            PicassoUtil.load(getActivity(), placeactivityImages, item.thumbImgs[0]);
        }
        placeactivityName.setText(item.title);
        placeactivityTime.setText(item.beginDate + "-" + item.endDate);
        placeactivityPosttime.setText(item.createDate);
        itemPlaceActivityShareNum.setText("" + item.sharesNum);
        itemPlaceActivityMessageNum.setText("" + item.commentNum);
        itemPlaceActivityMessageImage.setImageResource(R.mipmap.icon_place_activity_message);
        // Every bound row overwrites distance, so between loads it holds the value from the row
        // drawn last; getMoreDate reads it again from the last list item before using it.
        distance = Double.parseDouble(item.place.distance);
        // For example, rows with counts 3, 7 and 5 leave greatNum at 7.
        if (greatNum < item.greatNum) {
            greatNum = item.greatNum;
        }
    }

    @Override
    public void itemOnClick(PlaceActivityModel item) {
        startActivity(new Intent(getActivity(), NearbyPlaceActivityDetailsActivity.class).putExtra("placeActivity", item));
    }

    /**
     * Shared by all rows, it works on thisPlaceActivityModel as set by the most recent share tap.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // On success it reports the share to the server, raises the local count and refreshes
            // the list, so the row shows the new number without a reload.
            PlaceActivityApi.Shares(asyncHttpClient, new NearbyPlaceActivityListHandler(), thisPlaceActivityModel.activityId);
            thisPlaceActivityModel.sharesNum++;
            myListBaseAdapter.notifyDataSetChanged();
            showString(getActivity(), platform + "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showString(getActivity(), platform + "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showString(getActivity(), platform + "分享取消");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, so it can finish shares that return through
        // an activity result.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Handles responses for comment, sign-up and share requests, told apart by the numeric request
     * action. It casts data to a SuccModel and shows a success message only when succ is true;
     * when data is null, it shows the server message instead.
     */
    class NearbyPlaceActivityListHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            if (data != null) {
                SuccModel succModel = (SuccModel) data;
                switch (requestAction) {
                    case 1065://留言
                        if (succModel.succ) {
                            showString(getActivity(), "留言成功");
                        }
                        break;
                    case 1066://报名
                        if (succModel.succ) {
                            showString(getActivity(), "报名成功");
                        }
                        break;
                    case 1067://分享
                        if (succModel.succ) {
                            showString(getActivity(), "分享成功");
                        }
                        break;
                }
            } else {
                showString(getActivity(), msg);
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Only the exact server message 请先登陆 sends the user to LoginActivity; any other
            // failure message is shown as text.
            if (msg.equals("请先登陆")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                showString(getActivity(), msg);
            }
        }
    }

}
