/*
 * Shows nearby people in a list whose rows can each be toggled in or out of the invite selection
 * shared through LoginUtil.userId, the same list the follow tab uses. Pages load through
 * DynamicApi.inviteNearby, first with a distance of 0 and then with the distance string of the
 * most recently bound row parsed to a double. A sex-filter broadcast restarts the load. Each tap
 * on a row's right side updates the shared list and broadcasts an InvitePerson intent with type 2,
 * while a type 1 broadcast from the follow tab redraws this list.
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
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.utils.LoginUtil;
import com.solbevia.yuezu.utils.MyBroadcastAction;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;

import java.util.ArrayList;

/**
 * @describe 附近的人
 */
public class InvitePersonNearbyFragment extends ListSupportFragment<UserModel> {

    /**
     * Holds a distance string: init seeds it from the intent, each bound row overwrites it, and
     * getMoreDate parses it as the paging cursor.
     */
    public String distance;
    public int sex;
    /**
     * Read from the launching activity's intent and sent with every request; 0 when the extra is
     * absent.
     */
    public int id;

    /**
     * Replaces the filter with the "sex" extra (0 if missing) and restarts from the first page.
     */
    @Override
    public void MyBroadcastSearchSex(Intent intent) {
        sex = intent.getIntExtra("sex", 0);
        getDate();
    }

    @Override
    public void init() {
        id = getActivity().getIntent().getIntExtra("id", 0);
        // Null when the extra is absent, and it stays so until a row is bound.
        distance = getActivity().getIntent().getStringExtra("distance");
    }

    @Override
    public void getDate() {
        // A distance of 0 requests the first page.
        DynamicApi.inviteNearby(asyncHttpClient, new MyFragmentListHandler(), id,0,sex);
    }

    @Override
    public void getMoreDate() {
        // For example, if the last bound row had distance "2.4", the request continues from 2.4.
        DynamicApi.inviteNearby(asyncHttpClient, new MyFragmentListHandler(), id,Double.parseDouble(distance),sex);
    }

    @Override
    public boolean isLastRow() {
        return false;
    }

    @Override
    public void itemOnClick(UserModel item) {

    }

    @Override
    public int getItemView() {
        return R.layout.item_nearby_person;
    }

