/*
 * Runs a message board for one user on top of ListViewActivity's list. getDate loads the first
 * page, getMoreDate loads the next one, and setConvertView fills each row. Tapping another user's
 * message sets replyUserId and toggles the bottom input bar. The send button posts the typed text
 * with that id. PersonMsgListHandler handles both posting and deleting, keyed by request action
 * 1096 and 1097, and reloads the first page after each success.
 */
package com.solbevia.yuezu.activity.myself;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.MsgModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.DensityUtil;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

public class PersonMsgListActivity extends ListViewActivity<MsgModel> {
    private int userId;
    private int type;
    private long time;
    private EditText listViewBottomPersonEdit;
    private LinearLayout listViewBottomPerson;
    private TextView listViewBottomPersonCommit;
    private LinearLayout listViewBottomPersonEditLinear;

    public boolean canSend = false;


    @Override
    public void init() {
        ActionBar.setTitle(this, "留言板");
        ActionBar.showBack(PersonMsgListActivity.this, "返回");
        swipeRefresh.setPadding(0, DensityUtil.dip2px(this, 10), 0, 0);
        BaseInit();
        // The default argument is evaluated before getIntExtra runs, so the stored login record is
        // read and cast even when a userId extra is present.
        userId = getIntent().getIntExtra("userId", ((UserModel) getObjectFromSD("LOGIN_PERSON.dat")).userId);
        // type 1 makes setConvertView show the delete icon on every row.
        type = getIntent().getIntExtra("type", 0);

        listViewBottomPerson = (LinearLayout) findViewById(R.id.listView_bottom_person);
        listViewBottomPersonEditLinear = (LinearLayout) findViewById(R.id.activity_persion_details_edit_linear);
        listViewBottomPersonEdit = (EditText) findViewById(R.id.listView_bottom_person_edit);
        listViewBottomPersonCommit = (TextView) findViewById(R.id.bottom_user_message_commit);
        listViewBottomPersonCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replyUserId stays 0 until a message from another user is tapped. The button is
                // turned back on once the 1096 request finishes.
                UserApi.Msg(asyncHttpClient, new PersonMsgListHandler(), userId, listViewBottomPersonEdit.getText().toString(), replyUserId);
                // Disabling the button keeps a second post from being sent while the first is
                // still in flight.
                listViewBottomPersonCommit.setClickable(false);
            }
        });


    }

    @Override
    public void getDate() {
        // Passes 0L where getMoreDate passes the last item's lastTime, so this reloads from the
        // top.
        UserApi.msgList(asyncHttpClient, new MyActivityListHandler(), userId, 0L);
    }

    @Override
    public void getMoreDate() {
        // The last loaded item's lastTime serves as the paging cursor, so list must hold at least
        // one item here or get(-1) throws.
        time = list.get(list.size() - 1).lastTime;
        UserApi.msgList(asyncHttpClient, new MyActivityListHandler(), userId, time);
    }

    @Override
    public int getItemView() {
        return R.layout.item_persondetails_dynamaic_message;
    }

    @Override
    public void setConvertView(View convertView, final MsgModel item) {
        ImageView personageMessageAvator = ViewHolderUtil.ViewHolder.get(convertView, R.id.personage_message_avator);
        TextView personageMessageName = ViewHolderUtil.ViewHolder.get(convertView, R.id.personage_message_name);
        TextView personageMessageData = ViewHolderUtil.ViewHolder.get(convertView, R.id.personage_message_data);
        TextView personageMessageContent = ViewHolderUtil.ViewHolder.get(convertView, R.id.personage_message_content);
        ImageView personage_message_delete = ViewHolderUtil.ViewHolder.get(convertView, R.id.personage_message_delete);
        ImageView personageMessageSex = ViewHolderUtil.ViewHolder.get(convertView, R.id.personage_message_sex);
        ImageView giveImg = ViewHolderUtil.ViewHolder.get(convertView, R.id.give_gift_img);
        giveImg.setVisibility(View.GONE);
        // Recycled rows only ever have the icon made visible. It follows type, which stays the
        // same for the whole activity.
        if (type == 1) {
            personage_message_delete.setVisibility(View.VISIBLE);
        }
        personage_message_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete reply comes back to a new handler of the same class as request action
                // 1097.
                UserApi.MsgDel(asyncHttpClient, new PersonMsgListHandler(), item.msgId);
            }
        });

        if (item.replyUser != null){
            personageMessageContent.setText("回复 " + item.replyUser.userName + ":" + item.content);
        }else {
            personageMessageContent.setText(item.content);
        }

        // The gift image shows only when isReply is 2 and img is non-empty. Otherwise it is
        // hidden, which also resets recycled rows.
        if (item.isReply == 2 && !item.img.equals("")){
            giveImg.setVisibility(View.VISIBLE);
            PicassoUtil.load(this, giveImg, item.img);
        }else {
            giveImg.setVisibility(View.GONE);
        }



        PicassoUtil.load(PersonMsgListActivity.this, personageMessageAvator, item.user.headImg, null);
        // sex 1 picks the male icon; any other value, including 0, picks the female icon.
        personageMessageSex.setImageResource(item.user.sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);

        personageMessageName.setText(item.user.userName);
        personageMessageData.setText(item.date);
    }

    /**
     * Holds the last other user tapped. Sending does not clear it, so later posts keep the same
     * reply target.
     */
    private int replyUserId;

    @Override
    public void itemOnClick(MsgModel item) {
        // canSend flips on every tap, even on messages from userId itself, where nothing else
        // changes. On another user's message, the first tap hides the input bar and the second
        // shows it again.
        canSend = !canSend;
        if (item.user.userId != userId) {
            replyUserId = item.user.userId;
            if (canSend){
                listViewBottomPersonEdit.setVisibility(View.GONE);
                listViewBottomPersonEditLinear.setVisibility(View.GONE);
                listViewBottomPerson.setVisibility(View.GONE);
            }else {
                listViewBottomPerson.setVisibility(View.VISIBLE);
                listViewBottomPersonEditLinear.setVisibility(View.VISIBLE);
                listViewBottomPersonEdit.setVisibility(View.VISIBLE);
            }
            listViewBottomPersonEdit.setHint("回复：" + item.user.userName);

        }

    }


    class PersonMsgListHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // Re-enabling comes before the null check, so a post that returns no data still frees
            // the button.
            if (requestAction == 1096) {
                listViewBottomPersonCommit.setClickable(true);
            }
            if (data != null) {
                switch (requestAction) {
                    // message posted
                    case 1096:
                        listViewBottomPersonEdit.setText("");
                        showString(PersonMsgListActivity.this, "留言成功");
                        listViewBottomPersonCommit.setClickable(true);
                        listViewBottomPersonEditLinear.setVisibility(View.GONE);
                        hideInput();
                        getDate();
                        break;
                    // message deleted
                    case 1097:
                        // A 1097 reply is read as a SuccModel. If succ is false, the server's msg
                        // is shown instead.
                        SuccModel succ = (SuccModel) data;
                        if (succ.succ){
                            showString(PersonMsgListActivity.this, "删除成功");
                            getDate();
                        }else {
                            showString(PersonMsgListActivity.this, msg);
                        }
                        break;
                }
            }

        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // A failed post also frees the button, and every failure shows msg.
            if (requestAction == 1096) {
                listViewBottomPersonCommit.setClickable(true);
            }
            showString(PersonMsgListActivity.this, msg);
        }
    }

}
