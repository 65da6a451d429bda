/*
 * Shows the gatherings the logged-in user takes part in as a paged list and handles the actions
 * each row offers. Pages come from DynamicApi.MyAssist: getDate starts from cursor 0, and
 * getMoreDate passes the lastTime cursor that setConvertView lowers as rows are bound. Row buttons
 * send requests whose replies ActivityIJoinedHandler handles by request action code. The invite
 * button saves the row's dynamic in a shared field. A broadcast receiver registered in init later
 * reads that field and LoginUtil.userIds to send the invite.
 */
package com.solbevia.yuezu.fragment.myself;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.NearbyDynamicPostInvitePersonActivity;
import com.solbevia.yuezu.activity.myself.DynamicJoinDetailActivity;
import com.solbevia.yuezu.adapter.GalleryAllDynamicModelAdapter;
import com.solbevia.yuezu.adapter.GalleryAllGirlDynamicModelAdapter;
import com.solbevia.yuezu.api.DynamicApi;
import com.solbevia.yuezu.fragment.main.ListSupportFragment;
import com.solbevia.yuezu.model.DynamicInviteModel;
import com.solbevia.yuezu.model.DynamicJoinModel;
import com.solbevia.yuezu.model.DynamicModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.CancelPopupWindow;
import com.solbevia.yuezu.utils.LoginUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <strong>我参加的约聚界面</strong>
 * </p>
 */

public class ActivityIJoinedFragment extends ListSupportFragment<DynamicInviteModel> {
    /**
     * Dynamic of the row whose chat or invite button was last clicked; the 1061 reply uses it as
     * the chat title and MyBroadcastReciver uses its id.
     */
    public DynamicModel dynamic;
    private CancelPopupWindow cancelPopupWindow;
    public SuccModel succ;
    private List<DynamicInviteModel> dynamicInviteModelList;

    /**
     * Paging cursor: the smallest item.lastTime among bound rows, 0 meaning start from the top.
     */
    private long lastTime;

    /**
     * Kept so init can drop an earlier registration and onDestroy can unregister it.
     */
    private MyBroadcastReciver myBroadcastReciver;

    @Override
    public void init() {
        // Placeholder image for the empty list; getItemView clears it once rows are laid out.
        fragmentListDefaultPic.setImageResource(R.mipmap.invitation_join);
        IntentFilter iff= new IntentFilter();
        iff.addAction("com.solbevia.yuezu.dynamic.invite");
        // If init runs again, the old receiver is unregistered first, so only one receiver is
        // registered at a time.
        if (myBroadcastReciver != null) {
            getActivity().unregisterReceiver(myBroadcastReciver);
        }
        myBroadcastReciver = new MyBroadcastReciver();
        getActivity().registerReceiver(myBroadcastReciver, iff);
    }

    @Override
    public void onDestroy() {
        // Nulling the field after unregistering keeps a second onDestroy or init from
        // unregistering the same receiver twice.
        if (myBroadcastReciver != null) {
            getActivity().unregisterReceiver(myBroadcastReciver);
            myBroadcastReciver = null;
        }
        super.onDestroy();
    }

    @Override
    public void getDate() {
        // Resetting the cursor lets the rows bound for the new first page set it again, and
        // refresh does this too.
        lastTime = 0;
        DynamicApi.MyAssist(asyncHttpClient, new MyFragmentListHandler(), 0,0);
    }

    @Override
    public void getRefreshDate() {
        getDate();
    }

    @Override
    public void getMoreDate() {
        // Asks for the page after the oldest lastTime seen so far, so it depends on setConvertView
        // having bound rows first.
        DynamicApi.MyAssist(asyncHttpClient, new MyFragmentListHandler(),0,lastTime);
    }

