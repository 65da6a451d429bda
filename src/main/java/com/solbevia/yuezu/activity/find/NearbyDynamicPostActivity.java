/*
 * Lets the user compose a post (a dynamic for type 1 or 3, an invite for type 2) or, when a
 * "dynamic" extra is passed, change an existing invite's terms. onCreate shows sections by type
 * and installs the action-bar button, which checks the inputs and sends through DynamicApi.
 * DynamicPostHandler reports the result and closes the screen on success. Taps, seek bars, the
 * time broadcast and child-activity results write public fields that the send reads. Photos pass
 * through the static Bimp lists: picked paths are decoded on a background thread, shown in a grid,
 * and cleared on success or finish.
 */
package com.solbevia.yuezu.activity.find;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.activity.myself.PersonEditChoiceEmotionActivity;
import com.solbevia.yuezu.api.DynamicApi;
import com.solbevia.yuezu.model.DynamicAppointedModel;
import com.solbevia.yuezu.model.DynamicModel;
import com.solbevia.yuezu.model.PlaceActivityModel;
import com.solbevia.yuezu.model.PlaceModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.DynamicTiemPopupWindow;
import com.solbevia.yuezu.popupwindow.MyConfirmWindow;
import com.solbevia.yuezu.topic.Bimp;
import com.solbevia.yuezu.topic.FileUtils;
import com.solbevia.yuezu.topic.PhotoActivity;
import com.solbevia.yuezu.topic.TestPicActivity;
import com.solbevia.yuezu.utils.LoginUtil;
import com.solbevia.yuezu.utils.MyBroadcastAction;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.TextUtils;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;
import com.solbevia.yuezu.view.NoScrollGridView;
import com.solbevia.yuezu.view.SeekBarPressureView;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Inherits showString and hideInput, and overrides the MyBroadcastDynamicTime hook, from its base
 * class.
 */
public class NearbyDynamicPostActivity extends BaseActivity {

    /**
     * Description text; every new post needs it non-empty, and it is prefilled when a
     * placeActivity extra is present.
     */
    @Bind(R.id.activity_post_activity_content)
    EditText activityPostActivityContent;
    @Bind(R.id.activity_post_activity_view)
    LinearLayout activityPostActivityView;
    @Bind(R.id.dynamic_post_money)
    EditText dynamicPostMoney;
    @Bind(R.id.personage_male_age)
    SeekBarPressureView personageMaleAge;
    @Bind(R.id.personage_female_age)
    SeekBarPressureView personageFemaleAge;
    /**
     * Grid of invitees, given a new PostDynamicInviteAdapter on every resume.
     */
    @Bind(R.id.dynamic_post_personage_invate)
    NoScrollGridView dynamicPostPersonageInvate;
    @Bind(R.id.dynamic_post_aa)
    TextView dynamicPostAa;
    @Bind(R.id.dynamic_post_manaa)
    TextView dynamicPostManaa;
    @Bind(R.id.dynamic_post_meaa)
    TextView dynamicPostMeaa;
    @Bind(R.id.dynamic_post_scroll)
    ScrollView dynamic_post_scroll;
    @Bind(R.id.dynamic_post_money_casual)
    TextView dynamicPostMoneyCasual;
    @Bind(R.id.dynamic_post_wine_beer)
    TextView dynamicPostWineBeer;
    @Bind(R.id.dynamic_post_wine_red)
    TextView dynamicPostWineRed;
    @Bind(R.id.dynamic_post_wine_foreign_wine)
    TextView dynamicPostWineForeignWine;
    @Bind(R.id.dynamic_post_wine_casual)
    TextView dynamicPostWineCasual;
    @Bind(R.id.choice_place_list)
    LinearLayout choicePlaceList;
    @Bind(R.id.dynamic_post_time_text)
    TextView dynamic_post_time_text;
    @Bind(R.id.dynamic_post_rule)
    LinearLayout dynamic_post_rule;
    @Bind(R.id.choice_place)
    LinearLayout choicePlace;
    //正常条目发布
    @Bind(R.id.dynamic_post_edit_linear)
    LinearLayout dynamicPostEditLinear;
    //正常威约发布的时候
    @Bind(R.id.dynamic_post_personage_linear)
    LinearLayout dynamicPostPersonageLinear;
    @Bind(R.id.actionbar_right_text)
    TextView actionbarRightText;
    @Bind(R.id.privacy_setup)
    LinearLayout privacySetup;

    //地点选择页面条目
    @Bind(R.id.item_site_minlogo)
    ImageView itemSiteMinlogo;
    @Bind(R.id.item_site_name)
    TextView itemSiteName;
    @Bind(R.id.person_pay)
    TextView personPay;
    @Bind(R.id.order)
    ImageView order;
    @Bind(R.id.selfhelp)
    ImageView selfhelp;
    @Bind(R.id.play)
    ImageView play;
    @Bind(R.id.interaction)
    ImageView interaction;
    @Bind(R.id.item_site_address)
    TextView itemSiteAddress;

    @Bind(R.id.inviteTypeTv)
    TextView inviteTypeTv;
    @Bind(R.id.lookTypeTv)
    TextView lookTypeTv;
    @Bind(R.id.manOneTv)
    TextView manOneTv;
    @Bind(R.id.manTwoTv)
    TextView manTwoTv;
    @Bind(R.id.manThreeTv)
    TextView manThreeTv;
    @Bind(R.id.manFourTv)
    TextView manFourTv;
    @Bind(R.id.manFiveTv)
    TextView manFiveTv;
    @Bind(R.id.manSixTv)
    TextView manSixTv;
    @Bind(R.id.womanOneTv)
    TextView womanOneTv;
    @Bind(R.id.womanTwoTv)
    TextView womanTwoTv;
    @Bind(R.id.womanThreeTv)
    TextView womanThreeTv;
    @Bind(R.id.womanFourTv)
    TextView womanFourTv;
    @Bind(R.id.womanFiveTv)
    TextView womanFiveTv;
    @Bind(R.id.womanSixTv)
    TextView womanSixTv;

