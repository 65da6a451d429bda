/*
 * Shows incoming seat-booking invitations as a stack of swipeable cards and sends the user's
 * accept or reject choice to the server through LocationApi. onCreate binds the buttons and the
 * SwipeFlingAdapterView, then requests the list; the handler's 1201 branch stores it in
 * locateInvite, builds an InnerAdapter and fills it through loadData. A right exit accepts and a
 * left exit rejects; both drop the card from locateInvite, toggle the three buttons and post a
 * deal request whose 1202 response shows a toast. The activity field isAgree is shared with
 * PersonMembercardHandler, which reads it when constructed.
 */
package com.solbevia.yuezu.activity.myself;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.api.LocationApi;
import com.solbevia.yuezu.model.LocateInviteModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.SwipeCardView.SwipeFlingAdapterView;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 新的订位邀约
 */
public class NewLocateActivity extends BaseActivity implements SwipeFlingAdapterView.onFlingListener, SwipeFlingAdapterView.OnItemClickListener {

    /**
     * Created only when a non-empty list arrives in the 1201 response, so it stays null while the
     * list is empty or not yet loaded.
     */
    private InnerAdapter adapter;
    private AsyncHttpClient mClient;
    /**
     * The activity's own list of pending invitations, replaced wholesale by the 1201 response;
     * InnerAdapter keeps a separate list, so a card exit has to update both.
     */
    private List<LocateInviteModel> locateInvite;
    /**
     * Holds the invitation of the most recently exited card; its inviteId is sent with the deal
     * request.
     */
    private LocateInviteModel locateInviteModel;
    public ImageView like_img_btn;
    public ImageView unlike_img_btn;
    public ImageView invitation_wait;
    private int count;
    private SwipeFlingAdapterView swipeView;
    /**
     * Set just before each deal request so the new handler captures whether that request was an
     * accept (true) or a reject (false).
     */
    public boolean isAgree;
    public int index;
    public String[] urls;
    private ImageView fragmentListDefaultPic;

    /**
     * Layout and ButterKnife binding come first, because the findViewById lookups and listeners
     * below need the inflated views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipecardview_locate_invite);
        ButterKnife.bind(this);
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "订位邀约");
        BaseInit();
        like_img_btn = (ImageView) findViewById(R.id.imag_like_btn);
        unlike_img_btn = (ImageView) findViewById(R.id.imag_unlike_btn);
        invitation_wait = (ImageView) findViewById(R.id.invitation_wait);
        fragmentListDefaultPic = (ImageView) findViewById(R.id.fragment_list_default_pic);
        // Tapping this button currently does nothing.
        invitation_wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // 接受邀约
        like_img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 正确处理点赞向右移动
                swipeView.getTopCardListener().selectRight();
            }
        });
        // 拒绝邀约
        unlike_img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 向左移动
                swipeView.getTopCardListener().selectLeft();
            }
        });
        // swipeView is assigned after the click listeners above; they read it only when tapped, by
        // which time it is set.
        swipeView = (SwipeFlingAdapterView) findViewById(R.id.swipe_view);
        // The activity itself receives fling callbacks (card removal and left/right exits) and
        // item clicks.
        swipeView.setFlingListener(this);
        swipeView.setOnItemClickListener(this);

        mClient = new AsyncHttpClient();
        // First network call: asks for the invitation list, whose reply arrives in the handler's
        // 1201 branch.
        LocationApi.userlocateInviteList(mClient, new PersonMembercardHandler(), 0);
    }

    @Override
    public void onItemClicked(MotionEvent event, View v, Object dataObject) {

    }

    /**
     * Drops the adapter's first item, the card that just left the top of the stack; the activity's
     * locateInvite list is updated separately in the exit callbacks.
     */
    @Override
    public void removeFirstObjectInAdapter() {
        adapter.remove(0);
    }


