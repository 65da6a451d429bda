/*
 * Runs the booking form for one seat at a venue. onCreate reads the place, the seat and an
 * optional default adviser from the launching intent. init then finds the views and wires the
 * pickers, and showData fills them in, works out a default order time and prefills the contact
 * from the saved login. Every picker is started with request code 0, and onActivityResult uses
 * result codes 1 to 6 to decide which selection to refresh. Friends and drinks live in static
 * lists on LoginUtil and MenuUtils, and ladies and the adviser live in fields. The action-bar
 * confirm button checks everything, joins the ids into strings and sends them through LocationApi.
 * PlaceLocateHandler then opens the confirmation screen.
 */
package com.solbevia.yuezu.activity.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.NearbyDynamicPostInvitePersonActivity;
import com.solbevia.yuezu.activity.myself.ForgetPwdActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.adapter.GalleryLadiesAdapter;
import com.solbevia.yuezu.adapter.GalleryModelAdapter;
import com.solbevia.yuezu.adapter.GalleryWineAdapter;
import com.solbevia.yuezu.api.LocationApi;
import com.solbevia.yuezu.model.AdviserModel;
import com.solbevia.yuezu.model.GoodsModel;
import com.solbevia.yuezu.model.LadiesModel;
import com.solbevia.yuezu.model.LocateOrederSuccModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.model.PositionModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.DynamicTiemPopupWindow;
import com.solbevia.yuezu.topic.MyPhotoActivity;
import com.solbevia.yuezu.utils.LoginUtil;
import com.solbevia.yuezu.utils.MenuUtils;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.TextUtils;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;
import com.solbevia.yuezu.view.SoftListenerView;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements SoftListener so the SoftListenerView found in onCreate can report keyboard changes to
 * onSoftChange.
 */
public class LocatingInformationActivity extends Activity implements SoftListenerView.SoftListener {

    ScrollView lacationInformationScroll;
    TextView adviserName;

    private ImageView adviserOrderImg;
    private TextView callLocating;
    /**
     * 默认顾问见面的消费赠送
     */
    private LinearLayout adviserGivegoodsLayout;
    private TextView adviserGiveremark;
    private LinearLayout adviserGiveremarkLayout;
    private TextView adviserConsumeremark;
    private LinearLayout adviserConsumeremarkLayout;
    private GridView adviserGivegoods;

    private LinearLayout callLocatingAgain;
    /**
     * 当前选择的顾问信息
     */
    public AdviserModel adviserModel;

    /**
     * 选择位置页默认顾问信息
     */
    public AdviserModel adviserModelList;
    private PlaceModel placeModel;
    private PositionModel positionModel;
    private LinearLayout adviserMessage;

    /**
     * Created in showData, so it is still null until onCreate has run showData. It is the client
     * handed to LocationApi.placeLocateSubmit.
     */
    public AsyncHttpClient asyncHttpClient;
    EditText lacationInformationContacts;
    EditText lacationInformationContactsNumber;
    /**
     * Sent with the booking. It stays 0 until a default adviser arrives in the intent or result
     * code 2 picks one.
     */
    public int adviserId;
    /**
     * 联系人
     */
    private String Contacts;
    /**
    * 联系人电话
    */
    private String ContactsNumber;

    /**
     * Holds the first image of each gift the adviser offers, so it has zero to two entries. It is
     * rebuilt each time an adviser is shown.
     */
    private List<String> imgUrls;

    TextView lacationInformationTime;
    private RecyclerView inviteFriendsView;
    private GalleryModelAdapter mAdapter;
    private ImageView inviteAddBtn;
    private RecyclerView inviteLadiesView;
    private ImageView inviteLadiesAddBtn;
    private GalleryLadiesAdapter galleryLadiesAdapter;
    /**
     * Replaced by result code 1 and emptied by MyBroadcastReciver when the order time changes. It
     * is passed to the ladies picker and to the confirmation screen.
     */
    public List<LadiesModel> beautyList = new ArrayList<>();
    /**
     * Comma-terminated ids matching beautyList, for example ids 4 and 8 give "4,8,".
     */
    public String beautyIds = "";
    /**
     * One gift count per lady in the same order as beautyIds, with "0," for a lady without a gift.
     * For example "2,0," means the first lady has 2 and the second has none.
     */
    public String ladiesGoodsNum = "";
    private RecyclerView inviteWineView;
    private ImageView inviteWineAddBtn;
    private GalleryWineAdapter galleryWineAdapter;
    public List<GoodsModel> thisgoodsModelList;
    /**
     * Goods ids and counts built together in result case 4. Entries pair up by position.
     */
    public String goodsIds = "";
    public String goodsNums = "";
    SoftListenerView softListenerView;
    private MyBroadcastReciver myBroadcastReciver;

