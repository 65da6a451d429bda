/*
 * Shows a fixed list of users that the launching intent hands over as "userModelList", with
 * refresh and load-more turned off. Each row shows user details, plus an add button for users
 * whose isChum is -1 or 2. Pressing that button sends a friend request through UserApi.chumApply,
 * and SearchUserListHandler reports the result. A successful request shows a toast, a message
 * equal to the login prompt opens LoginActivity, and any other message is shown as a toast.
 * Tapping a row opens the person details screen with only the userId.
 */
package com.solbevia.yuezu.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.NearbyPersonDetailsActivity;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;

import java.util.List;

public class SearchUserListActivity extends ListViewActivity<UserModel> {
    @Override
    public void init() {
        ActionBar.setTitle(this,"搜索列表");
        ActionBar.showBack(this,"返回");

    }

    @Override
    public void getDate() {
        // Unchecked cast of the serialized extra. If the extra is absent, list is null, no adapter
        // is set and the list stays empty.
        list = (List<UserModel>) getIntent().getSerializableExtra("userModelList");

        if (list!=null){
            activityList.setAdapter(new MylistBaseAdapter());
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_nearby_person;
    }

    /**
     * Paging is disabled because every entry arrives at once in the intent.
     */
    @Override
    public boolean isGetMore() {
        return false;
    }

    /**
     * Refresh is disabled as well: reloading would only re-read the same intent extra.
     */
    @Override
    public boolean AllowRefresh() {
        return false;
    }

    @Override
    public void setConvertView(View convertView, final UserModel item) {

        CornerImageView itemPersonHeadimg = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_headimg);
        TextView itemPersonName = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_name);
        TextView itemPersonAge = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_age);
        LinearLayout itemPersonSexLinear = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_sex_linear);
        TextView itemPersonSignature = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_signature);
        TextView itemPersonAdd = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_person_add);
        ImageView vip_level = ViewHolderUtil.ViewHolder.get(convertView, R.id.vip_level);
        TextView Person_Tag = ViewHolderUtil.ViewHolder.get(convertView, R.id.person_tag);

        PicassoUtil.load(this, itemPersonHeadimg, item.thumbHeadImg);
        itemPersonName.setText(item.userName);
        itemPersonAge.setText(item.age+"");
        itemPersonAge.setTextColor(item.sex == 1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
        itemPersonSexLinear.setBackground(item.sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_boy) : getResources().getDrawable(R.mipmap.icon_sex_girl));
        itemPersonSignature.setText(item.signature);
        // For example, isChum 2 shows the add button, while 1 hides it with GONE, which also
        // removes its space from the row.
        itemPersonAdd.setVisibility((item.isChum == -1 || item.isChum == 2) ? View.VISIBLE : View.GONE);

        // Both branches set visibility so a reused row never keeps another user's tag.
        if (item.tag != null) {
            Person_Tag.setVisibility(View.VISIBLE);
            Person_Tag.setText(item.tag.name);
        }
        else{
            Person_Tag.setVisibility(View.INVISIBLE);
        }

        // Levels 1 to 3 map to the v icons and 4 to 6 to the h icons. Any other level clears
        // the image.
        if (item.Lv == 1) {
            vip_level.setImageResource(R.mipmap.icon_v1);
        } else if (item.Lv == 2) {
            vip_level.setImageResource(R.mipmap.icon_v2);
        } else if (item.Lv == 3) {
            vip_level.setImageResource(R.mipmap.icon_v3);
        } else if (item.Lv == 4) {
            vip_level.setImageResource(R.mipmap.icon_h1);
        } else if (item.Lv == 5) {
            vip_level.setImageResource(R.mipmap.icon_h2);
        } else if (item.Lv == 6) {
            vip_level.setImageResource(R.mipmap.icon_h3);
        } else {
            vip_level.setImageDrawable(null);
        }

        // The listener is set again on every bind so a reused row sends the request for its
        // current item. That is why item is final and captured here.
        itemPersonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加好友请求
                UserApi.chumApply(asyncHttpClient, new SearchUserListHandler(),item.userId);

            }
        });

    }

    @Override
    public void itemOnClick(UserModel item) {
        startActivity(new Intent(this, NearbyPersonDetailsActivity.class).putExtra("userId", item.userId));

    }

    /**
     * A non-static inner class, so it can show toasts and start activities through the enclosing
     * activity.
     */
    class SearchUserListHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object object) {
            // A null result object is treated as an error outcome carried in msg.
            if (object != null) {

                SuccModel succModel = (SuccModel) object;
                // When succ is false, nothing is shown to the user.
                if (succModel.succ) {
                    showString(SearchUserListActivity.this, "添加好友请求已发送");

                }

            } else {
                // An exact match on the login-required message sends the user to log in instead of
                // showing the text.
                if (msg.equals("请先登陆")) {
                    startActivity(new Intent(SearchUserListActivity.this, LoginActivity.class));
                } else {

                    showString(SearchUserListActivity.this, msg);


                }
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {

            // Failures are routed the same way as a null success result.
            if (msg.equals("请先登陆")) {
                startActivity(new Intent(SearchUserListActivity.this, LoginActivity.class));
            } else {

                showString(SearchUserListActivity.this, msg);


            }

        }
    }
}
