/*
 * Lets the user pick one option from a short fixed list, whose contents and effect depend on the
 * integer "type" extra: visibility scope, relationship status, nearby visibility, account
 * security, report reason or invitation category. init reads the extras, sets the title and wires
 * the report button; getDate then builds the list for that type, setConvertView draws each row and
 * itemOnClick acts on a tap. A tap either returns a result code with an extra to the caller, opens
 * another screen, or sends a request. Every request is answered by ChoiceEmotionHandler, which
 * picks its reaction by request action code and usually closes the screen on success.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.ReportApi;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.StringModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.MyConfirmWindow;
import com.solbevia.yuezu.utils.DensityUtil;
import com.solbevia.yuezu.utils.TextUtils;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

import java.util.ArrayList;

/**
 * 个人资料设置选择情感
 * @see com.solbevia.yuezu.R.layout#item_person_edit_choice_emotion
 */
public class PersonEditChoiceEmotionActivity extends ListViewActivity<StringModel> {
    private ImageView rightGo;
    StringModel stringModel;
    /**
     * Holds the report reason the user has chosen. Its string starts as null, so no row shows a
     * check mark until the user taps a reason.
     */
    StringModel thisStringModel = new StringModel();
    /**
     * Read from the intent in init with a default of 0; for 0 or any other unlisted value no title
     * is set and getDate leaves the list empty.
     */
    private int type;//1 动态权限设置; 2 情感; 3 隐私设置; 4 账号与安全; 5 举报; 6 邀约类型
    /**
     * Status codes sent through ChangeEmotion for 单身, 已婚, 离异 and 保密 in that order; 保密 maps to 9,
     * not 4.
     */
    private int single=1;
    private int marred=2;
    private int divorce=3;
    private int secrecy=9;
    /**
     * Values sent through nearbySetting for 附近人可见 and 附近人不可见.
     */
    private int nearbyLook=1;
    private int nearbyUnLook=2;
    /**
     * Set to the tapped label when the status request is sent, and handed back under
     * "changeEmotion" once the 1090 response arrives.
     */
    private String changeEmotion;
    private Intent intent;
    private int dynamicId;
    private int userId;
    /**
     * Stays null until a reason row is tapped, and the commit button refuses to send while it is
     * null.
     */
    private String report;//举报的类型
    //举报提交按钮
    private LinearLayout commitBtn;

