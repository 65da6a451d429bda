/*
 * Shows the detail screen of one invitation: a header card built from a DynamicModel, and below it
 * a ListView that holds comments, activity logs or an invite list depending on the type extra.
 * When type is 9 only an id arrives, so the model is fetched first and the header is built in the
 * handler's 1060 branch; otherwise onCreate builds the header from the serialized extra. Every
 * request goes through DynamicApi with a new CommonDynamicDetailsHandler, whose onSuccess switches
 * on the request action to refill the shared lists, swap the list adapter, or relabel the cyTv
 * button that applies, withdraws, leaves or dissolves. The logged-in user is read back from a
 * serialized file through getObjectFromSD, and the screen hands the possibly edited model back to
 * its caller through result codes.
 */
package com.solbevia.yuezu.activity.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.mainplace.PlaceHomeActivity;
import com.solbevia.yuezu.activity.myself.DynamicListActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.activity.myself.PersonEditChoiceEmotionActivity;
import com.solbevia.yuezu.adapter.GalleryAllDynamicModelAdapter;
import com.solbevia.yuezu.adapter.GalleryAllGirlDynamicModelAdapter;
import com.solbevia.yuezu.api.DynamicApi;
import com.solbevia.yuezu.model.CommentModel;
import com.solbevia.yuezu.model.DynamicJoinModel;
import com.solbevia.yuezu.model.DynamicModel;
import com.solbevia.yuezu.model.InviteModel;
import com.solbevia.yuezu.model.LogModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.MyConfirmWindow;
import com.solbevia.yuezu.popupwindow.MyOnePopupWindow;
import com.solbevia.yuezu.popupwindow.MySharePopupWindow;
import com.solbevia.yuezu.topic.MyPhotoActivity;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.DensityUtil;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;
import com.solbevia.yuezu.view.SoftListenerView;
import com.solbevia.yuezu.view.SquareImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明:邀约详情
 */
public class DynamicDetailsInviteNewActivity extends Activity implements SoftListenerView.SoftListener {
    /**
     * The views bound here are null until ButterKnife.bind runs in onCreate, so nothing before
     * that call may touch them. leaveAMessageList carries the two header views plus whichever
     * adapter the latest list response installed.
     */
    @Bind(R.id.leave_a_message_list)
    ListView leaveAMessageList;
    @Bind(R.id.leave_a_message_swipe_refresh)
    SwipeRefreshLayout leaveAMessageSwipeRefresh;
    /**
     * Single action button whose text and click listener are replaced whenever participation state
     * changes: in onCreate, in the 1060 branch, and after the 1069, 1106 and 1200 responses.
     */
    @Bind(R.id.cyTv)
    TextView cyTv;

    @Bind(R.id.plTv)
    TextView plTv;

    @Bind(R.id.listLl)
    LinearLayout listLl;

    /**
     * Input bar for writing a comment; it is hidden for types 1 and 2, toggled by plTv, and
     * toggled again by taps on other users' comments.
     */
    @Bind(R.id.dynamic_common_gongneng)
    LinearLayout CommonGongneng;

    @Bind(R.id.messageTv)
    TextView messageTv;

    /**
     * Text is read by Comment() and cleared after a successful post; its hint shows which user a
     * reply is aimed at.
     */
    @Bind(R.id.personEt)
    EditText personEt;

    @Bind(R.id.fsLl)
    LinearLayout fsLl;

    /**
     * Count label inside the second header view. It is assigned only when that header is inflated,
     * and the comment, invite and log adapters write to it in their constructors, so no list
     * adapter may be created before the header exists.
     */
    public TextView personage_details_msgNum;
    /**
     * The invitation being shown, taken from the intent or from the 1060 response when type is 9.
     * Handler branches edit its isApply, isPartaker and partakerId so that the caller receives the
     * updated copy on return.
     */
    public DynamicModel dynamic;
    /**
     * Carries detail, list, comment and delete requests, while asyncHttpClient carries the
     * participation calls; onCreate creates both before any click or scroll can fire a request.
     */
    public AsyncHttpClient mClient;
    public View leaveAMessageHeaderView;
    public View footerView;
    public View leaveAMessageNumHeaderView;
    public SuccModel succ;
    /**
     * Latest comment adapter, kept so the 1063 branch can notify it before reloading the first
     * page.
     */
    public CommonDynamicDetailsAdapter adapter;

    /**
     * Chooses what the list holds: 0 and 9 load comments, 1 and 2 load logs and hide the input
     * bar. Type 9 also means the header must first be fetched by dynamicId.
     */
    public int type;
    /**
     * Read from the intent; when true the right action bar text becomes a delete action for the
     * whole invitation.
     */
    public boolean isMy;

    //固定写死
    public int participantNum = 0;
    /**
     * Nothing in this class changes either counter, so MyParticipantGridAdapter's participantNum <
     * participantSum test compares 0 with 0 and takes its else branch.
     */
    public int participantSum = 0;

    //评论接口需要
    public List<CommentModel> comment = new ArrayList<>();

    //邀约接口需要
    public List<InviteModel> inviteModelList = new ArrayList<>();

    //日志相关需要
    public List<LogModel> LogModelList = new ArrayList<>();
    /**
     * Report button in the header; the 1060 branch hides it when the logged-in user wrote the
     * invitation and otherwise opens the report flow.
     */
    private LinearLayout report_btn;

    /**
     * True while a next-page request is outstanding; the 1085 and 1105 branches append when it is
     * set, replace the list when it is not, and then clear it.
     */
    public boolean isGetMore;
    /**
     * Cursor for next-page requests. getMoreData sets it from the last loaded item right before
     * sending, while the adapters' getView methods overwrite it with whichever row was bound last.
     */
    private long time;

    private AsyncHttpClient asyncHttpClient;

    /**
     * Taken from the intent; when it is 0 the withdraw and leave listeners fall back to
     * dynamic.partakerId.
     */
    public int partakerId;  //参与者ID
    /**
     * Comment currently targeted for a reply; tapping the same comment again resets it to 0, which
     * cancels the reply.
     */
    public int msgId;
    /**
     * Reply mode: 2 makes Comment() send getUserId as the reply target, any other value sends 0;
     * the 1057 branch resets it to 0 after a successful post.
     */
    public int dynamicmessage;

    /**
     * Logged-in user, read from LOGIN_PERSON.dat when a comment row is tapped and used to tell the
     * user's own comments from others.
     */
    public UserModel userModel;
    /**
     * User id of the comment author being replied to; Comment() sends it only when dynamicmessage
     * is 2.
     */
    public int getUserId;