    /**
     * Handles a left swipe or unlike button press: rebuilds the visible stack, removes the
     * invitation and sends a reject request.
     */
    @Override
    public void onLeftCardExit(Object dataObject) {
        // With no invitations left there is no stack to rebuild, so every card view is cleared and
        // no request is sent.
        if (locateInvite.size() == 0) {
            swipeView.removeAllViewsInLayout();
        } else {
            View topCard = swipeView.getChildAt(swipeView.LAST_OBJECT_IN_STACK);
            // If the top child is still the active card, only the views beneath the index
            // LAST_OBJECT_IN_STACK are removed and layout restarts from position 1; otherwise the
            // whole stack is cleared, laid out from 0 and a new top view chosen.
            if (swipeView.mActiveCard != null && topCard != null && topCard == swipeView.mActiveCard) {
                swipeView.removeViewsInLayout(0, swipeView.LAST_OBJECT_IN_STACK);
                swipeView.layoutChildren(1, swipeView.adapterCount);
            } else {
                swipeView.removeAllViewsInLayout();
                swipeView.layoutChildren(0, swipeView.adapterCount);
                swipeView.setTopView();
            }
            locateInviteModel = (LocateInviteModel) dataObject;
            // Removes by object equality from the activity list, not by index, since the adapter's
            // list has already had its own first item taken out.
            locateInvite.remove(locateInviteModel);
            // After this removal a size of 0 means the last card just left, so the accept, reject
            // and wait buttons are hidden; otherwise they are shown again.
            if (locateInvite.size() == 0) {
                like_img_btn.setVisibility(View.INVISIBLE);
                unlike_img_btn.setVisibility(View.INVISIBLE);
                invitation_wait.setVisibility(View.INVISIBLE);
            } else {
                like_img_btn.setVisibility(View.VISIBLE);
                unlike_img_btn.setVisibility(View.VISIBLE);
                invitation_wait.setVisibility(View.VISIBLE);
            }
            // isAgree must be set before the handler is created, because the handler copies it
            // for its 1202 branch to choose the toast text.
            isAgree = false;
            // Reject request: the action value 2 is what the left exit sends, versus 1 from the
            // right exit.
            LocationApi.userlocateInviteDeal(mClient, new PersonMembercardHandler(), locateInviteModel.inviteId, 2);
        }
    }

    /**
     * Mirror of onLeftCardExit for a right swipe or like button press; differs only in setting
     * isAgree to true and sending action 1.
     */
    @Override
    public void onRightCardExit(Object dataObject) {
        if (locateInvite.size() == 0) {
            swipeView.removeAllViewsInLayout();
        } else {
            View topCard = swipeView.getChildAt(swipeView.LAST_OBJECT_IN_STACK);
            if (swipeView.mActiveCard != null && topCard != null && topCard == swipeView.mActiveCard) {
                swipeView.removeViewsInLayout(0, swipeView.LAST_OBJECT_IN_STACK);
                swipeView.layoutChildren(1, swipeView.adapterCount);
            } else {
                swipeView.removeAllViewsInLayout();
                swipeView.layoutChildren(0, swipeView.adapterCount);
                swipeView.setTopView();
            }
            locateInviteModel = (LocateInviteModel) dataObject;
            locateInvite.remove(locateInviteModel);
            if (locateInvite.size() == 0) {
                like_img_btn.setVisibility(View.INVISIBLE);
                unlike_img_btn.setVisibility(View.INVISIBLE);
                invitation_wait.setVisibility(View.INVISIBLE);
            } else {
                like_img_btn.setVisibility(View.VISIBLE);
                unlike_img_btn.setVisibility(View.VISIBLE);
                invitation_wait.setVisibility(View.VISIBLE);
            }
            // Must precede the handler construction on the next line for the same reason as in
            // onLeftCardExit.
            isAgree = true;
            LocationApi.userlocateInviteDeal(mClient, new PersonMembercardHandler(), locateInviteModel.inviteId, 1);
        }
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
    }

    @Override
    public void onScroll(float progress, float scrollXProgress) {

    }