    @Override
    public void init() {
        commitBtn= (LinearLayout) findViewById(R.id.commit_btn);
        ActionBar.showBack(this, "返回");
        // Each of these extras falls back to 0 when absent, and 0 for userId or dynamicId means
        // that target is not reported.
        type = getIntent().getIntExtra("type", 0);
        dynamicId = getIntent().getIntExtra("dynamicId", 0);
        userId = getIntent().getIntExtra("userId", 0);

        // Only the title depends on type here, apart from type 5, which also reveals the normally
        // hidden commit button.
        switch (type) {
            case 1:
                ActionBar.setTitle(this, "动态权限设置");
                break;
            case 2:
                ActionBar.setTitle(this, "情感");
                break;
            case 3:
                ActionBar.setTitle(this, "隐私设置");

                break;
            case 4:
                ActionBar.setTitle(this, "账号与安全");

                break;
            case 5:
                ActionBar.setTitle(this, "举报");
                //显示举报按钮
                commitBtn.setVisibility(View.VISIBLE);
                break;
            case 6:
                ActionBar.setTitle(this, "邀约类型");

                break;
        }

        //举报
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The user and dynamic checks are independent, so when both ids are nonzero two
                // reports are sent, and with no reason chosen the prompt is shown twice.
                if(userId!=0)
                {
                    if(report==null)
                    {
                        showString(PersonEditChoiceEmotionActivity.this,"请选择举报内容");
                    }
                    else {
                        ReportApi.leaveReportUser(asyncHttpClient,new ChoiceEmotionHandler(),userId,report);
                    }
                }
                if(dynamicId!=0)
                {
                    if(report==null)
                    {
                        showString(PersonEditChoiceEmotionActivity.this,"请选择举报内容");
                    }
                    else {
                        ReportApi.leaveReportDynamic(asyncHttpClient,new ChoiceEmotionHandler(),dynamicId,report);
                    }
                }
            }
        });
    }

    @Override
    public void getDate() {
        // Builds a new list on each call, so running it again does not duplicate rows. It uses the
        // type set in init, so init must run first.
        list = new ArrayList<>();
        switch (type) {
            case 1:
                stringModel = new StringModel();
                stringModel.string = "仅自己可见";
                list.add(stringModel);
                stringModel = new StringModel();
                stringModel.string = "仅好友可见";
                list.add(stringModel);
                stringModel = new StringModel();
                stringModel.string = "全部可见";
                list.add(stringModel);
                activityList.setAdapter(mAdapter);
                break;
            case 2:
                stringModel = new StringModel();
                stringModel.string = "单身";
                list.add(stringModel);
                stringModel = new StringModel();
                stringModel.string = "已婚";
                list.add(stringModel);
                stringModel = new StringModel();
                stringModel.string = "离异";
                list.add(stringModel);
                stringModel = new StringModel();
                stringModel.string = "保密";
                list.add(stringModel);
                activityList.setAdapter(mAdapter);
                break;
            case 3:
                stringModel = new StringModel();
                stringModel.string = "附近人可见";
                list.add(stringModel);
                stringModel = new StringModel();
                stringModel.string = "附近人不可见";
                list.add(stringModel);
                stringModel = new StringModel();
                stringModel.string = "清除并退出附近";
                list.add(stringModel);
                activityList.setAdapter(mAdapter);
                break;
            case 4:
                stringModel = new StringModel();
                // The stored login profile is read from storage; an 11-digit contact such as
                // 12345678901 is shown masked as 123****8901 by keeping the first three and the
                // last four digits.
                if(com.solbevia.yuezu.utils.TextUtils.isMobile(((UserModel)getObjectFromSD("LOGIN_PERSON.dat")).contact))
                {
                    stringModel.string = "绑定手机("+((UserModel)getObjectFromSD("LOGIN_PERSON.dat")).contact.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")+")";
                }
                else {
                    stringModel.string = "绑定手机";
                }

                list.add(stringModel);
                stringModel = new StringModel();
                stringModel.string = "修改密码";
                list.add(stringModel);
                activityList.setAdapter(mAdapter);
                break;
            //举报
            case 5:
                stringModel = new StringModel();
                stringModel.string = "诽谤辱骂";
                list.add(stringModel);
                stringModel= new StringModel();
                stringModel.string = "淫秽色情";
                list.add(stringModel);
                stringModel = new StringModel();
                stringModel.string = "垃圾广告";
                list.add(stringModel);
                stringModel = new StringModel();
                stringModel.string = "血腥暴力";
                list.add(stringModel);
                stringModel = new StringModel();
                stringModel.string = "欺诈";
                list.add(stringModel);
                stringModel = new StringModel();
                stringModel.string = "违法";
                list.add(stringModel);
                activityList.setAdapter(mAdapter);
                break;
            //邀约类型
            case 6:
                stringModel = new StringModel();
                stringModel.string = "全部";
                list.add(stringModel);
                stringModel = new StringModel();
                stringModel.string = "泡吧";
                list.add(stringModel);
                stringModel = new StringModel();
                stringModel.string = "唱歌";
                list.add(stringModel);
                stringModel = new StringModel();
                stringModel.string = "吃饭";
                list.add(stringModel);
                stringModel = new StringModel();
                stringModel.string = "约会";
                list.add(stringModel);
                stringModel = new StringModel();
                stringModel.string = "公益";
                list.add(stringModel);
                stringModel = new StringModel();
                stringModel.string = "其它";
                list.add(stringModel);
                activityList.setAdapter(mAdapter);
                break;
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_person_edit_choice_emotion;
    }

    @Override
    public void setConvertView(View convertView, StringModel item) {
        // rightGo is reassigned for every row drawn, so the field only refers to the last row's
        // icon.
        TextView personChoiceSingle = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.person_choice_single);
        rightGo = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.right_go);
        personChoiceSingle.setText(item.string);
        rightGo.setVisibility(View.GONE);
        // Account rows always show the trailing icon as a navigation hint; every other type hides
        // it unless type 5 shows it below.
        if (type == 4) {
            rightGo.setVisibility(View.VISIBLE);
        }
        if(type==5)
        {
            rightGo.setImageResource(R.mipmap.car_selected);
            // The selected reason is matched by its text, so only the tapped reason row shows the
            // check image.
            if(thisStringModel.string!=null&&thisStringModel.string.equals(item.string))
            {
                rightGo.setVisibility(View.VISIBLE);
            }
            else {
                rightGo.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void itemOnClick(StringModel item) {
        switch (type) {
            case 1:
                // Each choice in this list sets result code 9 with lookType 4000 and closes the
                // screen.
                if (item.string.equals("仅自己可见")) {
                    intent = new Intent();
                    intent.putExtra("lookType", 4000);
                    setResult(9, intent);
                    finish();
                } else if (item.string.equals("附近人不可见")) {
                    intent = new Intent();
                    intent.putExtra("lookType", 4000);
                    setResult(9, intent);
                    finish();
                } else  {
                    intent = new Intent();
                    intent.putExtra("lookType", 4000);
                    setResult(9, intent);
                    finish();
                }
                break;
            case 2:
                if (item.string.equals("单身")) {
                    UserApi.ChangeEmotion(asyncHttpClient,new ChoiceEmotionHandler(),single);
                    // Recorded right after the request is queued, which is before its response
                    // handler runs, so the 1090 branch reads the new label.
                    changeEmotion=item.string;
                } else if (item.string.equals("已婚")) {
                    UserApi.ChangeEmotion(asyncHttpClient,new ChoiceEmotionHandler(),marred);
                    changeEmotion=item.string;
                } else if (item.string.equals("离异")) {
                    UserApi.ChangeEmotion(asyncHttpClient,new ChoiceEmotionHandler(),divorce);
                    changeEmotion=item.string;
                } else if (item.string.equals("保密")) {
                    UserApi.ChangeEmotion(asyncHttpClient,new ChoiceEmotionHandler(),secrecy);
                    changeEmotion=item.string;
                }
                break;
            case 3:
                if (item.string.equals("附近人可见")) {
                    UserApi.nearbySetting(asyncHttpClient,new ChoiceEmotionHandler(),nearbyLook);
                } else if (item.string.equals("附近人不可见")) {
                    UserApi.nearbySetting(asyncHttpClient,new ChoiceEmotionHandler(),nearbyUnLook);
                } else if (item.string.equals("清除并退出附近")) {
                    // Clearing the nearby presence sends 0 as its argument; the handler treats the
                    // 1053 reply like the 1052 one.
                    UserApi.nearbyClean(asyncHttpClient,new ChoiceEmotionHandler(),0);
                }
                break;
            case 4:
                if (item.string.contains("绑定手机")) {
                    // When a valid mobile number is already bound, a confirm window asks first,
                    // and only 确定 opens the rebinding screen; 取消 does nothing.
                    if(TextUtils.isMobile(((UserModel)getObjectFromSD("LOGIN_PERSON.dat")).contact)){

                        new MyConfirmWindow(PersonEditChoiceEmotionActivity.this,activityList,"您已绑定手机号码，修改绑定手机号码","确定","取消") {
                            @Override
                            public void ConfiemTrueClickListener() {
                                PersonEditChoiceEmotionActivity.this.startActivity(new Intent(PersonEditChoiceEmotionActivity.this.getBaseContext(), ForgetPwdActivity.class).putExtra("type", 3));
                            }

                            @Override
                            public void ConfiemClickListener() {
                            }
                        };

                    }

                    else {
                    startActivity(new Intent(getBaseContext(), ForgetPwdActivity.class).putExtra("type", 3));
                    }
                } else if (item.string.equals("修改密码")) {
                    startActivity(new Intent(getBaseContext(), ForgetPwdActivity.class).putExtra("type", 2));
                }
                break;
            case 5:
                // Selecting a reason sends nothing; it only records the choice for the commit
                // button.
                thisStringModel=item;
                report=item.string;
                // Redraws every row so setConvertView moves the check mark to the new choice.
                mAdapter.notifyDataSetChanged();
                break;
            case 6:
                // Invitation categories map to codes 4000 to 4005 in list order, and anything else
                // (其它) maps to 4009; each is returned with result code 10.
                if (item.string.equals("全部")) {
                    intent = new Intent();
                    intent.putExtra("code", 4000);
                    setResult(10, intent);
                    finish();
                } else if (item.string.equals("泡吧")) {
                    intent = new Intent();
                    intent.putExtra("code", 4001);
                    setResult(10, intent);
                    finish();
                } else if (item.string.equals("唱歌")) {
                    intent = new Intent();
                    intent.putExtra("code", 4002);
                    setResult(10, intent);
                    finish();
                } else if (item.string.equals("吃饭")) {
                    intent = new Intent();
                    intent.putExtra("code", 4003);
                    setResult(10, intent);
                    finish();
                } else if (item.string.equals("约会")) {
                    intent = new Intent();
                    intent.putExtra("code", 4004);
                    setResult(10, intent);
                    finish();
                } else if (item.string.equals("公益")) {
                    intent = new Intent();
                    intent.putExtra("code", 4005);
                    setResult(10, intent);
                    finish();
                } else {
                    intent = new Intent();
                    intent.putExtra("code", 4009);
                    setResult(10, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public View addHeaderView() {
        // Inflates a shared header layout and shrinks its text to an empty 1dp line, turning it
        // into a thin spacer above the list.
        View view = LayoutInflater.from(this).inflate(R.layout.top_leave_message, null);
        TextView textView = (TextView) view.findViewById(R.id.top_personage_details_msgNum);
        //隐藏文字，留空白
        textView.setText("");
        textView.setHeight(DensityUtil.dip2px(PersonEditChoiceEmotionActivity.this, 1));
        return view;
    }

    @Override
    public boolean isLastRow() {
        return false;
    }

    @Override
    public boolean AllowRefresh() {
        return false;
    }

    /**
     * One handler type serves status, nearby, cleanup and both report requests, so it tells them
     * apart only by requestAction.
     */
    class ChoiceEmotionHandler extends BaseAsyncHttpResponseHandler{

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction){
                case 1090://设置情感页面请求
                    // Result code 6 carries the new label back to the caller without checking a
                    // success flag, unlike the other branches.
                    setResult(6, new Intent(PersonEditChoiceEmotionActivity.this, PersonEditActivity.class).putExtra("changeEmotion",changeEmotion));
                    showString(PersonEditChoiceEmotionActivity.this, "修改成功");
                    finish();
                    break;
                case 1052://设置开关附近人可见状态
                    // The nearby, cleanup and report branches expect a SuccModel as data; when
                    // succ is false the screen stays open and shows the server's message.
                    SuccModel succModel1 = (SuccModel)data;
                    if (succModel1.succ) {
                        showString(PersonEditChoiceEmotionActivity.this, "设置成功");
                        finish();
                    }

                    else{
                        showString(PersonEditChoiceEmotionActivity.this, msg);
                    }
                    break;
                case 1053://清除并退出附近
                    SuccModel succModel2 = (SuccModel)data;
                    if (succModel2.succ) {
                        showString(PersonEditChoiceEmotionActivity.this, "设置成功");
                        finish();
                    }
                    else{
                        showString(PersonEditChoiceEmotionActivity.this, msg);
                    }
                    break;
                case 1191://举报用户
                    SuccModel succModel = (SuccModel)data;
                    if (succModel.succ) {
                        showString(PersonEditChoiceEmotionActivity.this, "举报成功");
                        finish();
                    }

                    else{
                        showString(PersonEditChoiceEmotionActivity.this, msg);
                    }
                    break;
                case 1193://举报动态
                    SuccModel succModel3 = (SuccModel)data;
                    if (succModel3.succ) {
                        showString(PersonEditChoiceEmotionActivity.this, "举报成功");
                        finish();
                    }

                    else{
                        showString(PersonEditChoiceEmotionActivity.this, msg);
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Any failed request only shows the message and leaves the screen open, so the user
            // can pick again.
            showString(PersonEditChoiceEmotionActivity.this, msg);

        }
    }
}
