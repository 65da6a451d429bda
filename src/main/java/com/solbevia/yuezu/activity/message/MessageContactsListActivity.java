package com.solbevia.yuezu.activity.message;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.NearbyPersonDetailsActivity;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.MyFollowModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 页面:消息-联系人列表
 */

public class MessageContactsListActivity extends ListViewActivity<MyFollowModel> {

    /**
     * Selects which list this screen shows (1 to 9), read from the "type" extra. With the default
     * 0, no case matches, so no title is set and neither loader sends a request.
     */
    private int type;
    private int userId;
    /**
     * Paging cursor for getMoreDate. It holds the smallest item.lastTime among rows bound so far,
     * and 0 means no row has been bound yet.
     */
    private long lastTime;
    private int placeId;

    @Override
    public void init() {
        type = getIntent().getIntExtra("type",0);
        userId = getIntent().getIntExtra("userId",0);
        placeId = getIntent().getIntExtra("placeId",0);

        switch (type){
            case 1:
                ActionBar.setTitle(this,"我的关注");
                fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_attention);
                break;
            case 2:
                ActionBar.setTitle(this,"我的粉丝");
                fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_fan);
                break;
            case 3:
                ActionBar.setTitle(this,"我的访客记录");
                fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_new_friend);
                break;
            case 4:
                ActionBar.setTitle(this,"他的关注");
                fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_attention);
                break;
            case 5:
                ActionBar.setTitle(this,"他的粉丝");
                fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_fan);
                break;
            case 6:
                ActionBar.setTitle(this,"他的访客记录");
                fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_new_friend);
                break;
            case 7:
                ActionBar.setTitle(this,"新朋友");
                fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_new_friend);
                break;
            case 8:
                ActionBar.setTitle(this,"黑名单");
                fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_blacklist);
                break;
            case 9:
                ActionBar.setTitle(this,"签到列表");
                fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_blacklist);
                break;
        }
        ActionBar.showBack(this, "返回");
    }

    @Override
    public void getMoreDate() {
        // Sends the same request as getDate, but with lastTime as the cursor. Type 8 takes no
        // cursor, so loading more re-requests the whole blacklist.
        switch (type){
            case 1:
                UserApi.MyFollow(asyncHttpClient, new MyActivityListHandler(),lastTime);
                break;
            case 2:
                UserApi.MyFlour(asyncHttpClient,new MyActivityListHandler(),lastTime);
                break;
            case 3:
                UserApi.MyLook(asyncHttpClient, new MyActivityListHandler(), lastTime);
                break;
            case 4:
                UserApi.otherFollow(asyncHttpClient,new MyActivityListHandler(),userId,lastTime);
                break;
            case 5:
                UserApi.otherFlour(asyncHttpClient,new MyActivityListHandler(),userId,lastTime);
                break;
            case 6:
                UserApi.otherLook(asyncHttpClient, new MyActivityListHandler(), userId, lastTime);
                break;
            case 7:
                UserApi.chumApplyList(asyncHttpClient, new MyActivityListHandler(), lastTime);
                break;
            case 8:
                UserApi.UserBlackList(asyncHttpClient, new MyActivityListHandler());
                break;
            case 9:
                PlaceApi.placeSignList(asyncHttpClient, new MyActivityListHandler(), placeId, 0, lastTime);
                break;
        }
    }

    @Override
    public void getDate() {
        // First page: a cursor of 0 asks for the newest entries. Each case must stay in step with
        // the matching case in getMoreDate.
        switch (type){
            case 1:
                UserApi.MyFollow(asyncHttpClient, new MyActivityListHandler(),0);
                break;
            case 2:
                UserApi.MyFlour(asyncHttpClient,new MyActivityListHandler(),0);
                break;
            case 3:
                UserApi.MyLook(asyncHttpClient, new MyActivityListHandler(), 0);
                break;
            case 4:
                UserApi.otherFollow(asyncHttpClient,new MyActivityListHandler(),userId,0);
                break;
            case 5:
                UserApi.otherFlour(asyncHttpClient,new MyActivityListHandler(),userId,0);
                break;
            case 6:
                UserApi.otherLook(asyncHttpClient, new MyActivityListHandler(), userId, 0);
                break;
            case 7:
                UserApi.chumApplyList(asyncHttpClient, new MyActivityListHandler(), 0);
                break;
            case 8:
                UserApi.UserBlackList(asyncHttpClient, new MyActivityListHandler());
                break;
            case 9:
                PlaceApi.placeSignList(asyncHttpClient, new MyActivityListHandler(), placeId, 0, 0);
                break;
        }
    }

    @Override
    public int getItemView() {
        // Resource id 0 clears the ImageView, removing the empty-state picture that init set.
        fragmentListDefaultPic.setImageResource(0);
        return R.layout.item_contacts;
    }
    /**
     * Written by the accept and refuse buttons just before the request and read when the 1114
     * response arrives. It is shared by all rows, so it holds the last button pressed.
     */
    private boolean isAccept;
    @Override
    public void setConvertView(View convertView, MyFollowModel item) {
        CornerImageView itemContactsPersonHeadimg = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_headimg);
        TextView itemContactsPersonName = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_name);
        LinearLayout itemContactsPersonSex = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_sex);
        TextView itemContactsPersonAge = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_age);
        TextView itemContactsPersonSignature = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_signature);
        TextView itemContactsPersonAccept = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_accept);
        TextView itemContactsPersonState = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_state);
        ImageView vipLevel = ViewHolderUtil.ViewHolder.get(convertView, R.id.vip_level);
        TextView personTag = ViewHolderUtil.ViewHolder.get(convertView, R.id.person_tag);
        TextView cancelBlack = ViewHolderUtil.ViewHolder.get(convertView, R.id.cancel_black);
        TextView accost = ViewHolderUtil.ViewHolder.get(convertView, R.id.accost);
        TextView itemContactsPersonTime = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_time);


        itemContactsPersonTime.setText(item.date);
        // The cursor is advanced during binding, so only rows that have been rendered count. For
        // rows with lastTime 300, 200 and 250 it ends at 200.
        if(lastTime==0){
            lastTime=item.lastTime;
        }
        if(lastTime>item.lastTime){
            lastTime=item.lastTime;
        }
        // The chat button appears only in the sign-in list (type 9).
        accost.setVisibility(type==9?View.VISIBLE:View.GONE);
        accost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RongIM takes user ids as strings, hence the + "". No chat opens when
                // RongIM.getInstance() returns null.
                UserInfo userinfo = new UserInfo(item.user.userId + "", item.user.userName, Uri.parse(item.user.thumbHeadImg));
                if (RongIM.getInstance() != null)
                    RongIM.getInstance().startPrivateChat(MessageContactsListActivity.this, item.user.userId + "",userinfo.getName());
            }
        });
        cancelBlack.setVisibility(type==8?View.VISIBLE:View.GONE);
        cancelBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserApi.UserUnblack(asyncHttpClient,new MessageContactsListHandler(),item.user.userId);
            }
        });

        // Accept and refuse appear only in the new-friend list (type 7) for state 2. Delete covers
        // every other state of that list.
        itemContactsPersonAccept.setVisibility(type==7&&item.state==2?View.VISIBLE:View.GONE);
        itemContactsPersonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAccept=true;
                // The last argument is 1 for accept and 3 for refuse.
                UserApi.chumApplyDeal(asyncHttpClient,new MessageContactsListHandler(),item.applyId,1);
            }
        });

        TextView itemContactsPersonRefuse = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_refuse);
        itemContactsPersonRefuse.setVisibility(type==7&&item.state==2?View.VISIBLE:View.GONE);
        itemContactsPersonRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAccept=false;
                UserApi.chumApplyDeal(asyncHttpClient,new MessageContactsListHandler(),item.applyId,3);
            }
        });

        TextView itemContactsPersonDelete = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_delete);
        itemContactsPersonDelete.setVisibility(type==7&&item.state!=2?View.VISIBLE:View.GONE);
        itemContactsPersonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserApi.chumApplyDel(asyncHttpClient,new MessageContactsListHandler(),item.applyId);
            }
        });

        // Only state 1 in the new-friend list gets text, so the red colour in the other branch has
        // nothing to show.
        itemContactsPersonState.setText(item.state==1&&type==7?"已同意":"");
        itemContactsPersonState.setTextColor(item.state==1&&type==7? getResources().getColor(R.color.orange):getResources().getColor(R.color.red));

        PicassoUtil.load(this, itemContactsPersonHeadimg, item.user.thumbHeadImg);
        // remark must not be null, because equals is called on it. An empty remark falls back to
        // userName.
        if (item.user.remark.equals("")) {
            itemContactsPersonName.setText(item.user.userName);
        } else {
            itemContactsPersonName.setText(item.user.remark);
        }
        // Only sex 1 gets the boy icon and colour. Any other value, including 0, is shown as girl.
        itemContactsPersonSex.setBackground(item.user.sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_boy) : getResources().getDrawable(R.mipmap.icon_sex_girl));

        itemContactsPersonAge.setTextColor(item.user.sex == 1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
        itemContactsPersonAge.setText(item.user.age + "");
        itemContactsPersonSignature.setText(item.user.signature);


        if (item.user.tag != null) {
            personTag.setVisibility(View.VISIBLE);
            personTag.setText(item.user.tag.name);
        } else {
            // INVISIBLE keeps the tag's space, so the row layout does not shift between rows with
            // and without a tag.
            personTag.setVisibility(View.INVISIBLE);
        }


        // A Lv outside 1 to 6 clears the image.
        if (item.user.Lv == 1) {
            vipLevel.setImageResource(R.mipmap.icon_v1);
        } else if (item.user.Lv == 2) {
            vipLevel.setImageResource(R.mipmap.icon_v2);
        } else if (item.user.Lv == 3) {
            vipLevel.setImageResource(R.mipmap.icon_v3);
        } else if (item.user.Lv == 4) {
            vipLevel.setImageResource(R.mipmap.icon_h1);
        } else if (item.user.Lv == 5) {
            vipLevel.setImageResource(R.mipmap.icon_h2);
        } else if (item.user.Lv == 6) {
            vipLevel.setImageResource(R.mipmap.icon_h3);
        } else {
            vipLevel.setImageDrawable(null);
        }

    }

    @Override
    public void itemOnClick( MyFollowModel item) {
        // Passes the user's own isFollow value, so the details page starts with the current follow
        // state.
        startActivity(new Intent(this, NearbyPersonDetailsActivity.class).putExtra("userId", item.user.userId)
                .putExtra("isFollow", item.user.isFollow));
    }
    /**
     * Handles the per-row actions. Only request actions 1114, 1115 and 1178 are acted on. A null
     * data shows msg for any action.
     */
    class MessageContactsListHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            if (data != null) {
                switch (requestAction) {
                    // 处理好友申请(同意/拒绝)
                    case 1114:
                        SuccModel succModel = (SuccModel) data;
                        if (succModel.succ) {
                            if(isAccept){
                                showString(MessageContactsListActivity.this, "已同意");
                            }else{
                                showString(MessageContactsListActivity.this, "已拒绝");
                            }
                            // Reloads the requests, so the answered one shows its new state.
                            UserApi.chumApplyList(asyncHttpClient, (MessageContactsListActivity.this).new MyActivityListHandler(), 0);
                        }else{
                            showString(MessageContactsListActivity.this, msg);
                        }
                        break;
                    // 删除好友申请
                    case 1115:
                        SuccModel succModel2 = (SuccModel) data;
                        if (succModel2.succ) {
                            showString(MessageContactsListActivity.this, "删除成功");
                        }else{
                            showString(MessageContactsListActivity.this, msg);
                        }
                        break;
                    // 取消拉黑
                    case 1178:
                        SuccModel succModel3 = (SuccModel) data;
                        if (succModel3.succ) {
                            showString(MessageContactsListActivity.this, "取消拉黑成功");
                            // Reloads the blacklist through the list handler, so the unblocked
                            // user drops out of the list.
                            UserApi.UserBlackList(asyncHttpClient, (MessageContactsListActivity.this).new MyActivityListHandler());
                        }else{
                            showString(MessageContactsListActivity.this, msg);
                        }
                        break;
                }
            } else {
                showString(MessageContactsListActivity.this, msg);
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            showString(MessageContactsListActivity.this, msg);
        }
    }


}