    /**
     * Copies locateInvite into the adapter via an AsyncTask; doInBackground just returns the
     * current list, and the copy happens in onPostExecute on the main thread.
     */
    private void loadData() {
        AsyncTaskCompat.executeParallel(new AsyncTask<Void, Void, List<LocateInviteModel>>() {
            @Override
            protected List<LocateInviteModel> doInBackground(final Void[] params) {
                List<LocateInviteModel> MyCard = locateInvite;
                return MyCard;
            }

            protected void onPostExecute(List<LocateInviteModel> MyCard) {
                super.onPostExecute(locateInvite);
                // Reads the activity field rather than the task result; both refer to the same
                // list here, so the adapter receives every downloaded invitation.
                adapter.addAll(locateInvite);
            }
        }, new Void[0]);
    }


    /**
     * Adapter backing the swipe stack; its field locateInvite hides the activity field of the same
     * name, so inside this class that name always means the adapter's own list.
     */
    private class InnerAdapter extends BaseAdapter {
        ArrayList<LocateInviteModel> locateInvite = new ArrayList<>();

        public InnerAdapter() {

        }

        /**
         * Copies the element references into the adapter's list; notifyDataSetChanged is called
         * only when the list was empty before, so items appended to a non-empty adapter are not
         * announced to the view.
         */
        public void addAll(final Collection<LocateInviteModel> collection) {
            if (isEmpty()) {
                locateInvite.addAll(collection);
                notifyDataSetChanged();
            } else {
                locateInvite.addAll(collection);
            }
        }

        public void clear() {
            locateInvite.clear();
            notifyDataSetChanged();
        }

        @Override
        public boolean isEmpty() {
            return locateInvite.isEmpty();
        }

