/*
 * Shows the user's contacts, loaded through UserApi.MyChum, under a header of shortcut rows. These
 * ListSupportFragment overrides supply the header, the load call, the row layout and binding, the
 * page size and the action on a row tap. MyChumHandler takes the response, replaces the inherited
 * list and sets a new adapter on listList. The header rows open friend search with the current
 * list, the place contacts screen, or the contacts list screen with a type code.
 */
package com.solbevia.yuezu.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.NearbyPersonDetailsActivity;
import com.solbevia.yuezu.activity.message.MessageContactsListActivity;
import com.solbevia.yuezu.activity.message.MessageContactsPlaceActivity;
import com.solbevia.yuezu.activity.message.SearchFriendActivity;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.fragment.main.ListSupportFragment;
import com.solbevia.yuezu.model.MyFollowModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.CornerImageView;

import java.io.Serializable;
import java.util.List;

public class MessageContactsListFragment extends ListSupportFragment<MyFollowModel> {

    LinearLayout headerPersonlistSearch;

    LinearLayout headerPersonlistSite;

    LinearLayout headerPersonlistFollow;

    LinearLayout headerPersonlistFlour;

    LinearLayout headerPersonlistFriend;

    public View viewHeader;
    @Override
    public View addHeaderView() {
        viewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.header_personlist,null);
        headerPersonlistSearch=(LinearLayout)viewHeader.findViewById(R.id.head_personlist_search);
        // The list is read when the row is tapped, so search gets whatever contacts are loaded by
        // then. The cast throws ClassCastException if the list's runtime type is not serializable.
        headerPersonlistSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击去搜索界面
                startActivity(new Intent(getActivity(), SearchFriendActivity.class)
                        .putExtra("FriendList", (Serializable)list));
            }
        });

        headerPersonlistSite=(LinearLayout)viewHeader.findViewById(R.id.header_personlist_site);
        headerPersonlistSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageContactsPlaceActivity.class));
            }
        });

        // This row and the next two open MessageContactsListActivity and differ only in the type
        // extra: 1, 2 or 7.
        headerPersonlistFollow=(LinearLayout)viewHeader.findViewById(R.id.header_personlist_follow);
        headerPersonlistFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageContactsListActivity.class)
                        .putExtra("type",1));
            }
        });

        headerPersonlistFlour=(LinearLayout)viewHeader.findViewById(R.id.header_personlist_flour);
        headerPersonlistFlour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageContactsListActivity.class)
                        .putExtra("type",2));
            }
        });

        headerPersonlistFriend=(LinearLayout)viewHeader.findViewById(R.id.header_personlist_friend);
        headerPersonlistFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageContactsListActivity.class)
                        .putExtra("type",7));
            }
        });
        return viewHeader;
    }

    @Override
    public void getDate() {
        // The request is asynchronous, and MyChumHandler fills list and rebuilds the adapter when
        // the response arrives.
        UserApi.MyChum(asyncHttpClient, new MyChumHandler());
    }

    @Override
    public int getItemView() {
        return R.layout.item_contacts;
    }

    @Override
    public void setConvertView(View convertView, MyFollowModel obj) {

        // Every property is set on each bind, because a reused row may still show the previous
        // contact.
        CornerImageView item_contacts_person_headimg = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_headimg);
        TextView item_contacts_person_name = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_name);
        LinearLayout item_contacts_person_sex = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_sex);
        TextView item_contacts_person_age = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_age);
        TextView item_contacts_person_signature = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_signature);
        //是否是会员
        ImageView vip_level = ViewHolderUtil.ViewHolder.get(convertView, R.id.vip_level);
        //标签
        TextView person_tag = ViewHolderUtil.ViewHolder.get(convertView, R.id.person_tag);
        TextView item_csontacts_person_time = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_time);

        PicassoUtil.load(getActivity(), item_contacts_person_headimg, obj.user.headImg);
        // A non-empty remark replaces the user name; remark must be non-null because equals is
        // called on it.
        if (obj.remark.equals("")) {
            item_contacts_person_name.setText(obj.user.userName);
        } else {
            item_contacts_person_name.setText(obj.remark);
        }
        item_csontacts_person_time.setText(obj.date);
        // Only sex 1 gets the boy badge and age color; every other value, 0 included, falls to the
        // girl variants.
        item_contacts_person_sex.setBackground(obj.user.sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_boy) : getResources().getDrawable(R.mipmap.icon_sex_girl));
        item_contacts_person_age.setTextColor(obj.user.sex == 1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
        item_contacts_person_age.setText("" + obj.user.age);
        item_contacts_person_signature.setText(obj.user.signature);
        // INVISIBLE rather than GONE, so the tag keeps its space in the row.
        if (obj.user.tag != null) {
            person_tag.setVisibility(View.VISIBLE);
            person_tag.setText(obj.user.tag.name);
        } else {
            person_tag.setVisibility(View.INVISIBLE);
        }
        // Cleared first so a reused row drops its old badge. Lv 1 to 3 map to icon_v1 to icon_v3
        // and Lv 4 to 6 to icon_h1 to icon_h3. For example, Lv 5 shows icon_h2, while Lv 0 or 7
        // shows nothing.
        vip_level.setImageResource(0);
        if (obj.user.Lv == 1) {
            vip_level.setImageResource(R.mipmap.icon_v1);
        } else if (obj.user.Lv == 2) {
            vip_level.setImageResource(R.mipmap.icon_v2);
        } else if (obj.user.Lv == 3) {
            vip_level.setImageResource(R.mipmap.icon_v3);
        } else if (obj.user.Lv == 4) {
            vip_level.setImageResource(R.mipmap.icon_h1);
        } else if (obj.user.Lv == 5) {
            vip_level.setImageResource(R.mipmap.icon_h2);
        } else if (obj.user.Lv == 6) {
            vip_level.setImageResource(R.mipmap.icon_h3);
        }

    }

    @Override
    public int getItemPageNum() {
        // Reports a page size of 500 to the base class; the MyChum call here takes no page
        // argument.
        return 500;
    }

    @Override
    public void itemOnClick(MyFollowModel myFollowModel) {
        // Hands the user id, follow flag and remark to the detail screen under the keys userId,
        // isFollow and remark.
        startActivity(new Intent(getActivity(), NearbyPersonDetailsActivity.class)
                .putExtra("userId", myFollowModel.user.userId)
                .putExtra("isFollow", myFollowModel.user.isFollow)
                .putExtra("remark",myFollowModel.remark)
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Bound once the base class has built the root view, and unbound in onDestroyView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    class MyChumHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // Action codes 1046, 1047 and 1050 all take the same path. A non-null payload replaces
            // list, and a new adapter is set either way, so a null payload redraws the old list.
            // Any other code is ignored.
            switch (requestAction) {
                case 1046:
                    if (data != null) {
                        list = (List<MyFollowModel>) data;
                    }
                    listList.setAdapter(new MyListBaseAdapter());
                    break;
                case 1047:
                    if (data != null) {
                        list = (List<MyFollowModel>) data;
                    }
                    listList.setAdapter(new MyListBaseAdapter());
                    break;
                case 1050:
                    if (data != null) {
                        list = (List<MyFollowModel>) data;
                    }
                    listList.setAdapter(new MyListBaseAdapter());
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // A failure only shows the message; list and adapter stay as they were.
            showString(getActivity(), msg);
        }
    }
}