    private int dynamicId;   //type为9时用此id调用详情接口
    /**
     * Reads the extras, then builds the screen in a fixed order: BaseInit and the action bar need
     * the content view, the bound fields need ButterKnife.bind, and both clients must exist before
     * the first request. For types other than 9 the header is filled synchronously; for 9 only the
     * detail request is sent here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_common_new);

        //操作类型
        isMy = getIntent().getBooleanExtra("isMy", false);
        // A missing extra gives 0, which selects the comment list.
        type = getIntent().getIntExtra("type", 0);
        // For type 9 this extra may be absent; the header code below reads dynamic only when type
        // is not 9, whereas the share and delete listeners read it whenever they are tapped.
        dynamic = (DynamicModel) getIntent().getSerializableExtra("dynamic");
        partakerId = getIntent().getIntExtra("partakerId", 0);
        dynamicId = getIntent().getIntExtra("dynamicId", 0); //信息接口参数
        // Must follow setContentView because BaseInit looks up the action bar view by id.
        BaseInit();
        // Each of the five share callbacks sends the same text, title and target URL to a
        // different platform through the share library, with umShareListener reporting the outcome
        // as a toast.
        ActionBar.setRightText(this, "分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MySharePopupWindow(DynamicDetailsInviteNewActivity.this,listLl){
                    @Override
                    public void QQZoneListener() {
                        // The target URL is the API base followed by a path holding the dynamic's
                        // id, so an id of 42 gives a path part of share/42/dynamic.
                        new ShareAction(DynamicDetailsInviteNewActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(umShareListener)
                                .withText(dynamic.content)
                                .withTitle("聚哪乐")
                                .withTargetUrl(Config.API + "share/"+dynamic.dynamicId+"/dynamic")
                                .share();
                    }
                    @Override
                    public void WXZoneListener() {
                        new ShareAction(DynamicDetailsInviteNewActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(umShareListener)
                                .withText(dynamic.content)
                                .withTitle("聚哪乐")
                                .withTargetUrl(Config.API + "share/"+dynamic.dynamicId+"/dynamic")
                                .share();
                    }

                    @Override
                    public void WXListener() {
                        new ShareAction(DynamicDetailsInviteNewActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(umShareListener)
                                .withText(dynamic.content)
                                .withTitle("聚哪乐")
                                .withTargetUrl(Config.API + "share/"+dynamic.dynamicId+"/dynamic")
                                .share();
                    }

                    @Override
                    public void WBListener() {
                        new ShareAction(DynamicDetailsInviteNewActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(umShareListener)
                                .withText(dynamic.content)
                                .withTitle("聚哪乐")
                                .withTargetUrl(Config.API + "share/"+dynamic.dynamicId+"/dynamic")
                                .share();
                    }

                    @Override
                    public void QQListener() {
                        new ShareAction(DynamicDetailsInviteNewActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(umShareListener)
                                .withText(dynamic.content)
                                .withTitle("聚哪乐")
                                .withTargetUrl(Config.API + "share/"+dynamic.dynamicId+"/dynamic")
                                .share();
                    }
                };
            }
        });
        ActionBar.setTitle(this, "邀约详情");
        // The on-screen back button and the hardware back key in onKeyDown both return result code
        // 1 with the current model, so the caller sees any apply or leave changes made on this
        // screen.
        ActionBar.showBack(this, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("model", dynamic);
                setResult(1, intent);
                finish();
            }
        });

        // Only when isMy is set does the right action get a delete handler; its success arrives in
        // the 1102 branch, which finishes with result code 3.
        if (isMy) {
            ActionBar.setRightText(this, "删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DynamicApi.del(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId);
                }
            });
        }
        // Two clients are kept: asyncHttpClient serves apply, withdraw and dissolve calls, mClient
        // everything else.
        asyncHttpClient = new AsyncHttpClient();
        // Binding comes after the action bar setup but before any bound field is used below.
        ButterKnife.bind(this);
        mClient = new AsyncHttpClient();
        // With a full model from the intent the header is built now; type 9 defers the same build
        // to the 1060 handler branch once DynamicInfo returns.
        if (type != 9) {
            // The header is inflated with a null parent and attached with addHeaderView before any
            // adapter is set on the list; older Android versions accept headers only before
            // setAdapter, and every setAdapter call here happens later inside a response handler.
            leaveAMessageHeaderView = LayoutInflater.from(this).inflate(R.layout.activity_dynamic_details_new, null);
            LinearLayout gridViewLinear = (LinearLayout) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_grid_image_linear);
            //动态相册
            LinearLayout dynamicSiteLinear = (LinearLayout) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_site_linear);
            //动态微站
            LinearLayout dynamicSiteLinearYue = (LinearLayout) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_site_linear_yue);
            //系统动态需隐藏的线布局
            GridView imgGv = (GridView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.imgGv);
            // The image block is hidden when imgs is null or empty, and the grid adapter below is
            // set only in the opposite case, so MyGridAdapter never receives a null array.
            gridViewLinear.setVisibility(dynamic.imgs==null||dynamic.imgs.length==0?View.GONE:View.VISIBLE);
            ImageView headIv = (ImageView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.headIv);
            TextView nicknameTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.nicknameTv);
            ImageView sexIv = (ImageView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.sexIv);
            TextView ageTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.ageTv);
            RelativeLayout sexRl = (RelativeLayout) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.sexRl);
            TextView startTimeTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.startTimeTv);
            TextView distanceTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.distanceTv);
            report_btn = (LinearLayout) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.report_btn);
            TextView contentTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.contentTv);


            TextView boyNumTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.boyNumTv);
            TextView boyAgeTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.boyAgeTv);
            TextView girlNumTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.girlNumTv);
            TextView girlAgeTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.girlAgeTv);
            TextView wineAgreementTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.wineAgreementTv);
            TextView payAgreementTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.payAgreementTv);
            TextView payTypeTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.payTypeTv);
            TextView joinTimeTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.joinTimeTv);
            ImageView barLogoIv = (ImageView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.barLogoIv);
            TextView barNameTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.barNameTv);
            TextView barAddressTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.barAddressTv);

            TextView applyNumTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.applyNumTv);
            TextView totalNumTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.totalNumTv);
            RecyclerView girlLl = (RecyclerView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.girlLl);
            RecyclerView boyLl = (RecyclerView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.boyLl);

            // Each gallery gets its own horizontal layout manager because a RecyclerView
            // LayoutManager can be attached to only one RecyclerView.
            LinearLayoutManager linearLayoutGirlManager =  new LinearLayoutManager(this);
            linearLayoutGirlManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            girlLl.setLayoutManager(linearLayoutGirlManager);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            boyLl.setLayoutManager(linearLayoutManager);
            // The card header is added first and the count header at the second addHeaderView
            // call, so the card sits above the count label.
            leaveAMessageList.addHeaderView(leaveAMessageHeaderView);


            if(dynamic.imgs!=null&&dynamic.imgs.length!=0){
                imgGv.setAdapter(new MyGridAdapter(dynamic.imgs));
            }

            // Only dynamic.type 2 shows this block; type 1 and every other value hide it.
            if (dynamic.type == 1) {
                dynamicSiteLinearYue.setVisibility(View.GONE);
            } else if (dynamic.type == 2) {
                dynamicSiteLinearYue.setVisibility(View.VISIBLE);
            } else {
                dynamicSiteLinearYue.setVisibility(View.GONE);
            }

            // The header assumes dynamic.user is present, since its avatar, name, age and sex are
            // all read without a null check.
            PicassoUtil.load(this, headIv, dynamic.user.thumbHeadImg);

            // The place block and its logo appear only when both info and info.place exist.
            if(dynamic.info!=null&& dynamic.info.place!=null){
                dynamicSiteLinear.setVisibility(View.VISIBLE);
                PicassoUtil.load(this, barLogoIv, dynamic.info.place.thumbLogo);
            }else {
                dynamicSiteLinear.setVisibility(View.GONE);
            }

            // Names longer than six characters are cut to their first six plus "...": an
            // eight-character name keeps six and gains the ellipsis, while a six-character name is
            // shown whole.
            if(!dynamic.user.userName.equals("")){
                if(dynamic.user.userName.length()>6) {
                    nicknameTv.setText(dynamic.user.userName.substring(0, 6) + "...");
                }else{
                    nicknameTv.setText(dynamic.user.userName);
                }
            }else{
                nicknameTv.setText("");
            }
            startTimeTv.setText(dynamic.date + "·");
            distanceTv.setText(dynamic.distance + "km");

            ageTv.setText("" + dynamic.user.age);
            // Sex 1 picks the male icon and background; any other value, including 0, gets the
            // female ones.
            sexIv.setImageResource(dynamic.user.sex == 1 ? R.mipmap.man : R.mipmap.woman);
            sexRl.setBackgroundResource(dynamic.user.sex == 1 ? R.drawable.sex_boy_arc : R.drawable.sex_girl_arc);
            contentTv.setText(dynamic.content);
            // The click listener that opens PlaceHomeActivity with the place model is installed
            // only when a place exists, so without one a tap on the block does nothing.
            if(dynamic.info!=null&& dynamic.info.place!=null){
                barNameTv.setText(dynamic.info.place.placeName);
                barAddressTv.setText(dynamic.info.place.streetAddr+"  "+dynamic.info.place.placeName);
                dynamicSiteLinearYue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(DynamicDetailsInviteNewActivity.this, PlaceHomeActivity.class).putExtra("placeModel", dynamic.info.place));
                    }
                });
            }
            // Counts, age ranges and agreements appear only when info.appointed exists. The filled
            // count is joinList.size() and the total is boyNum plus girlNum, so 3 joined against 2
            // boys and 4 girls reads 3 and /6.
            if(dynamic.info!=null&& dynamic.info.appointed!=null) {
                boyNumTv.setText(dynamic.info.appointed.boyNum+ "男");
                boyAgeTv.setText("("+dynamic.info.appointed.boyMinAge+"-"+dynamic.info.appointed.boyMaxAge+ "岁)");
                girlNumTv.setText(dynamic.info.appointed.girlNum + "女");
                girlAgeTv.setText("("+dynamic.info.appointed.girlMinAge+"-"+dynamic.info.appointed.girlMaxAge+ "岁)");
                wineAgreementTv.setText("酒水约定：" + dynamic.info.appointed.wineAgreement);
                payAgreementTv.setText("人均消费：" + dynamic.info.appointed.payAgreement);
                payTypeTv.setText("邀约费用：" + dynamic.info.appointed.spendAgreement);
                joinTimeTv.setText("集合时间："+ dynamic.info.beginTime+ " 集合");
                // Here joinList is expected to be non-null whenever appointed is present.
                applyNumTv.setText(dynamic.info.joinList.size() + "");
                totalNumTv.setText("/" + (dynamic.info.appointed.boyNum + dynamic.info.appointed.girlNum));
            }
            // Fills both avatar galleries from the join list; see setJoinGalleries for the slot
            // counts.
            setJoinGalleries(boyLl, girlLl);

           // Assigning personage_details_msgNum here is what later allows the list adapters to
           // write the count label.
           leaveAMessageNumHeaderView = LayoutInflater.from(this).inflate(R.layout.top_leave_message, null);
           personage_details_msgNum = (TextView) leaveAMessageNumHeaderView.findViewById(R.id.top_personage_details_msgNum);//留言数
           leaveAMessageList.addHeaderView(leaveAMessageNumHeaderView);//留言部分

            // The button state is picked in priority order: the logged-in author who is also a
            // partaker gets dissolve, then a pending applicant gets withdraw, then a partaker gets
            // leave, and everyone else gets apply. Each getObjectFromSD call reads and
            // deserializes the file afresh, and the cast assumes it holds a UserModel.
            if (getObjectFromSD("LOGIN_PERSON.dat") != null && !getObjectFromSD("LOGIN_PERSON.dat").equals("")
                    && dynamic.user.userId == ((UserModel)getObjectFromSD("LOGIN_PERSON.dat")).userId && dynamic.isPartaker==1) {
                cyTv.setText("解散活动");
                cyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确认解散活动
                        new MyOnePopupWindow(DynamicDetailsInviteNewActivity.this, listLl, "操作", "解散") {
                            @Override
                            public void oneClickListener() {
                                // Dissolving is sent only after the popup's single action is
                                // chosen; the 1103 branch finishes with result code 2 on success.
                                DynamicApi.unlay(asyncHttpClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId);
                            }
                        };
                    }
                });
            } else if (dynamic.isApply == 1) {
                cyTv.setText("取消申请");
                cyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A nonzero partakerId from the intent wins over the one in the model;
                        // withdraw and leave send the same PartakerRecant request.
                        if (partakerId == 0) {
                            DynamicApi.PartakerRecant(asyncHttpClient, new CommonDynamicDetailsHandler(), dynamic.partakerId);
                        } else {
                            DynamicApi.PartakerRecant(asyncHttpClient, new CommonDynamicDetailsHandler(), partakerId);
                        }
                    }
                });
            } else if(dynamic.isPartaker==1){
                //退出活动
                cyTv.setText("退出活动");
                cyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (partakerId == 0) {
                            DynamicApi.PartakerRecant(asyncHttpClient, new CommonDynamicDetailsHandler(), dynamic.partakerId);
                        } else {
                            DynamicApi.PartakerRecant(asyncHttpClient, new CommonDynamicDetailsHandler(), partakerId);
                        }
                    }
                });
            }  else {
                cyTv.setText("我感兴趣");
                cyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends an apply request for this dynamic; the handler relabels the button
                        // once the response arrives.
                        DynamicApi.PartakerReapply(asyncHttpClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId);
                    }
                });
            }


        } else {
            // Type 9 sends only the detail request here; the rest of the screen is built when the
            // response reaches the 1060 branch.
            DynamicApi.DynamicInfo(mClient, new CommonDynamicDetailsHandler(), dynamicId);
        }


        // Paging: onScroll marks when the bottom of a possibly longer list is visible, and
        // onScrollStateChanged fetches the next page once scrolling stops there.
        leaveAMessageList.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Set by onScroll, consumed and cleared by onScrollStateChanged.
            boolean isLastRow = false;

            int firstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A load starts only once the user stops scrolling at the bottom, and isLastRow is
                // cleared so a later idle event does not request the same page again.
                if (isLastRow && scrollState == SCROLL_STATE_IDLE) {
                    isGetMore = true;
                    getMoreData();
                    isLastRow = false;
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only when the first item is at the top, so a downward
                // drag mid-list scrolls instead of refreshing.
                if (firstVisibleItem == 0) {
                    leaveAMessageSwipeRefresh.setEnabled(true);
                } else {
                    leaveAMessageSwipeRefresh.setEnabled(false);
                }
                this.firstVisibleItem = firstVisibleItem;
                // The bottom counts as pageable only if some list has a nonzero size that is a
                // multiple of 30: with 60 comments the next page is requested, with 45 or 0 it is
                // not.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount > 0
                        && ((comment.size() != 0 && comment.size() % 30 == 0)
                        || (inviteModelList.size() != 0 && inviteModelList.size() % 30 == 0)
                        || (LogModelList.size() != 0 && LogModelList.size() % 30 == 0))) {
                    isLastRow = true;
                }
                // The footer shows only when the list overflows the screen, the bottom is reached
                // and every list size is a multiple of 30; an empty list counts, since 0 % 30 is
                // 0, so 60 comments with empty log and invite lists pass.
                if (footerView != null) {
                    if ((visibleItemCount != totalItemCount) && isLastRow && comment.size() % 30 == 0
                            && inviteModelList.size() % 30 == 0
                            && LogModelList.size() % 30 == 0) {
                        footerView.setVisibility(View.VISIBLE);
                    } else {
                        footerView.setVisibility(View.GONE);
                    }
                }
            }
        });


        // Starts disabled; the first onScroll with the top item visible enables it.
        leaveAMessageSwipeRefresh.setEnabled(false);

        // Reloads the first page with cursor 0 and isGetMore cleared so the response replaces
        // rather than appends; type 9 uses the dynamicId extra for its comment list.
        leaveAMessageSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                leaveAMessageSwipeRefresh.setRefreshing(true);
                isGetMore = false;
                switch (type) {
                    case 0:
                        DynamicApi.dynamicCommentList(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0);
                        break;
                    case 1:
                        DynamicApi.log(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0);
                        break;
                    case 2:
                        DynamicApi.log(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0);
                        break;
                    case 9:
                        DynamicApi.dynamicCommentList(mClient, new CommonDynamicDetailsHandler(), dynamicId, 0);
                        break;
                }
                // The indicator is turned off as soon as the request is sent, not when the
                // response arrives.
                leaveAMessageSwipeRefresh.setRefreshing(false);
            }
        });
        // Initial list load; type 9 is absent because the 1060 branch requests comments once the
        // header is built, and types 1 and 2 also hide the input bar.
        switch (type) {
            case 0:
                DynamicApi.dynamicCommentList(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0);
                break;
            case 1:
                CommonGongneng.setVisibility(View.GONE);
                DynamicApi.log(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0);
                break;
            case 2:
                CommonGongneng.setVisibility(View.GONE);
                DynamicApi.log(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0);
                break;

        }

        // Toggles the input bar; each time it is shown, messageTv gets a listener that posts
        // through Comment().
        plTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonGongneng.getVisibility() == View.GONE) {
                    CommonGongneng.setVisibility(View.VISIBLE);
                    messageTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Comment();
                        }
                    });

                } else {
                    CommonGongneng.setVisibility(View.GONE);
                }

            }
        });


    }


    /**
     * Splits the joined users by sex into the two galleries. Without appointed counts, each
     * gallery has as many slots as users.
     */
    private void setJoinGalleries(RecyclerView boyLl, RecyclerView girlLl) {
        List<UserModel> boyUserModelList = new ArrayList<>();
        List<UserModel> girlUserModelList = new ArrayList<>();
        if (dynamic.info != null && dynamic.info.joinList != null) {
            for (DynamicJoinModel applyList : dynamic.info.joinList) {
                // Sex 1 goes to the boy gallery; every other value, including 0, goes to the girl
                // gallery.
                if (applyList.user.sex == 1) {
                    boyUserModelList.add(applyList.user);
                } else {
                    girlUserModelList.add(applyList.user);
                }
            }
            // With appointed data the slot count is the appointed number, e.g. boyNum 3 with one
            // joined boy gives three slots with one filled; when joinList is null neither gallery
            // gets an adapter.
            boyLl.setAdapter(new GalleryAllDynamicModelAdapter(this, boyUserModelList,dynamic.info.appointed != null ? dynamic.info.appointed.boyNum : boyUserModelList.size()));
            girlLl.setAdapter(new GalleryAllGirlDynamicModelAdapter(this, girlUserModelList,dynamic.info.appointed != null ? dynamic.info.appointed.girlNum : girlUserModelList.size()));
        }
    }

