/*
 * Shows the people the current user follows as a list in which each row can be toggled in or out
 * of an invite selection shared through LoginUtil.userId. Data loads through
 * DynamicApi.inviteMyfollow, first with a cursor of 0 and then, for later pages, with the lastTime
 * of the most recently bound row. A sex-filter broadcast restarts the load. Tapping a row's right
 * side adds or removes that row's user, refusing the logged-in user as read from LOGIN_PERSON.dat,
 * then broadcasts an InvitePerson intent with type 1; a type 2 broadcast redraws the list so its
 * marks match the shared selection.
 */
package com.solbevia.yuezu.fragment.find;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.NearbyPersonDetailsActivity;
import com.solbevia.yuezu.api.DynamicApi;
import com.solbevia.yuezu.fragment.main.ListSupportFragment;
import com.solbevia.yuezu.model.MyFollowModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.LoginUtil;
import com.solbevia.yuezu.utils.MyBroadcastAction;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.CornerImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 我的关注
 */
public class InvitePersonMyFollowFragment extends ListSupportFragment<MyFollowModel> {

    /**
     * Read from the launching activity's intent in init and sent with every request; 0 when the
     * extra is absent.
     */
    public int id;
    /**
     * Paging cursor for getMoreDate, overwritten by setConvertView with each bound row's lastTime,
     * so it holds the value from whichever row was bound last.
     */
    public long lastTime;
    /**
     * Sex filter sent with each request; 0 until a search-sex broadcast sets it.
     */
    public int sex;

    /**
     * Replaces the filter with the broadcast's "sex" extra (0 if missing) and reloads from the
     * first page instead of appending.
     */
    @Override
    public void MyBroadcastSearchSex(Intent intent) {
        sex = intent.getIntExtra("sex", 0);
        getDate();
    }

    @Override
    public void init() {
        id = getActivity().getIntent().getIntExtra("id", 0);
    }

    @Override
    public void getDate() {
        // A cursor of 0 asks for the first page.
        DynamicApi.inviteMyfollow(asyncHttpClient, new MyFragmentListHandler(), id, 0, sex);
    }

    @Override
    public void getMoreDate() {
        // Continues from the lastTime left by the last bound row.
        DynamicApi.inviteMyfollow(asyncHttpClient, new MyFragmentListHandler(), id, lastTime, sex);
    }

    @Override
    public int getItemView() {
        return R.layout.item_nearby_person;
    }

    @Override
    public boolean isLastRow() {
        return false;
    }

