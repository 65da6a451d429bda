/*
 * Shows one place activity passed in through the intent: its HTML description is rendered in a
 * WebView header above a paged list of comments, with an edit box for posting and a share button.
 * init reads the activity model into placeActivity, and addHeaderView, getDate, sharing and
 * posting all dereference it, so it must be set before any of them run. Comments load through
 * PlaceActivityApi.CommentList, first with a cursor of 0 and then from the last row's lastTime.
 * Tapping a row sets the reply target that Comment sends, and on success
 * PlaceActivityDetailsHandler puts a locally built row at the top and bumps the count.
 */
package com.solbevia.yuezu.activity.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.NearbyDynamicPostActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.api.PlaceActivityApi;
import com.solbevia.yuezu.model.MsgModel;
import com.solbevia.yuezu.model.PlaceActivityModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.MyConfirmWindow;
import com.solbevia.yuezu.popupwindow.MySharePopupWindow;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.DensityUtil;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class NearbyPlaceActivityDetailsActivity extends ListViewActivity<MsgModel> {
    @Bind(R.id.activity_common_gongneng)
    LinearLayout CommonGongneng;
    @Bind(R.id.leave_a_message_like)
    ImageView leaveAMessageLike;
    @Bind(R.id.leave_a_message_transmit)
    ImageView leaveAMessageTransmit;
    @Bind(R.id.leave_a_message_edit)
    EditText leaveAMessageEdit;
    @Bind(R.id.listView_bottom_person_commit)
    TextView messageCommit;
    public UserModel userModel;
    /**
     * userId of the author of the most recently tapped comment; Comment sends it as the reply
     * target while isReply is true.
     */
    public int getUserId;
    private View HeaderView;
    private WebView mWeb;
    /**
     * Paging cursor for getMoreDate(), which takes it from the last row loaded.
     */
    private long lastTime;
    /**
     * Header label showing the comment count; num starts at placeActivity.commentNum and is
     * incremented after each successful post, without reloading from the server.
     */
    private TextView Num;
    private int num;
    private LinearLayout.LayoutParams layoutParams;
    private int width;
    private int height;
    private PlaceActivityModel placeActivity;

    @Override
    public int getItemView() {
        return R.layout.item_person_message;
    }

    @Override
    public View addHeaderView() {
        HeaderView = LayoutInflater.from(this).inflate(R.layout.activity_activity_details, null);
        mWeb = ViewHolder.get(HeaderView, R.id.web_activity_details);
        Num = ViewHolder.get(HeaderView, R.id.web_activity_details_num);
        num = placeActivity.commentNum;
        Num.setText("活动评论(" + placeActivity.commentNum + ")");
        // Without htmlContent the WebView is left unloaded and only the count label shows.
        if (placeActivity.htmlContent != null) {
            // Width in pixels, which is passed through DensityUtil.px2dip and reduced by 10 to
            // give the CSS width shared by img, p, span and body, so the content is held to the
            // screen width.
            width = getWindowManager().getDefaultDisplay().getWidth();
            WebSettings webSettings = mWeb.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            String head = "<head><style>img{width:" + (DensityUtil.px2dip(this, (float) width) - 10) + ";}</style><style>p{width:" + (DensityUtil.px2dip(this, (float) width) - 10) + "; !important;}</style><style>span{color:#CCCCCC;background:#FFFFFF !important;width:" +
                    (DensityUtil.px2dip(this, (float) width) - 10) + ";}</style><style>body{width:" + (DensityUtil.px2dip(this, (float) width) - 10) + ";background:#2D2D2D;}</style><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0\" /></head>\n";
            String contents = placeActivity.htmlContent;
            String mimeType = "text/html";
            String encoding = "utf-8";
            // The null base URL gives relative links in the content no base to resolve against;
            // the body text is white on the dark background set in head.
            mWeb.loadDataWithBaseURL(null, "<html>" + head + "<body style=\"color:#ffffff\">" + contents + "</body></html>", mimeType, encoding, null);
        }
        return HeaderView;
    }

    @Override
    public void getDate() {
        // A cursor of 0 requests the first page.
        PlaceActivityApi.CommentList(asyncHttpClient, new MyActivityListHandler(), placeActivity.activityId, 0);
    }

    @Override
    public void getMoreDate() {
        // Later pages continue from the lastTime of the last row loaded.
        lastTime = list.get(list.size() - 1).lastTime;
        // Assumes at least one row is loaded, since the get reads index size()-1.
        PlaceActivityApi.CommentList(asyncHttpClient, new MyActivityListHandler(), placeActivity.activityId, lastTime);
    }

    @Override
    public void setConvertView(View convertView, MsgModel item) {
        CornerImageView personMessageAvator = ViewHolder.get(convertView, R.id.person_message_avator);
        ImageView personMessageSex = ViewHolder.get(convertView, R.id.person_message_sex);
        TextView personMessageName = ViewHolder.get(convertView, R.id.person_message_name);
        TextView personMessageDate = ViewHolder.get(convertView, R.id.person_message_date);
        TextView personMessagecontent = ViewHolder.get(convertView, R.id.person_messagecontent);
        PicassoUtil.load(this, personMessageAvator, item.user.thumbHeadImg);
        // Any sex value other than 1 gets the female icon.
        personMessageSex.setImageResource(item.user.sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
        personMessageName.setText(item.user.userName);
        personMessageDate.setText(item.date);
        personMessagecontent.setText(item.content);
    }

    /**
     * Whether the next posted comment is a reply to getUserId rather than a plain comment.
     */
    private boolean isReply;


    @Override
    public void itemOnClick(final MsgModel item) {
        // Tapping a different author starts a reply to them. Tapping the same author again
        // toggles between replying to them and a plain comment.
        isReply = getUserId != item.user.userId || !isReply;
        // getUserId is updated only after isReply is computed, because the comparison needs the
        // previous author. For example, starting from false, tapping user 7 gives true, tapping 7
        // again gives false, and a third tap gives true. Both fields change even when the user is
        // not logged in.
        getUserId = item.user.userId;
        // A non-empty LOGIN_TOKEN counts as logged in; otherwise the user is sent to
        // LoginActivity.
        if (!Constant.LOGIN_TOKEN.equals("")) {
            if (getObjectFromSD("LOGIN_PERSON.dat") != null && !getObjectFromSD("LOGIN_PERSON.dat").equals("")) {
                userModel = (UserModel) getObjectFromSD("LOGIN_PERSON.dat");
                // On the user's own comment a confirm window opens and the hint is left unchanged.
                if (item.user.userId == userModel.userId) {
                    new MyConfirmWindow(this, activityListLinear, "删除该评论", "确定", "取消") {
                        @Override
                        public void ConfiemTrueClickListener() {

                        }

                        @Override
                        public void ConfiemClickListener() {

                        }
                    };
                } else {
                    // When the toggle turns the reply off, the hint is cleared.
                    leaveAMessageEdit.setHint(isReply ? "回复: " + item.user.userName : "");
                }
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));

        }

    }

    @Override
    public void init() {
        // Every later use of placeActivity depends on this extra being present.
        placeActivity = (PlaceActivityModel) getIntent().getSerializableExtra("placeActivity");
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "活动详情");
        leaveAMessageLike.setVisibility(View.GONE);
        CommonGongneng.setVisibility(View.VISIBLE);
        messageCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button blocks a second submit while a post is in flight. It is
                // re-enabled in Comment when the text is empty, in the 1065 success branch, and in
                // onFailure.
                messageCommit.setClickable(false);
                Comment();
            }
        });
        ActionBar.setRightText(NearbyPlaceActivityDetailsActivity.this, "发起邀约", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes type 2 and the same activity model to the post screen.
                startActivity(new Intent(NearbyPlaceActivityDetailsActivity.this, NearbyDynamicPostActivity.class)
                        .putExtra("type", 2).putExtra("placeActivity", placeActivity));
            }
        });
        leaveAMessageTransmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The five platform callbacks build the same ShareAction and differ only in
                // platform. The target URL is Config.API + "share/" + activityId + "/activity", so
                // id 42 ends in share/42/activity.
                new MySharePopupWindow(NearbyPlaceActivityDetailsActivity.this, activityList) {
                    @Override
                    public void QQZoneListener() {
                        new ShareAction(NearbyPlaceActivityDetailsActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(umShareListener)
                                .withText(placeActivity.content)
                                .withTitle(placeActivity.title)
                                .withTargetUrl(Config.API + "share/" + placeActivity.activityId + "/activity")
                                .share();
                    }

                    @Override
                    public void WXZoneListener() {
                        new ShareAction(NearbyPlaceActivityDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(umShareListener)
                                .withText(placeActivity.content)
                                .withTitle(placeActivity.title)
                                .withTargetUrl(Config.API + "share/" + placeActivity.activityId + "/activity")
                                .share();
                    }

                    @Override
                    public void WXListener() {
                        new ShareAction(NearbyPlaceActivityDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(umShareListener)
                                .withText(placeActivity.content)
                                .withTitle(placeActivity.title)
                                .withTargetUrl(Config.API + "share/" + placeActivity.activityId + "/activity")
                                .share();
                    }

                    @Override
                    public void WBListener() {
                        new ShareAction(NearbyPlaceActivityDetailsActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(umShareListener)
                                .withText(placeActivity.content)
                                .withTitle(placeActivity.title)
                                .withTargetUrl(Config.API + "share/" + placeActivity.activityId + "/activity")
                                .share();
                    }

                    @Override
                    public void QQListener() {
                        new ShareAction(NearbyPlaceActivityDetailsActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(umShareListener)
                                .withText(placeActivity.content)
                                .withTitle(placeActivity.title)
                                .withTargetUrl(Config.API + "share/" + placeActivity.activityId + "/activity")
                                .share();
                    }
                };
            }
        });

    }

    /**
     * Receives share outcomes from the SDK. A successful share is also reported to the server
     * through Shares, and that reply is handled by PlaceActivityDetailsHandler.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            PlaceActivityApi.Shares(asyncHttpClient, new PlaceActivityDetailsHandler(), placeActivity.activityId);
            showString(platform + "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showString(platform + "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showString(platform + "分享取消");
        }
    };

    public void Comment() {
        // isEmpty is true for null or zero-length text, so whitespace-only text is still posted.
        if (TextUtils.isEmpty(leaveAMessageEdit.getText())) {
            showString(this, "评论不能为空");
            messageCommit.setClickable(true);
        } else {
            // 0 is sent as the reply target for a plain comment.
            PlaceActivityApi.Comment(asyncHttpClient, new PlaceActivityDetailsHandler(), placeActivity.activityId,
                    leaveAMessageEdit.getText().toString(), isReply ? getUserId : 0);
        }
    }


    /**
     * Dispatches on requestAction. The 1065 branch re-enables submit and, on success, adds the
     * posted comment locally. The 1067 branch only shows a message on success.
     */
    class PlaceActivityDetailsHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                case 1065:
                    messageCommit.setClickable(true);
                    if (data != null) {
                        SuccModel succModel = (SuccModel) data;
                        switch (requestAction) {
                            case 1065:
                                if (succModel.succ) {
                                    MsgModel NewMsg = new MsgModel();
                                    UserModel user = new UserModel();
                                    // The new row's author is built from the stored login profile,
                                    // which is read three times here rather than fetched from the
                                    // server.
                                    user.thumbHeadImg = ((UserModel) NearbyPlaceActivityDetailsActivity.getObjectFromSD("LOGIN_PERSON.dat")).thumbHeadImg;
                                    user.userName = ((UserModel) NearbyPlaceActivityDetailsActivity.getObjectFromSD("LOGIN_PERSON.dat")).userName;
                                    user.sex = ((UserModel) NearbyPlaceActivityDetailsActivity.getObjectFromSD("LOGIN_PERSON.dat")).sex;
                                    NewMsg.user = user;
                                    NewMsg.date = "刚刚";
                                    // Read before the edit box is cleared further down.
                                    NewMsg.content = leaveAMessageEdit.getText().toString();
                                    hideInput();
                                    // list is replaced by a fresh list with the new comment first,
                                    // followed by every existing row in order. The adapter is then
                                    // set again to redraw the view.
                                    List<MsgModel> thisList = new ArrayList<>();
                                    thisList.add(NewMsg);
                                    for (MsgModel msgModel : list) {
                                        thisList.add(msgModel);
                                    }
                                    list = thisList;
                                    // Increments the local count so the header matches the added
                                    // row without a reload.
                                    num++;
                                    Num.setText("活动评论(" + num + ")");
                                    activityList.setAdapter(mAdapter);
                                    activityList.setSelection(1);
                                    showString("评论成功");
                                }
                                break;

                            case 1066:
                                if (succModel.succ) {
                                    showString(NearbyPlaceActivityDetailsActivity.this, "点赞成功");
                                }

                                break;
                        }
                    } else {
                        showString(msg);
                    }
                    // Cleared whenever the 1065 branch runs, including when data is null or succ
                    // is false.
                    leaveAMessageEdit.setText("");
                    break;
                case 1067:
                    if (data != null) {
                        SuccModel succModel = (SuccModel) data;
                        if (succModel.succ) {
                            showString("分享成功");
                        }
                    }
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Re-enabled for any failing action, so a failed post can be retried.
            messageCommit.setClickable(true);
            // Only this exact server message leads to login; msg must be non-null for the equals
            // call. REORDER_TO_FRONT brings an existing LoginActivity forward instead of stacking
            // a new one.
            if (msg.equals("请先登陆")) {
                Intent intent = new Intent(NearbyPlaceActivityDetailsActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } else {
                showString(NearbyPlaceActivityDetailsActivity.this, msg);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can complete platform logins and call
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