    /**
     * Uses the time of the last loaded item as the cursor for the next page, so the list for the
     * current type must be nonempty; types 1 and 2 also hide the input bar again, and type 9 or
     * any value other than 0, 1 and 2 sends nothing.
     */
    public void getMoreData() {
        switch (type) {
            case 0:
                time = comment.get(comment.size() - 1).time;
                DynamicApi.dynamicCommentList(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, time);
                break;
            case 1:
                CommonGongneng.setVisibility(View.GONE);
                time = LogModelList.get(LogModelList.size() - 1).time;
                DynamicApi.log(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, time);
                break;
            case 2:
                CommonGongneng.setVisibility(View.GONE);
                time = LogModelList.get(LogModelList.size() - 1).time;
                DynamicApi.log(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, time);
                break;
        }
    }

    int keynum=0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                Intent intent = new Intent();
                intent.putExtra("model", dynamic);
                setResult(1, intent);
                finish();
                return true;
        }
        return false;
    }
    /**
     * Refuses empty input with a toast; otherwise posts the text, adding getUserId as the reply
     * target only when dynamicmessage is 2. The 1057 branch clears the field and reloads comments
     * on success.
     */
    public void Comment(){
        if (TextUtils.isEmpty(personEt.getText())) {
                showString(this, "评论不能为空");
            } else {
                if(dynamicmessage==2) {
                    DynamicApi.Comment(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, personEt.getText().toString(),getUserId);
                }else {
                    DynamicApi.Comment(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, personEt.getText().toString(), 0);
                    keynum=0;
                }
            }
    }



    /**
     * Shows up to three participant avatars followed by an add tile that sends an apply request
     * for dynamicModel.
     */
    class MyParticipantGridAdapter extends BaseAdapter {

        public List<DynamicJoinModel> participantModelArray = new ArrayList<>();
        public DynamicModel dynamicModel;

        public MyParticipantGridAdapter(List<DynamicJoinModel> participantModelArray, DynamicModel dynamicModel) {

            this.participantModelArray = participantModelArray;
            this.dynamicModel = dynamicModel;
        }

        @Override
        public int getCount() {
            // A null list counts one tile; otherwise the count is size plus one, capped at 4, so 2
            // participants give 3 tiles and 5 give 4.
            return participantModelArray == null ? 1 : (participantModelArray.size() <= 3 ? participantModelArray.size() + 1 : 4);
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

            if (convertView == null) {

                convertView = LayoutInflater.from(DynamicDetailsInviteNewActivity.this).inflate(R.layout.item_dynamic_person, null);

            }
            CornerImageView itemDynamicImage = (CornerImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_person);
            ImageView itemDynamicSexImage = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_person_sex);
            // The add tile sits at index size, which exists only when size is 3 or less; with 4 or
            // more participants all four tiles are avatars.
            if (position == participantModelArray.size()) {
                if (participantNum < participantSum) {
                    // Draws the add icon, clears the sex badge with resource 0, and on tap sends
                    // an apply request for dynamicModel.
                    itemDynamicImage.setImageResource(R.mipmap.icon_dynamic_person_add);
                    itemDynamicSexImage.setImageResource(0);
                    itemDynamicImage.setOnClickListener(new View.OnClickListener() {
                        //申请处理
                        @Override
                        public void onClick(View v) {
                            DynamicApi.PartakerReapply(mClient, new CommonDynamicDetailsHandler(), dynamicModel.dynamicId);
                        }
                    });
                } else {
                    itemDynamicImage.setImageResource(R.mipmap.icon_dynamic_person_add);
                    itemDynamicSexImage.setImageResource(0);
                    itemDynamicImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DynamicApi.PartakerReapply(mClient, new CommonDynamicDetailsHandler(), dynamicModel.dynamicId);
                        }
                    });
                }

            } else {
                // Positions below size show that participant's head image and a sex badge, male
                // for sex 1 and female otherwise.
                PicassoUtil.load(DynamicDetailsInviteNewActivity.this, itemDynamicImage, participantModelArray.get(position).headImg);
                itemDynamicSexImage.setImageResource(participantModelArray.get(position).sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
            }
            return convertView;
        }

    }

    /**
     * Shows the invitation's images in the header grid, one tile per URL.
     */
    class MyGridAdapter extends BaseAdapter {
        public String[] img;

        public MyGridAdapter(String[] img) {
            this.img = img;
        }

        @Override
        public int getCount() {
            return img.length;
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

                convertView = LayoutInflater.from(DynamicDetailsInviteNewActivity.this).inflate(R.layout.item_dynamic_image, null);

            }
            SquareImageView itemDynamicImage = (SquareImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_image);
            PicassoUtil.load(DynamicDetailsInviteNewActivity.this, itemDynamicImage, img[position],R.mipmap.ic_launcher);
            // The listener is set on every bind so a recycled row opens MyPhotoActivity with the
            // full URL array and its current position, not the one it was first built for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(DynamicDetailsInviteNewActivity.this, MyPhotoActivity.class).putExtra("urls", img).putExtra("index", position));
                }
            });
            return convertView;
        }

    }

    //点击所有申请的人部分的item
    class MyDynamicApplyAdapter extends BaseAdapter {

        public List<DynamicJoinModel> participantModelArray = new ArrayList<>();
        public DynamicModel dynamicModel;

        /**
         * Keeps the given list by reference; unlike MyParticipantGridAdapter, getCount reads its
         * size without a null check, so a null list must not be passed.
         */
        public MyDynamicApplyAdapter(List<DynamicJoinModel> participantModelArray, DynamicModel dynamicModel) {

            this.participantModelArray = participantModelArray;
            this.dynamicModel = dynamicModel;

        }

        @Override
        public int getCount() {
            // Same capping as MyParticipantGridAdapter: size plus one tile, at most 4.
            return participantModelArray.size() <= 3 ? participantModelArray.size() + 1 : 4;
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

            if (convertView == null) {

                convertView = LayoutInflater.from(DynamicDetailsInviteNewActivity.this).inflate(R.layout.item_dynamic_person, null);
            }
            CornerImageView itemDynamicImage = (CornerImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_person);
            ImageView itemDynamicSexImage = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_dynamic_person_sex);
            if (position == participantModelArray.size()) {

                itemDynamicImage.setImageResource(R.mipmap.icon_dynamic_person_add);
                itemDynamicSexImage.setImageResource(0);
                itemDynamicImage.setOnClickListener(new View.OnClickListener() {
                    //打开申请列表
                    @Override
                    public void onClick(View v) {
                        // The whole list travels as a Serializable extra, so the list instance
                        // given to the constructor must implement Serializable, as ArrayList does.
                        startActivity(new Intent(DynamicDetailsInviteNewActivity.this, ActivityApplyListActivity.class).putExtra("applyList", (Serializable) participantModelArray));
                    }
                });
            } else {
                PicassoUtil.load(DynamicDetailsInviteNewActivity.this, itemDynamicImage, participantModelArray.get(position).headImg);
                itemDynamicSexImage.setImageResource(participantModelArray.get(position).sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
            }

            return convertView;
        }

    }

    //评论适配器
    class CommonDynamicDetailsAdapter extends BaseAdapter {


        /**
         * Created anew for every comment response. The constructor replaces a null comment list
         * with an empty one and shows the count label only when at least one comment exists, so 12
         * comments display the label with 12 and 0 hides it.
         */
        public CommonDynamicDetailsAdapter() {
            if (comment == null) {
                comment = new ArrayList<>();
            }

            if (comment.size() > 0) {
                personage_details_msgNum.setText("留言(" + comment.size() + ")");//留言数
                personage_details_msgNum.setVisibility(View.VISIBLE);
            } else {
                personage_details_msgNum.setVisibility(View.GONE);
            }

        }


        @Override
        public int getCount() {
            return comment.size();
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
                convertView = LayoutInflater.from(DynamicDetailsInviteNewActivity.this).inflate(R.layout.item_person_message, null);
            }

            CornerImageView personMessageAvator = (CornerImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.person_message_avator);//头像
            ImageView personMessageSex = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.person_message_sex);//性别
            TextView personMessageName = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.person_message_name);//名字
            TextView personMessageDate = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.person_message_date);//日期
            TextView personMessagecontent = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.person_messagecontent);//内容

            PicassoUtil.load(DynamicDetailsInviteNewActivity.this, personMessageAvator, comment.get(position).user.headImg);
            personMessageSex.setImageResource(comment.get(position).user.sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
            personMessageName.setText(comment.get(position).user.userName);
            personMessageDate.setText(comment.get(position).date);
            // A comment with replyUser is shown as a reply prefix plus the target's name, a colon,
            // then the content; without it the content stands alone.
            if (comment.get(position).replyUser != null) {
                personMessagecontent.setText("回复 " + comment.get(position).replyUser.userName + ":" + comment.get(position).content);
            } else {
                personMessagecontent.setText(comment.get(position).content);
            }
            time = comment.get(position).time;

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Tapping a row needs a login token; without one it opens LoginActivity, and
                    // with a token but no readable LOGIN_PERSON.dat nothing happens.
                    if (!Constant.LOGIN_TOKEN.equals("")) {
                        if(getObjectFromSD("LOGIN_PERSON.dat") != null){
                            if(!getObjectFromSD("LOGIN_PERSON.dat").equals("")){
                                userModel = (UserModel)getObjectFromSD("LOGIN_PERSON.dat");
                                // The user's own comment offers deletion in a confirm window; only
                                // the confirm callback sends CommentDel, whose result arrives in
                                // the 1063 branch.
                                if(comment.get(position).user.userId==userModel.userId){
                                    new MyConfirmWindow(DynamicDetailsInviteNewActivity.this, v, "删除该留言", "确定", "取消") {
                                        @Override
                                        public void ConfiemClickListener() {

                                        }

                                        @Override
                                        public void ConfiemTrueClickListener() {
                                            DynamicApi.CommentDel(mClient, new CommonDynamicDetailsHandler(), comment.get(position).msgId);
                                        }
                                    };
                                }else{
                                    // Tapping comment 7 sets msgId 7 and reply mode 2; tapping
                                    // comment 7 again sets msgId 0 and mode 1 and restores the
                                    // plain hint. Each tap also toggles the input bar, so the
                                    // second tap of such a pair hides a bar the first one showed.
                                    if(msgId==comment.get(position).msgId){
                                        //再次点击同一条留言，取消回复
                                        msgId=0;
                                        dynamicmessage=1;
                                        personEt.setHint("评论...");
                                        if (CommonGongneng.getVisibility() == View.GONE) {
                                            CommonGongneng.setVisibility(View.VISIBLE);
                                            messageTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Comment();
                                                }
                                            });
                                        } else {
                                            CommonGongneng.setVisibility(View.GONE);
                                        }
                                    }else{
                                        msgId=comment.get(position).msgId;
                                        getUserId=comment.get(position).user.userId;
                                        //回复某人
                                        dynamicmessage=2;
                                        personEt.setHint("回复: "+comment.get(position).user.userName);
                                        if (CommonGongneng.getVisibility() == View.GONE) {
                                            CommonGongneng.setVisibility(View.VISIBLE);
                                            messageTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Comment();
                                                }
                                            });
                                        } else {
                                            CommonGongneng.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }else{
                        startActivity(new Intent(DynamicDetailsInviteNewActivity.this,LoginActivity.class));
                    }
                }
            });
            return convertView;
        }
    }


    //邀约列表适配器
    class InviteAdapter extends BaseAdapter {
        /**
         * Shows invite entries with avatar, sex, name and date and an empty content line; the
         * count label uses the same text as LogAdapter.
         */
        public InviteAdapter() {

            if (inviteModelList == null) {
                inviteModelList = new ArrayList<>();
            }
            personage_details_msgNum.setText("日志(" + inviteModelList.size() + ")");
        }

        @Override
        public int getCount() {
            return inviteModelList.size();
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
                convertView = LayoutInflater.from(DynamicDetailsInviteNewActivity.this).inflate(R.layout.item_person_message, null);
            }

            CornerImageView personMessageAvator = (CornerImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.person_message_avator);//头像
            ImageView personMessageSex = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.person_message_sex);//性别
            TextView personMessageName = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.person_message_name);//名字
            TextView personMessageDate = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.person_message_date);//日期
            TextView personMessagecontent = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.person_messagecontent);//内容

            PicassoUtil.load(DynamicDetailsInviteNewActivity.this, personMessageAvator, inviteModelList.get(position).user.headImg);
            personMessageSex.setImageResource(inviteModelList.get(position).user.sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
            personMessageName.setText(inviteModelList.get(position).user.userName);
            personMessageDate.setText(inviteModelList.get(position).date);
            personMessagecontent.setText("");
            time = inviteModelList.get(position).time;
            return convertView;
        }
    }

    //日志适配器
    class LogAdapter extends BaseAdapter {
        /**
         * Each log row reuses the count-header layout and shows only the entry's msg; a null list
         * becomes empty before the label is set.
         */
        public LogAdapter() {

            if (LogModelList == null) {
                LogModelList = new ArrayList<>();
            }
            personage_details_msgNum.setText("日志(" + LogModelList.size() + ")");
        }

        @Override
        public int getCount() {
            return LogModelList.size();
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
                convertView = LayoutInflater.from(DynamicDetailsInviteNewActivity.this).inflate(R.layout.top_leave_message, null);
            }
            TextView personMessagecontent = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.top_personage_details_msgNum);//内容
            personMessagecontent.setText(LogModelList.get(position).msg);
            time = LogModelList.get(position).time;
            return convertView;
        }
    }


    /**
     * One handler instance per request. onSuccess routes by requestAction, and a null returnObject
     * is treated like a failure: the login-required message opens LoginActivity and any other
     * message is toasted.
     */
    class CommonDynamicDetailsHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int errCode, String errMessage, Object returnObject) {

            if (returnObject != null) {

                switch (requestAction) {
                    //解散活动
                    case 1103:
                        // On success the screen finishes with result code 2 and the model;
                        // otherwise the server message is toasted and the screen stays open.
                        succ = (SuccModel) returnObject;
                        if (succ.succ) {
                            showString("解散成功");
                            Intent intent = new Intent();
                            intent.putExtra("model", dynamic);
                            setResult(2, intent);
                            finish();
                        } else {
                            showString(errMessage);
                        }
                        break;
                    //详情
                    case 1060:
                        // Replaces the model with the fetched one and repeats the header build
                        // from onCreate against it, adding both headers before the comment list is
                        // requested at the end, so the comment adapter finds
                        // personage_details_msgNum already assigned.
                        dynamic = (DynamicModel) returnObject;

                        leaveAMessageHeaderView = LayoutInflater.from(DynamicDetailsInviteNewActivity.this).inflate(R.layout.activity_dynamic_details_new, null);
                        LinearLayout gridViewLinear = (LinearLayout) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_grid_image_linear);
                        //动态相册
                        LinearLayout dynamicSiteLinear = (LinearLayout) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_site_linear);
                        //动态微站
                        LinearLayout dynamicSiteLinearYue = (LinearLayout) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.item_dynamic_site_linear_yue);
                        //系统动态需隐藏的线布局
                        GridView imgGv = (GridView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.imgGv);
                        gridViewLinear.setVisibility(dynamic.imgs==null||dynamic.imgs.length==0?View.GONE:View.VISIBLE);
                        ImageView headIv = (ImageView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.headIv);
                        TextView nicknameTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.nicknameTv);
                        ImageView sexIv = (ImageView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.sexIv);
                        TextView ageTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.ageTv);
                        RelativeLayout sexRl = (RelativeLayout) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.sexRl);
                        TextView startTimeTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.startTimeTv);
                        TextView distanceTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.distanceTv);
                        report_btn = (LinearLayout) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.report_btn);
                        TextView contentTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.contentTv);


                        TextView boyNumTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.boyNumTv);
                        TextView boyAgeTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.boyAgeTv);
                        TextView girlNumTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.girlNumTv);
                        TextView girlAgeTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.girlAgeTv);
                        TextView wineAgreementTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.wineAgreementTv);
                        TextView payAgreementTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.payAgreementTv);
                        TextView payTypeTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.payTypeTv);
                        TextView joinTimeTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.joinTimeTv);
                        ImageView barLogoIv = (ImageView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.barLogoIv);
                        TextView barNameTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.barNameTv);
                        TextView barAddressTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.barAddressTv);

                        TextView applyNumTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.applyNumTv);
                        TextView totalNumTv = (TextView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.totalNumTv);
                        RecyclerView girlLl = (RecyclerView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.girlLl);
                        RecyclerView boyLl = (RecyclerView) ViewHolderUtil.ViewHolder.get(leaveAMessageHeaderView, R.id.boyLl);

                        LinearLayoutManager linearLayoutGirlManager =  new LinearLayoutManager(DynamicDetailsInviteNewActivity.this);
                        linearLayoutGirlManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        girlLl.setLayoutManager(linearLayoutGirlManager);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DynamicDetailsInviteNewActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        boyLl.setLayoutManager(linearLayoutManager);
                        leaveAMessageList.addHeaderView(leaveAMessageHeaderView);


                        if(dynamic.imgs!=null&&dynamic.imgs.length!=0){
                            imgGv.setAdapter(new MyGridAdapter(dynamic.imgs));
                        }

                        if (dynamic.type == 1) {
                            dynamicSiteLinearYue.setVisibility(View.GONE);
                        } else if (dynamic.type == 2) {
                            dynamicSiteLinearYue.setVisibility(View.VISIBLE);
                        } else {
                            dynamicSiteLinearYue.setVisibility(View.GONE);
                        }

                        PicassoUtil.load(DynamicDetailsInviteNewActivity.this, headIv, dynamic.user.thumbHeadImg);

                        if(dynamic.info!=null&& dynamic.info.place!=null){
                            dynamicSiteLinear.setVisibility(View.VISIBLE);
                            PicassoUtil.load(DynamicDetailsInviteNewActivity.this, barLogoIv, dynamic.info.place.thumbLogo);
                        }else {
                            dynamicSiteLinear.setVisibility(View.GONE);
                        }

                        if(!dynamic.user.userName.equals("")){
                            if(dynamic.user.userName.length()>6) {
                                nicknameTv.setText(dynamic.user.userName.substring(0, 6) + "...");
                            }else{
                               nicknameTv.setText(dynamic.user.userName);
                            }
                        }else{
                            nicknameTv.setText("");
                        }
                        startTimeTv.setText(dynamic.date + "·");
                        distanceTv.setText(dynamic.distance + "km");

                        ageTv.setText("" + dynamic.user.age);
                        sexIv.setImageResource(dynamic.user.sex == 1 ? R.mipmap.man : R.mipmap.woman);
                        sexRl.setBackgroundResource(dynamic.user.sex == 1 ? R.drawable.sex_boy_arc : R.drawable.sex_girl_arc);
                        contentTv.setText(dynamic.content);
                        if(dynamic.info!=null&& dynamic.info.place!=null){
                            barNameTv.setText(dynamic.info.place.placeName);
                            barAddressTv.setText(dynamic.info.place.streetAddr+"  "+dynamic.info.place.placeName);
                            barAddressTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                       if(dynamic.info!=null&& dynamic.info.appointed!=null) {
                            boyNumTv.setText(dynamic.info.appointed.boyNum+ "男");
                            boyAgeTv.setText("("+dynamic.info.appointed.boyMinAge+"-"+dynamic.info.appointed.boyMaxAge+ "岁)");
                            girlNumTv.setText(dynamic.info.appointed.girlNum + "女");
                            girlAgeTv.setText("("+dynamic.info.appointed.girlMinAge+"-"+dynamic.info.appointed.girlMaxAge+ "岁)");
                            wineAgreementTv.setText("酒水约定：" + dynamic.info.appointed.wineAgreement);
                            payAgreementTv.setText("人均消费：" + dynamic.info.appointed.payAgreement);
                            payTypeTv.setText("邀约费用：" + dynamic.info.appointed.spendAgreement);
                            joinTimeTv.setText("集合时间："+ dynamic.info.beginTime);
                            applyNumTv.setText(dynamic.info.joinList.size() + "");
                            totalNumTv.setText("/" + (dynamic.info.appointed.boyNum + dynamic.info.appointed.girlNum));
                        }
                        setJoinGalleries(boyLl, girlLl);
                        leaveAMessageNumHeaderView = LayoutInflater.from(DynamicDetailsInviteNewActivity.this).inflate(R.layout.top_leave_message, null);
                        personage_details_msgNum = (TextView) leaveAMessageNumHeaderView.findViewById(R.id.top_personage_details_msgNum);//留言数
                        leaveAMessageList.addHeaderView(leaveAMessageNumHeaderView);//留言部分
                        //自己发布的动态不能举报
                        if (getObjectFromSD("LOGIN_PERSON.dat") != null && !getObjectFromSD("LOGIN_PERSON.dat").equals("")
                                && dynamic.user.userId == ((UserModel)getObjectFromSD("LOGIN_PERSON.dat")).userId) {
                            // The author gets no report button; others get a popup whose action
                            // opens PersonEditChoiceEmotionActivity with type 5 and this
                            // dynamicId.
                            report_btn.setVisibility(View.GONE);
                        } else {
                            report_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new MyOnePopupWindow(DynamicDetailsInviteNewActivity.this, v, "操作", "举报") {
                                        @Override
                                        public void oneClickListener() {
                                            startActivity(new Intent(DynamicDetailsInviteNewActivity.this,PersonEditChoiceEmotionActivity.class).putExtra("type", 5).putExtra("dynamicId", dynamic.dynamicId));
                                        }
                                    };
                                }
                            });
                        }
                        // Same priority order as in onCreate: author-and-partaker, then pending
                        // applicant, then partaker, then everyone else.
                        if (getObjectFromSD("LOGIN_PERSON.dat") != null && !getObjectFromSD("LOGIN_PERSON.dat").equals("")
                                && dynamic.user.userId == ((UserModel)getObjectFromSD("LOGIN_PERSON.dat")).userId && dynamic.isPartaker == 1) {
                            cyTv.setText("解散活动");
                            cyTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //确认解散活动
                                    new MyOnePopupWindow(DynamicDetailsInviteNewActivity.this, listLl, "操作", "解散") {
                                        @Override
                                        public void oneClickListener() {
                                            DynamicApi.unlay(asyncHttpClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId);
                                        }
                                    };
                                }
                            });
                        } else if (dynamic.isApply == 1) {
                            cyTv.setText("取消申请");
                            cyTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (partakerId == 0) {
                                        DynamicApi.PartakerRecant(asyncHttpClient, new CommonDynamicDetailsHandler(), dynamic.partakerId);
                                    } else {
                                        DynamicApi.PartakerRecant(asyncHttpClient, new CommonDynamicDetailsHandler(), partakerId);
                                    }
                                }
                            });
                        } else if(dynamic.isPartaker==1){
                            //退出活动
                            cyTv.setText("退出活动");
                            cyTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (partakerId == 0) {
                                        DynamicApi.PartakerRecant(asyncHttpClient, new CommonDynamicDetailsHandler(), dynamic.partakerId);
                                    } else {
                                        DynamicApi.PartakerRecant(asyncHttpClient, new CommonDynamicDetailsHandler(), partakerId);
                                    }
                                }
                            });
                        }  else {
                            cyTv.setText("我感兴趣");
                            cyTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DynamicApi.PartakerReapply(asyncHttpClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId);
                                }
                            });
                        }
                        // The comment request uses the dynamicId extra, the same id the detail was
                        // fetched with.
                        DynamicApi.dynamicCommentList(mClient, new CommonDynamicDetailsHandler(), dynamicId, 0);
                        break;

                    //评论
                    case 1057:

                        // On success the input is cleared, reply mode reset, and the first page
                        // reloaded with isGetMore false so the new list replaces the old one.
                        succ = (SuccModel) returnObject;
                        if (succ.succ) {
                                personEt.setText("");
                                dynamicmessage = 0;
                                showString(DynamicDetailsInviteNewActivity.this,"评论成功");
                                //刷新留言列表
                                isGetMore = false;
                                DynamicApi.dynamicCommentList(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0);
                        } else {
                            showString(DynamicDetailsInviteNewActivity.this,errMessage);
                        }
                        break;
                    //留言获取列表
                    case 1085:
                        // Appends on a next-page response and replaces otherwise; a fresh adapter
                        // is set each time so the count label is recomputed, e.g. 30 loaded plus
                        // 12 more shows 42.
                        if (isGetMore) {
                            comment.addAll((List<CommentModel>) returnObject);
                        } else {
                            comment = (List<CommentModel>) returnObject;
                        }
                        isGetMore = false;
                        adapter = new CommonDynamicDetailsAdapter();
                        leaveAMessageList.setAdapter(adapter);
                        break;
                    //留言删除
                    case 1063:
                        succ = (SuccModel) returnObject;
                        if (succ.succ) {
                            // Notifies the current adapter, then reloads the first page so the
                            // deleted comment drops out of the replaced list.
                            adapter.notifyDataSetChanged();
                            showString(DynamicDetailsInviteNewActivity.this,"删除成功");
                            isGetMore = false;
                            DynamicApi.dynamicCommentList(mClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId, 0);
                        } else {
                            showString(DynamicDetailsInviteNewActivity.this,errMessage);
                        }
                        break;
                    //活动日志获取列表
                    case 1105:
                        // Logs follow the same append-or-replace rule as comments, with a fresh
                        // LogAdapter each time.
                        if (isGetMore) {
                            LogModelList.addAll((List<LogModel>) returnObject);
                        } else {
                            LogModelList = (List<LogModel>) returnObject;
                        }
                        isGetMore = false;
                        leaveAMessageList.setAdapter(new LogAdapter());
                        break;

                    //退出活动
                    case 1106:

                        succ = (SuccModel) returnObject;
                        if (succ.succ) {
                            showString(DynamicDetailsInviteNewActivity.this,"退出活动成功");
                            // After leaving, isPartaker is cleared and the button returns to the
                            // apply state.
                            dynamic.isPartaker = 0;
                            cyTv.setText("我感兴趣");
                            cyTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DynamicApi.PartakerReapply(asyncHttpClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId);
                                }
                            });
                        } else {
                            showString(DynamicDetailsInviteNewActivity.this,errMessage);
                        }
                        break;


                    //删除动态
                    case 1102:

                        succ = (SuccModel) returnObject;
                        if (succ.succ) {
                            showString(DynamicDetailsInviteNewActivity.this,"删除成功");
                            // Returns result code 3 with isdel set; setResult only hands the
                            // intent's extras to the caller, and the component named in it is not
                            // started.
                            setResult(3, new Intent(DynamicDetailsInviteNewActivity.this, DynamicListActivity.class).putExtra("isdel", true));
                            finish();
                        } else {
                            showString(DynamicDetailsInviteNewActivity.this,errMessage);
                        }
                        break;

                    //申请
                    case 1069:
                        succ = (SuccModel) returnObject;
                        if (succ.succ) {
                            showString(DynamicDetailsInviteNewActivity.this,"申请成功");
                            // Stores the partakerId returned by the server, so the withdraw
                            // listener installed here sends it instead of the partakerId extra.
                            dynamic.partakerId = succ.partakerId;
                            dynamic.isApply = 1;
                            cyTv.setText("取消申请");
                            cyTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DynamicApi.PartakerRecant(asyncHttpClient, new CommonDynamicDetailsHandler(), dynamic.partakerId);
                                }
                            });
                        } else {
                            showString(DynamicDetailsInviteNewActivity.this,errMessage);
                        }
                        break;
                    //取消
                    case 1200:

                        succ = (SuccModel) returnObject;
                        if (succ.succ) {
                            showString(DynamicDetailsInviteNewActivity.this,"取消申请成功");
                            // After withdrawing, isApply is cleared and the button returns to the
                            // apply state.
                            dynamic.isApply = 0;
                            cyTv.setText("我感兴趣");
                            cyTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DynamicApi.PartakerReapply(asyncHttpClient, new CommonDynamicDetailsHandler(), dynamic.dynamicId);
                                }
                            });
                        } else {
                            showString(DynamicDetailsInviteNewActivity.this,errMessage);
                        }
                        break;
                    //邀约列表
                    case 1071:
                        // The invite list is always replaced, never appended, and gets a fresh
                        // InviteAdapter.
                        inviteModelList = (List<InviteModel>) returnObject;
                        leaveAMessageList.setAdapter(new InviteAdapter());
                        break;
                }
            } else {
                if (errMessage.equals("请先登陆")) {
                    startActivity(new Intent(DynamicDetailsInviteNewActivity.this, LoginActivity.class));
                } else {
                    showString(DynamicDetailsInviteNewActivity.this,errMessage);
                }
            }

        }

        @Override
        public void onFailure(int requestAction, int errCode, String errMessage) {
            if (errMessage.equals("请先登陆")) {
                startActivity(new Intent(DynamicDetailsInviteNewActivity.this, LoginActivity.class));
            } else {
                showString(DynamicDetailsInviteNewActivity.this,errMessage);
            }
        }
    }

    /**
     * Estimates scroll offset from child index position, assuming rows of equal height: first
     * visible 3, child height 100 and top -40 give 40 + 300 = 340; a missing child gives 0.
     */
    public int getScrollY(int position) {
        View c = leaveAMessageList.getChildAt(position);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = leaveAMessageList.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    /**
     * Both overloads show a short toast; the second takes the context explicitly, and callers in
     * this class pass this activity.
     */
    public void showString(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    public void showString(Activity activity,String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Requires a focused view, since the window token is taken from getCurrentFocus.
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onSoftChange(SoftListenerView.SoftState softState, int softHeight) {
        // Only logs the keyboard state and height; the layout is not adjusted here.
        Log.d("AndroidDemos", "SoftState:" + softState + ";softHeight:" + softHeight);

    }

    /**
     * On API 19 and up, where the flag exists, makes the status bar translucent and pads the
     * action bar top by DensityUtil.dip2px(this, 20) so it is not drawn under the bar.
     */
    public void BaseInit() {
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            findViewById(R.id.activity_list_actionbar).setPadding(0, DensityUtil.dip2px(this, 20), 0, 0);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    /**
     * Reports the share outcome with a toast for success, error and cancel; an error's message is
     * also logged when a throwable is present.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            showString("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showString("分享失败啦");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showString("分享取消了");

        }
    };

    //保存序列化对象
    public static void saveObject2SD(String path, Object o) {
        // Serializes o with Java serialization into the file named path inside
        // MyApplication.filesDir, overwriting any earlier content; any exception, such as a
        // non-Serializable object, is printed and swallowed, so callers get no sign of failure.
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        File dir = MyApplication.filesDir;
        File file = new File(dir, path);
        try {
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(o);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing happens in finally so the streams are released even when opening or writing
            // failed partway.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    //读取序列化对象
    public static Object getObjectFromSD(String path) {
        // Returns the deserialized object, or null when the file is missing, unreadable or fails
        // to deserialize; callers here check for null before casting. The finally block closes the
        // streams after readObject has produced the return value.
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        File dir = MyApplication.filesDir;
        File file = new File(dir, path);
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share library so it can complete callbacks from
        // the platform apps it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