    /**
     * The order matters. Views are bound, the shared static lists are reset, the action bar is set
     * up, the extras are read, then init finds the views and showData fills them. showData must
     * come after init because it writes into the views init looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locating_information);
        ButterKnife.bind(this);
        softListenerView = (SoftListenerView) findViewById(R.id.location_information_soft);
        softListenerView.setSoftListener(this);
        // Starts the friends list and drinks list empty, so picks made on an earlier visit to this
        // screen are not carried over. showData reads their sizes right after, so both must be
        // non-null by then.
        LoginUtil.userId = new ArrayList<>();
        MenuUtils.goodsModelList = new ArrayList<>();
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "订位信息");
        // The confirm handler checks in a fixed order: login, then seat, then contact name, then
        // phone present, then phone format. It stops at the first failure with a toast. Only when
        // every check passes is the booking sent.
        ActionBar.setRightText(this, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getObjectFromSD returns null when the saved login file is missing or cannot be
                // read. A missing login therefore sends the user to LoginActivity instead of
                // submitting.
                if (getObjectFromSD("LOGIN_PERSON.dat") == null || getObjectFromSD("LOGIN_PERSON.dat").equals("")) {
                    showString(LocatingInformationActivity.this, "请先登录！");
                    startActivity(new Intent(LocatingInformationActivity.this, LoginActivity.class));
                } else {
                    // The seat can arrive in the intent or come back as result 6. Without one the
                    // booking cannot be sent.
                    if (positionModel == null) {
                        showString(LocatingInformationActivity.this, "请选择房台");
                    } else {
                        Contacts = lacationInformationContacts.getText().toString();
                        ContactsNumber = lacationInformationContactsNumber.getText().toString();
                        TextUtils.getInitialize();
                        if (TextUtils.isNull(Contacts)) {
                            showString(LocatingInformationActivity.this, "请输入联系人姓名");
                        } else {
                            TextUtils.getInitialize();
                            if (TextUtils.isNull(ContactsNumber)) {
                                showString(LocatingInformationActivity.this, "请输入联系方式");
                            } else if (!TextUtils.isMobile(ContactsNumber)) {
                                showString(LocatingInformationActivity.this, "手机号码输入有误");
                            } else {
                                ContactsNumber = lacationInformationContactsNumber.getText().toString();

                                // The id string is rebuilt from empty on every tap, so pressing
                                // confirm twice does not append the ids twice. The trailing comma
                                // stays, so users 3 and 7 give "3,7,".
                                LoginUtil.userIds = "";
                                for (UserModel userModel : LoginUtil.userId) {
                                    LoginUtil.userIds = LoginUtil.userIds + userModel.userId + ",";
                                }
                                // The order time is the date and the hour:minute joined by a
                                // space, in the form yyyy-MM-dd HH:mm. The reply goes to
                                // PlaceLocateHandler.
                                LocationApi.placeLocateSubmit(asyncHttpClient, new PlaceLocateHandler(),
                                        positionModel.seatId, recordJoinTime + " " + recordJoinMinute, adviserId,
                                        Contacts, ContactsNumber, LoginUtil.userIds, beautyIds, ladiesGoodsNum, goodsIds, goodsNums);
                            }
                        }
                    }
                }
            }
        });
        // The adviser extra uses the key "AdviserModel". This screen passes its own adviser on to
        // ChosenPositionActivity under "adviserModel".
        placeModel = (PlaceModel) getIntent().getSerializableExtra("placeModel");
        positionModel = (PositionModel) getIntent().getSerializableExtra("positionModel");
        adviserModelList = (AdviserModel) getIntent().getSerializableExtra("AdviserModel");
        init();

        showData();
    }

    TextView lacationInformationTypedesc;
    TextView lacationInformationSitnum;
    private TextView locationSeatsname;
    TextView lacationInformationLowestmoney;
    /**
     * 邀请顾问
     */
    private LinearLayout locationInviteAdviser;
    private LinearLayout orderChoiceSeat;
    /**
     * 顾问图标
     */
    CornerImageView adviserImg;
    /**
     * 顾问性别
     */
    LinearLayout adviserSex;
    private TextView adviserSexAge;

