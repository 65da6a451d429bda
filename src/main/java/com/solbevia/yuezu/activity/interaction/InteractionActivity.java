/*
 * Shows one place's interaction screen: daily sign-in, a red packet coupon, a hunt entry, a
 * three-number bet, the online count and a small grid of users who signed in. getData asks the
 * server for the place's interaction state, and every request's reply goes to a new
 * PlaceSignHandler, which dispatches on the request action code. The 1163 reply stores
 * placeInteract, sets the click flags and texts, and then requests the sign-in list, which fills
 * the grid in the 1018 branch. Taps are guarded by those flags and read placeInteract, so they
 * rely on an earlier 1163 reply. initUI must run before getData because it creates the HTTP client
 * and reads placeModel from the intent.
 */
package com.solbevia.yuezu.activity.interaction;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.NearbyPersonDetailsActivity;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.message.MessageContactsListActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.api.InteractionApi;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.MyFollowModel;
import com.solbevia.yuezu.model.PlaceInteractModel;
import com.solbevia.yuezu.model.PlaceInteractRedBagDetailsModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.model.PlaceNewDiscountModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.RedPacketPopupWindow;
import com.solbevia.yuezu.utils.CommUtil;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;
import com.solbevia.yuezu.view.MyScrollView;
import com.solbevia.yuezu.view.NoScrollGridView;
import com.loopj.android.http.AsyncHttpClient;

import java.util.List;

public class InteractionActivity extends BaseActivity {

    /**
     * Read from the "placeModel" intent extra in initUI; its placeId keys the interaction, sign
     * and sign-list requests.
     */
    public PlaceModel placeModel;

    private TextView signNum, interactionSignTitle;
    private ImageView signNumImage;

    private AsyncHttpClient asyncHttpClient;
    /**
     * Holds the latest 1163 reply and stays null until that reply arrives; the sign-success
     * branch, the red packet and three-number taps, and the countdown handler all read it.
     */
    private PlaceInteractModel placeInteract;
    @Bind(R.id.interaction_redpackets_time)
    TextView RedpacketsTime;
    @Bind(R.id.interaction_hunt_title)
    TextView huntTitle;
    @Bind(R.id.interaction_threenum_time)
    TextView threenumTime;

    private MyScrollView interactionSceoll;
    private SwipeRefreshLayout swipeRefresh;

    @Bind(R.id.item_dynamic_grid_friend)
    NoScrollGridView itemDynamicGridFriend;
    /**
     * The last sign-in list received in the 1018 branch, handed to a new grid adapter.
     */
    public List<MyFollowModel> signListModel;

    private LinearLayout interactionSignClick, interactionRedpackets, interactionHunt, interactionThreenum;
    @Bind(R.id.place_online_num)
    TextView placeOnlineNum;
    @Bind(R.id.place_online_num_layout)
    LinearLayout placeOnlineNumLayout;

    @Bind(R.id.backIv)
    ImageView backIv;

    private RedPacketPopupWindow redPacketPopupWindow;
    private PlaceNewDiscountModel placeNewDiscountModel;
    private PlaceInteractRedBagDetailsModel placeInteractRedBagDetailsModel;
    @Bind(R.id.redRl)
    RelativeLayout redRl;
    //判断有没有红包
    private boolean redpacketsClick = false;
    //判断夺宝有没有
    private boolean huntClick = false;
    //判断有没有三个数
    private boolean threenumClick = false;