    @Override
    public int getItemView() {
        // Passing 0 removes the empty-list image that init set.
        fragmentListDefaultPic.setImageResource(0);
        return R.layout.item_activityijoined;
    }
    /**
     * Name of the saved login record that getObjectFromSD reads to find the current user's id.
     */
    private final static String loginFileName = "LOGIN_PERSON.dat"; // 保存登录信息的文件名
    @Override
    public void setConvertView(View convertView, final DynamicInviteModel item) {
        final TextView itemActivityijoinedTime = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activityijoined_time);
        final TextView itemActivityijoinedContent = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activityijoined_content);
        final TextView itemActivityijoinedPlaseName = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activityijoined_plase_name);
        final TextView itemActivityijoinedDissolve= ViewHolderUtil.ViewHolder.get(convertView,R.id.item_activityijoined_dissolve);
        final TextView itemActivityijoinedLeave = ViewHolderUtil.ViewHolder.get(convertView,R.id.item_activityijoined_leave);
        final TextView itemActivityijoinedInvite = ViewHolderUtil.ViewHolder.get(convertView,R.id.item_activityijoined_invite);
        final TextView itemAcrivityijoinedPersonNum = ViewHolderUtil.ViewHolder.get(convertView,R.id.item_acrivityijoined_person_num);
        final TextView personageJoinSum= ViewHolderUtil.ViewHolder.get(convertView,R.id.personage_join_sum);


        final RecyclerView activityijoinedInviteFriends = ViewHolderUtil.ViewHolder.get(convertView,R.id.activityijoined_invite_friends);
        final RecyclerView activityijoinedInviteFriendsGirl = ViewHolderUtil.ViewHolder.get(convertView,R.id.activityijoined_invite_friends_girl);
        final TextView startedState= ViewHolderUtil.ViewHolder.get(convertView,R.id.started_state);
        // Looks up the same view id as itemActivityijoinedPlaseName, so both names point at one
        // TextView.
        final TextView itemActivityistartedPlaseName= ViewHolderUtil.ViewHolder.get(convertView,R.id.item_activityijoined_plase_name);




        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityijoinedInviteFriends.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutGirlManager = new LinearLayoutManager(getActivity());
        linearLayoutGirlManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityijoinedInviteFriendsGirl.setLayoutManager(linearLayoutGirlManager);


        // isOver == 1 shows ended, isOver == 2 with isBegin == 2 shows not started, and any other
        // pair shows in progress. With no info the label keeps whatever an earlier bind of this
        // recycled view set.
        if(item.dynamic.info!=null){
            if(item.dynamic.info.isOver==1){
                startedState.setText("已结束");
            }else if(item.dynamic.info.isOver==1&&item.dynamic.info.isBegin==1){
                startedState.setText("已结束");
            }else if(item.dynamic.info.isOver==2&&item.dynamic.info.isBegin==2){
                startedState.setText("未开始");
            }else {
                startedState.setText("进行中");
            }

        }

        if(item.dynamic.info!=null&&item.dynamic.info.place!=null){
            itemActivityistartedPlaseName.setText(item.dynamic.info.place.placeName);

        }else {
            itemActivityistartedPlaseName.setText("未选择场所");

        }

        // Shows joined count over total slots: 3 joiners with boyNum 2 and girlNum 3 display as
        // "3" and "/5".
        if (item.dynamic.info != null&&item.dynamic.info.appointed!=null) {
            itemAcrivityijoinedPersonNum.setText(item.dynamic.info.joinList.size()+"");
            personageJoinSum.setText("/"+(item.dynamic.info.appointed.boyNum+item.dynamic.info.appointed.girlNum)+"");

        }


        final List<UserModel> BoyUserModelList = new ArrayList<>();
        final List<UserModel> GirlUserModelList = new ArrayList<>();

        // Users with sex == 1 go to the boys' strip, and every other value goes to the girls'
        // strip.
        if (item.dynamic.info != null) for (DynamicJoinModel info :item.dynamic.info.joinList) {
            if(info.user.sex==1){

                BoyUserModelList.add(info.user);
            }else {
                GirlUserModelList.add(info.user);
            }
        }


        // Each gallery gets the appointed head count as its size when known, otherwise just the
        // number of joiners, so free slots show only when appointed is set.
        activityijoinedInviteFriends.setAdapter(new GalleryAllDynamicModelAdapter(getActivity(), BoyUserModelList, item.dynamic.info != null && item.dynamic.info.appointed != null ? item.dynamic.info.appointed.boyNum : BoyUserModelList.size()));
        activityijoinedInviteFriendsGirl.setAdapter(new GalleryAllGirlDynamicModelAdapter(getActivity(),GirlUserModelList, item.dynamic.info != null && item.dynamic.info.appointed != null ? item.dynamic.info.appointed.girlNum : GirlUserModelList.size()));
        itemActivityijoinedContent.setText(item.dynamic.content);

        if (item.dynamic.info != null) {
            itemActivityijoinedTime.setText(item.dynamic.info.beginTime);
        }
        if ( item.dynamic.info != null&&item.dynamic.info.place != null) {
            itemActivityijoinedPlaseName.setText(item.dynamic.info.place.placeName);
        }

        // The saved login is read three times here. The row counts as the user's own gathering
        // when its creator's userId equals the logged-in user's, and then the button dissolves the
        // gathering instead of withdrawing the user's application.
        if(getObjectFromSD(loginFileName)!=null&&!getObjectFromSD(loginFileName).equals("")&&item.dynamic.user.userId==((UserModel)getObjectFromSD(loginFileName)).userId){
            itemActivityijoinedDissolve.setText("解散");
            itemActivityijoinedDissolve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is removed locally at once. The handler's 1103 branch later reloads
                    // the first page through getDate.
                    list.remove(item);
                    listList.deferNotifyDataSetChanged();
                    DynamicApi.unlay(asyncHttpClient, new ActivityIJoinedHandler(), item.dynamic.dynamicId);
                }
            });
        }else {
            itemActivityijoinedDissolve.setText("取消申请");
            itemActivityijoinedDissolve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Withdraws this user's application by partakerId. The row disappears without
                    // a reload, and the 1200 branch only renotifies the adapter.
                    DynamicApi.PartakerRecant(asyncHttpClient, new ActivityIJoinedHandler(),item.partakerId);
                    list.remove(item);
                    listList.deferNotifyDataSetChanged();
                }
            });
        }

        itemActivityijoinedLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before the request so the reply can title the chat with this dynamic's
                // content.
                dynamic = item.dynamic;
                DynamicApi.dynamicGroupCheck(asyncHttpClient, new ActivityIJoinedHandler(),item.dynamic.dynamicId);
            }
        });

        itemActivityijoinedInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the target gathering for MyBroadcastReciver, which sends the invite when
                // the invite broadcast arrives.
                dynamic = item.dynamic;
                startActivity(new Intent(getActivity(), NearbyDynamicPostInvitePersonActivity.class).putExtra("id", item.dynamic.dynamicId).putExtra("type", 4));
            }
        });
        // Keeps the minimum lastTime: binding rows with 500, 300 and 400 leaves the cursor at 300.
        if(lastTime==0||lastTime>item.lastTime){
            lastTime=item.lastTime;
        }


    }

    @Override
    public void itemOnClick(DynamicInviteModel item) {
        // Opens the detail screen with the dynamic, its apply list and type 3. This reads
        // item.dynamic.info without a null check.
        startActivity(new Intent(getActivity(), DynamicJoinDetailActivity.class).putExtra("mDynamic", item.dynamic)
                .putExtra("applyList", item.dynamic.info.applyList)
                .putExtra("type", 3));
    }


    /**
     * Shared reply handler for the row actions, choosing its branch by request action code. Every
     * failure just shows the server message.
     */
    class ActivityIJoinedHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {

                // On success this shows that the dissolve worked and reloads from cursor 0;
                // otherwise it shows the server message.
                case 1103:
                    succ = (SuccModel) data;
                    if (succ.succ) {
                        showString(getActivity(), "解散成功");
                        getDate();
                    } else {
                        showString(getActivity(), msg);
                    }
                    break;
                // Reports that leaving worked and reloads the first page, the same pattern as
                // 1103.
                case 1105:
                    succ = (SuccModel) data;
                    if (succ.succ) {
                        showString(getActivity(), "退出成功");
                        getDate();
                    } else {
                        showString(getActivity(), msg);
                    }
                    break;
                // The row is already gone from the list, so a refresh of the adapter is enough
                // here.
                case 1200: {
                    succ = (SuccModel) data;
                    if (succ.succ) {
                        showString(getActivity(), "取消成功");
                        myListBaseAdapter.notifyDataSetChanged();
                    } else {
                        showString(getActivity(), msg);
                    }
                }
                break;



                // An empty groupId means the creator has no discussion group yet. Otherwise the
                // chat opens titled with the saved dynamic's content.
                case 1061:
                    if (data != null) {
                        SuccModel succModel = (SuccModel) data;
                        if (!succModel.groupId.equals("")) {
                            RongIM.getInstance().startDiscussionChat(getActivity(), succModel.groupId, dynamic.content);
                        } else {
                            showString(getActivity(), "发起人暂未创建讨论组");
                        }

                    } else showString(getActivity(), msg);

                    break;



                case 1062:
                    if (data != null) {
                        SuccModel succModel = (SuccModel) data;
                        if (succModel.succ) {
                        }
                    } else showString(getActivity(), msg);
                    break;

                // Clearing the selected ids first means a later broadcast sends nothing until
                // LoginUtil.userIds is set again.
                case 1070:
                    LoginUtil.userIds = null;
                    LoginUtil.userId = null;
                    if (data != null) {
                        SuccModel succModel = (SuccModel) data;
                        if (succModel.succ) {
                            showString(getActivity(), "邀约成功");
                        } else {
                            showString(getActivity(), "邀约失败");
                        }
                    } else showString(getActivity(), msg);
                    break;


            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            showString(getActivity(), msg);
        }
    }

    /**
     * Fires on the "com.solbevia.yuezu.dynamic.invite" action registered in init.
     */
    class MyBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("MyBroadcastReciver", String.valueOf(LoginUtil.userIds));
            // A null or empty id string skips the request. Otherwise the invite goes to the
            // dynamic saved by the last invite or chat click.
            if(LoginUtil.userIds!=null&&!LoginUtil.userIds.equals("")) {
                DynamicApi.invite(asyncHttpClient, new ActivityIJoinedHandler(), dynamic.dynamicId, LoginUtil.userIds);
            }
        }
    }
}
