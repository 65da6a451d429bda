/*
 * Shows options for another user: cancel following, set a remark name, report, and block or
 * unblock. onCreate reads userId, type and remark from the Intent, shows the remark, and asks the
 * server for the block state; the reply sets the block row's label and its click action. Every
 * request goes through UserApi with a new CancelAttentionHandler, whose onSuccess branches on the
 * reply's action code. A successful block or unblock triggers a fresh block-state check, so the
 * row is rebuilt from the server's answer.
 */
package com.solbevia.yuezu.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.myself.PersonEditChoiceEmotionActivity;
import com.solbevia.yuezu.activity.myself.PersonEditMessageActivity;
import com.solbevia.yuezu.activity.order.PersonLadiesDetailsActivity;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;

/*        被关注界面---取消关注、设置备注名、举报             */
public class NearbyPersonCancelAttentionActivity extends BaseActivity {

    @Bind(R.id.remark_name)
    TextView remarkName;
    @Bind(R.id.cancel_attention_btn)
    LinearLayout cancelAttentionBtn;
    @Bind(R.id.pull_the_black_txt)
    TextView pullTheBlackTxt;
    @Bind(R.id.pull_the_black)
    LinearLayout pullTheBlack;
    @Bind(R.id.setting_remark)
    LinearLayout settingRemark;
    AsyncHttpClient asyncHttpClient;
    /**
     * Caller-supplied mode, default 0. It only chooses the result code sent back after cancelling
     * the follow.
     */
    private int type;
    private String remark;
    /**
     * The target user's id from the userId extra, default 0. It is sent with every request and
     * forwarded to the report and remark screens.
     */
    private int userId;
    private String getRemarkName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_attention);
        ButterKnife.bind(this);
        ActionBar.setTitle(this, "更多");
        ActionBar.showBack(this, "返回");
        asyncHttpClient = new AsyncHttpClient();
        userId = getIntent().getIntExtra("userId", 0);
        type = getIntent().getIntExtra("type", 0);
        remark = getIntent().getStringExtra("remark");
        /*        判断是否被拉黑        */
        UserApi.UserCheckBlack(asyncHttpClient, new CancelAttentionHandler(), userId);
        // The remark from the Intent is shown straight away, while the block-state reply arrives
        // later through the handler.
        remarkName.setText(remark);
    }


    @OnClick({R.id.cancel_attention_btn, R.id.report_btn_more, R.id.setting_remark})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_attention_btn:     //点击取消关注按钮
                UserApi.CancelFollow(asyncHttpClient, new CancelAttentionHandler(), userId);
                break;
            case R.id.report_btn_more:          //点击举报按钮
                startActivity(new Intent(this, PersonEditChoiceEmotionActivity.class).
                        putExtra("type", 5).putExtra("userId", userId));
                break;
            case R.id.setting_remark:   //点击设置备注名
                // Request code 0 ties the reply from the remark screen to the check in
                // onActivityResult.
                startActivityForResult(new Intent(this, PersonEditMessageActivity.class).putExtra("edit", 6).putExtra("userId", userId), 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 with result code 1 is handled: the new remark comes from the remarkName
        // extra and replaces the shown text. Any other code leaves the text unchanged.
        if (requestCode == 0) {
            switch (resultCode) {
                case 1:          //对昵称进行备注
                    getRemarkName = data.getStringExtra("remarkName");
                    remarkName.setText(getRemarkName);
                    break;
            }
        }
    }

    /**
     * One handler type serves every request on this screen. A new instance is made per call, and
     * onSuccess tells replies apart by action code, ignoring codes that are not listed.
     */
    class CancelAttentionHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int action, int code, String msg, Object object) {
            switch (action) {
                case 1095:               //取消关注
                    SuccModel succModel = (SuccModel) object;
                    if (succModel.succ) {
                        // Type 1 gets result code 2 and any other type gets result code 1, both
                        // with userId in the Intent. The screen finishes only when succ is true;
                        // otherwise the server message is shown.
                        if (type == 1) {
                            setResult(2, new Intent(NearbyPersonCancelAttentionActivity.this, NearbyPersonDetailsActivity.class).putExtra("userId", userId));
                        } else {
                            setResult(1, new Intent(NearbyPersonCancelAttentionActivity.this, PersonLadiesDetailsActivity.class).putExtra("userId", userId));
                        }
                        showString(NearbyPersonCancelAttentionActivity.this, "取消关注成功");
                        finish();
                    } else {
                        showString(NearbyPersonCancelAttentionActivity.this, msg);
                    }
                    break;
                case 1155:               //用户拉黑
                    SuccModel blackModel = (SuccModel) object;
                    if (blackModel.succ) {
                        showString(NearbyPersonCancelAttentionActivity.this, "拉黑成功");
                        // A successful block re-checks the state instead of changing the row
                        // directly, so the label and listener are rebuilt from the reply.
                        UserApi.UserCheckBlack(asyncHttpClient, new CancelAttentionHandler(), userId);
                    } else {
                        showString(NearbyPersonCancelAttentionActivity.this, msg);
                    }
                    break;
                case 1180:     //查用户是否拉黑
                    SuccModel checkModel = (SuccModel) object;
                    // If succ is false, the row keeps its previous label and listener. Before the
                    // first successful check it has no listener, so tapping it does nothing. State
                    // 1 switches the row to unblocking, and any other state switches it to
                    // blocking.
                    if (checkModel.succ) {
                        if (checkModel.state == 1) {
                            pullTheBlackTxt.setText("取消拉黑");
                            pullTheBlack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    UserApi.UserUnblack(asyncHttpClient, new CancelAttentionHandler(), userId);
                                }
                            });
                        } else {
                            pullTheBlackTxt.setText("拉黑");
                            pullTheBlack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    UserApi.UserBlack(asyncHttpClient, new CancelAttentionHandler(), userId);
                                }
                            });
                        }
                    }
                    break;
                case 1178:         //取消拉黑
                    SuccModel unBlackModel = (SuccModel) object;
                    if (unBlackModel.succ) {
                        showString(NearbyPersonCancelAttentionActivity.this, "取消拉黑成功");
                        UserApi.UserCheckBlack(asyncHttpClient, new CancelAttentionHandler(), userId);
                    } else {
                        showString(NearbyPersonCancelAttentionActivity.this, msg);
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int action, int code, String msg) {
            showString(NearbyPersonCancelAttentionActivity.this, msg);
        }
    }
}