    // Updates the draw countdown text
    Handler threenumTimeHandler = new Handler() {
        // Handles only message code 0, which rewrites the countdown from the bet's openPrizeTime;
        // it needs placeInteract and its interactBet to be set.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                threenumTime.setText("开奖倒计时：" + CommUtil.getTimeDes(placeInteract.interactBet.openPrizeTime));
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_interaction);
        // Binding must come after setContentView, because the binder looks the views up in the
        // layout that was just set.
        ButterKnife.bind(this);
        BaseInit();
        // initUI creates asyncHttpClient and reads placeModel, and getData uses both on the next
        // line, so these two calls cannot swap places.
        initUI();
        getData();

        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, " 互动");
        // The title starts at shade 0, and the scroll listener in initUI raises this value as the
        // page scrolls.
        ActionBar.setTitleBlack(this, 0);
        ActionBar.setRightText(this, "签到说明", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(InteractionActivity.this, SignRewardActivity.class));
            }
        });
    }

    /**
     * Sends the interaction request for this place; the handler's 1163 branch treats the result as
     * a PlaceInteractModel.
     */
    private void getData() {
        InteractionApi.placeInteract(asyncHttpClient, new PlaceSignHandler(), placeModel.placeId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so the first launch sends the interaction request twice;
        // later resumes refresh the screen after the opened screens return.
        getData();
    }

    private void initUI() {
        interactionSceoll = (MyScrollView) findViewById(R.id.interaction_sceoll);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefresh.setEnabled(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared in the 1163 branch or in onFailure, which are the only
                // places that turn it off.
                swipeRefresh.setRefreshing(true);
                getData();
            }
        });
        interactionSceoll.setOnScrollListener(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // Pull-to-refresh works only when the scroll view is at the very top, so a
                // downward swipe in the middle of the content scrolls instead of refreshing.
                swipeRefresh.setEnabled(y == 0);
                // Clamps the title shade to at most 255: y of 100 passes 100, and y of 400 passes
                // 255.
                if (y < 255) {
                    ActionBar.setTitleBlack(InteractionActivity.this, y);
                } else {
                    ActionBar.setTitleBlack(InteractionActivity.this, 255);
                }
            }
        });
        asyncHttpClient = new AsyncHttpClient();
        // Must be set before getData runs, because every request reads placeModel.placeId.
        placeModel = (PlaceModel) getIntent().getSerializableExtra("placeModel");

        interactionSignClick = (LinearLayout) findViewById(R.id.interaction_sign_click);
        signNum = (TextView) findViewById(R.id.sign_num);
        signNumImage = (ImageView) findViewById(R.id.sign_num_image);
        interactionSignTitle = (TextView) findViewById(R.id.interaction_sign_title);

        // Looks up the same id that the binder has already assigned to this field.
        backIv = (ImageView) findViewById(R.id.backIv);

        interactionRedpackets = (LinearLayout) findViewById(R.id.interaction_redpackets);
        interactionHunt = (LinearLayout) findViewById(R.id.interaction_hunt);
        interactionThreenum = (LinearLayout) findViewById(R.id.interaction_threenum);
        // All three activity tiles start with a black background; nothing shown here changes it
        // afterwards.
        interactionRedpackets.setBackgroundColor(getResources().getColor(R.color.black));
        interactionHunt.setBackgroundColor(getResources().getColor(R.color.black));
        interactionThreenum.setBackgroundColor(getResources().getColor(R.color.black));

    }

    /**
     * The binder routes taps on these four ids here, so the switch cases must match the ids the
     * binder wires.
     */
    @OnClick({R.id.interaction_sign_click, R.id.interaction_redpackets, R.id.interaction_hunt, R.id.interaction_threenum})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.interaction_sign_click:
                // A null or empty login token counts as logged out, and the user is sent to log in
                // instead of signing in.
                if (Constant.LOGIN_TOKEN == null || Constant.LOGIN_TOKEN.equals("")) {
                    startActivity(new Intent(InteractionActivity.this, LoginActivity.class));
                } else {
                    PlaceApi.placeSign(asyncHttpClient, new PlaceSignHandler(), placeModel.placeId);
                }
                break;
            case R.id.interaction_redpackets:
                // redpacketsClick is true only when the last reply had a coupon with a non-empty
                // releaseDate.
                if (redpacketsClick) {
                    // When isReceive is true the label reads as claimable, and the coupon is
                    // claimed directly; otherwise the red packet screen opens with this coupon's
                    // id.
                    if (placeInteract.coupons.isReceive) {
                        PlaceApi.PlaceReceiveCoupons(asyncHttpClient, new PlaceSignHandler(), placeInteract.coupons.couponsId);
                    } else {
                        startActivity(new Intent(InteractionActivity.this, InteractionRedPacketActivity.class)
                                .putExtra("placeModel", placeModel)
                                .putExtra("couponsId", placeInteract.coupons.couponsId)
                        );
                    }
                }
                break;
            case R.id.interaction_hunt:
                // The hunt screen opens on every tap, whether or not huntClick is set.
                startActivity(new Intent(InteractionActivity.this, InteractionSnatchActivity.class)
                        .putExtra("placeModel", placeModel));
                break;
            case R.id.interaction_threenum:
                // threenumClick is true only when the last reply contained an interactBet, which
                // is passed on to the bet screen.
                if (threenumClick) {
                    startActivity(new Intent(InteractionActivity.this, InteractionIGKbetActivity.class)
                            .putExtra("interactBet", placeInteract.interactBet));
                }
                break;
        }
    }

    /**
     * Picks the sign-in streak icon by position in a seven-day cycle. Counts above 7 are reduced
     * modulo 7: 9 becomes 2 and shows the th icon, 7 stays 7 and shows the e icon, and 14 becomes
     * 0 and shows the o icon.
     */
    public void setSignImage(int num) {
        int result = num;
        if (num > 7) {
            result = num % 7;
        }
        switch (result) {
            case 0:
                if (result < 7) {
                    signNumImage.setImageResource(R.mipmap.icon_qiandao_o);
                } else {
                    signNumImage.setImageResource(R.mipmap.icon_qiandao_e);
                }
                break;
            case 1:
                signNumImage.setImageResource(R.mipmap.icon_qiandao_t);
                break;
            case 2:
                signNumImage.setImageResource(R.mipmap.icon_qiandao_th);
                break;
            case 3:
                signNumImage.setImageResource(R.mipmap.icon_qiandao_f);
                break;
            case 4:
                signNumImage.setImageResource(R.mipmap.icon_qiandao_fi);
                break;
            case 5:
                signNumImage.setImageResource(R.mipmap.icon_qiandao_s);
                break;
            case 6:
                signNumImage.setImageResource(R.mipmap.icon_qiandao_se);
                break;
            case 7:
                signNumImage.setImageResource(R.mipmap.icon_qiandao_e);
                break;
            // Reached only for negative counts, because every other value has been reduced to 0
            // through 7 by this point.
            default:
                signNumImage.setImageResource(R.mipmap.icon_qiandao_e);
                break;
        }
    }

    /**
     * One handler type serves every request on this screen; each call gets a fresh instance, and
     * onSuccess dispatches on the request action code.
     */
    private class PlaceSignHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object obj) {
            switch (requestAction) {
                // Sign-in reply: on success the screen updates locally from the streak in
                // placeInteract, without fetching again, and the tile stops taking taps.
                case 1016:
                    SuccModel succModel = (SuccModel) obj;
                    if (succModel.succ) {
                        showString(InteractionActivity.this, "签到成功");
                        interactionSignTitle.setText("已签到");
                        interactionSignClick.setBackground(getResources().getDrawable(R.mipmap.icon_interaction_signin));
                        // Integer addition runs before the string concatenation, so a streak of 3
                        // shows "4", and the icon for 4 is chosen below.
                        signNum.setText(placeInteract.continuiSignNum + 1 + "");
                        interactionSignClick.setClickable(false);
                        setSignImage(placeInteract.continuiSignNum + 1);
                    }
                    break;
                case 1163:
                    // The spinner is cleared before the null check, so an empty reply still ends a
                    // pull-to-refresh and leaves the earlier state on screen.
                    swipeRefresh.setRefreshing(false);
                    if (obj != null) {
                        placeInteract = (PlaceInteractModel) obj;
                        placeOnlineNum.setText(placeInteract.onLineNum + "人");
                        // An isSign value of 1 means already signed in today, so the tile is
                        // labelled that way and made unclickable; any other value re-enables it.
                        if (placeInteract.isSign == 1) {
                            interactionSignClick.setBackground(getResources().getDrawable(R.mipmap.icon_interaction_signin));
                            interactionSignTitle.setText("已签到");
                            interactionSignClick.setClickable(false);
                        } else {
                            interactionSignClick.setBackground(getResources().getDrawable(R.mipmap.icon_interaction_signin));
                            interactionSignTitle.setText("签到");
                            interactionSignClick.setClickable(true);
                        }
                        // With a coupon present, an empty releaseDate marks the red packet as
                        // ended; otherwise the label follows isReceive. With no coupon at all, the
                        // packet shows as not yet started.
                        if (placeInteract.coupons != null) {
                            new Thread() {}.start();
                            if (!placeInteract.coupons.releaseDate.equals("")) {
                                redpacketsClick = true;
                                RedpacketsTime.setText(placeInteract.coupons.isReceive ? "可领取" : "已领取");
                            } else {
                                redpacketsClick = false;
                                RedpacketsTime.setText("已结束");
                            }
                        } else {
                            redpacketsClick = false;
                            RedpacketsTime.setText("暂未开始");
                        }

                        // The hunt tile shows the hunt's own title when one exists.
                        if (placeInteract.indiana != null) {
                            huntClick = true;
                            huntTitle.setText(placeInteract.indiana.title);
                        } else {
                            huntClick = false;
                            huntTitle.setText("暂未开始");
                        }
                        // The three-number tile shows the draw date followed by the draw label, or
                        // "not started" when there is no bet.
                        if (placeInteract.interactBet != null) {
                            threenumClick = true;
                            threenumTime.setText(placeInteract.interactBet.openPrizeDate + "开奖");

                        } else {
                            threenumClick = false;
                            threenumTime.setText("暂未开始");
                        }

                        // The streak count and its icon are refreshed from the server value on
                        // every 1163 reply.
                        signNum.setText(placeInteract.continuiSignNum + "");
                        setSignImage(placeInteract.continuiSignNum);
                        placeOnlineNum.setText(placeInteract.onLineNum + "人");
                        if (placeInteract.isSign == 1) {
                            interactionSignClick.setBackground(getResources().getDrawable(R.mipmap.icon_interaction_signin));
                        } else {
                            interactionSignClick.setBackground(getResources().getDrawable(R.mipmap.icon_interaction_signin));
                        }
                        // The sign-in list is requested only after a non-null interaction reply,
                        // and its result arrives in the 1018 branch.
                        PlaceApi.placeSignList(asyncHttpClient, new PlaceSignHandler(), placeModel.placeId, 0, 0L);
                    }
                    break;
                case 1018:
                    // Each reply replaces the grid adapter, which shows at most five of these
                    // users.
                    signListModel = (List<MyFollowModel>) obj;
                    itemDynamicGridFriend.setAdapter(new SignPersonAdapter(signListModel));
                    break;
                // For this reply, a non-null result builds a red packet popup for the returned
                // amount, and its click opens the red packet screen with the new coupon's id; a
                // null result only shows the server message.
                case 1012:
                    if (obj != null) {
                        placeNewDiscountModel = (PlaceNewDiscountModel) obj;
                        redPacketPopupWindow = new RedPacketPopupWindow(InteractionActivity.this, redRl, placeNewDiscountModel.money) {
                            @Override
                            public int getPopupWindowView() {
                                return R.layout.popupwindow_redpacket;
                            }

                            @Override
                            public void oneClick() {
                                interactionRedpacketsImage.setImageResource(R.mipmap.icon_interaction_hongbao_sex);
                                startActivity(new Intent(InteractionActivity.this, InteractionRedPacketActivity.class)
                                        .putExtra("placeModel", placeModel)
                                        .putExtra("couponsId", placeNewDiscountModel.couponsId)
                                );
                            }
                        };
                    } else {
                        showString(InteractionActivity.this, msg);
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Every failure stops the refresh spinner; a "please log in first" message opens the
            // login screen, and any other message is shown to the user.
            swipeRefresh.setRefreshing(false);
            if (msg.equals("请先登陆")) {
                startActivity(new Intent(InteractionActivity.this, LoginActivity.class));
            } else {
                showString(InteractionActivity.this, msg);
            }
        }
    }

    /**
     * Feeds the sign-in grid with avatar, sex icon and tap-to-profile for each user.
     */
    private class SignPersonAdapter extends BaseAdapter {
        List<MyFollowModel> signListModel;

        public SignPersonAdapter(List<MyFollowModel> signListModel) {
            this.signListModel = signListModel;
        }

        @Override
        public int getCount() {
            // Caps the grid at five cells: a list of 8 gives 5, and a list of 3 gives 3.
            return signListModel.size() < 5 ? signListModel.size() : 5;
        }

        @Override
        public Object getItem(int i) {
            // Returns the position rather than the model; nothing shown here calls getItem.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled cell is reused as it is, and a new one is inflated only when the grid
                // has none to give.
                convertView = LayoutInflater.from(InteractionActivity.this).inflate(R.layout.item_location_invite_friends, null);
            }
            CornerImageView invite_friends_img = ViewHolderUtil.ViewHolder.get(convertView, R.id.invite_friends_img);
            ImageView invite_friends_sex = ViewHolderUtil.ViewHolder.get(convertView, R.id.invite_friends_sex);
            TextView invite_friends_text = ViewHolderUtil.ViewHolder.get(convertView, R.id.invite_friends_text);
            if (position == (signListModel.size() <= 5 ? signListModel.size() : 5)) {
                invite_friends_sex.setVisibility(View.GONE);
                invite_friends_text.setVisibility(View.GONE);
                invite_friends_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(
                                new Intent(InteractionActivity.this, NearbyPersonDetailsActivity.class)
                                        .putExtra("userId", signListModel.get(position).user.userId));
                    }
                });
            } else {
                // A sex value of 1 selects the male icon, and any other value selects the female
                // icon; the name text stays hidden.
                PicassoUtil.load(InteractionActivity.this, invite_friends_img, signListModel.get(position).user.thumbHeadImg);
                invite_friends_sex.setImageResource(signListModel.get(position).user.sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
                invite_friends_text.setVisibility(View.GONE);
                invite_friends_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(
                                new Intent(InteractionActivity.this, NearbyPersonDetailsActivity.class)
                                        .putExtra("userId", signListModel.get(position).user.userId));
                    }
                });
            }
            // The back image's listener is set again on every getView call, so it works only after
            // the grid has drawn a cell. It opens the message contacts list with type 9 and this
            // place's id.
            backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(InteractionActivity.this, MessageContactsListActivity.class)
                            .putExtra("type", 9).putExtra("placeId", placeModel.placeId));
                }
            });

            return convertView;
        }
    }
}
