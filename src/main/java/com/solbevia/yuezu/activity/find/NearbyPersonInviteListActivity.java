/*
 * Shows the paged list of posts that DynamicApi.issueOther returns for the user id in the "id"
 * extra, and lets the viewer act on each post. The list base class calls getDate and getMoreDate
 * to load pages and setConvertView to bind each row. Binding also stores the paging cursor and
 * attaches buttons that send dissolve, exit, cancel or apply requests. Each request gets a
 * NearbyDynamicListHandler that captures the row stored in model just before the call, so its
 * reply updates that row and refreshes the adapter. Rows changed on the detail screen come back
 * through onActivityResult, which puts the returned row in place by matching dynamicId.
 */
package com.solbevia.yuezu.activity.find;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.activity.myself.PersonEditChoiceEmotionActivity;
import com.solbevia.yuezu.adapter.GalleryNearbyInviteBoyAdapter;
import com.solbevia.yuezu.adapter.GalleryNearbyInviteGirlAdapter;
import com.solbevia.yuezu.api.DynamicApi;
import com.solbevia.yuezu.model.DynamicJoinModel;
import com.solbevia.yuezu.model.DynamicModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.MyOnePopupWindow;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;

import java.util.ArrayList;
import java.util.List;

public class NearbyPersonInviteListActivity extends ListViewActivity<DynamicModel> {
    /**
     * Paging cursor that getMoreDate sends; setConvertView overwrites it with the lastTime of
     * whichever row was bound most recently.
     */
    private long lastTime;
    /**
     * User id from the launching intent's "id" extra, 0 when the extra is absent; every page
     * request sends it.
     */
    public int id;
    /**
     * Serves as the request code for the detail screen and also as the only result code
     * onActivityResult acts on.
     */
    private final static int APPLY_CODE = 1;
    private double distance;
    /**
     * Set by a successful apply reply and forwarded to the detail screen by itemOnClick; it stays
     * 0 until such a reply arrives.
     */
    private int partakerId;
    /**
     * The row the last button press acted on. Each reply handler captures this object when it is
     * created, so it must be set before each request is sent. A press on another row before the
     * reply arrives does not change the row an earlier handler updates.
     */
    private DynamicModel model;
    @Override
    public void init() {
        fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_dynamic);
        id = getIntent().getIntExtra("id", 0);
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "TA发起的");
        BaseInit();
    }

    @Override
    public void getDate() {
        // The first page sends 0 as the cursor instead of lastTime, so a refresh does not depend
        // on rows bound earlier.
        DynamicApi.issueOther(asyncHttpClient, new MyActivityListHandler(), id, 0, 0);
    }

    @Override
    public void getMoreDate() {
        DynamicApi.issueOther(asyncHttpClient, new MyActivityListHandler(), id, lastTime, 0);
    }

    @Override
    public int getItemView() {
        // Resource 0 clears the empty-list picture set in init; this runs whenever the base class
        // asks for the row layout.
        fragmentListDefaultPic.setImageResource(0);
        return R.layout.item_nearby_invite_new;
    }

    @Override
    public void setConvertView(View convertView, final DynamicModel item) {
        CornerImageView headIv = ViewHolder.get(convertView, R.id.headIv);
        TextView nicknameTv = ViewHolder.get(convertView, R.id.nicknameTv);
        TextView timeStartTv = ViewHolder.get(convertView, R.id.timeStartTv);
        TextView typeTv = ViewHolder.get(convertView, R.id.typeTv);
        TextView distanceTv = ViewHolder.get(convertView, R.id.distanceTv);
        LinearLayout reportLl = ViewHolder.get(convertView, R.id.reportLl);
        ImageView reportIv = ViewHolder.get(convertView, R.id.reportIv);
        RelativeLayout sexRl = ViewHolder.get(convertView, R.id.sexRl);
        ImageView sexIv = ViewHolder.get(convertView, R.id.sexIv);
        TextView ageTv = ViewHolder.get(convertView, R.id.ageTv);
        TextView titleTv = ViewHolder.get(convertView, R.id.titleTv);
        TextView barNameTv = ViewHolder.get(convertView, R.id.barNameTv);
        TextView timeTv = ViewHolder.get(convertView, R.id.timeTv);
        TextView totalNumTv = ViewHolder.get(convertView, R.id.totalNumTv);
        RecyclerView girlLl = ViewHolderUtil.ViewHolder.get(convertView, R.id.girlLl);
        RecyclerView boyLl = ViewHolderUtil.ViewHolder.get(convertView, R.id.boyLl);
        LinearLayout iconLl = ViewHolder.get(convertView, R.id.iconLl);
        ImageView iconIv = ViewHolder.get(convertView, R.id.iconIv);
        TextView modeTypeTv = ViewHolder.get(convertView, R.id.modeTypeTv);

        PicassoUtil.load(this,headIv,item.user.thumbHeadImg);
        headIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar opens the poster's profile, passing the row's follow flag,
                // distance and date along with the id and name.
                startActivity(new Intent(NearbyPersonInviteListActivity.this,NearbyPersonDetailsActivity.class)
                        .putExtra("userId",item.user.userId)
                        .putExtra("isFollow",item.user.isFollow)
                        .putExtra("userName",item.user.userName)
                        .putExtra("userDistance",item.distance)
                        .putExtra("userDate",item.date));
            }
        });
        // Names longer than six characters are cut to six plus "...", so an eight-character name
        // shows its first six characters and then the ellipsis; an empty name shows nothing.
        if (!item.user.userName.equals("")){
            if (item.user.userName.length()>6){
                nicknameTv.setText(item.user.userName.substring(0,6)+"...");
            }else {
                nicknameTv.setText(item.user.userName);
            }
        }else {
            nicknameTv.setText("");
        }
        timeStartTv.setText(item.date+"·");
        distanceTv.setText(item.distance+"km");
        typeTv.setText(item.info.appointed.payAgreement);
        //如果当前登陆的人与数据中的人一致
        if (getObjectFromSD("LOGIN_PERSON.dat") != null && !getObjectFromSD("LOGIN_PERSON.dat").equals("")
                && item.user.userId == ((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).userId){
            // For the viewer's own post, the menu's single action dissolves it through unlay;
            // model is set first so the reply handler removes this exact row.
            reportLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyOnePopupWindow myOnePopupWindow=new MyOnePopupWindow(NearbyPersonInviteListActivity.this
                            ,activityList,"操作","解散"){
                        @Override
                        public void oneClickListener() {
                            model = item;
                            DynamicApi.unlay(asyncHttpClient, new NearbyDynamicListHandler(), item.dynamicId);
                        }
                    };
                }
            });
        }else {
            // For anyone else's post, the single action opens the report screen with type 5 and
            // the post's dynamicId, and sends no request from here.
            reportLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyOnePopupWindow myOnePopupWindow=new MyOnePopupWindow(NearbyPersonInviteListActivity.this
                            ,activityList,"操作","举报"){
                        @Override
                        public void oneClickListener() {
                            startActivity(new Intent(NearbyPersonInviteListActivity.this,PersonEditChoiceEmotionActivity.class)
                                    .putExtra("type",5)
                                    .putExtra("dynamicId",item.dynamicId));
                        }
                    };
                }
            });
        }

        ageTv.setText(item.user.age+"");
        // A sex value of 1 selects the male icon and background; any other value selects the
        // female ones.
        sexIv.setImageResource(item.user.sex==1?R.mipmap.man:R.mipmap.woman);
        sexRl.setBackgroundResource(item.user.sex == 1 ? R.drawable.sex_boy_arc : R.drawable.sex_girl_arc);
        titleTv.setText(item.content);
        // When info or place is missing, a placeholder is shown instead of a venue name.
        if (item.info!=null&&item.info.place!=null){
            barNameTv.setText(item.info.place.placeName);
        }else {
            barNameTv.setText("暂无选择场所");
        }
        // Shows the joined count over the total slots: 3 joiners with boyNum 2 and girlNum 4 gives
        // "(3/6)".
        totalNumTv.setText("("+item.info.joinList.size()+"/"+(item.info.appointed.boyNum+item.info.appointed.girlNum)+")");
        timeTv.setText(item.info.beginTime+" 集合");
        // Each bind gives both RecyclerViews new horizontal layout managers and adapters, because
        // the row view may be recycled from another post.
        LinearLayoutManager linearLayoutGirlManager=new LinearLayoutManager(this);
        linearLayoutGirlManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        girlLl.setLayoutManager(linearLayoutGirlManager);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        boyLl.setLayoutManager(linearLayoutManager);
        List<UserModel> boyUserModelList=new ArrayList<>();
        List<UserModel> girlUserModelList=new ArrayList<>();
        // Joiners whose sex is 1 go to the boy strip and all other values go to the girl strip;
        // each adapter also receives that sex's slot count from appointed.
        for (DynamicJoinModel joinModel:item.info.joinList){
            if (joinModel.user.sex==1){
                boyUserModelList.add(joinModel.user);
            }else {
                girlUserModelList.add(joinModel.user);
            }
        }
        boyLl.setAdapter(new GalleryNearbyInviteBoyAdapter(this,boyUserModelList,item.info.appointed.boyNum));
        girlLl.setAdapter(new GalleryNearbyInviteGirlAdapter(this,girlUserModelList,item.info.appointed.girlNum));
        // With no thumbnails the icon is set to INVISIBLE rather than GONE, so the row keeps its
        // layout space.
        if (item.thumbImgs.length >0){
            PicassoUtil.load(this,iconIv,item.thumbImgs[0]);
            iconIv.setVisibility(View.VISIBLE);
        }else {
            iconIv.setVisibility(View.INVISIBLE);
        }
        // The branches are tested in order. Owner plus participant comes first, so the owner sees
        // dissolve rather than exit, and an owner whose isPartaker is not 1 falls through to the
        // apply checks. Every branch sets both the text and the listener, which replaces whatever
        // a recycled view held.
        if(getObjectFromSD("LOGIN_PERSON.dat") != null && !getObjectFromSD("LOGIN_PERSON.dat").equals("")
                && item.user.userId == ((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).userId && item.isPartaker==1){
            modeTypeTv.setText("解散活动");
            modeTypeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyOnePopupWindow myOnePopupWindow=new MyOnePopupWindow(NearbyPersonInviteListActivity.this
                            ,activityList,"操作","解散"){
                        @Override
                        public void oneClickListener() {
                            model = item;
                            DynamicApi.unlay(asyncHttpClient, new NearbyDynamicListHandler(), item.dynamicId);
                        }
                    };
                }
            });
        } else if (item.isPartaker == 1) {
            modeTypeTv.setText("退出活动");
            modeTypeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model = item;
                    // Exit and cancel send the row's partakerId, while apply and dissolve send its
                    // dynamicId.
                    DynamicApi.exit(asyncHttpClient, new NearbyDynamicListHandler(), item.partakerId);
                }
            });
        }else if (item.isApply == 1){
            modeTypeTv.setText("取消申请");
            modeTypeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model = item;
                    DynamicApi.PartakerRecant(asyncHttpClient, new NearbyDynamicListHandler(), item.partakerId);
                }
            });
        }else {
            modeTypeTv.setText("我感兴趣");
            modeTypeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model = item;
                    DynamicApi.PartakerReapply(asyncHttpClient, new NearbyDynamicListHandler(), item.dynamicId);
                }
            });
        }
        // Binding order decides the cursor: after scrolling, lastTime holds the value of the last
        // row drawn, not necessarily the last row in the list.
        lastTime = item.lastTime;
        // Double.parseDouble throws NumberFormatException when the distance text is not a plain
        // number; "1.5" parses, but "1.5km" does not.
        distance = Double.parseDouble(item.distance);
    }

    @Override
    public void itemOnClick(DynamicModel item) {
        // Passes the activity-level partakerId, which comes from the most recent successful apply
        // on any row and is not necessarily this item's.
        startActivityForResult(new Intent(this, DynamicDetailsInviteNewActivity.class).putExtra("dynamic", item)
                .putExtra("partakerId", partakerId), APPLY_CODE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==APPLY_CODE){
            switch (resultCode){
                case APPLY_CODE:
                    // The returned row replaces every list entry with the same dynamicId and also
                    // becomes the current model.
                    model = (DynamicModel) data.getSerializableExtra("model");
                    for (int i = 0; i < list.size();i++){
                        if (list.get(i).dynamicId == model.dynamicId){
                            list.set(i,model);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    class NearbyDynamicListHandler extends BaseAsyncHttpResponseHandler {
        /**
         * Captured once, when the handler is constructed, so a later press that reassigns the
         * activity's model does not change which row this reply updates.
         */
        private final DynamicModel model = NearbyPersonInviteListActivity.this.model;

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // A "please log in" message opens the login screen; any other message is shown as a
            // toast.
            if (msg.equals("请先登陆")) {
                startActivity(new Intent(NearbyPersonInviteListActivity.this, LoginActivity.class));
            } else {
                showString(NearbyPersonInviteListActivity.this, msg);
            }
        }

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // Null or empty-string data is handled the same way onFailure handles it.
            if (data != null && !data.equals("") ) {
                if (((SuccModel) data).succ){
                    // requestAction selects the update to apply; codes not listed here change
                    // nothing and show no message.
                    switch (requestAction){
                        case 1069:
                            showString(NearbyPersonInviteListActivity.this,"申请成功");
                            // Stores the new partakerId on the captured row and in the activity
                            // field that itemOnClick forwards, then marks the row as applied.
                            model.partakerId = ((SuccModel) data).partakerId;
                            partakerId=model.partakerId;
                            model.isApply = 1;
                            mAdapter.notifyDataSetChanged();
                            break;
                        case 1200:
                            showString(NearbyPersonInviteListActivity.this,"取消申请成功");
                            model.isApply = 0;
                            mAdapter.notifyDataSetChanged();
                            break;
                        case 1102:
                            showString(NearbyPersonInviteListActivity.this,"删除成功");
                            // Only redraws the list; no row is changed.
                            mAdapter.notifyDataSetChanged();
                            break;
                        case 1103:
                            showString(NearbyPersonInviteListActivity.this,"解散成功");
                            // List.remove(Object) removes the first entry equal to the captured
                            // row, then the adapter redraws.
                            list.remove(model);
                            mAdapter.notifyDataSetChanged();
                            break;
                        case 1106:
                            showString(NearbyPersonInviteListActivity.this,"退出活动成功");
                            model.isPartaker = 0;
                            mAdapter.notifyDataSetChanged();
                            break;
                    }
                }else {
                    // When succ is false, the server message is shown as a toast.
                    showString(NearbyPersonInviteListActivity.this, msg);
                }
            } else {
                if (msg.equals("请先登陆")) {
                    startActivity(new Intent(NearbyPersonInviteListActivity.this, LoginActivity.class));
                } else {
                    showString(NearbyPersonInviteListActivity.this, msg);
                }
            }
        }
    }
}
