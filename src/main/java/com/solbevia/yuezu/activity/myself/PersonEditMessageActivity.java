/*
 * Keeps one edit mode, the integer edit, from creation until the server replies. onCreate clamps
 * it to a usable mode, sets the title and hint from tables indexed by it and, for nickname,
 * signature and job, pre-fills the old text. save() trims the input, checks for empty input and
 * calls the UserApi method of that mode with an EditHandler. The handler tells the replies apart
 * by request action, builds the result intent from the saved value and closes the screen.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;

/**
 * Edits one text field, chosen by the "edit" extra, and saves it on the server before it returns:
 * 1 nickname (extra "nickname"; result 2, "changenickname"), 3 signature ("signature"; result 4,
 * "changesignature"), 4 job ("job"; result 5, "changejob"), 5 identity number (no result), 6 the
 * remark name of the friend "userId" (result 1, "remarkName"). The remark and the signature may be
 * left empty; the other fields may not.
 */
public class PersonEditMessageActivity extends BaseActivity {
    /**
     * Indexed by edit directly; slots 0 and 2 are never read, since onCreate turns those modes
     * into 1.
     */
    private static final String[] TITLES = {"", "修改昵称", "", "个性签名", "职业", "实名认证", "设置备注名"};
    private static final String[] HINTS = {"", "请输入昵称", "", "请输入个性签名", "请输入职业", "请输入身份证号码", "请输入备注名"};
    private EditText input;
    private int edit;
    /**
     * The trimmed text last sent; the handler returns this local copy, not anything from the
     * server.
     */
    private String value;
    private AsyncHttpClient mClient = new AsyncHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_edit_message);
        BaseInit();
        // A missing extra gives 1; values out of range and 2 also become 1, so edit 9 opens the
        // nickname editor and the tables are never read out of bounds.
        edit = getIntent().getIntExtra("edit", 1);
        if (edit < 1 || edit >= TITLES.length || edit == 2) {
            edit = 1;
        }
        ActionBar.setTitle(this, TITLES[edit]);
        ActionBar.showBack(this, "返回");
        ActionBar.setRightText(this, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        input = (EditText) findViewById(R.id.edit_message_input);
        input.setHint(HINTS[edit]);
        // The key is chosen for modes 1 and 3 and is job for every other mode; the check below
        // then skips modes 5 and 6, so those open empty.
        String old = getIntent().getStringExtra(edit == 1 ? "nickname" : edit == 3 ? "signature" : "job");
        if (edit != 5 && edit != 6 && old != null) {
            input.setText(old);
            input.setSelection(old.length());
        }
    }

    private void save() {
        hideInput();
        // Trimmed, so input of only spaces counts as empty: in mode 1 it is refused with the
        // nickname hint, in mode 3 it is saved as an empty signature.
        value = input.getText().toString().trim();
        if (value.length() == 0 && edit != 3 && edit != 6) {
            // The hint of the mode doubles as the message telling the user what to enter.
            showString(HINTS[edit]);
            return;
        }
        EditHandler handler = new EditHandler();
        switch (edit) {
            case 1:
                UserApi.ChangeNick(mClient, handler, value);
                break;
            case 3:
                UserApi.ChangeSign(mClient, handler, value);
                break;
            case 4:
                UserApi.ChangeWork(mClient, handler, value);
                break;
            case 5:
                UserApi.ChangeIdentity(mClient, handler, value);
                break;
            case 6:
                // The friend id falls back to 0 when the extra is missing and is sent as it is.
                UserApi.userChumRemark(mClient, handler, getIntent().getIntExtra("userId", 0), value);
                break;
        }
    }

    /**
     * 1080 nickname, 1086 signature, 1089 job (any reply with code 0 is a success), 1093 identity
     * and 1189 remark (successful when the SuccModel says succ).
     */
    class EditHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            Intent intent = new Intent();
            int result;
            switch (requestAction) {
                case 1080:
                    result = 2;
                    intent.putExtra("changenickname", value);
                    break;
                case 1086:
                    result = 4;
                    intent.putExtra("changesignature", value);
                    break;
                case 1089:
                    result = 5;
                    intent.putExtra("changejob", value);
                    break;
                case 1093:
                case 1189:
                    // Without a true SuccModel the screen stays open with the server's message, so
                    // the user can try again.
                    if (!(data instanceof SuccModel) || !((SuccModel) data).succ) {
                        showString(PersonEditMessageActivity.this, msg);
                        return;
                    }
                    // Identity verification sets no result code and no extra; the caller only sees
                    // the screen close.
                    if (requestAction == 1093) {
                        showString(PersonEditMessageActivity.this, "认证成功");
                        finish();
                        return;
                    }
                    result = 1;
                    intent.putExtra("remarkName", value);
                    break;
                default:
                    // Unknown actions change nothing and leave the screen open.
                    return;
            }
            showString(PersonEditMessageActivity.this, "修改成功");
            // The result is set before finish so the caller's onActivityResult receives the code
            // and the new value.
            setResult(result, intent);
            finish();
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            showString(PersonEditMessageActivity.this, msg);
        }
    }
}