        /**
         * Out-of-range indexes, including -1 or any index on an empty list, are ignored instead of
         * throwing.
         */
        public void remove(int index) {
            if (index > -1 && index < locateInvite.size()) {
                locateInvite.remove(index);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return locateInvite.size();
        }

        @Override
        public LocateInviteModel getItem(int position) {
            // Returns null when the list is empty; for a non-empty list an out-of-range position
            // still throws from ArrayList.get.
            return locateInvite == null || locateInvite.size() == 0 ? null : locateInvite.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are just positions, so an id changes whenever an earlier card is removed.
            return position;
        }

        /**
         * Reuses convertView when given, otherwise inflates the card layout, then fills the user,
         * extras, venue and seat fields from the invitation at this position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_new_locate_swipecardview, parent, false);
            }
            ImageView locateInviteImg = ViewHolderUtil.ViewHolder.get(convertView, R.id.locate_invite_img);
            TextView locateInviteName = ViewHolderUtil.ViewHolder.get(convertView, R.id.locate_invite_name);
            ImageView locateInviteSex = ViewHolderUtil.ViewHolder.get(convertView, R.id.locate_invite_sex);
            TextView locateInviteTitle = ViewHolderUtil.ViewHolder.get(convertView, R.id.locate_invite_title);
            ImageView checkboxAdviser = ViewHolderUtil.ViewHolder.get(convertView, R.id.checkbox_adviser);
            TextView locateInviteAdviser = ViewHolderUtil.ViewHolder.get(convertView, R.id.locate_invite_adviser);
            ImageView checkboxLadies = ViewHolderUtil.ViewHolder.get(convertView, R.id.checkbox_ladies);
            TextView locateInviteLadies = ViewHolderUtil.ViewHolder.get(convertView, R.id.locate_invite_ladies);
            ImageView checkboxWine = ViewHolderUtil.ViewHolder.get(convertView, R.id.checkbox_wine);
            TextView locateInnviteWine = ViewHolderUtil.ViewHolder.get(convertView, R.id.locate_invite_wine);
            TextView locateInviteArrivedate = ViewHolderUtil.ViewHolder.get(convertView, R.id.locate_invite_arrivedate);
            TextView locateInviteJoinNum = ViewHolderUtil.ViewHolder.get(convertView, R.id.locate_invite_join_num);
            ImageView locateInvitePlaceLogo = ViewHolderUtil.ViewHolder.get(convertView, R.id.locate_invite_place_logo);
            TextView locateInvitePlaceName = ViewHolderUtil.ViewHolder.get(convertView, R.id.locate_invite_place_name);
            TextView locateInvitePlaceAvgmoney = ViewHolderUtil.ViewHolder.get(convertView, R.id.locate_invite_place_avgmoney);

            ImageView order = ViewHolder.get(convertView, R.id.order);
            ImageView selfhelp = ViewHolder.get(convertView, R.id.selfhelp);
            ImageView play = ViewHolder.get(convertView, R.id.play);
            ImageView interaction = ViewHolder.get(convertView, R.id.interaction);

            TextView locateInvitePlaceAddress = ViewHolderUtil.ViewHolder.get(convertView, R.id.locate_invite_place_address);
            TextView locateInvitePlaceDistance = ViewHolderUtil.ViewHolder.get(convertView, R.id.locate_invite_place_distance);
            TextView locateInvitePlaceSeat = ViewHolderUtil.ViewHolder.get(convertView, R.id.locate_invite_place_seat);
            TextView locateInvitePlacePayMoney = ViewHolderUtil.ViewHolder.get(convertView, R.id.locate_invite_place_pay_money);
            TextView locateInviteWaitTime = ViewHolderUtil.ViewHolder.get(convertView, R.id.locate_invite_place_wait_time);
            ImageView locateInviteOrderImg = ViewHolderUtil.ViewHolder.get(convertView, R.id.locate_invite_place_order_img);


            // Guards against a position past the end of the list; in that case the view is
            // returned with whatever content it already had.
            if (position < locateInvite.size()) {
                PicassoUtil.load(NewLocateActivity.this, locateInviteImg,
                        locateInvite.get(position).user.thumbHeadImg);
                locateInviteName.setText(locateInvite.get(position).user.userName);
                locateInviteTitle.setText(locateInvite.get(position).user.userName + "发起订位邀请");
                locateInviteArrivedate.setText("到场时间：" + locateInvite.get(position).arriveDate);
                // Each of the three extras (adviser, ladies, wine) shows the checked box and
                // palecyan text when its value is non-zero, otherwise the plain box and gray text;
                // e.g. beautyNum 3 checks the ladies box, beautyNum 0 leaves it empty.
                checkboxAdviser.setImageResource(locateInvite.get(position).isAdviserId != 0 ? R.mipmap.check_box_apply_vip : R.mipmap.check_box);
                checkboxLadies.setImageResource(locateInvite.get(position).beautyNum != 0 ? R.mipmap.check_box_apply_vip : R.mipmap.check_box);
                checkboxWine.setImageResource(locateInvite.get(position).goodsMoney != 0 ? R.mipmap.check_box_apply_vip : R.mipmap.check_box);
                locateInviteAdviser.setTextColor(locateInvite.get(position).isAdviserId != 0 ? getResources().getColor(R.color.palecyan) : getResources().getColor(R.color.gray));
                locateInviteLadies.setTextColor(locateInvite.get(position).beautyNum != 0 ? getResources().getColor(R.color.palecyan) : getResources().getColor(R.color.gray));
                locateInnviteWine.setTextColor(locateInvite.get(position).goodsMoney != 0 ? getResources().getColor(R.color.palecyan) : getResources().getColor(R.color.gray));
                // chumNums is shown as the participant count, for example 4 renders as "已参与：4人".
                locateInviteJoinNum.setText("已参与：" + locateInvite.get(position).chumNums + "人");

                // 商家信息
                PicassoUtil.load(NewLocateActivity.this, locateInvitePlaceLogo,
                        locateInvite.get(position).place.thumbLogo);
                locateInvitePlaceName.setText(locateInvite.get(position).place.placeName);
                locateInvitePlaceAvgmoney.setText("人均:￥" + locateInvite.get(position).place.avgMoney);
                locateInvitePlaceAddress.setText(locateInvite.get(position).place.streetAddr);
                // Distance is appended with a km suffix, so a value of 1.5 renders as "1.5km".
                locateInvitePlaceDistance.setText(locateInvite.get(position).place.distance + "km");
                // 订位自助点单直播互动
                String[] businessArrayList = locateInvite.get(position).place.businessArr;
                order.setImageResource(R.mipmap.icon_site_order);
                play.setImageResource(R.mipmap.icon_site_play);
                selfhelp.setImageResource(R.mipmap.icon_site_selfhelp);
                interaction.setImageResource(R.mipmap.icon_site_interaction);
                // Each entry of businessArr is compared against four exact JSON strings; a match
                // switches the matching icon to its pressed image, and unmatched entries change
                // nothing.
                if (businessArrayList != null) {
                    for (int i = 0; i < businessArrayList.length; i++
                            ) {

                        if (businessArrayList[i].equals("{\"2001\":\"定位\"}")) {
                            order.setImageResource(R.mipmap.icon_site_order_press);
                        } else if (businessArrayList[i].equals("{\"2002\":\"直播\"}")) {
                            play.setImageResource(R.mipmap.icon_site_play_press);
                        } else if (businessArrayList[i].equals("{\"2003\":\"自助点单\"}")) {
                            selfhelp.setImageResource(R.mipmap.icon_site_selfhelp_press);
                        } else if (businessArrayList[i].equals("{\"2004\":\"互动\"}")) {
                            interaction.setImageResource(R.mipmap.icon_site_interaction_press);
                        }
                    }
                }
                // Seat name and type description are joined with no separator, and payMoney is
                // turned into text by concatenating with an empty string.
                locateInvitePlaceSeat.setText(locateInvite.get(position).seatName + locateInvite.get(position).seatTypeDesc);
                locateInvitePlacePayMoney.setText(locateInvite.get(position).payMoney + "");
            }
            return convertView;
        }
    }


    /**
     * Handles both the list response (1201) and the accept or reject response (1202); a fresh
     * instance is made for every request so each keeps its own agree value.
     */
    class PersonMembercardHandler extends BaseAsyncHttpResponseHandler {
        // Each handler keeps the isAgree value that was current when its request was created.
        private final boolean agree = isAgree;

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                // Replaces the activity list with the server result; a null data value leaves the
                // current list and buttons untouched.
                case 1201:
                    if (data != null) {
                        locateInvite = (List<LocateInviteModel>) data;
                        // 订位邀约列表为空
                        if (locateInvite.size() == 0) {
                            like_img_btn.setVisibility(View.INVISIBLE);
                            unlike_img_btn.setVisibility(View.INVISIBLE);
                            invitation_wait.setVisibility(View.INVISIBLE);
                            fragmentListDefaultPic.setImageResource(R.mipmap.invitation_invite);
                        } else {
                            like_img_btn.setVisibility(View.VISIBLE);
                            unlike_img_btn.setVisibility(View.VISIBLE);
                            invitation_wait.setVisibility(View.VISIBLE);
                            // Setting resource 0 clears the empty-state picture.
                            fragmentListDefaultPic.setImageResource(0);
                            // A new adapter is attached before loadData runs, so onPostExecute
                            // finds a non-null adapter to add into.
                            adapter = new InnerAdapter();

                            swipeView.setAdapter(adapter);
                            loadData();
                        }
                    }
                    break;
                case 1202:
                    // A null data value shows the server message instead of either fixed toast.
                    if (data != null) {
                        SuccModel succModel = (SuccModel) data;
                        // Only a successful result with agree true counts as agreed. A failed
                        // accept also shows the rejected text.
                        if (agree && succModel.succ) {
                            showString(NewLocateActivity.this, "已同意");
                        } else {
                            showString(NewLocateActivity.this, "已拒绝");
                        }
                    } else {
                        showString(NewLocateActivity.this, msg);
                    }
                    break;
            }
        }

        /**
         * Any failed request, list or deal, only shows the server message; no list or button state
         * is changed.
         */
        @Override
        public void onFailure(int requestAction, int code, String msg) {
            showString(NewLocateActivity.this, msg);
        }
    }
}