    /**
     * Listeners are recreated on every bind, so a recycled row always acts on the user it
     * currently shows.
     */
    @Override
    public void setConvertView(View convertView, final UserModel item) {
        TextView personName = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_name);
        //头像
        ImageView personHeadimg = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_headimg);
        personHeadimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user's detail page with their id and current follow flag.
                startActivity(new Intent(getActivity(), NearbyPersonDetailsActivity.class).putExtra("userId",item.userId).putExtra("isFollow",item.isFollow));
            }
        });
        //年龄
        TextView personAge = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_age);
        //性别
        LinearLayout personSexLinear = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_sex_linear);
        //个性签名
        TextView personSignature = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_signature);
        //距离公里
        TextView Persondistance = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_distance);
        //在线
        TextView PersonTime = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_time);
        //邀请标志
        final ImageView personInvite = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_invite);
        //等级图标
        ImageView vipLevel = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.vip_level);
        //标签
        TextView personTag = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.person_tag);

        // Binding has a side effect here: it sets the cursor that getMoreDate will send next.
        distance=item.distance;
        personName.setText(item.userName);
        // Loads the thumbnail image, not the full head image.
        PicassoUtil.load(getActivity(), personHeadimg, item.thumbHeadImg);
        personAge.setText(""+item.age);
        personSexLinear.setBackground(item.sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_boy) : getResources().getDrawable(R.mipmap.icon_sex_girl));
        personAge.setTextColor(item.sex == 1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
        // Online time is always hidden in this list.
        PersonTime.setVisibility(View.GONE);
        personSignature.setText(item.signature);

        // For example, a distance of "1.2" is shown as "1.2km".
        Persondistance.setText(item.distance+"km");
        if (item.isJoin == 0) {
            personInvite.setVisibility(View.VISIBLE);
        } else {
            personInvite.setVisibility(View.GONE);
        }
        boolean havaUser = false;
        if (LoginUtil.userId!=null) {
            for (int i = 0; i < LoginUtil.userId.size(); i++) {
                if (LoginUtil.userId.get(i).userId == item.userId) {
                    havaUser = true;
                    break;
                }
            }
        }else{
            // Ensures the click handler below, which iterates the list without a null check,
            // always has a list.
            LoginUtil.userId=new ArrayList<UserModel>();
            personInvite.setImageResource(R.mipmap.car_pay_unsel);
        }
        if (havaUser) {
            personInvite.setImageResource(R.mipmap.car_selected);
        } else {
            personInvite.setImageResource(R.mipmap.car_pay_unsel);
        }
        // This second isJoin test overrides the first: 1 hides the marker and any other value
        // shows it, so isJoin 2 is first hidden and then shown.
        if (item.isJoin == 1) {
            personInvite.setVisibility(View.GONE);
        } else {
            personInvite.setVisibility(View.VISIBLE);
        }
        // INVISIBLE keeps the tag's space so the row does not reflow.
        if (item.tag != null) {
            personTag.setVisibility(View.VISIBLE);
            personTag.setText(item.tag.name);
        } else {
            personTag.setVisibility(View.INVISIBLE);
        }
        // Clears any level icon left on a recycled row; levels outside 1 to 6 therefore show
        // nothing.
        vipLevel.setImageResource(0);
        if (item.Lv == 1) {
            vipLevel.setImageResource(R.mipmap.icon_v1);
        } else if (item.Lv == 2) {
            vipLevel.setImageResource(R.mipmap.icon_v2);
        } else if (item.Lv == 3) {
            vipLevel.setImageResource(R.mipmap.icon_v3);
        } else if (item.Lv == 4) {
            vipLevel.setImageResource(R.mipmap.icon_h1);
        } else if (item.Lv == 5) {
            vipLevel.setImageResource(R.mipmap.icon_h2);
        } else if (item.Lv == 6) {
            vipLevel.setImageResource(R.mipmap.icon_h3);
        }

        LinearLayout nearbyPersonRight= (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.nearby_person_right);
        nearbyPersonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanned again at click time because the selection may have changed since the row
                // was bound.
                boolean havaUser = false;
                UserModel thisuser = null;
                for (UserModel user : LoginUtil.userId) {
                    if (user.userId == item.userId) {
                        havaUser = true;
                        thisuser = user;
                        break;
                    }
                }
                if (havaUser) {
                    LoginUtil.userId.remove(thisuser);
                    personInvite.setImageResource(R.mipmap.car_pay_unsel);
                } else {
                    if (LoginUtil.userId == null) {
                        LoginUtil.userId = new ArrayList<UserModel>();
                    }
                    // The self check runs only when LOGIN_PERSON.dat yields a non-empty object;
                    // otherwise the user is added directly.
                    if (getObjectFromSD("LOGIN_PERSON.dat")!=null&&!getObjectFromSD("LOGIN_PERSON.dat").equals("")){
                        if (((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).userId == item.userId) {
                            // A self-invite is refused and the selection is left unchanged.
                            showString(getActivity(), "不能邀请自己");
                        } else {
                            LoginUtil.userId.add(item);
                            personInvite.setImageResource(R.mipmap.car_selected);
                        }
                    }else{
                        LoginUtil.userId.add(item);
                        personInvite.setImageResource(R.mipmap.car_selected);
                    }
                }
                // Sent on every tap, even a refused self-invite; type 2 tells the follow tab to
                // redraw.
                Intent intent = new Intent();
                intent.setAction(MyBroadcastAction.getInitialize().InvitePerson);
                intent.putExtra("type", 2);
                getActivity().sendBroadcast(intent);
            }
        });
    }

    @Override
    public void MyBroadcastInvitePerson(Intent intent) {
        // Reacts only to type 1, the follow tab's taps, so this fragment ignores its own
        // broadcasts.
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            myListBaseAdapter.notifyDataSetChanged();
        }
    }
}