    /**
     * Looks up every view and wires the four pickers. All of them start with request code 0, so
     * onActivityResult tells them apart by result code alone.
     */
    private void init() {
        lacationInformationTypedesc = (TextView) findViewById(R.id.lacation_information_typedesc);
        lacationInformationSitnum = (TextView) findViewById(R.id.lacation_information_sitnum);
        lacationInformationLowestmoney = (TextView) findViewById(R.id.lacation_information_lowestmoney);
        lacationInformationContacts = (EditText) findViewById(R.id.lacation_information_contacts);
        lacationInformationContactsNumber = (EditText) findViewById(R.id.lacation_information_contacts_number);
        adviserImg = (CornerImageView) findViewById(R.id.adviser_img);
        adviserSex = (LinearLayout) findViewById(R.id.adviser_sex);
        adviserName = (TextView) findViewById(R.id.adviser_name);
        locating_information_time = (TextView) findViewById(R.id.locating_information_time);
        lacationInformationData = (TextView) findViewById(R.id.lacation_information_data);
        lacationInformationTime = (TextView) findViewById(R.id.lacation_information_time);
        lacationInformationScroll = (ScrollView) findViewById(R.id.lacation_information_scroll);
        locationSeatsname = (TextView) findViewById(R.id.location_seatsname);
        locationInviteAdviser = (LinearLayout) findViewById(R.id.location_invite_adviser);
        adviserSexAge = (TextView) findViewById(R.id.adviser_sex_age);
        callLocating = (TextView) findViewById(R.id.call_locating);
        adviserGiveremarkLayout = (LinearLayout) findViewById(R.id.adviser_giveremark_layout);
        adviserGiveremark = (TextView) findViewById(R.id.adviser_giveremark);
        adviserConsumeremarkLayout = (LinearLayout) findViewById(R.id.adviser_consumeremark_layout);
        adviserConsumeremark = (TextView) findViewById(R.id.adviser_consumeremark);
        adviserGivegoodsLayout = (LinearLayout) findViewById(R.id.adviser_givegoods_layout);
        adviserGivegoods = (GridView) findViewById(R.id.adviser_givegoods);
        callLocatingAgain = (LinearLayout) findViewById(R.id.call_locating_again);
        adviserMessage = (LinearLayout) findViewById(R.id.adviser_message);
        inviteFriendsView = (RecyclerView) findViewById(R.id.invite_friends_view);
        inviteAddBtn = (ImageView) findViewById(R.id.invite_add_btn);
        inviteLadiesView = (RecyclerView) findViewById(R.id.invite_ladies_view);
        inviteLadiesAddBtn = (ImageView) findViewById(R.id.invite_ladies_add_btn);
        inviteWineView = (RecyclerView) findViewById(R.id.invite_wine_view);
        inviteWineAddBtn = (ImageView) findViewById(R.id.invite_wine_add_btn);
        orderChoiceSeat = (LinearLayout) findViewById(R.id.order_choice_seat);
        adviserOrderImg = (ImageView) findViewById(R.id.adviser_order_img);
        // The seat chooser receives the current place, seat and adviser. Result code 6 brings back
        // the new positionModel.
        orderChoiceSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(LocatingInformationActivity.this, ChosenPositionActivity.class)
                                .putExtra("type", 1)
                                .putExtra("placeModel", placeModel)
                                .putExtra("positionModel", positionModel)
                                .putExtra("adviserModel", adviserModel)
                        , 0);
            }
        });
        inviteAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 3 brings no data that this screen reads. That case rebuilds the
                // friends row from the shared LoginUtil.userId list instead.
                startActivityForResult(new Intent(LocatingInformationActivity.this, NearbyDynamicPostInvitePersonActivity.class).putExtra("type", 1), 0);
            }
        });
        inviteLadiesAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker receives the current ladies and the order time, so it starts from
                // what is already chosen. Result code 1 returns the full new beautyList.
                startActivityForResult(new Intent(LocatingInformationActivity.this, LocationInviteLadiesActivity.class)
                                .putExtra("placeId", placeModel.placeId)
                                .putExtra("beautyList", (Serializable) beautyList)
                                .putExtra("orderTime", recordJoinTime + " " + recordJoinMinute)
                        , 0);
            }
        });
        inviteWineAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 4 reads the drinks from the shared MenuUtils.goodsModelList rather
                // than from the result intent.
                startActivityForResult(new Intent(LocatingInformationActivity.this,
                                LocationOrderWineActivity.class)
                                .putExtra("placeId", placeModel.placeId)
                        , 0);
            }
        });
    }

    /**
     * Fills the adviser card when a default adviser was passed in and fills the seat fields. It
     * then sets up the three horizontal rows, registers the time receiver and works out the
     * default order time. Last, it prefills the contact fields from the saved login.
     */
    private void showData() {
        if (adviserModelList != null) {
            // Swaps the invite-adviser button for the adviser card and hides the adviser order
            // image.
            locationInviteAdviser.setVisibility(View.GONE);
            adviserMessage.setVisibility(View.VISIBLE);
            adviserOrderImg.setVisibility(View.INVISIBLE);
            PicassoUtil.load(LocatingInformationActivity.this, adviserImg, adviserModelList.user.thumbHeadImg);
            // A sex value of 1 picks the boy icon and colour. Any other value picks the girl ones.
            adviserSex.setBackground(adviserModelList.user.sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_boy) : getResources().getDrawable(R.mipmap.icon_sex_girl));
            adviserName.setText(adviserModelList.user.userName);
            adviserSexAge.setText(adviserModelList.user.age + "");
            adviserSexAge.setTextColor(adviserModelList.user.sex == 1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
            callLocating.setText("更换顾问");
            imgUrls = new ArrayList<>();
            // All three gift sections are hidden first and reopened one at a time below. An
            // adviser with neither gift therefore leaves all three hidden.
            adviserGivegoodsLayout.setVisibility(View.GONE);
            adviserGiveremarkLayout.setVisibility(View.GONE);
            adviserConsumeremarkLayout.setVisibility(View.GONE);
            if (adviserModelList.giveGoods != null) {
                adviserGiveremarkLayout.setVisibility(View.VISIBLE);
                adviserGiveremark.setText("订台就送" + adviserModelList.giveGoods.goodsName);
                // Only the first image of a gift is shown. A gift with an empty image array adds
                // its remark but no picture.
                if (adviserModelList.giveGoods.imgs.length > 0)
                    imgUrls.add(adviserModelList.giveGoods.imgs[0]);
            }
            if (adviserModelList.consumeGiveGoods != null) {
                if (adviserModelList.consumeGiveGoods.imgs.length > 0)
                    imgUrls.add(adviserModelList.consumeGiveGoods.imgs[0]);
                adviserConsumeremarkLayout.setVisibility(View.VISIBLE);
                // Builds the spend-and-get remark, for example consumeMoney 500 and a goods name G
                // give "消费满500送G".
                adviserConsumeremark.setText("消费满" + adviserModelList.consumeMoney + "送" + adviserModelList.consumeGiveGoods.goodsName);
            }
            if (imgUrls.size() != 0) {
                adviserGivegoodsLayout.setVisibility(View.VISIBLE);
                adviserGivegoods.setAdapter(new GiveGoodsAdapter(imgUrls));
            }

            // The card's change button reopens the adviser list for this place. The pick comes
            // back as result code 2.
            callLocatingAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(LocatingInformationActivity.this, PlaceAdviserActivity.class).putExtra("placeModel", placeModel).putExtra("type", 1), 0);
                }
            });

            // Copying the default adviser into adviserModel and adviserId means the booking and
            // the seat chooser use it without the user choosing again.
            adviserId = adviserModelList.adviserId;
            adviserModel = adviserModelList;
        }
        if (positionModel != null) {
            lacationInformationTypedesc.setText(positionModel.typeDesc);
            lacationInformationSitnum.setText(positionModel.sitNum + "人");
            locationSeatsname.setText(positionModel.seatsName);
            lacationInformationLowestmoney.setText(positionModel.lowestMoney + "");
        }
        // Each invite row scrolls sideways. It is shown with an adapter only when its list has
        // entries, and the same build is repeated in onActivityResult when a picker returns.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        inviteFriendsView.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutLadiesManager = new LinearLayoutManager(this);
        linearLayoutLadiesManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        inviteLadiesView.setLayoutManager(linearLayoutLadiesManager);

        LinearLayoutManager linearLayoutWineManager = new LinearLayoutManager(this);
        linearLayoutWineManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        inviteWineView.setLayoutManager(linearLayoutWineManager);
        if (beautyList.size() != 0) {
            inviteLadiesView.setVisibility(View.VISIBLE);
            galleryLadiesAdapter = new GalleryLadiesAdapter(LocatingInformationActivity.this, beautyList, 0);
            final String[] urls = new String[beautyList.size()];
            for (int i = 0; i < beautyList.size(); i++) {
                urls[i] = beautyList.get(i).user.thumbHeadImg;
            }
            mAdapter.setOnItemClickLitener(new GalleryModelAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    startActivity(new Intent(LocatingInformationActivity.this, MyPhotoActivity.class).putExtra("urls", urls).putExtra("index", position));
                }
            });
            inviteLadiesView.setAdapter(galleryLadiesAdapter);
        } else {
            inviteLadiesView.setVisibility(View.GONE);
        }


        if (LoginUtil.userId.size() != 0) {
            inviteFriendsView.setVisibility(View.VISIBLE);
            mAdapter = new GalleryModelAdapter(LocatingInformationActivity.this, LoginUtil.userId, 0);
            // The thumbnails are copied into a final array when the row is built. A tap opens
            // MyPhotoActivity at the tapped index within that snapshot.
            final String[] urls = new String[LoginUtil.userId.size()];
            for (int i = 0; i < LoginUtil.userId.size(); i++) {
                urls[i] = LoginUtil.userId.get(i).thumbHeadImg;
            }
            mAdapter.setOnItemClickLitener(new GalleryModelAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    startActivity(new Intent(LocatingInformationActivity.this, MyPhotoActivity.class).putExtra("urls", urls).putExtra("index", position));
                }
            });
            inviteFriendsView.setAdapter(mAdapter);
        } else {
            inviteFriendsView.setVisibility(View.GONE);
        }

        if (MenuUtils.goodsModelList.size() != 0) {
            inviteWineView.setVisibility(View.VISIBLE);
            galleryWineAdapter = new GalleryWineAdapter(LocatingInformationActivity.this, MenuUtils.goodsModelList, 0);
            inviteWineView.setAdapter(galleryWineAdapter);
        } else {
            inviteWineView.setVisibility(View.GONE);
        }
        // Listens for the time broadcast for as long as this screen lives. onDestroy unregisters
        // it.
        asyncHttpClient = new AsyncHttpClient();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.solbevia.yuezu.dynamic.time.order");
        myBroadcastReciver = new MyBroadcastReciver();
        registerReceiver(myBroadcastReciver, intentFilter);

        asyncHttpClient = new AsyncHttpClient();
        placeModel = (PlaceModel) getIntent().getSerializableExtra("placeModel");

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 gives indexes 0 to 6
        // into weekOfDays, and the clamp keeps the index from going below 0.
        Calendar calendar = Calendar.getInstance();//日历对象
        Date date = new Date();//当前时间
        calendar.setTime(date);
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        // These use java.util.Date, where getYear counts years since 1900 and getMonth counts from
        // 0. mYear therefore holds the offset year, unlike the formatted string below.
        mYear = date.getYear();
        mMonth = (date.getMonth() + 1);
        mDay = date.getDate();
        // The display text pads the month but not the day. For example getMonth() 2 and getDate()
        // 5 give "03月5日" followed by the weekday in brackets.
        recordJoinTimeShow = (date.getMonth() < 9 ? "0" + (date.getMonth() + 1) : (date.getMonth() + 1)) + "月" + date.getDate() + "日(" + weekOfDays[w] + ")";
        // Produces yyyy-MM-dd. getMonth() 8 becomes "09" and getMonth() 9 becomes "10", while the
        // day gets a 0 only below 10.
        recordJoinTime = (date.getYear() + 1900) + "-" + (date.getMonth() < 9 ? ("0" + (date.getMonth() + 1)) : (date.getMonth() + 1)) + "-" + (date.getDate() < 10 ? "0" + date.getDate() : date.getDate());
        int thisrecordJoinMinute;
        // Before 22:00 the default is two hours ahead, so it never passes midnight. For example
        // 21:30 becomes "23:30", while 22:15 stays "22:15".
        if (date.getHours() < 22) {
            thisrecordJoinMinute = date.getHours() + 2;
        } else {
            thisrecordJoinMinute = date.getHours();
        }
        // Pads both the hour and the minute to two digits, so 8 hours and 5 minutes give "08:05".
        recordJoinMinute = (thisrecordJoinMinute < 10 ? "0" + thisrecordJoinMinute : thisrecordJoinMinute) + ":" + (date.getMinutes() < 10 ? "0" + date.getMinutes() : date.getMinutes());
        lacationInformationData.setText(recordJoinTimeShow);
        locating_information_time.setText(recordJoinMinute);
        // The "(默认两小时后)" note is added only when the hour was actually moved forward.
        lacationInformationTime.setText(date.getHours() < 22 ? recordJoinMinute + "(默认两小时后)" : recordJoinMinute);
        // The saved login is read as a UserModel. Its phone is used only when it passes isMobile,
        // and otherwise the field is left empty.
        if (getObjectFromSD("LOGIN_PERSON.dat") != null) {
            lacationInformationContacts.setText(((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).userName);
            lacationInformationContactsNumber.setText(TextUtils.isMobile(((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).contact) ? ((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).contact : "");
        }
    }

    @Override
    public void onSoftChange(SoftListenerView.SoftState softState, int softHeight) {
        // Only logs the keyboard state and height. Nothing else on the screen reacts to it.
        Log.d("AndroidDemos", "SoftState:" + softState + ";softHeight:" + softHeight);
    }

    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * The yyyy-MM-dd date part of the order time. showData sets it first and MyBroadcastReciver
     * may replace it.
     */
    private String recordJoinTime;
    /**
     * The HH:mm part of the order time. It is sent joined with recordJoinTime.
     */
    private String recordJoinMinute;
    private String weekStr;
    TextView locating_information_time;

    /**
     * Bound through ButterKnife.bind in onCreate to three view ids.
     */
    @OnClick({R.id.lacation_information_data_linear, R.id.lacation_information_time_linear, R.id.location_invite_adviser})
    public void onClick(View view) {
        switch (view.getId()) {
            // 选择日期和时间
            case R.id.lacation_information_data_linear:
            // The date row and the time row open the same popup, anchored on the scroll view. No
            // reference to it is kept, and after showData only MyBroadcastReciver changes the time
            // fields.
            case R.id.lacation_information_time_linear:
                new DynamicTiemPopupWindow(this, lacationInformationScroll, 1) {
                    @Override
                    public int getPopupWindowView() {
                        return R.layout.popupwindow_dynamic_time;
                    }
                };
                break;
            case R.id.location_invite_adviser:
                // The same adviser list as the card's change button. It also returns with result
                // code 2.
                startActivityForResult(new Intent(this, PlaceAdviserActivity.class).putExtra("placeModel", placeModel).putExtra("type", 1), 0);
                break;
        }
    }

    private String recordJoinTimeShow;

    /**
     * Indexed by DAY_OF_WEEK minus 1, so Sunday comes first.
     */
    private String[] weekOfDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private String orderTime;
    /**
     * The last order time seen by the receiver. It starts empty, so the first broadcast carrying a
     * time counts as a change.
     */
    private String orderTimeNow = "";
    TextView lacationInformationData;

    /**
     * Handles the booking reply. Success with data opens the confirmation screen, and a null data
     * object shows feedback only when the code is 988.
     */
    private class PlaceLocateHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            if (data != null) {
                // A non-null payload is cast to LocateOrederSuccModel, whose orderNo is passed on
                // alongside the full booking state.
                LocateOrederSuccModel locateOrederSuccModel = (LocateOrederSuccModel) data;
                Toast.makeText(LocatingInformationActivity.this, "订位成功", Toast.LENGTH_SHORT).show();
                // Clears the shared cart counters and friends list, so the next booking starts
                // empty even though this screen stays open.
                MenuUtils.shopCountNum = 0;
                MenuUtils.totalpriceInt = 0;
                LoginUtil.userId = new ArrayList<UserModel>();
                startActivityForResult(new Intent(LocatingInformationActivity.this, LocationOrderConfirmActivity.class)
                                .putExtra("locateOrederSuccModel", locateOrederSuccModel).putExtra("placeModel", placeModel)
                                .putExtra("orderTime", recordJoinTime + " " + recordJoinMinute)
                                .putExtra("adviserModel", adviserModel)
                                .putExtra("orderNo", locateOrederSuccModel.orderNo)
                                .putExtra("beautyList", (Serializable) beautyList)
                                .putExtra("type", 1)
                                .putExtra("positionModel", positionModel)
                        , 0);
            } else {
                // With null data only code 988 does anything. One specific message opens
                // LoginActivity, any other 988 message is toasted, and every other code has no
                // visible effect.
                if (code == 988) {
                    if (msg.equals("请填写联系方式!")) {
                        startActivity(new Intent(LocatingInformationActivity.this, LoginActivity.class));
                    } else {
                        Toast.makeText(LocatingInformationActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            Toast.makeText(LocatingInformationActivity.this, msg, Toast.LENGTH_SHORT).show();
            if (msg.equals("请先绑定手机号码!")) {
                startActivity(new Intent(LocatingInformationActivity.this, ForgetPwdActivity.class).putExtra("type", 3));
            }
        }
    }

    /**
     * Shows gift images in the adviser card's grid, one cell per URL.
     */
    private class GiveGoodsAdapter extends BaseAdapter {
        List<String> imgUrls;

        public GiveGoodsAdapter(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the URL.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when no recycled view is given. The image is reloaded on
            // every call because a recycled row may still show another position's picture.
            if (convertView == null) {
                convertView = LayoutInflater.from(LocatingInformationActivity.this).inflate(R.layout.item_adviser_give_goods, null);
            }
            ImageView giveGoodsImg = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.adviser_givegoods_img);
            PicassoUtil.load(LocatingInformationActivity.this, giveGoodsImg, imgUrls.get(position));
            return convertView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            switch (resultCode) {
                case 1://添加女士
                    // The returned list replaces the old one entirely. Both id strings are then
                    // rebuilt from empty so they match it, for example ids 4 and 8 with the first
                    // holding a gift of 2 give "4,8," and "2,0,".
                    beautyList = (List<LadiesModel>) data.getSerializableExtra("beautyList");
                    beautyIds = "";
                    ladiesGoodsNum = "";
                    for (LadiesModel ladiesModel : beautyList) {
                        beautyIds = beautyIds + ladiesModel.beautyId + ",";
                        if (ladiesModel.giveGoods != null) {
                            ladiesGoodsNum = ladiesGoodsNum + ladiesModel.giveGoods.num + ",";
                        } else {
                            ladiesGoodsNum = ladiesGoodsNum + "0,";
                        }
                    }
                    if (beautyList.size() != 0) {
                        inviteLadiesView.setVisibility(View.VISIBLE);
                        galleryLadiesAdapter = new GalleryLadiesAdapter(LocatingInformationActivity.this, beautyList, 0);
                        final String[] urls = new String[beautyList.size()];
                        for (int i = 0; i < beautyList.size(); i++) {
                            urls[i] = beautyList.get(i).user.thumbHeadImg;
                        }
                        galleryLadiesAdapter.setOnItemClickLitener(new GalleryLadiesAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                startActivity(new Intent(LocatingInformationActivity.this, MyPhotoActivity.class).putExtra("urls", urls).putExtra("index", position));
                            }
                        });
                        inviteLadiesView.setAdapter(galleryLadiesAdapter);
                    } else {
                        inviteLadiesView.setVisibility(View.GONE);
                    }
                    break;
                case 2://更换顾问
                    // Repeats showData's adviser card build for the returned adviser.
                    // adviserModelList is left as it was, and adviserId is updated at the end.
                    adviserModel = (AdviserModel) data.getSerializableExtra("AdviserModel");
                    locationInviteAdviser.setVisibility(View.GONE);
                    adviserMessage.setVisibility(View.VISIBLE);
                    adviserOrderImg.setVisibility(View.INVISIBLE);
                    PicassoUtil.load(LocatingInformationActivity.this, adviserImg, adviserModel.user.thumbHeadImg);
                    adviserSex.setBackground(adviserModel.user.sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_boy) : getResources().getDrawable(R.mipmap.icon_sex_girl));
                    adviserName.setText(adviserModel.user.userName);
                    adviserSexAge.setText(adviserModel.user.age + "");
                    adviserSexAge.setTextColor(adviserModel.user.sex == 1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
                    callLocating.setText("更换顾问");
                    imgUrls = new ArrayList<>();
                    adviserGivegoodsLayout.setVisibility(View.GONE);
                    adviserGiveremarkLayout.setVisibility(View.GONE);
                    adviserConsumeremarkLayout.setVisibility(View.GONE);
                    if (adviserModel.giveGoods != null) {
                        adviserGiveremarkLayout.setVisibility(View.VISIBLE);
                        adviserGiveremark.setText("订台就送" + adviserModel.giveGoods.goodsName);
                        if (adviserModel.giveGoods.imgs.length > 0)
                            imgUrls.add(adviserModel.giveGoods.imgs[0]);
                    }
                    if (adviserModel.consumeGiveGoods != null) {
                        if (adviserModel.consumeGiveGoods.imgs.length > 0)
                            imgUrls.add(adviserModel.consumeGiveGoods.imgs[0]);
                        adviserConsumeremarkLayout.setVisibility(View.VISIBLE);
                        adviserConsumeremark.setText("消费满" + adviserModel.consumeMoney + "送" + adviserModel.consumeGiveGoods.goodsName);
                    }
                    if (imgUrls.size() != 0) {
                        adviserGivegoodsLayout.setVisibility(View.VISIBLE);
                        adviserGivegoods.setAdapter(new GiveGoodsAdapter(imgUrls));
                    }

                    callLocatingAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(LocatingInformationActivity.this, PlaceAdviserActivity.class).putExtra("placeModel", placeModel).putExtra("type", 1), 0);
                        }
                    });
                    adviserId = adviserModel.adviserId;
                    break;
                case 3://添加亲友
                    // The picker fills LoginUtil.userId itself, so this case only redraws the row
                    // from that shared list.
                    if (LoginUtil.userId.size() != 0) {
                        inviteFriendsView.setVisibility(View.VISIBLE);
                        mAdapter = new GalleryModelAdapter(LocatingInformationActivity.this, LoginUtil.userId, 0);
                        final String[] urls = new String[LoginUtil.userId.size()];
                        for (int i = 0; i < LoginUtil.userId.size(); i++) {
                            urls[i] = LoginUtil.userId.get(i).thumbHeadImg;
                        }
                        mAdapter.setOnItemClickLitener(new GalleryModelAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                startActivity(new Intent(LocatingInformationActivity.this, MyPhotoActivity.class).putExtra("urls", urls).putExtra("index", position));
                            }
                        });
                        inviteFriendsView.setAdapter(mAdapter);

                    } else {
                        inviteFriendsView.setVisibility(View.GONE);
                    }
                    break;
                case 4://点酒
                    // Both strings are rebuilt from the shared list in one pass, so their entries
                    // line up. For example goods 11×2 and 12×1 give "11,12," and "2,1,".
                    goodsIds = "";
                    goodsNums = "";
                    for (GoodsModel goodsModel : MenuUtils.goodsModelList) {
                        goodsIds = goodsIds + goodsModel.goodsId + ",";
                        goodsNums = goodsNums + goodsModel.num + ",";
                    }
                    if (MenuUtils.goodsModelList.size() != 0) {
                        inviteWineView.setVisibility(View.VISIBLE);
                        galleryWineAdapter = new GalleryWineAdapter(LocatingInformationActivity.this, MenuUtils.goodsModelList, 0);
                        inviteWineView.setAdapter(galleryWineAdapter);
                    } else {
                        inviteWineView.setVisibility(View.GONE);
                    }
                    break;
                case 5://重新订台
                    // Goes back to PlaceOrderActivity for this place and closes this form.
                    startActivity(new Intent(LocatingInformationActivity.this, PlaceOrderActivity.class).putExtra("placeModel", placeModel));
                    finish();
                    break;
                case 6://重新选择位置
                    // Only the seat fields change. The adviser and all invite lists are kept.
                    positionModel = (PositionModel) data.getSerializableExtra("positionModel");
                    lacationInformationTypedesc.setText(positionModel.typeDesc);
                    lacationInformationSitnum.setText(positionModel.sitNum + "人");
                    locationSeatsname.setText(positionModel.seatsName);
                    lacationInformationLowestmoney.setText(positionModel.lowestMoney + "");
                    break;
            }
        }
    }

    @Override
    public void finish() {
        // Does nothing beyond the normal finish.
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is created in showData, so the null check covers the case where onCreate
        // stopped before showData ran.
        if (myBroadcastReciver != null) {
            unregisterReceiver(myBroadcastReciver);
        }
    }

    /**
     * Receives the date, weekday and time chosen elsewhere, then updates the three time views and
     * the order time.
     */
    class MyBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            recordJoinTime = intent.getStringExtra("recordJoinTime");
            weekStr = intent.getStringExtra("weekStr");
            recordJoinMinute = intent.getStringExtra("recordJoinMinute");
            // Shows the raw date string plus the weekday string, not the 月日 format showData uses.
            lacationInformationData.setText(recordJoinTime + weekStr);
            lacationInformationTime.setText(recordJoinMinute);
            locating_information_time.setText(recordJoinMinute);
            orderTime = recordJoinTime + " " + recordJoinMinute;
            // The order time is passed to the ladies picker, so a new time drops the chosen ladies
            // and their ids and counts. Receiving the same time again keeps them.
            if (!orderTimeNow.equals(orderTime)) {
                orderTimeNow = orderTime;
                beautyList = new ArrayList<>();
                beautyIds = "";
                ladiesGoodsNum = "";
                galleryLadiesAdapter = new GalleryLadiesAdapter(LocatingInformationActivity.this, beautyList, 0);
                inviteLadiesView.setAdapter(galleryLadiesAdapter);
                inviteLadiesView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Serializes an object to a file under MyApplication.filesDir, replacing any existing file.
     * Every exception is printed and swallowed, so the caller gets no sign of failure, and the
     * object must be Serializable to be written.
     */
    public static void saveObject2SD(String path, Object object) {
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        File sdcard = MyApplication.filesDir;
        File file = new File(sdcard, path);
        try {
            fileOutputStream = new FileOutputStream(file);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close has its own try, so a failure closing one stream does not stop the other
            // being closed.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 从应用私有目录中取Object
     */
    public static Object getObjectFromSD(String path) {
        // Returns null when the file is missing, cannot be read or cannot be deserialized. Callers
        // treat null as not logged in.
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;
        Object object = null;
        File sdcard = MyApplication.filesDir;
        File file = new File(sdcard, path);
        try {
            fileInputStream = new FileInputStream(file);
            objectInputStream = new ObjectInputStream(fileInputStream);
            object = objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }

    /**
     * 弹出系统自带弹框显示信息
     */
    public void showString(String msg) {
        // Shows a short toast in this activity.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 弹出当前activity内弹框提示信息
     */
    public void showString(Activity activity, String msg) {
        // Takes the activity explicitly, so anonymous listeners can pass
        // LocatingInformationActivity.this.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 关闭软键盘
     */
    public void hideInput() {
        // Expects a view to have focus, since the window token comes from getCurrentFocus(), which
        // returns null when no view is focused.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
}