    @Bind(R.id.choice_invite_list)
    LinearLayout choiceInviteList;

    @Bind(R.id.anonymous_post_view)
    LinearLayout checkboxPressView;
    @Bind(R.id.check_img)
    ImageView checkImg;
    @Bind(R.id.anonymous_post)
    TextView anonymousPost;

    /**
     * True when the anonymous toggle is on; checkbox_press flips it, and the type 1 and 3 send
     * passes 1 for true and 2 for false.
     */
    private boolean updown;

    /**
     * One client reused for both the create and the update requests.
     */
    public AsyncHttpClient mClient;
    /**
     * Non-null only when an existing dynamic was passed in, which switches onCreate into edit
     * mode.
     */
    public DynamicModel dynamic;
    public PlaceModel placeModel;
    /**
     * When passed, onCreate prefills the place card, placeId and description from it.
     */
    private PlaceActivityModel placeActivity;
    /**
     * 1 when the extra is absent; 2 takes the invite path, and every value other than 1 and 2 gets
     * the third title.
     */
    public int type;
    /**
     * Stays 0 until a place is picked or prefilled; only the invite send reads it.
     */
    public int placeId;
    /**
     * These three start at the same values that the all-AA, no-limit and casual taps set, and are
     * sent unchanged unless the user taps another option or types an amount.
     */
    public String payAgreement="所有AA";
    public String wineAgreement="随意";
    public String spendAgreement="无限制";
    /**
     * 0 means no count picked yet. An invite is refused while either count is 0, and their sum
     * caps the invitee grid.
     */
    public int boyNum;
    public int girlNum;
    /**
     * Set only by the seek-bar listeners, so each stays 0 until its bar reports a change, in edit
     * mode as well.
     */
    public int boyMinAge;
    public int boyMaxAge;
    public int girlMinAge;
    public int girlMaxAge;
    /**
     * Empty means no time picked yet; an invite is refused while it is empty.
     */
    public String recordJoinTime="";
    /**
     * Either 0 (the "all" choice) or the code returned by the invite-type picker; only the invite
     * send reads it.
     */
    private int inviteType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_post);
        // Binding must follow setContentView, because the binder finds every field's view in the
        // inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        dynamic = (DynamicModel) getIntent().getSerializableExtra("dynamic");
        placeActivity = (PlaceActivityModel) getIntent().getSerializableExtra("placeActivity");
        // Each screen starts with a fresh, empty invitee list, so invitees picked on an earlier
        // screen are neither shown nor sent; both the invite grid and the invite send read this
        // list.
        LoginUtil.userId=new ArrayList<>();
        type = getIntent().getIntExtra("type", 1);
        mClient = new AsyncHttpClient();
        // The activity section is shown for type 2 and for any type other than 1 and 3.
        activityPostActivityView.setVisibility(type != 1 && type != 3 ? View.VISIBLE : View.GONE);
        ActionBar.showBack(this,"返回");
        if (type == 1) {
            ActionBar.setTitle(this,"发布动态");
        }
        else if (type == 2) {
            ActionBar.setTitle(this,"发布邀约");
        }
        else {
            ActionBar.setTitle(this,"深夜来一发");
        }

        //深夜来一发
        checkboxPressView.setVisibility(type==3?View.VISIBLE:View.GONE);

        // Edit mode hides the sections that only apply to a new post, and its button sends an
        // update instead of a create.
        if (dynamic!=null){
            //这里是修改动态，直接就不显示
            dynamicPostEditLinear.setVisibility(View.GONE);
            choicePlace.setVisibility(View.GONE);
            dynamicPostPersonageLinear.setVisibility(View.GONE);
            // The invite's stored choices are what an edit sends unless one is tapped here.
            DynamicAppointedModel appointed = dynamic.info.appointed;
            payAgreement = appointed.payAgreement;
            wineAgreement = appointed.wineAgreement;
            spendAgreement = appointed.spendAgreement;
            boyNum = appointed.boyNum;
            girlNum = appointed.girlNum;
            // The stored option is shown orange and its siblings gray; a stored value that matches
            // none of these strings leaves the colours as the layout set them.
            if (dynamic.info.appointed.payAgreement.equals("所有AA")){
                dynamicPostManaa.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostMeaa.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostAa.setTextColor(getResources().getColor(R.color.orange));
            }
            else if (dynamic.info.appointed.payAgreement.equals("男士AA")){
                dynamicPostManaa.setTextColor(getResources().getColor(R.color.orange));
                dynamicPostMeaa.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostAa.setTextColor(getResources().getColor(R.color.gray));
            }
            else if (dynamic.info.appointed.payAgreement.equals("我请客")){
                dynamicPostManaa.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostMeaa.setTextColor(getResources().getColor(R.color.orange));
                dynamicPostAa.setTextColor(getResources().getColor(R.color.gray));
            }
            // A stored amount other than the no-limit string only grays the no-limit option; the
            // amount field itself stays empty.
            if (dynamic.info.appointed.spendAgreement.equals("无限制")){
                dynamicPostMoneyCasual.setTextColor(getResources().getColor(R.color.orange));
            }
            else {
                dynamicPostMoneyCasual.setTextColor(getResources().getColor(R.color.gray));
            }
            if (dynamic.info.appointed.wineAgreement.equals("啤酒")){
                dynamicPostWineRed.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineForeignWine.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineCasual.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineBeer.setTextColor(getResources().getColor(R.color.orange));
            }
            else if (dynamic.info.appointed.wineAgreement.equals("红酒")){
                dynamicPostWineRed.setTextColor(getResources().getColor(R.color.orange));
                dynamicPostWineForeignWine.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineCasual.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineBeer.setTextColor(getResources().getColor(R.color.gray));
            }
            else if (dynamic.info.appointed.wineAgreement.equals("洋酒")){
                dynamicPostWineRed.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineForeignWine.setTextColor(getResources().getColor(R.color.orange));
                dynamicPostWineCasual.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineBeer.setTextColor(getResources().getColor(R.color.gray));
            }
            else if (dynamic.info.appointed.wineAgreement.equals("随意")){
                dynamicPostWineRed.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineForeignWine.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineCasual.setTextColor(getResources().getColor(R.color.orange));
                dynamicPostWineBeer.setTextColor(getResources().getColor(R.color.gray));
            }
            ActionBar.setActivityTitle(this,"修改动态");
            ActionBar.setRightText(this,"确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the dynamic's id together with the current field values: the stored
                    // choices or those tapped here, the ages the bars show, and the time picked
                    // here ("" if none).
                    DynamicApi.update(mClient, new DynamicPostHandler(), dynamic.dynamicId, payAgreement,
                            wineAgreement, spendAgreement, boyNum,
                            girlNum, boyMinAge, boyMaxAge, girlMinAge,
                            girlMaxAge,recordJoinTime);
                    // The button stays disabled until DynamicPostHandler enables it again on an
                    // error or a failure, so a second tap cannot send the update twice.
                    actionbarRightText.setClickable(false);
                }
            });
        }else {
            // Prefills the place card from the activity's place, the same way onActivityResult
            // fills it from a picked place.
            if (placeActivity!=null){
                choicePlaceList.setVisibility(View.GONE);
                choicePlace.setVisibility(View.VISIBLE);
                // These views are looked up inside choicePlace rather than taken from the bound
                // fields.
                ImageView itemSiteMinLogo=ViewHolderUtil.ViewHolder.get(choicePlace,R.id.item_site_minlogo);
                ImageView order=ViewHolderUtil.ViewHolder.get(choicePlace,R.id.order);
                ImageView selfhelp=ViewHolderUtil.ViewHolder.get(choicePlace,R.id.selfhelp);
                ImageView play=ViewHolderUtil.ViewHolder.get(choicePlace,R.id.play);
                ImageView interaction=ViewHolderUtil.ViewHolder.get(choicePlace,R.id.interaction);
                TextView person_pay=ViewHolderUtil.ViewHolder.get(choicePlace,R.id.person_pay);
                TextView siteName=ViewHolderUtil.ViewHolder.get(choicePlace,R.id.item_site_name);
                TextView address=ViewHolderUtil.ViewHolder.get(choicePlace,R.id.item_site_address);
                placeId=placeActivity.place.placeId;
                if (placeActivity.place.thumbLogo!=null){
                    PicassoUtil.load(NearbyDynamicPostActivity.this,itemSiteMinLogo,placeActivity.place.thumbLogo);
                }
                String[] businessArrayList=placeActivity.place.businessArr;
                // Every icon is first reset to its plain image. Then each business entry that
                // equals one of four exact JSON strings swaps its icon to the pressed image, and
                // an entry in any other form changes nothing. For example, a businessArr holding
                // only the 2002 entry leaves play pressed and the other three plain.
                order.setImageResource(R.mipmap.icon_d30);
                play.setImageResource(R.mipmap.icon_b30);
                selfhelp.setImageResource(R.mipmap.icon_h30);
                interaction.setImageResource(R.mipmap.icon_hu30);
                if (businessArrayList!=null){
                    for (int i = 0; i <businessArrayList.length ; i++) {
                        if (businessArrayList[i].equals("{\"2001\":\"定位\"}")){
                            order.setImageResource(R.mipmap.icon_d_press30);
                        }else if (businessArrayList[i].equals("{\"2002\":\"直播\"}")){
                            play.setImageResource(R.mipmap.icon_b_press30);
                        }else if (businessArrayList[i].equals("{\"2003\":\"自助点单\"}")){
                            selfhelp.setImageResource(R.mipmap.icon_h_press30);
                        }else if (businessArrayList[i].equals("{\"2004\":\"互动\"}")){
                            interaction.setImageResource(R.mipmap.icon_hu_press30);
                        }
                    }
                }
                // Appending "" hands setText a string, so a numeric average is shown as text.
                person_pay.setText(placeActivity.place.avgMoney+"");
                siteName.setText(placeActivity.place.placeName);
                address.setText(placeActivity.place.streetAddr);
                // The prefilled description names the place and the activity title; the user can
                // still edit it before posting.
                activityPostActivityContent.setText("我参加了 "+placeActivity.place.placeName+" 的“"+placeActivity.title+"”活动，有没有一起来嗨的");
            }
            //发布动态或邀约
            ActionBar.setRightText(this,"发布", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This check runs first for every type, so no other validation runs while
                    // TextUtils.isNull counts the description as empty.
                    if (TextUtils.isNull(activityPostActivityContent)) {
                        NearbyDynamicPostActivity.this.showString("请输入活动描述");
                        return;
                    }
                    // One file is made per bitmap already decoded, so a path still waiting for
                    // loading is left out. Each file name is rebuilt from the drr path at the same
                    // index as SDPATH plus its stem plus ".JPEG"; the stem is the same name
                    // loading gave FileUtils.saveBitmap.
                    files = new File[Bimp.bmp.size()];
                    for (int i = 0; i < Bimp.bmp.size(); i++) {
                        // The stem is the text between the last "/" and the last ".", so
                        // "/a/b/pic.1.jpg" gives "pic.1".
                        String Str = Bimp.drr.get(i).substring(Bimp.drr.get(i).lastIndexOf("/") + 1, Bimp.drr.get(i).lastIndexOf("."));
                        files[i] = new File(FileUtils.SDPATH + Str + ".JPEG");
                    }
                    // Types 1 and 3 post at once with no further checks. Any type other than 1, 2
                    // or 3 reaches the else branch but sends nothing.
                    if (type==1||type==3){
                        actionbarRightText.setClickable(false);
                        DynamicApi.Dosave(mClient, new DynamicPostHandler(), activityPostActivityContent.getText().toString(),
                                type, 1, files,"",updown?1:2);
                    }else {
                        //邀约
                        if (type==2){
                            // The checks run in this order, and the button is disabled only after
                            // all of them pass, so a refused invite can be corrected and sent
                            // again.
                            if (boyNum==0){
                                NearbyDynamicPostActivity.this.showString("请选择男生人数约定");
                                return;
                            }
                            if (girlNum==0){
                                NearbyDynamicPostActivity.this.showString("请选择女生人数约定");
                                return;
                            }
                            if (recordJoinTime.equals("")){
                                NearbyDynamicPostActivity.this.showString("请选择时间");
                                return;
                            }
                            actionbarRightText.setClickable(false);
                            // Each id is followed by a comma, so ids 7 and 9 give "7,9,", and an
                            // empty list gives "".
                            String userIds="";
                            for (int i = 0; i < LoginUtil.userId.size(); i++) {
                                userIds +=LoginUtil.userId.get(i).userId+",";
                            }
                            // One request carries the description, photos, place, all terms, ages,
                            // the picked time, the invitee ids and the invite type.
                            DynamicApi.Dosave(mClient, new DynamicPostHandler(), activityPostActivityContent.getText().toString(),
                                    type, 1, files, placeId, payAgreement,
                                    wineAgreement, spendAgreement, boyNum,
                                    girlNum, boyMinAge, boyMaxAge, girlMinAge,
                                    girlMaxAge,recordJoinTime,"",userIds,inviteType);
                        }
                    }
                }
            });
        }

        //房费的输入状态监听
        dynamicPostMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or all-space text means no limit and hides the cursor. Otherwise the
                // untrimmed text becomes spendAgreement, so " 200" is sent as " 200".
                if (s.toString().trim().equals("")){
                    dynamicPostMoneyCasual.setTextColor(getResources().getColor(R.color.orange));
                    dynamicPostMoney.setCursorVisible(false);
                    spendAgreement="无限制";
                }else {
                    dynamicPostMoneyCasual.setTextColor(getResources().getColor(R.color.gray));
                    dynamicPostMoney.setCursorVisible(true);
                    //这里是保存房费的金额
                    spendAgreement=s.toString();
                }
            }
        });

        //男士年龄约定的输入状态监听
        personageMaleAge.setOnSeekBarChangeListener(new SeekBarPressureView.OnSeekBarChangeListener() {
            @Override
            public void onProgressBefore() {
            }

            @Override
            public void onProgressChanged(SeekBarPressureView seekBar, double progressLow, double progressHigh) {
                // The casts truncate, so a reported 18.9 becomes 18.
                boyMinAge=(int)progressLow;
                boyMaxAge=(int)progressHigh;
            }
            @Override
            public void onProgressAfter() {
            }
        });

        //女生年龄约定的输入状态监听
        personageFemaleAge.setOnSeekBarChangeListener(new SeekBarPressureView.OnSeekBarChangeListener() {
            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressChanged(SeekBarPressureView seekBar, double progressLow, double progressHigh) {
                girlMinAge=(int)progressLow;
                girlMaxAge=(int)progressHigh;
            }

            @Override
            public void onProgressAfter() {

            }

        });
        // Init comes last because it needs the bound layout; it builds the photo grid and starts
        // the first decode pass.
        Init();
    }

    /**
     * Stores the time carried by the intent and shows it; the invite send requires this value to
     * be non-empty.
     */
    @Override
    public void MyBroadcastDynamicTime(Intent intent) {
        recordJoinTime = intent.getStringExtra("recordJoinTime");
        dynamic_post_time_text.setText(recordJoinTime);
    }

    /**
     * One handler serves every clickable id in the annotation and dispatches on the tapped view's
     * id.
     */
    @OnClick({R.id.checkbox_press, R.id.privacy_setup, R.id.dynamic_post_rule,
            R.id.choice_invite_list,R.id.choice_place_list,R.id.choice_place,
            R.id.dynamic_post_aa,R.id.dynamic_post_manaa,R.id.dynamic_post_meaa,
            R.id.dynamic_post_money_casual,R.id.dynamic_post_wine_beer,
            R.id.dynamic_post_wine_red,R.id.dynamic_post_wine_foreign_wine,
            R.id.dynamic_post_wine_casual,R.id.manOneTv,R.id.manTwoTv,R.id.manThreeTv,
            R.id.manFourTv,R.id.manFiveTv,R.id.manSixTv,R.id.womanOneTv,R.id.womanTwoTv,
            R.id.womanThreeTv,R.id.womanFourTv,R.id.womanFiveTv,R.id.womanSixTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkbox_press:
                // Colours are chosen from the value before the flip. Starting from false, the
                // label turns orange and the box shows pressed, and then updown becomes true.
                anonymousPost.setTextColor(updown? getResources().getColor(R.color.gray) : getResources().getColor(R.color.orange));
                checkImg.setImageResource(updown?R.mipmap.register_check_box:R.mipmap.register_check_box_press);
                updown= !updown;
                break;
            case R.id.privacy_setup:
                // Opened without asking for a result, so nothing chosen there comes back through
                // onActivityResult.
                startActivity(new Intent(this, PersonEditChoiceEmotionActivity.class).putExtra("type", 1));
                break;
            case R.id.dynamic_post_rule:
                // Hides the keyboard, then constructs the time popup anchored on the scroll view;
                // this screen learns a time only through MyBroadcastDynamicTime.
                hideInput();
                new DynamicTiemPopupWindow(this,dynamic_post_scroll,2){
                    @Override
                    public int getPopupWindowView() {
                        return R.layout.popupwindow_dynamic_time;
                    }
                };
                break;
            case R.id.choice_invite_list:
                // Request code 1 is shared with the place picker; onActivityResult tells the two
                // apart by resultCode, 1 for a place and 10 for an invite type.
                startActivityForResult(new Intent(this, PersonEditChoiceEmotionActivity.class).putExtra("type", 6),1);
                break;
            case R.id.choice_place_list:
                startActivityForResult(new Intent(this, NearbyDynamicPostChoicePlaceActivity.class),1);
                break;
            case R.id.choice_place:
                startActivityForResult(new Intent(this, NearbyDynamicPostChoicePlaceActivity.class),1);
                break;
            case R.id.dynamic_post_aa:
                payAgreement="所有AA";
                dynamicPostManaa.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostMeaa.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostAa.setTextColor(getResources().getColor(R.color.orange));
                break;
            case R.id.dynamic_post_manaa:
                payAgreement="男士AA";
                dynamicPostAa.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostMeaa.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostManaa.setTextColor(getResources().getColor(R.color.orange));
                break;
            case R.id.dynamic_post_meaa:
                payAgreement="我请客";
                dynamicPostAa.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostManaa.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostMeaa.setTextColor(getResources().getColor(R.color.orange));
                break;
            // setText("") also fires afterTextChanged, which sets the same no-limit value and
            // colour again and hides the cursor.
            case R.id.dynamic_post_money_casual:
                spendAgreement="无限制";
                dynamicPostMoney.setText("");
                dynamicPostMoneyCasual.setTextColor(getResources().getColor(R.color.orange));
                break;
            case R.id.dynamic_post_wine_beer:
                wineAgreement="啤酒";
                dynamicPostWineRed.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineForeignWine.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineCasual.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineBeer.setTextColor(getResources().getColor(R.color.orange));
                break;
            case R.id.dynamic_post_wine_red:
                wineAgreement="红酒";
                dynamicPostWineBeer.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineForeignWine.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineCasual.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineRed.setTextColor(getResources().getColor(R.color.orange));
                break;
            case R.id.dynamic_post_wine_foreign_wine:
                wineAgreement="洋酒";
                dynamicPostWineBeer.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineRed.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineCasual.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineForeignWine.setTextColor(getResources().getColor(R.color.orange));
                break;
            case R.id.dynamic_post_wine_casual:
                wineAgreement="随意";
                dynamicPostWineBeer.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineRed.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineForeignWine.setTextColor(getResources().getColor(R.color.gray));
                dynamicPostWineCasual.setTextColor(getResources().getColor(R.color.orange));
                break;
            //男生人数
            case R.id.manOneTv:
                // In the count rows the picked number is gray and the other five are white. Each
                // case recolours all six, so only one stays gray.
                boyNum=1;
                manOneTv.setTextColor(getResources().getColor(R.color.gray));
                manTwoTv.setTextColor(getResources().getColor(R.color.white));
                manThreeTv.setTextColor(getResources().getColor(R.color.white));
                manFourTv.setTextColor(getResources().getColor(R.color.white));
                manFiveTv.setTextColor(getResources().getColor(R.color.white));
                manSixTv.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.manTwoTv:
                boyNum=2;
                manOneTv.setTextColor(getResources().getColor(R.color.white));
                manTwoTv.setTextColor(getResources().getColor(R.color.gray));
                manThreeTv.setTextColor(getResources().getColor(R.color.white));
                manFourTv.setTextColor(getResources().getColor(R.color.white));
                manFiveTv.setTextColor(getResources().getColor(R.color.white));
                manSixTv.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.manThreeTv:
                boyNum=3;
                manOneTv.setTextColor(getResources().getColor(R.color.white));
                manTwoTv.setTextColor(getResources().getColor(R.color.white));
                manThreeTv.setTextColor(getResources().getColor(R.color.gray));
                manFourTv.setTextColor(getResources().getColor(R.color.white));
                manFiveTv.setTextColor(getResources().getColor(R.color.white));
                manSixTv.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.manFourTv:
                boyNum=4;
                manOneTv.setTextColor(getResources().getColor(R.color.white));
                manTwoTv.setTextColor(getResources().getColor(R.color.white));
                manThreeTv.setTextColor(getResources().getColor(R.color.white));
                manFourTv.setTextColor(getResources().getColor(R.color.gray));
                manFiveTv.setTextColor(getResources().getColor(R.color.white));
                manSixTv.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.manFiveTv:
                boyNum=5;
                manOneTv.setTextColor(getResources().getColor(R.color.white));
                manTwoTv.setTextColor(getResources().getColor(R.color.white));
                manThreeTv.setTextColor(getResources().getColor(R.color.white));
                manFourTv.setTextColor(getResources().getColor(R.color.white));
                manFiveTv.setTextColor(getResources().getColor(R.color.gray));
                manSixTv.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.manSixTv:
                boyNum=6;
                manOneTv.setTextColor(getResources().getColor(R.color.white));
                manTwoTv.setTextColor(getResources().getColor(R.color.white));
                manThreeTv.setTextColor(getResources().getColor(R.color.white));
                manFourTv.setTextColor(getResources().getColor(R.color.white));
                manFiveTv.setTextColor(getResources().getColor(R.color.white));
                manSixTv.setTextColor(getResources().getColor(R.color.gray));
                break;
            //女生人数
            case R.id.womanOneTv:
                girlNum=1;
                womanOneTv.setTextColor(getResources().getColor(R.color.gray));
                womanTwoTv.setTextColor(getResources().getColor(R.color.white));
                womanThreeTv.setTextColor(getResources().getColor(R.color.white));
                womanFourTv.setTextColor(getResources().getColor(R.color.white));
                womanFiveTv.setTextColor(getResources().getColor(R.color.white));
                womanSixTv.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.womanTwoTv:
                girlNum=2;
                womanOneTv.setTextColor(getResources().getColor(R.color.white));
                womanTwoTv.setTextColor(getResources().getColor(R.color.gray));
                womanThreeTv.setTextColor(getResources().getColor(R.color.white));
                womanFourTv.setTextColor(getResources().getColor(R.color.white));
                womanFiveTv.setTextColor(getResources().getColor(R.color.white));
                womanSixTv.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.womanThreeTv:
                girlNum=3;
                womanOneTv.setTextColor(getResources().getColor(R.color.white));
                womanTwoTv.setTextColor(getResources().getColor(R.color.white));
                womanThreeTv.setTextColor(getResources().getColor(R.color.gray));
                womanFourTv.setTextColor(getResources().getColor(R.color.white));
                womanFiveTv.setTextColor(getResources().getColor(R.color.white));
                womanSixTv.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.womanFourTv:
                girlNum=4;
                womanOneTv.setTextColor(getResources().getColor(R.color.white));
                womanTwoTv.setTextColor(getResources().getColor(R.color.white));
                womanThreeTv.setTextColor(getResources().getColor(R.color.white));
                womanFourTv.setTextColor(getResources().getColor(R.color.gray));
                womanFiveTv.setTextColor(getResources().getColor(R.color.white));
                womanSixTv.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.womanFiveTv:
                girlNum=5;
                womanOneTv.setTextColor(getResources().getColor(R.color.white));
                womanTwoTv.setTextColor(getResources().getColor(R.color.white));
                womanThreeTv.setTextColor(getResources().getColor(R.color.white));
                womanFourTv.setTextColor(getResources().getColor(R.color.white));
                womanFiveTv.setTextColor(getResources().getColor(R.color.gray));
                womanSixTv.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.womanSixTv:
                girlNum=6;
                womanOneTv.setTextColor(getResources().getColor(R.color.white));
                womanTwoTv.setTextColor(getResources().getColor(R.color.white));
                womanThreeTv.setTextColor(getResources().getColor(R.color.white));
                womanFourTv.setTextColor(getResources().getColor(R.color.white));
                womanFiveTv.setTextColor(getResources().getColor(R.color.white));
                womanSixTv.setTextColor(getResources().getColor(R.color.gray));
                break;
        }
    }

    public String getString(String s) {
        String path = null;
        if (s==null){
            path = "";
        }else {
            for (int i = s.length() - 1; i > 0; i--) {
                s.charAt(i);
            }
        }
        return path;
    }

    /**
     * Coming back from the camera, gallery or preview screens restarts this one, and update starts
     * a loading pass for any paths added in the meantime.
     */
    @Override
    protected void onRestart() {
        adapter.update();
        super.onRestart();
    }

    /**
     * Shared by the create and the update requests. Only a non-null result for action 1055 closes
     * the screen, and a null result is shown as an error.
     */
    class DynamicPostHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            if (data != null) {
                switch (requestAction) {
                    case 1055:
                        // On success the saved copies are deleted and the shared photo and invitee
                        // state is reset; then RESULT_OK is set and the screen finishes, and
                        // finish resets Bimp once more.
                        FileUtils.deleteDir();
                        NearbyDynamicPostActivity.this.showString(NearbyDynamicPostActivity.this, "发布成功");
                        //这里可以清除掉缓存。
                        LoginUtil.userId=null;
                        LoginUtil.userIds=null;
                        Bimp.drr = new ArrayList<>();
                        Bimp.bmp = new ArrayList<>();
                        Bimp.max=0;
                        actionbarRightText.setClickable(true);
                        // Announces the post with the DynamePost action to any registered
                        // receiver.
                        sendBroadcast(new Intent().setAction(MyBroadcastAction.getInitialize().DynamePost));
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
            } else {
                // Null data counts as an error: msg is shown and the button is enabled again.
                actionbarRightText.setClickable(true);
                NearbyDynamicPostActivity.this.showString(NearbyDynamicPostActivity.this, msg);
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            actionbarRightText.setClickable(true);
            // Only this exact message opens the login screen; any other failure text is just
            // shown.
            if (msg.equals("请先登陆")){
                NearbyDynamicPostActivity.this.showString(NearbyDynamicPostActivity.this, "请先登陆");
                startActivity(new Intent(NearbyDynamicPostActivity.this, LoginActivity.class));
            }else {
                NearbyDynamicPostActivity.this.showString(NearbyDynamicPostActivity.this, msg);
            }
        }
    }

    /**
     * 以下是关于相片选择
     */
    private GridView noScrollgridview;
    private GridAdapter adapter;
    public File[] files;

    /**
     * Must run after the views are bound. The grid's last cell is the add cell, at index
     * Bimp.bmp.size().
     */
    public void Init() {
        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        // A transparent selector removes the pressed highlight from the grid cells.
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        adapter.update();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                hideInput();
                // The add cell offers camera or gallery; any other cell opens PhotoActivity with
                // its index as "ID".
                if (arg2 == Bimp.bmp.size()) {
                    new MyConfirmWindow(NearbyDynamicPostActivity.this, noScrollgridview, "选择图片路径", "拍照", "图库") {
                        @Override
                        public void ConfiemTrueClickListener() {
                            photo();
                        }

                        @Override
                        public void ConfiemClickListener() {
                            startActivity(new Intent(NearbyDynamicPostActivity.this, TestPicActivity.class));
                        }
                    };
                }
                else {
                    Intent intent = new Intent(NearbyDynamicPostActivity.this, PhotoActivity.class);
                    intent.putExtra("ID", arg2);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows the decoded bitmaps from Bimp.bmp followed by an add cell; loading fills bmp from the
     * paths in Bimp.drr.
     */
    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        private LayoutInflater inflater;
        private int selectedPosition = -1;
        /**
         * Created while Init runs on the main thread, so it handles messages there, and
         * notifyDataSetChanged runs on the main thread even when the loader thread sends the
         * message.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
            loading();
        }

        @Override
        public int getCount() {
            int number = 0;
            // One cell per decoded bitmap plus the add cell; 3 bitmaps give 4 cells, with the add
            // cell at index 3.
            number = Bimp.bmp.size() + 1;
            return number;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
                holder = new ViewHolder();
                // Keeping the ImageView in the tag spares a findViewById on reused cells.
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position == Bimp.bmp.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.photo_icon));
                // With 9 bitmaps the add cell is hidden, which matches the limit of 9 camera paths
                // in onActivityResult.
                if (position == 9) {
                    holder.image.setVisibility(View.GONE);
                }
            }
            else {

                holder.image.setImageBitmap(Bimp.bmp.get(position));
            }

            return convertView;
        }

        /**
         * Decodes on a background thread. Bimp.max counts the paths already turned into bitmaps.
         * Each pass decodes drr[max], writes a copy named by its stem, appends it to bmp,
         * increments max and asks for a redraw. The loop stops when max reaches drr.size(), so a
         * later call decodes only the paths after max.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    // One loader at a time, so two threads never decode the same path.
                    synchronized (Bimp.class) {
                    while (true) {
                        // Once every path is decoded, one more redraw is sent and the thread ends,
                        // so a call with nothing pending only redraws.
                        if (Bimp.max == Bimp.drr.size()) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        }
                        else {
                            try {
                                String path = Bimp.drr.get(Bimp.max);
                                System.out.println(path);
                                Bitmap bm = Bimp.revitionImageSize(path);
                                // Saves the copy under the path's stem, so "/x/pic.jpg" is saved
                                // as "pic"; the send later rebuilds the file name from the same
                                // stem.
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                FileUtils.saveBitmap(bm, "" + newStr);
                                // bmp and max grow together, so after each pass the decoded paths
                                // are exactly the drr entries below max.
                                Bimp.bmp.add(bm);
                                Bimp.max += 1;
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    }
                }
            }).start();
        }

        public class ViewHolder {
            public ImageView image;
        }
    }

    /**
     * Request code for the camera; the place and invite-type pickers use 1.
     */
    private static final int TAKE_PICTURE = 0;
    /**
     * Target file of the last camera request, read when its result arrives.
     */
    private String path = "";

    /**
     * Records path before launching the camera, so the result handler knows which file to add.
     */
    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        StringBuffer sDir = new StringBuffer();
        // Uses external storage when it is mounted and the system root directory otherwise; the
        // folder is created if it is missing.
        if (hasSDcard()) {
            sDir.append(Environment.getExternalStorageDirectory() + "/MyPicture/");
        }
        else {
            String dataPath = Environment.getRootDirectory().getPath();
            sDir.append(dataPath + "/MyPicture/");
        }
        File fileDir = new File(sDir.toString());
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // Named by the current milliseconds, so each photo gets a new file.
        File file = new File(fileDir, String.valueOf(System.currentTimeMillis()) + ".jpg");
        path = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        // The camera writes the full image to this file, so onActivityResult needs only the saved
        // path, not the returned intent.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    public static boolean hasSDcard() {
        String status = Environment.getExternalStorageState();
        // Only the mounted state counts; read-only or absent storage returns false.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        else {
            return false;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // -1 is RESULT_OK. The path is added only while fewer than 9 are held, and a later
                // loading pass decodes it.
                if (Bimp.drr.size() < 9 && resultCode == -1) {
                    Bimp.drr.add(path);
                }
                break;
            case 1://选择地址
                // resultCode 1 comes from the place picker. The card is filled the same way as the
                // placeActivity prefill in onCreate, and placeId is replaced.
                if (resultCode ==1){
                    placeModel = (PlaceModel) data.getSerializableExtra("placeModel");
                    choicePlaceList.setVisibility(View.GONE);
                    choicePlace.setVisibility(View.VISIBLE);
                    ImageView itemSiteMinLogo=ViewHolderUtil.ViewHolder.get(choicePlace,R.id.item_site_minlogo);
                    ImageView order=ViewHolderUtil.ViewHolder.get(choicePlace,R.id.order);
                    ImageView selfhelp=ViewHolderUtil.ViewHolder.get(choicePlace,R.id.selfhelp);
                    ImageView play=ViewHolderUtil.ViewHolder.get(choicePlace,R.id.play);
                    ImageView interaction=ViewHolderUtil.ViewHolder.get(choicePlace,R.id.interaction);
                    TextView person_pay=ViewHolderUtil.ViewHolder.get(choicePlace,R.id.person_pay);
                    TextView siteName=ViewHolderUtil.ViewHolder.get(choicePlace,R.id.item_site_name);
                    TextView address=ViewHolderUtil.ViewHolder.get(choicePlace,R.id.item_site_address);
                    placeId=placeModel.placeId;
                    if (placeModel.thumbLogo!=null){
                        PicassoUtil.load(NearbyDynamicPostActivity.this,itemSiteMinLogo,placeModel.thumbLogo);
                    }
                    String[] businessArrayList=placeModel.businessArr;
                    order.setImageResource(R.mipmap.icon_d30);
                    play.setImageResource(R.mipmap.icon_b30);
                    selfhelp.setImageResource(R.mipmap.icon_h30);
                    interaction.setImageResource(R.mipmap.icon_hu30);
                    if (businessArrayList!=null){
                        for (int i = 0; i <businessArrayList.length ; i++) {
                            if (businessArrayList[i].equals("{\"2001\":\"定位\"}")){
                                order.setImageResource(R.mipmap.icon_d_press30);
                            }else if (businessArrayList[i].equals("{\"2002\":\"直播\"}")){
                                play.setImageResource(R.mipmap.icon_b_press30);
                            }else if (businessArrayList[i].equals("{\"2003\":\"自助点单\"}")){
                                selfhelp.setImageResource(R.mipmap.icon_h_press30);
                            }else if (businessArrayList[i].equals("{\"2004\":\"互动\"}")){
                                interaction.setImageResource(R.mipmap.icon_hu_press30);
                            }
                        }
                    }
                    person_pay.setText(placeModel.avgMoney+"");
                    siteName.setText(placeModel.placeName);
                    address.setText(placeModel.streetAddr);
                }else if (resultCode ==10){
                    // A missing extra reads as 4000, which is stored as 0 with the label "全部". The
                    // next five codes get their own labels, and any other code shows "其它" but is
                    // kept and sent as is.
                    inviteType = data.getIntExtra("code",4000);
                    if (inviteType == 4000){
                        inviteType = 0;
                        inviteTypeTv.setText("全部");
                    }else if (inviteType==4001){
                        inviteTypeTv.setText("泡吧");
                    }else if (inviteType==4002){
                        inviteTypeTv.setText("唱歌");
                    }else if (inviteType==4003){
                        inviteTypeTv.setText("吃饭");
                    }else if (inviteType==4004){
                        inviteTypeTv.setText("约会");
                    }else if (inviteType==4005){
                        inviteTypeTv.setText("公益");
                    }else {
                        inviteTypeTv.setText("其它");
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter on each resume redraws the invitee grid with whatever the invite-person
        // screen added to LoginUtil.userId.
        dynamicPostPersonageInvate.setAdapter(new PostDynamicInviteAdapter());
    }

    /**
     * Resets the shared photo state on every finish, so the next compose screen starts with no
     * photos.
     */
    @Override
    public void finish() {
        Bimp.bmp=new ArrayList<>();
        Bimp.drr=new ArrayList<>();
        Bimp.max=0;
        super.finish();
    }

    /**
     * Shows the invitees held in LoginUtil.userId and, while they are fewer than the cap, a
     * trailing cell that opens the invite-person screen.
     */
    class PostDynamicInviteAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows one cell, up to 3 invitees show one cell each plus a trailing
            // cell, and more show only 4 cells. So 0 gives 1, 2 gives 3 and 5 gives 4.
            return LoginUtil.userId==null?1:LoginUtil.userId.size()<=3?LoginUtil.userId.size()+1:4;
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
                convertView = LayoutInflater.from(NearbyDynamicPostActivity.this).inflate(R.layout.item_dynamic_person, null);
            }
            CornerImageView itemDynamicImage = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_person);
            ImageView itemDynamicSexImage = ViewHolderUtil.ViewHolder.get(convertView,R.id.item_dynamic_person_sex);
            // Only the trailing cell has a position equal to the list size; with 4 or more
            // invitees it is never drawn.
            if (position==LoginUtil.userId.size()){
                // The cap is boyNum + girlNum, or 5 when both are 0. With 2 boys and 1 girl the
                // cap is 3, so at 3 invitees the trailing cell is blanked instead of offering to
                // add.
                if (LoginUtil.userId.size()<(boyNum+girlNum==0?5:boyNum+girlNum)){
                    itemDynamicImage.setImageResource(R.mipmap.jiahaoyou_yue);
                    itemDynamicSexImage.setImageResource(0);
                    itemDynamicImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(NearbyDynamicPostActivity.this,NearbyDynamicPostInvitePersonActivity.class));
                        }
                    });
                }else {
                    // Clearing the image and the listener matters because convertView may be a
                    // recycled cell that still shows the add icon and opens the picker.
                    if (LoginUtil.userId.size()!=0){
                        itemDynamicImage.setImageResource(0);
                        itemDynamicSexImage.setImageResource(0);
                        itemDynamicImage.setOnClickListener(null);
                    }
                }
            }else {
                PicassoUtil.load(NearbyDynamicPostActivity.this, itemDynamicImage, LoginUtil.userId.get(position).headImg, R.mipmap.ic_launcher);
                // sex 1 shows the male icon, and any other value shows the female one.
                itemDynamicSexImage.setImageResource(LoginUtil.userId.get(position).sex==1?R.mipmap.icon_sex_male:R.mipmap.icon_sex_female);
            }
            return convertView;
        }
    }

}
