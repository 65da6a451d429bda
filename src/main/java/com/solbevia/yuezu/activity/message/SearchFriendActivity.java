/*
 * Filters a friend list, handed over by the launching screen, by nickname and shows the matches in
 * the inherited list view. init reads the full list from the intent extra "FriendList" into
 * FriendList. Both the header's search button and the keyboard's search action copy the edit text
 * into FriendName and call getDate, which rebuilds list from FriendList and sets a new adapter.
 * Each row shows the friend's avatar, name, sex styling, age, signature, tag and level icon.
 * Tapping a row opens the person details screen.
 */
package com.solbevia.yuezu.activity.message;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.NearbyPersonDetailsActivity;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.model.MyFollowModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.CornerImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendActivity extends ListViewActivity<MyFollowModel> {


    /**
     * Full, unfiltered source list set in init; getDate only reads it and never changes it.
     */
    private List<MyFollowModel> FriendList;
    private  EditText SearchEdit;
    private TextView Sousuo;
    private View HeaderVie;
    /**
     * Current search term. It starts empty, so getDate shows no rows until a non-empty term is
     * submitted.
     */
    public String FriendName = "";

    @Override
    public void getDate() {
        // A fresh list on every call, so matches from an earlier search never build up, and an
        // empty term leaves zero rows.
        list = new ArrayList<MyFollowModel>();
        if (!FriendName.equals("")) {

            for (MyFollowModel item : FriendList) {
                // Case-sensitive substring match: the term "an" matches "Dan" and "Anna" but not
                // "AN".
                if(item.user.userName.contains(FriendName)){
                    list.add(item);
                }
            }
        }
        // A new adapter on every search makes the view redraw from the rebuilt list.
        activityList.setAdapter(new MylistBaseAdapter());
    }

    @Override
    public View addHeaderView() {
        // The header is returned to the base class, which decides where it is placed.
        HeaderVie = LayoutInflater.from(this).inflate(R.layout.top_search_friend, null, false);
        SearchEdit = ViewHolder.get(HeaderVie, R.id.search_friend_edit);
        Sousuo = ViewHolder.get(HeaderVie, R.id.search_friend_sousuo);

        SearchEdit.setHint("请输入好友昵称");

        // The tap path runs the same search as the keyboard action but leaves the soft keyboard as
        // it is.
        Sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FriendName = SearchEdit.getText().toString();
                getDate();
            }
        });
        SearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search action is handled. Returning false for any other action lets the
                // system do its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager imm = (InputMethodManager) SearchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);//获取输入法管理类的实例
                    // Hides the keyboard before the search runs so the results are not covered.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//取消软键盘

                    //第一步：获取到ed的输入值

                    FriendName = SearchEdit.getText().toString();
                    //第二步：调用查询函数，传值过去..
                    getDate();

                    // True marks the search action as consumed.
                    flag = true;
                }
                return flag;
            }
        });

        return HeaderVie;
    }

    @Override
    public int getItemView() {
        return R.layout.item_contacts;
    }

    @Override
    public void setConvertView(View convertView, final MyFollowModel item) {
        CornerImageView itemContactsPersonHeadimg = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_headimg);
        TextView itemContactsPersonName = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_name);
        LinearLayout itemContactsPersonSex = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_sex);
        TextView itemContactsPersonAge = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_age);
        TextView itemContactsPersonSignature = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_contacts_person_signature);
        ImageView vip_level = ViewHolderUtil.ViewHolder.get(convertView, R.id.vip_level);
        TextView Person_Tag = ViewHolderUtil.ViewHolder.get(convertView, R.id.person_tag);

        PicassoUtil.load(this, itemContactsPersonHeadimg, item.user.headImg);
        itemContactsPersonName.setText(item.user.userName);

        // Sex 1 gets the boy drawable and colour; any other value, including 0, gets the girl
        // styling.
        itemContactsPersonSex.setBackground(item.user.sex == 1 ? getResources().getDrawable(R.mipmap.icon_sex_boy) : getResources().getDrawable(R.mipmap.icon_sex_girl));
        itemContactsPersonAge.setTextColor(item.user.sex == 1 ? getResources().getColor(R.color.sex_age_boy) : getResources().getColor(R.color.sex_age_girl));
        // Concatenating with "" turns the age into a String for setText.
        itemContactsPersonAge.setText(item.user.age + "");
        itemContactsPersonSignature.setText(item.user.signature);

        // Both branches set visibility because a reused row may still hold the previous friend's
        // tag state. INVISIBLE keeps the tag's space so rows line up.
        if (item.user.tag != null) {
            Person_Tag.setVisibility(View.VISIBLE);
            Person_Tag.setText(item.user.tag.name);
        } else {
            Person_Tag.setVisibility(View.INVISIBLE);
        }

        // Levels 1 to 3 map to the v icons and 4 to 6 to the h icons. Any other level clears the
        // image.
        if (item.user.Lv == 1) {
            vip_level.setImageResource(R.mipmap.icon_v1);
        } else if (item.user.Lv == 2) {
            vip_level.setImageResource(R.mipmap.icon_v2);
        } else if (item.user.Lv == 3) {
            vip_level.setImageResource(R.mipmap.icon_v3);
        } else if (item.user.Lv == 4) {
            vip_level.setImageResource(R.mipmap.icon_h1);
        } else if (item.user.Lv == 5) {
            vip_level.setImageResource(R.mipmap.icon_h2);
        } else if (item.user.Lv == 6) {
            vip_level.setImageResource(R.mipmap.icon_h3);
        } else {
            vip_level.setImageDrawable(null);
        }
    }

    @Override
    public void itemOnClick(MyFollowModel item) {
        // Forwards the friend's userId and isFollow flag so the details screen can open with the
        // follow state already known.
        startActivity(new Intent(this, NearbyPersonDetailsActivity.class).putExtra("userId", item.user.userId).putExtra("isFollow", item.user.isFollow));

    }

    @Override
    public void init() {
        ActionBar.setTitle(this, "搜索");
        ActionBar.showBack(this, "返回");
        // Unchecked cast: the extra must be a serialized List of MyFollowModel, or getDate cannot
        // iterate it.
        FriendList=(List<MyFollowModel>)getIntent().getSerializableExtra("FriendList");


    }
}
