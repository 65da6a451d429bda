/*
 * Collects feedback text, a real name and a contact entry, and submits them through ReportApi.
 * onCreate sets the layout, binds views, and then creates the HTTP client that onClick needs.
 * onClick checks the three fields in order and sends the request only when all are non-blank;
 * SuccessHandler then shows the result and closes the screen on success.
 */
package com.solbevia.yuezu.activity.myself;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.api.ReportApi;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 意见反馈
 */
public class PersonFeedbackActivity extends BaseActivity {

    @Bind(R.id.feedback_activity_content)
    EditText feedbackActivityContent;
    @Bind(R.id.feedback_realName)
    EditText feedbackRealName;
    @Bind(R.id.feedback_phone_num)
    EditText feedbackPhoneNum;
    @Bind(R.id.login_btn)
    LinearLayout loginBtn;

    private AsyncHttpClient asyncHttpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        ActionBar.setTitle(this, "意见反馈");
        ActionBar.showBack(this, "返回");
        // The client is created after binding, so a click can only reach onClick once the client
        // exists.
        asyncHttpClient = new AsyncHttpClient();
    }

    @OnClick(R.id.login_btn)
    public void onClick() {
        // Fields are checked in screen order and only the first blank one is reported; text of
        // spaces alone counts as blank because it is trimmed first.
        if(feedbackActivityContent.getText().toString().trim().equals("")){
            showString(this, "请输入意见");
        }else if(feedbackRealName.getText().toString().trim().equals("")){
            showString(this, "请输入真实姓名");
        }else if(feedbackPhoneNum.getText().toString().trim().equals("")){
            showString(this, "请输入联系方式");
        }else{
            // The trimmed values are sent, so leading or trailing spaces never reach the server.
            ReportApi.leaveProposalApp(asyncHttpClient, new SuccessHandler(),
                    feedbackActivityContent.getText().toString().trim(),
                    feedbackRealName.getText().toString().trim(),
                    feedbackPhoneNum.getText().toString().trim());
        }
    }

    private class SuccessHandler extends BaseAsyncHttpResponseHandler{
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // Null data shows nothing and keeps the screen open; a false succ shows the server's
            // message so the user can retry.
            if (data != null) {
                SuccModel succModel = (SuccModel) data;
                if (succModel.succ) {
                    showString(PersonFeedbackActivity.this, "提交成功");
                    finish();
                } else {
                    showString(PersonFeedbackActivity.this, msg);
                }
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Failures only show the message, leaving the entered text in place for another
            // attempt.
            showString(PersonFeedbackActivity.this, msg);
        }
    }
}