    /**
     * Listeners are rebuilt on every bind and capture the final item, so a recycled row always
     * acts on the entry it currently shows.
     */
    @Override
    public void setConvertView(View convertView, final MyFollowModel item) {
        CornerImageView itemContactsPersonHeadimg = (CornerImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_headimg);
        LinearLayout nearbyPersonRight = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.nearby_person_right);
        itemContactsPersonHeadimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user's detail page with their id and current follow flag.
                startActivity(new Intent(getActivity(), NearbyPersonDetailsActivity.class).putExtra("userId", item.user.userId).putExtra("isFollow", item.user.isFollow));
            }
        });
        //邀请标志
        final ImageView personInvite = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_invite);
        // The invite marker is offered only when isJoin is 0; any other value hides it.
        if (item.isJoin == 0) {
            personInvite.setVisibility(View.VISIBLE);
        } else {
            personInvite.setVisibility(View.GONE);
        }
        // The selection mark comes from a linear scan of the shared list by userId, so it stays
        // correct after scrolling and after changes made in the other tab.
        boolean havaUser = false;
        if (LoginUtil.userId != null) {
            for (int i = 0; i < LoginUtil.userId.size(); i++) {
                if (LoginUtil.userId.get(i).userId == item.user.userId) {
                    havaUser = true;
                    break;
                }
            }
        } else {
            // Creating the empty list here means the click handler below, which iterates
            // LoginUtil.userId without a null check, always has a list to walk.
            LoginUtil.userId = new ArrayList<UserModel>();
            personInvite.setImageResource(R.mipmap.car_pay_unsel);
        }
        if (havaUser) {
            personInvite.setImageResource(R.mipmap.car_selected);
        } else {
            personInvite.setImageResource(R.mipmap.car_pay_unsel);
        }

        TextView itemContactsPersonName = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_name);
        LinearLayout itemContactsPersonSex = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_sex_linear);
        TextView itemContactsPersonAge = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_age);
        TextView itemContactsPersonSignature = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_signature);


        PicassoUtil.load(getActivity(), itemContactsPersonHeadimg, item.user.headImg);
        //等级图标

        ImageView vipLevel = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.vip_level);
        //标签

        TextView personTag = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.person_tag);


        itemContactsPersonName.setText(item.user.userName);
        // Sex 1 picks the boy badge and colour; every other value falls to the girl styling.
        itemContactsPersonSex.setBackground(item.user.sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_boy) : getResources().getDrawable(R.mipmap.icon_sex_girl));
        itemContactsPersonAge.setTextColor(item.user.sex == 1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
        // Concatenating with "" turns the int into text; setText with a bare int would be read as
        // a string resource id.
        itemContactsPersonAge.setText("" + item.user.age);
        itemContactsPersonSignature.setText(item.user.signature);
        // INVISIBLE rather than GONE keeps the tag's space so the row layout does not shift.
        if (item.user.tag != null) {
            personTag.setVisibility(View.VISIBLE);
            personTag.setText(item.user.tag.name);
        } else {
            personTag.setVisibility(View.INVISIBLE);
        }
        // Levels 1 to 3 map to the v icons and 4 to 6 to the h icons; any other level clears the
        // image so a recycled row shows none.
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

        // For example, binding rows with lastTime 500 and then 480 leaves 480 for the next
        // getMoreDate.
        lastTime = item.lastTime;
        nearbyPersonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanned again at click time because the selection may have changed since the row
                // was bound.
                boolean havaUser = false;
                UserModel thisUser = null;

                for (UserModel user : LoginUtil.userId) {
                    if (user.userId == item.user.userId) {
                        havaUser = true;
                        thisUser = user;
                        break;
                    }
                }
                if (havaUser) {
                    // Removes the object found in the list by matching userId, not item.user
                    // itself.
                    LoginUtil.userId.remove(thisUser);
                    personInvite.setImageResource(R.mipmap.car_pay_unsel);
                } else {
                    if (LoginUtil.userId == null) {
                        LoginUtil.userId = new ArrayList<UserModel>();
                    }
                    // The saved login user is compared only when LOGIN_PERSON.dat yields a
                    // non-empty object; otherwise the user is added without the self check.
                    if (getObjectFromSD("LOGIN_PERSON.dat")!=null&&!getObjectFromSD("LOGIN_PERSON.dat").equals("")) {
                        if (((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).userId == item.user.userId) {
                            // A self-invite is refused and the selection is left unchanged.
                            showString(getActivity(), "不能邀请自己");
                        } else {
                            LoginUtil.userId.add(item.user);
                            personInvite.setImageResource(R.mipmap.car_selected);
                        }
                    }else{
                        LoginUtil.userId.add(item.user);
                        personInvite.setImageResource(R.mipmap.car_selected);
                    }

                }
                // Sent on every tap, even a refused self-invite; type 1 tells the nearby list to
                // redraw.
                Intent intent = new Intent();
                intent.setAction(MyBroadcastAction.getInitialize().InvitePerson);
                intent.putExtra("type", 1);
                getActivity().sendBroadcast(intent);
            }
        });

    }

    @Override
    public void itemOnClick(MyFollowModel item) {

    }

    @Override
    public void MyBroadcastInvitePerson(Intent intent) {
        // Reacts only to type 2, the nearby tab's taps, so this fragment does not redraw on its
        // own broadcasts.
        int type = intent.getIntExtra("type", 0);
        if (type == 2) {
            myListBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Response handler that, for request action 1046, replaces the list wholesale and installs a
     * fresh adapter.
     */
    class MyChumHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                case 1046:
                    if (data != null) {
                        // A null payload keeps the current list but still resets the adapter.
                        list=(List<MyFollowModel>)data;
                    }
                    listList.setAdapter(new MyListBaseAdapter());
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Any failure only shows the server's message.
            showString(getActivity(), msg);
        }
    }
}
