/*
 * Collects a card applicant's name, phone number and password once the agreement box is ticked,
 * then hands them with the chosen card to ApplyVipCardRechargeActivity. ButterKnife injects the
 * views, and both clickable views route to one onClick. A result code 1 from the recharge step is
 * passed back to ApplyVipCardActivity as code 1, and this screen closes.
 */
package com.solbevia.yuezu.activity.mainplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.model.VipCardMsgModel;
import com.solbevia.yuezu.view.ActionBar;

public class ApplyVipCardMessageActivity extends BaseActivity {

    @Bind(R.id.apply_name)
    EditText applyName;
    @Bind(R.id.apply_number)
    EditText applyNumber;
    @Bind(R.id.checkbox_press)
    ImageView checkboxPress;
    @Bind(R.id.register_agreement)
    TextView registerAgreement;
    @Bind(R.id.apply_btn)
    LinearLayout applyBtn;
    @Bind(R.id.apply_password)
    EditText applyPassword;
    private VipCardMsgModel vipCardMsgModel;
    /**
     * Agreement state toggled by the checkbox image. It starts unticked, and the apply button does
     * nothing until it is true.
     */
    public boolean istrue = false;
    /**
     * Passed through from ApplyVipCardActivity to the recharge screen.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_vipcard);

        // Must follow setContentView, because binding looks up views in the layout that was just
        // set.
        ButterKnife.bind(this);
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "会员卡申请");
        // Only forwarded to the next screen, never read here.
        vipCardMsgModel = (VipCardMsgModel) getIntent().getSerializableExtra("vipCardMsgModel");
        type = getIntent().getIntExtra("type", 0);
    }

    @OnClick({R.id.checkbox_press, R.id.apply_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkbox_press:
                // Each tap flips the state and updates both the icon and the agreement text colour
                // to match: cyan when ticked, gray when not.
                istrue = !istrue;
                checkboxPress.setImageResource(istrue ? R.mipmap.check_box_apply_vip : R.mipmap.register_check_box);
                registerAgreement.setTextColor(istrue ? getResources().getColor(R.color.cyan) : getResources().getColor(R.color.gray));
                break;
            case R.id.apply_btn:
                // With the box unticked the tap is ignored without any message. Fields are checked
                // in the order name, phone, password, and only the first empty one is reported.
                if (istrue) {
                    // Trimmed text is tested, so input made only of spaces counts as empty.
                    if (applyName.getText().toString().trim().equals(""))
                        showString(this, "请输入姓名");
                    else if (applyNumber.getText().toString().trim().equals(""))
                        showString(this, "请输入手机号");
                    else if (applyPassword.getText().toString().trim().equals(""))
                        showString(this, "请设置密码");
                    else {
                        // Values are trimmed again when sent, so the next screen gets no leading
                        // or trailing spaces. Request code 0 ties the reply to onActivityResult.
                        startActivityForResult(new Intent(ApplyVipCardMessageActivity.this, ApplyVipCardRechargeActivity.class)
                                .putExtra("vipCardMsgModel", vipCardMsgModel)
                                .putExtra("name", applyName.getText().toString().trim())
                                .putExtra("mobile", applyNumber.getText().toString().trim())
                                .putExtra("password", applyPassword.getText().toString().trim())
                                .putExtra("type", type), 0);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the recharge step is relayed upward as code 1, so the card list
        // closes too. Any other code keeps this form open for another try.
        if (requestCode == 0) {
            switch (resultCode) {
                case 1:
                    setResult(1, new Intent(ApplyVipCardMessageActivity.this, ApplyVipCardActivity.class));
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
